// Stand-in for the OpenTok Android SDK's Publisher (camera, not served): cycleCamera switches
// between the front and the back camera index.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Publisher build() {
            return new Publisher(context);
        }
    }

    private int cameraIndex;

    private Publisher(Context context) {
        super(context);
    }

    public void cycleCamera() {
        cameraIndex = 1 - cameraIndex;
    }
}
