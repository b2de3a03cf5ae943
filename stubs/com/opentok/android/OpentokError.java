// Stand-in for the OpenTok Android SDK's OpentokError (video service, not served).
package com.opentok.android;

public class OpentokError {

    /**
     * Only the session domain exists here; the SDK also has publisher and subscriber domains.
     */
    public enum Domain { SessionErrorDomain }

    private final Domain errorDomain;
    private final int errorCode;
    private final String message;

    public OpentokError(Domain errorDomain, int errorCode, String message) {
        this.errorDomain = errorDomain;
        this.errorCode = errorCode;
        this.message = message;
    }

    public Domain getErrorDomain() {
        return errorDomain;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
