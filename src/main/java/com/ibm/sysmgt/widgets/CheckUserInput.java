/*
 * Shows an error dialog when user input is too long, choosing the message text by the length limit
 * given: 128 or 64. All the dialog text comes from a resource bundle that is loaded in the
 * constructor.
 */
package com.ibm.sysmgt.widgets;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class CheckUserInput
    implements CheckUserInputListener {

    private JOptionPane pane ;
    private Component my_comp;
    private String my_message, my_title;

    /**
     * displayLengthErrorMessage tests these limits by equality only.
     */
    private final int community_length = 128;
    private final int trap_length = 64;

    ResourceBundle resources;
    private String resource_name = "com.ibm.sysmgt.widgets.CheckUserInputResource";


    public CheckUserInput(Component parent) {
        my_comp = parent;

        try {
            // A failed bundle lookup is printed and not rethrown, so construction still completes.
            resources = ResourceBundle.getBundle(resource_name);
        } catch (Exception e) {
            System.out.println( "Caught exception: " + e);
            e.printStackTrace();
        }
    }

    public void displayLengthErrorMessage(int length) {
        pane = new JOptionPane();

        my_title = resources.getString("message.Message");

        // For any other length my_message keeps the value it had before, which is null on the
        // first call.
        if ( length == community_length ) {
            my_message = resources.getString("message.Please") + " "+
                            resources.getString("message.Enter") + " " +
                            resources.getString("message.Information") + " "+
                            resources.getString("message.CommunityLength");
        }
        else if ( length == trap_length ) {
            my_message = resources.getString("message.Please") + " " +
                            resources.getString("message.Enter") + " " +
                            resources.getString("message.Information") + " " +
                            resources.getString("message.TrapLength");
        }
        String ok = resources.getString("ButtonText.Ok");

        // Shows a dialog with a single default button and an error icon, centered on the parent
        // component.
        JOptionPane.showConfirmDialog(my_comp, my_message, my_title,JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
        pane.setVisible(true);
        pane.updateUI();
    }
}
