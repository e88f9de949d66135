/*
 * Combines an IntEditor text field with up and down repeater buttons stacked beside it to edit a
 * bounded integer. Button clicks and the up and down arrow keys in the field step the value by one
 * through setVal, which checks this panel's own bounds before writing to the field. Change events
 * from the field, such as those after typed digits, are relayed to this panel's listeners, so they
 * hear of both typed and stepped changes. Both bounds need setting through setMinimum and
 * setMaximum, which also pass them to the field.
 */
package com.ibm.sysmgt.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IntegerSpinner extends JPanel implements ActionListener, ChangeListener, KeyListener {
    private BorderLayout borderLayout1 = new BorderLayout();
    public IntEditor entry_field;
    JPanel button_panel = new JPanel();
    RepeaterButton up_button = new RepeaterButton();
    RepeaterButton down_button = new RepeaterButton();
    VerticalLayout vert_layout = new VerticalLayout();
    Vector listeners = new Vector();
    int maxChars;
    /**
     * Both bounds start at zero, so until they are set, a step away from zero is still written to
     * the field but fires no change event.
     */
    private int min_value;
    private int max_value;

    public void addChangeListener(ChangeListener listener) {
        listeners.addElement(listener);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == up_button) {
            setVal(entry_field.getValue() + 1, true);
        } else if (e.getSource() == down_button) {
            setVal(entry_field.getValue() - 1, true);
        }
    }

    private void decrement() {
        setVal(entry_field.getValue() - 1, true);
    }

    private void fireChangeEvent() {
        ChangeEvent ce = new ChangeEvent(this);
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((ChangeListener) listeners.elementAt(i)).stateChanged(ce);
        }
    }

    public int getValue() {
        return entry_field.getValue();
    }

    private void increment() {
        setVal(entry_field.getValue() + 1, true);
    }

    public IntegerSpinner() {
        entry_field = new IntEditor();

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listening for key presses on the field lets the arrow keys step the value while the
        // field has focus.
        entry_field.addKeyListener(this);
        entry_field.addChangeListener(this);
    }

    void jbInit() throws Exception {
        try {
            // If an icon fails to load, a message is printed and the buttons are still added,
            // without icons.
            up_button.setIcon(IconLoader.createIcon(this, "uparrow.gif"));
            down_button.setIcon(IconLoader.createIcon(this, "downarrow.gif"));
        } catch (Exception z) {
            System.out.println("IntegerSpinner.jbInit() - Unable to load icons");
        }

        entry_field.setBackground(Color.white);
        up_button.setMargin(new Insets(0, 0, 0, 0));
        up_button.addActionListener(this);
        up_button.setFocusPainted(false);
        up_button.setFocusTraversable(false);
        down_button.setMargin(new Insets(0, 0, 0, 0));
        down_button.addActionListener(this);
        down_button.setFocusPainted(false);
        down_button.setFocusTraversable(false);
        setLayout(borderLayout1);
        add(entry_field, BorderLayout.CENTER);
        add(button_panel, BorderLayout.EAST);
        button_panel.setLayout(vert_layout);
        button_panel.add(up_button, null);
        button_panel.add(down_button, null);
        vert_layout.setHorizontalAlignment(VerticalLayout.ALIGN_STRETCH);
        vert_layout.setVerticalAlignment(VerticalLayout.ALIGN_STRETCH);
        vert_layout.setVerticalSizing(VerticalLayout.SIZE_MATCH);
        vert_layout.setGap(0);
    }

    public void keyPressed(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                setVal(entry_field.getValue() + 1, true);
                e.consume();
            } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                setVal(entry_field.getValue() - 1, true);
                e.consume();
            }

        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.removeElement(listener);
    }

    public void setMaximum(int maximum) {
        max_value = maximum;
        // The field clamps its current text to the new bound. A maximum from 28 to 31, or of 2020,
        // also switches the field to its day or year handling of typed digits and of focus loss.
        entry_field.setMaximum(maximum);
    }

    public void setMinimum(int minimum) {
        min_value = minimum;
        // The field's setMinimum parses the current text, so the field must hold a number when
        // this is called.
        entry_field.setMinimum(minimum);
    }

    /**
     * Out-of-range values are still passed to the field, which ignores them against its own
     * bounds, but they never fire an event, and an unchanged value does nothing. For example, with
     * bounds 0 to 10 and a value of 10, the up button asks for 11, so notify becomes false and the
     * field's setValue leaves 10 in place.
     */
    private void setVal(int value, boolean notify) {
        if (value > max_value || value < min_value) {
            notify = false;
        }
        if (entry_field.getValue() != value) {
            entry_field.setValue(value);
            if (notify) {
                fireChangeEvent();
            }
        }
    }

    public void setValue(int value) {
        setVal(value, false);
    }

    public void setEnabled(boolean enable) {
        entry_field.setEnabled(enable);
        up_button.setEnabled(enable);
        down_button.setEnabled(enable);
        super.setEnabled(enable);
    }

    public void stateChanged(ChangeEvent e) {
        fireChangeEvent();
    }

    public IntegerSpinner(int size) {
        maxChars = size;
        entry_field = new IntEditor(size);

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        entry_field.addKeyListener(this);
        entry_field.addChangeListener(this);
    }

}
