package com.ibm.sysmgt.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.Timer;

/**
	This button is identical in every way to JButtons, except
	that if the user holds down the button, it will fire
	repeated events until the button is released.

	The button fires an ActionEvent with an id of ActionEvent.ACTION_PERFORMED.
	The name of the button is passed as the action command of
	the event handed to the event listeners.
*/

public class RepeaterButton
	extends JButton
	implements ActionListener
{
	/**
	 * Fires every 50 ms while held, after a 500 ms initial delay, unless changed through the
	 * setters.
	 */
	Timer repeater;
	boolean traversable = true;

		public void actionPerformed(ActionEvent e)
		{
		fireActionPerformed(
			new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getName())
			);
		}

	public RepeaterButton()
	{
		super();
		init();
	}

	public RepeaterButton( Icon icon )
	{
		super(icon);
		init();
	}

	public RepeaterButton( String text )
	{
		super(text);
		init();
	}

	public RepeaterButton( String text, Icon icon )
	{
		super(text, icon);
		init();
	}

	private void init()
	{
		// The timer must exist before setInitialDelay() runs, because that call goes to the timer.
		// Every constructor calls init() for this reason.
		repeater = new Timer(50, this);
		setInitialDelay(500);
	}

	/**
		Returns whether or not the button will appear in the
		focus-traversal sequence (tab order).  Default is true.
	*/
	public boolean isFocusTraversable()
	{
		return traversable;
	}

	public void setInitialDelay(int delay)
	{
		repeater.setInitialDelay(delay);
	}

	public int getInitialDelay()
	{
		return repeater.getInitialDelay();
	}

	/**
		Sets whether or not this button will appear in the
		focus-traversal sequence (tab order).  Default is true.
	*/

	public void setFocusTraversable(boolean traversable)
	{
		this.traversable = traversable;
	}

	/**
		Sets the rate (in milliseconds) at which the button fires
		events while the button is being pressed.  Default is
		50ms (20 times per second).
	*/
	public void setRepeatInterval(int interval)
	{
		repeater.setDelay(interval);
	}

	/**
		Returns the rate (in milliseconds) at which the button fires
		events while the button is being pressed.
	*/

	public int getRepeatInterval()
	{
		return repeater.getDelay();
	}

	/**
	 * Press and release are handled here and not passed to JButton. The model stays armed, so a
	 * release fires one event through it: a short click fires once, and a held button fires from
	 * the timer and once more on release.
	 */
	protected void processMouseEvent(MouseEvent evt)
	{
		if (evt.getID() == evt.MOUSE_CLICKED)
		{
			super.processMouseEvent(evt);
			return;
		}

		if (evt.getID() == evt.MOUSE_PRESSED)
		{
			model.setArmed(true);
			model.setPressed(true);
			this.repaint();
			repeater.start();
		}
		if (evt.getID() == evt.MOUSE_RELEASED)
		{
			model.setPressed(false);
			this.repaint();
			repeater.stop();
		}
	}
}
