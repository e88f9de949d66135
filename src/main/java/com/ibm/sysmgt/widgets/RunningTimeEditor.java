package com.ibm.sysmgt.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.Timer;

public class RunningTimeEditor extends TimeEditor implements ActionListener
{
	/* Ticks once per second to advance the displayed time */
	javax.swing.Timer timer;

	Calendar calendar = Calendar.getInstance();

	public void actionPerformed(ActionEvent e)
	{
		// Elements are hours, minutes and seconds at indexes 0, 1 and 2. For example, 23:59:59
		// advances to 00:00:00.
		int[] elems = this.getTimeElements();
		elems[2]++;

		if (elems[2] == 60) /* seconds roll over into minutes */
		{
			elems[2] = 0;
			elems[1] += 1;
			if (elems[1] == 60) /* minutes roll over into hours */
			{
				elems[1] = 0;
				elems[0] += 1;
				if (elems[0] == 24)
					elems[0] = 0;
			}
		}
		setTimeElements(elems[0], elems[1], elems[2]);
	}

	public void setTimeElements(int hours, int minutes, int seconds)
	{
		super.setTimeElements(hours, minutes, seconds);
		// Every set restarts the one-second countdown, including the set made by each tick.
		start();
	}

	public void start()
	{
		if (timer == null)
		{
			timer = new javax.swing.Timer(1000, this);
			timer.setInitialDelay(1000);
		}
/* restart() will automatically start the timer even if it was dead previously */
		timer.restart();
	}

	public void stop()
	{
		if (timer != null)
			timer.stop();
	}

	protected void updateValue(String txt, int cursor_pos)
	{
		// Any text update stops the clock before the base class handles the new text.
		if (timer != null)
			timer.stop();
		super.updateValue(txt, cursor_pos);
	}
}
