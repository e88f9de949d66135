package com.ibm.sysmgt.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;

/*
    This text box only allows integer input.
*/
public class IntEditor extends JTextField implements FocusListener  
{
	/**
	 * Bounds default to the full int range, so every value passes until setMaximum or setMinimum
	 * narrows them.
	 */
	private int max =  Integer.MAX_VALUE;
	private int min = Integer.MIN_VALUE;
	private boolean blankOK = false;
	/**
	 * Listeners are notified in the order they were added; adding one twice means it is called
	 * twice per change.
	 */
	Vector listeners = new Vector();
	private boolean notDateField = false;
	
	public void addChangeListener( ChangeListener listener ) {
		listeners.addElement( listener );
	}

	/**
	 * The count is read once, so a listener added during dispatch is not called in this round.
	 */
	private void fireChangeEvent() {
		ChangeEvent event = new ChangeEvent( this );
		int num_listeners = listeners.size();
		for ( int count = 0; count < num_listeners; count++ ) {
			( (ChangeListener) listeners.elementAt( count ) ).stateChanged( event );
		}
	}
	
	public IntEditor() {
		this.setColumns(11);
		this.addFocusListener(this);
		this.setText("0");
	}

	public IntEditor( Document doc, String s, int i ) {
		super( doc, s, i );
		this.setText("0");
		this.addFocusListener(this);
	}

	public IntEditor( int size ) {
		// The size is passed both to the document and as the column count; this constructor starts
		// the text at "0".
		super( new IntDocument( size ), "0", size );
		this.addFocusListener(this);
	}
	
	/**
	 * Empty or non-numeric text, or a number outside the int range, reads as 0, the same as a real
	 * zero.
	 */
	public int getValue() {
		int value = 0;
		try
		{
			value = Integer.parseInt(getText());
		}
		catch(NumberFormatException e)
		{
		}
		return value;
	}

	/**
	 * A KEY_TYPED event is consumed when processKey returns true; every other event, and a key
	 * processKey returns false for, goes on to the default text handling.
	 */
	protected void processComponentKeyEvent( KeyEvent event ) {
		if ( event.getID() == KeyEvent.KEY_TYPED ) {
			char eventChar = event.getKeyChar();
			boolean passToSuper = !processKey( eventChar );
			
			if ( !passToSuper ) {
				event.consume();
				return;
			}
		}
		super.processComponentKeyEvent( event );
	}

	/**
	 * Returning true swallows the key and returning false lets the text field insert it. Digits
	 * return false, so any clamping done here comes before the normal insertion, except a year
	 * digit clamped to the maximum, which is swallowed.
	 */
	public boolean processKey(char key)
	{			
		int selectedtext_start = this.getCaretPosition();
		boolean swallow = true;
		
	
		//if key is a control char then process it as normal (will perform copy, paste etc.)
		if( Character.isISOControl(key) ) {
			return false;		
		}
		
		//Process minus sign key
		if ( key == KeyEvent.VK_MINUS ){
			//toggling the number between + and -
			if (min > -1) {
				// With a non-negative minimum a minus sign can never be valid, so it is dropped.
				return true;
			}
			else {
				int caret_pos = this.getCaretPosition();
				String old_text = this.getText();
				if (old_text.startsWith("-")) {
					//strip off the minus sign and re-set
					String new_text = old_text.substring(1);
					// Text that is not a number, such as "-" alone, is not valid.
					if (isValueValid(new_text)) {
						this.setText(new_text);
						//caret pos always gets reset if number is valid
						this.setCaretPosition(Math.max(caret_pos-1, 0));
						fireChangeEvent();
					}
					return swallow;
				}
				//re-set with new minus prepended
				String new_text = "-" + old_text;
				if (isValueValid(new_text)) {
					this.setText( new_text );
					//caret pos always gets reset if number is valid
					this.setCaretPosition(caret_pos+1);
					fireChangeEvent();
				}
				return swallow;
			}
		}
		
		//handling integer-only editbox behaviour (all other non-control characters are vetted here)
		if ( Character.isDigit( key ) ) {

			String selectedText = getSelectedText();
			boolean textIsSelected = false;
			int num_val = 0;
			
			// With a value of 0, num_val stays 0, so the range checks below treat the new digit as
			// 0.
			if (getValue() != 0)
			{
				//insert the number into the strings
				num_val = insertNumber(selectedtext_start, key);
			}
			
			
			//see if the new number needs to be trapped
			//will be trapped if number to big (input number must be greater than max and selectedtext is empty)
			if (selectedText != null && selectedText.length() > 0) textIsSelected = true;
			
			//Day field: max is the number of days in the month
			if (max >= 28 && max <= 31)
			{
				
				if (num_val > max && textIsSelected == false)
				{
				return swallow;
			}
				else			
							{
					if ( textIsSelected )
							{
								this.setValue(key);							
							}
				}
			}
			
			else
			{
				//Year field
				if (max == 2020)
					{
						if (num_val > max && textIsSelected == false)	{
							this.setText(String.valueOf(max));
							fireChangeEvent();
							return true;
						}
						else if ( textIsSelected ) {
							this.setValue(key);
						}
						
						if (getValue() > 100)
						{
							if (num_val < min)
								this.setText(String.valueOf(min));
						}
						
					}
					
			}
			   
			// The text field inserts the digit after this returns, so listeners are told afterwards.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireChangeEvent();
				}
			});
			return false;		
		}
		
		//default behaviour is to swallow the character
		return swallow;

	}
	
	public void removeChangeListener( ChangeListener listener ) {
		listeners.removeElement( listener );
	}

	public void setValue( int value ) {
		if ( value <= max && value >= min )
		  this.setText( Integer.toString( value ) );
	}

	public void setMaximum( int max ) {
		this.max = max;
		// Empty text counts as 1, so setting a maximum on an empty field writes "1". Non-numeric
		// text throws here.
		int value = 1;     // an empty field is treated as 1
		
		String text = getText();
		  
		if (!text.equals(""))
				{
				value = Integer.parseInt(getText());
				}
		if ( value > this.max ) {
			setValue( this.max );
			return;
		}
		else if (value == 1)
			setValue( 1);
	}

	public void setMinimum( int min ) {
		this.min = min;
		// Empty or non-numeric text makes parseInt throw NumberFormatException.
		if ( Integer.parseInt(getText()) < this.min ) {
			setValue( this.min );
		}
	}

	/**
	 * Builds the text that would result from typing key: a selection is cut out first and the key
	 * goes where it began. For example, "1234" with "23" selected and key '9' gives "194".
	 */
	private String tryKey( char key )
	{
		int selectionstart = this.getSelectionStart();
		int selectionend = this.getSelectionEnd();
		String text = this.getText();
		int textlength = text.length();
		int newcaretpos = this.getCaretPosition();

		if (selectionstart !=selectionend)
			{
				text = text.substring(0, selectionstart) + text.substring(selectionend, textlength );
				textlength = text.length();
				newcaretpos = selectionstart;
			}

		if ( newcaretpos == textlength )
			return text + key;
		else if ( newcaretpos == 0 )
			return key + text;
		else
		{
			String cutstring = text.substring( 0, newcaretpos );
			String cutstring2 = text.substring( newcaretpos, textlength );
			return cutstring + key + cutstring2;
		}
	}
	
	private boolean isValueValid(String newValueString){
		int input;
		try {
			input = Integer.parseInt(newValueString);
		} catch (NumberFormatException e) {
			return false;
		}
		if (input > max || input < min) {
			return false;
		}
		return true;
	}
	
	private boolean isAboveMaximum(int input){
		if (input > max) {
			return true;
		}
		return false;
	}
	
	private boolean isBelowMinimum(int input){
		if (input < min) {
			return true;
		}
		return false;
	}

	public void focusGained( FocusEvent e ) {
		//selects everything in the entry field
		this.selectAll();
	}

	public void focusLost( FocusEvent e )
	{	
		int value; 
		// For a date field, an empty or zero entry is reset to a default
		// (1 for day/month fields, 1980 for the year field)
		if( !notDateField ){

			// Unless setNotDateField(true) was called, an empty or "0" day field (maximum 28 to
			// 31) or year field (maximum 2020) is reset on focus loss.
			if(getText().equals("") || getText().equals("0"))
			{ 
				if (max >= 28 && max <= 31)
				{
					setValue(1);
				}
				if (max == 2020 )
				{
					 setValue(1980);
				}
					
			}
		}

		
		value = 0;
		// A blank field is kept as is only when setBlankOK(true) was called; otherwise it fails
		// parsing below and becomes min.
		if ( blankOK && getText().equalsIgnoreCase("") )
			return;

		try
		{
			value =  Integer.parseInt(getText());
		}
		catch( Exception ex )
		{
			// non-numeric input: value is re-set to min
			setValue(min);
			fireChangeEvent();
			return;
		}
		
		if ( value > max )
		{
			setValue( max );
			fireChangeEvent();
		}
		else if ( value < min )
		{
			setValue( min );
			fireChangeEvent();
		}

		select(0,0);
	}

	public void setBlankOK( boolean ok ) {
		blankOK = ok;
	}
	
	public void setNotDateField( boolean ndf ) {
		notDateField = ndf;
	}
		
	/**
	 * caret_pos indexes the typed text. A result that is no int, such as one too long, counts as
	 * above any maximum.
	 */
	public int insertNumber(int caret_pos, char key) {
		String old_text = "";
		//setting old_text to empty string initially
		if (!(getText()).equals("")) {
			old_text = this.getText();
		} else {
			return Integer.parseInt(String.valueOf(key));
		}
		
		StringBuffer new_text = new StringBuffer(old_text);
		//insert current character from pressed key into the text buffer object
		new_text.insert(caret_pos, key);
		//convert buffer back to string and retrieve the integer
		try {
			return Integer.parseInt(new_text.toString());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
		
	}
	
}
