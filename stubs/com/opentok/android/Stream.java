// Stand-in for the OpenTok Android SDK's Stream (video service, not served): one per publish.
package com.opentok.android;

import java.util.UUID;

public class Stream {

    private final String streamId = UUID.randomUUID().toString();

    public String getStreamId() {
        return streamId;
    }
}
