package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * renders a cell as a color
 */
public class ColorTableCellRenderer extends JLabel implements TableCellRenderer {
  private Color color;

   
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int column) {
    setText("");
    // A null value, or one that is not a Color, shows no color.
    color = null;
    if(value == null)
      return this;

    if(value instanceof Color)
        color = (Color)value;

    return this;
  }

  public void paintComponent(Graphics g){
    super.paintComponent(g);
    if(color != null)
      render(g, color);
  }

  private void render(Graphics g, Color c){
    // Cells of 6 pixels or less in both width and height cannot fit the 10-pixel swatch, so the
    // cell is filled with the color instead.
    if(this.getWidth() <= 6 && this.getHeight() <= 6)
    {
        // cell is too small for the beveled rectangle, so fill it with the color
        g.setColor(c);
        g.fillRect(0, 0, getWidth(), getHeight());
        return;
    }

    GraphicsUtil.drawBeveledRectangle(g, c, 3, 3, 10, 10);
  }
}
