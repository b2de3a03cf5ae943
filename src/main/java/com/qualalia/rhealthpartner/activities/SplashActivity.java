/*
 * Runs the launch screen: it starts crash reporting and Firebase, stores the push token, and then
 * waits on a background thread for 3 or 7 seconds, re-logging in a stored user during the longer
 * wait. After the wait it posts a version check. The reply either opens the forced-update screen
 * or goes to the login or main screen, depending on the "is_user_logged_in" preference. Login,
 * token-save and unsubscribe requests go through CustomLoader and return to one shared listener,
 * which dispatches on the request tag. A failed re-login or token save clears the stored session
 * keys, so a reply that lands before the version check sends the user to login.
 */
package com.qualalia.rhealthpartner.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.loader.CustomLoader;
import com.qualalia.rhealthpartner.network_utils.BaseUrl;
import com.qualalia.rhealthpartner.model.param.LoginParamModel;
import com.qualalia.rhealthpartner.model.param.SaveDeviceTokenParamModel;
import com.qualalia.rhealthpartner.model.param.UnsubscribePushParamModel;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import io.fabric.sdk.android.Fabric;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SplashActivity extends AppCompatActivity {
    private Context mContext = this;
    private String TAG = SplashActivity.class.getSimpleName();
    private RequestQueue queue;
    /**
     * User details are copied here from a successful login reply and then written to preferences
     * by setPreferenceValues; mStrApppurl keeps the update link from the version reply for the
     * forced-update screen.
     */
    private String mStrUsername, mStrFirstName, mStrLastName, mStrUserId, mStrUserGender, mStrUserDateofBirth, mStrUserProfilePic, mStrUserMobileNum, mStrAddress, mStrCity, mstrState, mStrCountry, mStrPin, mStrApppurl, mStrPassword;

    /**
     * Single callback for every CustomLoader request made here; the tag passed to loadTask selects
     * the case below, and a tag matching no case leaves the switch without doing anything.
     */
    private CustomLoader.LoadListener loadListener =
            new CustomLoader.LoadListener() {
                private ResponseModel responseModel;

                @Override
                public void onSuccess(Object object, String tag) {
                    // The cast assumes the loader returns a ResponseModel for each of the three
                    // tags.
                    responseModel = (ResponseModel) object;
                    switch (tag) {
                        case "fragment_login":

                            if (CommonFunctions.isSuccess(responseModel)) {

                                // The token save starts before the new user id is written, so its
                                // param model reads the userId preference still held from the
                                // earlier session.
                                saveDeviceAPICall();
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

                                // Writes the fresh details and sets is_user_logged_in to true, so
                                // openNextScreen goes to MainActivity.
                                setPreferenceValues();
                            } else {
                                // The stored credentials were rejected, so the session is cleared
                                // and the later version check routes to LoginActivity.
                                logoutDevice();
                            }
                            break;

                        case "saveDeviceToken":

                            if (CommonFunctions.isSuccess(responseModel)) {
                            } else {
                                // A rejected token save also ends the session, the same way a
                                // rejected login does.
                                logoutDevice();
                            }
                            break;

                        case "unsubscribePush":

                            // The unsubscribe outcome is not acted on either way, since the
                            // session keys were already cleared by logoutDevice.
                            if (CommonFunctions.isSuccess(responseModel)) {
                            } else {

                            }
                            break;
                    }
                }

                // Network errors on any of these requests are ignored, so stored preferences stay
                // as they were and a logged-in user still reaches MainActivity.
                @Override
                public void onError(VolleyError error, String tag) {

                }

                @Override
                public void onResponseError(Exception error) {

                }
            };

    private void logoutDevice() {
        // Sent before the keys are cleared because its param model reads userId from preferences;
        // clearing first would send it without the id. fcmRefreshedToken is not among the cleared
        // keys.
        unsubscribePushAPI();
        SharedPreferenceUtils.clearPreference(mContext, "is_user_logged_in");
        SharedPreferenceUtils.clearPreference(mContext, "user_date_of _birth");
        SharedPreferenceUtils.clearPreference(mContext, "userGender");
        SharedPreferenceUtils.clearPreference(mContext, "userId");
        SharedPreferenceUtils.clearPreference(mContext, "userEmailid");
        SharedPreferenceUtils.clearPreference(mContext, "userMobile");
        SharedPreferenceUtils.clearPreference(mContext, "firstName");
        SharedPreferenceUtils.clearPreference(mContext, "lastname");
        SharedPreferenceUtils.clearPreference(mContext, "userpofilepic");
        SharedPreferenceUtils.clearPreference(mContext, "userPassword");
        SharedPreferenceUtils.clearPreference(mContext, "appointment");
        SharedPreferenceUtils.clearPreference(mContext, "email");
        SharedPreferenceUtils.clearPreference(mContext, "chat");
        SharedPreferenceUtils.clearPreference(mContext, "video");
        SharedPreferenceUtils.clearPreference(mContext, "notificationBadgeCounter");
        SharedPreferenceUtils.clearPreference(mContext, "patientId");
        SharedPreferenceUtils.clearPreference(mContext, "hospitalId");
        SharedPreferenceUtils.clearPreference(mContext, "userAddress");
        SharedPreferenceUtils.clearPreference(mContext, "userCity");
        SharedPreferenceUtils.clearPreference(mContext, "userState");
        SharedPreferenceUtils.clearPreference(mContext, "usercountry");
        SharedPreferenceUtils.clearPreference(mContext, "userPin");
    }

    private void setPreferenceValues() {
        // Keys must match those read in loginAPI and cleared in logoutDevice, including the
        // spacing in "user_date_of _birth".
        SharedPreferenceUtils.setString(mContext, "userId", mStrUserId);
        SharedPreferenceUtils.setString(mContext, "firstName", mStrFirstName);
        SharedPreferenceUtils.setString(mContext, "lastname", mStrLastName);
        SharedPreferenceUtils.setString(mContext, "userEmailid", mStrUsername);
        SharedPreferenceUtils.setString(mContext, "userMobile", mStrUserMobileNum);
        SharedPreferenceUtils.setString(mContext, "user_date_of _birth", mStrUserDateofBirth);
        SharedPreferenceUtils.setString(mContext, "userGender", mStrUserGender);
        SharedPreferenceUtils.setString(mContext, "userpofilepic", mStrUserProfilePic);
        SharedPreferenceUtils.setString(mContext, "userAddress", mStrAddress);
        SharedPreferenceUtils.setString(mContext, "userCity", mStrCity);
        SharedPreferenceUtils.setString(mContext, "userState", mstrState);
        SharedPreferenceUtils.setString(mContext, "usercountry", mStrCountry);
        SharedPreferenceUtils.setString(mContext, "userPin", mStrPin);
        // The logged-in flag is set last, after all detail keys are written.
        SharedPreferenceUtils.setBoolean(mContext, "is_user_logged_in", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization comes before getDeviceToken, which asks FirebaseInstanceId for the token
        // of the default FirebaseApp.
        Fabric.with(this, new Crashlytics());
        FirebaseApp.initializeApp(this);
        getDeviceToken();
        // Window flags are set before setContentView so the splash layout is shown fullscreen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        doSplashEffect();
    }

    private void getDeviceToken() {
        // The token arrives asynchronously and is stored under fcmRefreshedToken, which the
        // token-save and unsubscribe requests read; until then they read whatever that key already
        // holds. Passing the activity scopes the listener to it, so it is dropped when the
        // activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(SplashActivity.this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                SharedPreferenceUtils.setString(SplashActivity.this, "fcmRefreshedToken", newToken);
            }
        });
    }

    private void saveDeviceAPICall() {
        if (CommonFunctions.isNetworkAvailable(mContext)) {

            SaveDeviceTokenParamModel saveDeviceTokenParamModel = new SaveDeviceTokenParamModel();

            saveDeviceTokenParamModel.setmUserId(SharedPreferenceUtils.getString(mContext, "userId"));
            // Device and notification type ids are sent as fixed literals, with the same bundle id
            // used by the version check.
            saveDeviceTokenParamModel.setmDeviceTypeId("1");
            saveDeviceTokenParamModel.setmNotificationTypeId("1");
            saveDeviceTokenParamModel.setmBundleId("com.example.clinicapp");
            saveDeviceTokenParamModel.setmDeviceId(CommonFunctions.getDeviceId(mContext));
            saveDeviceTokenParamModel.setmDeviceToken(SharedPreferenceUtils.getString(mContext, "fcmRefreshedToken"));


            new CustomLoader().loadTask(mContext, loadListener, "saveDeviceToken", saveDeviceTokenParamModel);
        } else {
            // When offline, nothing is sent and the stored session stays unchanged.
            Toast.makeText(mContext, "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void doSplashEffect() {
        // Holds the splash screen (re-logging in a stored user meanwhile), then checks for a forced update; its answer opens the next screen.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Logged-in users wait 7000 ms instead of 3000 ms, giving the login reply time
                    // to update or clear the session before the version check reads it.
                    if (SharedPreferenceUtils.getBoolean(mContext, "is_user_logged_in")) {
                        loginAPI();
                        sleep(7000);
                    } else {
                        sleep(3000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the version check still runs if the sleep is
                    // interrupted; it is posted from this background thread, and Volley delivers
                    // its listeners on the main thread, where the next activity is started.
                    forceUpdateAPICall();
                }
            }
        };
        splashThread.start();
    }

    /** Opens the next screen once the version check has answered without asking for an update. */
    private void openNextScreen() {
        if (!SharedPreferenceUtils.getBoolean(SplashActivity.this, "is_user_logged_in")) {
            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    private void forceUpdateAPICall() {
        // A new request queue is created on each call.
        queue = Volley.newRequestQueue(SplashActivity.this);

        String url = BaseUrl.withServerSetting("https://api.example/prod/endpoint");

        StringRequest myReq = new StringRequest(Request.Method.POST, url,
                createMyReqSuccessForceUpdateListener(),
                createMyReqErrorForceUpdateListener()) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                // The body is a fixed JSON string naming the function, device type, app version
                // and bundle id; getBytes encodes it with the platform default charset.
                String requestBody = "{\"functionName\":\"checkAppVersion\",\"deviceType\":\"1\",\"version\":\"1.0.4\",\"bundleId\":\"com.example.clinicapp\"}";
                Log.i(TAG, "forceupdate - " + requestBody);
                return requestBody.getBytes();
            }
        };
        queue.add(myReq);
    }

    private Response.ErrorListener createMyReqErrorForceUpdateListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure of the version check, such as no network or a server error, still
                // moves on to the next screen instead of leaving the user on the splash.
                Log.i(TAG, "Ski error connect - " + error);
                openNextScreen();
            }
        };
    }

    private void saveForceUopdateData(String forceupdateResult) {
        try {
            JSONObject json = (JSONObject) new JSONTokener(forceupdateResult).nextValue();
            Log.i(TAG, "json - " + json);
            String successMessage = json.getString("successMessage");
            // appUrl is read before the message is compared, so a reply lacking it throws and
            // skips the update screen even if an update is wanted.
            mStrApppurl = json.getString("appUrl");
            Log.i(TAG, "forceupdate - " + successMessage);
            // The comparison ignores case. For example, a successMessage of "version same" opens
            // the next screen, while any other text, such as a lower-version notice, shows the
            // update screen.
            if (successMessage.equalsIgnoreCase("App in higher version") || successMessage.equalsIgnoreCase("Version same")) {
                openNextScreen();
            } else {
                showForceUpdateScreenScreen();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            openNextScreen();
        }
    }

    private Response.Listener<String> createMyReqSuccessForceUpdateListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "Ski data from server - " + response);
                saveForceUopdateData(response);
            }
        };
    }

    private void showForceUpdateScreenScreen() {
        // Hands the stored update link to GeneralActivity under APPURL, with fragment_name
        // selecting the forced-update fragment; finish removes the splash from the back stack.
        Intent i = new Intent(SplashActivity.this, GeneralActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", "forceupdatefragment");
        bundle.putString("APPURL", mStrApppurl);
        i.putExtras(bundle);
        startActivity(i);
        finish();
    }

    private void loginAPI() {

        // Without network no login is sent, and the stored session is kept for the version check
        // to route on.
        if (CommonFunctions.isNetworkAvailable(mContext)) {

            LoginParamModel loginParamModel = new LoginParamModel();

            String username = SharedPreferenceUtils.getString(this, "userEmailid");
            // The password comes from the encrypted preference store, unlike the email, which is
            // read as plain text.
            String password = SharedPreferenceUtils.getEncryptedString(this, "userPassword");

            loginParamModel.setmEmail(username);
            loginParamModel.setmPassword(password);
            loginParamModel.setmType("doctor");
            loginParamModel.setmSiteId("com.example.clinicapp");

            // The reply arrives through loadListener under the fragment_login tag, normally within
            // the 7000 ms splash wait.
            new CustomLoader().loadTask(this, loadListener, "fragment_login", loginParamModel);
        }
    }

    private void unsubscribePushAPI() {
        if (CommonFunctions.isNetworkAvailable(mContext)) {

            UnsubscribePushParamModel unsubscribePushParamModel = new UnsubscribePushParamModel();

            // The user id and token are read from preferences while building the model, before
            // logoutDevice clears userId.
            unsubscribePushParamModel.setmUserId(SharedPreferenceUtils.getString(mContext, "userId"));
            unsubscribePushParamModel.setmBundleId("com.example.clinicapp");
            unsubscribePushParamModel.setmDeviceId(CommonFunctions.getDeviceId(mContext));
            unsubscribePushParamModel.setmDeviceToken(SharedPreferenceUtils.getString(mContext, "fcmRefreshedToken"));

            new CustomLoader().loadTask(mContext, loadListener, "unsubscribePush", unsubscribePushParamModel);
        } else {
            Toast.makeText(mContext, "Please connect to the network!!", Toast.LENGTH_SHORT).show();
        }
    }
}
