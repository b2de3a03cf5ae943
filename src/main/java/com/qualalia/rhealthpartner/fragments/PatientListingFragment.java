/*
 * Loads the user's hospitals, fills the activity's hospital Spinner with a leading SELECT_HOSPITAL
 * entry, and reloads the patient list whenever a hospital is chosen or the search field's editor
 * action fires. Both requests share one CustomLoader listener, which tells them apart by the tag
 * string passed to loadTask. The Spinner listener hands the chosen hospital to the patient request
 * through the HOSPITAL_ID preference, not through a field. The hospital and patient lists are kept
 * in the same order as the Spinner and ListView rows, so a row position maps straight back to its
 * model.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.PatientListParamModel;
import com.qualalia.rhealthpartner.model.response.Hospital;
import com.qualalia.rhealthpartner.model.response.Patient;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.util.ArrayList;

/**
 * Lists the doctor's patients for the hospital chosen in the toolbar's rl_hospital Spinner and the
 * search text. A tapped patient opens the new appointment screen when the argument
 * fromAddAppointment is true, else the patient's profile.
 */
public class PatientListingFragment extends Fragment {

    public static final String TAG = PatientListingFragment.class.getSimpleName();
    /**
     * Set in onAttach by casting the host activity, so a host that does not implement
     * FragmentInterface fails there with a ClassCastException; cleared again in onDetach.
     */
    private FragmentInterface mFragmentInterface;
    /**
     * One dialog serves both requests; each listener callback that runs while the fragment is
     * added dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Belongs to the activity's layout, not to this fragment's view, so it is looked up through
     * getActivity().
     */
    private Spinner mSpinnerHospital;
    private EditText mEditTextSearch;
    private ListView mListViewPatients;
    private ErrorProgressView mErrorProgressView;
    /**
     * Hospitals in Spinner order but one place behind: Spinner position p holds
     * mArrayListHospital.get(p - 1), because position 0 is SELECT_HOSPITAL.
     */
    private ArrayList<Hospital> mArrayListHospital;
    /**
     * Patients in the same order as the ListView rows, replaced together with the adapter on each
     * successful list load.
     */
    private ArrayList<Patient> mArrayListPatient;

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
        // Back from the profile or the new appointment leaves the hospital block hidden.
        getActivity().findViewById(R.id.rl_hospital).setVisibility(View.VISIBLE);
        mFragmentInterface.setActionBarTitle("Patients");
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListHospital = new ArrayList<>();
        mArrayListPatient = new ArrayList<>();
        mSpinnerHospital = getActivity().findViewById(R.id.spinner_hospital);
        mEditTextSearch = view.findViewById(R.id.editTextSearchPatient);
        mListViewPatients = view.findViewById(R.id.listViewPatients);
        mErrorProgressView = view.findViewById(R.id.error_view_patients);

        mSpinnerHospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The first entry is SELECT_HOSPITAL: no hospital, all the doctor's patients.
                SharedPreferenceUtils.setString(getActivity(), Constants.PreferenceConstants.HOSPITAL_ID,
                        position == 0 ? "" : mArrayListHospital.get(position - 1).getHospitalId());
                // The request reads the hospital from the preference just written, not from the
                // Spinner. For example, with hospitals A and B, position 2 stores the id of
                // mArrayListHospital.get(1), which is B.
                performGetPatientListAPI();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Any editor action reruns the search, whatever its actionId; returning true marks it
        // consumed, so the default action is not performed.
        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                performGetPatientListAPI();
                return true;
            }
        });
        mListViewPatients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes mArrayListPatient directly, which holds because the rows
                // were built from that list in the same order.
                openPatient(mArrayListPatient.get(position));
            }
        });
        // Starts the chain: the hospital response sets the Spinner selection, and the selection
        // listener then requests the patients. The patient list is therefore first loaded only
        // after the hospitals arrive.
        performGetHospitalListAPI();
    }

    /**
     * Shared by both requests. Each loadTask call passes a tag that must match a case label below;
     * a successful response with any other tag only dismisses the dialog.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // Results that arrive once the fragment is no longer added are dropped before they
            // touch the dialog or the views.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            // A failed response for either tag returns before the switch. The previous Spinner
            // entries and patient rows stay as they were, and the error view shows type 2.
            if (!CommonFunctions.isSuccess(responseModel)) {
                mErrorProgressView.setVisibility(View.VISIBLE);
                mErrorProgressView.setErrorType(2);
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (tag) {
                case "getHospitalList":
                    mArrayListHospital.clear();
                    mArrayListHospital.addAll(responseModel.getResult().getHospitalList());
                    ArrayList<String> names = new ArrayList<>();
                    names.add(Constants.GeneralConstants.SELECT_HOSPITAL);
                    // The Spinner position to restore. It stays 0, the SELECT_HOSPITAL entry, when
                    // the stored id matches no hospital.
                    int selected = 0;
                    String hospitalId = SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.HOSPITAL_ID);
                    for (Hospital hospital : mArrayListHospital) {
                        names.add(hospital.getHospitalName());
                        if (hospital.getHospitalId().equals(hospitalId)) {
                            // names.size() - 1 is the index just added. For example, a match on
                            // the second hospital gives 2, because names starts with
                            // SELECT_HOSPITAL.
                            selected = names.size() - 1;
                        }
                    }
                    mSpinnerHospital.setAdapter(new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, names));
                    // The selection listener stores the choice and loads the list.
                    mSpinnerHospital.setSelection(selected);
                    break;

                case "getPatientList":
                    mArrayListPatient.clear();
                    mArrayListPatient.addAll(responseModel.getResult().getPatientList());
                    ArrayList<String> rows = new ArrayList<>();
                    for (Patient patient : mArrayListPatient) {
                        // Each row has two lines: the full name, then the mobile number and
                        // hospital name separated by two spaces.
                        rows.add(patient.getFirstName() + " " + patient.getLastName() + "\n"
                                + patient.getMobileNo() + "  " + patient.getHospitalName());
                    }
                    mListViewPatients.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                    // The error view shows only for an empty list; type 1 marks that case, while
                    // the failure paths in this listener use type 2.
                    mErrorProgressView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    mErrorProgressView.setErrorType(1);
                    break;
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // Logged before the isAdded check, so the tag is recorded even for a detached
            // fragment.
            Log.i(TAG, "" + tag);
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(2);
        }

        @Override
        public void onResponseError(Exception e) {
            // Unlike onError, this path shows a toast but leaves the error view and both lists
            // unchanged.
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends only the user and group ids; the response's hospital list feeds the Spinner in
     * onSuccess. Without a network nothing is sent, so no patient load follows either.
     */
    private void performGetHospitalListAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            PatientListParamModel model = new PatientListParamModel();
            model.setUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "getHospitalList", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the filter from three sources. The user id and hospital id come from preferences, and
     * the search text comes from the field, trimmed: "  abc " is sent as "abc" and a blank field
     * as an empty string.
     */
    private void performGetPatientListAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            PatientListParamModel model = new PatientListParamModel();
            model.setUserId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setHospitalId(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.HOSPITAL_ID));
            model.setSearch(mEditTextSearch.getText().toString().trim());
            // No paging: from the first patient, no limit.
            model.setOffset("0");
            model.setMax("");
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "getPatientList", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the patient to the host through FragmentInterface.action. The bundle keys are the ones
     * PatientProfileFragment reads for its details and for its health-file request.
     */
    private void openPatient(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.BundleParameters.PATIENT_ID, patient.getPatientId());
        bundle.putString(Constants.BundleParameters.PATIENT_FIRSTNAME, patient.getFirstName());
        bundle.putString(Constants.BundleParameters.PATIENT_LASTNAME, patient.getLastName());
        bundle.putString(Constants.BundleParameters.PATIENT_EMAIL_ID, patient.getEmailId());
        bundle.putString(Constants.BundleParameters.PATIENT_PHONE_NUMBER, patient.getMobileNo());
        bundle.putString(Constants.BundleParameters.PATIENT_GENDER, patient.getGender());
        bundle.putString(Constants.BundleParameters.PATIENT_HOSPITAL_ID, patient.getHospitalId());
        bundle.putString(Constants.BundleParameters.PATIENT_HOSPITAL_NAME, patient.getHospitalName());
        // Needs the fragment arguments to be set. When ADD_APPOINTMENT is absent, getBoolean
        // returns false and the profile opens.
        if (getArguments().getBoolean(Constants.BundleParameters.ADD_APPOINTMENT)) {
            mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_NEW_APPOINTMENT, bundle);
        } else {
            mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_PATIENT_PROFILE, bundle);
        }
    }
}
