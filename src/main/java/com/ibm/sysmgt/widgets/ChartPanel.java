package com.ibm.sysmgt.widgets;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The base class for which charts (bar charts and pie charts) will extend.
 *
 *
 */
public abstract class ChartPanel extends JPanel {
  private ChartData chartData;
  private JLabel titleLabel = new JLabel();
  /** x offset in pixels that the chart will be drawn from this ChartPanel */
  protected int x = 20;
  /** y offset in pixels that the chart will be drawn from this ChartPanel */
  protected int y = 40;
  /** width in pixels that the chart will be drawn */
  protected int width = 120;
  /** height in pixels that the chart will be drawn */
  protected int height = 60;

  /**
   * Invoked to render chart.
   *
   * @param g <code>Graphics</code> to draw the chart on
   * @param chartData <code>Chart</code> Data Model to retrieve values to base rendering the chart
   */
  public abstract void render(Graphics g, ChartData chartData);

  /**
   * Creates a <code>ChartPanel</code> with default size and offset
   *
   */
  public ChartPanel() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the data model of the model that this object will pull data from to
   * draw the chart.
   */
  public void setDataModel(ChartData cd) {
    chartData = cd;
    // Takes the title at once, so cd must not be null.
    titleLabel.setText(cd.getTitle());
    repaint(); //draws again
  }

  /**
   * Returns the data model this object pulls from to draw the chart.
   *
   * @return model of the chart data
   */
  public ChartData getDataModel() {
    return chartData;
  }

  /**
   * Helper method to create a suitable title label for the chart.
   *
   * @param l <code>JLabel</code> used to render the title of the chart
   * @param title text of the title of the chart
   */
  protected void createTitle(JLabel l, String title) {
    //create header label
    l.setText(title);
    l.setFont(new Font(l.getFont().getName(),
                       Font.BOLD, l.getFont().getSize()));
    l.setHorizontalAlignment(JLabel.CENTER);
    FontMetrics fm = l.getFontMetrics(l.getFont());
    int height = fm.getHeight();
    // Bounds are set only when the alignment is below 1.0, that is, not right-aligned.
    if (l.getAlignmentX() < 1)
      l.setBounds(new Rectangle(1, 1, this.getWidth(), height));
  }

  /**
   * Final, so subclasses draw only through render, after the background and title have been
   * updated.
   */
  public final void paintComponent(Graphics g) {
    super.paintComponent(g);
    // createTitle repaints the chart, so it runs only when the title or the width has changed.
    if (titleLabel.getWidth() != getWidth() || !Objects.equals(titleLabel.getText(), chartData.getTitle()))
      createTitle(titleLabel, chartData.getTitle());
    render(g, chartData);
  }

  private void jbInit() throws Exception {
    titleLabel.setText("");
    chartData = new ChartData();
    this.setLayout(null);
    this.add(titleLabel, null);
  }
}
