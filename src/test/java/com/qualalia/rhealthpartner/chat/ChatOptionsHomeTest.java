/*
 * Opens the text-chat home in GeneralActivity, finds its active and previous chat tabs, and checks
 * each one's single row against the backend data. Tapping a row saves the chat's group id in
 * shared preferences and starts ChatActivity, and the test reads the intent that tap started. The
 * home activity is then paused while that chat runs and marks its messages read, and resumed
 * afterwards, to show that the active row's unread badge goes away.
 */
package com.qualalia.rhealthpartner.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.ChatActivity;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.fragments.ActiveChatTabFragment;
import com.qualalia.rhealthpartner.fragments.PreviousChatTabFragment;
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

import backend.Store;

/** The chat tabs list active and previous chats; a row opens its chat, read there. */
@RunWith(RobolectricTestRunner.class)
public class ChatOptionsHomeTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        Store.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SharedPreferenceUtils.setString(RuntimeEnvironment.getApplication(), "userId", "11");
    }

    static View row(Fragment tab, int position) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerViewChats);
        // Measures and lays out the list at 480 by 2000 px so view holders are bound; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent tap(View row) {
        row.performClick();
        // Returns the intent started by the tap, as Robolectric records it on the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsChatsAndOpensThem() {
        ActivityController<GeneralActivity> controller = Robolectric.buildActivity(GeneralActivity.class,
                new Intent().putExtra("fragment_name", "chatOptionsHomeFragment")).setup();
        GeneralActivity activity = controller.get();
        assertEquals("Text Chats", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.general_fragment_container);
        Fragment[] tabs = new Fragment[2];
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            // The previous-chat tab goes in slot 1 and any other tab in slot 0; the next assertion
            // checks slot 0's type.
            tabs[tab instanceof PreviousChatTabFragment ? 1 : 0] = tab;
        }
        assertEquals(ActiveChatTabFragment.class, tabs[0].getClass());
        RecyclerView active = tabs[0].getView().findViewById(R.id.recyclerViewChats);
        RecyclerView previous = tabs[1].getView().findViewById(R.id.recyclerViewChats);
        // Each tab's adapter fills asynchronously and must hold one chat before rows are read.
        TestBackend.waitFor(() -> active.getAdapter().getItemCount() == 1 && previous.getAdapter().getItemCount() == 1);
        assertEquals("Sam Lee", text(row(tabs[1], 0), R.id.txtViewChatSender));
        assertEquals("You are welcome.", text(row(tabs[1], 0), R.id.txtViewChatPreview));
        Intent intent = tap(row(tabs[1], 0));
        assertEquals("fromPreviousChat", intent.getStringExtra("navigationFrom"));
        // Tapping a row saves its chat group id for the chat screen to use.
        assertEquals("152", SharedPreferenceUtils.getString(activity, "chatGroupId"));

        View jamie = row(tabs[0], 0);
        assertEquals("Jamie Rivera", text(jamie, R.id.txtViewChatSender));
        // The active chat starts with two unread messages.
        assertEquals("2", text(jamie, R.id.txtViewUnreadCount));
        intent = tap(jamie);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fromActiveChat", intent.getStringExtra("navigationFrom"));
        assertEquals("Jamie Rivera", intent.getStringExtra("patient_name"));
        assertEquals("21", intent.getStringExtra("hospitalid"));
        assertEquals("151", SharedPreferenceUtils.getString(activity, "chatGroupId"));

        // the chat marks its messages read; back on the list the unread badge is gone
        controller.pause();
        // The chat is built from the tapped intent, so it opens group 151 as the app would.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> ((ListView) chat.findViewById(R.id.listViewChatMessages)).getCount() == 2
                && Store.where("chatMessages", "isRead", "0").isEmpty());
        controller.resume();
        // On resume the list refreshes, and the badge is hidden once no message is unread.
        TestBackend.waitFor(() -> row(tabs[0], 0).findViewById(R.id.txtViewUnreadCount).getVisibility() == View.INVISIBLE);
    }
}
