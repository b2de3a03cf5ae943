/*
 * Sends a login through CustomLoader and records which listener callback fires, with what value
 * and tag. login() waits until a callback has set answer; JUnit creates a new test instance for
 * every test, so answer starts out null each time. One test stops the server to force a network
 * error, and the other swaps the login route for one that returns plain text, restoring the server
 * or the route afterwards.
 */
package com.qualalia.rhealthpartner.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.model.param.LoginParamModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Handler;

/** CustomLoader posting the login to the backend stand-in: each kind of answer reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class CustomLoaderTest {

    private Object answer;
    private String answerTag;

    private final CustomLoader.LoadListener listener = new CustomLoader.LoadListener() {
        @Override
        public void onSuccess(Object result, String tag) {
            answerTag = tag;
            answer = result;
        }

        @Override
        public void onError(VolleyError e, String tag) {
            answerTag = tag;
            answer = e;
        }

        @Override
        public void onResponseError(Exception e) {
            // This callback receives no tag, so answerTag keeps whatever value it had before.
            answer = e;
        }
    };

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    private Object login(String password) {
        LoginParamModel model = new LoginParamModel();
        model.setmEmail("doctor@example.com");
        model.setmPassword(password);
        model.setmType("doctor");
        model.setmSiteId("com.example.practitioner");
        new CustomLoader().loadTask(RuntimeEnvironment.getApplication(), listener, "fragment_login", model);
        TestBackend.waitFor(() -> answer != null);
        return answer;
    }

    @Test
    public void serverDownGivesOnError() {
        // With the server stopped the request fails in Volley, and onError receives the request's
        // tag.
        BackendServer.stop();
        try {
            assertTrue(login("secret11") instanceof VolleyError);
            assertEquals("fragment_login", answerTag);
        } finally {
            // Restarts the server even when an assertion fails, so later tests still have a
            // backend.
            TestBackend.start();
        }
    }

    @Test
    public void replyThatIsNoEnvelopeGivesOnResponseError() {
        // route returns the handler it replaces, which is put back in the finally block.
        Handler login = BackendServer.route("login", fields -> "Service unavailable");
        try {
            // A reply that is not a JSON envelope fails parsing in Gson and reaches
            // onResponseError.
            assertTrue(login("secret11") instanceof JsonParseException);
        } finally {
            BackendServer.route("login", login);
        }
    }
}
