package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "healthFileDelete" tag; PostParams maps them to the wire keys.
 */
public class HealthFileDeleteParamModel extends PostParamModel {

    /**
     * The only field specific to this tag. It is null until the setter is called.
     */
    private String healthFileId;

    public String getHealthFileId() {
        return healthFileId;
    }

    public void setHealthFileId(String healthFileId) {
        this.healthFileId = healthFileId;
    }
}
