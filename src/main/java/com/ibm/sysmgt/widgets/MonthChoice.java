/*
 * Offers the month names of the default locale in a non-editable combo box and turns selection
 * changes into ChangeEvents for registered listeners. The constructor that takes a string adds one
 * extra entry after the months.
 */
package com.ibm.sysmgt.widgets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormatSymbols;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MonthChoice extends JComboBox implements ItemListener {

    /**
     * Created on the first addChangeListener call; until then, removing or firing does nothing.
     */
    private Vector listeners;
    
    private void buildList() {
    
	String[] months_array = new DateFormatSymbols().getMonths();
	int array_length = months_array.length;
	
	for (int i=0; i<array_length; i++) {
		// Null or empty names are skipped, such as the empty thirteenth entry returned for a
		// twelve-month calendar.
		if ((months_array[i]==null) || months_array[i].equals("")) continue;
		addItem(months_array[i]);
	}
	// The listener is added after the items, so the selection of the first item while the list
	// fills fires no change event.
	addItemListener(this);
    } // end of buildList    
    
    public MonthChoice() {
        super();
        	
        	setBorder(new BevelBorder(BevelBorder.LOWERED));
    
    		setMaximumRowCount(5);
	    	buildList();
    		
    		this.setLightWeightPopupEnabled( true );
	}	
	
    public MonthChoice( String NA_string ) {
        super();
        
        	setBorder(new BevelBorder(BevelBorder.LOWERED));
    
    		setMaximumRowCount(5);
	    	buildList2( NA_string );
	    	
    		this.setLightWeightPopupEnabled( true );
	}

   private void buildList2( String NA_string ) {
    
	String[] months_array = new DateFormatSymbols().getMonths();
	int array_length = months_array.length;
	
	for (int i=0; i<array_length; i++) {
		if ((months_array[i]==null) || months_array[i].equals("")) continue;
		addItem(months_array[i]);
	}
	
	// The extra entry sits at the index equal to the month count, which is twelve for a
	// twelve-month calendar.
	addItem(NA_string);
	addItemListener(this);
    } // end of buildList2      

    
    /**
     * Ignoring the flag keeps the box non-editable, so the selection always stays one of the
     * listed entries.
     */
    public void setEditable(boolean flag) {
    	// MonthChoice should NOT be editable.   	
    }    
    
    public void addChangeListener(ChangeListener l) {
        if (listeners == null) listeners = new Vector();
        listeners.addElement(l);
    }

    public void removeChangeListener(ChangeListener l) {
        if (listeners == null) return;
        listeners.removeElement(l);
    }

    public void fireChangeEvent() {
        if (listeners == null) return;
        ChangeEvent ce = new ChangeEvent(this);
        for (int i = 0; i<listeners.size(); i++) {
            ((ChangeListener)listeners.elementAt(i)).stateChanged(ce);
        }
    }  
    
    public void itemStateChanged(ItemEvent e) {    
    	// A change deselects the old month and selects the new one; only the selection is passed on.
    	if (e.getStateChange() == ItemEvent.SELECTED)
    		fireChangeEvent();
    }

} // end of MonthChoice class
