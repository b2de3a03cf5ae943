/*
 * Shows a screen with the action bar hidden and a single button that opens an app link and then
 * closes the host activity. The link is read in onViewCreated from the fragment arguments under
 * "APPURL". newInstance fills only param1 and param2, so whoever creates the fragment has to put
 * that key into the arguments.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;

public class ForceUpdateFragment extends Fragment implements View.OnClickListener {

    private Button mButtonForceUpdate;
    private FragmentInterface mFragmentInterface;
    public static final String TAG = ForceUpdateFragment.class.getSimpleName();
    private String mParam1, mParam2, mStrAppUrl;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ForceUpdateFragment() {

    }

    public static ForceUpdateFragment newInstance(String param1, String param2) {
        ForceUpdateFragment fragment = new ForceUpdateFragment();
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
        // onAttach runs before onCreate, so the host is normally set here and hides the action
        // bar, the home button and the title.
        if (mFragmentInterface != null) {

            mFragmentInterface.showActionBar(false);
            mFragmentInterface.showHomeButton(false);
            mFragmentInterface.setActionBarTitle("");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        setHasOptionsMenu(true);
        checkBundle();
        initView(view);
        initListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragmentforceupdate, container, false);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast is unchecked, so a host that does not implement FragmentInterface throws
        // ClassCastException here.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentInterface = null;
    }

    private void initView(View view) {

        mButtonForceUpdate = view.findViewById(R.id.btnforceUpdate);
    }

    private void initListener() {

        mButtonForceUpdate.setOnClickListener(this);
    }


    /**
     * If there is no arguments bundle or no "APPURL" key, mStrAppUrl stays null.
     */
    private void checkBundle() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            mStrAppUrl = bundle.getString("APPURL");
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnforceUpdate:

                // ACTION_VIEW lets the system choose the app that handles the link, and the host
                // activity is finished right after it starts, so this screen does not stay behind.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mStrAppUrl)));
                getActivity().finish();
                break;
        }
    }
}
