package com.qualalia.rhealthpartner.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar with a darker shade of a colour resource.
 */
public class ChangeStatusColor {

    public static void darkenStatusBar(Activity activity, int colorRes) {
        float[] hsv = new float[3];
        Color.colorToHSV(ContextCompat.getColor(activity, colorRes), hsv);
        hsv[2] *= 0.8f;
        activity.getWindow().setStatusBarColor(Color.HSVToColor(hsv));
    }
}
