/*
 * Fills editable fields from the stored profile preferences and sends them as one request when the
 * save button is pressed. On a successful response it writes the sent values back under the same
 * keys the fields were read from, which are also the keys ProfileFragment shows. The request model
 * lives in a field between the click and the callback, so what is written back is exactly what was
 * sent.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.UpdateProfileParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

/**
 * Edits the stored profile and saves it through "updateProfile"; a saved profile is written back
 * to the preferences.
 */
public class PersonalInfoFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = PersonalInfoFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private EditText mEditTextFirstName, mEditTextLastName, mEditTextEmail, mEditTextPhone, mEditTextDob, mEditTextGender;
    /**
     * Built on each click and read in onSuccess. Writing back from the model rather than from the
     * fields stores the values as sent, even if a field changed in the meantime.
     */
    private UpdateProfileParamModel mUpdateProfileParamModel;
    /**
     * Made non-cancelable in onCreateView, so it stays up until a loader callback dismisses it.
     */
    private ProgressDialog mProgressDialog;

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        @Override
        public void onSuccess(Object result, String tag) {
            ResponseModel responseModel = (ResponseModel) result;
            // Only the "updateProfile" tag is handled; for any other tag the dialog is not
            // dismissed.
            switch (tag) {
                case "updateProfile":
                    mProgressDialog.dismiss();
                    // Only a successful response updates the preferences. On failure the stored
                    // profile keeps its old values while the fields keep the edits.
                    if (CommonFunctions.isSuccess(responseModel)) {
                        setPreference(Constants.PreferenceConstants.FIRST_NAME, mUpdateProfileParamModel.getmFirstName());
                        setPreference(Constants.PreferenceConstants.LAST_NAME, mUpdateProfileParamModel.getmLastName());
                        setPreference(Constants.PreferenceConstants.USER_EMAIL_ID, mUpdateProfileParamModel.getmEmailID());
                        setPreference(Constants.PreferenceConstants.USER_MOBILE_NUMBER, mUpdateProfileParamModel.getmPhonenumber());
                        setPreference(Constants.PreferenceConstants.USER_DOB, mUpdateProfileParamModel.getmDob());
                        setPreference(Constants.PreferenceConstants.USER_GENDER, mUpdateProfileParamModel.getmGender());
                        Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // getString needs the fragment to be attached, hence the isAdded guard before the
            // toast.
            if (isAdded()) {
                mProgressDialog.dismiss();
                Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponseError(Exception e) {
            // Only the dialog is closed here; no message is shown.
            mProgressDialog.dismiss();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.EDIT_PROFILE);
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        mEditTextFirstName = view.findViewById(R.id.editTextFirstName);
        mEditTextLastName = view.findViewById(R.id.editTextLastName);
        mEditTextEmail = view.findViewById(R.id.editTextEmail);
        mEditTextPhone = view.findViewById(R.id.editTextPhone);
        mEditTextDob = view.findViewById(R.id.editTextDob);
        mEditTextGender = view.findViewById(R.id.editTextGender);
        // The save button is the only view given this listener, so onClick does not check which
        // view was clicked.
        view.findViewById(R.id.btnSaveProfile).setOnClickListener(this);

        // The fields are refilled from preferences each time the view is created, so saved values
        // reappear when this screen's view is rebuilt.
        mEditTextFirstName.setText(getPreference(Constants.PreferenceConstants.FIRST_NAME));
        mEditTextLastName.setText(getPreference(Constants.PreferenceConstants.LAST_NAME));
        mEditTextEmail.setText(getPreference(Constants.PreferenceConstants.USER_EMAIL_ID));
        mEditTextPhone.setText(getPreference(Constants.PreferenceConstants.USER_MOBILE_NUMBER));
        mEditTextDob.setText(getPreference(Constants.PreferenceConstants.USER_DOB));
        mEditTextGender.setText(getPreference(Constants.PreferenceConstants.USER_GENDER));

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            // Builds a new model on each click. The doctor id comes from USER_ID, and the profile
            // picture is resent unchanged from USER_PROFILE_PIC, because this form has no picture
            // field.
            mUpdateProfileParamModel = new UpdateProfileParamModel();
            mUpdateProfileParamModel.setmDoctorId(getPreference(Constants.PreferenceConstants.USER_ID));
            mUpdateProfileParamModel.setmFirstName(mEditTextFirstName.getText().toString());
            mUpdateProfileParamModel.setmLastName(mEditTextLastName.getText().toString());
            mUpdateProfileParamModel.setmEmailID(mEditTextEmail.getText().toString());
            mUpdateProfileParamModel.setmPhonenumber(mEditTextPhone.getText().toString());
            // Values are sent exactly as typed, without trimming.
            mUpdateProfileParamModel.setmDob(mEditTextDob.getText().toString());
            mUpdateProfileParamModel.setmGender(mEditTextGender.getText().toString());
            mUpdateProfileParamModel.setmDoctorImage(getPreference(Constants.PreferenceConstants.USER_PROFILE_PIC));
            mUpdateProfileParamModel.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            new CustomLoader().loadTask(getActivity(), loadListener, "updateProfile", mUpdateProfileParamModel);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads and writes go through SharedPreferenceUtils with the current activity as the context.
     */
    private String getPreference(String key) {
        return SharedPreferenceUtils.getString(getActivity(), key);
    }

    private void setPreference(String key, String value) {
        SharedPreferenceUtils.setString(getActivity(), key, value);
    }
}
