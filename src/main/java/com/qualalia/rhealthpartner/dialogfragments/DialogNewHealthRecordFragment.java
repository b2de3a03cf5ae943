package com.qualalia.rhealthpartner.dialogfragments;

import androidx.fragment.app.DialogFragment;

/**
 * Only its TAG is used: the prescription dialog is shown under it.
 */
public class DialogNewHealthRecordFragment extends DialogFragment {
    /**
     * The class has no view or state. The simple class name is the whole tag.
     */
    public static final String TAG = DialogNewHealthRecordFragment.class.getSimpleName();
}
