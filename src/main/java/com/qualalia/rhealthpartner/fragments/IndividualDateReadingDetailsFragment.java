/*
 * Shows a two-column grid of AllMeasurement entries that the launching activity passes in through
 * its intent. onViewCreated first creates an empty list. If the intent has extras, it replaces
 * that list with the serialized "tempArrayDetailsList" extra and reads four measured_* strings
 * into fields. It then builds the adapter over whichever list results, so the grid is empty when
 * the intent carries no extras.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.adapters.IndividualDateReadingAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.model.response.AllMeasurement;

import java.util.ArrayList;

public class IndividualDateReadingDetailsFragment extends Fragment {
    public static final String TAG = IndividualDateReadingDetailsFragment.class.getSimpleName();
    Context context;
    GridLayoutManager mGridLayoutManager;
    private FragmentInterface mFragmentInterface;
    private RecyclerView recyclerviewIndividualReadings;
    private IndividualDateReadingAdapter mIndividualReadingDetailsAdapter;

    private String mStrMeasuredTime;
    private String mStrMeasuredSession;
    private String mStrMeasuredValue;
    private String mStrMeasuredDate;

    private ArrayList<AllMeasurement> mTempArraylistDateBasedAllMeasurements;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInterface, or this cast throws
        // ClassCastException.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so the interface is normally available to set the title
        // and show the home button.
        setToolbarTitle();
    }

    private void setToolbarTitle() {
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle("Diabetes Reading Details");
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_individual_date_reading_details, container, false);
        recyclerviewIndividualReadings = view.findViewById(R.id.rv_recycler_view_individual_date);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initObjects();
        checkBundle();
        setAdapterForRecyclerView();
    }

    /**
     * Starting from an empty list gives the adapter a list to show when the intent carries no
     * extras.
     */
    private void initObjects() {
        mTempArraylistDateBasedAllMeasurements = new ArrayList<>();
        mTempArraylistDateBasedAllMeasurements.clear();
    }

    private void checkBundle() {
        // Data comes from the host activity's intent, not from fragment arguments, so the activity
        // must be started with these extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // The extra must hold an ArrayList of AllMeasurement, since the cast is unchecked.
            mTempArraylistDateBasedAllMeasurements = (ArrayList<AllMeasurement>) getActivity().getIntent().getSerializableExtra("tempArrayDetailsList");
            mStrMeasuredTime = bundle.getString("measured_time");
            mStrMeasuredSession = bundle.getString("measured_session");
            mStrMeasuredValue = bundle.getString("measured_values");
            mStrMeasuredDate = bundle.getString("measured_date");
        }
    }

    private void setAdapterForRecyclerView() {
        // The adapter is created after checkBundle, so it wraps the list taken from the intent
        // rather than the empty one from initObjects.
        mIndividualReadingDetailsAdapter = new IndividualDateReadingAdapter(getActivity(), mTempArraylistDateBasedAllMeasurements);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerviewIndividualReadings.setLayoutManager(mGridLayoutManager);
        recyclerviewIndividualReadings.setAdapter(mIndividualReadingDetailsAdapter);
        recyclerviewIndividualReadings.setFocusable(false);
        recyclerviewIndividualReadings.setItemAnimator(new DefaultItemAnimator());
        recyclerviewIndividualReadings.setHasFixedSize(true);
        mIndividualReadingDetailsAdapter.notifyDataSetChanged();
    }
}
