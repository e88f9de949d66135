/*
 * Exercises the integer and text editors, the spinners, the time and zone choosers, the month
 * choice, the repeater button and VerticalLayout. Each component is added to a frame shown for the
 * test, then driven with real key, mouse and focus events. State is read through Gui.call, and
 * ChangeListener or ActionListener calls are counted in changes. An uncaught exception on any
 * thread is caught by the default handler set in open. close rethrows it as a failure after
 * disposing the frame, so an error raised inside an event handler fails the test that caused it.
 */
package com.ibm.sysmgt.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EditorsTest {
    private JFrame frame;
    /**
     * Counts listener calls. JUnit makes a new instance per test, so each test starts at 0.
     */
    private final AtomicInteger changes = new AtomicInteger();
    /**
     * Set by the default uncaught-exception handler and checked in close.
     */
    private final AtomicReference<Throwable> thrown = new AtomicReference<>();

    @Before
    public void open() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.set(e));
        frame = Gui.frame();
    }

    @After
    public void close() throws Exception {
        Gui.dispose(frame);
        // The handler is reset before any rethrow, so later tests do not inherit it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (thrown.get() != null)
            throw new AssertionError("thrown on the event thread", thrown.get());
    }

    /** Adds the component to the shown frame. */
    private <T extends java.awt.Component> T show(T c) throws Exception {
        return Gui.call(() -> {
            frame.getContentPane().add(c);
            frame.validate();
            return c;
        });
    }

    private static String text(javax.swing.text.JTextComponent field) throws Exception {
        return Gui.call(field::getText);
    }

    private static void caret(javax.swing.text.JTextComponent field, int position) throws Exception {
        Gui.call(() -> {
            field.setCaretPosition(position);
            return null;
        });
    }

    /**
     * Calls each registered listener's focusLost directly with a synthetic event. The editor's
     * leave-field handling then runs without moving real focus.
     */
    private static void focusLost(java.awt.Component c) throws Exception {
        Gui.call(() -> {
            for (FocusListener listener : c.getFocusListeners())
                listener.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            return null;
        });
    }

    @Test(timeout = 30000)
    public void intEditorTypingRangeAndEvents() throws Exception {
        IntEditor editor = show(new IntEditor());
        AtomicInteger seen = new AtomicInteger();
        editor.addChangeListener(e -> {
            changes.incrementAndGet();
            seen.set(editor.getValue());
        });
        // The bounds are -50..50, so 99 lies outside them. The typing below starts with the caret
        // after the first character.
        Gui.call(() -> {
            editor.setMinimum(-50);
            editor.setMaximum(50);
            editor.setValue(7);
            editor.setValue(99);
            editor.setCaretPosition(1);
            return null;
        });
        Gui.type(editor, "x-3");
        // The x is dropped and the text ends as -73. The listener's last reading matches the text,
        // with two change events by now.
        assertEquals("-73", text(editor));
        assertEquals(-73, seen.get());
        assertEquals(2, changes.get());
        focusLost(editor);
        // Leaving clamps -73 up to the minimum -50, with one more change event.
        assertEquals(-50, editor.getValue());
        assertEquals(3, changes.get());

        Gui.call(() -> {
            editor.setMinimum(0);
            editor.setValue(5);
            editor.setCaretPosition(1);
            return null;
        });
        // With the minimum now 0, a minus sign is refused and 5 stays.
        Gui.type(editor, "-");
        assertEquals("5", text(editor));
    }

    @Test(timeout = 30000)
    public void intEditorClampsOnLeavingAndHoldsItsSize() throws Exception {
        // IntEditor(3) caps the text at three characters, so the fourth typed digit is refused.
        // Leaving clamps 765 to the maximum 500 and leaves 0 as it is.
        IntEditor editor = show(new IntEditor(3));
        Gui.call(() -> {
            editor.setMaximum(500);
            editor.setText("");
            return null;
        });
        Gui.type(editor, "7654");
        assertEquals("765", text(editor));
        focusLost(editor);
        assertEquals("500", text(editor));
        Gui.call(() -> {
            editor.setValue(0);
            return null;
        });
        focusLost(editor);
        assertEquals("0", text(editor));
    }

    @Test(timeout = 30000)
    public void intEditorMinusAndDigitsAtTheEdges() throws Exception {
        // An empty field ignores a lone minus, and a minus typed before -5 removes the sign.
        // Leading zeros are kept as typed. The default editor also takes an eleventh digit, beyond
        // the int range, while the text is being typed.
        IntEditor editor = show(new IntEditor());
        Gui.call(() -> {
            editor.setMinimum(-10);
            editor.setText("");
            return null;
        });
        Gui.type(editor, "-");
        assertEquals("", text(editor));
        Gui.call(() -> {
            editor.setText("-5");
            editor.setCaretPosition(0);
            return null;
        });
        Gui.type(editor, "-");
        assertEquals("5", text(editor));
        Gui.call(() -> {
            editor.setText("007");
            return null;
        });
        Gui.type(editor, "1");
        assertEquals("0071", text(editor));
        Gui.call(() -> {
            editor.setText("1234567890");
            return null;
        });
        Gui.type(editor, "1");
        assertEquals("12345678901", text(editor));
    }

    @Test(timeout = 30000)
    public void integerSpinnerStepsWithinBounds() throws Exception {
        // With bounds 0..2, a step past either end keeps the value and fires no change. From 1,
        // two ups give one change. Three down keys plus a down click give two more changes, ending
        // at 0.
        IntegerSpinner spinner = show(new IntegerSpinner());
        spinner.addChangeListener(e -> changes.incrementAndGet());
        Gui.call(() -> {
            spinner.setMinimum(0);
            spinner.setMaximum(2);
            spinner.setValue(1);
            return null;
        });
        Gui.click(spinner.up_button, null);
        assertEquals(2, spinner.getValue());
        Gui.click(spinner.up_button, null);
        assertEquals(2, spinner.getValue());
        assertEquals(1, changes.get());
        Gui.key(spinner.entry_field, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.key(spinner.entry_field, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.key(spinner.entry_field, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.click(spinner.down_button, null);
        assertEquals(0, spinner.getValue());
        assertEquals(3, changes.get());
    }

    @Test(timeout = 30000)
    public void textMonthAndTimezoneSpinners() throws Exception {
        TextSpinner spinner = show(new TextSpinner());
        spinner.addChangeListener(e -> changes.incrementAndGet());
        Gui.call(() -> {
            spinner.setValueList(new String[] { "low", "medium", "high" });
            return null;
        });
        // Down moves to the next entry: low to medium to high. Up then goes back to medium at
        // index 1, one change per step, three in all.
        Gui.click(spinner.down_button, null);
        Gui.key(spinner.entry_field, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        assertEquals("high", text(spinner.entry_field));
        Gui.key(spinner.entry_field, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        assertEquals(1, spinner.getSelectedIndex());
        assertEquals(3, changes.get());

        MonthSpinner months = show(new MonthSpinner());
        // The list must equal the month names from DateFormatSymbols, with the empty thirteenth
        // entry left out.
        String[] expected = Arrays.stream(new DateFormatSymbols().getMonths()).filter(m -> !m.isEmpty()).toArray(String[]::new);
        assertArrayEquals(expected, months.value_list);

        TimezoneSpinner zones = show(new TimezoneSpinner());
        // There is one entry per available zone ID, in the same order, shaped (GMT ±hh:mm) - name
        // (ID). New York must show -05:00, its standard offset.
        assertEquals(TimeZone.getAvailableIDs().length, zones.value_list.length);
        int newYork = Arrays.asList(TimeZone.getAvailableIDs()).indexOf("America/New_York");
        assertTrue(zones.value_list[newYork], zones.value_list[newYork].matches("\\(GMT -05:00\\) - .+ \\(America/New_York\\)"));
    }

    @Test(timeout = 30000)
    public void textSpinnerEndsAndValueRange() throws Exception {
        TextSpinner spinner = show(new TextSpinner());
        spinner.addChangeListener(e -> changes.incrementAndGet());
        Gui.call(() -> {
            spinner.setValueList(new String[] { "low", "high" });
            return null;
        });
        // Up at the first entry stays put, and a new list resets the field to its first entry.
        // setValue(1) then down at the last entry stays put too. None of this fires a change, and
        // an index outside 0..size-1 throws IllegalArgumentException.
        Gui.click(spinner.up_button, null);
        assertEquals(0, spinner.getSelectedIndex());
        Gui.call(() -> {
            spinner.setValueList(new String[] { "off", "on" });
            return null;
        });
        assertEquals("off", text(spinner.entry_field));
        Gui.call(() -> {
            spinner.setValue(1);
            return null;
        });
        Gui.click(spinner.down_button, null);
        assertEquals(1, spinner.getSelectedIndex());
        assertEquals(0, changes.get());
        for (int index : new int[] { -1, 2 }) {
            try {
                spinner.setValue(index);
                fail("setValue(" + index + ")");
            } catch (IllegalArgumentException expectedFailure) {
            }
        }
    }

    @Test(timeout = 30000)
    public void timeSpinnerTypingStepsAndAmPm() throws Exception {
        TimeSpinner spinner = show(new TimeSpinner());
        spinner.addChangeListener(e -> changes.incrementAndGet());
        TimeEditor editor = spinner.entry_field;
        Gui.call(() -> {
            spinner.setTimeElements(13, 5, 9);
            editor.setCaretPosition(0);
            return null;
        });
        // Hour 13 shows as a space-padded 1 PM in the 12-hour form. The caret position chooses the
        // field that keys and spinner buttons step: 0 is the hour, 4 is in the minutes.
        assertEquals(" 1:05:09 PM", text(editor));
        Gui.key(editor, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        assertEquals(" 2:05:09 PM", text(editor));
        caret(editor, 4);
        Gui.click(spinner.down_button, null);
        assertEquals(" 2:04:09 PM", text(editor));
        caret(editor, 3);
        // Typing 42 at the start of the minutes sets them to 42. The a switches PM to AM, turning
        // hour 14 into 2, for five changes in all.
        Gui.type(editor, "42a");
        assertArrayEquals(new int[] { 2, 42, 9 }, spinner.getTimeElements());
        assertEquals(5, changes.get());
    }

    @Test(timeout = 30000)
    public void timeEditorTwelveHourTypingAndStepping() throws Exception {
        TimeEditor editor = show(new TimeEditor());
        Gui.call(() -> {
            editor.setTimeElements(0, 0, 0);
            editor.setCaretPosition(0);
            return null;
        });
        // Hour 0 shows as 12 AM. A first hour digit of 3 is refused, while 0 then 9 gives 09.
        assertEquals("12:00:00 AM", text(editor));
        Gui.type(editor, "3");
        assertEquals("12:00:00 AM", text(editor));
        Gui.type(editor, "09");
        assertEquals("09:00:00 AM", text(editor));
        caret(editor, 0);
        Gui.key(editor, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.key(editor, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        // Two downs from 9 give 7.
        assertEquals(7, editor.getHours());
        caret(editor, 7);
        Gui.key(editor, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        // Stepping the seconds down from 0 wraps to 59 without borrowing from the minutes.
        assertArrayEquals(new int[] { 7, 0, 59 }, editor.getTimeElements());
        caret(editor, 10);
        Gui.key(editor, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        // Up on the AM/PM field makes it PM, so hour 7 becomes 19. Typing a returns it to 7.
        assertArrayEquals(new int[] { 19, 0, 59 }, editor.getTimeElements());
        Gui.type(editor, "a");
        assertArrayEquals(new int[] { 7, 0, 59 }, editor.getTimeElements());
    }

    @Test(timeout = 30000)
    public void timeEditorTwentyFourHourTypingAndStepping() throws Exception {
        // The editor takes its form from the default locale when constructed. German is set only
        // around construction, giving the 24-hour form, and the old default is restored in
        // finally.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        TimeEditor editor;
        try {
            editor = show(new TimeEditor());
        } finally {
            Locale.setDefault(locale);
        }
        Gui.call(() -> {
            editor.setTimeElements(0, 30, 0);
            editor.setCaretPosition(0);
            return null;
        });
        // Hour 0 shows space-padded with no AM/PM marker. Stepping down wraps to 23, a first digit
        // 3 is refused, and 19 can be typed in full.
        assertEquals(" 0:30:00", text(editor));
        Gui.key(editor, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        assertEquals("23:30:00", text(editor));
        caret(editor, 0);
        Gui.type(editor, "3");
        assertEquals("23:30:00", text(editor));
        Gui.type(editor, "19");
        assertArrayEquals(new int[] { 19, 30, 0 }, editor.getTimeElements());
    }

    @Test(timeout = 30000)
    public void timeEditorPanelCarriesTheZone() throws Exception {
        TimeEditorPanel panel = Gui.call(TimeEditorPanel::new);
        JPanel holder = show(new JPanel(null));
        Gui.call(() -> {
            holder.add(panel);
            panel.addChangeListener(e -> changes.incrementAndGet());
            // The fourth element is the zone offset in minutes. -300 selects (GMT -05:00) in the
            // TimeZoneChoice, which sits at x 130 or more, beside the time editor.
            panel.setTimeElements(13, 30, 15, -300);
            return null;
        });
        TimeZoneChoice zones = Gui.showing(TimeZoneChoice.class);
        assertEquals("(GMT -05:00)", zones.getSelectedItem());
        assertTrue(zones.getX() >= 130);
        assertArrayEquals(new int[] { 13, 30, 15, -300 }, panel.getTimeElements());

        Gui.call(() -> {
            // select changes the item, and the explicit ITEM_STATE_CHANGED event delivers it to
            // listeners. The result is one change and an offset of 60 for item 13.
            zones.select(13);
            zones.dispatchEvent(new ItemEvent(zones, ItemEvent.ITEM_STATE_CHANGED, zones.getSelectedItem(), ItemEvent.SELECTED));
            return null;
        });
        assertEquals(1, changes.get());
        assertEquals(60, panel.getTimeElements()[3]);
        TimeEditor editor = Gui.showing(TimeEditor.class);
        caret(editor, 0);
        // Stepping the hour in the inner editor also reaches the panel's listeners: 13 becomes 14
        // with a second change.
        Gui.key(editor, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        Gui.call(() -> null);
        assertEquals(2, changes.get());
        assertEquals(14, panel.getTimeElements()[0]);

        Gui.call(() -> {
            // Disabling the panel disables both its zone choice and its editor.
            panel.setEnabled(false);
            return null;
        });
        assertFalse(zones.isEnabled());
        assertFalse(editor.isEnabled());
    }

    @Test(timeout = 30000)
    public void runningTimeEditorTicksAndStops() throws Exception {
        RunningTimeEditor editor = show(new RunningTimeEditor());
        Gui.call(() -> {
            editor.setTimeElements(10, 0, 0);
            return null;
        });
        // Left running from 10:00:00, the editor reads 10:00:01 after 1.5 seconds. After stop, it
        // still reads 10:00:01 another 1.2 seconds later.
        Thread.sleep(1500);
        assertArrayEquals(new int[] { 10, 0, 1 }, Gui.call(editor::getTimeElements));
        Gui.call(() -> {
            editor.stop();
            return null;
        });
        Thread.sleep(1200);
        assertArrayEquals(new int[] { 10, 0, 1 }, Gui.call(editor::getTimeElements));
    }

    @Test(timeout = 30000)
    public void runningTimeEditorRollsOverMidnight() throws Exception {
        Gui.call(() -> {
            RunningTimeEditor editor = new RunningTimeEditor();
            editor.setTimeElements(23, 59, 59);
            // Calling actionPerformed(null) drives one tick directly, and 23:59:59 rolls over to
            // 00:00:00.
            editor.actionPerformed(null);
            editor.stop();
            assertArrayEquals(new int[] { 0, 0, 0 }, editor.getTimeElements());
            return null;
        });
    }

    @Test(timeout = 30000)
    public void timeZoneChoiceSelectsByOffset() throws Exception {
        TimeZoneChoice zones = show(new TimeZoneChoice());
        // The choice holds 25 entries. setTimeZone(300) selects (GMT +05:00). The later offset of
        // 17 matches no entry and leaves that selection in place.
        assertEquals(25, zones.getItemCount());
        Gui.call(() -> {
            zones.setTimeZone(330 - 30);
            zones.setTimeZone(17);
            return null;
        });
        assertEquals(300, zones.getTimeZone());
        assertEquals("(GMT +05:00)", zones.getSelectedItem());
    }

    @Test(timeout = 30000)
    public void monthChoiceListsMonthsAndFiresChanges() throws Exception {
        MonthChoice months = show(new MonthChoice("N/A"));
        months.addChangeListener(e -> changes.incrementAndGet());
        String[] names = new DateFormatSymbols().getMonths();
        // The choice lists twelve month names, then the given extra text as item 12. Selecting
        // fires change events, and setEditable(true) has no effect.
        assertEquals(13, months.getItemCount());
        assertEquals(names[11], months.getItemAt(11));
        assertEquals("N/A", months.getItemAt(12));
        Gui.call(() -> {
            months.setSelectedIndex(3);
            months.setEditable(true);
            return null;
        });
        assertTrue(changes.get() > 0);
        assertFalse(months.isEditable());
    }

    @Test(timeout = 30000)
    public void repeaterButtonRepeatsWhileHeld() throws Exception {
        RepeaterButton button = show(new RepeaterButton("Hold"));
        button.addActionListener(e -> changes.incrementAndGet());
        Gui.call(() -> {
            // The button is held with a 300 ms initial delay and 100 ms repeats. Nothing fires
            // within 200 ms. Release at about 700 ms expects about (700 - 300) / 100 = 4 events,
            // allowing 3 to 8 for timer jitter. None follow the release.
            button.setInitialDelay(300);
            button.setRepeatInterval(100);
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        Thread.sleep(200);
        assertEquals(0, changes.get());
        Thread.sleep(500);
        Gui.call(() -> {
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        int held = changes.get();
        assertTrue("events " + held, held >= 3 && held <= 8);
        Thread.sleep(300);
        assertEquals(held, changes.get());
    }

    @Test(timeout = 30000)
    public void verticalLayoutStacksWithGapAlignmentAndSizing() throws Exception {
        VerticalLayout layout = new VerticalLayout();
        layout.setGap(4);
        layout.setHorizontalAlignment(VerticalLayout.ALIGN_RIGHT);
        layout.setVerticalAlignment(VerticalLayout.ALIGN_TOP);
        layout.setVerticalSizing(VerticalLayout.SIZE_PREFERRED);
        layout.setHorizontalSizing(VerticalLayout.SIZE_PREFERRED);
        JPanel panel = new JPanel(layout);
        JPanel small = new JPanel();
        small.setPreferredSize(new Dimension(30, 10));
        JPanel large = new JPanel();
        large.setPreferredSize(new Dimension(50, 20));
        panel.add(small);
        panel.add(large);
        panel.setSize(100, 100);
        // Preferred size is the widest child (50) by the heights plus the gap: 10 + 4 + 20 = 34.
        // Aligned right and top in a 100 by 100 panel, small sits at x 100 - 30 = 70, y 0, and
        // large at x 50, y 10 + 4 = 14.
        assertEquals(new Dimension(50, 34), layout.preferredLayoutSize(panel));
        layout.layoutContainer(panel);
        assertEquals(new Rectangle(70, 0, 30, 10), small.getBounds());
        assertEquals(new Rectangle(50, 14, 50, 20), large.getBounds());

        layout.setHorizontalAlignment(VerticalLayout.ALIGN_STRETCH);
        layout.setVerticalSizing(VerticalLayout.SIZE_MATCH);
        // Stretching gives every child the full width of 100. SIZE_MATCH gives both children the
        // larger height, 20, so large starts at 20 + 4 = 24.
        layout.layoutContainer(panel);
        assertEquals(new Rectangle(0, 24, 100, 20), large.getBounds());
    }
}
