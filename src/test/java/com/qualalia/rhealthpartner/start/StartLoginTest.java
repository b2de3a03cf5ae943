/*
 * Exercises start-up and sign-in: the splash with and without a stored login, the version check,
 * login validation and replies, first-login terms, forgot password and sign-up. Static helpers
 * here, app, next, screen and launch, are shared with HomeScreensTest. Each test resets the Store,
 * prepares Picasso and a device id, then drives the screens and waits on the backend. It then
 * checks started intents, preferences and Store rows.
 */
package com.qualalia.rhealthpartner.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.LoginActivity;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.activities.SplashActivity;
import com.qualalia.rhealthpartner.dialogfragments.DialogForgotPasswordFragment;
import com.qualalia.rhealthpartner.network_utils.SubUrls;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Store;

/** Start, update check, log in, terms on first login, forgot password, sign up. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    /**
     * The second seeded account. In these tests its password is "secret12", its user id "12", its
     * first name "Robin" and its city "Othertown".
     */
    static final String DOCTOR = "second.doctor@example.com";

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        Store.reset();
        // as on a phone: Picasso's content provider (Robolectric does not run it) and a device id
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The device id "device-1" matches the deviceId on the token row that the refused-login
        // test expects to be removed.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        return SharedPreferenceUtils.getString(app(), key);
    }

    /** The next activity the app starts, waiting for it. */
    static Intent next() {
        // The one-element array lets the lambda keep the intent it polled. Each poll removes an
        // intent from the queue, so the one found is the one returned.
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static String screen(Intent intent) {
        // Explicit intents are named by their component class. Implicit ones, such as the
        // ACTION_VIEW links, have no component and are named by their action.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the splash and, once ready holds, cuts its 3-7 s wait short (its sleep is interrupted). */
    static void splash(BooleanSupplier ready) {
        // The ready condition is awaited before interrupting, so the splash's background requests
        // finish first. Threads are matched by class-name prefix, which covers nested and
        // anonymous classes of SplashActivity.
        launch(SplashActivity.class, null);
        TestBackend.waitFor(ready);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(SplashActivity.class.getName())) {
                thread.interrupt();
            }
        }
    }

    /**
     * Leaves the preferences an earlier login would have stored, with the password written
     * encrypted, so the splash logs in again with it.
     */
    static void storeLogin(String password) {
        SharedPreferenceUtils.setBoolean(app(), "is_user_logged_in", true);
        SharedPreferenceUtils.setString(app(), "userEmailid", DOCTOR);
        SharedPreferenceUtils.setEncryptedString(app(), "userPassword", password);
        SharedPreferenceUtils.setString(app(), "userId", "12");
    }

    /**
     * Fills both fields and clicks login, then returns without waiting for the reply.
     */
    static LoginActivity login(String email, String password) {
        LoginActivity activity = launch(LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.editTextEmailid)).setText(email);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void startWithoutStoredLoginGetsTokenAndOpensLogin() {
        // With no stored login, the splash still fetches a push token into preferences before
        // opening login.
        splash(() -> !pref("fcmRefreshedToken").isEmpty());
        assertEquals(LoginActivity.class.getName(), screen(next()));
    }

    @Test
    public void startWithStoredLoginLogsInAgainSendsTokenAndOpensHome() {
        storeLogin("secret12");
        // It waits until the server has a token row for user 12, which shows the relogin succeeded
        // and the token was sent. Home then opens with the refreshed first name.
        splash(() -> !Store.where("deviceTokens", "userId", "12").isEmpty());
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertEquals("Robin", pref("firstName"));
        assertEquals(pref("fcmRefreshedToken"), Store.find("deviceTokens", "userId", "12").get("deviceToken"));
    }

    @Test
    public void refusedStoredLoginUnsubscribesClearsUserAndOpensLogin() {
        // A wrong stored password is refused. Waiting for the token list to empty shows that this
        // device's token row was removed, after which the logged-in flag and user id are cleared.
        storeLogin("old-password");
        Map<String, Object> token = new HashMap<>();
        token.put("deviceId", "device-1");
        Store.list("deviceTokens").add(token);
        splash(() -> Store.list("deviceTokens").isEmpty());
        assertEquals(LoginActivity.class.getName(), screen(next()));
        assertFalse(SharedPreferenceUtils.getBoolean(app(), "is_user_logged_in"));
        assertEquals("", pref("userId"));
    }

    /** Server version newer: only the update screen opens, and its button opens the store link; the same: login alone. */
    @Test
    public void updateCheckOpensForceUpdateOnlyForANewerVersion() {
        // At version 1.0.4 the splash opens only login. settle followed by a null next intent
        // confirms no update screen comes after it.
        Store.object("appVersion").put("version", "1.0.4");
        splash(() -> true);
        assertEquals(LoginActivity.class.getName(), screen(next()));
        TestBackend.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // At 1.0.5 only the update screen opens, as GeneralActivity with "forceupdatefragment".
        // Its button opens the store link as an ACTION_VIEW intent.
        Store.object("appVersion").put("version", "1.0.5");
        splash(() -> true);
        Intent update = next();
        assertEquals("forceupdatefragment", update.getStringExtra("fragment_name"));
        TestBackend.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        GeneralActivity general = launch(GeneralActivity.class, update);
        general.findViewById(R.id.btnforceUpdate).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://apps.example.com/rhealth-partner", store.getDataString());
    }

    @Test
    public void loginChecksRefuseEmptyEmailInvalidEmailAndEmptyPassword() {
        String empty = app().getString(R.string.error_empty_string);
        // Each case is email, password and expected snackbar text. An empty email and an empty
        // password share the empty-field message, and a malformed email gets the general error.
        String[][] cases = {{"", "x", empty}, {"not-an-email", "x", app().getString(R.string.error_view_general_error)}, {DOCTOR, "", empty}};
        for (String[] c : cases) {
            LoginActivity activity = login(c[0], c[1]);
            // The snackbar only appears after the main looper runs, so it is idled before its text
            // is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(c[2], ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        }
        // None of the refused attempts may start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordToastsTheServersError() {
        // A wrong password shows the server's message as a toast and leaves the user logged out.
        login(DOCTOR, "wrong");
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtils.getBoolean(app(), "is_user_logged_in"));
    }

    @Test
    public void rightPasswordStoresUserSendsTokenAndOpensHome() {
        // A token is stored first so the login has one to send, which is later found in the Store
        // under user 12.
        SharedPreferenceUtils.setString(app(), "fcmRefreshedToken", "token-1");
        LoginActivity activity = login(DOCTOR, "secret12");
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertTrue(activity.isFinishing());
        assertEquals("12", pref("userId"));
        // The raw preference must not contain the plain password, yet decrypting it must give
        // "secret12" back.
        assertFalse(pref("userPassword").contains("secret12"));
        assertEquals("secret12", SharedPreferenceUtils.getEncryptedString(app(), "userPassword"));
        assertEquals("Othertown", pref("userCity"));
        TestBackend.waitFor(() -> Store.find("deviceTokens", "deviceToken", "token-1") != null);
        assertEquals("12", Store.find("deviceTokens", "deviceToken", "token-1").get("userId"));
    }

    @Test
    public void loginReplyAfterTheScreenIsGoneIsDropped() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.editTextEmailid)).setText(DOCTOR);
        ((EditText) controller.get().findViewById(R.id.editTextPassword)).setText("secret12");
        // Clicking and destroying inside the Store lock makes the reply arrive only after the
        // screen is gone. The logged-in flag must then stay false.
        synchronized (Store.class) {
            controller.get().findViewById(R.id.btnLogin).performClick();
            controller.pause().stop().destroy();
        }
        TestBackend.settle();
        assertFalse(SharedPreferenceUtils.getBoolean(app(), "is_user_logged_in"));
    }

    @Test
    public void firstLoginOpensTermsWhoseAgreementOpensHome() {
        // Doctor 11 is on a first login, so the terms screen opens instead of home.
        login("doctor@example.com", "secret11");
        Intent terms = next();
        assertEquals("TermsAndConditionsLogin", terms.getStringExtra("fragment_name"));
        GeneralActivity general = launch(GeneralActivity.class, terms);
        general.findViewById(R.id.btnLoginAgree).performClick();
        // Agreeing without ticking the checkbox only toasts. After ticking it, agreement opens
        // home and the server records isFirstLogin as "false".
        assertEquals("Please accept the terms and condition", ShadowToast.getTextOfLatestToast());
        general.findViewById(R.id.checkBox_termsCondition).performClick();
        general.findViewById(R.id.btnLoginAgree).performClick();
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertEquals("false", Store.find("doctors", "id", "11").get("isFirstLogin"));
    }

    @Test
    public void termsAgreementFailingOnTheServerShowsTheErrorView() {
        SharedPreferenceUtils.setString(app(), "userId", "11");
        // A null row inserted first in the doctors list makes saving the agreement fail, which
        // must show the terms error view.
        Store.list("doctors").add(0, null);
        GeneralActivity general = launch(GeneralActivity.class, new Intent().putExtra("fragment_name", "TermsAndConditionsLogin"));
        general.findViewById(R.id.checkBox_termsCondition).performClick();
        general.findViewById(R.id.btnLoginAgree).performClick();
        View error = general.findViewById(R.id.error_view_terms);
        TestBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Could not save your agreement. Please try again.", ((TextView) error).getText().toString());
    }

    @Test
    public void forgotPasswordDialogStaysOnAnUnknownEmailAndClosesAfterTheReset() {
        LoginActivity activity = launch(LoginActivity.class, null);
        activity.findViewById(R.id.textViewForgotPassword).performClick();
        // The dialog is shown through a fragment transaction, so the looper is idled before it is
        // found by its tag.
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogForgotPasswordFragment.TAG);
        EditText email = dialog.getView().findViewById(R.id.editTextForgotEmail);
        email.setText("nobody@example.com");
        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account found for this e-mail address", ShadowToast.getTextOfLatestToast());
        // An unknown e-mail keeps the dialog open with a toast. A known one closes it, and the
        // toast names the address the reset was sent to.
        assertTrue(dialog.isAdded());
        email.setText(DOCTOR);
        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        TestBackend.waitFor(() -> !dialog.isAdded());
        assertEquals("Password reset instructions were sent to " + DOCTOR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpOpensTheRegistrationPage() {
        launch(LoginActivity.class, null).findViewById(R.id.txtViewSignup).performClick();
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Sign-up opens the registration web page in a browser intent, using the URL the app's
        // SubUrls gives for "register_webview".
        assertEquals(SubUrls.getUrl("register_webview"), page.getDataString());
    }
}
