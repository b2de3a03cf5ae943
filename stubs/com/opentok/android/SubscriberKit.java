// Stand-in for the OpenTok Android SDK's SubscriberKit (video service, not served): the remote
// stream's media is not carried; the view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    private final BaseVideoRenderer renderer;

    SubscriberKit(Context context) {
        renderer = new BaseVideoRenderer(context);
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.view;
    }
}
