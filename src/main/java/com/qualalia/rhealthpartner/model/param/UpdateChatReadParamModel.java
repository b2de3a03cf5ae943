package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "updateChatIsRead" tag; PostParams maps them to the wire keys.
 */
public class UpdateChatReadParamModel extends PostParamModel {

    /**
     * Independent of the inherited mGroupId. Setting one leaves the other null.
     */
    private String mChatGroupId;

    public String getmChatGroupId() {
        return mChatGroupId;
    }

    public void setmChatGroupId(String mChatGroupId) {
        this.mChatGroupId = mChatGroupId;
    }
}
