/*
 * A dialog that collects prescription text and reports the outcome through
 * FragmentInterface.action. Send with non-empty text reports code 1 and a Bundle whose "message"
 * key holds the text. Skip closes the dialog and reports code 0 with a null Bundle. The callback
 * comes either from newInstance or, if that was not set, from the host activity in onAttach.
 * Touches outside the dialog do not close it.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;

public class DialogPrescriptionFragment extends DialogFragment implements View.OnClickListener {
    public static String TAG = DialogPrescriptionFragment.class.getSimpleName();
    /**
     * Buttons and text field are found in initView, which onViewCreated calls before initListener
     * uses them.
     */
    private Button mButtonSkip, mButtonApply;
    private EditText mEditTextPrescription;
    private FragmentInterface mFragmentInterface;
    private ProgressDialog mProgressDialog;

    public DialogPrescriptionFragment() {
    }

    public static DialogPrescriptionFragment newInstance(FragmentInterface fragmentInterface) {
        Bundle args = new Bundle();
        DialogPrescriptionFragment fragment = new DialogPrescriptionFragment();
        fragment.setArguments(args);
        // The callback is set directly on the instance, not in the arguments, so a recreated
        // dialog takes it from its host activity in onAttach.
        fragment.mFragmentInterface = fragmentInterface;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only falls back on the host when no callback was given, so a callback from newInstance
        // takes priority over the activity.
        if (mFragmentInterface == null)
            mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_prescription, container, false);
        // getDialog is available here because the fragment is shown as a dialog; turning off
        // outside-touch cancel leaves Send and Skip as the ways out.
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initListener, which sets focus and listeners on the views it
        // finds.
        initObjects();
        initView(view);
        initListener();
    }


    private void initListener() {
        // Focus starts in the prescription field when the dialog opens.
        mEditTextPrescription.requestFocus();
        mButtonApply.setOnClickListener(this);
        mButtonSkip.setOnClickListener(this);

    }

    /**
     * Mapping of view from view id
     *
     * @param view of fragment
     */
    private void initView(View view) {
        mEditTextPrescription = view.findViewById(R.id.editTextPrescription);
        mButtonApply = view.findViewById(R.id.btnSend);
        mButtonSkip = view.findViewById(R.id.btnSkip);

    }

    /**
     * Initialize the objects
     */
    private void initObjects() {

        mProgressDialog = new ProgressDialog(getActivity());
    }


    /**
     * Listener on each button click
     *
     * @param view selected view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            /**
             * Button Apply
             * */
            case R.id.btnSend:
                // Unlike Skip, Send does not call dismiss here.
                if (inputValidation(mEditTextPrescription.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", mEditTextPrescription.getText().toString());
                    mFragmentInterface.action(1, bundle);
                }
                break;

            /**
             * Button skip
             * */
            case R.id.btnSkip:
                // The dialog is dismissed before the callback runs, and the callback gets code 0
                // with a null Bundle, so a receiver must not read the bundle for this code.
                dismiss();
                Bundle bundle = new Bundle();
                mFragmentInterface.action(0, null);
                break;
        }
    }

    private boolean inputValidation(String prescription) {
        // Only null or empty text is refused; text of spaces alone passes the check and is sent as
        // it is.
        if (prescription != null && !prescription.isEmpty()) {
            return true;
        } else {
            // On refusal the user gets a long toast and focus returns to the prescription field,
            // so they can type at once.
            Toast.makeText(getActivity(), "Please enter the Prescription", Toast.LENGTH_LONG).show();
            requestFocus(mEditTextPrescription);
            return false;
        }
    }
    private void requestFocus(EditText view) {

        view.requestFocus();
    }
}
