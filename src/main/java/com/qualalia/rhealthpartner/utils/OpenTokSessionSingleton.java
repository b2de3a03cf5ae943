package com.qualalia.rhealthpartner.utils;

import com.opentok.android.Session;

/**
 * Holds the OpenTok session shared between screens. Nothing hands one over yet, so the call
 * screen finds none and builds its own.
 */
public class OpenTokSessionSingleton {

    private static OpenTokSessionSingleton sInstance;
    private Session mSession;

    public static synchronized OpenTokSessionSingleton Instance() {
        if (sInstance == null) {
            sInstance = new OpenTokSessionSingleton();
        }
        return sInstance;
    }

    public Session getSession() {
        return mSession;
    }
}
