package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveCallProgress" tag; PostParams maps them to the wire keys.
 */
public class SaveCallProgressParamModel extends PostParamModel {

    /**
     * The slot id is the only field specific to this tag. It stays null until set.
     */
    private String scheduleTimeSlotId;

    public String getScheduleTimeSlotId() {
        return scheduleTimeSlotId;
    }

    public void setScheduleTimeSlotId(String scheduleTimeSlotId) {
        this.scheduleTimeSlotId = scheduleTimeSlotId;
    }
}
