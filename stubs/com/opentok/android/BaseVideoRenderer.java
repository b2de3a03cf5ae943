// Stand-in for the OpenTok Android SDK's BaseVideoRenderer (video device, not served): a style
// changes nothing; its view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    final View view;

    BaseVideoRenderer(Context context) {
        view = new View(context);
    }

    /**
     * Ignored, unlike OpenTok, which applies the style to the renderer.
     */
    public void setStyle(String key, String value) {
    }
}
