package com.ibm.sysmgt.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Test helpers: work on the event thread, find shown components, press buttons and type keys. */
final class Gui {
    private Gui() {
    }

    static <T> T call(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    /** Starts a task that may block in a modal dialog; get() its result once the dialog is answered. */
    static <T> FutureTask<T> start(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeLater(future);
        return future;
    }

    static JFrame frame() throws Exception {
        return call(() -> {
            JFrame frame = new JFrame("test");
            frame.setBounds(50, 50, 700, 500);
            frame.setVisible(true);
            return frame;
        });
    }

    static void dispose(JFrame frame) throws Exception {
        call(() -> {
            frame.dispose();
            return null;
        });
    }

    /** Waits until a shown component of the type is found in any window, and returns it. */
    static <T extends Component> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            T found = call(() -> {
                for (Window w : Window.getWindows()) {
                    T c = find(w, type, null);
                    if (c != null)
                        return c;
                }
                return null;
            });
            if (found != null)
                return found;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The first shown component of the type in c, with the text when text is not null. */
    static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && c.isShowing()
                && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))
            return type.cast(c);
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, type, text);
            if (found != null)
                return found;
        }
        return null;
    }

    static void click(Container container, String text) throws Exception {
        AbstractButton button = call(() -> find(container, AbstractButton.class, text));
        if (button == null)
            throw new AssertionError("no button " + text);
        SwingUtilities.invokeLater(button::doClick);
        call(() -> null);
    }

    /** Presses and releases a key; a key with a character also types it. */
    static void key(Component c, int code, char ch) {
        SwingUtilities.invokeLater(() -> {
            long when = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, when, 0, code, ch));
            if (ch != KeyEvent.CHAR_UNDEFINED)
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, ch));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, when, 0, code, ch));
        });
    }

    static void type(Component c, String text) throws Exception {
        for (char ch : text.toCharArray())
            key(c, KeyEvent.getExtendedKeyCodeForChar(ch), ch);
        call(() -> null);
        call(() -> null); // and what the keys handed on to the event thread
    }
}
