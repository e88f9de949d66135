package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A spinner for a list of text values
 */
public
class TextSpinner extends JPanel implements ActionListener, KeyListener
{
    private BorderLayout borderLayout1 = new BorderLayout();
    JTextField entry_field = new JTextField();
    JPanel button_panel = new JPanel();
    RepeaterButton up_button = new RepeaterButton();
    RepeaterButton down_button = new RepeaterButton();
    VerticalLayout vert_layout = new VerticalLayout();

	/**
	 * Null until setValueList() is called. The buttons and arrow keys dereference it, so set it
	 * first.
	 */
	String value_list[];
	/**
	 * Index into value_list, -1 until a list is set.
	 */
	int current_value = -1;
	Vector listeners = new Vector();

/**
 * Adds a listener for changes to the TextSpinner.  If the spinner
 * is changed by the user, a ChangeEvent will be fired.  You can call
 * getSelectedIndex() to retrieve the current selection.
 * @param l The ChangeListener to notify upon changes
 */
public void addChangeListener(ChangeListener l)
{
	listeners.addElement(l);
}		

public void actionPerformed(ActionEvent e)
{
	try
	{
		// Up moves toward index 0 and down toward the end. The arrow keys in keyPressed() do the
		// same.
		if (e.getSource() == up_button)
		{
			if (this.current_value-1 >= 0)
				setVal(current_value - 1, true);
		}
		else if (e.getSource() == down_button)
		{
			if (this.current_value + 1 < this.value_list.length)
				setVal(current_value + 1, true);
		}					
	}
	catch(IllegalArgumentException ex)
	{
		/* ignore */
	}
}

/**
 * Moves to the next index, like the down button. increment() moves to the previous one.
 */
private void decrement()
{
	if (this.current_value + 1 < this.value_list.length)
		setVal(current_value + 1, true);
}

/**
 * Fired only for user-driven changes; setValue() and setValueList() pass fire=false.
 */
private void fireChangeEvent()
{
	ChangeEvent e = new ChangeEvent(this);
	for(int i=0, size=listeners.size(); i<size; i++)
		((ChangeListener) listeners.elementAt(i)).stateChanged(e);
}

/**
 * Returns the index of the currently selected value.
 * @return The index of the currently selected value.
 */	
public int getSelectedIndex()
{
	return current_value;
}		

private void increment()
{
	if (current_value - 1 >= 0)
		setVal(current_value - 1, true);
}

void jbInit() throws Exception
{
	entry_field.setBackground(Color.white);
	// The text cannot be typed into, so the value changes only through the buttons, arrow keys or
	// setters.
	entry_field.setEditable(false);

	up_button.setIcon(
		new ImageIcon(this.getClass().getResource( "uparrow.gif" ))
	);
    up_button.setMargin(new Insets(0, 0, 0, 0));
    up_button.addActionListener(this);
    up_button.setFocusPainted(false);
    // Kept out of the tab order so focus stays on the entry field, which holds the arrow-key
    // listener.
    up_button.setFocusTraversable(false);

    down_button.setIcon(
	    new ImageIcon(this.getClass().getResource( "downarrow.gif" ))
	    );
    down_button.setMargin(new Insets(0, 0, 0, 0));
    down_button.addActionListener(this);
    down_button.setFocusPainted(false);
    down_button.setFocusTraversable(false);

    this.setLayout(borderLayout1);
    this.add(entry_field, BorderLayout.CENTER);
    this.add(button_panel,BorderLayout.EAST);
    button_panel.setLayout(vert_layout);
    button_panel.add(up_button, null);
    button_panel.add(down_button, null);
    vert_layout.setHorizontalAlignment(VerticalLayout.ALIGN_STRETCH);
    vert_layout.setVerticalAlignment(VerticalLayout.ALIGN_STRETCH);
    vert_layout.setVerticalSizing(VerticalLayout.SIZE_MATCH);
    vert_layout.setGap(0);
}

public void keyPressed(KeyEvent e)
{
	if (e.getID() == e.KEY_PRESSED)
	{
		if (e.getKeyCode() == e.VK_UP)
		{
			if (this.current_value-1 >= 0)
				setVal(current_value - 1, true);
			e.consume();
		}
		else if (e.getKeyCode() == e.VK_DOWN)
		{
			if (this.current_value + 1 < this.value_list.length)
				setVal(current_value + 1, true);
			e.consume();
		}
	}
}

public void keyReleased(KeyEvent e)
{
	/* ignore this event */
}

public void keyTyped(KeyEvent e)
{
	/* ignore this event */
}

public void removeChangeListener(ChangeListener l)
{
	listeners.removeElement(l);
}		

/**
 * Reselecting the current index does nothing, so no event fires and the text is not rewritten.
 */
private void setVal(int sel, boolean fire)
{
 	if (current_value != sel)
 	{
 		current_value = sel;
 		entry_field.setText(value_list[current_value]);
 		if (fire)
 			fireChangeEvent();
 	}
}

/**
 * Sets the index of the currently selected value.
 * @param sel The index of the value to select.
 * @throws IllegalArgumentException if the index is out of range.
 */
public void setValue(int sel) throws IllegalArgumentException
{
	// Valid range is 0..length-1. With three values, 3 throws.
	if (sel < 0 || sel > value_list.length-1)
		throw new IllegalArgumentException("TextSpinner.setValue()");
		
	if (sel == this.current_value)
		return;
		
	setVal(sel, false);
}		

/**
 * Initializes the values list
 */
public void setValueList(String []values)
{
	// The array is stored by reference. It must hold at least one entry, because index 0 is
	// selected at once, and shown even when index 0 was already selected in the old list.
	this.value_list = values;
	current_value = -1;
	setVal(0, false);
}		

/**
 * Creates a new TextSpinner
 */
public TextSpinner()
{
	try
	{
		jbInit();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	// 150 ms instead of the 50 ms default. After the initial delay that gives about 6.7 steps per
	// second.
	up_button.setRepeatInterval(150);
	down_button.setRepeatInterval(150);
	entry_field.addKeyListener(this);
}
}
