/*
 * Exercises the home screen and GeneralActivity as the host of every named screen. This covers
 * routing by fragment name, back navigation, recreation, late server replies, the static text
 * pages, the profile and notifications. setUp stores the preferences a login for doctor 11 would
 * leave. Most tests start activities through the launch and next helpers from StartLoginTest, then
 * read the hosted fragment with shown and laid-out list rows with row.
 */
package com.qualalia.rhealthpartner.start;

import static com.qualalia.rhealthpartner.start.StartLoginTest.app;
import static com.qualalia.rhealthpartner.start.StartLoginTest.launch;
import static com.qualalia.rhealthpartner.start.StartLoginTest.next;
import static com.qualalia.rhealthpartner.start.StartLoginTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.fragments.*;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.Handler;
import backend.Store;

/** Home, GeneralActivity as host, the text screens, profile and notifications. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /** Logged in as the seeded doctor 11, with the prefs a login stores. */
    @Before
    public void setUp() {
        // Resets the Store, prepares Picasso's provider for image loading, and writes the login
        // preferences that the profile screens read back.
        Store.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        String[][] prefs = {{"userId", "11"}, {"firstName", "Alex"}, {"lastname", "Morgan"}, {"userEmailid", "doctor@example.com"},
                {"userMobile", "5550100"}, {"userGender", "Male"}, {"userCity", "Sampletown"}};
        for (String[] pref : prefs) {
            SharedPreferenceUtils.setString(app(), pref[0], pref[1]);
        }
    }

    /**
     * The intent carries only the fragment name; launch starts GeneralActivity with it.
     */
    static GeneralActivity open(String fragmentName) {
        return launch(GeneralActivity.class, new Intent().putExtra("fragment_name", fragmentName));
    }

    static Fragment shown(GeneralActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.general_fragment_container);
    }

    /** The laid-out row view at that position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsButtonsWithoutVideoTilesCarouselAndStoresTheCount() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView buttons = main.findViewById(R.id.recyclerViewCategory);
        TestBackend.waitFor(() -> buttons.getAdapter() != null);
        // Home is expected to build six category buttons and two tiles and show the carousel. It
        // also saves the unread count, 2, as the badge counter.
        assertEquals(6, buttons.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerViewTile)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.carousel_view).getVisibility());
        assertEquals(2, SharedPreferenceUtils.getInt(app(), "notificationBadgeCounter"));
        // The toolbar menu is inflated after the count arrives, so the test waits for the item
        // before reading its "Notifications (2)" title.
        TestBackend.waitFor(() -> ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_notification) != null);
        assertEquals("Notifications (2)", ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_notification).getTitle());
    }

    /** Each button, tile and shortcut row opens GeneralActivity with the name (and flag) the code puts. */
    @Test
    public void homeButtonsTilesAndRowsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView buttons = main.findViewById(R.id.recyclerViewCategory);
        RecyclerView tiles = main.findViewById(R.id.recyclerViewTile);
        TestBackend.waitFor(() -> tiles.getAdapter() != null);
        // Indexes 0 to 5 are the category buttons, 6 and 7 the tiles, and 8 and 9 the two shortcut
        // rows found by id.
        String[] names = {"profileFragment", "Patientlist", "appointmentOptionHomeFragment", "chatOptionsHomeFragment",
                "emailmyinboxfragment", "getdiabeticPatintdetails", "Patientlist", "appointmentCalendarFragment", "Patientlist", "appointmentCalendarFragment"};
        View[] views = {null, null, null, null, null, null, null, null, main.findViewById(R.id.mlinearPatientList), main.findViewById(R.id.mlinearCalendarList)};
        for (int i = 0; i < names.length; i++) {
            // For example, i = 7 picks tile 1. i = 2 picks the card inside button row 2. i = 9
            // picks the calendar shortcut view.
            View view = i < 6 ? row(buttons, i).findViewById(R.id.cardViewHome) : i < 8 ? row(tiles, i - 6) : views[i];
            view.performClick();
            // next removes the started intent from the queue, so each pass reads only the intent
            // its own click produced.
            Intent intent = next();
            assertEquals(GeneralActivity.class.getName(), screen(intent));
            assertEquals(names[i], intent.getStringExtra("fragment_name"));
            Object flag = intent.getExtras().get("fromAddAppointment");
            // Only button 1 sends fromAddAppointment as true and only tile 0 sends it as false.
            // Every other click sends no flag at all, including shortcut row 8, which opens the
            // same Patientlist screen.
            assertEquals(i == 1 ? Boolean.TRUE : i == 6 ? Boolean.FALSE : null, flag);
        }
    }

    @Test
    public void homeServerErrorShowsTheErrorView() {
        // A null row in the homeButtons list makes the home request fail, so the error view must
        // show its message instead of the buttons.
        Store.list("homeButtons").add(null);
        View error = launch(MainActivity.class, null).findViewById(R.id.errorViewHome);
        TestBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Could not load. Please try again.", ((TextView) error).getText().toString());
    }

    @Test
    public void everyFragmentNameOpensItsScreenAndAnUnknownOneNothing() {
        // Pairs each fragment name with the class the host must show for it.
        Object[][] screens = {{"emailmyinboxfragment", EmailMyInboxFragment.class}, {"emailviewDetailsframnt", EmailMessagesFragment.class},
                {"confirmedetailFragment", ConfirmDetailFragment.class}, {"appointmentCalendarFragment", MaterialCalendarFragmentPage.class},
                {"newAppointmentFragment", CreateNewAppointmentFragment.class}, {"chatOptionsHomeFragment", ChatOptionsHomeFragment.class},
                {"appointmentOptionHomeFragment", AppointmentOptionHomeFragment.class}, {"profileFragment", ProfileFragment.class},
                {"personalInfoFragment", PersonalInfoFragment.class}, {"privacyPolicy", PrivacyPolicyFragment.class},
                {"TermsAndConditions", TermsOfUseFragment.class}, {"TermsAndConditionsLogin", TermsConditionLoginFragment.class},
                {"getAllNotificationScreen", NotificationFragment.class}, {"getdiabeticPatintdetails", GetDiabeticPatientsDetails.class},
                {"videocallApoointmentsFragment", VideoCallAppointmentsFragment.class}, {"videocallHistory", VideoCallHistoryFragment.class},
                {"videocallEnterChat", VideoCallEnterChatFragment.class}, {"videoCallhistorydetails", VideoCallHistoryDetailsFragment.class},
                {"Patientlist", PatientListingFragment.class}, {"ContactusFragment", ContactsUsFragment.class},
                {"addPatientFragment", AddPatientFragment.class}, {"openAppointments", OpenAppointmentsFragment.class},
                {"forceupdatefragment", ForceUpdateFragment.class}};
        for (Object[] entry : screens) {
            // with the request date and time the pending list puts for confirmedetailFragment
            Intent intent = new Intent().putExtra("fragment_name", (String) entry[0]).putExtra("REQDATE", "2024-03-05 09:30:00")
                    .putExtra("APPDATE", "05/03/2024").putExtra("APPTIME", "9:30 AM");
            // The name is the assertion message, so a failure points at the entry that routed
            // wrongly.
            assertEquals(entry[0].toString(), entry[1], shown(launch(GeneralActivity.class, intent)).getClass());
        }
        // An unknown name must leave the container empty and add nothing to the back stack.
        GeneralActivity unknown = open("noSuchScreen");
        assertNull(shown(unknown));
        assertEquals(0, unknown.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backPopsThenFinishesAndTheMenuOpensCallHistory() {
        GeneralActivity general = open("TermsAndConditions");
        // action asks the host to push the privacy page over the terms page. Idling the main
        // looper runs that pending transaction before the check.
        general.action(Constants.FragmentInterfaceConstants.ACTION_PRIVACY_POLICY, new Bundle());
        shadowOf(general.getMainLooper()).idle();
        assertTrue(shown(general) instanceof PrivacyPolicyFragment);
        // The first back pops privacy and returns to terms without finishing. The terms page is
        // itself the last back-stack entry, so the second back finishes the activity.
        general.onBackPressed();
        shadowOf(general.getMainLooper()).idle();
        assertTrue(shown(general) instanceof TermsOfUseFragment);
        assertFalse(general.isFinishing());
        general.onBackPressed();
        assertTrue(general.isFinishing());

        // Choosing the call-history menu item starts a new GeneralActivity with the
        // "videocallHistory" name rather than switching the current one.
        shadowOf(open("ContactusFragment")).clickMenuItem(R.id.menu_videocall_history);
        Intent history = next();
        assertEquals(GeneralActivity.class.getName(), screen(history));
        assertEquals("videocallHistory", history.getStringExtra("fragment_name"));
    }

    @Test
    public void recreatedHostKeepsOneCopyOfItsScreen() {
        ActivityController<GeneralActivity> controller = Robolectric.buildActivity(GeneralActivity.class,
                new Intent(app(), GeneralActivity.class).putExtra("fragment_name", "TermsAndConditions")).setup();
        // After recreation, the fragment manager restores its back stack. A count of 1 shows the
        // host did not add its screen a second time, and one back press then finishes.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    /** Home and the inbox (refused) drop a reply that comes after their screen is gone (the server is held till then). */
    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() {
        // route installs a failing inbox handler and returns the previous one, which the finally
        // block puts back for later tests.
        Handler inbox = BackendServer.route("messages/inbox/all", fields -> Handler.fail("Inbox unavailable"));
        try {
            // Both activities are created and destroyed while the Store lock is held. Their
            // replies therefore come only after the screens are gone, and settle then lets those
            // replies arrive.
            synchronized (Store.class) {
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
                Robolectric.buildActivity(GeneralActivity.class, new Intent(app(), GeneralActivity.class)
                        .putExtra("fragment_name", "emailmyinboxfragment")).setup().pause().stop().destroy();
            }
            TestBackend.settle();
        } finally {
            BackendServer.route("messages/inbox/all", inbox);
        }
        // A badge counter still at 0 and no toast, not even the inbox's failure message, show that
        // the late replies changed nothing.
        assertEquals(0, SharedPreferenceUtils.getInt(app(), "notificationBadgeCounter"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingDetailsSetTheirTitle() {
        GeneralActivity general = open("noSuchScreen");
        // The readings-details fragment is placed directly with commitNow into a host that showed
        // nothing. Its own start-up must set the title.
        general.getSupportFragmentManager().beginTransaction()
                .replace(R.id.general_fragment_container, new IndividualDateReadingDetailsFragment()).commitNow();
        assertEquals("Diabetes Reading Details", general.getSupportActionBar().getTitle());
    }

    @Test
    public void termsPrivacyAndContactShowTheirTexts() throws Exception {
        // Each entry is the screen name, the asset file it loads, and a word that file is expected
        // to contain.
        String[][] pages = {{"TermsAndConditions", "TermsAndConditions.html", "Terms"}, {"privacyPolicy", "PrivacyPolicy.html", "Privacy Policy"}};
        for (String[] page : pages) {
            WebView web = open(page[0]).findViewById(R.id.webview_terms_conditions);
            // The page is loaded from the app's assets, so only the URL is checked on the WebView.
            // The asset itself is read separately.
            assertEquals("file:///android_asset/" + page[1], shadowOf(web).getLastLoadedUrl());
            try (InputStream in = app().getAssets().open(page[1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(page[2]));
            }
        }
        // The contact screen's root view is a TextView whose text includes the support address.
        View contact = shown(open("ContactusFragment")).getView();
        assertTrue(((TextView) contact).getText().toString().contains("support@example.com"));
    }

    @Test
    public void profileShowsTheStoredUserAndPersonalInfoSavesEdits() {
        GeneralActivity profile = open("profileFragment");
        // The name and the city line come from the preferences written in setUp, not from a server
        // reply.
        assertEquals("Alex Morgan", ((TextView) profile.findViewById(R.id.txtProfileName)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.txtProfileDetails)).getText().toString().contains("City: Sampletown"));

        GeneralActivity edit = open("personalInfoFragment");
        EditText firstName = edit.findViewById(R.id.editTextFirstName);
        assertEquals("Alex", firstName.getText().toString());
        firstName.setText("Alexis");
        // Saving sends the edit to the server, then updates the stored first name, then toasts.
        // The test waits on the preference, then checks the Store's doctor 11 and the toast.
        edit.findViewById(R.id.btnSaveProfile).performClick();
        TestBackend.waitFor(() -> "Alexis".equals(SharedPreferenceUtils.getString(app(), "firstName")));
        assertEquals("Alexis", Store.find("doctors", "id", "11").get("firstName"));
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsListTheDoctorsAndATapMarksAnUnreadOneRead() {
        RecyclerView list = open("getAllNotificationScreen").findViewById(R.id.rv_notifications);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 starts unread, so its indicator is visible. A tap must mark it read on the server
        // as notification 121 with isRead "1". The indicator is hidden as INVISIBLE rather than
        // GONE. The row is laid out again on each poll.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imageViewIsReadIndicator).getVisibility());
        row(list, 0).findViewById(R.id.cardViewGetAllNotification).performClick();
        TestBackend.waitFor(() -> row(list, 0).findViewById(R.id.imageViewIsReadIndicator).getVisibility() == View.INVISIBLE);
        assertEquals("1", Store.find("notifications", "notificationId", "121").get("isRead"));
    }
}
