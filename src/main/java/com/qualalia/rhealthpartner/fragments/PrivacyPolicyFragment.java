/*
 * Loads PrivacyPolicy.html from the app's assets into the layout's WebView once the view exists.
 * It also sets the action bar title and home button each time the fragment resumes.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;

/**
 * Read-only view of the bundled privacy policy page.
 */
public class PrivacyPolicyFragment extends Fragment {

    public static final String TAG = PrivacyPolicyFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInterface, or this cast throws.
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
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(true);
            mFragmentInterface.setActionBarTitle("Privacy Policy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.webview_terms_conditions);
        webView.loadUrl("file:///android_asset/PrivacyPolicy.html");
    }
}
