package com.ibm.sysmgt.widgets;

import java.awt.event.KeyEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*This class provides support for editing time.
*It allows editing in two formats - 24 hour format and 12 hour format.
**/
public class TimeEditor extends JTextField
{
    /**
     * Holds the text being assembled by setTimeElements, kept apart from edit_buffer so a full
     * rebuild never shares a buffer with the single-field setters.
     */
    private StringBuffer update_buffer = new StringBuffer(20);
    /**
     * Scratch copy of the field text that the getters, setters and key handlers each clear and
     * refill before use; its contents do not survive between calls.
     */
    private StringBuffer edit_buffer = new StringBuffer(20);
    private Vector listeners = new Vector();
    private String[] am_pm;
    private Date current_date = new Date();
    /**
     * One of CLOCK_24_HOUR or CLOCK_12_HOUR, chosen from the locale resource in
     * setDefaultClockType.
     */
    private int clock_type;
    /**
    *Flag to indicate that 24 hour clocks should be used.
    **/
    public static final int CLOCK_24_HOUR = 1;
    /**
    *Flag to indicate that 12 hour clocks should be used.
    **/
    public static final int CLOCK_12_HOUR = 2;

    /**
    *Add a ChangeListener to the component
    *@param listener the ChangeListener to add
    **/
    public void addChangeListener(ChangeListener listener)
    {
        listeners.addElement(listener);
    }

    /**
    *Toggle the AM/PM indicator for a time.
    **/
    private void changeAmPm()
    {
        if (getAmPm() == Calendar.AM)
            setAmPm(Calendar.PM);
        else
            setAmPm(Calendar.AM);
    }

    /**
    *Decrement the time.
    **/
    public void decrement()
    {
        // The text layout is "HH:MM:SS" plus " AM/PM" in 12 hour mode, so caret 0-2 selects hours,
        // 3-5 minutes, 6-8 seconds and anything past that the AM/PM marker.
        switch (getCaretPosition())
        {
            case 0:
            case 1:
            case 2:
                decrementHours();
                break;
            case 3:
            case 4:
            case 5:
                decrementMinutes();
                break;
            case 6:
            case 7:
            case 8:
                decrementSeconds();
                break;
            default:
                // Anywhere past the seconds, stepping down flips AM/PM the same way stepping up
                // does; in 24 hour mode setAmPm ignores the request.
                if (getAmPm() == Calendar.AM)
                    setAmPm(Calendar.PM);
                else
                    setAmPm(Calendar.AM);
                break;
        }
    }

    /**
    *Decrement the hours field of the current time.
    **/
    private void decrementHours()
    {
        int value = getHours();

        if (clock_type == CLOCK_12_HOUR)
        {
        // A 12 hour clock runs 1..12, so stepping below 1 wraps to 12 rather than 0.
        if (value == 1)
            value = 12;
        else
            value--;
        }
        else
        {
            // A 24 hour clock runs 0..23, so stepping below 0 wraps to 23.
            if (value == 0)
                value = 23;
            else
                value--;
        }
        setHours(value);
    }

    /**
    *Decrement the minutes field of the current time.
    **/
    private void decrementMinutes()
    {
        int value = getMinutes();

        if (value == 0)
            value = 59;
        else
            value--;

        setMinutes(value);
    }

    /**
    *Decrement the seconds field of the current time.
    **/
    private void decrementSeconds()
    {
        int value = getSeconds();

        if (value == 0)
            value = 59;
        else
            value--;

        setSeconds(value);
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
    *Get the AM/PM value.
    *@return    value   The AM/PM value of the current time, one of:
    *                   Calendar.AM, or Calendar.PM
    **/
    public int getAmPm()
    {
        try
        {
            edit_buffer.setLength(0);
            edit_buffer.append(getText());

            // The marker starts at index 9, after "HH:MM:SS ", and anything other than the first
            // locale string counts as PM.
            if (edit_buffer.toString().substring(9).equals(am_pm[0]))
                return Calendar.AM;
            else
                return Calendar.PM;
        }
        catch (Exception e)
        {
            System.out.println("getAmPm() threw an exception!!!! - "+e);
        }

        // Text too short for a marker, for instance in 24 hour mode, falls back to AM.
        return Calendar.AM;
    }

    /**
    *Get the hours for the current time.
    *@return    hours   The hours for the current time.
    **/
    public int getHours()
    {
        try
        {
            // Hours are right aligned with a leading space (" 9"), hence the trim before parsing.
            return Integer.parseInt(getText().substring(0, 2).trim());
        }
        catch (Exception e)
        {
        }

        // Unparsable text, such as the blank initial "  :  :  ", reads as 1, which is also the
        // result of the minutes and seconds getters.
        return 1;
    }

    /**
    *Get the 24 hours for the current time.
    *@return    hours   The hours for the current time on a 24 hour clock.
    **/
    public int get24Hours()
    {
        try
        {
            int hours = Integer.parseInt(getText().substring(0, 2).trim());

            // A 24 hour clock already holds the 24 hour value
            if (clock_type == CLOCK_24_HOUR)
                return hours;

            // 12 PM stays 12 and 12 AM becomes 0; for example 3 PM gives 15 and 12 AM gives 0.
            if (getAmPm() == Calendar.PM)
            {
                if (hours != 12)
                    hours += 12;
            }
            else
            {
                if (hours == 12)
                    hours = 0;
            }

            return hours;
        }
        catch (Exception e)
        {
        }

        return 1;
    }

    /**
    *Get the minutes for the current time.
    *@return    minutes The minutes for the current time.
    **/
    public int getMinutes()
    {
        try
        {
            return Integer.parseInt(getText().substring(3, 5).trim());
        }
        catch (Exception e)
        {
        }

        return 1;
    }

    /**
    *Get the seconds for the current time.
    *@return    seconds The seconds for the current time.
    **/
    public int getSeconds()
    {
        try
        {
            return Integer.parseInt(getText().substring(6, 8).trim());
        }
        catch (Exception e)
        {
        }

        return 1;
    }

    /**
    *Get the time elements for the current time.
    *Elements are returned in a three element array - 0 = hours, 1 = minutes, 2 = seconds
    *@return    times   An array containing the time elements for the current time.
    **/
    public int[] getTimeElements()
    {
        int times[] = new int[3];

        times[0] = getHours();
        // The hours are converted to 0..23 the same way get24Hours does, so callers always receive
        // 24 hour values whichever clock is shown.
        if (clock_type == CLOCK_12_HOUR)
        {
            if (getAmPm() == Calendar.AM)
            {
                if (times[0] == 12)
                    times[0] = 0;
            }
            else
            {
                if (times[0] < 12)
                    times[0] += 12;
            }
        }
        times[1] = getMinutes();
        times[2] = getSeconds();

        return times;
    }

    /**
    *Increment the time.
    **/
    public void increment()
    {
        switch (getCaretPosition())
        {
            case 0:
            case 1:
            case 2:
                incrementHours();
                break;
            case 3:
            case 4:
            case 5:
                incrementMinutes();
                break;
            case 6:
            case 7:
            case 8:
                incrementSeconds();
                break;
            default:
                // Past the seconds, stepping up and stepping down both just toggle the marker.
                if (getAmPm() == Calendar.AM)
                    setAmPm(Calendar.PM);
                else
                    setAmPm(Calendar.AM);
                break;
        }
    }

    /**
    *Increment the hours field of the current time.
    **/
    private void incrementHours()
    {
        int value = getHours();

        if (clock_type == CLOCK_12_HOUR)
        {
            if (value == 12)
                value = 1;
            else
                value++;
        }
        else
        {
            if (value == 23)
                value = 0;
            else
                value++;
        }
        setHours(value);
    }

    /**
    *Increment the minutes field of the current time.
    **/
    private void incrementMinutes()
    {
        int value = getMinutes();

        if (value == 59)
            value = 0;
        else
            value++;

        setMinutes(value);
    }

    /**
    *Increment the seconds field of the current time.
    **/
    private void incrementSeconds()
    {
        int value = getSeconds();

        if (value == 59)
            value = 0;
        else
            value++;

        setSeconds(value);
    }

    /**
    *Process event from component.
    *@param  event   The event to process
    **/
    protected void processComponentKeyEvent(KeyEvent event)
    {
        if (event.getID() == KeyEvent.KEY_PRESSED)
        {
            // Arrow, delete and backspace keys have no printable character: the arrows carry
            // CHAR_UNDEFINED and the other two control characters.
            if (Character.isISOControl(event.getKeyChar()) || (event.getKeyChar() == KeyEvent.CHAR_UNDEFINED))
            {
                if (event.getKeyCode() == KeyEvent.VK_UP)
                {
                    increment();
                    event.consume();
                    fireChangeEvent();
                }
                else if (event.getKeyCode() == KeyEvent.VK_DOWN)
                {
                    decrement();
                    event.consume();
                    fireChangeEvent();
                }
                else if ((event.getKeyCode() == KeyEvent.VK_DELETE) || (event.getKeyCode() == KeyEvent.VK_BACK_SPACE))
                {
                    // Delete and backspace are swallowed so the fixed width layout cannot lose
                    // characters.
                    event.consume();
                }
            }
        }
        else if (event.getID() == KeyEvent.KEY_TYPED)
        {
            char key = event.getKeyChar();

            if (Character.isDigit(key) == true)
            {
                processDigit(key);
            }
            else
            {
                processCharacter(key);
            }
            // Every typed key is consumed, so the base text field never inserts characters and all
            // edits go through processDigit and processCharacter.
            event.consume();
        }

        // Consumed events skip the superclass so the default editing is not applied on top of this
        // handling.
        if(event.isConsumed() == true)
            return;

        super.processComponentKeyEvent(event);
    }

    /**
    *Process non-digit characters.
    *@param  character   The non-digit to process
    **/
    private void processCharacter(char character)
    {
        String text = getText();

        if ((character == 'a') || (character ==  'A'))
        {
            if (getAmPm() == Calendar.PM)
            {
                setAmPm(Calendar.AM);
                fireChangeEvent();
                return;
            }
        }
        else if ((character == 'p') || (character ==  'P'))
        {
            if (getAmPm() == Calendar.AM)
            {
                setAmPm(Calendar.PM);
                fireChangeEvent();
                return;
            }
        }
        else if (character == ' ')
        {
            int caret_pos = getCaretPosition();

            // A space is only accepted at the first digit of a field; in the hours it blanks the
            // tens digit, and in minutes or seconds it writes '0'.
            if ((caret_pos != 0) && (caret_pos != 3) && (caret_pos != 6))
                return;

            edit_buffer.setLength(0);
            edit_buffer.append(text);

            if (caret_pos == 0)
                edit_buffer.setCharAt(caret_pos, character);
            else
                edit_buffer.setCharAt(caret_pos, '0');

            caret_pos++;
            updateValue(edit_buffer.toString(), caret_pos);
            fireChangeEvent();
        }
    }

    /**
    *Process digit (0 - 9) characters.
    *@param  character   The digit to process
    **/
    private void processDigit(char character)
    {
        int current_caret_pos;

        // With a selection, typing starts at its left edge, so a digit overwrites the start of the
        // selected field.
        if (getSelectionStart() != getSelectionEnd())
            current_caret_pos = getSelectionStart();
        else
            current_caret_pos = getCaretPosition();

        String text = getText();

        edit_buffer.setLength(0);
        edit_buffer.append(text);

        switch (current_caret_pos)
        {
            case 0:
                if (clock_type == CLOCK_12_HOUR)
                {
                    // In 12 hour mode the hours tens digit may only be 0 or 1.
                    if ((character != '0') && (character != '1'))
                        return;

                    // Units 1 or 2 are kept. After a 1 other units are reset to 0 so the result is
                    // 10, 11 or 12 and not something like 19; after a 0 units 3 to 9 are kept and
                    // units of 0 become 1, so the hour cannot read 00.
                    if ((edit_buffer.charAt(1) == '1') || (edit_buffer.charAt(1) == '2'))
                    {
                        edit_buffer.setCharAt(0, character);
                        current_caret_pos++;
                    }
                    else
                    {
                        edit_buffer.setCharAt(0, character);
                        if (character == '1')
                            edit_buffer.setCharAt(1, '0');
                        else if (edit_buffer.charAt(1) == '0')
                            edit_buffer.setCharAt(1, '1');
                        current_caret_pos++;
                    }
                }
                else
                {
                    if ((character != '0') && (character != '1') && (character != '2'))
                        return;

                    // A tens digit of 2 with units 4 to 9 would exceed 23, so the units are reset
                    // to 0.
                    if ((character == '2') && ((edit_buffer.charAt(1) == '4') || (edit_buffer.charAt(1) == '5') ||
                         (edit_buffer.charAt(1) == '6') || (edit_buffer.charAt(1) == '7') || (edit_buffer.charAt(1) == '8') ||
                         (edit_buffer.charAt(1) == '9')))
                    {
                        edit_buffer.setCharAt(0, character);
                        edit_buffer.setCharAt(1, '0');
                        current_caret_pos++;
                    }
                    else
                    {
                        edit_buffer.setCharAt(0, character);
                        current_caret_pos++;
                    }
                }
                break;
            case 1:
                if (clock_type == CLOCK_12_HOUR)
                {
                    // With a tens digit of 1 only 10..12 are allowed; after 0 or a space a unit of
                    // 0 is refused so the hour cannot read 00.
                    if (edit_buffer.charAt(0) == '1')
                    {
                        if ((character == '0') || (character == '1') || (character == '2'))
                        {
                            edit_buffer.setCharAt(1, character);
                            // Advancing by 2 skips the ':' separator and lands on the minutes tens
                            // digit.
                            current_caret_pos += 2;
                        }
                    }
                    else
                    {
                        if (character != '0')
                        {
                            edit_buffer.setCharAt(1, character);
                            current_caret_pos += 2;
                        }
                    }
                }
                else
                {
                    if (edit_buffer.charAt(0) == '2')
                    {
                        if ((character == '0') || (character == '1') || (character == '2') || (character == '3'))
                        {
                            edit_buffer.setCharAt(1, character);
                            current_caret_pos += 2;
                        }
                    }
                    else
                    {
                        // A tens digit of 0 or 1 allows any unit digit.
                        edit_buffer.setCharAt(1, character);
                        current_caret_pos += 2;
                    }
                }
                break;
            case 2:
                // Positions 2 and 5 are the colons; typing there only steps the caret past them.
                current_caret_pos++;
                break;
            case 3:
                // Tens digits of minutes and seconds are limited to 0..5, which caps both at 59.
                if (character < '0' || character > '5')
                    return;
                edit_buffer.setCharAt(current_caret_pos, character);
                current_caret_pos++;
                break;
            case 4:
                edit_buffer.setCharAt(current_caret_pos, character);
                current_caret_pos += 2;
                break;
            case 5:
                current_caret_pos++;
                break;
            case 6:
                if (character < '0' || character > '5')
                    return;
                edit_buffer.setCharAt(current_caret_pos, character);
                current_caret_pos++;
                break;
            case 7:
                edit_buffer.setCharAt(current_caret_pos, character);
                current_caret_pos++;
                break;
            default:
                return;
        }
        updateValue(edit_buffer.toString(), current_caret_pos);
        fireChangeEvent();
    }

    /**
    *Remove a ChangeListener from the component
    *@param  listener   The ChangeListener to remove
    **/
    public void removeChangeListener(ChangeListener listener)
    {
        listeners.removeElement(listener);
    }

    /**
    *Set the AM/PM time element.
    *@param  value   The value to set, one of
    *       Calendar.AM, or Calendar.PM
    **/
    public void setAmPm(int value)
    {
        if (clock_type == CLOCK_24_HOUR)
            return;

        edit_buffer.setLength(0);
        edit_buffer.append(getText());

        // Set the AM/PM indicator
        edit_buffer.setLength(9);
        // Truncating to 9 characters before appending drops the old marker and keeps "HH:MM:SS ".
        edit_buffer.append(am_pm[value]);
        updateValue(edit_buffer.toString(), getCaretPosition());
    }

    /**
    *Set the hours time element.
    *@param  value  The hours value to set.
    **/
    public void setHours(int value)
    {
        String val = Integer.toString(value);

        // Hours are padded with a space and minutes and seconds with '0', matching the layout the
        // parsing getters expect.
        if (val.length() == 1)
            val = " " + val;

        edit_buffer.setLength(0);
        edit_buffer.append(getText());

        // Set the hours
        edit_buffer.setCharAt(0, val.charAt(0));
        edit_buffer.setCharAt(1, val.charAt(1));
        updateValue(edit_buffer.toString(), getCaretPosition());
    }

    /**
    *Set the minutes time element.
    *@param  value  The minutes value to set.
    **/
    public void setMinutes(int value)
    {
        String val = Integer.toString(value);

        if (val.length() == 1)
            val = "0" + val;

        edit_buffer.setLength(0);
        edit_buffer.append(getText());

        // Set the minutes
        edit_buffer.setCharAt(3, val.charAt(0));
        edit_buffer.setCharAt(4, val.charAt(1));
        updateValue(edit_buffer.toString(), getCaretPosition());
    }

    /**
    *Set the seconds time element.
    *@param  value  The seconds value to set.
    **/
    public void setSeconds(int value)
    {
        String val = Integer.toString(value);

        if (val.length() == 1)
            val = "0" + val;

        edit_buffer.setLength(0);
        edit_buffer.append(getText());

        // Set the seconds
        edit_buffer.setCharAt(6, val.charAt(0));
        edit_buffer.setCharAt(7, val.charAt(1));
        updateValue(edit_buffer.toString(), getCaretPosition());
    }

    /**
    *Set the time elements.
    *@param     hours      The hours value to set.
    *@param     minutes    The minutes value to set.
    *@param     seconds    The seconds value to set.
    **/
    public void setTimeElements(int hours, int minutes, int seconds)
    {
        int caret_pos;
        int am_pm_index;

        caret_pos = getCaretPosition();
        am_pm_index = Calendar.AM;

        if (clock_type == CLOCK_12_HOUR)
        {
            // The 24 hour input maps to 12 hour form: 0 becomes 12 AM, 12 stays 12 PM, and 13..23
            // become 1..11 PM.
            if (hours > 11)
                am_pm_index = Calendar.PM;
            else
                am_pm_index = Calendar.AM;

            if (hours > 12)
                hours -= 12;

            if (hours == 0)
                hours = 12;
        }

        update_buffer.setLength(0);

        if (hours < 10)
            update_buffer.append(" ");

        update_buffer.append(hours);        // Hours
        update_buffer.append(":");

        if (minutes < 10)
            update_buffer.append("0");

        update_buffer.append(minutes);      // Minutes
        update_buffer.append(":");

        if (seconds < 10)
            update_buffer.append("0");

        update_buffer.append(seconds);      // Seconds

        if (clock_type == CLOCK_12_HOUR)
        {
            update_buffer.append(" ");
            update_buffer.append(am_pm[am_pm_index]);
        }

        // The whole text is replaced, so the caret saved beforehand is put back.
        updateValue(update_buffer.toString(), caret_pos);    // reset the caret position to whatever it was before
    }

    /**
    *Constructor - create a new TimeEditor and set it to 24 or 12 hour time editing mode.
    **/
    public TimeEditor()
    {
        super();
        setColumns(11);
        // An empty template with the colons in place, so the caret positions used by the key
        // handlers line up before any time is set.
        setText("  :  :     ");
        // The index into this array is Calendar.AM (0) or Calendar.PM (1).
        am_pm = new DateFormatSymbols().getAmPmStrings();

        setDefaultClockType();
    }

    /**
    *Update the component value and caret position.
    *@param     value      The new time value.
    *@param     position    The new caret position.
    **/
    protected void updateValue(String value, int position)
    {
        setText(value);
        setCaretPosition(position);
    }

    /**
    *Set the default clock type for this locale.
    **/
    public void setDefaultClockType()
    {
        ResourceBundle labels = ResourceBundle.getBundle("com.ibm.sysmgt.widgets.DateTimeFormatResource");
        String time_format = labels.getString("TimeFormat");

        // A '2' anywhere in the locale's TimeFormat string selects 24 hour mode; any other format
        // gives 12 hour mode.
        if (time_format.indexOf('2') != -1)
            clock_type = CLOCK_24_HOUR;
        else
            clock_type = CLOCK_12_HOUR;
    }
}
