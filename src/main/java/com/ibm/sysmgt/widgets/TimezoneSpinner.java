/*
 * Builds a spinner of time zone labels from the platform's zone IDs. buildZones walks
 * TimeZone.getAvailableIDs and turns each zone's raw offset and localized long name into a label.
 * It appends the TimeZone and its label to two parallel vectors at the same index. The constructor
 * calls buildZones first and then hands the labels, in the same order, to TextSpinner through
 * setValueList.
 */
package com.ibm.sysmgt.widgets;

import java.text.DateFormatSymbols;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
*This class is a spinner-type widget that allows the user to select a time zone.
**/
public class TimezoneSpinner extends TextSpinner
{
    /**
     * Element i here is the zone whose label is element i of descriptors.
     */
    Vector timezones = new Vector();
    Vector        descriptors = new Vector();


    /**
     * Each call appends to both vectors, so a second call would list every zone twice.
     */
    public void buildZones()
    {
        DateFormatSymbols symbols = new DateFormatSymbols();
        Hashtable translations = new Hashtable();
        String[][] zone_strings = symbols.getZoneStrings();
        for ( int i = 0, count = zone_strings.length; i < count ; i++ )
        {
            String[] temp_string = zone_strings[i];
            // Keeps the first long standard name seen for an ID; later rows with the same ID are
            // ignored.
            if (translations.get(temp_string[0]) == null )
                translations.put(temp_string[0], temp_string[1]);
        }

        String[] timezone_ids = TimeZone.getAvailableIDs();
        for ( int i = 0, count = timezone_ids.length; i < count ; i++ )
        {
            String zone;
            String        time;
            TimeZone    current_zone = TimeZone.getTimeZone(timezone_ids[i]);
            // Integer division truncates toward zero: an offset of 19800000 ms (5.5 hours) gives
            // 5, and the label reads +05:00.
            int         hours_offset = current_zone.getRawOffset() / 3600000;

            if ( hours_offset > 0 )
                time = "+";
            else
                time = "-";

            // Pads single-digit hours to two digits, so 9 becomes 09.
            if ( Math.abs(hours_offset) < 10 )
                time+="0";

            zone = (String)translations.get(timezone_ids[i]);
            // An ID with no localized name falls back to the bare ID.
            if ( zone != null )
                    zone = "(GMT " + time + Math.abs(hours_offset) + ":00) - " + zone + " (" + timezone_ids[i] + ")";
            else
                zone = "(GMT " + time + Math.abs(hours_offset) + ":00) - " + timezone_ids[i];

            timezones.addElement(current_zone);
            descriptors.addElement(zone);
            System.out.println(zone);
        }
    }

    /**
    *Construct the TimezoneSpinner.
    **/
    public TimezoneSpinner()
    {
        buildZones();

        String value_list[] = new String[descriptors.size()];
        descriptors.copyInto(value_list);

        setValueList(value_list);
    }

    /**
    *Trim any null or empty entries from the list.
    *@param     list    The list to trim
    *@return    The trimmed list
    **/
    private String[] trimList(String[] list)
    {
        int trimmed_count = 0;
        int count = list.length;

        // The first pass counts the kept entries so the result array is sized exactly; the second
        // pass copies them in their original order.
        for ( int i = 0; i < count; i++ )
        {
            if ( list[i] != null && !list[i].equals(""))
                trimmed_count++;
        }

        String temp_list[] = list;
        list = new String[trimmed_count];

        int trimmed_index = 0;
        for ( int i = 0; i < count; i++ )
        {
            if ( temp_list[i] != null && !temp_list[i].equals(""))
            {
                list[trimmed_index] = temp_list[i];
                trimmed_index++;
            }
        }

        return ( list );
    }
}
