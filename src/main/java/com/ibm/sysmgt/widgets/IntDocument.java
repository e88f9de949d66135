package com.ibm.sysmgt.widgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of IntEditor(int size): it holds at most size characters, and an insert that would make
 * the text longer is refused.
 */
public class IntDocument extends PlainDocument
{
	private int size;

	public IntDocument( int size ) {
		this.size = size;
	}

	public void insertString( int offset, String str, AttributeSet a ) throws BadLocationException {
		if ( str == null || getLength() + str.length() > size )
			return;
		super.insertString( offset, str, a );
	}
}
