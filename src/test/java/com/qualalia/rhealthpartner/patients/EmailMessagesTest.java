/*
 * Exercises the doctor's e-mail screens inside GeneralActivity: the inbox list, its empty state,
 * and a message thread with attachments and replies. Each test sets the signed-in user id in
 * shared preferences and opens GeneralActivity through the open, screen and shown helpers imported
 * from PatientsTest. It then waits for the backend's answers before asserting on views, fragment
 * arguments and toasts. The backend starts once per class, and the Store is reset before every
 * test.
 */
package com.qualalia.rhealthpartner.patients;

import static com.qualalia.rhealthpartner.patients.PatientsTest.open;
import static com.qualalia.rhealthpartner.patients.PatientsTest.screen;
import static com.qualalia.rhealthpartner.patients.PatientsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.fragments.EmailMessagesFragment;
import com.qualalia.rhealthpartner.fragments.EmailMyInboxFragment;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Store;

/** The e-mail inbox and a thread hosted in GeneralActivity, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmailMessagesTest {

    /**
     * Runs once for the whole class, so every test shares one running backend and only its data is
     * reset between tests.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void reset() {
        // Restores the Store's default data before each test. Without this, the thread that
        // emptyInbox adds for user 12 would still be there in later tests.
        Store.reset();
    }

    /**
     * The user id picks whose data the screens get back: in these tests, user 11 has two inbox
     * threads and user 12 has none.
     */
    private static void signIn(String userId) {
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", userId);
    }

    /**
     * A RecyclerView creates view holders only after a measure and layout pass. The list is
     * therefore laid out at an exact 1000 by 2000 size first. Without that pass,
     * findViewHolderForAdapterPosition returns null. It also returns null for a position that did
     * not fit on screen.
     */
    private static RecyclerView.ViewHolder card(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void inboxThreadOpensItsMessages() {
        signIn("11");
        GeneralActivity activity = open(screen("emailmyinboxfragment"));
        RecyclerView threads = activity.findViewById(R.id.rv_recycler_view_email_doctor_inbox);
        // The adapter is only set once the inbox reply arrives, so the null check must come before
        // getItemCount.
        TestBackend.waitFor(() -> threads.getAdapter() != null && threads.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder first = card(threads, 0);
        assertEquals("Jamie Rivera", ((TextView) first.itemView.findViewById(R.id.txtViewEmailSender)).getText().toString());

        // Tapping a thread replaces the inbox with the thread screen. The screen's arguments are
        // all strings, here group 131, two messages and attachment flag "1".
        first.itemView.performClick();
        TestBackend.waitFor(() -> shown(activity) instanceof EmailMessagesFragment);
        Bundle arguments = shown(activity).getArguments();
        assertEquals("131", arguments.getString("emailmsggroupid"));
        assertEquals("2", arguments.getString("emailmsgcount"));
        assertEquals("1", arguments.getString("emailisAttachment"));
        ListView messages = activity.findViewById(R.id.listViewEmailMessages);
        TestBackend.waitFor(() -> messages.getAdapter() != null && messages.getCount() == 2);
    }

    @Test
    public void emptyInboxShowsTheEmptyViewUntilARefreshBringsAThread() {
        signIn("12");
        GeneralActivity activity = open(screen("emailmyinboxfragment"));
        TextView empty = activity.findViewById(R.id.error_view_inbox);
        // With no threads for user 12, only the empty view becomes visible, carrying the "No
        // records found." text.
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No records found.", empty.getText().toString());

        Map<String, Object> thread = new HashMap<>();
        thread.put("messageGroupId", "135");
        thread.put("doctorId", "12");
        thread.put("senderName", "Chris Patel");
        thread.put("subject", "Follow-up");
        // The new thread is written straight into the Store's emailThreads list, with doctorId 12
        // so that it belongs to the signed-in user. refreshItems then refetches, and the empty
        // view must be hidden once the single row is shown.
        Store.list("emailThreads").add(thread);
        ((EmailMyInboxFragment) shown(activity)).refreshItems();
        RecyclerView threads = activity.findViewById(R.id.rv_recycler_view_email_doctor_inbox);
        TestBackend.waitFor(() -> threads.getAdapter() != null && threads.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void threadOpensAttachmentsRefusesAnEmptyReplyAndShowsTheSentOne() {
        signIn("11");
        Bundle bundle = screen("emailviewDetailsframnt");
        bundle.putString("emailmsggroupid", "131");
        GeneralActivity activity = open(bundle);
        ListView messages = activity.findViewById(R.id.listViewEmailMessages);
        TestBackend.waitFor(() -> messages.getAdapter() != null && messages.getCount() == 2);

        // Clicks go to positions with a null view. Row 0 has an image attachment and must start
        // the full-screen viewer. getNextStartedActivity removes each intent as it reads it, so
        // the null on row 1 shows that row started nothing.
        messages.performItemClick(null, 0, 0);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFullScreenView.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("fullScreenImage").endsWith("/files/image.png"));
        messages.performItemClick(null, 1, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        View send = activity.findViewById(R.id.btnEmailReply);
        // An empty reply is refused with a toast before any request is sent, so the list stays at
        // two messages.
        send.performClick();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        EditText reply = activity.findViewById(R.id.editTextEmailReply);
        reply.setText("Stop after five days.");
        send.performClick();
        // A sent reply appears as a third row, headed with the signed-in doctor's name and holding
        // the text, and the input field is cleared.
        TestBackend.waitFor(() -> messages.getCount() == 3);
        assertTrue(String.valueOf(messages.getItemAtPosition(2)).startsWith("Alex Morgan"));
        assertTrue(String.valueOf(messages.getItemAtPosition(2)).contains("Stop after five days."));
        assertEquals("", reply.getText().toString());
    }
}
