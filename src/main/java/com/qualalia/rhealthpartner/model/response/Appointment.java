package com.qualalia.rhealthpartner.model.response;

/**
 * A calendar appointment (result.appointments[]); *MillSec are epoch milliseconds.
 */
public class Appointment {

    private String doctorId;
    private String appointmentId;
    private String startTimeMillSec;
    private String endTimeMillSec;
    private String appointmentDateTimeMillSec;
    private String patientName;
    private String firstName;
    private String lastName;
    private String gender;
    private String emailId;
    private String mobileNo;
    private String reason;
    private String mrNumber;
    private String attachments;
    private String statusId;
    private String statusName;
    private String hospitalId;
    private String hospitalName;
    private String appointmentType;
    private String patientId;
    private String isDoctorCompleted;
    private String isDoctorInitiated;
    private String isPatientCallCompleted;
    private String transactionId;

    public String getDoctorId() {
        return doctorId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getStartTimeMillSec() {
        return startTimeMillSec;
    }

    public String getEndTimeMillSec() {
        return endTimeMillSec;
    }

    public String getAppointmentDateTimeMillSec() {
        return appointmentDateTimeMillSec;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getReason() {
        return reason;
    }

    public String getMrNumber() {
        return mrNumber;
    }

    public String getAttachments() {
        return attachments;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getIsDoctorCompleted() {
        return isDoctorCompleted;
    }

    public String getIsDoctorInitiated() {
        return isDoctorInitiated;
    }

    public String getIsPatientCallCompleted() {
        return isPatientCallCompleted;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
