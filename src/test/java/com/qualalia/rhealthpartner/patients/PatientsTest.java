/*
 * Exercises the patient screens that GeneralActivity hosts: the patient list with its hospital
 * filter and search, the patient profile with its health files, adding a patient, and diabetic
 * readings. The static open, screen and shown helpers build the intent extras, launch the host and
 * read the fragment in its container. EmailMessagesTest reuses these helpers. Before each test the
 * Store is reset and user 11 is signed in.
 */
package com.qualalia.rhealthpartner.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.qualalia.rhealthpartner.fragments.CreateNewAppointmentFragment;
import com.qualalia.rhealthpartner.fragments.PatientProfileFragment;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The patient screens hosted in GeneralActivity as the home screen opens them, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    /**
     * Starts the backend once for the class; each test then depends only on the Store reset in
     * signIn.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        // Resets the Store before setting the preference, so every test starts from the default
        // patients and hospitals as user 11.
        Store.reset();
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", "11");
    }

    /**
     * The extras travel on the intent, and setup() takes the activity through create, start and
     * resume. The fragment named in the extras is therefore already requested when this returns.
     */
    static GeneralActivity open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class).putExtras(extras);
        return Robolectric.buildActivity(GeneralActivity.class, intent).setup().get();
    }

    /**
     * GeneralActivity chooses its fragment from the "fragment_name" extra. Callers add any further
     * arguments to the returned bundle before passing it to open.
     */
    static Bundle screen(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", name);
        return bundle;
    }

    /**
     * Returns whichever fragment is currently in the host's container, or null when nothing has
     * been placed there.
     */
    static Fragment shown(GeneralActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.general_fragment_container);
    }

    /**
     * The flag decides what a row does. With true, a row opens a new appointment for that patient;
     * with false, it opens the patient's profile.
     */
    private static GeneralActivity patientList(boolean fromAddAppointment) {
        Bundle bundle = screen("Patientlist");
        bundle.putBoolean("fromAddAppointment", fromAddAppointment);
        return open(bundle);
    }

    /**
     * Rows are compared through the list item's string form. Assertions therefore only check its
     * leading name with startsWith.
     */
    private static String row(ListView list, int position) {
        return String.valueOf(list.getItemAtPosition(position));
    }

    @Test
    public void hospitalChoiceAndSearchFilterTheListAndARowOpensTheNewAppointment() {
        GeneralActivity activity = patientList(true);
        Spinner hospitals = activity.findViewById(R.id.spinner_hospital);
        ListView list = activity.findViewById(R.id.listViewPatients);
        // Three spinner entries are the "Select Hospital" prompt plus two hospitals. The list must
        // also have three patients before filtering starts.
        TestBackend.waitFor(() -> hospitals.getCount() == 3 && list.getAdapter() != null && list.getCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_hospital).getVisibility());
        assertEquals("Select Hospital", hospitals.getItemAtPosition(0));

        // Picking the second hospital leaves one patient and stores that hospital's id, "22", in
        // preferences for other screens.
        hospitals.setSelection(2);
        TestBackend.waitFor(() -> list.getCount() == 1);
        assertTrue(row(list, 0).startsWith("Taylor Brooks"));
        assertEquals("22", SharedPreferenceUtils.getString(activity, "hospitalId"));

        // Going back to the prompt at position 0 removes the filter, so all three patients return.
        hospitals.setSelection(0);
        TestBackend.waitFor(() -> list.getCount() == 3);
        EditText search = activity.findViewById(R.id.editTextSearchPatient);
        search.setText("lee");
        // The search only runs on the IME search action, not on typing. The lowercase query "lee"
        // is expected to find only "Sam Lee".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> list.getCount() == 1);
        assertTrue(row(list, 0).startsWith("Sam Lee"));

        // Because the list was opened with fromAddAppointment true, the row opens
        // CreateNewAppointmentFragment. The patient's id, last name and hospital name are passed
        // as arguments.
        list.performItemClick(null, 0, 0);
        TestBackend.waitFor(() -> shown(activity) instanceof CreateNewAppointmentFragment);
        Bundle arguments = shown(activity).getArguments();
        assertEquals("32", arguments.getString("patientId"));
        assertEquals("Lee", arguments.getString("patient_lastname"));
        assertEquals("Example General Hospital", arguments.getString("patientHospitalName"));
    }

    @Test
    public void browsingOpensTheProfileWhoseFilesOpenInTheirViewers() {
        GeneralActivity activity = patientList(false);
        ListView list = activity.findViewById(R.id.listViewPatients);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getCount() == 3);
        // With the flag false, the same kind of tap opens the profile, whose health-files list
        // loads separately.
        list.performItemClick(null, 0, 0);
        TestBackend.waitFor(() -> shown(activity) instanceof PatientProfileFragment);
        ListView files = activity.findViewById(R.id.listViewHealthFiles);
        TestBackend.waitFor(() -> files.getAdapter() != null && files.getCount() == 2);
        String details = ((android.widget.TextView) activity.findViewById(R.id.txtViewPatientDetails)).getText().toString();
        assertTrue(details.startsWith("Jamie Rivera"));

        // Each file type has its own viewer. The image row passes its URL and file id 41 to
        // ImageFullScreenView. The PDF row passes its URL to PDFViewerActivity under "document".
        files.performItemClick(null, 0, 0);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFullScreenView.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("fullScreenImage").endsWith("/files/image.png"));
        assertEquals("41", image.getStringExtra("id"));
        files.performItemClick(null, 1, 0);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("document").endsWith("/files/report.pdf"));
    }

    @Test
    public void addPatientRefusesEmptyNameOrMobileAndTheSavedPatientIsListed() {
        // A hospital id must already be stored, as the list screen stores one on selection, before
        // the add screen saves a patient. With id 22 stored, the later list is expected to show
        // two rows.
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "hospitalId", "22");
        GeneralActivity activity = open(screen("addPatientFragment"));
        View save = activity.findViewById(R.id.btnSavePatient);
        // The checks run in order: first name, then mobile. Each refusal only toasts, so the next
        // click tests the next field.
        save.performClick();
        assertEquals("Please enter the first name", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editTextFirstName)).setText("Dana");
        save.performClick();
        assertEquals("Please enter the mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editTextMobile)).setText("5550199");
        save.performClick();
        // A successful save finishes the host activity. That finish is the only signal the test
        // waits for before relisting.
        TestBackend.waitFor(activity::isFinishing);

        GeneralActivity listing = patientList(false);
        ListView list = listing.findViewById(R.id.listViewPatients);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
        // The new patient is expected second, after the one patient already under hospital 22. The
        // name is followed by a space since no last name was entered.
        assertTrue(row(list, 1).startsWith("Dana "));
    }

    @Test
    public void diabeticReadingsAreListed() {
        // Picasso needs its content provider initialised before the readings screen loads images,
        // and the test sets it up explicitly.
        Robolectric.setupContentProvider(PicassoProvider.class);
        GeneralActivity activity = open(screen("getdiabeticPatintdetails"));
        RecyclerView readings = activity.findViewById(R.id.rv_recycler_view_diabetic_readings);
        // Waits for the three readings, after which the screen is expected to have set the action
        // bar title.
        TestBackend.waitFor(() -> readings.getAdapter().getItemCount() == 3);
        assertEquals("Diabetic Measurements", activity.getSupportActionBar().getTitle());
    }
}
