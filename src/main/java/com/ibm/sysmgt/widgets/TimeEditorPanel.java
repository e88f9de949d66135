package com.ibm.sysmgt.widgets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*This class provides support in a container to edit time.
*It contains a TimeSpinner with a TimeZoneChoice beside it.
**/
public class TimeEditorPanel extends JPanel implements ChangeListener,
     ItemListener
{
   private TimeSpinner time_spinner;
   private TimeZoneChoice zone_choice;
   private Vector listeners = new Vector();

   /**
   *Add a ChangeListener to the component
   *@param    listener    The listener to add
   **/
   public void addChangeListener(ChangeListener listener)
   {
      listeners.addElement(listener);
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
   *Elements are returned in a four element array - 0 = hours, 1 = minutes, 2 = seconds
*3 = time zone
   *@return    values   An array containing the time elements for the current time.
   **/
   public int[] getTimeElements()
   {
      // The layout is hours (0..23), minutes and seconds from the spinner, then the selected time
      // zone.
      int values[] = new int[4];
      int times[] = time_spinner.getTimeElements();

      values[0] = times[0];
      values[1] = times[1];
      values[2] = times[2];
      values[3] = zone_choice.getTimeZone();

      return(values);
   }

    /**
*Delegate item events to the ChangeEvent logic.
*@param     aEvent       Event to process
*/
    public void itemStateChanged(ItemEvent aEvent)
    {
   // Item changes are passed on as change events, so listeners get one kind of notification from
   // either source.
   fireChangeEvent();
    }

   /**
   *Remove a ChangeListener from the component
   *@param    listener    The listener to remove
   **/
   public void removeChangeListener(ChangeListener listener)
   {
      listeners.removeElement(listener);
   }

   /**
   *Sets the values and time zone for the current time.
   *@param hours      A number between 0 and 23
   *@param minutes    A number between 0 and 59
   *@param seconds    A number between 0 and 59
   *@param time_zone  The time zone being represented by these parameter
   **/
   public void setTimeElements(int hours, int minutes, int seconds, int time_zone)
   {
      // An offset that the zone choice does not list keeps its selection.
      time_spinner.setTimeElements(hours, minutes, seconds);
      zone_choice.setTimeZone(time_zone);
   }

   /**
    *Set Enabled.
    *@param aState	Boolean indicating Enabled state
    */
    public void setEnabled(boolean aState)
    {
   time_spinner.setEnabled(aState);
   zone_choice.setEnabled(aState);

   super.setEnabled(aState);
    }

   /**
   *Process any state change events
   *@param event   The event to process
   **/
   public void stateChanged(ChangeEvent event)
   {
      fireChangeEvent();
   }

   /**
   *Constructor - create a new TimeEditorPanel
   **/
   public TimeEditorPanel()
   {
      super();
      // A null layout means the spinner and the zone choice keep the fixed bounds set below.
      setLayout(null);

      setSize(370,25);

      time_spinner = new TimeSpinner();
      time_spinner.setLocation(0,0);
      time_spinner.setSize(130,25);
      add(time_spinner);

      zone_choice = new TimeZoneChoice();
      zone_choice.setBounds(135,0,235,25);
      add(zone_choice);
      zone_choice.addItemListener(this);

      // Spinner changes are passed on, so listeners of this panel see every edit as coming from
      // the panel.
      time_spinner.addChangeListener(this);
   }
}
