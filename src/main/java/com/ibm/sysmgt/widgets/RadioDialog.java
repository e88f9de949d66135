/*
 * Shows a dialog that asks the user to pick one of several text options with radio buttons and
 * reports the choice to registered RadioDialogListener objects. The constructor builds the whole
 * window and shows it. OK stores the selected index in result and calls dialogAccepted, while
 * Cancel calls dialogCancelled. Either button then hides and disposes the dialog, and closeWindow
 * also reports a cancel.
 */
package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class RadioDialog extends InternalDialog implements ActionListener
{
	JButton ok_button = new JButton("Ok");
	JButton cancel_button = new JButton("Cancel");
	JRadioButton [] options;
	JScrollPane scroll_area;
	ResourceBundle resources;
	String resource_name = "com.ibm.sysmgt.widgets.DialogResource";
	Vector listeners;
	/**
	 * Stays -1 until OK is pressed, then holds the chosen index, e.g. 2 for the third radio
	 * button.
	 */
	int result = -1;

	/**
	 * The ButtonGroup allows at most one selected button, so the first match is the choice and -1
	 * means none.
	 */
	private int getSelection()
	{
		for(int i=0; i<options.length; i++)
			if (options[i].isSelected())
				return i;
		return -1;
	}

	public void addRadioDialogListener(RadioDialogListener listener)
	{
		// The list is created on the first add, so removal and notification treat null as having
		// no listeners.
		if (listeners == null)
			listeners = new Vector();
		listeners.addElement(listener);
	}

	public void removeRadioDialogListener(RadioDialogListener listener)
	{
		if (listeners == null)
			return;
		listeners.removeElement(listener);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any source other than the OK button counts as a cancel, and the 0 passed is never given
		// to listeners.
		if (e.getSource() == ok_button)
		{
			result = getSelection();
			notifyListeners(true, result);
		}
		else
			notifyListeners(false, 0);

		setVisible(false);
		dispose();
	}

	private void notifyListeners(boolean ok_clicked, int selection)
	{
		if (listeners == null)
			return;
		// Listeners are called in the order they were registered.
		for(int i=0; i<listeners.size(); i++)
			{
			RadioDialogListener listener =
				(RadioDialogListener) listeners.elementAt(i);
			if (ok_clicked)
				listener.dialogAccepted(this, selection);
			else
				listener.dialogCancelled(this);
			}
	}

	public int getResult()
	{
		return result;
	}

	public RadioDialog(
		Container parent,
		String title,
		boolean modal,
		String message_info,
		String[] options,
		int which_selected)
	{
		super(parent, title, false, false, false, true, modal);

		JPanel c = (JPanel) getContentPane();
		c.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		// Bundle labels replace "Ok" and "Cancel"; a missing bundle or key throws
		// MissingResourceException from the constructor.
		resources = ResourceBundle.getBundle(resource_name);

		ok_button.setText(resources.getString("ButtonText.Ok"));
		cancel_button.setText(resources.getString("ButtonText.Cancel"));

		c.setLayout(new BorderLayout());

		Icon icon =	IconLoader.createIcon(this, IconLoader.ICON_QUESTION);
		JLabel label = new JLabel(message_info, icon, SwingConstants.LEFT);
		c.add(label, BorderLayout.NORTH);

		ok_button.addActionListener(this);
		cancel_button.addActionListener(this);
		JPanel button_panel = new JPanel();
		button_panel.add(ok_button, null);
		button_panel.add(cancel_button, null);
		c.add(button_panel, BorderLayout.SOUTH);

		JPanel p = new JPanel( new GridLayout(options.length, 1));
		p.setBorder(BorderFactory.createEmptyBorder(0,15,5,0));
		ButtonGroup group = new ButtonGroup();
		this.options = new JRadioButton[options.length];

		for(int i=0; i<options.length; i++)
		{
			this.options[i] = new JRadioButton(options[i]);
			group.add(this.options[i]);
			p.add(this.options[i]);
		}

		c.add(p, BorderLayout.CENTER);

		// which_selected must be a valid index into options, or an ArrayIndexOutOfBoundsException
		// is thrown.
		this.options[which_selected].setSelected(true);

		pack();
		center(parent);
		setVisible(true);
		// A failure to select the dialog is only printed, so construction still ends with focus on
		// Cancel.
		try
		{
			this.setSelected(true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		cancel_button.requestFocus();
	}

	public void closeWindow()
	{
		// Reports a cancel without changing result.
		notifyListeners(false, 0);
	}

	/* Grows the dialog by one pixel and back to force the panes
	 * to be laid out and repainted
	  */
	public void setVisible(boolean vis)
	{
		super.setVisible(vis);
		this.setSize(this.getWidth()+1, this.getHeight()+1);
		this.setSize(this.getWidth()-1, this.getHeight()-1);
	}
}
