// Stand-in for Firebase app start-up (push registration; its server can't be had): keeps the app context for FirebaseInstanceId.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context sContext;

    public static FirebaseApp initializeApp(Context context) {
        sContext = context.getApplicationContext();
        return new FirebaseApp();
    }

    /**
     * Static here; Firebase's own getApplicationContext is an instance method.
     */
    public static Context getApplicationContext() {
        return sContext;
    }
}
