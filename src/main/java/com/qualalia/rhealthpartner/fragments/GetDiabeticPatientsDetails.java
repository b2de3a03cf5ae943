/*
 * Requests the logged-in user's diabetic readings and shows them in a two-column grid.
 * onViewCreated gives the adapter the field list before requesting, and the listener refills that
 * same list in place and notifies the adapter. ErrorProgressView reports type 1 when the server
 * succeeds with no readings and type 2 on a server or network failure. The request is keyed by the
 * user id and hospital id stored in preferences.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.adapters.IndividualDateReadingAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.GetReadingParamModel;
import com.qualalia.rhealthpartner.model.response.AllMeasurement;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

import java.util.ArrayList;

/**
 * The diabetic readings of the doctor's patients, two to a row, as IndividualDateReadingAdapter
 * shows them.
 */
public class GetDiabeticPatientsDetails extends Fragment {

    public static final String TAG = GetDiabeticPatientsDetails.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private ProgressDialog mProgressDialog;
    private RecyclerView mRecyclerViewReadings;
    private ErrorProgressView mErrorProgressView;
    private ArrayList<AllMeasurement> mArrayListMeasurements;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // FragmentInterface.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onResume uses it unchecked and relies on onAttach having run first.
        mFragmentInterface = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.DIABETIC_MEASUREMENTS);
        mFragmentInterface.showActionBar(true);
        mFragmentInterface.showHomeButton(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_diabetic_patients_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        mArrayListMeasurements = new ArrayList<>();
        mErrorProgressView = view.findViewById(R.id.error_view_readings);
        mRecyclerViewReadings = view.findViewById(R.id.rv_recycler_view_diabetic_readings);
        // Two spans, scrolling vertically and not reversed, so readings fill left then right. For
        // example, 5 readings make 3 rows, and the last row holds one item.
        mRecyclerViewReadings.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // The listener refills this same list object rather than replacing the field, then calls
        // notifyDataSetChanged on this adapter.
        mRecyclerViewReadings.setAdapter(new IndividualDateReadingAdapter(getActivity(), mArrayListMeasurements));
        // The request starts each time the view is created.
        performGetReadingsAPI();
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object result, String tag) {
            // A response that arrives after detach is ignored, because getActivity() is null and
            // the views belong to a destroyed layout.
            if (!isAdded()) return;
            responseModel = (ResponseModel) result;
            mProgressDialog.dismiss();
            if (CommonFunctions.isSuccess(responseModel)) {
                mArrayListMeasurements.clear();
                mArrayListMeasurements.addAll(responseModel.getResult().getAllMeasurement());
                // The adapter is notified before the empty check, so a successful empty response
                // also clears any readings shown before.
                mRecyclerViewReadings.getAdapter().notifyDataSetChanged();
                if (mArrayListMeasurements.isEmpty()) {
                    mErrorProgressView.setVisibility(View.VISIBLE);
                    // Type 1 covers a successful response with no readings; nothing in this file
                    // hides the error view again.
                    mErrorProgressView.setErrorType(1);
                }
            } else {
                mErrorProgressView.setVisibility(View.VISIBLE);
                // A server-reported failure shows type 2 and also toasts the server's message.
                mErrorProgressView.setErrorType(2);
                Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(VolleyError e, String tag) {
            Log.i(TAG, "" + tag);
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            mErrorProgressView.setVisibility(View.VISIBLE);
            // A Volley error shows type 2 without a toast, which differs from the server-failure
            // branch.
            mErrorProgressView.setErrorType(2);
        }

        @Override
        public void onResponseError(Exception e) {
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            // Only a toast is shown here; the error view is left as it was.
            Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    };

    private void performGetReadingsAPI() {
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            GetReadingParamModel model = new GetReadingParamModel();
            model.setUsers_Id(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.USER_ID));
            // Both ids come from preferences; the request is built even if either stored value is
            // absent.
            model.setHospital_Id(SharedPreferenceUtils.getString(getActivity(), Constants.PreferenceConstants.HOSPITAL_ID));
            model.setmGroupId(Constants.GeneralConstants.GROUP_ID);
            new CustomLoader().loadTask(getActivity(), loadListener, "get_readings", model);
        } else {
            // Offline, no request is made, the dialog never opens and the error view stays as the
            // layout set it.
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }
}
