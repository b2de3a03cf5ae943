/*
 * Collects a patient's first and last name, mobile, age and gender, and sends them through
 * CustomLoader as a "savePatient" request. The host activity must implement FragmentInterface: it
 * is taken in onAttach, used in onResume to set up the action bar, and cleared in onDetach. The
 * user and hospital ids come from preferences. The listener hides the progress; on a refused
 * response or a failure it shows a message and keeps the form as typed.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.AddPatientParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import java.util.TimeZone;

/**
 * A new patient of the chosen hospital (pref "hospitalId"): first name and mobile are required.
 * A saved patient goes back to the previous screen.
 */
public class AddPatientFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = AddPatientFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private ProgressDialog mProgressDialog;
    private EditText mEditTextFirstName, mEditTextLastName, mEditTextMobile, mEditTextAge;
    private RadioGroup mRadioGroupGender;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentInterface.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the detached fragment no longer points at the old activity.
        mFragmentInterface = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title and buttons come back when the user returns from a
        // screen opened above this one.
        mFragmentInterface.setActionBarTitle("Add Patient");
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_patient, container, false);
        mProgressDialog = new ProgressDialog(getActivity());
        mEditTextFirstName = view.findViewById(R.id.editTextFirstName);
        mEditTextLastName = view.findViewById(R.id.editTextLastName);
        mEditTextMobile = view.findViewById(R.id.editTextMobile);
        mEditTextAge = view.findViewById(R.id.editTextAge);
        mRadioGroupGender = view.findViewById(R.id.radioGroupGender);
        // Only the save button gets this listener, which is why onClick does not check the view
        // id.
        view.findViewById(R.id.btnSavePatient).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Checks in order, first name then mobile; last name and age are optional and may be sent
        // empty.
        if (mEditTextFirstName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter the first name", Toast.LENGTH_SHORT).show();
        } else if (mEditTextMobile.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter the mobile number", Toast.LENGTH_SHORT).show();
        } else {
            performSavePatientAPI();
        }
    }

    private void performSavePatientAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            AddPatientParamModel model = new AddPatientParamModel();
            model.setUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setHospitalId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.HOSPITAL_ID));
            model.setBundleId(Constants.GeneralConstants.GROUP_ID);
            // The device's zone id, e.g. "Europe/London", goes with the request.
            model.setClientTimeZone(TimeZone.getDefault().getID());
            // Always empty from this screen.
            model.setPatientId("");
            model.setFirstName(mEditTextFirstName.getText().toString().trim());
            model.setLastName(mEditTextLastName.getText().toString().trim());
            model.setMobileNo(mEditTextMobile.getText().toString().trim());
            // Female only when the female button is checked; any other state, including nothing
            // checked, sends male.
            model.setGender(mRadioGroupGender.getCheckedRadioButtonId() == R.id.radioFemale
                    ? Constants.KeyValues.FEMALE : Constants.KeyValues.MALE);
            model.setAge(mEditTextAge.getText().toString().trim());
            new CustomLoader().loadTask(getActivity(), loadListener, "savePatient", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // A response that arrives after detach is dropped, since getActivity() would be null
            // here.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            if (CommonFunctions.isSuccess(responseModel)) {
                Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                // Leaves through the activity's back handling, the same path as the user pressing
                // Back.
                getActivity().onBackPressed();
            } else {
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // Logged before the isAdded check, so the tag is recorded even for a detached
            // fragment.
            Log.i(TAG, "" + tag);
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponseError(Exception e) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };
}
