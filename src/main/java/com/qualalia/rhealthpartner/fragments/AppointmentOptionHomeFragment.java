/*
 * Hosts a ViewPager and TabLayout whose pages come from AppointmentHomePageTabAdapter, built on
 * the child fragment manager with one OpenAppointmentsFragment and one
 * UnConfirmedAppointmentsFragments. The host's FragmentInterface is held between onAttach and
 * onDetach and used on each resume to set the title and show the action bar and home button.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.adapters.AppointmentHomePageTabAdapter;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.utils.Constants;

/**
 * Two tabs: the open appointments and the appointments waiting for approval.
 */
public class AppointmentOptionHomeFragment extends Fragment {
    public static final String TAG = AppointmentOptionHomeFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private AppointmentHomePageTabAdapter mAppointmentHomePageTabAdapter;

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
        mFragmentInterface = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once: the adapter keeps its two tab fragments, which come back with the view
        // after a screen above is closed.
        mAppointmentHomePageTabAdapter = new AppointmentHomePageTabAdapter(getChildFragmentManager(),
                new OpenAppointmentsFragment(), new UnConfirmedAppointmentsFragments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_option_home, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        viewPager.setAdapter(mAppointmentHomePageTabAdapter);
        // Links the tabs to the pager, so tab titles come from the adapter and a tap on a tab
        // switches the page.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded, so a resume with no attached host does nothing instead of throwing.
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.SAVED_APPOINMENT_VIEW_DETAILS);
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }
}
