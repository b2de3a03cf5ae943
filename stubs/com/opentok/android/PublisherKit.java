// Stand-in for the OpenTok Android SDK's PublisherKit (camera and microphone, not served): the
// video flag is kept; the view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);
        void onStreamDestroyed(PublisherKit publisher, Stream stream);
        void onError(PublisherKit publisher, OpentokError error);
    }

    private final BaseVideoRenderer renderer;
    PublisherListener listener;
    Stream stream;
    private boolean publishVideo = true;

    PublisherKit(Context context) {
        renderer = new BaseVideoRenderer(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.view;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    /**
     * The flag is ignored here, unlike the SDK, where it mutes or unmutes the published audio.
     */
    public void setPublishAudio(boolean publishAudio) {
    }

    public void onResume() {
    }
}
