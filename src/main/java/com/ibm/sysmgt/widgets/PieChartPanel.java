package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Graphics;

public class PieChartPanel extends ChartPanel {

    /**
     * These values come from the fields at construction time; render recomputes them from the
     * panel size.
     */
    private int centerx = x + width / 2;
    private int centery = y + height / 2;

    /**
    * Renders the pie chart for the given data, drawing each slice with
    * a 3D edge along the lower half of the pie.
    *
    **/	
    public void render(Graphics g, ChartData data) {

	long curPos = 0;

	/* Offsets the pie chart from the panel edges to leave room for the legend */

	x = (int) Math.rint(getWidth() * 0.25);	
	y = (int) Math.rint(getHeight() * 0.25);
	width = (int) Math.rint(getWidth() * 0.5);
	// The height is capped at a quarter of the width, which flattens the pie into an ellipse.
	height = Math.min((int) Math.rint(getWidth() * 0.25), getHeight());
	centerx = x + (int) Math.rint(width / 2);
	centery = y + (int) Math.rint(height / 2);
	Color nextColor = null;
	
	int percentages[] = data.getPercentages();
	Color colorSet[] = data.getColorSet();
	int angle[];
	// Each slice starts where the last ended, at curPos. Edge arcs are drawn only for the part of
	// a slice inside 180..360 degrees, the lower half.
	angle = convertPercentagesToAngles(percentages);
	
	for(int current = 0; current < angle.length; current++) {
	    nextColor = colorSet[current];

	    g.setColor(nextColor);
	    // fill the slice with graduated shading
	    GraphicsUtil.fillGraduatedArc(g, nextColor, centerx, centery, width, height, (int) curPos, angle[current]);	    

	    // 3-D edge
	    if((curPos + angle[current] >= 180) && 
	       (curPos < 180) && (angle[current] < 180)) {
		GraphicsUtil.drawGraduatedArcs(g, nextColor, x, y, width, height, 
		180, (int) (curPos + angle[current] - 180));

		
	    }

	    if((curPos >= 180) && ((curPos + angle[current]) <= 360)) {
		GraphicsUtil.drawGraduatedArcs(g, nextColor, x, y, width, height, 
						   (int) curPos, angle[current]);
	    }

	    if((curPos > 180) && (curPos < 360) && ((curPos + angle[current]) > 360) &&
	       (curPos != 360) && angle[current] < 180) {
		GraphicsUtil.drawGraduatedArcs(g, nextColor, x, y, width, height, 
						   (int) curPos, (360 - (int) curPos));

	    }


	    if((curPos + angle[current] > 180) && (angle[current] > 180)) {

		GraphicsUtil.drawGraduatedArcs(g, nextColor, x, y, width, height, 
									   Math.max((int) curPos, 180), 
									   Math.min((int) (angle[current] - curPos + (360 - angle[current])), 180) );


	    }

	    if(angle[current] >= 360) {

		GraphicsUtil.drawGraduatedArcs(g, nextColor, x, y, width, height, 
									   180, 180 );

	    }

	    curPos += angle[current];
	}
    }

    /**
    * int[] convertPercentagesToAngles(int percentages[])
    * <br><br>
    * This method takes in the percentages for a Pie chart and converts
    * them to the arc angle of each slice.
    *
    **/	
    public int[] convertPercentagesToAngles(int percentages[]) {
	int[] angle = new int[percentages.length];

	for(int i = 0; i < percentages.length; i++) {
	    // Only the first slice is rounded; the others truncate. For example, 33% gives 119 for the
	    // first slice and 118 for the others, so the slices can total under 360.
	    if(i==0)
		angle[i] =  (int) Math.rint( 360 * ((double) percentages[i] / 100) );
	    else
		angle[i] = (int) (360 *  ((double) percentages[i] / 100) );
	}
	return angle;
    }

}
