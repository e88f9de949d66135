/*
 * Builds one demo window on the Swing event thread. A top row holds an IntegerSpinner kept to
 * 0..10, a TimeEditorPanel and an Ask button. Below it, a pie chart and its key both draw from one
 * shared ChartData of three segments. Ask opens a modal ConfirmDialog over the frame and prints
 * its result once setVisible returns.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ibm.sysmgt.widgets.ChartData;
import com.ibm.sysmgt.widgets.ChartKeyPanel;
import com.ibm.sysmgt.widgets.ConfirmDialog;
import com.ibm.sysmgt.widgets.IntegerSpinner;
import com.ibm.sysmgt.widgets.PieChartPanel;
import com.ibm.sysmgt.widgets.TimeEditorPanel;

/**
 * Opens a window with a few of the widgets and a button that asks a question in a ConfirmDialog.
 * Build first, then: java -cp target/classes examples/WidgetsExample.java
 */
public class WidgetsExample {
    public static void main(String[] args) {
        // Every widget is created and the frame is shown inside invokeLater, so all of it runs on
        // the event dispatch thread, not the main thread.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Widgets example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

            IntegerSpinner spinner = new IntegerSpinner();
            // The bounds are set before the value, so 5 is given within the range 0 to 10.
            spinner.setMinimum(0);
            spinner.setMaximum(10);
            spinner.setValue(5);
            TimeEditorPanel time = new TimeEditorPanel();
            // FlowLayout sizes each child by its preferred size, so the panel's current size is
            // taken as that preferred size.
            time.setPreferredSize(time.getSize());
            // The four elements are hours 13, minutes 30, seconds 0 and a zone offset of 60
            // minutes. This is the same four-element form that getTimeElements returns in
            // EditorsTest.
            time.setTimeElements(13, 30, 0, 60);
            JButton ask = new JButton("Ask");
            JPanel north = new JPanel(new FlowLayout());
            north.add(spinner);
            north.add(time);
            north.add(ask);

            // The pie and the key share this one model, so slices and key entries match in label
            // and colour. The segment values are percentages that add up to 100.
            ChartData data = new ChartData();
            data.setTitle("Disk use");
            data.addSegment(50, "Used");
            data.addSegment(30, "Free");
            data.addSegment(20, "Reserved");
            PieChartPanel pie = new PieChartPanel();
            pie.setDataModel(data);
            ChartKeyPanel key = new ChartKeyPanel();
            key.setDataModel(data);
            JPanel charts = new JPanel(new GridLayout(1, 2));
            charts.add(pie);
            charts.add(key);

            ask.addActionListener(e -> {
                // In DialogsTest this form blocks setVisible(true) until an answer is given. The
                // print therefore runs only after Yes (1) or No (0).
                ConfirmDialog dialog = new ConfirmDialog(frame, "Question", true, "Keep these settings?");
                dialog.center(frame);
                dialog.setVisible(true);
                System.out.println("ConfirmDialog result: " + dialog.getResult());
            });

            frame.getContentPane().add(north, BorderLayout.NORTH);
            frame.getContentPane().add(charts, BorderLayout.CENTER);
            frame.setSize(640, 400);
            frame.setVisible(true);
        });
    }
}
