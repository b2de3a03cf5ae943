/*
 * Runs the login screen: it reads an email and password, checks them, and posts a login request
 * through CustomLoader. On success it copies the returned profile into shared preferences, then
 * registers the device token and opens either the terms screen (first login) or MainActivity. A
 * single loadListener handles both network replies and tells them apart by the tag passed to
 * loadTask, "fragment_login" or "saveDeviceToken". The progress dialog is also shared by both
 * calls. Setup order matters: onAttach supplies the host interface, and onViewCreated builds the
 * views, the click listeners and the loader callback before any tap can start a request.
 */
package com.qualalia.rhealthpartner.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.dialogfragments.DialogForgotPasswordFragment;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.model.param.LoginParamModel;
import com.qualalia.rhealthpartner.model.param.SaveDeviceTokenParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

/**
 * The fragment is its own click listener for the login, sign-up and forgot-password views, and its
 * own touch listener for the scroll view.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Filled from the login reply and then written to preferences; mStrUsername and mStrPassword
     * first hold the typed input, and the typed password is what gets saved after a successful
     * login.
     */
    private String mStrIsFirstLogin, mStrUserProfilePic, mStrUserGender, mstrState, mStrCity, mStrCountry, mStrPin, mStrPassword, mStrUserId, mStrUsername, mStrFirstName,
            mStrLastName, mStrUserDateofBirth, mStrUserMobileNum, mStrAddress;

    public static final String TAG = LoginFragment.class.getSimpleName();
    private TextInputLayout mTextInputLayoutUsername, mTextInputLayoutPassword;
    private EditText mEditTextUsername, mEditTextPassword;
    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private FragmentInterface mFragmentInterface;
    private Button mButtonLogin;
    private TextView mTextViewSignup, mTextViewForgotPassword;
    /**
     * One dialog serves both the login and the device-token requests; it is created in initView,
     * so it exists only after onViewCreated.
     */
    private ProgressDialog mProgressDialog;
    private ScrollView mScrollViewLogin;
    /**
     * Receives the replies for every request started here; the calledFrom tag decides which branch
     * handles a reply.
     */
    private CustomLoader.LoadListener loadListener;


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // onAttach has already run by now, so the host interface is set; onResume repeats this
        // call whenever the screen returns.
        setToolBarTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed so onOptionsItemSelected receives the home-button event.
        setHasOptionsMenu(true);

        initView(view);
        initListener();

        // Runs on the main thread in the same pass as initListener, so no click can reach
        // loginApiCall before loadListener exists.
        initCustomLoader();
    }

    private void initCustomLoader() {

        loadListener = new CustomLoader.LoadListener() {
            // Overwritten by each reply; it is only a holder for the cast result.
            ResponseModel responseModel;

            @Override
            public void onSuccess(Object result, String calledFrom) {

                // The reply can come after the user has left the screen, when there is no activity
                // to store the user in or to toast on.
                if (!isAdded())
                    return;
                responseModel = (ResponseModel) result;

                // Tags other than the two handled here fall through and do nothing.
                switch (calledFrom) {

                    case "fragment_login":

                        // Only a reply that CommonFunctions.isSuccess accepts leads to the profile
                        // being read and stored.
                        if (CommonFunctions.isSuccess(responseModel)) {
                            mStrUserId = responseModel.getResult().getNewUserDetails().getId();
                            mStrUsername = responseModel.getResult().getNewUserDetails().getEmailID();
                            mStrFirstName = responseModel.getResult().getNewUserDetails().getFirstName();
                            mStrLastName = responseModel.getResult().getNewUserDetails().getLastName();
                            mStrUserDateofBirth = responseModel.getResult().getNewUserDetails().getDateOfBirth();
                            mStrUserGender = responseModel.getResult().getNewUserDetails().getGender();
                            mStrUserMobileNum = responseModel.getResult().getNewUserDetails().getPhoneNumber();
                            mStrUserProfilePic = responseModel.getResult().getNewUserDetails().getImageName();
                            mStrAddress = responseModel.getResult().getNewUserDetails().getAddress();
                            mStrCity = responseModel.getResult().getNewUserDetails().getCity();
                            mstrState = responseModel.getResult().getNewUserDetails().getState();
                            mStrCountry = responseModel.getResult().getNewUserDetails().getCountry();
                            mStrPin = responseModel.getResult().getNewUserDetails().getZip();
                            mStrIsFirstLogin = responseModel.getResult().getNewUserDetails().getIsFirstLogin();

                            // These preference keys are kept exactly as written, because readers
                            // look them up by the same strings; "userId" must be stored before
                            // saveDeviceAPICall, which reads it back.
                            SharedPreferenceUtils.setString(getActivity(), "userId", mStrUserId);
                            SharedPreferenceUtils.setString(getActivity(), "firstName", mStrFirstName);
                            SharedPreferenceUtils.setString(getActivity(), "lastname", mStrLastName);
                            SharedPreferenceUtils.setString(getActivity(), "userEmailid", mStrUsername);
                            SharedPreferenceUtils.setString(getActivity(), "userMobile", mStrUserMobileNum);
                            SharedPreferenceUtils.setString(getActivity(), "user_date_of _birth", mStrUserDateofBirth);
                            SharedPreferenceUtils.setString(getActivity(), "userGender", mStrUserGender);
                            // The password goes through setEncryptedString, while every other
                            // field uses setString.
                            SharedPreferenceUtils.setEncryptedString(getActivity(), "userPassword", mStrPassword);
                            SharedPreferenceUtils.setString(getActivity(), "userpofilepic", mStrUserProfilePic);
                            SharedPreferenceUtils.setString(getActivity(), "userAddress", mStrAddress);
                            SharedPreferenceUtils.setString(getActivity(), "userCity", mStrCity);
                            SharedPreferenceUtils.setString(getActivity(), "userState", mstrState);
                            SharedPreferenceUtils.setString(getActivity(), "usercountry", mStrCountry);
                            SharedPreferenceUtils.setString(getActivity(), "userPin", mStrPin);
                            SharedPreferenceUtils.setBoolean(getActivity(), "is_user_logged_in", true);


                            // The flag is text compared without regard to case, so "TRUE" leads to
                            // the terms screen, while "false" or "1" leads to MainActivity.
                            if (mStrIsFirstLogin.equalsIgnoreCase("true")) {
                                // The device-token request is sent before navigation; its reply is
                                // handled under "saveDeviceToken" only if the fragment is still
                                // added when it arrives.
                                saveDeviceAPICall();
                                // Hides the dialog that saveDeviceAPICall has just shown, so the
                                // screen change is not blocked.
                                mProgressDialog.dismiss();
                                termsConditionLogin();
                            } else {

                                saveDeviceAPICall();
                                mProgressDialog.dismiss();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                // Together with finish() on the next lines, this keeps the login
                                // screen out of the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                getActivity().finish();

                            }

                        } else { //unsuccessful response
                            // On a rejected login the dialog is closed and the server's message is
                            // shown, and the user stays on the form.
                            mProgressDialog.dismiss();
                            Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "saveDeviceToken":

                        // A successful token save needs no further action; only a failure is
                        // reported.
                        if (!CommonFunctions.isSuccess(responseModel)) {

                            mProgressDialog.dismiss();
                            Toast.makeText(getActivity(), responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }

                        break;


                }

            }

            @Override
            public void onError(VolleyError error, String calledFrom) {
                // The log line comes before the isAdded check, so errors are logged even after the
                // user has left the screen.
                Log.i("LoginFragment:Error", "" + calledFrom);

                if (!isAdded())
                    return;

                // A network error only closes the dialog and shows no message, unlike
                // onResponseError.
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponseError(Exception ex) {
                if (!isAdded())
                    return;

                mProgressDialog.dismiss();
                // A reply that could not be handled gets the general error text rather than a
                // server message.
                Toast.makeText(getActivity(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void initView(View view) {
        mEditTextUsername = view.findViewById(R.id.editTextEmailid);
        mEditTextPassword = view.findViewById(R.id.editTextPassword);
        mTextViewSignup = view.findViewById(R.id.txtViewSignup);
        mTextViewForgotPassword = view.findViewById(R.id.textViewForgotPassword);
        mScrollViewLogin = view.findViewById(R.id.scrollViewLogin);
        mButtonLogin = view.findViewById(R.id.btnLogin);
        mTextInputLayoutUsername = view.findViewById(R.id.emailidWrapper);
        mTextInputLayoutPassword = view.findViewById(R.id.passwordWrapper);

        // Built once per view creation; touches outside do not close it, and saveDeviceAPICall
        // also blocks the back key.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    private void setToolBarTitle() {
        // The null guard covers calls made while the fragment is not attached.
        if (mFragmentInterface != null) {
            mFragmentInterface.setActionBarTitle("Login");
            mFragmentInterface.showActionBar(true);
            mFragmentInterface.showHomeButton(false);
        }
    }


    private void initListener() {
        mButtonLogin.setOnClickListener(this);
        mTextViewSignup.setOnClickListener(this);
        mTextViewForgotPassword.setOnClickListener(this);
        // Touching the scroll view hides the soft keyboard; see onTouch.
        mScrollViewLogin.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolBarTitle();


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement FragmentInterface.
        mFragmentInterface = (FragmentInterface) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentInterface = null;
    }

    @Override
    public void onClick(View v) {
        // Each case is matched by view id; the sign-up case is last, so it needs no break.
        switch (v.getId()) {
            case R.id.btnLogin:
                getValuesForLogin();

                break;

            case R.id.textViewForgotPassword:
                forgotPasswordDialogBox();
                break;

            case R.id.txtViewSignup:
                showRegistrationScreen();


        }

    }


    private void termsConditionLogin() {
        Bundle bundle = new Bundle();
        // GeneralActivity is opened with the screen name passed in the "fragment_name" extra, and
        // the current activity is finished so Back does not return to login.
        bundle.putString("fragment_name", "TermsAndConditionsLogin");
        Intent intent = new Intent(getContext(), GeneralActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().finish();
    }

    private void showRegistrationScreen() {

        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", "registrationFragment");
        // Navigation to sign-up is handed to the host through the ACTION_REGISTER constant.
        mFragmentInterface.action(Constants.FragmentInterfaceConstants.ACTION_REGISTER, bundle);
    }

    private void saveDeviceAPICall() {

        mProgressDialog.setMessage("Please Wait");
        mProgressDialog.show();
        // setCancelable(false) stops the Back key from closing the dialog while the request runs.
        mProgressDialog.setCancelable(false);

        SaveDeviceTokenParamModel savedDeviceTokenParamModel = new SaveDeviceTokenParamModel();

        // Reads back the id that onSuccess stored moments earlier, not the field mStrUserId.
        savedDeviceTokenParamModel.setmUserId(SharedPreferenceUtils.getString(getActivity(), "userId"));
        savedDeviceTokenParamModel.setmDeviceTypeId("1");
        savedDeviceTokenParamModel.setmNotificationTypeId("1");
        savedDeviceTokenParamModel.setmBundleId("com.example.practitioner");
        savedDeviceTokenParamModel.setmDeviceId(CommonFunctions.getDeviceId(getActivity()));
        // The token is read from the "fcmRefreshedToken" preference; nothing in this class writes
        // that key.
        savedDeviceTokenParamModel.setmDeviceToken(SharedPreferenceUtils.getString(getActivity(), "fcmRefreshedToken"));

        // The "saveDeviceToken" tag sends the reply to the second branch of onSuccess.
        new CustomLoader().loadTask(getActivity(), loadListener, "saveDeviceToken", savedDeviceTokenParamModel);

    }


    private void forgotPasswordDialogBox() {

        FragmentManager fragmentManager = getFragmentManager();
        DialogForgotPasswordFragment dialogForgotPasswordFragment = new DialogForgotPasswordFragment();
        dialogForgotPasswordFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyAlertDialogStyle);
        // With cancel disabled, only the dialog's own controls can close it.
        dialogForgotPasswordFragment.setCancelable(false);
        dialogForgotPasswordFragment.show(fragmentManager, DialogForgotPasswordFragment.TAG);
    }


    private void getValuesForLogin() {

        // A null result means validation failed and the user has already been shown why.
        LoginParamModel mLoginParamModel = null;
        mLoginParamModel = getUserData();

        if (mLoginParamModel != null)
            loginApiCall(mLoginParamModel);
    }


    private LoginParamModel getUserData() {
        // Kept in fields, not locals, so the password is still available when a successful reply
        // stores it.
        mStrUsername = mEditTextUsername.getText().toString();
        mStrPassword = mEditTextPassword.getText().toString();

        if (inputValidation(mStrUsername, mStrPassword)) {
            return getPostParameters(mStrUsername, mStrPassword);

        } else
            return null;

    }


    private LoginParamModel getPostParameters(String username, String password) {

        LoginParamModel mLoginParamModel = new LoginParamModel();

        mLoginParamModel.setmEmail(username);
        mLoginParamModel.setmPassword(password);
        // The account type and site id are fixed values sent with every login.
        mLoginParamModel.setmType("doctor");
        mLoginParamModel.setmSiteId("com.example.practitioner");

        return mLoginParamModel;
    }

    /**
     * The checks run in order and stop at the first failure, which shows one snackbar and focuses
     * the field. For example, an empty email and an empty password together show only the email
     * message.
     */
    private boolean inputValidation(String email, String password) {


        if (email == null || email.isEmpty()) {
            Snackbar.make(mTextInputLayoutUsername, getString(R.string.error_empty_string), Snackbar.LENGTH_SHORT).show();
            requestFocus(mEditTextUsername);
            return false;
        } else if (!CommonFunctions.isValidEmail(email)) {
            Snackbar.make(mTextInputLayoutUsername, getString(R.string.error_view_general_error), Snackbar.LENGTH_SHORT).show();
            requestFocus(mEditTextUsername);
            return false;
        } else if (password == null || password.isEmpty()) {
            Snackbar.make(mTextInputLayoutPassword, getString(R.string.error_empty_string), Snackbar.LENGTH_SHORT).show();
            requestFocus(mEditTextPassword);
            return false;
        } else
            return true;

    }


    private void requestFocus(EditText editText) {
        editText.requestFocus();
    }

    private void loginApiCall(LoginParamModel model) {

        // When offline, no dialog is shown and no request is sent; only a toast appears.
        if (CommonFunctions.isNetworkAvailable(getActivity())) {
            mProgressDialog.show();
            new CustomLoader().loadTask(getActivity(), loadListener, "fragment_login", model);

        } else
            Toast.makeText(getActivity(), "Please connect to the network!!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes the host activity instead of popping this fragment.
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The focused view supplies the window token that hideSoftInputFromWindow needs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View v = getActivity().getWindow().getCurrentFocus();
        //Hide the keyboard only when some view has focus
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
        return false;
    }


}
