/*
 * Renders table cells like the default renderer but always passes hasFocus as false, so the
 * focused cell gets no focus decoration.
 */
package com.ibm.sysmgt.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class NoFocusRenderer extends DefaultTableCellRenderer {

      public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col ) {

 		return super.getTableCellRendererComponent( table, value, isSelected, false, row, col );
      }
   }
