package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getVideoUpcomingAppointments" tag; PostParams maps them to the wire keys.
 */
public class VideoAppointmentsParamModel extends PostParamModel {

    private String users_Id;

    public String getUsers_Id() {
        return users_Id;
    }

    public void setUsers_Id(String users_Id) {
        this.users_Id = users_Id;
    }
}
