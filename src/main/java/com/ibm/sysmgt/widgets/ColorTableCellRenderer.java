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
  /**
   * Holds the background from construction time, so it can be restored after a small cell has been
   * filled with a color.
   */
  private Color origBackground = getBackground();

   
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int column) {
    setText("");
    if(value == null)
      return this;

    // A value that is not a Color keeps the color from the previous cell, and a null value returns
    // early with the same effect.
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
    // background is filled with the color instead.
    if(this.getWidth() <= 6 && this.getHeight() <= 6)
    {
        // cell is too small for the beveled rectangle, so fill the background with the color
        if(!getBackground().equals(c))
            setBackground(c);
        return;
    }

    if(!origBackground.equals(getBackground()))
      setBackground(origBackground);
    GraphicsUtil.drawBeveledRectangle(g, c, 3, 3, 10, 10);
  }
}
