// Stand-in for the OpenTok Android SDK's SubscriberKit (video service, not served): holds the
// remote stream; the view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    private final BaseVideoRenderer renderer;
    private final Stream stream;

    SubscriberKit(Context context, Stream stream) {
        renderer = new BaseVideoRenderer(context);
        this.stream = stream;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.view;
    }
}
