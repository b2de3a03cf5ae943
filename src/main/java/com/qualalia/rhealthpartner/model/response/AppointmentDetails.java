package com.qualalia.rhealthpartner.model.response;

import java.util.List;

/**
 * Holder of result.appointmentDetails.openAppointments[].
 */
public class AppointmentDetails {

    private List<UnConfirmedAppointments> openAppointments;

    public List<UnConfirmedAppointments> getOpenAppointments() {
        return openAppointments;
    }
}
