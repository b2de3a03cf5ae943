// Stand-in for the OpenTok Android SDK's Subscriber (video service, not served).
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public static class Builder {
        private final Context context;

        /**
         * The stream is ignored.
         */
        public Builder(Context context, Stream stream) {
            this.context = context;
        }

        public Subscriber build() {
            return new Subscriber(context);
        }
    }

    private Subscriber(Context context) {
        super(context);
    }
}
