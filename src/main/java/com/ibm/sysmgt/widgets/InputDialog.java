package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal prompt with one text field, answered with Ok or Cancel. getValue is the field's text after
 * Ok, and null after Cancel or closing the window.
 */
public class InputDialog extends JDialog implements ActionListener {

  JPanel panel1              = new JPanel(new BorderLayout(5, 5));
  JPanel jPanel1             = new JPanel();
  JButton ok_button          = new JButton();
  JButton cancel_button      = new JButton();
  JTextField entry_field     = new JTextField(20);

  ResourceBundle resources;
  String resource_name = "com.ibm.sysmgt.widgets.DialogResource";
  private String value;

  public InputDialog(Frame parent, String title, String prompt) {
    super(parent, title, true);
    resources = ResourceBundle.getBundle(resource_name);
    ok_button.setText(resources.getString("ButtonText.Ok"));
    cancel_button.setText(resources.getString("ButtonText.Cancel"));
    ok_button.addActionListener(this);
    cancel_button.addActionListener(this);

    panel1.setBorder(new EmptyBorder(5,5,5,5));
    panel1.add(new JLabel(prompt), BorderLayout.NORTH);
    panel1.add(entry_field, BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(ok_button, null);
    jPanel1.add(cancel_button, null);
    this.getContentPane().add(panel1);
    pack();
  }

  /**
   * Places the dialog over the component, or in the middle of the screen when it is null.
   */
  public void center(Component parent) {
    setLocationRelativeTo(parent);
  }

  public void setValue(String value) {
    entry_field.setText(value);
  }

  public String getValue() {
    return value;
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource()==ok_button)
      value = entry_field.getText();
    else
      value = null;

    setVisible(false);
    this.dispose();
  }
}
