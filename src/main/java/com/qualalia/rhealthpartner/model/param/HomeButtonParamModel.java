package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getHomedata" tag; PostParams maps them to the wire keys.
 */
public class HomeButtonParamModel extends PostParamModel {

    /**
     * The doctor and site ids are this tag's own fields, apart from the inherited mUserId and
     * mHospitalId. Both default to null.
     */
    private String mStrDoctorId;
    private String mStrSiteId;

    public String getmStrDoctorId() {
        return mStrDoctorId;
    }

    public void setmStrDoctorId(String mStrDoctorId) {
        this.mStrDoctorId = mStrDoctorId;
    }

    public String getmStrSiteId() {
        return mStrSiteId;
    }

    public void setmStrSiteId(String mStrSiteId) {
        this.mStrSiteId = mStrSiteId;
    }
}
