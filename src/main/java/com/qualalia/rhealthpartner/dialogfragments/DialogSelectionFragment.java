/*
 * Builds an AlertDialog from values that newInstance stored in the arguments, and sends button
 * presses to a DialogSelectionInterface. Each press passes back the int code, so one listener can
 * tell apart the dialogs it opened. The negative button is added only when showNegative is true;
 * otherwise the negative label is stored but never used.
 */
package com.qualalia.rhealthpartner.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.qualalia.rhealthpartner.interfaces.DialogSelectionInterface;

/**
 * Title, message and one or two buttons; the pressed button is reported to the listener with the
 * code the dialog was opened with.
 */
public class DialogSelectionFragment extends DialogFragment {
    public static final String TAG = DialogSelectionFragment.class.getSimpleName();
    /**
     * Set directly by newInstance, not kept in the arguments bundle like the other values.
     */
    private DialogSelectionInterface mDialogSelectionInterface;

    public static DialogSelectionFragment newInstance(String title, String message, String positive, String negative,
                                                      boolean showNegative, DialogSelectionInterface listener, int code) {
        DialogSelectionFragment fragment = new DialogSelectionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putBoolean("showNegative", showNegative);
        args.putInt("code", code);
        fragment.setArguments(args);
        fragment.mDialogSelectionInterface = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Read once and captured as final, so both anonymous handlers report the same code.
        final int code = args.getInt("code");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // AlertDialog dismisses itself after a button handler returns, so no
                        // dismiss call is needed here.
                        mDialogSelectionInterface.onPositiveButtonClick(code);
                    }
                });
        if (args.getBoolean("showNegative")) {
            builder.setNegativeButton(args.getString("negative"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    mDialogSelectionInterface.onNegativeButtonClick(code);
                }
            });
        }
        return builder.create();
    }
}
