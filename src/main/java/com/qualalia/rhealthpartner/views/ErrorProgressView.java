package com.qualalia.rhealthpartner.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shown in place of a list or screen content: a short message for the error type.
 */
public class ErrorProgressView extends AppCompatTextView {

    public ErrorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centred, so the message sits in the middle of the space it replaces.
        setGravity(Gravity.CENTER);
    }

    /**
     * 1 = empty list, 2 = failed load, 5 = failed request on the terms screen.
     */
    public void setErrorType(int errorType) {
        // Any other type, such as 3 or 4, leaves the current text as it was.
        switch (errorType) {
            case 1:
                setText("No records found.");
                break;
            case 2:
                setText("Could not load. Please try again.");
                break;
            case 5:
                setText("Could not save your agreement. Please try again.");
                break;
        }
    }
}
