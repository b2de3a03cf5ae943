package com.qualalia.rhealthpartner.model.response;

/**
 * An appointment status the doctor can choose (result.appointmentStatuses[] of getDropdownConfigurations).
 */
public class AppointmentStatus {

    private String statusId;
    private String statusName;

    public String getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }
}
