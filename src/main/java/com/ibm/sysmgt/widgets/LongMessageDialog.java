/*
 * Shows a long message, under an icon, in a read-only scrolling text pane with a single Close
 * button. Each constructor builds the content through init, centers the dialog on the owner and
 * marks it constructed. It then shows the dialog, selects it and gives the Close button focus.
 * init first lays out the components with jbInit, then fills the styled document and localizes the
 * button text. Pressing Close hides and disposes the dialog and sets the result that getResult
 * reports.
 */
package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class LongMessageDialog extends InternalDialog implements ActionListener
{
	
	//	borderlayout for dialog and button bar panel
	JPanel	messagePanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel southPanel = new JPanel();

    JButton	close_button	= new JButton();
    JTextPane		message_area = new JTextPane();
    JScrollPane		scroll_area;
    ResourceBundle	resources;
    String resource_name = "com.ibm.sysmgt.widgets.DialogResource";
    int alignment = StyleConstants.ALIGN_CENTER;
    boolean	result = false;
    /**
     * setVisible does nothing until this is true, so any show request made while the superclass
     * and init are still setting up is ignored.
     */
    boolean constructed = false;


	public LongMessageDialog( Container owner, String name, boolean modal, String message )
	{
		super( owner, name, false, false, false, true, modal );
		// Uses the warning icon when none is given.
		init( message, IconLoader.createIcon(this, IconLoader.ICON_WARNING) );
		center( owner );
		constructed = true;
        setVisible(true);
        try
        {
            this.setSelected(true);
        }
        catch (Exception z)
        {
        }
		close_button.requestFocus();
	}

	public LongMessageDialog( Container owner, String name, boolean modal, String message,
		Icon icon )
	{
		super( owner, name, false, false, false, true, modal );
		init( message, icon );
		center( owner );
		constructed = true;
        setVisible(true);
        try
        {
            this.setSelected(true);
        }
        catch (Exception z)
        {
        }
		close_button.requestFocus();
	}

	public LongMessageDialog( Container owner, String name, boolean modal, String message,
		Icon icon, int align )
	{
		super( owner, name, false, false, false, true, modal );
		// The alignment must be stored before init, because init reads it when styling the
		// document.
		alignment = align;
		init( message, icon );
		center( owner );
		constructed = true;
        setVisible(true);
        try
        {
            this.setSelected(true);
        }
        catch (Exception z)
        {
        }
		close_button.requestFocus();
	}

	private void init( String message, Icon icon )
	{
		try	{
			jbInit();
		}
		catch (Exception ex) {  }

		try
		{
			StyledDocument doc = message_area.getStyledDocument();

			Style default_style = doc.getStyle( StyleContext.DEFAULT_STYLE );
    		// The alignment is added to the document's default style, so the icon line and the
    		// message share it. It is centered unless a constructor was given another alignment.
    		default_style.addAttribute( StyleConstants.Alignment, new Integer( alignment ) );

			// The icon style inherits that alignment and adds the icon attribute.
			Style style = doc.addStyle( "Icon", default_style );

			StyleConstants.setIcon( style, icon );

    		doc.insertString( doc.getLength(), "\n", default_style );
    		// This single space carries the icon style, so the pane shows the icon in its place.
    		// The icon sits on its own line, after one leading newline and before the two newlines
    		// that precede the message.
    		doc.insertString( doc.getLength(), " ", style );
	   		doc.insertString( doc.getLength(), "\n\n" + message , default_style );

        	//-----------------------------------------------------
        	//    SETS TEXT FOR LABELS
        	//-----------------------------------------------------
			resources = ResourceBundle.getBundle( resource_name );
        	// If the bundle or key is missing, the exception is swallowed after the message is
        	// already in place, and the button keeps the fallback text Close set in jbInit.
        	close_button.setText( resources.getString( "ButtonText.Close" ) );
        }
        catch( Exception ex )
        {
        }
	}

    void jbInit() throws Exception
    {
    	//-----------------------------------------------------
    	//    ADD COMPONENTS TO DIALOG
    	//-----------------------------------------------------
    	messagePanel.setLayout( borderLayout1 );
    	messagePanel.setBackground( Color.lightGray );
    	close_button.setText( "Close" );
    	message_area.setBackground( Color.lightGray );
    	message_area.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
    	message_area.setEditable( false );
    	scroll_area = new JScrollPane( message_area );

    	this.getContentPane().add( messagePanel );
    	messagePanel.add( southPanel, BorderLayout.SOUTH );
    	messagePanel.add( scroll_area, BorderLayout.CENTER );
    	addButtons();
    	setSize(350, 300);
    	//-----------------------------------------------------
	}

	//-----------------------------------------------------
	//    BUTTON BAR
	//-----------------------------------------------------
	private void addButtons()
	{
		// Every button from getButtonList gets this dialog as its action listener, though
		// actionPerformed reacts only to the Close button.
		Vector button_list = getButtonList();
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER) );

		for( int i = 0; i < button_list.size(); i++ )
		{
			JButton butt = (JButton)button_list.elementAt(i);
			butt.setBackground( Color.lightGray );
			butt.addActionListener( this );
			buttonPanel.add( butt );
		}
		southPanel.add( buttonPanel );
	}

	public Vector getButtonList()
	{
    	Vector button_list = new Vector();
    	button_list.addElement( close_button );
        return button_list;
    }

    public void actionPerformed( ActionEvent e )
    {
		if ( e.getSource() == close_button )
		{
			setVisible(false);
			dispose();
			// result becomes true only here, so getResult stays false until Close is pressed.
			result = true;
		}
	}

	//	this method is overridden so that when dialog is shown the window content
	//	gets re-rendered properly
	public void setVisible( boolean b )
	{
       	if( constructed ){
        	super.setVisible( b );
        	setSize( this.getWidth() + 1, this.getHeight() + 1 );
        	setSize( this.getWidth() - 1, this.getHeight() - 1 );
		}
    }
	public void setMessageBackground( Color c ){
		message_area.setBackground( c );
	}

	public Color getMessageBackground(){
		return message_area.getBackground();
	}

	public void clearMessageArea(){
		// Clears the icon as well as the message, since both are in the same document.
		message_area.setText( "" );
	}

	public boolean getResult(){
		return result;
	}

}
