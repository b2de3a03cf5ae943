/*
 * Displays a patient's details straight from the fragment arguments and fetches that patient's
 * health files each time the screen resumes. The arguments carry both the shown text and the
 * patient and hospital ids the request sends, so both reads need them set. One CustomLoader
 * listener fills mArrayListHealthFiles and the ListView in the same order. A tapped row is looked
 * up by position and opened in a separate activity chosen from its URL. showErrorView is the one
 * place that makes the error view visible.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.HealthFilesParamModel;
import com.qualalia.rhealthpartner.model.response.HealthFile;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.util.ArrayList;

/**
 * Shows a patient handed over by the patient list and the patient's health files; a file opens
 * in ImageFullScreenView (which can delete it) or, for a PDF, in PDFViewerActivity.
 */
public class PatientProfileFragment extends Fragment {

    public static final String TAG = PatientProfileFragment.class.getSimpleName();
    /**
     * Set from the host activity in onAttach, which casts it and so requires FragmentInterface;
     * cleared in onDetach.
     */
    private FragmentInterface mFragmentInterface;
    private ProgressDialog mProgressDialog;
    private ListView mListViewHealthFiles;
    /**
     * Kept in the same order as the ListView rows, so a row position indexes it directly; replaced
     * on each successful load.
     */
    private ArrayList<HealthFile> mArrayListHealthFiles;
    private ErrorProgressView mErrorProgressView;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListHealthFiles = new ArrayList<>();
        Bundle bundle = getArguments();
        TextView txtViewPatientDetails = view.findViewById(R.id.txtViewPatientDetails);
        // Joins the fields with newlines: full name, then gender, phone, email and hospital name,
        // each read from the caller's arguments.
        txtViewPatientDetails.setText(bundle.getString(Constants.BundleParameters.PATIENT_FIRSTNAME) + " "
                + bundle.getString(Constants.BundleParameters.PATIENT_LASTNAME) + "\n"
                + bundle.getString(Constants.BundleParameters.PATIENT_GENDER) + "\n"
                + bundle.getString(Constants.BundleParameters.PATIENT_PHONE_NUMBER) + "\n"
                + bundle.getString(Constants.BundleParameters.PATIENT_EMAIL_ID) + "\n"
                + bundle.getString(Constants.BundleParameters.PATIENT_HOSPITAL_NAME));
        mListViewHealthFiles = view.findViewById(R.id.listViewHealthFiles);
        mErrorProgressView = view.findViewById(R.id.error_view_health_files);
        mListViewHealthFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openHealthFile(mArrayListHealthFiles.get(position));
            }
        });
    }

    /**
     * Loads the files here, so that a file deleted in ImageFullScreenView is gone on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFragmentInterface.setActionBarTitle("Patient Profile");
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
        // On the first resume this runs after onViewCreated, so the list and error view fields are
        // already set when the response arrives.
        performGetHealthFilesAPI();
    }

    /**
     * Handles only the "healthFileList" request, so the tag is never checked.
     */
    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // Responses that arrive once the fragment is no longer added are ignored before the
            // dialog or views are touched.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            if (CommonFunctions.isSuccess(responseModel)) {
                mArrayListHealthFiles.clear();
                mArrayListHealthFiles.addAll(responseModel.getResult().getHealthFiles());
                ArrayList<String> names = new ArrayList<>();
                for (HealthFile healthFile : mArrayListHealthFiles) {
                    names.add(healthFile.getFileName());
                }
                mListViewHealthFiles.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
                // An empty result shows error type 1. Otherwise the error view is hidden, which
                // also clears a type 2 left by an earlier failed load.
                if (names.isEmpty()) {
                    showErrorView(1);
                } else {
                    mErrorProgressView.setVisibility(View.GONE);
                }
            } else {
                // A failure response keeps the previous rows in the list and shows error type 2
                // with the server's message.
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                showErrorView(2);
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            // Logs the tag before the isAdded check, so it is written even after detach.
            Log.i(TAG, "" + tag);
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
            showErrorView(2);
        }

        @Override
        public void onResponseError(Exception e) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
            showErrorView(2);
        }
    };

    /** 1 = no health files, 2 = failed load. */
    private void showErrorView(int errorType) {
        mErrorProgressView.setVisibility(View.VISIBLE);
        mErrorProgressView.setErrorType(errorType);
    }

    /**
     * Needs the USER_ID preference and the PATIENT_ID and PATIENT_HOSPITAL_ID arguments. Without a
     * network only a toast is shown and the current list stays.
     */
    private void performGetHealthFilesAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            HealthFilesParamModel model = new HealthFilesParamModel();
            model.setUsers_Id(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            model.setPatient_Id(getArguments().getString(Constants.BundleParameters.PATIENT_ID));
            model.setHospital_Id(getArguments().getString(Constants.BundleParameters.PATIENT_HOSPITAL_ID));
            new CustomLoader().loadTask(getActivity(), loadListener, "healthFileList", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the target with a case-sensitive substring test on the URL. ".../report.pdf" opens
     * PDFViewerActivity under the "document" extra, while ".../scan.PDF" or ".../scan.jpg" opens
     * ImageFullScreenView, which is the only target that also gets the file id.
     */
    private void openHealthFile(HealthFile healthFile) {
        Intent intent;
        if (healthFile.getFileUrl().contains("pdf")) {
            intent = new Intent(getActivity(), PDFViewerActivity.class);
            intent.putExtra("document", healthFile.getFileUrl());
        } else {
            intent = new Intent(getActivity(), ImageFullScreenView.class);
            intent.putExtra(Constants.KeyValues.FULL_SCREEN_IMAGE, healthFile.getFileUrl());
            intent.putExtra(Constants.KeyValues.ID, healthFile.getId());
        }
        startActivity(intent);
    }
}
