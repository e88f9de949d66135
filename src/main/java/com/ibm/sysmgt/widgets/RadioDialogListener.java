package com.ibm.sysmgt.widgets;

/**	
	The RadioDialogListener interface allows a program to	register
	to be notified of user actions in a RadioDialog.
*/
public interface RadioDialogListener
{
	/**
		This method is invoked by a RadioDialog when the user
		chooses the Cancel button.
	*/
	public void dialogCancelled(RadioDialog md);
	/**
		This method is invoked by a RadioDialog when the user
		chooses the Ok button.
	*/
	public void dialogAccepted(RadioDialog md, int i);
}
