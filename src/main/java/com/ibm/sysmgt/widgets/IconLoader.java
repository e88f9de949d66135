package com.ibm.sysmgt.widgets;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads the widgets' icons from this package's resources.
 */
public class IconLoader
{
    public static final String ICON_QUESTION = "question.gif";
    public static final String ICON_WARNING = "warning.gif";

    /**
     * Returns the named icon, such as ICON_QUESTION or "uparrow.gif". A missing resource throws
     * NullPointerException.
     */
    public static Icon createIcon(Component component, String name)
    {
        return new ImageIcon(IconLoader.class.getResource(name));
    }
}
