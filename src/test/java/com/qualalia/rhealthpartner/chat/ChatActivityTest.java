/*
 * Opens ChatActivity as a video call does, for user 11 and chat group 151 saved in shared
 * preferences, and checks the message list, read marking and sending against the backend's chat
 * messages. Message rows are rendered through the adapter and read as single TextViews.
 */
package com.qualalia.rhealthpartner.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.ChatActivity;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** A chat group's messages, marked read, and a sent message. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        Store.reset();
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", "11");
        // ChatActivity loads the messages of this saved group id.
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "chatGroupId", "151");
    }

    /** As the video call opens it. */
    static ChatActivity open() {
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("navigationFrom", "video")
                .putExtra("doctor_name", "Alex Morgan").putExtra("patient_name", "Jamie Rivera")
                .putExtra("chatPayableAmount", "0").putExtra("hospitalid", "21")).setup().get();
    }

    static TextView row(ListView list, int position) {
        // Builds a fresh row view from the adapter, so it reflects the current data without
        // needing a layout pass.
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void showsMarksReadAndSends() {
        ChatActivity activity = open();
        ListView list = activity.findViewById(R.id.listViewChatMessages);
        assertEquals("Jamie Rivera", activity.getSupportActionBar().getTitle());
        // Both of the group's messages are listed, and opening the chat has left no unread message
        // anywhere in the Store.
        TestBackend.waitFor(() -> list.getCount() == 2
                && Store.where("chatMessages", "isRead", "0").isEmpty());
        // Row text starts with the sender name and two spaces, with the message body after a line
        // break.
        assertTrue(row(list, 0).getText().toString().startsWith("Jamie Rivera  "));
        assertTrue(row(list, 0).getText().toString().endsWith("\nHello doctor, the rash is spreading."));
        assertTrue(row(list, 1).getText().toString().endsWith("\nPhoto"));
        // Only the relative horizontal bits are compared; incoming messages sit at START, and the
        // sender's own sit at END.
        assertEquals(Gravity.START, row(list, 1).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        EditText text = activity.findViewById(R.id.editTextChatMessage);
        text.setText("Please send a new photo tomorrow.");
        activity.findViewById(R.id.btnChatSend).performClick();
        TestBackend.waitFor(() -> list.getCount() == 3);
        assertTrue(row(list, 2).getText().toString().startsWith("Me  "));
        assertTrue(row(list, 2).getText().toString().endsWith("\nPlease send a new photo tomorrow."));
        assertEquals(Gravity.END, row(list, 2).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // The sent message is stored as the group's third, marked as not a prescription.
        assertEquals("0", Store.where("chatMessages", "chatGroupId", "151").get(2).get("isPrescription"));
        // The input is cleared after a successful send.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void emptyMessageRefused() {
        ChatActivity activity = open();
        ListView list = activity.findViewById(R.id.listViewChatMessages);
        TestBackend.waitFor(() -> list.getCount() == 2);
        ((EditText) activity.findViewById(R.id.editTextChatMessage)).setText("   ");
        activity.findViewById(R.id.btnChatSend).performClick();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        // Four is the seeded message count across all groups, so nothing was stored.
        assertEquals(4, Store.list("chatMessages").size());
    }
}
