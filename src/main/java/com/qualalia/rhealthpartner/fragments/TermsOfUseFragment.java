/*
 * Shows the bundled terms-of-use page read-only in a WebView, with no acceptance step or network
 * call. The host activity supplies the toolbar through FragmentInterface, which onAttach casts
 * from the context, so any host must implement it. The toolbar is configured in onCreate and again
 * in onResume, with the Up/Home button shown. The view is inflated in onCreateView, and
 * onViewCreated then configures the WebView and loads the asset page.
 */
package com.qualalia.rhealthpartner.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;

public class TermsOfUseFragment extends Fragment {

    public static final String TAG = TermsOfUseFragment.class.getSimpleName();
    private FragmentInterface mFragmentInterface;
    private WebView mWebView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FragmentInterface; onDetach
        // clears the reference so later toolbar calls are skipped.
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
        setToolbarTitle();
    }

    private void setToolbarTitle() {
        if (mFragmentInterface != null) {
            mFragmentInterface.showActionBar(true);
            // The Home button is shown here so the user can navigate back from this read-only
            // page.
            mFragmentInterface.showHomeButton(true);
            mFragmentInterface.setActionBarTitle("Terms Of Use");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mWebView = view.findViewById(R.id.webview_terms_conditions);
        // JavaScript runs on the page, which is fitted to the screen width, and caching is
        // disabled so the content is loaded fresh each time.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setNeedInitialFocus(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.setWebViewClient(new WebViewController());

        // Loads the page packaged in the app's assets, so no network connection is needed to view
        // it.
        mWebView.loadUrl("file:///android_asset/TermsAndConditions.html");
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle();
    }

    private class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load any link the user follows instead of handing
            // it to another app.
            return false;
        }
    }
}
