/*
 * Builds a read-only profile from values held in preferences: a photo, a name line and a
 * multi-line details block. Everything is read once in onCreateView. Edits saved elsewhere, such
 * as by PersonalInfoFragment, therefore appear the next time the view is created, not while it is
 * shown.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.squareup.picasso.Picasso;

/**
 * Shows the doctor's profile as stored at login.
 */
public class ProfileFragment extends Fragment {

    public static final String TAG = ProfileFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInterface; otherwise this cast throws a
        // ClassCastException.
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
            mFragmentInterface.setActionBarTitle(Constants.ActionbarTitle.PROFILE);
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ImageView imageViewPhoto = view.findViewById(R.id.imgProfilePhoto);
        TextView textViewName = view.findViewById(R.id.txtProfileName);
        TextView textViewDetails = view.findViewById(R.id.txtProfileDetails);

        String photo = getPreference(Constants.PreferenceConstants.USER_PROFILE_PIC);
        // A blank or whitespace-only URL skips Picasso and shows the default drawable. Otherwise
        // the same drawable acts as the placeholder until the image loads.
        if (!photo.trim().isEmpty()) {
            Picasso.get().load(photo).placeholder(R.drawable.ic_user_196_doctorapp).into(imageViewPhoto);
        } else {
            imageViewPhoto.setImageResource(R.drawable.ic_user_196_doctorapp);
        }
        textViewName.setText(getPreference(Constants.PreferenceConstants.FIRST_NAME) + " " + getPreference(Constants.PreferenceConstants.LAST_NAME));
        // One labelled line per stored field, in this fixed order. PersonalInfoFragment does not
        // write the address, city, state, country or pin keys, so those lines show whatever those
        // keys already hold.
        textViewDetails.setText("Email: " + getPreference(Constants.PreferenceConstants.USER_EMAIL_ID)
                + "\nMobile: " + getPreference(Constants.PreferenceConstants.USER_MOBILE_NUMBER)
                + "\nDate of birth: " + getPreference(Constants.PreferenceConstants.USER_DOB)
                + "\nGender: " + getPreference(Constants.PreferenceConstants.USER_GENDER)
                + "\nAddress: " + getPreference(Constants.PreferenceConstants.USER_ADDRESS)
                + "\nCity: " + getPreference(Constants.PreferenceConstants.USER_CITY)
                + "\nState: " + getPreference(Constants.PreferenceConstants.USER_STATE)
                + "\nCountry: " + getPreference(Constants.PreferenceConstants.USER_COUNTRY)
                + "\nPin: " + getPreference(Constants.PreferenceConstants.USER_PIN));
        return view;
    }

    /**
     * Reads through the current activity, which is available because onCreateView runs while the
     * fragment is attached.
     */
    private String getPreference(String key) {
        return SharedPreferenceUtils.getString(getActivity(), key);
    }
}
