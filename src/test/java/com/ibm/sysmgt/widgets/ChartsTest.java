/*
 * Checks the chart widgets, the colour cell renderer and AutoSizingTable. Components are painted
 * into an off-screen image and pixel colours are read at chosen points. Tests also assert child
 * positions, column widths and selection state. Helpers build one three-segment ChartData, paint a
 * component at a given size into an RGB image, and read a pixel as a Color. Swing work goes
 * through Gui.call. The one test that shows a real frame polls until the table has sized its
 * columns, and it disposes the frame in finally.
 */
package com.ibm.sysmgt.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class ChartsTest {
    /**
     * The segments 50, 30 and 20 sum to 100. With slices turning anticlockwise from 0 degrees,
     * they span roughly 0 to 180, 180 to 288 and 288 to 360 degrees.
     */
    private static ChartData data() {
        ChartData data = new ChartData();
        data.setTitle("Disk use");
        data.addSegment(50, "Used");
        data.addSegment(30, "Free");
        data.addSegment(20, "Reserved");
        return data;
    }

    /**
     * setSize comes first so the component paints at the requested width and height. TYPE_INT_RGB
     * keeps no alpha, so the pixels read back compare equal to opaque Color constants.
     */
    private static BufferedImage paint(JComponent c, int width, int height) {
        c.setSize(width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    private static Color at(BufferedImage image, int x, int y) {
        // getRGB returns a packed ARGB int, and this Color constructor ignores the alpha byte,
        // which suits the opaque image.
        return new Color(image.getRGB(x, y));
    }

    @Test
    public void pieChartSlicesEdgeAndTitle() throws Exception {
        PieChartPanel pie = Gui.call(PieChartPanel::new);
        BufferedImage image = Gui.call(() -> {
            pie.setDataModel(data());
            return paint(pie, 400, 300);
        });
        // the pie is bounded by (100, 75, 200, 100); slices start at 0 degrees and turn anticlockwise
        assertEquals(Color.blue, at(image, 200, 78));
        // The point at lower left falls in the second slice (about 180 to 288 degrees) and the
        // point at lower right in the third (288 to 360). So these checks pin both the slice order
        // and each slice's colour.
        assertEquals(Color.magenta, at(image, 144, 163));
        assertEquals(Color.green, at(image, 277, 153));
        // This pixel is three below the ellipse's bottom at y 175, in the 3D edge under the
        // magenta slice. GraphicsUtil darkens the edge by scaling every channel alike, so red
        // equals blue, green stays 0 and red drops below 255.
        Color edge = at(image, 200, 178);
        assertTrue(edge.toString(), edge.getRed() == edge.getBlue() && edge.getRed() < 255 && edge.getGreen() == 0);
        // Three pixels above the pie's top edge at y 75, only the panel background may show.
        assertEquals(pie.getBackground(), at(image, 200, 72));
        // The title is the panel's first child, a JLabel laid out across the full 400-pixel width.
        JLabel title = (JLabel) pie.getComponent(0);
        assertEquals("Disk use", title.getText());
        assertEquals(400, title.getWidth());
        assertTrue(title.getHeight() > 0);
    }

    @Test
    public void pieChartAnglesFromPercentages() {
        // Three near-equal shares must become 119, 118 and 122 degrees, which sum to 359. Each
        // share is therefore not simply 3.6 times its percentage, rounded on its own: both 33s
        // would then give the same angle.
        assertArrayEquals(new int[] { 119, 118, 122 }, new PieChartPanel().convertPercentagesToAngles(new int[] { 33, 33, 34 }));
    }

    @Test
    public void chartDataDefaultColoursThenDarkened() {
        // Sixteen segments are added. The first 14 must take DEFAULT_COLOR_SET in order. Segment
        // 14 must equal some set colour darkened once, and segment 15 some set colour darkened
        // twice. The loop searches the whole set because the test does not fix which colour is
        // reused.
        ChartData data = new ChartData();
        for (int i = 0; i < 16; i++)
            data.addSegment(5, "s" + i);
        for (int i = 0; i < 14; i++)
            assertEquals(ChartData.DEFAULT_COLOR_SET[i], data.getColor(i));
        boolean once = false, twice = false;
        for (Color c : ChartData.DEFAULT_COLOR_SET) {
            once |= c.darker().equals(data.getColor(14));
            twice |= c.darker().darker().equals(data.getColor(15));
        }
        assertTrue(once && twice);
    }

    @Test
    public void chartKeyLabelsStackedOrInARow() throws Exception {
        ChartKeyPanel key = Gui.call(ChartKeyPanel::new);
        BufferedImage image = Gui.call(() -> {
            key.setDataModel(data());
            // Only the third of three paints at 300 by 100 is kept. The assertions read that image
            // and the child positions left after it.
            paint(key, 300, 100);
            paint(key, 300, 100);
            return paint(key, 300, 100);
        });
        assertEquals(3, key.getComponentCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(data().getLabel(i), ((JTextField) key.getComponent(i)).getText());
            // In the vertical direction, label i sits at y 5 + 20i, that is 5, 25 and 45. The
            // swatch pixel 12 lower, at x 10, shows segment i's colour.
            assertEquals(5 + i * 20, key.getComponent(i).getY());
            assertEquals(data().getColor(i), at(image, 10, 17 + i * 20));
        }
        Gui.call(() -> {
            // After switching to horizontal, the same three labels remain. The last is at y 1, and
            // x grows left to right in segment order.
            key.setDirection(ChartKeyPanel.HORIZONTAL_DIRECTION);
            return paint(key, 300, 100);
        });
        assertEquals(3, key.getComponentCount());
        assertEquals(1, key.getComponent(2).getY());
        assertTrue(key.getComponent(0).getX() < key.getComponent(1).getX() && key.getComponent(1).getX() < key.getComponent(2).getX());
    }

    @Test
    public void colorCellSwatchSmallFillAndNull() throws Exception {
        // A red value painted at 20 by 16 covers the centre but not x 16, leaving a margin. At 6
        // by 6 the red fills even the corners. After a null value, no red appears at either size.
        JTable table = new JTable();
        ColorTableCellRenderer renderer = new ColorTableCellRenderer();
        Gui.call(() -> {
            renderer.getTableCellRendererComponent(table, Color.red, false, false, 0, 0);
            BufferedImage image = paint(renderer, 20, 16);
            assertEquals(Color.red, at(image, 8, 8));
            assertNotEquals(Color.red, at(image, 16, 8));

            image = paint(renderer, 6, 6);
            assertEquals(Color.red, at(image, 0, 0));
            assertEquals(Color.red, at(image, 5, 5));

            renderer.getTableCellRendererComponent(table, null, false, false, 1, 0);
            image = paint(renderer, 20, 16);
            assertNotEquals(Color.red, at(image, 8, 8));
            image = paint(renderer, 6, 6);
            assertNotEquals(Color.red, at(image, 0, 0));
            return null;
        });
    }

    /**
     * Column Two holds the longest text, and Three's longest cell (eeee) beats One's (ccc). Sizing
     * to content should therefore rank the widths Two > Three > One. getColumnClass declares every
     * column as String.
     */
    private static DefaultTableModel model() {
        return new DefaultTableModel(new Object[][] { { "a", "a much longer value in the middle", "bb" },
                { "ccc", "d", "eeee" }, { "f", "g", "h" } }, new Object[] { "One", "Two", "Three" }) {
            public Class<?> getColumnClass(int column) {
                return String.class;
            }
        };
    }

    @Test(timeout = 30000)
    public void autoSizingTableSizesAndStretchesColumnsOnFirstPaint() throws Exception {
        JFrame frame = Gui.frame();
        try {
            AutoSizingTable table = Gui.call(() -> {
                AutoSizingTable t = new AutoSizingTable(model());
                frame.getContentPane().add(new JScrollPane(t));
                frame.validate();
                return t;
            });
            int[] widths = new int[3];
            // Polls up to 50 times, 50 ms apart, until the table has switched auto-resize off and
            // the widths are copied. If that never happens, widths stay zero and the sum check
            // fails.
            for (int tries = 0; tries < 50 && widths[0] == 0; tries++) {
                Thread.sleep(50);
                Gui.call(() -> {
                    if (table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)
                        for (int i = 0; i < 3; i++)
                            widths[i] = table.getColumnModel().getColumn(i).getWidth();
                    return null;
                });
            }
            int viewport = Gui.call(() -> table.getParent().getWidth());
            // The widths must add up to 3 less than the viewport width, so the columns are
            // stretched to fill the visible width.
            assertEquals(viewport - 3, Arrays.stream(widths).sum());
            assertTrue(Arrays.toString(widths), widths[1] > widths[2] && widths[2] > widths[0]);
        } finally {
            // The frame is disposed even when an assertion fails or the poll times out.
            Gui.dispose(frame);
        }
    }

    @Test
    public void autoSizingTableHandlesModelEventsOnce() throws Exception {
        Gui.call(() -> {
            DefaultTableModel model = model();
            AutoSizingTable table = new AutoSizingTable(model);
            // Row 2 is selected and a row is inserted at 0, so the selection must move exactly one
            // row, to 3. A second handling of the same model event would shift it again.
            table.setRowSelectionInterval(2, 2);
            model.insertRow(0, new Object[] { "x", "y", "z" });
            assertEquals(3, table.getSelectedRow());
            return null;
        });
    }

    @Test
    public void autoSizingTableFitsHeaderText() throws Exception {
        Gui.call(() -> {
            String title = "A long column header";
            AutoSizingTable table = new AutoSizingTable(new DefaultTableModel(new Object[][] { { "a" } }, new Object[] { title }));
            // After adjustColumnSizes, the one column, whose only cell is short, must be wider
            // than the header renderer's preferred width for the title. So header text counts in
            // the sizing; row -1 asks for the header form.
            table.adjustColumnSizes();
            Component header = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, title, false, false, -1, 0);
            assertTrue(table.getColumnModel().getColumn(0).getWidth() > header.getPreferredSize().width);
            return null;
        });
    }

    @Test
    public void autoSizingTableDisableSelectedCellFocus() throws Exception {
        Gui.call(() -> {
            AutoSizingTable table = new AutoSizingTable(model());
            // This is the border the renderer gives a selected cell without focus. A focused cell
            // must get a different border until disableSelectedCellFocus is called. After that, it
            // must get the very same border object.
            Component unfocused = table.getCellRenderer(0, 0).getTableCellRendererComponent(table, "a", true, false, 0, 0);
            Object noFocus = ((JComponent) unfocused).getBorder();
            Component focused = table.getCellRenderer(0, 0).getTableCellRendererComponent(table, "a", true, true, 0, 0);
            assertNotSame(noFocus, ((JComponent) focused).getBorder());
            table.disableSelectedCellFocus();
            focused = table.getCellRenderer(0, 0).getTableCellRendererComponent(table, "a", true, true, 0, 0);
            assertSame(noFocus, ((JComponent) focused).getBorder());
            return null;
        });
    }
}
