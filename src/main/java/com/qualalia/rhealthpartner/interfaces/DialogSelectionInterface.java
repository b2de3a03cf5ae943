package com.qualalia.rhealthpartner.interfaces;

/**
 * Receives the button pressed in a DialogSelectionFragment, with the code the dialog was opened with.
 */
public interface DialogSelectionInterface {

    /**
     * code is the value the dialog was opened with, so one listener can tell several dialogs
     * apart.
     */
    void onPositiveButtonClick(int code);

    /**
     * Receives the same code the positive button would pass for this dialog.
     */
    void onNegativeButtonClick(int code);
}
