/*
 * Shows a JDialog with a warning icon and centered message text above Yes and No buttons, and
 * records which one was pressed. The constructor builds the components in jbInit, sets the button
 * labels from the bundle, then fills the read-only text pane with a line break, the icon and the
 * message. Either button hides and disposes the dialog, and getResult is true only after Yes. The
 * center methods place the dialog over a parent or over the screen.
 */
package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class YesNoMessageDialog extends JDialog implements ActionListener {

  JPanel panel1              = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1             = new JPanel();
  JButton yes_button         = new JButton("Yes");
  JButton no_button          = new JButton("No");
  JTextPane message_area     = new JTextPane();
  JScrollPane scroll_area;

  ResourceBundle resources;
  String resource_name = "com.ibm.sysmgt.widgets.DialogResource";
  /**
   * Stays false unless Yes is pressed, including when the dialog is closed some other way.
   */
  boolean result       = false;

  public YesNoMessageDialog(Frame parent, String title, boolean modal, String message) {
    super(parent, title, modal);
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    // Unlike the jbInit call above, this is not guarded, so a missing bundle or key throws
    // MissingResourceException out of the constructor.
    resources = ResourceBundle.getBundle(resource_name);
    yes_button.setText(resources.getString("ButtonText.Yes"));
    no_button.setText(resources.getString("ButtonText.No"));

    try {
      StyledDocument doc = message_area.getStyledDocument();
      // Center alignment on the document's default style applies to the paragraphs inserted with
      // it below.
      Style style = doc.getStyle("default");
      style.addAttribute(StyleConstants.Alignment, new Integer(StyleConstants.ALIGN_CENTER));

      // Inherits the centered alignment; the icon attribute makes the single space inserted with
      // this style render as the warning icon.
      Style iconStyle = doc.addStyle("Icon", style);
      StyleConstants.setIcon(iconStyle, IconLoader.createIcon(this, IconLoader.ICON_WARNING));

      /*
       * Add some content; one icon (with a preceding line break)
       * and a line with text.
       */
      String iconText = "\n";
      doc.insertString(doc.getLength(), iconText, style);
      iconText = " ";
      doc.insertString(doc.getLength(), iconText, iconStyle);
      iconText = "\n\n" + message;
      doc.insertString(doc.getLength(), iconText, style);
    }catch (Exception e) {
        System.out.println("Caught exception: " + e);
        e.printStackTrace();
    }

  }
  void jbInit() throws Exception{
  panel1.setLayout(borderLayout1);
  panel1.setBackground(Color.lightGray);
  yes_button.setBackground(Color.lightGray);
  yes_button.addActionListener(this);
  no_button.setBackground(Color.lightGray);
  no_button.addActionListener(this);
  message_area.setBackground(Color.lightGray);
  message_area.setBorder(new EmptyBorder(5,5,5,5));
  message_area.setEditable(false);
  scroll_area = new JScrollPane(message_area);
  this.getContentPane().add(panel1);
  panel1.add(jPanel1, BorderLayout.SOUTH);
  jPanel1.add(yes_button, null);
  jPanel1.add(no_button, null);
  panel1.add(scroll_area, BorderLayout.CENTER);

  setSize(350,300);
  }

  public void center() {
    center(this.getParent());
  }

  /**
   * If the parent is not showing, getLocationOnScreen throws and the dialog keeps its current
   * location. Example: a 350x300 dialog over an 800x600 parent at (100,50) moves to (325,200).
   */
  public void center(Component parent) {
    Dimension size = this.getSize();
    Dimension parentSize = parent.getSize();
    Point loc = null;
    try {
      loc = parent.getLocationOnScreen();
    } catch (IllegalComponentStateException e) {
      return;
    }
    int x = 0;
    int y = 0;

    if(parentSize.width > size.width)
      x = loc.x + (parentSize.width-size.width)/2;
    else
      x = loc.x;
    if(parentSize.height > size.height)
      y = loc.y + (parentSize.height-size.height)/2;
    else
      y = loc.y;

    setLocation(x,y);
  }

  /**
   * Returns an offset relative to the parent's origin; along any axis where the dialog is not
   * smaller, the offset is 0.
   */
  public Point center(Dimension size, Dimension parentSize) {

    int x = 0;
    int y = 0;

    if(parentSize.width > size.width)
      x = (parentSize.width-size.width)/2;
    else
      x = 0;
    if(parentSize.height > size.height)
      y = (parentSize.height-size.height)/2;
    else
      y = 0;

    return(new Point(x,y));
  }

  /**
   * Example: a 350x300 dialog on a 1024x768 screen moves to (337,234).
   */
  public void centerOnScreen() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation(center(this.getSize(), screenSize));
  }

  /**
   * Any source other than yes_button counts as No.
   */
  public void actionPerformed(ActionEvent e){
    if(e.getSource()==yes_button)
      result = true;
    else
      result = false;

    setVisible(false);
    this.dispose();
  }

  public boolean getResult(){
    return (result);
  }
}
