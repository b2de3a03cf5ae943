/*
 * Drives the doctor's appointment calendar in GeneralActivity under Robolectric and checks both
 * the screen and the backend's appointments store. Each test starts from a reset Store with user
 * id "11" saved. The helpers open a fragment by name, wait for the month's event days to arrive,
 * then tap grid cells, list rows, dialog buttons and pickers, idling the main looper after each
 * action so its handlers run. Grid positions and picked dates come from MaterialCalendar's static
 * month fields, so they must describe the month on screen when a helper runs.
 */
package com.qualalia.rhealthpartner.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.fragments.CreateNewAppointmentFragment;
import com.qualalia.rhealthpartner.fragments.MaterialCalendarFragmentPage;
import com.qualalia.rhealthpartner.fragments.PatientListingFragment;
import com.qualalia.rhealthpartner.model.response.Appointment;
import com.qualalia.rhealthpartner.utils.MaterialCalendar;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import backend.Store;

/** The appointment calendar, and creating and editing appointments. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private GeneralActivity activity;
    /**
     * Day of month taken when the test instance is built; openCalendar waits for it among the
     * loaded event days, so the calendar must open on the current month.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @BeforeClass
    public static void startBackend() {
        // Started once per class; setUp resets the Store's data before every test instead of
        // restarting the backend.
        TestBackend.start();
    }

    @Before
    public void setUp() {
        // Clears rows added, edited or deleted by an earlier test so the expected days and counts
        // hold.
        Store.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Appointments are fetched for this user id, which is why the first test sees doctor 11's
        // days and not doctor 12's.
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", "11");
    }

    private void open(Intent extras) {
        // setup() runs the activity through create, start and resume, so the named fragment is
        // attached before the helpers look up views.
        activity = Robolectric.buildActivity(GeneralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class).putExtras(extras)).setup().get();
    }

    private void openCalendar() {
        open(new Intent().putExtra("fragment_name", "appointmentCalendarFragment"));
        // The day list and mSavedEventDays are filled from an asynchronous reply, so both must be
        // ready before a test reads them.
        TestBackend.waitFor(() -> MaterialCalendarFragmentPage.mSavedEventDays.contains(today) && list().getCount() > 0);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.general_fragment_container);
    }

    private ListView list() {
        return view(R.id.saved_events_listView);
    }

    private GridView grid() {
        return view(R.id.material_calendar_gridView);
    }

    private static int cell(int day) {
        // The grid has seven leading cells, then mFirstDay blanks, then the days, so day d sits at
        // 7 + mFirstDay + d - 1; for a month starting on Wednesday (mFirstDay 3), day 1 is cell
        // 10.
        return MaterialCalendar.mFirstDay + 6 + day;
    }

    private void tapDay(int day) {
        // The clicked view is null and both position and id are the cell index, which is enough
        // for the grid's item-click listener.
        grid().performItemClick(null, cell(day), cell(day));
    }

    private List<String> listedPatients() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            // Each adapter item is an Appointment, so names come back in the list's row order.
            names.add(((Appointment) list().getItemAtPosition(i)).getPatientName());
        }
        return names;
    }

    private void pressDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void answerSelection() {
        // The confirmation dialog fragment is added later than the click, so wait for its "Dialog"
        // tag before pressing its positive button.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Drags row 0 of the day list across the screen and lets the slide-out finish. */
    private void swipeFirstRow() {
        // Advances the looper clock 100 ms so that posted work has run before row 0's bounds are
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list().getChildAt(0);
        // All events use the row's vertical middle so every one of them lands on row 0.
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down at x 10, a short move to 60, a long move to 10 px short of the right edge, then up
        // there; all four events share one timestamp.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, row.getWidth() - 10}, {MotionEvent.ACTION_UP, row.getWidth() - 10}}) {
            // Arguments are down time, event time, action, x, y and meta state 0.
            MotionEvent event = MotionEvent.obtain(time, time, step[0], step[1], y, 0);
            list().dispatchTouchEvent(event);
            event.recycle();
        }
        // One second of looper time lets the slide-out finish and its confirmation dialog appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void pickTime(int id, int hour, int minute) {
        view(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the chosen time on the picker before the positive button reports it to the form's
        // listener.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void pickDay(int day) {
        view(R.id.textViewAppointmentDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Year and month come from the calendar's shown month; mMonth is zero-based, so January is
        // 0.
        picker.updateDate(MaterialCalendar.mYear, MaterialCalendar.mMonth, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void calendarShowsTheMonthsAppointmentsAndSteps() {
        openCalendar();
        // This month of doctor 11: today (three), the 3rd and the 25th; doctor 12's are not shown.
        assertEquals(new TreeSet<>(Arrays.asList(3, 25, today)), new TreeSet<>(MaterialCalendarFragmentPage.mSavedEventDays));
        assertTrue(listedPatients().containsAll(Arrays.asList("Jamie Rivera", "Sam Lee")));
        // On opening, today's cell is the checked grid item.
        assertEquals(cell(today), grid().getCheckedItemPosition());

        view(R.id.material_calendar_next).performClick();
        // The next month holds a single appointment, on the 10th.
        TestBackend.waitFor(() -> MaterialCalendarFragmentPage.mSavedEventDays.equals(Arrays.asList(10)));
        view(R.id.material_calendar_previous).performClick();
        TestBackend.waitFor(() -> MaterialCalendarFragmentPage.mSavedEventDays.contains(25));

        tapDay(3);
        assertEquals(cell(3), grid().getCheckedItemPosition());
        // The row is found by patient name, so the test does not depend on the order of the 3rd's
        // rows.
        int row = listedPatients().indexOf("Taylor Brooks");
        list().performItemClick(null, row, row);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Knee pain", ((TextView) details.findViewById(R.id.txtView_appointmnt_reason)).getText().toString());
        details.findViewById(R.id.btneditappointment).performClick();
        shadowOf(getMainLooper()).idle();
        // The details dialog's edit button replaces the calendar with the appointment form in edit
        // mode.
        assertTrue(shown() instanceof CreateNewAppointmentFragment);
        assertEquals("SAVE", ((Button) view(R.id.btnSaveAppointment)).getText().toString());
        assertEquals("11:00 AM", ((TextView) view(R.id.textViewStartTime)).getText().toString());
    }

    @Test
    public void createdThenEditedAppointmentShowsInTheCalendar() {
        // Picks a day that is neither today nor a seeded day (3 or 25), so the new appointment is
        // alone on it; if today is the 12th, the 14th is used.
        int first = today == 12 ? 14 : 12;
        // Second day is four days later, or five if that would be today; e.g. today 16 gives first
        // 12 and second 17.
        int second = first + 4 == today ? first + 5 : first + 4;
        openCalendar();
        view(R.id.fabNewAppointment).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof PatientListingFragment);
        ListView patients = view(R.id.listViewPatients);
        // The patient list loads asynchronously; the first patient is tapped once rows exist.
        TestBackend.waitFor(() -> patients.getCount() > 0);
        patients.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();

        assertTrue(shown() instanceof CreateNewAppointmentFragment);
        assertEquals("CREATE", ((Button) view(R.id.btnSaveAppointment)).getText().toString());
        Spinner status = view(R.id.spinnerStatus);
        // Status choices come from the backend; all four must be loaded before a position is
        // selected.
        TestBackend.waitFor(() -> status.getCount() == 4);
        int before = Store.list("appointments").size();
        pickDay(first);
        pickTime(R.id.textViewStartTime, 9, 0);
        pickTime(R.id.textViewEndTime, 9, 30);
        // Position 2 is saved as the status name "Confirmed", as the assertion after the save
        // shows.
        status.setSelection(2);
        view(R.id.btnSaveAppointment).performClick();
        answerSelection();
        assertEquals(before + 1, Store.list("appointments").size());
        // A new appointment is appended, so it is found at the old list size.
        Map<String, Object> created = Store.list("appointments").get(before);
        assertEquals("Confirmed", created.get("statusName"));

        // Back returns to the calendar, which refetches and must show the new day.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        TestBackend.waitFor(() -> MaterialCalendarFragmentPage.mSavedEventDays.contains(first));
        tapDay(first);
        // Row 0 is the new appointment because the chosen day has no other rows.
        list().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btneditappointment).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("09:30 AM", ((TextView) view(R.id.textViewEndTime)).getText().toString());
        Spinner editStatus = view(R.id.spinnerStatus);
        TestBackend.waitFor(() -> editStatus.getCount() == 4);
        // Edit mode restores the saved status position.
        assertEquals(2, editStatus.getSelectedItemPosition());
        pickDay(second);
        view(R.id.btnSaveAppointment).performClick();
        answerSelection();

        // Editing updates in place: the count stays the same and the appointment keeps its id.
        assertEquals(before + 1, Store.list("appointments").size());
        assertEquals(created.get("appointmentId"), Store.list("appointments").get(before).get("appointmentId"));
        // After the move, the old day must drop out of the event days and the new one appear.
        TestBackend.waitFor(() -> MaterialCalendarFragmentPage.mSavedEventDays.contains(second)
                && !MaterialCalendarFragmentPage.mSavedEventDays.contains(first));
    }

    private void stepMonth(int button) {
        view(button).performClick();
        // A step counts as done once the latest dialog has closed.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void monthsStepAcrossTheYearAndDotsMarkAppointmentDays() {
        openCalendar();
        int year = MaterialCalendar.mYear;
        // Steps from the current month to January of next year; with mMonth 9 (October) that is
        // three steps: November, December, January.
        int months = 12 - MaterialCalendar.mMonth;
        for (int i = 0; i < months; i++) {
            stepMonth(R.id.material_calendar_next);
        }
        assertEquals(0, MaterialCalendar.mMonth);
        assertEquals("January " + (year + 1), ((TextView) view(R.id.material_calendar_month_name)).getText().toString());
        // mFirstDay is January 1st's weekday counted from Sunday as 0.
        assertEquals(new GregorianCalendar(year + 1, Calendar.JANUARY, 1).get(Calendar.DAY_OF_WEEK) - 1, MaterialCalendar.mFirstDay);
        // Seven leading cells, the blanks and the 31 days of January make up the grid.
        assertEquals(7 + MaterialCalendar.mFirstDay + 31, grid().getCount());
        // mCurrentDay is -1 while a month other than the current one is shown.
        assertEquals(-1, MaterialCalendar.mCurrentDay);

        for (int i = 0; i < months; i++) {
            stepMonth(R.id.material_calendar_previous);
        }
        assertEquals(year, MaterialCalendar.mYear);
        assertEquals(today, MaterialCalendar.mCurrentDay);
        // Day 4, or 5 when today is the 4th, holds no appointment.
        int free = today == 4 ? 5 : 4;
        // A day cell shows the day number and a line break, with a dot added only on appointment
        // days.
        assertEquals("3\n•", ((TextView) grid().getAdapter().getView(cell(3), null, grid())).getText().toString());
        assertEquals(free + "\n", ((TextView) grid().getAdapter().getView(cell(free), null, grid())).getText().toString());
    }

    /** A video call on the 15th of last month, ended from its details: the day stays tapped and listed. */
    @Test
    public void endedConsultKeepsTheTappedDayListed() {
        // The 15th of last month, at the current time of day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 15);
        // Copies appointment 57 under id 58, leaving the seeded row untouched.
        Map<String, Object> call = new HashMap<>(Store.find("appointments", "appointmentId", "57"));
        call.put("appointmentId", "58");
        for (String key : new String[]{"startTimeMillSec", "endTimeMillSec", "appointmentDateTimeMillSec"}) {
            call.put(key, String.valueOf(day.getTimeInMillis()));
        }
        // The map added to the Store list is the one the later wait reads isDoctorCompleted from.
        Store.list("appointments").add(call);
        openCalendar();
        stepMonth(R.id.material_calendar_previous);
        tapDay(15);
        list().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnCallappointment).performClick();
        answerSelection();
        TestBackend.waitFor(() -> "true".equals(call.get("isDoctorCompleted")));
        // Lets the refresh started by ending the call finish before the list and grid are read.
        TestBackend.settle();
        assertEquals(Collections.singletonList("Jamie Rivera"), listedPatients());
        assertEquals(cell(15), grid().getCheckedItemPosition());
    }

    /**
     * A fixed screen size gives the list rows a real width for the swipe to cross.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void swipedRowIsKeptOnCancelAndDeletedOnRemoveAndTheDayIsListedAfterEditAndBack() {
        openCalendar();
        tapDay(today);
        // A row is tapped and its dialog closed before any swipe, so the later checks cover the
        // day highlight surviving a row tap.
        list().performItemClick(null, 1, 1);
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // The id of the appointment expected at row 0 of today's list.
        String firstId = "51";
        int rows = list().getCount();

        swipeFirstRow();
        // The negative button cancels: the row slides back, the count is unchanged and the
        // appointment stays in the Store.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(rows, list().getCount());
        assertEquals(0f, list().getChildAt(0).getTranslationX(), 0f);
        assertNotNull(Store.find("appointments", "appointmentId", firstId));

        swipeFirstRow();
        // The positive button deletes the row from the list and the appointment from the Store.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitFor(() -> list().getCount() == rows - 1 && Store.find("appointments", "appointmentId", firstId) == null);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The tapped day stays highlighted after the refetch, though a row was tapped since.
        TestBackend.waitFor(() -> Collections.frequency(MaterialCalendarFragmentPage.mSavedEventDays, today) == rows - 1);
        assertEquals(cell(today), grid().getCheckedItemPosition());

        // Edit, then Back: the calendar is made again and lists the day's rows.
        list().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btneditappointment).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof CreateNewAppointmentFragment);
        activity.onBackPressed();
        TestBackend.waitFor(() -> list().getCount() == rows - 1);
        assertEquals(cell(today), grid().getCheckedItemPosition());
    }

    @Test
    public void endBeforeStartOrNoStatusIsRefused() {
        // Opens the creation form directly with patient extras, skipping the calendar and the
        // patient list.
        open(new Intent().putExtra("fragment_name", "newAppointmentFragment").putExtra("patientId", "31")
                .putExtra("patient_firstname", "Jamie").putExtra("patient_lastname", "Rivera").putExtra("patientHospitalId", "21"));
        Spinner status = view(R.id.spinnerStatus);
        TestBackend.waitFor(() -> status.getCount() == 4);
        int before = Store.list("appointments").size();
        pickTime(R.id.textViewStartTime, 10, 0);
        // An end of 9:00 before a start of 10:00 is refused with a toast.
        pickTime(R.id.textViewEndTime, 9, 0);
        status.setSelection(1);
        view(R.id.btnSaveAppointment).performClick();
        assertEquals("End time must be after the start time", ShadowToast.getTextOfLatestToast());

        pickTime(R.id.textViewEndTime, 11, 0);
        // Status position 0 counts as no status selected.
        status.setSelection(0);
        view(R.id.btnSaveAppointment).performClick();
        assertEquals("Please select a status", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt added an appointment.
        assertEquals(before, Store.list("appointments").size());
    }
}
