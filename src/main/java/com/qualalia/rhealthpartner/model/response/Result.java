package com.qualalia.rhealthpartner.model.response;

import java.util.List;

/**
 * The "result" object of a reply; each screen reads only its own fields.
 */
public class Result {

    private NewUserDetails newUserDetails;
    private List<HomeButton> buttons;
    private List<HomeButton> tiles;
    private List<String> banners;
    private String notificationCount;
    private List<Appointment> appointments;
    private List<AppointmentList> appointmentList;
    private AppointmentDetails appointmentDetails;
    private List<Recieved> recieved;
    private String balanceLeft;
    private String timeLeft;
    private String token;
    private String apiKey;
    private String sessionId;
    private String bucket;
    private String chatGroupId;
    private String doctorVideoscheduleId;
    private String hospitalId;
    private String photo;
    private String loggedinDisplayName;
    private String scheduledTimeSlotId;
    private String memberId;
    private String isSessionBased;
    private List<Hospital> hospitalList;
    private List<Patient> patientList;
    private List<HealthFile> healthFiles;
    private List<EmailMessage> messages;
    private List<AllMeasurement> allMeasurement;
    private List<GetAllNotification> notifications;
    private List<VideoAppointment> videoAppointments;
    private List<VideoCallHistory> videoCallHistory;
    private String currentStatus;
    private List<AppointmentStatus> appointmentStatuses;
    private List<ActiveChat> chats;
    private List<ChatMessage> chatMessages;

    public NewUserDetails getNewUserDetails() {
        return newUserDetails;
    }

    public List<HomeButton> getButtons() {
        return buttons;
    }

    public List<HomeButton> getTiles() {
        return tiles;
    }

    public List<String> getBanners() {
        return banners;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public List<AppointmentList> getAppointmentList() {
        return appointmentList;
    }

    public AppointmentDetails getAppointmentDetails() {
        return appointmentDetails;
    }

    public List<Recieved> getRecieved() {
        return recieved;
    }

    public String getBalanceLeft() {
        return balanceLeft;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getToken() {
        return token;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getDoctorVideoscheduleId() {
        return doctorVideoscheduleId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLoggedinDisplayName() {
        return loggedinDisplayName;
    }

    public String getScheduledTimeSlotId() {
        return scheduledTimeSlotId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getIsSessionBased() {
        return isSessionBased;
    }

    public List<Hospital> getHospitalList() {
        return hospitalList;
    }

    public List<Patient> getPatientList() {
        return patientList;
    }

    public List<HealthFile> getHealthFiles() {
        return healthFiles;
    }

    public List<EmailMessage> getMessages() {
        return messages;
    }

    public List<AllMeasurement> getAllMeasurement() {
        return allMeasurement;
    }

    public List<GetAllNotification> getNotifications() {
        return notifications;
    }

    public List<VideoAppointment> getVideoAppointments() {
        return videoAppointments;
    }

    public List<VideoCallHistory> getVideoCallHistory() {
        return videoCallHistory;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public List<AppointmentStatus> getAppointmentStatuses() {
        return appointmentStatuses;
    }

    public List<ActiveChat> getChats() {
        return chats;
    }

    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }
}
