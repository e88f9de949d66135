/*
 * Static helpers for message, input and edit dialogs. The message dialog takes its title and its
 * single button text from a resource bundle that init loads once.
 */
package com.ibm.sysmgt.widgets;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class NlsDialogBuilder
{
	private static String [] ok_text;

	private static ResourceBundle	resources;
	private static String			message_title;
	private static boolean ready = false;
   	private static String resource_name = "com.ibm.sysmgt.widgets.DialogResource";

   	public static void init()
   	{
   		// The ready flag makes later calls reuse the loaded strings; a missing bundle or key
   		// throws before the flag is set.
   		if ( ready ) return;

		resources = ResourceBundle.getBundle( resource_name );

		message_title		= resources.getString( "TitleText.Message" );

		String ok_t = resources.getString( "ButtonText.Ok" );

		ok_text = new String[ 1 ];
		ok_text[ 0 ] = ok_t;
		ready = true;
	}

	public static void showMessageDialog( Component parentComponent, String message )
	{
		init();

		// Passing the one-element options array makes the dialog show a single localized OK button
		// instead of yes and no buttons.
		JOptionPane.showOptionDialog(       parentComponent, 
											message, 
											message_title,
											JOptionPane.YES_NO_OPTION, 
											JOptionPane.QUESTION_MESSAGE, 
											null, 
											ok_text, 
											ok_text[ 0 ] );
	}

	public static String showInputDialog( Component parentComponent, String title, String prompt )
	{
		InputDialog id = new InputDialog( null, title, prompt );
		id.center( parentComponent );
		id.setVisible( true );
		id.setVisible( false );
		return id.getValue();
	}
	
	public static String showEditDialog( Component parentComponent, String title, String prompt, String value )
	{
		InputDialog id = new InputDialog( null, title, prompt );
		id.center( parentComponent );
		id.setValue( value );
		id.setVisible( true );
		id.setVisible( false );
		String result = id.getValue();
		// Returns null when the text is unchanged; value must not be null.
		if ( value.equals( result ) ) result = null;
		return result;
	}
}
