/*
 * Drives each dialog through its real controls on a fresh frame per test. Gui.start opens the
 * dialog inside a FutureTask and Gui.showing finds the shown instance by class. Clicks, typed text
 * or keys then answer it, and answer waits at most ten seconds for the task's value. Tests check
 * results, modality (the task not finishing while the dialog waits), sizes, positions and removal
 * from the window after closing. They also check listener events, length limits and the null that
 * NlsDialogBuilder returns when nothing new is entered.
 */
package com.ibm.sysmgt.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DialogsTest {
    private JFrame frame;

    /**
     * Each test gets its own frame, and the frame is disposed afterwards even when the test fails.
     */
    @Before
    public void open() throws Exception {
        frame = Gui.frame();
    }

    @After
    public void close() throws Exception {
        Gui.dispose(frame);
    }

    private static <T> T answer(FutureTask<T> task) throws Exception {
        // A dialog that never closes makes get throw TimeoutException after ten seconds, failing
        // well before the 30-second test timeout.
        return task.get(10, TimeUnit.SECONDS);
    }

    /**
     * Opens a modal ConfirmDialog centred on the frame, presses the named button and returns what
     * getResult gave after setVisible(true) returned.
     */
    private int confirm(String button) throws Exception {
        FutureTask<Integer> task = Gui.start(() -> {
            ConfirmDialog dialog = new ConfirmDialog(frame, "Confirm", true, "Delete it?");
            dialog.center(frame);
            dialog.setVisible(true);
            return dialog.getResult();
        });
        ConfirmDialog dialog = Gui.showing(ConfirmDialog.class);
        // Before any answer, the result is -1 and the task is still running, so setVisible(true)
        // has not returned yet.
        assertEquals(-1, dialog.getResult());
        assertFalse(task.isDone());
        Gui.click(dialog, button);
        int result = answer(task);
        // After answering, the dialog keeps its 350 by 300 size and has no parent, so closing took
        // it off the window.
        assertEquals(new Dimension(350, 300), dialog.getSize());
        assertEquals(null, dialog.getParent());
        return result;
    }

    @Test(timeout = 30000)
    public void confirmDialogBlocksUntilYes() throws Exception {
        // Yes gives 1 and No gives 0.
        assertEquals(1, confirm("Yes"));
    }

    @Test(timeout = 30000)
    public void confirmDialogNo() throws Exception {
        assertEquals(0, confirm("No"));
    }

    @Test(timeout = 30000)
    public void longMessageDialogClose() throws Exception {
        FutureTask<LongMessageDialog> task = Gui.start(() -> new LongMessageDialog(frame, "Note", true, "Disk full"));
        LongMessageDialog dialog = Gui.showing(LongMessageDialog.class);
        // getResult reads false while the dialog is open and true once Close has been pressed.
        assertFalse(dialog.getResult());
        Gui.click(dialog, "Close");
        assertTrue(answer(task).getResult());
    }

    /**
     * Records every listener call in order, across all the dialogs a test opens.
     */
    private final List<String> radioEvents = new ArrayList<>();

    /**
     * Opens a RadioDialog with options a, b and c, with index 1 preselected. It then adds a
     * listener that logs cancel and accept calls. The listener is added only after the dialog
     * shows, so it sees just the answers given later.
     */
    private RadioDialog radio() throws Exception {
        Gui.start(() -> new RadioDialog(frame, "Pick", true, "Which one?", new String[] { "a", "b", "c" }, 1));
        RadioDialog dialog = Gui.showing(RadioDialog.class);
        Gui.call(() -> {
            dialog.addRadioDialogListener(new RadioDialogListener() {
                public void dialogCancelled(RadioDialog md) {
                    radioEvents.add("cancelled");
                }

                public void dialogAccepted(RadioDialog md, int i) {
                    radioEvents.add("accepted " + i);
                }
            });
            return null;
        });
        assertTrue(dialog.getWidth() > 0 && dialog.getHeight() > 0);
        return dialog;
    }

    @Test(timeout = 30000)
    public void radioDialogOk() throws Exception {
        RadioDialog dialog = radio();
        // options[1] is b, the preselected option. Choosing c and pressing Ok reports index 2 to
        // the listener, stores 2 as the result and hides the dialog.
        assertTrue(Gui.call(() -> dialog.options[1].isSelected()));
        Gui.click(dialog, "c");
        Gui.click(dialog, "Ok");
        assertEquals(List.of("accepted 2"), radioEvents);
        assertEquals(2, dialog.getResult());
        assertFalse(dialog.isVisible());
    }

    @Test(timeout = 30000)
    public void radioDialogCancelAndCloseBox() throws Exception {
        RadioDialog dialog = radio();
        // Cancel on the first dialog and the close box on a second, through doDefaultCloseAction,
        // each send one dialogCancelled. The result stays -1 and the closed dialog has no parent.
        Gui.click(dialog, "Cancel");
        dialog = radio();
        // dialog is reassigned above, so a final copy is needed for the lambda to capture it.
        RadioDialog closing = dialog;
        Gui.call(() -> {
            closing.doDefaultCloseAction();
            return null;
        });
        assertEquals(List.of("cancelled", "cancelled"), radioEvents);
        assertEquals(-1, dialog.getResult());
        assertEquals(null, dialog.getParent());
    }

    @Test(timeout = 30000)
    public void userInputDialogTypedTextOnEnter() throws Exception {
        FutureTask<UserInputDialog> task = Gui.start(() -> new UserInputDialog(frame, "Name", "Enter a name"));
        UserInputDialog dialog = Gui.showing(UserInputDialog.class);
        // The newline acts as Enter and accepts the typed text as the value.
        Gui.type(dialog.entry_field, "public\n");
        assertEquals("public", answer(task).getValue());
    }

    @Test(timeout = 30000)
    public void userInputDialogInitialTextCentredAndEscape() throws Exception {
        // The fourth argument is the length limit and the fifth the starting text. The dialog
        // opens centred on the frame's layered pane for its 350 by 150 size, and Escape answers
        // with a null value.
        FutureTask<UserInputDialog> task = Gui.start(() -> new UserInputDialog(frame, "Name", "Enter a name", 64, "old"));
        UserInputDialog dialog = Gui.showing(UserInputDialog.class);
        assertEquals("old", dialog.entry_field.getText());
        Point centre = Gui.call(() -> new Point((frame.getLayeredPane().getWidth() - 350) / 2,
                (frame.getLayeredPane().getHeight() - 150) / 2));
        assertEquals(centre, dialog.getLocation());
        Gui.key(dialog.entry_field, KeyEvent.VK_ESCAPE, (char) KeyEvent.VK_ESCAPE);
        assertNull(answer(task).getValue());
    }

    @Test(timeout = 30000)
    public void userInputDialogCutsAtLength() throws Exception {
        // Limits 64 and 128 are tried in turn, each with a field already full. One more character
        // brings up an error JOptionPane that names the limit and the matching word from names.
        // The text stays as it was, and Ok returns it unchanged.
        String[] names = { "trap", "community" };
        int[] lengths = { 64, 128 };
        for (int i = 0; i < 2; i++) {
            int length = lengths[i];
            FutureTask<UserInputDialog> task = Gui.start(() -> new UserInputDialog(frame, "Name", "Enter a name", length,
                    "x".repeat(length)));
            UserInputDialog dialog = Gui.showing(UserInputDialog.class);
            Gui.type(dialog.entry_field, "y");
            JOptionPane error = Gui.showing(JOptionPane.class);
            String message = (String) error.getMessage();
            assertTrue(message, message.contains(length + " characters") && message.contains(names[i]));
            Gui.click(error, "OK");
            assertEquals("x".repeat(length), Gui.call(() -> dialog.entry_field.getText()));
            Gui.click(dialog, "Ok");
            assertEquals("x".repeat(length), answer(task).getValue());
        }
    }

    @Test(timeout = 30000)
    public void yesNoMessageDialogYes() throws Exception {
        FutureTask<Boolean> task = Gui.start(() -> {
            YesNoMessageDialog dialog = new YesNoMessageDialog(frame, "Warning", true, "Overwrite?");
            dialog.center(frame);
            dialog.setVisible(true);
            return dialog.getResult();
        });
        YesNoMessageDialog dialog = Gui.showing(YesNoMessageDialog.class);
        Point frameAt = Gui.call(frame::getLocationOnScreen);
        // centre(frame) puts the dialog on screen at the frame's corner plus 175 and 100.
        assertEquals(new Point(frameAt.x + 175, frameAt.y + 100), dialog.getLocation());
        Gui.click(dialog, "Yes");
        assertTrue(answer(task));

        // The two-argument center returns the corner that centres a size in a screen size. For
        // example, (1024 - 350) / 2 = 337 and (768 - 300) / 2 = 234. When the screen is smaller
        // than the dialog, the negative values become 0, 0.
        assertEquals(new Point(337, 234), dialog.center(new Dimension(350, 300), new Dimension(1024, 768)));
        assertEquals(new Point(0, 0), dialog.center(new Dimension(350, 300), new Dimension(200, 100)));
        Gui.call(() -> {
            // centerOnScreen must give the same point as center with the toolkit's real screen
            // size.
            dialog.centerOnScreen();
            return null;
        });
        assertEquals(dialog.center(dialog.getSize(), Toolkit.getDefaultToolkit().getScreenSize()), dialog.getLocation());
    }

    @Test(timeout = 30000)
    public void nlsDialogBuilder() throws Exception {
        FutureTask<Object> message = Gui.start(() -> {
            NlsDialogBuilder.showMessageDialog(frame, "Saved");
            return "shown";
        });
        JDialog messageDialog = Gui.showing(JDialog.class);
        // The message dialog found by class has the title Message and closes with Ok.
        assertEquals("Message", messageDialog.getTitle());
        Gui.click(messageDialog, "Ok");
        answer(message);

        FutureTask<String> input = Gui.start(() -> NlsDialogBuilder.showInputDialog(frame, "Name", "Enter a name"));
        InputDialog dialog = Gui.showing(InputDialog.class);
        Gui.type(dialog.entry_field, "host");
        Gui.click(dialog, "Ok");
        assertEquals("host", answer(input));

        // showEditDialog starts the field with the given text. The typed er lands after it, giving
        // older.
        FutureTask<String> edit = Gui.start(() -> NlsDialogBuilder.showEditDialog(frame, "Name", "Edit the name", "old"));
        dialog = Gui.showing(InputDialog.class);
        assertEquals("old", dialog.entry_field.getText());
        Gui.type(dialog.entry_field, "er");
        Gui.click(dialog, "Ok");
        assertEquals("older", answer(edit));
    }

    @Test(timeout = 30000)
    public void nlsDialogBuilderCancelAndUnchangedGiveNull() throws Exception {
        // Cancel gives null even after typing. Ok on an edit left unchanged also gives null, so
        // null stands for no new value in both cases.
        FutureTask<String> input = Gui.start(() -> NlsDialogBuilder.showInputDialog(frame, "Name", "Enter a name"));
        Gui.type(Gui.showing(InputDialog.class).entry_field, "host");
        Gui.click(Gui.showing(InputDialog.class), "Cancel");
        assertNull(answer(input));

        FutureTask<String> edit = Gui.start(() -> NlsDialogBuilder.showEditDialog(frame, "Name", "Edit the name", "old"));
        Gui.click(Gui.showing(InputDialog.class), "Ok");
        assertNull(answer(edit));
    }
}
