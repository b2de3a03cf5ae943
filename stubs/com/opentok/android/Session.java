// Stand-in for the OpenTok Android SDK's Session (video service, not served): sessions with the
// same session id in one process see each other's streams and signals; callbacks run later on the
// main looper.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String sessionId;

        /**
         * The context and API key are ignored; sessions find each other only by session id, within
         * one process.
         */
        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final String sessionId;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;
    private PublisherKit publisher;

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    private List<Session> room() {
        List<Session> room = ROOMS.get(sessionId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(sessionId, room);
        }
        return room;
    }

    public void connect(final String token) {
        post(() -> {
            // Any non-empty token connects here; the real service checks the token, while this
            // stub fails only a null or empty one with 1004.
            if (token == null || token.isEmpty()) {
                if (sessionListener != null) {
                    sessionListener.onError(this, new OpentokError(OpentokError.Domain.SessionErrorDomain, 1004, "Authorization failure"));
                }
                return;
            }
            connection = new Connection();
            room().add(this);
            if (sessionListener != null) {
                sessionListener.onConnected(this);
            }
            // streams already published in the session arrive after onConnected
            for (Session other : new ArrayList<>(room())) {
                if (other != this && other.publisher != null) {
                    deliverStream(this, other.publisher.stream, true);
                }
            }
        });
    }

    private static void deliverStream(final Session to, final Stream stream, final boolean received) {
        post(() -> {
            if (to.connection == null || to.sessionListener == null) {
                return;
            }
            if (received) {
                to.sessionListener.onStreamReceived(to, stream);
            } else {
                to.sessionListener.onStreamDropped(to, stream);
            }
        });
    }

    public void publish(final PublisherKit publisherKit) {
        post(() -> {
            if (connection == null) {
                return;
            }
            publisher = publisherKit;
            publisherKit.stream = new Stream();
            if (publisherKit.listener != null) {
                publisherKit.listener.onStreamCreated(publisherKit, publisherKit.stream);
            }
            for (Session other : room()) {
                if (other != this) {
                    deliverStream(other, publisherKit.stream, true);
                }
            }
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        // the stream's media is not carried: the subscriber only shows its plain view
    }

    public void sendSignal(final String type, final String data) {
        post(() -> {
            if (connection == null) {
                return;
            }
            for (Session other : new ArrayList<>(room())) {
                if (other.signalListener != null) {
                    other.signalListener.onSignalReceived(other, type, data, connection);
                }
            }
        });
    }

    public void disconnect() {
        post(() -> {
            if (connection == null) {
                return;
            }
            room().remove(this);
            // Only the other sessions hear the stream drop; the publisher's own onStreamDestroyed
            // is not called here, though the SDK calls it when publishing ends.
            if (publisher != null) {
                for (Session other : room()) {
                    deliverStream(other, publisher.stream, false);
                }
                publisher = null;
            }
            connection = null;
            if (sessionListener != null) {
                sessionListener.onDisconnected(this);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
