/*
 * Builds a two-button dialog for one patient and hospital. newInstance stores both ids in the
 * arguments, onViewCreated wires Send and Skip, and Send posts the typed text through
 * CustomLoader. The record is filled from those arguments, the logged-in doctor's id read from
 * preferences under "userId", and the shared group id. loadListener serves the one request this
 * dialog makes, so it does not look at the tag; it hides the progress and closes the dialog only
 * on a successful response.
 */
package com.qualalia.rhealthpartner.dialogfragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.HealthRecordSaveParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

/**
 * Sends a typed prescription for a patient ("addPrescription") and closes on success; Skip closes.
 */
public class DialogPrescriptionNewFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = DialogPrescriptionNewFragment.class.getSimpleName();
    private EditText mEditTextPrescription;
    private ProgressDialog mProgressDialog;

    /**
     * The ids go into the arguments bundle rather than fields, so they are kept if the system
     * recreates the fragment; they are read back only when Send is pressed.
     */
    public static DialogPrescriptionNewFragment newInstance(String patientId, String hospitalId) {
        DialogPrescriptionNewFragment fragment = new DialogPrescriptionNewFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putString("hospitalId", hospitalId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_prescription, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made once per view; every listener callback dismisses this same instance.
        mProgressDialog = new ProgressDialog(getActivity());
        mEditTextPrescription = view.findViewById(R.id.editTextPrescription);
        Button buttonSend = view.findViewById(R.id.btnSend);
        Button buttonSkip = view.findViewById(R.id.btnSkip);
        buttonSend.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // Taken untrimmed: only a zero-length entry is refused, and the text is sent
                // exactly as typed.
                String prescription = mEditTextPrescription.getText().toString();
                if (prescription.isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter the Prescription", Toast.LENGTH_LONG).show();
                } else {
                    performAddPrescriptionAPI(prescription);
                }
                break;
            case R.id.btnSkip:
                dismiss();
                break;
        }
    }

    private void performAddPrescriptionAPI(String prescription) {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            HealthRecordSaveParamModel healthRecordSaveParamModel = new HealthRecordSaveParamModel();
            // Reads the arguments written by newInstance; these keys must stay in step with the
            // ones used there.
            healthRecordSaveParamModel.setPatientId(getArguments().getString("patientId"));
            healthRecordSaveParamModel.setHospitalId(getArguments().getString("hospitalId"));
            healthRecordSaveParamModel.setDoctorId(SharedPreferenceUtils.getString(getActivity(), "userId"));
            // The prescription text travels in the record's text-file-name field; no file is
            // written here.
            healthRecordSaveParamModel.setTxtFileName(prescription);
            healthRecordSaveParamModel.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "addPrescription", healthRecordSaveParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declared below its first use, but as an instance field it is initialised at construction,
     * before any click can happen.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        @Override
        public void onSuccess(Object model, String tag) {
            ResponseModel responseModel = (ResponseModel) model;
            mProgressDialog.dismiss();
            // On a refused response the dialog stays open, so the text can be sent again.
            if (CommonFunctions.isSuccess(responseModel)) {
                Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // A network failure and an unreadable response both show the same generic message and
        // leave the dialog open.
        @Override
        public void onError(VolleyError e, String tag) {
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponseError(Exception e) {
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };
}
