/*
 * Drives the doctor's call flow under Robolectric. callIntent opens the open-appointments list in
 * GeneralActivity and taps a row and then its video button. It waits until the backend records a
 * call marked patientNotified, then returns the intent for VideoCallScreenActivity. launch builds
 * that screen and keeps its controller for later lifecycle steps. patientJoins plays the patient
 * by connecting and publishing a second OpenTok Session on the same session id, which moves the
 * screen from ringing to an active call. Tests advance the main looper clock with idleFor to reach
 * the ring timeout and the per-minute progress saves. They read results from views, from private
 * fields through reflection, and from the backend's videoCalls and videoHistory records, which
 * Store.reset clears before each test.
 */
package com.qualalia.rhealthpartner.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opentok.android.PublisherKit;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.ChatActivity;
import com.qualalia.rhealthpartner.activities.GeneralActivity;
import com.qualalia.rhealthpartner.activities.VideoCallScreenActivity;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.utils.VoipPushEventBus;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.Handler;
import backend.Store;

/** Calls started from an open appointment, with the patient's side as a second stand-in Session. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * One application context serves preferences, permissions, activity intents and the patient's
     * Session.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        // Starts once for the whole class; each test then clears the data in setUp.
        TestBackend.start();
    }

    @Before
    public void setUp() {
        // Leaves the record list empty, so call() sees only this test's call at index 0.
        Store.reset();
        // The logged-in doctor; firstName and lastname are later joined into the chat intent's
        // doctor_name.
        SharedPreferenceUtils.setString(app, "userId", "11");
        SharedPreferenceUtils.setString(app, "firstName", "Alex");
        SharedPreferenceUtils.setString(app, "lastname", "Morgan");
        // Camera, microphone and network are granted up front, so the call screen never stops to
        // ask.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Any media source reports a 60,000 ms duration with no preparation delay, so the ringing
        // tune can prepare and play here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            // Robolectric does not run Picasso's content provider, which hands it the context
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // another test set it
        }
    }

    /** Opens the open appointments, taps row `row` and its video button; returns the call screen's intent. */
    private Intent callIntent(int row) {
        // The fragment_name extra chooses the screen GeneralActivity shows; setup takes it through
        // create, start and resume.
        GeneralActivity host = Robolectric.buildActivity(GeneralActivity.class,
                new Intent(app, GeneralActivity.class).putExtra("fragment_name", "openAppointments")).setup().get();
        RecyclerView list = host.findViewById(R.id.rv_appointment_listing);
        // The list fills from a network reply, so this polls until index row exists.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        // Lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition returns a
        // holder rather than null.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_main).performClick();
        // Tapping the row opens a dialog, and its video option starts the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video).performClick();
        // Waits for the started activity, the call record and its patientNotified mark together;
        // returning earlier would race the request that creates the call.
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null && call() != null && call().get("patientNotified") != null);
        // Unlike the peek above, this call takes the intent off the queue.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The first recorded call, or null before any exists. Each test here starts at most one call
     * after the reset.
     */
    private static Map<String, Object> call() {
        return Store.list("videoCalls").isEmpty() ? null : Store.list("videoCalls").get(0);
    }

    /**
     * Kept so a test can pause, stop, resume or destroy the same screen it launched.
     */
    private ActivityController<VideoCallScreenActivity> controller;

    private VideoCallScreenActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(VideoCallScreenActivity.class, intent).setup();
        // Runs what the screen posted to the main looper during setup before the test inspects it.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** The patient's side: another Session with the call's session id connects and publishes. */
    private Session patientJoins(Intent intent) {
        // Reuses the session id the doctor's screen received, so both sides join one session.
        Session patient = new Session.Builder(app, "key", intent.getStringExtra("opentok_session_id")).build();
        patient.connect("patient-token");
        patient.publish(new Publisher.Builder(app).build());
        // Delivers the connect and publish callbacks, so the screen has seen the new stream when
        // this returns.
        shadowOf(getMainLooper()).idle();
        return patient;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static int visibility(VideoCallScreenActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static String text(VideoCallScreenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void callRingsIsAnsweredUsesItsControlsAndEnds() throws Exception {
        Intent intent = callIntent(0);
        VideoCallScreenActivity screen = launch(intent);
        // The ringing tune is a private field, so it is read by reflection.
        MediaPlayer tune = field(screen, "mDiallerTune");
        assertEquals("Jamie Rivera", text(screen, R.id.txtViewPatientName));
        // Before anyone answers, the tune plays and loops.
        assertTrue(tune.isPlaying() && tune.isLooping());

        patientJoins(intent);
        // The patient's stream adds exactly one subscriber view, and the ringing stops.
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.subscriber_container)).getChildCount());
        assertFalse(tune.isPlaying());
        assertEquals(View.VISIBLE, visibility(screen, R.id.button_layout));
        // Row 0's appointment shows no billing button, while row 1's does in the billing tests.
        assertEquals(View.GONE, visibility(screen, R.id.btnStartBilling));
        // the ring timer no longer ends the call; the duration shows
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(35));
        // The pattern accepts any seconds value, so the exact number of ticks at this moment does
        // not matter.
        TestBackend.waitFor(() -> text(screen, R.id.txtViewCallingTitle).matches("00:00:\\d\\d"));

        // the call turned the speaker on, which leaves the audio mode at NORMAL
        AudioManager audio = screen.getSystemService(AudioManager.class);
        assertTrue(audio.isSpeakerphoneOn());
        // Each control toggles. The mic tap mutes, the speaker tap switches the speaker off and
        // shows its OFF view, and the video tap stops publishing.
        screen.findViewById(R.id.imgViewMicON).performClick();
        assertTrue(audio.isMicrophoneMute());
        screen.findViewById(R.id.imgViewSpeakerON).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(View.VISIBLE, visibility(screen, R.id.rlViewSpeakerOFF));
        screen.findViewById(R.id.imgViewVideoON).performClick();
        // The publisher is read after the tap from the private mPublisher field and checked again
        // after going to the background.
        PublisherKit publisher = field(screen, "mPublisher");
        assertFalse(publisher.getPublishVideo());
        assertEquals(View.VISIBLE, visibility(screen, R.id.rlViewVideoOFF));
        // in the background and back, video stays off as chosen
        controller.pause().stop();
        assertFalse(publisher.getPublishVideo());
        controller.start().resume();

        screen.findViewById(R.id.btnEndCall).performClick();
        // Waits for the screen to finish and for the backend to record that the patient was told.
        TestBackend.waitFor(() -> screen.isFinishing() && call().get("patientToldOfEnd") != null);
        // A call the doctor ends leaves endType empty, while a timed-out or cancelled call records
        // rejected.
        assertEquals("", call().get("endType"));
        // The ended call is also added to videoHistory under the patient's name.
        assertEquals("Jamie Rivera", Store.list("videoHistory").get(0).get("patientName"));
    }

    @Test
    public void unansweredCallEndsAfterThirtySeconds() throws Exception {
        VideoCallScreenActivity screen = launch(callIntent(0));
        // At 29 s the ring timer has not fired; two more seconds take it past 30 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("rejected", call().get("endType"));
        // Timing out also stops the tune.
        assertFalse(((MediaPlayer) field(screen, "mDiallerTune")).isPlaying());
    }

    /** The first progress save fails, which closes the screen: no saves follow. */
    @Test
    public void screenClosedByAFailedSaveSavesNoMoreProgress() {
        AtomicInteger saves = new AtomicInteger();
        // route swaps in this handler and hands back the previous one, which finally restores for
        // later tests.
        Handler save = BackendServer.route("video/saveCallProgress", fields -> {
            saves.incrementAndGet();
            // Every save answers with a failure text and is counted.
            return "Service unavailable";
        });
        try {
            Intent intent = callIntent(1);
            VideoCallScreenActivity screen = launch(intent);
            patientJoins(intent);
            View billing = screen.findViewById(R.id.btnStartBilling);
            billing.performClick();
            // Billing starts through a request; the button hides once it has.
            TestBackend.waitFor(() -> billing.getVisibility() == View.GONE);
            // A minute later the first progress save runs, fails and closes the screen.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
            TestBackend.waitFor(screen::isFinishing);
            // Destroys the screen and lets 90 more seconds pass. A timer left running would make
            // further saves in that window, and settle lets any request in flight finish before
            // the count.
            controller.pause().stop().destroy();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
            TestBackend.settle();
            assertEquals(1, saves.get());
        } finally {
            BackendServer.route("video/saveCallProgress", save);
        }
    }

    @Test
    public void audioCallHidesVideoAndCamera() {
        // Row 1's appointment is an audio call.
        Intent intent = callIntent(1);
        VideoCallScreenActivity screen = launch(intent);
        assertEquals(View.GONE, visibility(screen, R.id.rlViewVideoON));
        assertEquals(View.GONE, visibility(screen, R.id.rlViewVideoOFF));
        assertEquals(View.GONE, visibility(screen, R.id.rlViewCamera));
        assertEquals(View.GONE, visibility(screen, R.id.publisher_container));
        patientJoins(intent);
        // For an audio call, no subscriber view is added even after the patient publishes.
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.subscriber_container)).getChildCount());
    }

    @Test
    public void billingCountsTheBalanceDownToTheLowBalanceAlert() {
        Intent intent = callIntent(1);
        VideoCallScreenActivity screen = launch(intent);
        patientJoins(intent);
        View billing = screen.findViewById(R.id.btnStartBilling);
        assertEquals(View.VISIBLE, billing.getVisibility());
        billing.performClick();
        TestBackend.waitFor(() -> billing.getVisibility() == View.GONE);
        assertEquals("Billing started", ShadowToast.getTextOfLatestToast());
        // the first save comes a minute later: balance 10.50 less one started minute at 1.50 leaves 9.00
        assertEquals(View.GONE, visibility(screen, R.id.txtViewLowBalanceAlert));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestBackend.waitFor(() -> visibility(screen, R.id.txtViewLowBalanceAlert) == View.VISIBLE);
        // The remaining 9.00 at 1.50 a minute is 9.00 / 1.50 = 6 minutes.
        assertEquals("User has 6 minutes left", text(screen, R.id.txtViewLowBalanceAlert));
    }

    @Test
    public void patientSignalRaisesTheBadgeAndChatOpensWithTheCallsExtras() {
        Intent intent = callIntent(0);
        VideoCallScreenActivity screen = launch(intent);
        // Idle delivers the patient's VideoTextChat signal to the screen.
        patientJoins(intent).sendSignal("VideoTextChat", "Can you hear me?");
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv_message_unread_count));
        // One unread message shows as a badge of 1.
        assertEquals("1", text(screen, R.id.tv_message_unread_count));

        screen.findViewById(R.id.imgViewChat).performClick();
        // Opening chat clears the badge.
        assertEquals(View.GONE, visibility(screen, R.id.tv_message_unread_count));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("video", chat.getStringExtra("navigationFrom"));
        assertEquals("Alex Morgan", chat.getStringExtra("doctor_name"));
        assertEquals("Jamie Rivera", chat.getStringExtra("patient_name"));
        assertEquals("0", chat.getStringExtra("chatPayableAmount"));
        assertEquals("21", chat.getStringExtra("hospitalid"));
        // The chat group id goes to shared preferences rather than the intent.
        assertEquals("151", SharedPreferenceUtils.getString(app, "chatGroupId"));
    }

    @Test
    public void cancelledPushEndsTheCall() throws Exception {
        VideoCallScreenActivity screen = launch(callIntent(0));
        // Posted from another thread, as a push arrives off the main thread; join ensures it was
        // posted before the wait.
        Thread push = new Thread(() -> VoipPushEventBus.getInstance().post("outgoingcallcancelled"));
        push.start();
        push.join();
        TestBackend.waitFor(screen::isFinishing);
        // A cancelled push records the same rejected endType as an unanswered call.
        assertEquals("rejected", call().get("endType"));
    }
}
