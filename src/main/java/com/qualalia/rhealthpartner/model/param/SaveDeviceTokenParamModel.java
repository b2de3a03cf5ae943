/*
 * Holds the data for registering a device for notifications: a device type id, a notification type
 * id, a bundle id, a device id and a device token. Each is a String held and returned as set.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveDeviceToken" tag; PostParams maps them to the wire keys.
 */
public class SaveDeviceTokenParamModel extends PostParamModel {

    /**
     * Type ids are kept as text, so a numeric code is passed as a string such as "1".
     */
    private String mDeviceTypeId;
    private String mNotificationTypeId;
    private String mBundleId;
    private String mDeviceId;
    /**
     * The token is stored verbatim. Setting it again replaces the earlier value, and nothing here
     * checks that it is non-empty.
     */
    private String mDeviceToken;

    public String getmDeviceTypeId() {
        return mDeviceTypeId;
    }

    public void setmDeviceTypeId(String mDeviceTypeId) {
        this.mDeviceTypeId = mDeviceTypeId;
    }

    public String getmNotificationTypeId() {
        return mNotificationTypeId;
    }

    public void setmNotificationTypeId(String mNotificationTypeId) {
        this.mNotificationTypeId = mNotificationTypeId;
    }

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
