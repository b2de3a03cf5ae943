/*
 * Robolectric tests that drive the appointment screens hosted by GeneralActivity against the test
 * backend, then check the UI, the started intents and toasts, and the records in Store. Each test
 * opens a fragment by name through open, waits for its rows through list, clicks rows or dialog
 * buttons and reads the outcome. The backend starts once per class. Per-test state comes from
 * Store.reset, the Picasso provider and a userId of 11 in shared preferences. Several tests edit a
 * seeded record in place before opening a screen, so the screen's request returns the edited data.
 */
package com.qualalia.rhealthpartner.appointments;

import static com.qualalia.rhealthpartner.appointments.AttachmentViewersTest.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.MainActivity;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.qualalia.rhealthpartner.activities.VideoCallScreenActivity;
import com.qualalia.rhealthpartner.dialogfragments.DialogNewHealthRecordFragment;
import com.qualalia.rhealthpartner.fragments.ConfirmDetailFragment;
import com.qualalia.rhealthpartner.fragments.DialogPrescriptionFragment;
import com.qualalia.rhealthpartner.fragments.OpenAppointmentsFragment;
import com.qualalia.rhealthpartner.fragments.UnConfirmedAppointmentsFragments;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import backend.Store;

/** The appointment tabs, open appointments, pending approvals and confirming with changes. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    /**
     * Base URL from TestBackend.start, used to build the attachment URLs the tests expect in
     * started intents.
     */
    private static String server;
    /**
     * Controller of the activity opened last; tests use it to recreate that activity or to tear it
     * down.
     */
    private ActivityController<GeneralActivity> controller;
    private GeneralActivity activity;

    @BeforeClass
    public static void startBackend() {
        // Runs once, before any test, so the server address is set before the app first reads it.
        server = TestBackend.start();
    }

    @Before
    public void setUp() {
        // Each test begins from the seed data, so edits such as the ones to appointment 62 or
        // pending request 91 do not carry over.
        Store.reset();
        // Registers Picasso's provider, which Robolectric does not start, so rows and dialogs can
        // load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The screens read the signed-in doctor's id from shared preferences; every test here uses
        // 11.
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", "11");
    }

    /**
     * The fragment_name extra picks the fragment GeneralActivity hosts; setup takes the activity
     * through create, start and resume before the wait for that fragment.
     */
    private Fragment open(String fragmentName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class)
                .putExtra("fragment_name", fragmentName);
        controller = Robolectric.buildActivity(GeneralActivity.class, intent).setup();
        activity = controller.get();
        return shown();
    }

    private Fragment shown() {
        // Pumps the main looper until the container holds a fragment and returns it. After a
        // navigation it returns whichever fragment is there now, which is how tests wait for
        // ConfirmDetailFragment.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.general_fragment_container) != null);
        return activity.getSupportFragmentManager().findFragmentById(R.id.general_fragment_container);
    }

    /** The tab fragment of that class inside AppointmentOptionHomeFragment. */
    private static <T extends Fragment> T tab(Fragment home, Class<T> type) {
        // The tab fragments sit in the home fragment's child fragment manager, so the activity's
        // manager would not find them.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The list of the fragment, once it shows that many rows. */
    private static RecyclerView list(Fragment fragment, int rows) {
        // Waits until an adapter is set and its count equals rows. This checks the row count and
        // also proves the reply has arrived; a count that never matches fails after TestBackend's
        // 10 s.
        TestBackend.waitFor(() -> fragment.getView().<RecyclerView>findViewById(R.id.rv_appointment_listing).getAdapter() != null
                && fragment.getView().<RecyclerView>findViewById(R.id.rv_appointment_listing).getAdapter().getItemCount() == rows);
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.rv_appointment_listing);
        // An explicit measure and layout at 1080x1920 makes the RecyclerView bind view holders for
        // the visible rows, which click needs.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    private static void click(RecyclerView list, int row, int viewId) {
        // row is an adapter position whose holder must already be bound, so list is called first.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
    }

    /** Opens the details dialog of an open appointment. */
    private static Dialog details(RecyclerView list, int row) {
        click(list, row, R.id.ll_main);
        // Takes the most recent Dialog Robolectric has seen shown, which is the one the row click
        // opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void optionsShowOpenAndPendingTabs() {
        Fragment home = open("appointmentOptionHomeFragment");
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        assertEquals("OPEN APPOINTMENTS", tabs.getTabAt(0).getText());
        assertEquals("PENDING APPROVALS", tabs.getTabAt(1).getText());
        list(tab(home, OpenAppointmentsFragment.class), 2);
        list(tab(home, UnConfirmedAppointmentsFragments.class), 2);
    }

    @Test
    public void openAppointmentDetailsDialAndEndConsult() {
        RecyclerView list = list(open("openAppointments"), 2);
        Dialog dialog = details(list, 0);
        assertEquals("Jamie Rivera", text(dialog, R.id.textView_patient_name));
        assertEquals("In Progress", text(dialog, R.id.mtxtViewAppointmentStatus));
        dialog.findViewById(R.id.imageViewCall).performClick();
        // The call icon starts a dial intent with the patient's number rather than placing the
        // call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550131", dial.getDataString());

        // End consult first asks for confirmation. Yes removes appointment 61 on the server, and
        // the reloaded list drops to one row.
        details(list, 0).findViewById(R.id.btnCallappointment).performClick();
        answerDialog(activity.getSupportFragmentManager(), DialogInterface.BUTTON_POSITIVE);
        // shown is read again so the row check applies to whatever fragment the container holds
        // after the end consult.
        list(shown(), 1);
        assertNull(Store.find("openVideoAppointments", "appointmentId", "61"));
    }

    @Test
    public void endConsultOnlyForStartedCallsVideosAndAudios() {
        RecyclerView list = list(open("openAppointments"), 2);
        // Row 0 is appointment 61, the in-progress one, so End consult shows; row 1 is appointment
        // 62, where it starts hidden.
        assertEquals(View.VISIBLE, details(list, 0).findViewById(R.id.btnCallappointment).getVisibility());
        assertEquals(View.GONE, details(list, 1).findViewById(R.id.btnCallappointment).getVisibility());
        Map<String, Object> inPerson = Store.find("openVideoAppointments", "appointmentId", "62");
        inPerson.put("status", "Completed");
        inPerson.put("appointmentType", "In Person");
        // The test relies on the found map being the stored record itself, so the reopened list
        // reflects the edit to appointment 62.
        list = list(open("openAppointments"), 2);
        assertEquals(View.GONE, details(list, 1).findViewById(R.id.btnCallappointment).getVisibility());
    }

    @Test
    public void attachmentOpensTheImageOrThePdfViewer() {
        // Row 1 gets a PDF, while row 0 keeps the seeded image URL, so the two attachment clicks
        // open different viewers.
        Store.find("openVideoAppointments", "appointmentId", "62").put("attachment", server + "/files/report.pdf");
        RecyclerView list = list(open("openAppointments"), 2);
        details(list, 0).findViewById(R.id.iv_attachment).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFullScreenView.class.getName(), image.getComponent().getClassName());
        assertEquals(server + "/files/image.png", image.getStringExtra("fullScreenImage"));
        details(list, 1).findViewById(R.id.iv_attachment).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server + "/files/report.pdf", pdf.getStringExtra("document"));
    }

    @Test
    public void prescriptionIsSentForThePatientAndEmptyTextIsRefused() {
        RecyclerView list = list(open("openAppointments"), 2);
        details(list, 0).findViewById(R.id.ll_prescription).performClick();
        // The prescription dialog is found by its tag once it is attached, so the test waits for
        // it before using its view.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DialogNewHealthRecordFragment.TAG) != null);
        DialogFragment prescription = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogNewHealthRecordFragment.TAG);
        prescription.getView().findViewById(R.id.btnSend).performClick();
        assertEquals("Please enter the Prescription", ShadowToast.getTextOfLatestToast());
        // Sending with empty text only shows the toast and stores nothing.
        assertTrue(Store.list("prescriptions").isEmpty());

        prescription.getView().<EditText>findViewById(R.id.editTextPrescription).setText("Cream twice a day");
        prescription.getView().findViewById(R.id.btnSend).performClick();
        // The dialog goes away once the send is accepted. The stored patientId 31 is the patient
        // of row 0, the same id the video call test sees.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(DialogNewHealthRecordFragment.TAG) == null);
        assertEquals("31", Store.list("prescriptions").get(0).get("patientId"));
        assertEquals("Cream twice a day", Store.list("prescriptions").get(0).get("prescription"));
    }

    /** A prescription dialog rebuilt with its activity answers Skip through the new host. */
    @Test
    public void recreatedPrescriptionDialogStillAnswersSkip() {
        open("openAppointments");
        DialogPrescriptionFragment.newInstance(activity).show(activity.getSupportFragmentManager(), DialogPrescriptionFragment.TAG);
        // Idling commits the show transaction, so the dialog fragment exists before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        // After recreate the dialog fragment lives in the new activity's manager; Skip must remove
        // it from there.
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        ((DialogFragment) fragments.findFragmentByTag(DialogPrescriptionFragment.TAG)).getView().findViewById(R.id.btnSkip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag(DialogPrescriptionFragment.TAG));
    }

    /** End consult, confirm and confirm with changes: the server is held until their screen is gone. */
    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() {
        RecyclerView open = list(open("openAppointments"), 2);
        details(open, 0).findViewById(R.id.btnCallappointment).performClick();
        // Inside the Store lock the request is sent and the activity torn down before the server
        // can answer. settle then delivers the late reply to the destroyed screen, and the Store
        // check shows the server still applied the end consult.
        synchronized (Store.class) {
            answerDialog(activity.getSupportFragmentManager(), DialogInterface.BUTTON_POSITIVE);
            controller.pause().stop().destroy();
        }
        TestBackend.settle();
        assertNull(Store.find("openVideoAppointments", "appointmentId", "61"));

        UnConfirmedAppointmentsFragments pending = tab(open("appointmentOptionHomeFragment"), UnConfirmedAppointmentsFragments.class);
        RecyclerView rows = list(pending, 2);
        synchronized (Store.class) {
            click(rows, 0, R.id.btnConfirm);
            // No assertion follows this confirm directly: the next list(pending, 1) shows that one
            // pending row was removed on the server.
            controller.pause().stop().destroy();
        }
        TestBackend.settle();

        pending = tab(open("appointmentOptionHomeFragment"), UnConfirmedAppointmentsFragments.class);
        click(list(pending, 1), 0, R.id.ll_main);
        TestBackend.waitFor(() -> shown() instanceof ConfirmDetailFragment);
        synchronized (Store.class) {
            shown().getView().findViewById(R.id.btnsaveappointment).performClick();
            controller.pause().stop().destroy();
        }
        TestBackend.settle();
        // The confirm-with-changes save also reached the server, since no pending request remains.
        assertTrue(Store.list("pendingAppointments").isEmpty());
    }

    @Test
    public void videoButtonStartsTheCallScreen() {
        RecyclerView list = list(open("openAppointments"), 2);
        details(list, 0).findViewById(R.id.ll_video).performClick();
        // The call screen is started after an asynchronous step. peek leaves the intent in place
        // for getNextStartedActivity.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCallScreenActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("31", call.getStringExtra("patientId"));
        assertEquals("video", call.getStringExtra("callType"));
        assertTrue(call.getBooleanExtra("is_doctor_initiated", false));
        // patientNotified set to 1 on the stored call shows that the backend was told about the
        // doctor's call.
        TestBackend.waitFor(() -> !Store.list("videoCalls").isEmpty() && "1".equals(Store.list("videoCalls").get(0).get("patientNotified")));
    }

    @Test
    public void pendingRejectDropsTheRowAndConfirmReturnsHome() {
        Fragment home = open("appointmentOptionHomeFragment");
        UnConfirmedAppointmentsFragments pending = tab(home, UnConfirmedAppointmentsFragments.class);
        // Row 0 is pending request 91 (Taylor Brooks). Rejecting it leaves one row, which is then
        // confirmed.
        click(list(pending, 2), 0, R.id.btnReject);
        click(list(pending, 1), 0, R.id.btnConfirm);
        // The confirm dialog is in the home fragment's child manager, unlike the end-consult
        // dialog, which answerDialog finds in the activity's manager.
        answerDialog(home.getChildFragmentManager(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Store.list("pendingAppointments").isEmpty());
        assertNotNull(Store.find("openVideoAppointments", "memberName", "Jamie Rivera"));
        assertNull(Store.find("openVideoAppointments", "memberName", "Taylor Brooks"));
    }

    @Test
    public void confirmWithANewDateAndTime() {
        // A requestedDate of 2024-03-05 12:30:00 is shown as 05/03/2024, two spaces and a 12-hour
        // time, 12:30 PM.
        Store.find("pendingAppointments", "id", "91").put("requestedDate", "2024-03-05 12:30:00");
        UnConfirmedAppointmentsFragments pending = tab(open("appointmentOptionHomeFragment"), UnConfirmedAppointmentsFragments.class);
        click(list(pending, 2), 0, R.id.ll_main);
        TestBackend.waitFor(() -> shown() instanceof ConfirmDetailFragment);
        View view = shown().getView();
        assertEquals("Taylor Brooks", ((EditText) view.findViewById(R.id.editTextFirstName)).getText().toString());
        assertEquals("05/03/2024  12:30 PM", ((EditText) view.findViewById(R.id.editTextReqDate)).getText().toString());

        // Five days ahead of now keeps the chosen slot in the future whenever the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        view.findViewById(R.id.LinearLayoutDate1).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.LinearLayoutStartTime).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(14, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 24-hour choice 14:05 is shown as 02:05 PM.
        assertEquals("02:05 PM", ((TextView) view.findViewById(R.id.StartTimeTextView)).getText().toString());
        view.findViewById(R.id.btnsaveappointment).performClick();
        answerDialog(activity.getSupportFragmentManager(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The expected start is the chosen day at 14:05:00.000 local time, stored as epoch
        // milliseconds in string form.
        day.set(Calendar.HOUR_OF_DAY, 14);
        day.set(Calendar.MINUTE, 5);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(String.valueOf(day.getTimeInMillis()),
                Store.find("openVideoAppointments", "memberName", "Taylor Brooks").get("scheduleStartTimeMilliSec"));
    }

    @Test
    public void pastSlotIsRefusedWhenConfirmingAndWhenConfirmingWithChanges() {
        // appTime is in epoch milliseconds, so one hour ago (3600000 ms) is a past slot for both
        // the plain confirm and the confirm with changes.
        Store.find("pendingAppointments", "id", "91").put("appTime", String.valueOf(System.currentTimeMillis() - 3600000L));
        UnConfirmedAppointmentsFragments pending = tab(open("appointmentOptionHomeFragment"), UnConfirmedAppointmentsFragments.class);
        click(list(pending, 2), 0, R.id.btnConfirm);
        assertEquals("Please enter future appointment date and time.", ShadowToast.getTextOfLatestToast());
        // Resetting means the second assertion cannot pass on the first toast.
        ShadowToast.reset();

        click(list(pending, 2), 0, R.id.ll_main);
        TestBackend.waitFor(() -> shown() instanceof ConfirmDetailFragment);
        shown().getView().findViewById(R.id.btnsaveappointment).performClick();
        assertEquals("Please enter future appointment date and time.", ShadowToast.getTextOfLatestToast());
        // Both pending rows remain, so neither refused confirm reached the server.
        assertEquals(2, Store.list("pendingAppointments").size());
    }
}
