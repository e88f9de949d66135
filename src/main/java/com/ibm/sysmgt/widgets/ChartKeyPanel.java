/*
 * Draws a chart legend from a ChartData model: for each segment it paints a small beveled color
 * square and places a read-only text field holding the segment's label beside it. Segments are
 * laid out either one per row (vertical) or side by side (horizontal). The panel uses no layout
 * manager, and every paint removes the previous text fields and adds a new set.
 */
package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class ChartKeyPanel extends JPanel {
    /**
     * renderChart's switches test the literals 0 and 1, which match these values; any other
     * direction falls through to the vertical layout.
     */
    public static int VERTICAL_DIRECTION = 0;
    public static int HORIZONTAL_DIRECTION = 1;
    public static int DEFAULT_HORIZONTAL_OFFSET = 5;

    private ChartData chartData = new ChartData();
    private int direction = VERTICAL_DIRECTION;
    private int horizontalOffset = DEFAULT_HORIZONTAL_OFFSET;

    public ChartKeyPanel() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setHorizontalOffset(int horizontalOffset){
        this.horizontalOffset = horizontalOffset;
    }

    public int getHorizontalOffset(){
        return this.horizontalOffset;
    }
    public void setDataModel(ChartData cd){
        // Drops the text fields built for the old model; the repaint then builds a set for the new
        // one.
        removeAll();
        chartData = cd;
        repaint();  //draws again
    }
    public ChartData getDataModel(){
        return chartData;
    }

    public void setDirection(int d){
        direction = d;
    }

    public int getDirection(){
        return direction;
    }

    public void paintComponent(Graphics g){
        //paint chart
        super.paintComponent(g);
        renderChart(g, chartData);
    }

    public void renderChart(Graphics g, ChartData chartData){

        // The labels of the last render are cleared, so each one lays out a fresh set.
        removeAll();
        if(chartData != null && chartData.getNumberOfSegments() > 0){
            // Horizontal slot width: the width left after a 10-pixel margin and the offset, split
            // over the segments, less 20 pixels of spacing. With width 300, offset 5 and 3
            // segments: (300 - 15) / 3 - 20 = 75. The vertical layout does not use it.
            int barWidth = (getWidth() - (10 + horizontalOffset))/chartData.getNumberOfSegments() - 20;
            for(int i = 0; i < chartData.getNumberOfSegments(); i++){//actual bars

                g.setColor(chartData.getColor(i));
                switch(direction){
                    case(1)://horizontal
                            // Only the first swatch is shifted by the offset; later ones start at
                            // x = 5 + (barWidth + 20) * i, so with barWidth 75 the second sits at
                            // 100.
                            if(i == 0)
                                GraphicsUtil.drawBeveledRectangle(g, chartData.getColor(i), 5 + horizontalOffset, 1, 10, 10);
                            else
                                GraphicsUtil.drawBeveledRectangle(g, chartData.getColor(i), 5 + ((10 + barWidth) + 10)*(i), 1, 10, 10);
                            break;
                    case(0):
                    default:
                    	// Vertical: swatches share x = offset and sit 20 pixels apart, starting at
                    	// y = 12.
                    	GraphicsUtil.drawBeveledRectangle(g, chartData.getColor(i), horizontalOffset, 12 + (i * 20), 10, 10);//legend
                }
                JTextField l = new JTextField();
                l.setText(chartData.getLabel(i));
                l.setForeground(Color.black);
                l.setBackground(getBackground());
                l.setBorder(null);
                l.setEditable(false);
                switch(direction){
                    case(1):
                            if(i == 0)
                                l.setBounds(new Rectangle(20 + horizontalOffset, 1, barWidth, 20));
                            else {
                                // Each later label starts 15 pixels right of its swatch's x.
                                l.setBounds(new Rectangle(5 + ((10 + barWidth) + 10)*(i) + 10 + 5, 1, barWidth, 20));
                            }
                            break;
                    case(0):
                    default:
                            // A vertical label fills the rest of the panel width and shares its
                            // swatch's 20-pixel row step.
                            l.setBounds(new Rectangle(horizontalOffset + 15, 5 + (i*20), getWidth() - (horizontalOffset + 15), 25));//legend
                }
                // The bounds set above place each field, because the panel has no layout manager.
                add(l, null);
            }
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(null);
    }

}
