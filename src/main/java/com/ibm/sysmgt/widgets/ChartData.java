package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Handles the model associated with a chart.
 */
public class ChartData {

    //color set to associate with corresponding segments in the chart.
    private Vector colorSet = new Vector(1);
    //default color set that will be used to associated with the chart segments.
    public static Color DEFAULT_COLOR_SET[] = {Color.blue, Color.magenta, Color.green, Color.yellow, Color.cyan, Color.red,
    Color.orange, Color.blue.darker(), Color.magenta.darker(), Color.green.darker(), Color.yellow.darker(), Color.cyan.darker(), Color.red.darker(), Color.orange.darker()};
    //percentages of data that the chart renderer will use to size the chart segments.
    private Vector percentages = new Vector(1);
    //labels that are associated the chart segments.
    private Vector labels = new Vector(1);
    //title of the chart
    private String title;

    /**
     * Sets the title of the chart.
     *
     * @param title text title of the chart.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the title of the chart.
     *
     * @return text title of the chart.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Adds a chart segment to the data model of the chart.
     * Will use a default color based on the number of segments that have already been added.
     * Note: if the number of segments exceeds the available default colors, a random color will
     * be chosen and each segment will be shaded darker.
     *
     * @param percentage amount for the current segment in terms of percentage of value of the chart.
     * @param label label that will be displayed next to the chart segment.
     */
    public void addSegment(int percentage, String label) {
        //if none exist and there is at least one default color, use the first default.
        if (percentages.size() == 0 && DEFAULT_COLOR_SET.length >= 1) {
            addSegment(percentage, label, DEFAULT_COLOR_SET[0]);
        }
        //if there are any existing segments and we can count at least one more color, use the default at the corresponding index
        else if (getNumberOfSegments() > 0 && getNumberOfSegments() + 1 <= DEFAULT_COLOR_SET.length) {
            addSegment(percentage, label, DEFAULT_COLOR_SET[getNumberOfSegments()]);
        }
        //if there are any existing segments and we can't count at least one more color, pick a random default and shade it darker.
        else if(getNumberOfSegments() > 0 && getNumberOfSegments() + 1 > DEFAULT_COLOR_SET.length){
            // Past the defaults, a random default is darkened once for each segment beyond the
            // default count. With 14 defaults, the 15th segment is darkened once.
            Color c = DEFAULT_COLOR_SET[(int)(Math.random() * DEFAULT_COLOR_SET.length)];
            for(int i = 0; i <= getNumberOfSegments() - DEFAULT_COLOR_SET.length; i++)
                c = c.darker();
            addSegment(percentage, label, c);
        }

        // percentages is assigned when the field is declared and never set to null, so this branch
        // never runs.
        if(percentages == null)
            addSegment(percentage, label, DEFAULT_COLOR_SET[0]); //add first segment
    }

    /**
     * Adds a chart segment to the data model of the chart given the following params.
     * @param percentage value of the segment in terms of percentage.
     * @param label label to be associated with the chart segment.
     * @param color Color of which the chart segment will be painted.
     */
    public void addSegment(int percentage, String label, Color color) {
        percentages.addElement(new Integer(percentage));
        labels.addElement(label);
        colorSet.addElement(color);
    }

    /**
     * Sets the percentages for which the chart segments will be drawn.
     *
     * @param p values that will the segment sizes.
     */
    public void setPercentages(int[] p) {
        percentages.removeAllElements();
        for (int i = 0; i < p.length; i++) {
            percentages.addElement(new Integer(p[i]));
        }
    }

    /**
     * Sets the color set with which to associate the chart segments.
     *
     * @param c color objects to associate with chart segments.
     */
    public void setColorSet(Color[] c) {
        colorSet.removeAllElements();
        for (int i = 0; i < c.length; i++)
            colorSet.addElement(c[i]);
    }

    /**
     * Sets the labels with which to label the chart segments.
     *
     * @param lbls text strings that identify the chart segments.
     */
    public void setLabels(String[] lbls) {
        labels.removeAllElements();
        for (int i = 0; i < lbls.length; i++) {
            labels.addElement(lbls[i]);
        }
    }

    /**
     * Returns the number of segments modeled in this chart data model.
     *
     * @return number of segments modeled in this chart data model.
     */
    public int getNumberOfSegments() {
        return percentages.size();
    }

    /**
     * Returns the value of the chart segment in terms of percentage for the given index.
     *
     * @param index index of the segment of which the percentage value will be returned.
     * @return percentage value of the segment at the give index.
     */
    public int getPercentage(int index) {
        return ((Integer) percentages.elementAt(index)).intValue();
    }

    /**
     * Returns all of the percentage values of the chart segments.
     *
     * @return values of all chart segements in terms of percentage.
     */
    public int[] getPercentages() {
        Integer[] segmentSet;
        int[] segArray;

        segArray = new int[percentages.size()];
        segmentSet = new Integer[0];
        segmentSet = (Integer[]) VectorToArray(segmentSet, percentages);
        for (int i = 0; i < segmentSet.length; i++)
            segArray[i] = segmentSet[i].intValue();
        return segArray;
    }

    /**
     * Returns the text label of the chart segment at the given index.
     *
     * @param index index of the segment for which the label will be returned.
     * @return label that identifies the chart segment at the given index.
     */
    public String getLabel(int index) {
        return (String) labels.elementAt(index);
    }

    /**
     * Returns all of the labels for the chart segments.
     *
     * @return all labels associated with the chart segments.
     */
    public String[] getLabels() {
        String[] l = new String[0];
        l = (String[]) VectorToArray(l, labels);
        return l;
    }

    /**
     * Returns the color of the chart segment at the given index.
     *
     * @param index index of the segment for which the color will be returned.
     * @return color that segment is associated with.
     */
    public Color getColor(int index) {
        return (Color) colorSet.elementAt(index);
    }

    /**
     * Returns all of the colors of the chart segments.
     *
     * @return all colors of the chart segments.
     */
    public Color[] getColorSet() {
        Color c[] = new Color[0];
        c = (Color[]) VectorToArray(c, colorSet);
        return c;
    }

    /**
     * Returns an array of the default color set.
     *
     * @return an array of the default color set.
     */
    public Color[] getDefaultColorSet() {
        return DEFAULT_COLOR_SET;
    }

    //copies the vector's elements into an array of the target array's component type.
    public synchronized Object[] VectorToArray(Object[] targetArray,
            Vector vector) {
        if (targetArray.length < vector.size()) {
            Class temp = targetArray.getClass().getComponentType();

            targetArray = (Object[]) Array.newInstance(temp, vector.size());
        }
        Object vArray[] = (Object[]) Array.newInstance(targetArray.getClass().getComponentType(), vector.size());

        for (int i = 0; i < vArray.length; i++) {
            vArray[i] = vector.elementAt(i);
        }
        System.arraycopy(vArray, 0, targetArray, 0, vector.size());
        if (targetArray.length > vector.size()) {
            targetArray[vector.size()] = null;
        }
        return targetArray;
    }
}
