package com.ibm.sysmgt.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * extended JTable that will size columns based on data.
 *
 */
public class AutoSizingTable extends JTable implements TableModelListener {
    private boolean first = true;
    private int min_width;
    private boolean focus_traversable = false;

    /**
     * The JTable constructor registers this table on the model, so each model event reaches
     * tableChanged once.
     */
    public AutoSizingTable(TableModel model) {
        super(model);
    }
    public AutoSizingTable () {
        super();
    }

    /**
     * Switches the table to AUTO_RESIZE_OFF and sets every column to a width computed from its
     * header and its longest value, stretched to fill the viewport. It does nothing when there is
     * no model.
     */
    public void adjustColumnSizes() {
        if (getModel() == null) return;

        int column_count = getModel().getColumnCount();

        // Auto-resize is turned off so the table does not redistribute the widths set below.
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        int[] width = computeColumnSizes(getModel());
        // Stretching edits the width array in place, so it has to run before the widths are copied
        // into the columns.
        stretchColumns(width, getSizingWidth());
        for (int i = 0 ; i < column_count ; i++) {
            TableColumn column =
                getColumnModel().getColumn(i);
            column.setPreferredWidth(width[i]);
            column.setWidth(width[i]);
        }
    }

    /* Return an appropriate width for sizing columns */
    private int getSizingWidth() {
        int width = 0;
        Container parent = getParent();

        /* If we're in a viewport, we'll want to size based on the width of the
         * viewport, not the width of the table
         */
        if (parent != null && parent instanceof JViewport) {
            // Inside a scroll pane the table can be wider than what is visible, so the visible
            // viewport width is used.
            width = ((JViewport)parent).getSize().width;
        } else {
            width = getSize().width;
        }
        return width;
    }

    /* Return a size appropriate for sizing rows */
    private int getSizingHeight() {
        int height = 0;
        Container parent = getParent();

        if (parent != null && parent instanceof JViewport) {
            height = ((JViewport)parent).getSize().height;
        } else {
            height = getSize().height;
        }
        return height;
    }


    /* Compute initial column widths */
    private int[] computeColumnSizes(TableModel model) {
        int column_count = model.getColumnCount();
        int row_count = model.getRowCount();
        TableCellRenderer header_renderer = null;
        int header_width = 0;
        int row_width = 0;
        Object data[] = null;
        TableCellRenderer renderer = null;
        Component component = null;

        if (row_count > 0)
            data = getLongData(model);

        int[] width = new int[column_count];

        for (int i = 0 ; i < column_count ; i++) {
            TableColumn column =
                getColumnModel().getColumn(i);

            /* column header */
            header_width = 0;
            // A column without its own header renderer is measured with the table header's default
            // one, so the header text is not cut off.
            if (column.getHeaderValue() != null &&
                (( header_renderer = column.getHeaderRenderer()) !=null ||
                 (getTableHeader() != null && (header_renderer = getTableHeader().getDefaultRenderer()) != null)))
                 header_width = header_renderer.getTableCellRendererComponent(
                    this, column.getHeaderValue(),
                    false, false, 0, 0).getPreferredSize().width + 15;

            /* column data */
            if (row_count > 0) {
                // Only row 0's renderer is used, and it is fed the longest value found in the
                // column, so one renderer call per column estimates the width.
                renderer = getCellRenderer(0,i);
                component = renderer.getTableCellRendererComponent(this, data[i],
                    false, false, 0, i);
                // row_width is not reset for each column. If the model has no rows it stays 0,
                // which is harmless only because it is never set in that case.
                row_width = component.getPreferredSize().width + 12;
            }
            width[i] = Math.max(header_width, row_width);
        }
        return width;
    }

    /* find the longest string in each column so we can make a sensible guess
     * when computing column widths.
     */
    private Object[] getLongData(TableModel model) {
        int column_count = model.getColumnCount();
        int row_count = model.getRowCount();
        int hold[] = new int[column_count];
        Object data[] = new Object[column_count];
        String temp = null;

        for (int j = 0; j < column_count; j++) {
            hold[j] = 0;
            data[j] = null;
            for (int i = 0; i < row_count; i++) {
                if (model.getValueAt(i, j) != null) {
                    temp = model.getValueAt(i, j).toString();
                    if (temp.length() > hold[j]) {
                        hold[j] = temp.length();
                        data[j] = model.getValueAt(i, j);
                    }
                }
            }
        }
        return data;
    }

    /* Stretch the columns if the table is narrower than the wanted width */
    private void stretchColumns(int[] widths, int wanted) {
        int column_count = widths.length;
        int total = 0;

            //one pixel of padding is reserved for each column.
        for (int i = 0 ; i < column_count ; i++)
            total += widths[i];
        // One pixel per column is held back. For example, wanted 300, widths summing to 250, and 5
        // columns give needed = 45.
        int needed = ((wanted - total) - column_count);
        if (needed <= 0) return;

            // add one pixel to the left-most columns
        if (needed <= column_count) {
            for (int i = 0 ; i < needed ; i++)
                widths[i]++;
            return;
        }
        int added = 0;

        /* share the extra width in proportion to the current widths */
        for (int i = 0 ; i < column_count ; i++) {
            // Integer division truncates each share. For example, with needed 45, total 250 and a
            // width of 100, the column gets 18. When total is 0 the gap is split evenly.
            int multiples = total > 0 ? (needed*widths[i])/total : needed/column_count;
            widths[i] += multiples;
            added += multiples;
        }
        // Truncation leaves at most one pixel per column, so a single right-to-left pass hands out
        // the rest.
        int leftovers = needed - added;
        int column= column_count - 1; // sweep from right to left
        while (leftovers > 0 && column >= 0) {
            widths[column]++;
            leftovers--;
            column--;
        }
    }

    public void tableChanged(TableModelEvent e) {
      super.tableChanged(e);
    }

    public void paint(Graphics g) {
        // The columns are sized only on the first paint, once the table has a parent and a real
        // size. Later model changes do not size them again.
        if (first) {
            first = false;
            adjustColumnSizes();
        }
        super.paint(g);
    }

    public boolean isFocusTraversable() {
        return focus_traversable;
    }

    public void setFocusTraversable(boolean ft) {
        focus_traversable = ft;
    }

    public void setMinimumWidth(int w) {
        min_width = w;
    }

    public void disableSelectedCellFocus()
    {
        setDefaultRenderer("".getClass(), new NoFocusRenderer());
    }
}
