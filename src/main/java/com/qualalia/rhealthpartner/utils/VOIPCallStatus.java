package com.qualalia.rhealthpartner.utils;

/**
 * The one process-wide holder of the current video call status text.
 */
public class VOIPCallStatus {
    private static final VOIPCallStatus INSTANCE = new VOIPCallStatus();
    /**
     * Null until the first set; each set replaces the value every caller reads.
     */
    private String voipCallStatus;

    public static VOIPCallStatus Instance() {
        return INSTANCE;
    }

    public String getVoipCallStatus() {
        return voipCallStatus;
    }

    public void setVoipCallStatus(String voipCallStatus) {
        this.voipCallStatus = voipCallStatus;
    }
}
