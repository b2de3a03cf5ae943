/*
 * Maps short string keys used by callers to full server endpoint addresses. Each address is built
 * once, when the class is first initialized, by appending a fixed path to the base address that
 * BaseUrl.getBaseUrl returns. The rhealth.server system property is therefore read only at that
 * moment, and changing it later has no effect on any of these constants. Callers pass a key to
 * getUrl, which picks the matching constant through a string switch and returns the complete
 * address, or an empty string when the key matches no case. Keys often differ in spelling from the
 * paths they select, so a key must be passed exactly as written in its case label.
 */
package com.qualalia.rhealthpartner.network_utils;

/**
 * This class will have all other sub URLs
 */

public class SubUrls
{

    public static final String BASE_URL=BaseUrl.getBaseUrl();

    private static final String HOME_URL=BASE_URL+"home";
    private static final String REGISTER_URL=BASE_URL+"doctor/createme";
    private static final String LOGIN_URL=BASE_URL+"login";
    private static final String GET_DOCTOR_LIST_URL=BASE_URL+"appointment/doctors/all";
    private static final String BOOK_APPOINTMENT_URL=BASE_URL+"doctors/appointment/book";
    private static final String SAVE_PROFILE_URL=BASE_URL+"userprofile";
    private static final String GET_PAYMENT_OPTIONS_URL=BASE_URL+"payment";
    private static final String SAVE_CHAT_PAYMENT_URL=BASE_URL+"chat/saveChatPayment";
    private static final String START_CHAT_URL=BASE_URL+"chat/startChat";
    private static final String SAVE_CHAT_MESSAGE_URL=BASE_URL+"chat/saveChat";
    private static final String ADD_TO_FAVOURITIES_URL=BASE_URL+"add-to-favourite";
    private static final String GET_ACTIVE_CHAT_QUESTIONS_URL=BASE_URL+"chat/getChatQuestions";
    private static final String GET_PREVIOUS_CHAT_QUESTIONS_URL=BASE_URL+"chat/getOldChatQuestions";
    private static final String GET_OLD_CHAT_MESSAGES_URL=BASE_URL+"chat/getPreviousChatMessages";
    private static final String CALL_A_DOCTOR_URL=BASE_URL+"doctors/appointment/call";
    private static final String EMAIL_DOCTOR_URL=BASE_URL+"doctors/appointment/emailconsult";
    private static final String AWS_BUCKET_DETAILS_URL=BASE_URL+"imagePath";
    private static final String GET_EMAIL_INBOX_URL=BASE_URL+"messages/inbox/all";
    private static final String EMAIL_VIEW_DETAILS_URL=BASE_URL+"messages/view";
    private static final String EMAIL_REPLY_URL=BASE_URL+"messages/view/reply";
    private static final String UPDATE_CHAT_READ_URL=BASE_URL+"chat/updateChatIsRead";
    private static final String GET_ALL_SAVED_APPOINMENTS_URL=BASE_URL+"practicemanagement/getAppointments";
    private static final String CREATE_NEW_APPOINTMENT_URL=BASE_URL+"practicemanagement/saveAppointment";
    private static final String DELETE_APPOINTMENT_URL=BASE_URL+"practicemanagement/deleteAppointment";
    private static final String GET_CALENDAR_GENERIC_URL=BASE_URL+"practicemanagement/getCalendarGenerics";
    private static final String EDIT_APPOINTMENT_URL=BASE_URL+"practicemanagement/editAppointment";
    private static final String SEND_CHAT_AS_EMAIL_URL=BASE_URL+"chat/sendChatAsMail";
    private static final String FORGOT_PASSWORD_URL=BASE_URL+"forgotPassword";
    private static final String SEARCH_PATIENT_URL=BASE_URL+"practicemanagement/searchPatient";
    private static final String GET_ALL_NOTIFICATION_URL=BASE_URL+"notification/getAllNotifications";
    private static final String MARK_NOTIFICATION_AS_READ_URL=BASE_URL+"notification/markNotificationAsRead";
    private static final String SAVE_DEVICE_TOKEN_URL=BASE_URL+"notification/saveDeviceToken";
    private static final String UNSUBSCRIBE_PUSH_URL=BASE_URL+"notification/unsubscribePush";
    private static final String HOMEBUTTON_URL=BASE_URL+"appDashboard/homeData";
    private static final String GET_READING_URL=BASE_URL+"diabeticmeasurement/getDiabeticMeasurement";
    /**
     * REGISTER_NEW_DOCTOR and VERIFYOTP_URL hold the same path, so the keys fragment_register and
     * verifyotp both resolve to the verifyOTP endpoint.
     */
    private static final String REGISTER_NEW_DOCTOR=BASE_URL+"verifyOTP";
    private static final String SENDOTP_URL=BASE_URL+"sendOTP";
    private static final String CHANGE_PASSWORD=BASE_URL+"changePassword";
    private static final String UPDATE_PROFILE=BASE_URL+"updateDoctorProfile";
    private static final String GET_VIDEO_CALL_HISTORY=BASE_URL+"video/getDoctorVideoChatHistory";
    private static final String GET_VIDEO_UPCOMING_APPOINTMENTS=BASE_URL+"video/getUpcomingVideoAppointments";
    private static final String ENTER_VIDEO_CHAT_URL=BASE_URL+"video/enterVideoChat";
    private static final String UPDATE_DOCTOR_AVAILABILITY_URL=BASE_URL+"video/updateDoctorAvailability";
    private static final String ACCEPT_INCOMING_CALL_URL=BASE_URL+"video/acceptIncomingCall";
    private static final String START_BILLING_URL=BASE_URL+"video/startBilling";
    private static final String SAVE_CALL_PROGRESS_URL=BASE_URL+"video/saveCallProgress";
    private static final String DISCONNECT_VIDEO_CALL_URL=BASE_URL+"video/disconnectVideoCall";
    private static final String SAVE_CHANGE_DOCTOR_URL=BASE_URL+"saveChangeDoctor";
    private static final String VERIFYOTP_URL=BASE_URL+"verifyOTP";
    private static final String SAVE_PASSWORD_URL=BASE_URL+"savePassword";
    private static final String GET_PATIENT_LIST_URL=BASE_URL+"patientList/allPatient";
    private static final String GET_HOSPITAL_LIST_URL=BASE_URL+"doctor/hospitalList";
    private static final String HEALTH_FILES_DELETE_URL=BASE_URL+"dental/deleteImage";
    private static final String SAVE_FILE=BASE_URL+"dental/saveFiles";
    private static final String ADD_PATIENT_URL=BASE_URL+"patient/savePatient";
    private static final String HEALTH_FILES_LIST_URL=BASE_URL+"dental/imageGallery";
    private static final String GET_APPOINTMENT_PATIENT_LIST_URL=BASE_URL+"video/getAppointmentPatientList";
    private static final String VIDEO_CHAT_START_URL=BASE_URL+"video/startDoctorchat";
    private static final String COMPLETE_CALL_URL=BASE_URL+"practicemanagement/completeCall";
    private static final String ADD_PRESCRIPTION_URL=BASE_URL+"addPrescription";
    private static final String UN_CONFIRMED_APPOINTMENTS_URL=BASE_URL+"openAppointments";
    private static final String LOGINAGREE_URL=BASE_URL+"agreeTermsAndCondition";
    private static final String REJECT_APPOINTMENT_URL=BASE_URL+"rejectAppointments";
    private static final String ACCEPTAPPOINTMENT_URL=BASE_URL+"confirmAppointments";

    /**
     * Returns the full address for key by matching it exactly and case-sensitively against the
     * case labels. A Java string switch hashes the key and then compares it with equals, so a null
     * key throws NullPointerException instead of reaching any case.
     */
    public static String getUrl(String key)
    {
        // Stays empty when no case matches, so an unknown key or a key with different
        // capitalization yields "" rather than an exception. Callers get no other signal of a miss
        // and must test for the empty string themselves.
        String url="";
        // Every case ends in break, so there is no fall-through between cases. A new case added
        // without a break would take the address of the case below it.
        switch (key)
        {
            // The label contains the text ?userId=, but the address returned is only BASE_URL plus
            // home, with nothing appended. Any query parameters have to be added by the caller.
            case "home?userId=" : url=HOME_URL;
                break;

            case "register_webview" : url= REGISTER_URL;
                break;

            case "fragment_login" : url=LOGIN_URL;
                break;

            case "get_list_of_all_doctors" : url=GET_DOCTOR_LIST_URL;
                break;

            case "book" : url=BOOK_APPOINTMENT_URL;
                break;

            case "userprofile" : url=SAVE_PROFILE_URL;
                break;

            case "payment" : url=GET_PAYMENT_OPTIONS_URL;
                break;

            // The blank line before break does not change flow; this case still stops after
            // assigning SAVE_CHAT_PAYMENT_URL.
            case "saveChatPayment" : url=SAVE_CHAT_PAYMENT_URL;

                break;

            case "startChat" : url=START_CHAT_URL;
                break;

            case "saveChat" : url=SAVE_CHAT_MESSAGE_URL;
                break;

            case "favourities" : url=ADD_TO_FAVOURITIES_URL;
                break;

            case "getChatQuestions" : url=GET_ACTIVE_CHAT_QUESTIONS_URL;
                break;

            case "getOldChatQuestions" : url=GET_PREVIOUS_CHAT_QUESTIONS_URL;
                break;

            case "getPreviousChatMessages" :url=GET_OLD_CHAT_MESSAGES_URL;
                break;

            case "call" :url=CALL_A_DOCTOR_URL;
                break;

            case "email" :url=EMAIL_DOCTOR_URL;
                break;

            case "imagePath" :url=AWS_BUCKET_DETAILS_URL;
                break;

            case "getemailinbox" : url=GET_EMAIL_INBOX_URL;
                break;

            case "emailViewDetails" : url=EMAIL_VIEW_DETAILS_URL;
                break;

            case "updateChatIsRead" : url=UPDATE_CHAT_READ_URL;
                break;

            case "emailreply" : url= EMAIL_REPLY_URL;
                break;

            // Matched character for character, so a caller must pass this exact spelling to get
            // the practicemanagement/getAppointments address.
            case "getallsvedappoinments" : url=GET_ALL_SAVED_APPOINMENTS_URL;
                break;

            case "createnewAppointment" : url=CREATE_NEW_APPOINTMENT_URL;
                break;

            case "deleteAppointment" : url=DELETE_APPOINTMENT_URL;
                break;

            // The key and the path differ here: this key returns the
            // practicemanagement/getCalendarGenerics address.
            case "getDropdownConfigurations" : url=GET_CALENDAR_GENERIC_URL;
                break;

            case "editAppointment" : url=EDIT_APPOINTMENT_URL;
                break;

            case "sendChatAsMail" : url=SEND_CHAT_AS_EMAIL_URL;
                break;

            case "forgotPassword" : url=FORGOT_PASSWORD_URL;
                break;

            case "searchPatient" : url=SEARCH_PATIENT_URL;
                break;

            case "getAllNotifications" : url=GET_ALL_NOTIFICATION_URL;
                break;

            case "markNotificationAsRead" : url=MARK_NOTIFICATION_AS_READ_URL;
                break;

            case "saveDeviceToken" : url=SAVE_DEVICE_TOKEN_URL;
                break;

            case "unsubscribePush" : url=UNSUBSCRIBE_PUSH_URL;
                break;

            // getHomedata selects the appDashboard/homeData path, which is different from the home
            // path selected by the first case.
            case "getHomedata" : url=HOMEBUTTON_URL;
                break;

            case "get_readings" : url=GET_READING_URL;
                break;

            // Resolves to the verifyOTP address, the same one returned for the verifyotp key
            // further down.
            case "fragment_register" : url=REGISTER_NEW_DOCTOR;
                break;

            // The key is all lower case, while the path it selects is sendOTP; passing sendOTP as
            // the key would fall through to the empty result.
            case "sendotp" : url=SENDOTP_URL;
                break;

            case "changePassword" : url=CHANGE_PASSWORD;
                break;

            case "updateProfile" : url=UPDATE_PROFILE;
                break;

            case "getVideoCallHistory" : url=GET_VIDEO_CALL_HISTORY;
                break;

            case "getVideoUpcomingAppointments" : url=GET_VIDEO_UPCOMING_APPOINTMENTS;
                break;

            case "enterVideoChat" : url=ENTER_VIDEO_CHAT_URL;
                break;

            case "updateDoctorAvailability" : url=UPDATE_DOCTOR_AVAILABILITY_URL;
                break;

            case "acceptIncomingCall" : url=ACCEPT_INCOMING_CALL_URL;
                break;

            case "startBilling" : url=START_BILLING_URL;
                break;

            case "saveCallProgress" : url=SAVE_CALL_PROGRESS_URL;
                break;

            case "disconnectVideoCall" : url=DISCONNECT_VIDEO_CALL_URL;
                break;

            case "saveChangeDoctor" : url=SAVE_CHANGE_DOCTOR_URL;
                break;

            case "verifyotp" : url=VERIFYOTP_URL;
                break;

            case "save_password" : url=SAVE_PASSWORD_URL;
                break;

            case "getPatientList" : url=GET_PATIENT_LIST_URL;
                break;

            case "getHospitalList" : url=GET_HOSPITAL_LIST_URL;
                break;

            // Both health-file keys map to paths under dental, deleteImage here and imageGallery
            // for healthFileList.
            case "healthFileDelete" : url=HEALTH_FILES_DELETE_URL;
                break;

            case "saveFiles" : url=SAVE_FILE;
                break;

            case "savePatient" : url=ADD_PATIENT_URL;
                break;

            case "healthFileList" : url=HEALTH_FILES_LIST_URL;
                break;

            case "getAppointmentPatientList" : url=GET_APPOINTMENT_PATIENT_LIST_URL;
                break;
                
            case "videoStartChat" : url=VIDEO_CHAT_START_URL;
                break;

            case "completeCall" : url=COMPLETE_CALL_URL;
                break;

            case "addPrescription" : url=ADD_PRESCRIPTION_URL;
                break;

            // The key is unConfirmedAppointments, but the path it selects is openAppointments.
            case "unConfirmedAppointments" : url=UN_CONFIRMED_APPOINTMENTS_URL;
                break;

            case "loginAgree" : url=LOGINAGREE_URL;
                break;

            case "rejectAppointment" : url=REJECT_APPOINTMENT_URL;
                break;

            // The key acceptAppointment resolves to confirmAppointments, and rejectAppointment
            // above resolves to rejectAppointments. In both, the path differs from the key by its
            // wording or by a trailing s.
            case "acceptAppointment" : url=ACCEPTAPPOINTMENT_URL;
                break;


        }

        // Returns one of the constants fixed at class initialization, so repeated calls with the
        // same key give the same address for the life of the process.
        return url;
    }
}
