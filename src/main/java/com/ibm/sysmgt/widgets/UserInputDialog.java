/*
 * Shows an internal dialog with a question icon, a prompt and one text field above OK and Cancel
 * buttons, then keeps what the user typed. Each constructor loads the button-label bundle, builds
 * the components through init and jbInit, centers on the parent, shows itself and focuses the
 * field. OK or Enter copies the field text into value and sets ok; Cancel or Escape sets value to
 * null. Either way result becomes true and the dialog is disposed. When length is positive,
 * keyReleased cuts longer text down to that length and shows a message through CheckUserInput.
 */
package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.StyleConstants;

public class UserInputDialog extends InternalDialog implements ActionListener, KeyListener,DocumentListener{
  JPanel main_panel    = new JPanel();
  BorderLayout borderLayout1  = new BorderLayout();
  JPanel southPanel    = new JPanel();
  JButton ok_button    = new JButton();
  JButton cancel_button   = new JButton();
  JTextPane message_area   = new JTextPane();
  JTextField entry_field;
  JLabel label    = new JLabel();
  JScrollPane scroll_area;
  JPanel lavelpanel;

  ResourceBundle resources;
  /**
   * Bundle holding the button labels; if loading fails, resources stays null and getButtonList
   * catches the resulting exception, leaving the buttons without text.
   */
  String resource_name = "com.ibm.sysmgt.widgets.DialogResource";
  int alignment    = StyleConstants.ALIGN_CENTER;
  /**
   * Becomes true on any of the four exits (OK, Cancel, Enter, Escape).
   */
  boolean result    = false;
  /**
   * True only for OK or Enter, so together with result it tells a confirmed answer from a
   * cancelled one.
   */
  boolean ok    = false;
  boolean constructed   = false;
  /**
   * Null until OK or Enter stores the field text; Cancel, Escape and clear set it back to null.
   */
  private String value;
  private String box_message;
  /**
   * Maximum input length. The three-argument constructor leaves it at 0, which sets no limit.
   */
  private int length;
  /**
   * Field text as last captured by keyReleased before truncating, or by keyPressed at the limit.
   */
  private String text;
  private CheckUserInput check_input;
  JOptionPane pane;

  /**
   * Builds a dialog with no length limit, since length keeps its default of 0.
   */
  public UserInputDialog(Container parent,String title, String box_message) {

    super(parent,title,false,false,false, true, true);
    this.box_message = box_message;

    // A missing bundle is ignored here; only the button labels depend on it.
    try { resources = ResourceBundle.getBundle(resource_name); }
    catch (Exception ex) {
    }

    // init creates entry_field, so it must run before the requestFocus call at the end.
    init();
    center(parent);
    constructed = true;
    setVisible(true);
    try {
      // Any failure to select the frame is ignored; the dialog stays visible either way.
      this.setSelected(true);
    }catch(Exception e){

    }

    entry_field.requestFocus();

  }

  /**
   * A positive length turns on truncation in keyReleased; 0 or a negative value leaves input
   * unlimited.
   */
  public UserInputDialog(Container parent,String title, String box_message, int length) {

    super(parent,title,false,false,false, true, true);
    this.box_message = box_message;
    this.length = length;

    try { resources = ResourceBundle.getBundle(resource_name); }
    catch (Exception ex) {
    }

    init();
    center(parent);
    constructed = true;
    setVisible(true);
    try {
      this.setSelected(true);
    }catch(Exception e){

    }

    entry_field.requestFocus();

  }

  /**
   * Exceptions from jbInit are printed rather than thrown, so construction carries on.
   */
  private void init(){
    try { jbInit(); }
  catch (Exception ex) { ex.printStackTrace(); }
  }

  /**
   * Builds a GridBag grid: the icon sits in column 0 spanning rows 1 and 2, the prompt sits in
   * column 1 row 1 anchored west, and a 20-column text field sits in column 1 row 2. One
   * constraints object is reused, so the 5-pixel insets and fill NONE set here apply to all three
   * cells.
   */
  void jbInit() throws Exception {
    main_panel.setLayout(borderLayout1);
    main_panel.setBackground(Color.lightGray);
    GridBagLayout layout = new GridBagLayout();
    JPanel lavelpanel = new JPanel();
    lavelpanel.setLayout(layout);
    GridBagConstraints contraints = new GridBagConstraints();

    contraints.gridx=0;
    contraints.gridy=1;
    contraints.gridwidth=1;
    contraints.gridheight=2;
    contraints.fill=GridBagConstraints.NONE;
    contraints.ipadx=0;
    contraints.ipady=0;
    contraints.insets = new Insets(5,5,5,5);
    contraints.anchor=GridBagConstraints.CENTER;
    contraints.weightx=0.0;
    contraints.weighty=0.0;

    JLabel icon = new JLabel(IconLoader.createIcon(this, IconLoader.ICON_QUESTION));
    layout.setConstraints(icon, contraints);
    lavelpanel.add(icon);

    JLabel label = new JLabel(box_message);
    contraints.gridx=1;
    contraints.gridy=1;
    contraints.gridwidth=GridBagConstraints.REMAINDER;
    contraints.gridheight=1;
    contraints.anchor=GridBagConstraints.WEST;

    layout.setConstraints(label,contraints);
    lavelpanel.add(label);
    entry_field = new JTextField(20);

    contraints.gridx=1;
    contraints.gridy=2;
    contraints.gridwidth=GridBagConstraints.REMAINDER;
    contraints.gridheight=1;
    contraints.anchor=GridBagConstraints.CENTER;

    layout.setConstraints(entry_field,contraints);
    lavelpanel.add(entry_field);

    main_panel.add(lavelpanel,BorderLayout.CENTER);
    addButtons();

    main_panel.add(southPanel, BorderLayout.SOUTH);
    getContentPane().add(main_panel);
    // The key listener drives truncation and the Enter and Escape exits; the document listener's
    // methods are all empty.
    entry_field.addKeyListener(this);
    entry_field.getDocument().addDocumentListener(this);
    setSize(350,150);
  }

  /**
   * Adds the buttons in list order (OK, then Cancel), each with this dialog as action listener, so
   * actionPerformed receives both.
   */
  private void addButtons() {
    JPanel buttonPanel = new JPanel();
    Vector buttonList = getButtonList();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    for(int ii=0; ii < buttonList.size(); ii++) {
      JButton button = (JButton)buttonList.elementAt(ii);
      button.setBackground(Color.lightGray);
      button.addActionListener(this);
      buttonPanel.add(button);
    }
    southPanel.add(buttonPanel);
  }

  /**
   * Sets the labels from the keys ButtonText.Cancel and ButtonText.Ok; a failure is printed, and
   * both buttons are still returned.
   */
  public Vector getButtonList(){
    Vector buttonList = new Vector();

    try {
      cancel_button.setText(resources.getString("ButtonText.Cancel"));
      ok_button.setText(resources.getString("ButtonText.Ok"));
    }catch(Exception e){
      System.out.println("Caught exception: " + e);
      e.printStackTrace();
    }

    buttonList.addElement(ok_button);
    buttonList.addElement(cancel_button);
    return buttonList;
  }

  public void setValue(String value){
    this.value = value;
  }
  public String getValue(){
    return this.value;
  }
  /**
   * Sources are compared by identity with the two button fields; any other source changes nothing.
   */
  public void actionPerformed(ActionEvent e){
    if(e.getSource() == cancel_button){
      result = true;
      ok = false;
      value = null;
      setVisible(false);
      dispose();

    } else if(e.getSource() == ok_button){
      result = true;
      ok = true;
      value=entry_field.getText();
      this.setValue(entry_field.getText());
      setVisible(false);
      dispose();
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * Runs on every key release, so text that arrives by any means is cut at the next release.
   * Example: length 8 and "abcdefghij" (10 chars) becomes "abcdefgh", and the message is shown
   * with 8. The Enter and Escape checks below run afterwards on the same event.
   */
  public void keyReleased(KeyEvent e) {
    // Truncate input that exceeds the allowed length and tell the user
    if (length > 0 && entry_field.getText().length()>length) {
      text = entry_field.getText();
      String newtext = text.substring(0,length);
      entry_field.setText(newtext);
      check_input = new CheckUserInput(this);
      check_input.displayLengthErrorMessage(length);
      this.updateUI();
      entry_field.requestFocus();


    }
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      result = true;
      ok = true;
      value = entry_field.getText();
      setVisible(false);
      dispose();
    }else if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
    result = true;
    ok = false;
    value = null;
    setVisible(false);
    dispose();
   }

  }

  /**
   * When a key that passes isKeyPressedAction is pressed while the text is exactly length
   * characters long, the current text is stored in text.
   */
  public void keyPressed(KeyEvent e) {
   if (isKeyPressedAction(e) && entry_field.getText().length()== length) {
   text = entry_field.getText();
  }


}


  public void changedUpdate(DocumentEvent e) {
  }

  public void insertUpdate(DocumentEvent e) {
  }

  public void removeUpdate(DocumentEvent e) {
  }

  /**
   * Drops the field reference and the stored value before disposing, so getValue returns null
   * afterwards.
   */
  public void clear() {
    entry_field = null;
    value = null;
    dispose();
  }
  /**
   * Returns false for action keys as KeyEvent.isActionKey defines them and for the listed editing
   * and modifier keys; returns true for every other key, including those that type characters.
   */
  private boolean isKeyPressedAction(KeyEvent keyEvent) {

    if (keyEvent.isActionKey() ||
        keyEvent.getKeyCode() == KeyEvent.VK_SHIFT ||
        keyEvent.getKeyCode() == KeyEvent.VK_END ||
        keyEvent.getKeyCode() == KeyEvent.VK_ENTER ||
        keyEvent.getKeyCode() == KeyEvent.VK_HOME ||
        keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN ||
        keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP ||
        keyEvent.getKeyCode() == KeyEvent.VK_INSERT ||
        keyEvent.getKeyCode() == KeyEvent.VK_DELETE ||
        keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE ||
        keyEvent.getKeyCode() == KeyEvent.VK_CONTROL )
     return false;
    else
    return true;

  }
  /**
   * Same as the length constructor, but fills the field with initial_text once init has created
   * it.
   */
  public UserInputDialog(Container parent,String title, String box_message, int length, String initial_text) {

    super(parent,title,false,false,false, true, true);
    this.box_message = box_message;
    this.length = length;

    try { resources = ResourceBundle.getBundle(resource_name); }
    catch (Exception ex) {
    }

    init();
    // The text is not checked against length until the next key release.
    entry_field.setText(initial_text);
    center(parent);
    constructed = true;
    setVisible(true);

    try {
      this.setSelected(true);
    }catch(Exception e){

    }

    entry_field.requestFocus();

  }
}
