/*
 * Callback for reporting that input reached a given length limit.
 */
package com.ibm.sysmgt.widgets;

public interface  CheckUserInputListener {
    void displayLengthErrorMessage(int length);
}
