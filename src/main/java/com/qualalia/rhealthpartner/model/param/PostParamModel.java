/*
 * Supplies a group id, a user id and a hospital id to each subclass through inherited getters and
 * setters. A subclass field with a similar name, such as userId, is a different field with its own
 * value.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Base of every request model: the fields PostParams reads without a cast.
 */
public class PostParamModel {

    private String mGroupId;
    private String mUserId;
    private String mHospitalId;

    public String getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmHospitalId() {
        return mHospitalId;
    }

    public void setmHospitalId(String mHospitalId) {
        this.mHospitalId = mHospitalId;
    }
}
