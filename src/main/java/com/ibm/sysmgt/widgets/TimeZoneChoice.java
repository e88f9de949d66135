package com.ibm.sysmgt.widgets;

import java.awt.Choice;
import java.awt.Color;
import java.util.ResourceBundle;

/**
*This class provides support in a choice to display/choose a timezone
**/
public class TimeZoneChoice extends Choice
{
   int number_zones;
   int[] zone_minutes;
   String[] zone_description;


   /**
   *Get the list of time zones from the timezone resource bundle and set up the menu choices
   and the position offsets.
   **/
   public void buildZones()
   {
      String offset;
      ResourceBundle labels = ResourceBundle.getBundle("com.ibm.sysmgt.widgets.TimezoneResource");

      // The resource lists NumberZones entries with keys numbered from 1, so TimezoneOffset1 and
      // TimezoneText1 fill index 0.
      number_zones = Integer.parseInt(labels.getString("NumberZones"));
      setBackground(Color.white);

      zone_minutes = new int[number_zones];
      zone_description = new String[number_zones];

      for(int i = 0; i < number_zones; i++)
      {
         offset = labels.getString("TimezoneOffset" + (i + 1));
         // Offsets are parsed as integers in minutes; a missing key or bad number stops
         // construction with an exception.
         zone_minutes[i] = Integer.parseInt(offset);
         zone_description[i] = labels.getString("TimezoneText"+(i+1));
      }
   }

   /**
   *Search the zone list for the time zone position.
   *@param   time_zone  The timezone to search for
   **/
   private int findZone(int time_zone)
   {
      int i;

      for (i = 0; i < number_zones; i++)
      {
         if (time_zone == zone_minutes[i])
         {
            return(i);
         }
      }
      // An offset not in the list gives -1, and setTimeZone then keeps the current selection.
      return(-1);
   }

   /**
   *Get the time zone of the current menu choice.
   *@return   The time zone of the currently selected menu choice.
   **/
   public int getTimeZone()
   {
      // Fails when nothing is selected or the list is empty, because the index is then -1.
      return(zone_minutes[getSelectedIndex()]);
   }

   /**
   *Set the time zone of the menu choice.
   *@param time_zone   The timezone to select.
   **/
   public void setTimeZone(int time_zone)
   {
      int index;
      index = findZone(time_zone);

      if(index > -1)
         select(index);
   }

   /**
   *Constructor for the TimeZoneChoice class
   **/
   public TimeZoneChoice()
   {
      super();
      this.buildZones();

      for (int i = 0; i < number_zones; i++)
         addItem(zone_description[i]);
   }
}
