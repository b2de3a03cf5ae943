package com.qualalia.rhealthpartner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.activities.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (named without "Test", so the normal test run leaves it out):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in, launches SplashActivity under Robolectric, lets the splash run on,
 * logs in as the seeded doctor (first login: terms, then home) and saves a PNG of each screen shown
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    private int screens;

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in at " + TestBackend.start());
        // as on a phone: Picasso's content provider (Robolectric does not run it) and a device id
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-app");
        // setup() runs create, start, resume and visible, so the window has a size to draw.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(screen);
        screen = next();
        save(screen);
        ((EditText) screen.findViewById(R.id.editTextEmailid)).setText("doctor@example.com");
        ((EditText) screen.findViewById(R.id.editTextPassword)).setText("secret11");
        // The login reply comes on the main looper; next() keeps idling it until a screen is
        // started.
        screen.findViewById(R.id.btnLogin).performClick();
        screen = next();
        save(screen);
        screen.findViewById(R.id.checkBox_termsCondition).performClick();
        screen.findViewById(R.id.btnLoginAgree).performClick();
        screen = next();
        RecyclerView buttons = screen.findViewById(R.id.recyclerViewCategory);
        // Waits for the category list's adapter, so the saved picture shows the buttons, not an
        // empty list.
        TestBackend.waitFor(() -> buttons.getAdapter() != null);
        save(screen);
    }

    /** Waits for the next screen the app starts (the splash holds for 3 s) and shows it. */
    @SuppressWarnings("unchecked")
    private Activity next() throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps that one intent
        // out of the lambda.
        TestBackend.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Builds the started screen from its class name and passes the intent, so its extras reach
        // it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Lets the screen settle (replies, images) for a second, then draws it into target/screens/N-Name.png. */
    private void save(Activity activity) throws IOException, InterruptedException {
        // 20 rounds: 2 s of looper time for posted work, and about 1 s of real time for background
        // replies and images.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Numbered in save order, e.g. target/screens/1-SplashActivity.png.
        File file = new File("target/screens/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screens + ": " + file);
    }
}
