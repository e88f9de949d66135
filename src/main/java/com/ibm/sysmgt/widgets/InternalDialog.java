package com.ibm.sysmgt.widgets;

import java.awt.Container;
import java.awt.Point;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Base of the dialogs shown inside the parent's window, on the layered pane of its root pane above
 * the content. A modal dialog's setVisible(true) returns only once it has been hidden or disposed,
 * while the window's events go on being dispatched.
 */
public class InternalDialog extends JInternalFrame
{
    private boolean modal;
    /** Set while a modal setVisible(true) waits */
    private SecondaryLoop loop;

    public InternalDialog(Container parent, String title, boolean resizable, boolean maximizable,
            boolean iconifiable, boolean closable, boolean modal)
    {
        super(title, resizable, closable, maximizable, iconifiable);
        this.modal = modal;
        JRootPane root = parent == null ? null : SwingUtilities.getRootPane(parent);
        if (root != null)
            root.getLayeredPane().add(this, JLayeredPane.MODAL_LAYER);

        addInternalFrameListener(new InternalFrameAdapter()
        {
            public void internalFrameClosing(InternalFrameEvent e)
            {
                closeWindow();
            }
        });
    }

    /**
     * Called when the dialog is closed by its close box, before it is disposed.
     */
    public void closeWindow()
    {
    }

    /**
     * Places the dialog centred over the parent, or over the whole window when the parent is one.
     */
    public void center(Container parent)
    {
        Container pane = getParent();
        if (pane == null)
            return;
        if (parent instanceof RootPaneContainer)
            parent = pane;
        Point p = SwingUtilities.convertPoint(parent, 0, 0, pane);
        setLocation(Math.max(0, p.x + (parent.getWidth() - getWidth()) / 2),
                Math.max(0, p.y + (parent.getHeight() - getHeight()) / 2));
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (!visible && loop != null)
            loop.exit();
        else if (visible && modal && loop == null)
        {
            loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
            loop.enter();
            loop = null;
        }
    }

    /**
     * Hides the dialog and takes it off the window.
     */
    public void dispose()
    {
        super.dispose();
        Container pane = getParent();
        if (pane != null)
        {
            pane.remove(this);
            pane.repaint();
        }
    }
}
