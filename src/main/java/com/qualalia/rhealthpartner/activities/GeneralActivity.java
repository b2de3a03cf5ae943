/*
 * Hosts a set of screens as fragments in a single container with a toolbar, picking the first
 * screen from the "fragment_name" string extra and letting later screens be opened through the
 * FragmentInterface methods. checkBundle turns the name into an action id, and action() sets the
 * toolbar's hospital block visibility and calls a show* helper. Each helper builds its fragment
 * with the same bundle as arguments and hands it to addFragment, which replaces the container
 * content and pushes a back-stack entry. Back and the toolbar home button share backButtonPressed,
 * which pops entries until only one is left and then finishes the activity.
 */
package com.qualalia.rhealthpartner.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.fragments.AddPatientFragment;
import com.qualalia.rhealthpartner.fragments.AppointmentOptionHomeFragment;
import com.qualalia.rhealthpartner.fragments.ChatOptionsHomeFragment;
import com.qualalia.rhealthpartner.fragments.ConfirmDetailFragment;
import com.qualalia.rhealthpartner.fragments.ContactsUsFragment;
import com.qualalia.rhealthpartner.fragments.CreateNewAppointmentFragment;
import com.qualalia.rhealthpartner.fragments.EmailMessagesFragment;
import com.qualalia.rhealthpartner.fragments.EmailMyInboxFragment;
import com.qualalia.rhealthpartner.fragments.ForceUpdateFragment;
import com.qualalia.rhealthpartner.fragments.GetDiabeticPatientsDetails;
import com.qualalia.rhealthpartner.fragments.MaterialCalendarFragmentPage;
import com.qualalia.rhealthpartner.fragments.NotificationFragment;
import com.qualalia.rhealthpartner.fragments.OpenAppointmentsFragment;
import com.qualalia.rhealthpartner.fragments.PatientListingFragment;
import com.qualalia.rhealthpartner.fragments.PatientProfileFragment;
import com.qualalia.rhealthpartner.fragments.PersonalInfoFragment;
import com.qualalia.rhealthpartner.fragments.PrivacyPolicyFragment;
import com.qualalia.rhealthpartner.fragments.ProfileFragment;
import com.qualalia.rhealthpartner.fragments.TermsConditionLoginFragment;
import com.qualalia.rhealthpartner.fragments.TermsOfUseFragment;
import com.qualalia.rhealthpartner.fragments.VideoCallAppointmentsFragment;
import com.qualalia.rhealthpartner.fragments.VideoCallEnterChatFragment;
import com.qualalia.rhealthpartner.fragments.VideoCallHistoryDetailsFragment;
import com.qualalia.rhealthpartner.fragments.VideoCallHistoryFragment;
import com.qualalia.rhealthpartner.interfaces.FragmentInterface;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.MenuTintUtils;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.utils.VersionUtils;

/**
 * Implementing FragmentInterface means any code holding this activity through that interface can
 * switch screens with action() and adjust the action bar with showActionBar, showHomeButton and
 * setActionBarTitle.
 */
public class GeneralActivity extends AppCompatActivity implements FragmentInterface {

    /**
     * Log tag built from the class's simple name; the only log call shown is the "Bundle Error"
     * line in checkBundle's default branch.
     */
    private String TAG = GeneralActivity.class.getSimpleName();
    private Context mContext = this;
    private RelativeLayout rlHospital;
    /**
     * Filled once by checkPreferences at the start of onCreate from three SharedPreferenceUtils
     * string keys, before the toolbar or any fragment is set up.
     */
    private String mStrUserDob, mStrUserGender, mStrUserId;

    private Toolbar mToolBar;

    private static final int READ_REQ_CODE = 30;

    /**
     * The order matters: checkBundle runs action(), which touches rlHospital and the action bar,
     * so setUpToolBar must run before it. A recreated activity gets its fragments back from the
     * saved state, so the extra's screen is added only on the first creation.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        checkPreferences();
        setUpToolBar();
        if (savedInstanceState == null)
            checkBundle();
        initObjects();
        initView();
    }

    private void requestUsesPermission() {
        if (VersionUtils.checkMashMarshmallow() &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) +
                        ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                        ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, READ_REQ_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Must run before checkBundle, because action() calls rlHospital.setVisibility and would hit a
     * null field otherwise.
     */
    private void setUpToolBar() {
        mToolBar = findViewById(R.id.toolbar);
        // rl_hospital is looked up inside the toolbar view, not the whole layout, so it must be a
        // child of R.id.toolbar.
        rlHospital = mToolBar.findViewById(R.id.rl_hospital);
        // After this call the toolbar is the support action bar, which is why the two
        // getSupportActionBar calls below skip the null check used in showActionBar and the other
        // interface methods.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // rlHospital starts hidden. Only ACTION_PATIENT_LIST shows it.
        rlHospital.setVisibility(View.GONE);
    }

    /**
     * Maps the "fragment_name" extra to an action id and forwards the whole extras bundle, so the
     * opened fragment also receives "fragment_name" among its arguments. Matching is an exact,
     * case-sensitive string compare. With no extras or no "fragment_name", nothing is added and
     * nothing is logged; the container stays empty and the back stack has zero entries.
     */
    private void checkBundle() {

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            String fragmentName = bundle.getString("fragment_name");
            if (fragmentName != null) {
                switch (fragmentName) {
                    // Worked path: "emailmyinboxfragment" gives ACTION_EMAIL_INBOX, action() hides
                    // rlHospital and calls showEmailInboxPage, which adds EmailMyInboxFragment
                    // with this bundle as its arguments.
                    case "emailmyinboxfragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_EMAIL_INBOX, bundle);
                        break;

                    case "emailviewDetailsframnt":
                        action(Constants.FragmentInterfaceConstants.ACTION_EMAIL_VIEW_DETAILS, bundle);
                        break;

                    case "confirmedetailFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_CONFIRM_DETAIL, bundle);
                        break;

                    case "appointmentCalendarFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_APPOINTMENT_CALENDAR, bundle);
                        break;

                    case "newAppointmentFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_NEW_APPOINTMENT, bundle);
                        break;

                    case "chatOptionsHomeFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_CHAT_OPTIONS_HOME, bundle);
                        break;

                    case "appointmentOptionHomeFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_APPOINTMENT_OPTIONS_HOME, bundle);
                        break;

                    case "profileFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_PROFILE, bundle);
                        break;

                    case "personalInfoFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_PERSONAL_INFO, bundle);
                        break;

                    case "privacyPolicy":
                        action(Constants.FragmentInterfaceConstants.ACTION_PRIVACY_POLICY, bundle);
                        break;

                    case "TermsAndConditions":
                        action(Constants.FragmentInterfaceConstants.ACTION_TERMS_AND_CONDITIONS, bundle);
                        break;

                    case "TermsAndConditionsLogin":
                        action(Constants.FragmentInterfaceConstants.ACTION_TERMS_AND_CONDITIONS_LOGIN, bundle);
                        break;

                    case "getAllNotificationScreen":
                        action(Constants.FragmentInterfaceConstants.ACTION_GET_ALL_NOTIFICATIONS, bundle);
                        break;

                    case "getdiabeticPatintdetails":
                        action(Constants.FragmentInterfaceConstants.ACTION_GET_DIABETIC_PATIENTS_DETAILS, bundle);
                        break;

                    case "videocallApoointmentsFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_APPOINTMENTS, bundle);
                        break;

                    case "videocallHistory":
                        action(Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_HISTORY, bundle);
                        break;

                    case "videocallEnterChat":
                        action(Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_ENTERCHAT, bundle);
                        break;

                    case "videoCallhistorydetails":
                        action(Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_HISTORY_DETAILS, bundle);
                        break;
//Patient List Fragmant
                    case "Patientlist":
                        // The only name whose action makes rlHospital visible in the toolbar.
                        action(Constants.FragmentInterfaceConstants.ACTION_PATIENT_LIST, bundle);
                        break;

                 //contact US
                    case "ContactusFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_CONTACT_US, bundle);
                        break;
                    //add patients
                    case "addPatientFragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_ADD_PATIENT, bundle);
                        break;

                    case "openAppointments":
                        action(Constants.FragmentInterfaceConstants.ACTION_OPEN_APPOINTMENTS, bundle);
                        break;

                    case "forceupdatefragment":
                        action(Constants.FragmentInterfaceConstants.ACTION_FORCE_UPDATE, bundle);
                        break;


                    // An unknown name only logs; no fragment is added, so the screen shows an
                    // empty container and backButtonPressed sees a back-stack count of zero.
                    default:
                        Log.e(TAG, "Bundle Error");
                }
            }
        }
    }

    /**
     * Every case sets rlHospital visibility before adding the fragment, so each screen decides the
     * toolbar block itself instead of inheriting the last one. ACTION_PATIENT_PROFILE has no name
     * in checkBundle and is reached only through this interface. An unlisted id does nothing.
     */
    @Override
    public void action(int actionId, Bundle bundle) {
        switch (actionId) {

            case Constants.FragmentInterfaceConstants.ACTION_FORCE_UPDATE:
                rlHospital.setVisibility(View.GONE);
                showForceUpdateScreen(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_OPEN_APPOINTMENTS:
                rlHospital.setVisibility(View.GONE);
                showOpenAppointmentsPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_ADD_PATIENT:
                rlHospital.setVisibility(View.GONE);
                showAddPatientPage(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_CONTACT_US:
                rlHospital.setVisibility(View.GONE);
                showContactUs(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_PATIENT_LIST:
                rlHospital.setVisibility(View.VISIBLE);
                showPatientListDetailsPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_HISTORY_DETAILS:
                rlHospital.setVisibility(View.GONE);
                showVideoCallHistoryDetailsPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_ENTERCHAT:
                rlHospital.setVisibility(View.GONE);
                showVideoCallEnterChatPage(bundle);
                break;


            case Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_HISTORY:
                rlHospital.setVisibility(View.GONE);
                showVideoCallHistory(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_VIDEOCALL_APPOINTMENTS:
                rlHospital.setVisibility(View.GONE);
                showVideoCallAppointmentsPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_PERSONAL_INFO:
                rlHospital.setVisibility(View.GONE);
                showPersonalInfoPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_GET_DIABETIC_PATIENTS_DETAILS:
                rlHospital.setVisibility(View.GONE);
                showGetDiabeticPatientsDetailsScreen(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_GET_ALL_NOTIFICATIONS:
                rlHospital.setVisibility(View.GONE);
                showGetAllNotificationsScreen(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_EMAIL_INBOX:
                rlHospital.setVisibility(View.GONE);
                showEmailInboxPage(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_EMAIL_VIEW_DETAILS:
                rlHospital.setVisibility(View.GONE);
                showEmailViewDetailsPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_PROFILE:
                rlHospital.setVisibility(View.GONE);
                showProfilePage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_APPOINTMENT_CALENDAR:
                rlHospital.setVisibility(View.GONE);
                showAppoinmentCalendarPage(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_PATIENT_PROFILE:
                rlHospital.setVisibility(View.GONE);
                showPatientProfilePage(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_NEW_APPOINTMENT:
                rlHospital.setVisibility(View.GONE);
                showCreateNewAppointmentPage(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_CHAT_OPTIONS_HOME:
                rlHospital.setVisibility(View.GONE);
                showChatOptionsHome(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_APPOINTMENT_OPTIONS_HOME:
                rlHospital.setVisibility(View.GONE);
                showAppointmentOptionsHome(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_TERMS_AND_CONDITIONS:
                rlHospital.setVisibility(View.GONE);
                showTermsAndConditions(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_TERMS_AND_CONDITIONS_LOGIN:
                rlHospital.setVisibility(View.GONE);
                showTermsAndConditionsLogin(bundle);
                break;

            case Constants.FragmentInterfaceConstants.ACTION_PRIVACY_POLICY:
                rlHospital.setVisibility(View.GONE);
                showPrivacyPolicy(bundle);
                break;
            case Constants.FragmentInterfaceConstants.ACTION_CONFIRM_DETAIL:
                rlHospital.setVisibility(View.GONE);
                showConfirmDetailsPage(bundle);
                break;
        }
    }

    /**
     * Each show* helper below repeats the same steps: create a fresh fragment, attach the incoming
     * bundle unchanged as its arguments, and pass it with a tag to addFragment. A null bundle
     * passed through action() is set as null arguments, so the fragment must cope with
     * getArguments() returning null.
     */
    private void  showAddPatientPage(Bundle bundle){
        AddPatientFragment addPatientFragment = new AddPatientFragment();
        addPatientFragment.setArguments(bundle);
        addFragment(addPatientFragment, AddPatientFragment.TAG);
    }
    private void  showContactUs(Bundle bundle){
        ContactsUsFragment contactsUsFragment = new ContactsUsFragment();
        contactsUsFragment.setArguments(bundle);
        addFragment(contactsUsFragment, ContactsUsFragment.TAG);
    }


    private void  showPatientListDetailsPage(Bundle bundle){
        PatientListingFragment patientListingFragment = new PatientListingFragment();
        patientListingFragment.setArguments(bundle);
        addFragment(patientListingFragment, PatientListingFragment.TAG);
    }


    /**
     * The video call fragments expose their tag through a Companion accessor rather than a static
     * TAG field, so the tag is read with Companion.getTAG().
     */
    private void showVideoCallHistoryDetailsPage(Bundle bundle) {
        VideoCallHistoryDetailsFragment videoCallHistoryDetailsFragment = new VideoCallHistoryDetailsFragment();
        videoCallHistoryDetailsFragment.setArguments(bundle);
        addFragment(videoCallHistoryDetailsFragment, VideoCallHistoryDetailsFragment.Companion.getTAG());
    }

    private void showVideoCallEnterChatPage(Bundle bundle) {

        VideoCallEnterChatFragment videoCallEnterChatFragment = new VideoCallEnterChatFragment();
        videoCallEnterChatFragment.setArguments(bundle);
        addFragment(videoCallEnterChatFragment, VideoCallEnterChatFragment.Companion.getTAG());
    }

    private void showVideoCallHistory(Bundle bundle) {
        VideoCallHistoryFragment videoCallHistoryFragment = new VideoCallHistoryFragment();
        videoCallHistoryFragment.setArguments(bundle);
        addFragment(videoCallHistoryFragment, VideoCallHistoryFragment.Companion.getTAG());
    }

    private void showVideoCallAppointmentsPage(Bundle bundle) {
        VideoCallAppointmentsFragment videoCallAppointmentsFragment = new VideoCallAppointmentsFragment();
        videoCallAppointmentsFragment.setArguments(bundle);
        addFragment(videoCallAppointmentsFragment, VideoCallAppointmentsFragment.Companion.getTAG());
    }

    private void showPersonalInfoPage(Bundle bundle) {
        PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
        personalInfoFragment.setArguments(bundle);
        addFragment(personalInfoFragment, PersonalInfoFragment.TAG);
    }

    private void showGetDiabeticPatientsDetailsScreen(Bundle bundle) {
        GetDiabeticPatientsDetails getDiabeticPatientsDetails = new GetDiabeticPatientsDetails();
        getDiabeticPatientsDetails.setArguments(bundle);
        addFragment(getDiabeticPatientsDetails, GetDiabeticPatientsDetails.TAG);
    }

    private void showGetAllNotificationsScreen(Bundle bundle) {
        NotificationFragment notificationFragment = new NotificationFragment();
        notificationFragment.setArguments(bundle);
        addFragment(notificationFragment, NotificationFragment.TAG);
    }

    private void showProfilePage(Bundle bundle) {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(bundle);
        addFragment(profileFragment, ProfileFragment.TAG);
    }

    private void showCreateNewAppointmentPage(Bundle bundle) {
        CreateNewAppointmentFragment createNewAppointmentFragment = new CreateNewAppointmentFragment();
        createNewAppointmentFragment.setArguments(bundle);
        addFragment(createNewAppointmentFragment, CreateNewAppointmentFragment.TAG);
    }

    private void showAppoinmentCalendarPage(Bundle bundle) {
        MaterialCalendarFragmentPage materialCalendarFragmentPage = new MaterialCalendarFragmentPage();
        materialCalendarFragmentPage.setArguments(bundle);
        addFragment(materialCalendarFragmentPage, MaterialCalendarFragmentPage.TAG);
    }

    private void showPatientProfilePage(Bundle bundle) {

        PatientProfileFragment patientProfileFragment = new PatientProfileFragment();
        patientProfileFragment.setArguments(bundle);
        addFragment(patientProfileFragment, PatientProfileFragment.TAG);
    }

    private void showOpenAppointmentsPage(final Bundle bundle) {
        OpenAppointmentsFragment openAppointmentsFragment = new OpenAppointmentsFragment();
        openAppointmentsFragment.setArguments(bundle);
        addFragment(openAppointmentsFragment, PatientProfileFragment.TAG);
    }

    private void showForceUpdateScreen(final Bundle bundle) {
        ForceUpdateFragment forceUpdateFragment = new ForceUpdateFragment();
        forceUpdateFragment.setArguments(bundle);
        addFragment(forceUpdateFragment, ForceUpdateFragment.TAG);
    }

    private void showEmailViewDetailsPage(Bundle bundle) {
        EmailMessagesFragment emailMessagesFragment = new EmailMessagesFragment();
        emailMessagesFragment.setArguments(bundle);
        addFragment(emailMessagesFragment, EmailMessagesFragment.TAG);
    }

    private void showConfirmDetailsPage(Bundle bundle) {
        ConfirmDetailFragment confirmDetailFragment = new ConfirmDetailFragment();
        confirmDetailFragment.setArguments(bundle);
        addFragment(confirmDetailFragment, ConfirmDetailFragment.TAG);
    }

    private void showEmailInboxPage(Bundle bundle) {
        EmailMyInboxFragment emailInboxFragment = new EmailMyInboxFragment();
        emailInboxFragment.setArguments(bundle);
        addFragment(emailInboxFragment, EmailMyInboxFragment.TAG);
    }

    private void showChatOptionsHome(Bundle bundle) {
        ChatOptionsHomeFragment chatOptionsHomeFragment = new ChatOptionsHomeFragment();
        chatOptionsHomeFragment.setArguments(bundle);
        addFragment(chatOptionsHomeFragment, ChatOptionsHomeFragment.TAG);
    }

    private void showAppointmentOptionsHome(Bundle bundle) {
        AppointmentOptionHomeFragment appointmentOptionHomeFragment = new AppointmentOptionHomeFragment();
        appointmentOptionHomeFragment.setArguments(bundle);
        addFragment(appointmentOptionHomeFragment, AppointmentOptionHomeFragment.TAG);
    }

    private void showTermsAndConditions(Bundle bundle) {
        TermsOfUseFragment termsOfUseFragment = new TermsOfUseFragment();
        termsOfUseFragment.setArguments(bundle);
        addFragment(termsOfUseFragment, TermsOfUseFragment.TAG);
    }

    private void showTermsAndConditionsLogin(Bundle bundle) {
        TermsConditionLoginFragment termsConditionLoginFragment = new TermsConditionLoginFragment();
        termsConditionLoginFragment.setArguments(bundle);
        addFragment(termsConditionLoginFragment, TermsConditionLoginFragment.TAG);
    }

    private void showPrivacyPolicy(Bundle bundle) {
        PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
        privacyPolicyFragment.setArguments(bundle);
        addFragment(privacyPolicyFragment, PrivacyPolicyFragment.TAG);
    }

    /**
     * Guards against a missing support action bar; with none, the call does nothing. Hiding here
     * is undone by setActionBarTitle, which always shows the bar.
     */
    @Override
    public void showActionBar(boolean status) {
        if (getSupportActionBar() != null) {
            if (status) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    /**
     * Toggles only the up arrow; setHomeButtonEnabled from setUpToolBar is left as it is, so
     * android.R.id.home can still reach onOptionsItemSelected when the arrow is shown.
     */
    @Override
    public void showHomeButton(boolean status) {
        if (getSupportActionBar() != null) {
            if (status) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    /**
     * Shows the bar before setting the title, so a fragment that hid the bar with
     * showActionBar(false) makes it visible again by setting a title.
     */
    @Override
    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Uses replace, so the container holds only the new fragment; the replaced one is kept in the
     * back-stack entry and comes back on pop. Example: inbox then details gives two entries; back
     * pops to the inbox, and the next back sees one entry and finishes.
     */
    private void addFragment(final Fragment fragment, final String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.general_fragment_container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The tag is only the back-stack entry name; backButtonPressed pops the top entry by
        // position and never by name.
        transaction.addToBackStack(tag);
        // commitAllowingStateLoss does not throw if action() runs after onSaveInstanceState, but a
        // change committed then can be lost when the activity is recreated from saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same logic as the toolbar home button.
        backButtonPressed();
    }

    private void backButtonPressed() {
        // One entry means only the first screen is left, so the activity finishes instead of
        // popping to an empty container. With zero entries (no or unknown "fragment_name") the
        // else branch runs and finish() is not called.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void initObjects() {

    }

    private void initView() {

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates videocall_menu and tints every icon with colorAccent through MenuTintUtils;
        // returning true keeps the menu shown.
        getMenuInflater().inflate(R.menu.videocall_menu, menu);
        MenuTintUtils.tintAllIcons(menu, R.color.colorAccent , this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Up arrow is handled like system back, so it pops a fragment or finishes on the last
            // one.
            case android.R.id.home:
                backButtonPressed();
                return true;
            case R.id.menu_videocall_history:
                // Starts a new GeneralActivity on top of this one instead of replacing the
                // fragment here. Its checkBundle maps "videocallHistory" to
                // ACTION_VIDEOCALL_HISTORY, so it opens with one back-stack entry, and back in it
                // finishes and returns to this screen.
                Intent intent = new Intent(this, GeneralActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fragment_name", "videocallHistory");
                intent.putExtras(bundle);
                startActivity(intent);
                // After break the method falls through to the superclass result instead of
                // returning true as the home case does.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys are exact strings and must match those used when the values were saved, including their
     * spacing and case.
     */
    private void checkPreferences(){
        mStrUserDob = SharedPreferenceUtils.getString(mContext, "user_date_of _birth");
        mStrUserGender = SharedPreferenceUtils.getString(mContext, "userGender");
        mStrUserId = SharedPreferenceUtils.getString(mContext, "userId");
    }
}
