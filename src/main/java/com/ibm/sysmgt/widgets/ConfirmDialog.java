/*
 * Shows a yes/no confirmation on top of InternalDialog: a read-only styled text pane shows a
 * question icon above the message, with Yes and No buttons below it. Pressing either button
 * records the choice, then hides and disposes the dialog. Callers read getResult afterward; it
 * returns -1 if no button was pressed. The button captions come from a resource bundle.
 */
package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/** Generic confirmation dialog box
 */
public class ConfirmDialog extends InternalDialog implements ActionListener
{
    JPanel messagePanel = new JPanel();

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel southPanel = new JPanel();

    JButton yesBtn = new JButton();

    JButton noBtn = new JButton();

    /**
     * -1 until a button is pressed, then 1 for Yes or 0 for No.
     */
    int iResult = -1;

    JTextPane message_area = new JTextPane();

    JScrollPane scroll_area;

    ResourceBundle resources;

    String resource_name = "com.ibm.sysmgt.widgets.DialogResource";
    /**
     * The paragraph alignment that init applies to the whole message.
     */
    int alignment = StyleConstants.ALIGN_CENTER;

    /**
     * create the confirmation dialog
     */
    public ConfirmDialog(Container parent, String title, boolean modal, String message)
    {
        super(parent, title, false, false, false, true, modal);
        init(message, IconLoader.createIcon(this, IconLoader.ICON_QUESTION) );  
        
    }

    public ConfirmDialog(Container parent, String title, boolean modal,
            String message, int textAlignment)
    {
        super(parent, title, false, false, false, true, modal);
        Icon icon = IconLoader.createIcon(this, IconLoader.ICON_QUESTION);
        // Must be set before init, which copies it into the text style.
        alignment = textAlignment;
        init(message, icon);   
    }
    
    private void init(String message, Icon icon)
    {        
        try
        {
            // A failure while building the components is printed, and the message text is still
            // added.
            jbInit();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
        
        try
        {
            StyledDocument sdoc = message_area.getStyledDocument();
            //Initialize some styles.
            Style defaultStyle = sdoc.getStyle("default");
            // Changing the shared "default" style aligns all the text inserted with it, the
            // message included.
            defaultStyle.addAttribute(StyleConstants.Alignment, new Integer(alignment));
            // The "Icon" style inherits the default alignment and adds the question icon.
            Style style = sdoc.addStyle("Icon", defaultStyle);
            StyleConstants.setIcon(style, icon);
        
            // A blank line, then a single space that carries the icon style and shows as the icon,
            // then two newlines and the message. This puts the icon in its own paragraph above the
            // text.
            sdoc.insertString(sdoc.getLength(), "\n", defaultStyle);
            sdoc.insertString(sdoc.getLength(), " ", style);
            sdoc.insertString(sdoc.getLength(), "\n\n" + message, defaultStyle);
                
            // If the bundle lookup fails, the buttons keep empty captions.
            resources = ResourceBundle.getBundle(resource_name);
            yesBtn.setText(resources.getString("ButtonText.Yes"));
            noBtn.setText(resources.getString("ButtonText.No"));       
        }
        catch (Exception e)
        {
            System.out.println("Caught exception: " + e);
            e.printStackTrace();
        }
    }
    
    void jbInit() throws Exception
    {        
        messagePanel.setLayout(borderLayout1);
        
        messagePanel.setBackground(Color.lightGray);
        message_area.setBackground(Color.lightGray);
        
        message_area.setBorder(new EmptyBorder(5, 5, 5, 5));
        message_area.setEditable(false);
        
        // The message scrolls inside the fixed 350 x 300 dialog, so long text stays readable.
        scroll_area = new JScrollPane(message_area);

        this.getContentPane().add(messagePanel);
        messagePanel.add(southPanel, BorderLayout.SOUTH);
        messagePanel.add(scroll_area, BorderLayout.CENTER);

        addButtons();

        this.setSize(350, 300);
    }

    private void addButtons()
    {
        Container buttonPanel = new JPanel();
        // A one-row, two-column grid gives Yes and No equal widths side by side.
        buttonPanel.setLayout(new GridLayout(1, 2));

        yesBtn.setBackground(Color.lightGray);

        yesBtn.addActionListener(this);
        noBtn.setBackground(Color.lightGray);
        noBtn.addActionListener(this);

        buttonPanel.add(yesBtn);
        buttonPanel.add(noBtn);

        southPanel.add(buttonPanel);
    }

    /**
     * button event listener
     */
    public void actionPerformed(ActionEvent e)
    {
        // Any event source other than yesBtn counts as No.
        if (e.getSource() == yesBtn)
            iResult = 1;
        else
            iResult = 0;
        // Goes through the overridden setVisible, so the resize nudge also runs on close.
        setVisible(false);
        dispose();
    }

    /**
     * Display the confirmation dialog as modal
     */
    public void setVisible(boolean state)
    {
        // The grow-and-shrink runs after super.setVisible returns and leaves the size as it was.
        super.setVisible(state);
        
        // resize up and back again to force the dialog to repaint
        this.setSize(this.getWidth() + 1, this.getHeight() + 1);
        setSize(this.getWidth() - 1, this.getHeight() - 1);
        
              
    }

    /**
     * set the message area background
     */
    public void setMessageBackground(Color c)
    {
        message_area.setBackground(c);
    }

    /**
     * get the message area background
     */
    public Color getMessageBackground()
    {
        return message_area.getBackground();
    }

    /**
     * clear the message area
     */
    public void clearMessageArea()
    {
        // Clearing also removes the icon and the aligned text that init inserted.
        message_area.setText("");
    }

    /**
     * return the button choice result
     */
    public int getResult()
    {
        // -1 means the dialog closed without a button press, such as before it was shown.
        return iResult;
    }
}
