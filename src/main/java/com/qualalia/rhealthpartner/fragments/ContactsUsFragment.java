/*
 * Shows a static Contact Us layout and, each time it resumes, sets the host's action bar title and
 * home button through FragmentInterface. newInstance stores two strings in the arguments, and
 * onCreate copies them into mParam1 and mParam2. The host reference is taken in onAttach and
 * cleared in onDetach.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;

public class ContactsUsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG=ContactsUsFragment.class.getSimpleName();

    private String mParam1;
    private String mParam2;
    private FragmentInterface mFragmentInterface;

    public ContactsUsFragment() {
        // Required empty public constructor
    }
    /**
     * The two strings travel in the arguments Bundle, so they are restored when the system
     * recreates the fragment, which then comes back through the empty constructor.
     */
    public static ContactsUsFragment newInstance(String param1, String param2) {
        ContactsUsFragment fragment = new ContactsUsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so a return from another screen on the back stack shows them again.
        if (mFragmentInterface != null) {
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
            mFragmentInterface.setActionBarTitle("Contact Us");
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contacts_us, container, false);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws if the host activity does not implement FragmentInterface; the
        // reference is nulled in onDetach, which the null check in onResume relies on.
        mFragmentInterface = (FragmentInterface) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }
}
