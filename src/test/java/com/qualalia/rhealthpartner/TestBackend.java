package com.qualalia.rhealthpartner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;
import keystore.AndroidKeyStoreProvider;

/**
 * Test helper: the backend stand-in for the app's server calls, and the keystore stand-in that a phone
 * would have installed. Call start() in @BeforeClass (before
 * SubUrls is first loaded); backend.Store.reset() puts the seed's state back between tests.
 */
public class TestBackend {

    /** Starts the stand-in (once), puts the seed's state back and points the app's server URLs at it. */
    public static String start() {
        String server = BackendServer.start();
        Store.reset();
        System.setProperty("rhealth.server", server);
        AndroidKeyStoreProvider.install();
        try {
            // Robolectric starts no manifest provider, so Picasso gets its context here (from @Before,
            // where the application exists; @BeforeClass has none yet)
            if (RuntimeEnvironment.getApplication() != null) {
                Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
            }
        } catch (IllegalStateException alreadySet) {
            // one Picasso for the whole run
        }
        return server;
    }

    /** Runs the main looper (where Volley delivers replies) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s from now; the condition is still checked once more before the
        // deadline test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, so the loop ends here.
                fail("Condition not met within 10 s");
            }
            try {
                // Short real sleeps give the server and Volley's network threads time to finish
                // before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // waitFor declares no checked exception, so an interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a second, so that the replies to requests already sent are delivered. */
    public static void settle() {
        // Unlike waitFor this always runs the full second, for cases where nothing on screen shows
        // that the reply has arrived.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
