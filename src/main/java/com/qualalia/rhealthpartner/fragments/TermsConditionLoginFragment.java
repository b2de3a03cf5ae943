/*
 * Shows the bundled terms-and-conditions page in a WebView and requires the user to accept it
 * before entering the app. Ticking the checkbox sets a string flag, and the Agree button reads
 * that flag. If the flag is set and a network is available, the button sends a "loginAgree"
 * request through CustomLoader with the stored user id. The shared loadListener handles the reply:
 * on success it opens MainActivity and finishes the host activity, and on failure it shows a toast
 * and the error view. The host must implement FragmentInterface, which supplies the toolbar calls.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.LoginAgreeParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.views.ErrorProgressView;

public class TermsConditionLoginFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = TermsConditionLoginFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so toolbar calls are skipped while it is null.
     */
    private FragmentInterface mFragmentInterface;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ErrorProgressView mErrorProgressView;
    private ProgressDialog mProgressDialog;
    private WebView mWebView;
    private Button mButtonLoginAgree;
    private CheckBox mCheckBoxTermsCondition;
    /**
     * Acceptance flag stored as "true" or "false" and compared case-insensitively; it starts as
     * "false", so Agree is refused until the checkbox has been ticked.
     */
    private String mStrAgreeCondition = "false";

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
        // onAttach has already run at this point, so the interface is set and the toolbar can be
        // configured; onResume repeats this when the fragment returns to the foreground.
        setToolbarTitle();
    }

    private void setToolbarTitle() {
        if (mFragmentInterface != null) {
            mFragmentInterface.showActionBar(true);
            // The Up/Home button is hidden on this screen.
            mFragmentInterface.showHomeButton(false);
            mFragmentInterface.setActionBarTitle("Terms and Conditions");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_layout_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created before any click listener is attached, so agreeButtonAPI can
        // always call show on it.
        initProgressDialog();
        initView(view);
        initListener();
    }

    private void initListener() {
        mButtonLoginAgree.setOnClickListener(this);
        mCheckBoxTermsCondition.setOnClickListener(this);
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
    }

    private void initView(View view) {
        mButtonLoginAgree = view.findViewById(R.id.btnLoginAgree);
        mCheckBoxTermsCondition = view.findViewById(R.id.checkBox_termsCondition);
        mWebView = view.findViewById(R.id.webview_terms_conditions);
        mErrorProgressView = view.findViewById(R.id.error_view_terms);
        // JavaScript and wide-viewport overview mode let the page script run and fit the page to
        // the screen width; LOAD_NO_CACHE makes the WebView fetch the content again instead of
        // reusing a cached copy.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setNeedInitialFocus(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.setWebViewClient(new WebViewController());

        // Loads a page packaged in the app's assets folder, so the text displays without a
        // network.
        mWebView.loadUrl("file:///android_asset/TermsAndConditions.html");
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnLoginAgree:
                // Only the stored flag is checked here, not the checkbox itself; it is refreshed
                // on each checkbox click.
                if(mStrAgreeCondition.equalsIgnoreCase("true")){
                    agreeButtonAPI();
                }else{
                    Toast.makeText(getActivity(), "Please accept the terms and condition", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.checkBox_termsCondition:
                // By the time the click listener runs, the checkbox has already toggled, so
                // isChecked reports the new state: ticking stores "true" and unticking stores
                // "false".
                if(mCheckBoxTermsCondition.isChecked()){
                    mStrAgreeCondition = "true";
                }else{
                    mStrAgreeCondition = "false";
                }
                break;
        }
    }

    private void agreeButtonAPI() {
        // With no network, only a toast is shown and no request or progress dialog is started.
        if (CommonFunctions.isNetworkAvailable(getContext())) {
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            LoginAgreeParamModel model = new LoginAgreeParamModel();
            // Reads the user id saved under the "userId" key in shared preferences.
            model.setUserId(SharedPreferenceUtils.getString(getContext(), "userId"));
            model.setmGroupId("com.qualalia.drsamplepractitioner");
            CustomLoader customLoader = new CustomLoader();
            // The "loginAgree" tag is passed back as the type argument to loadListener and is the
            // case that onSuccess handles.
            customLoader.loadTask(getActivity(), loadListener, "loginAgree", model);
        } else {
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private CustomLoader.LoadListener loadListener = new CustomLoader.LoadListener() {
        // Holds the most recent reply and is overwritten on each success callback.
        ResponseModel responseModel;

        @Override
        public void onSuccess(Object object, String type) {
            responseModel = (ResponseModel) object;

            switch (type) {
                case "loginAgree":
                    if (CommonFunctions.isSuccess(responseModel)) {
                        Toast.makeText(getActivity(), responseModel.getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                        // The dialog is dismissed before navigating, so it is gone before the
                        // activity finishes.
                        goHomeScreen();
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(VolleyError error, String type) {
            Log.i("HealthRecordList:Error", "" + type);
            // If the fragment is no longer attached, getString and getActivity have no host to
            // use, so the callback stops here.
            if (!isAdded()) {
                return;
            }
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            mErrorProgressView.setVisibility(View.VISIBLE);
            // Switches the error view to its type 5 presentation.
            mErrorProgressView.setErrorType(5);
        }

        @Override
        public void onResponseError(Exception er) {
            // As in onError, a late failure after detach has no screen to update.
            if (!isAdded()) {
                return;
            }
            mProgressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            mErrorProgressView.setVisibility(View.VISIBLE);
            mErrorProgressView.setErrorType(5);
        }
    };

    private void goHomeScreen() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it.
        // Finishing the current activity then keeps Back from returning to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up/Home closes the whole host activity instead of popping the fragment.
                getActivity().finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps links inside this WebView instead of passing them to another
            // app.
            return false;
        }
    }
}
