/*
 * Opens GeneralActivity with three fragment_name values and checks what each video screen loads
 * from the backend for doctor 11. The three screens are upcoming appointments, call history with
 * one row's details, and the availability status with its buttons. loadedList waits only until the
 * ListView has an adapter, because the rows arrive from a network reply. setUp calls Store.reset
 * before each test, so the counts asserted here come from the data that call leaves.
 */
package com.qualalia.rhealthpartner.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** The video screens GeneralActivity hosts: upcoming calls, call history with details, availability. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        Store.reset();
        // Sets the logged-in doctor whose calls and schedule the screens are expected to show.
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", "11");
    }

    private static GeneralActivity open(String fragmentName) {
        // setup takes the activity to resumed, so the chosen fragment has started its request.
        return Robolectric.buildActivity(GeneralActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GeneralActivity.class).putExtra("fragment_name", fragmentName)).setup().get();
    }

    private static ListView loadedList(GeneralActivity screen) {
        ListView list = screen.findViewById(R.id.listViewVideoCalls);
        // Only the adapter's presence is awaited; each test asserts the count itself.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void upcomingVideoAppointmentsListTheDoctorsCalls() {
        GeneralActivity screen = open("videocallApoointmentsFragment");
        ListView list = loadedList(screen);
        assertEquals(2, list.getAdapter().getCount());
        String first = (String) list.getAdapter().getItem(0);
        // Each item is one string, with the patient name on the first line and the call type at
        // the end.
        assertTrue(first, first.startsWith("Jamie Rivera\n") && first.endsWith("Video"));
        assertEquals("Appointments", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void callHistoryRowOpensItsDetails() {
        GeneralActivity screen = open("videocallHistory");
        ListView list = loadedList(screen);
        assertEquals(2, list.getAdapter().getCount());
        // A null view and id 0 still reach the list's item click listener for position 0; the idle
        // lets the details screen take over.
        list.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        TextView details = screen.findViewById(R.id.txtViewCallDetails);
        String text = details.getText().toString();
        // The details are consistent: 12 billed minutes at 1.50 a minute give 18.00.
        assertTrue(text, text.startsWith("Patient: Sam Lee\n") && text.contains("Billed minutes: 12")
                && text.contains("Rate per minute: 1.50") && text.endsWith("Billed amount: 18.00"));
        assertEquals("Call Details", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void availabilityShowsAndChangesTheDoctorsStatus() {
        GeneralActivity screen = open("videocallEnterChat");
        TextView status = screen.findViewById(R.id.txtViewDoctorStatus);
        // Starts offline. Each press changes the shown status only after a request, so the test
        // polls.
        TestBackend.waitFor(() -> status.getText().toString().equals("doctoroffline"));
        screen.findViewById(R.id.btnOnline).performClick();
        TestBackend.waitFor(() -> status.getText().toString().equals("doctoronline"));
        // The change is stored on the doctor's schedule record, id 71.
        assertEquals("doctoronline", Store.find("videoSchedules", "doctorVideoScheduleId", "71").get("currentStatus"));
        screen.findViewById(R.id.btnAway).performClick();
        TestBackend.waitFor(() -> status.getText().toString().equals("doctoraway"));
    }
}
