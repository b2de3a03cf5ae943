/*
 * Identifies a device for an unsubscribe request by bundle id, device id and device token. These
 * are the same three fields that SaveDeviceTokenParamModel carries beside its two type ids.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "unsubscribePush" tag; PostParams maps them to the wire keys.
 */
public class UnsubscribePushParamModel extends PostParamModel {

    private String mBundleId;
    private String mDeviceId;
    /**
     * The ids and the token are independent Strings, and nothing here checks that they match an
     * earlier registration.
     */
    private String mDeviceToken;

    public String getmBundleId() {
        return mBundleId;
    }

    public void setmBundleId(String mBundleId) {
        this.mBundleId = mBundleId;
    }

    public String getmDeviceId() {
        return mDeviceId;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public String getmDeviceToken() {
        return mDeviceToken;
    }

    public void setmDeviceToken(String mDeviceToken) {
        this.mDeviceToken = mDeviceToken;
    }
}
