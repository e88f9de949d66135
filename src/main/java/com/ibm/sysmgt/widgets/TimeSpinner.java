package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TimeSpinner extends JPanel implements ActionListener, ChangeListener
{
    private BorderLayout borderLayout1 = new BorderLayout();
    TimeEditor entry_field = new TimeEditor();
    JPanel button_panel = new JPanel();
    RepeaterButton up_button = new RepeaterButton();
    RepeaterButton down_button = new RepeaterButton();
    VerticalLayout vert_layout = new VerticalLayout();
    Vector listeners = new Vector();

    /**
    *Add a ChangeListener to the component
    *@param listener the ChangeListener to add
    **/
    public void addChangeListener(ChangeListener listener)
    {
        listeners.addElement(listener);
    }

    /**
    * Invoked when an action occurs.
    **/
    public void actionPerformed(ActionEvent e)
    {
        // An IllegalArgumentException raised while stepping is swallowed, and in that case no
        // change event is fired.
        try
        {
            if ( e.getSource() == up_button )
            {
                increment();
                fireChangeEvent();
            }
            else if ( e.getSource() == down_button )
            {
                decrement();
                fireChangeEvent();
            }
        }
        catch ( IllegalArgumentException eex )
        {
        }
    }

    /**
    *Decrement the time in the entry field input portion of the component.
    **/
    private void decrement()
    {
        entry_field.decrement();
    }

    /**
    *Fire the ChangeEvent
    **/
    private void fireChangeEvent()
    {
        ChangeEvent event = new ChangeEvent(this);
        int size = listeners.size();

        for (int i = 0; i < size; i++)
        {
            ChangeListener listener = (ChangeListener)(listeners.elementAt(i));
            listener.stateChanged(event);
        }
    }

    /**
    *Get the time elements for the current time.
    *Elements are returned in a three element array - 0 = hours, 1 = minutes, 2 = seconds
    *@return    values   An array containing the time elements for the current time.
    **/
    public int[] getTimeElements()
    {
        return entry_field.getTimeElements();
    }

    /**
    *Increment the time in the entry field input portion of the component.
    **/
    private void increment()
    {
        entry_field.increment();
    }

    void jbInit() throws Exception
    {
        try
        {
    // Any failure only loses the arrow images and the buttons still work.
    up_button.setIcon(IconLoader.createIcon(this, "uparrow.gif"));
    down_button.setIcon(IconLoader.createIcon(this, "downarrow.gif"));
        }
        catch (Exception eicon)
        {
    System.out.println("IntegerSpinner.jbInit() - Unable to load icons");
        }

        entry_field.setBackground(Color.white);
        // Edits typed in the field come back through stateChanged and are passed on to this
        // spinner's own listeners.
        entry_field.addChangeListener(this);
        up_button.setMargin(new Insets(0, 0, 0, 0));
        up_button.addActionListener(this);
        up_button.setFocusPainted(false);
        // The arrow buttons stay out of the focus order so focus and caret remain in the text
        // field, which chooses the field each step changes.
        up_button.setFocusTraversable(false);
        down_button.setMargin(new Insets(0, 0, 0, 0));
        down_button.addActionListener(this);
        down_button.setFocusPainted(false);
        down_button.setFocusTraversable(false);
        this.setLayout(borderLayout1);
        this.add(entry_field, BorderLayout.CENTER);
        this.add(button_panel, BorderLayout.EAST);
        button_panel.setLayout(vert_layout);
        button_panel.add(up_button, null);
        button_panel.add(down_button, null);
        vert_layout.setHorizontalAlignment(VerticalLayout.ALIGN_STRETCH);
        vert_layout.setVerticalAlignment(VerticalLayout.ALIGN_STRETCH);
        vert_layout.setVerticalSizing(VerticalLayout.SIZE_MATCH);
        vert_layout.setGap(0);
    }

    /**
    *Remove a ChangeListener from the component
    *@param listener the ChangeListener to remove
    **/
    public void removeChangeListener(ChangeListener listener)
    {
        listeners.removeElement(listener);
    }

    /**
    *Set the time elements.
    *@param     hours      The hours value to set.
    *@param     minutes    The minutes value to set.
    *@param     seconds    The seconds value to set.
    **/
    public void setTimeElements(int hours, int minutes, int seconds)
    {
        entry_field.setTimeElements(hours, minutes, seconds);
    }

    /**
     * Passes the field's change on with this spinner as the source.
     */
    public void stateChanged(ChangeEvent e)
    {
   fireChangeEvent();
    }

   /**
    *Set Enabled.
    *@param aState	Boolean indicating Enabled state
    */
    public void setEnabled(boolean aState)
    {
   entry_field.setEnabled(aState);
   up_button.setEnabled(aState);
   down_button.setEnabled(aState);
   super.setEnabled(aState);
    }

    public TimeSpinner()
    {
        super();

        try
        {
            // A failure while building the layout is printed and the spinner is still created,
            // possibly incomplete.
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

 // While held down, the buttons repeat their action every 150 ms.
 up_button.setRepeatInterval(150);
 down_button.setRepeatInterval(150);
    }
}
