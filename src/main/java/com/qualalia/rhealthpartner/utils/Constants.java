/*
 * Gathers the app's fixed identifiers into nested holder classes, each a namespace for one kind of
 * value: request path names, push-message and call-status strings, storage keys, bundle and
 * fragment keys, screen titles, labels, and int action codes. Nothing here is mutable and there
 * are no methods, so callers read the fields directly by qualified name, such as
 * Constants.UrlType.LOGIN. Most String and int fields are compile-time constants, so the compiler
 * copies their values into the classes that use them, and a changed value takes effect in a caller
 * only once that caller is recompiled. GeneralConstants.HOME_BUTTON_DIABETIC and the two Integer
 * fields of NetworkConstants are the exceptions; they are read at run time.
 */
package com.qualalia.rhealthpartner.utils;

/**
 * @file Constants
 * @brief This file contains all the constants used at several places in this project.
 */

public class Constants {

    /**
     * Request path names, each a case-sensitive literal that must match the receiving side
     * exactly. HOME's embedded query syntax shows these are URL parts. Several values differ from
     * their field names: LOGIN holds "fragment_login" and SAVE_PROFILE holds "userprofile". When
     * tracing a request, search by value as well as by field name.
     */
    public static class UrlType {
        public static final String SENDOTP = "sendotp";
        public static final String SAVE_DEVICE_TOKEN = "saveDeviceToken";
        public static final String UNSUBSCRIBE_PUSH = "unsubscribePush";
        public static final String LOGIN = "fragment_login";
        public static final String VERIFYOTP = "verifyotp";
        public static final String FORGOT_PASSWORD = "forgotPassword";
        public static final String SAVE_PROFILE = "userprofile";
        public static final String REGISTER = "register_webview";
        public static final String EMAIL_DOCTOR = "email";
        public static final String EMAIL_VIEW_DETAILS = "emailViewDetails";
        public static final String EMAIL_REPLY = "emailreply";
        public static final String GET_EMAIL_INBOX = "getemailinbox";
        public static final String GET_ALL_SAVED_APPOINMENTS = "getallsvedappoinments";
        public static final String AWS_BUCKET_DETAILS = "imagePath";
        public static final String GET_ACTIVE_CHAT_QUESTIONS = "getChatQuestions";
        public static final String ACCEPT_INCOMING_CALL = "acceptIncomingCall";
        public static final String COMPLETE_CALL = "completeCall";
        public static final String UPDATE_CHAT_READ = "updateChatIsRead";
        public static final String GET_OLD_CHAT_MESSAGES = "getPreviousChatMessages";
        public static final String GET_PREVIOUS_CHAT_QUESTIONS = "getOldChatQuestions";
        public static final String BOOK_APPOINTMENT = "book";
        public static final String GET_PAYMENT_OPTIONS = "payment";
        public static final String HOMEBUTTON = "getHomedata";
        public static final String GET_READINGS = "get_readings";
        public static final String HEALTH_RECORD_SAVE_DETAILS = "saveFiles";
        public static final String HEALTH_FILES_LIST = "healthFileList";
        public static final String HEALTH_FILES_DELETE = "healthFileDelete";
        public static final String UPDATE_DOCTOR_AVAILABILITY = "updateDoctorAvailability";
        public static final String GET_APPOINTMENT_PATIENT_LIST = "getAppointmentPatientList";
        public static final String EDIT_APPOINTMENT = "editAppointment";
        public static final String DELETE_APPOINTMENT = "deleteAppointment";
        public static final String GET_VIDEO_UPCOMING_APPOINTMENTS = "getVideoUpcomingAppointments";
        public static final String GET_VIDEO_CALL_HISTORY = "getVideoCallHistory";
        public static final String ENTER_VIDEO_CHAT = "enterVideoChat";
        public static final String SAVE_CHAT_MESSAGE = "saveChat";
        public static final String SAVE_CHAT_PAYMENT = "saveChatPayment";
        public static final String START_CHAT = "startChat";
        public static final String VIDEO_CHAT_START = "videoStartChat";
        public static final String LOGINAGREE = "loginAgree";
        public static final String SAVE_PASSWORD = "save_password";
        public static final String GET_ALL_NOTIFICATION = "getAllNotifications";
        public static final String MARK_NOTIFICATION_AS_READ = "markNotificationAsRead";
        public static final String CALL_A_DOCTOR = "call";
        public static final String GET_DROPDOWN_CONFIGURATIONS = "getDropdownConfigurations";
        public static final String START_BILLING = "startBilling";
        public static final String DISCONNECT_VIDEO_CALL = "disconnectVideoCall";
        public static final String SEND_CHAT_AS_EMAIL = "sendChatAsMail";
        public static final String SAVE_CHANGE_DOCTOR = "saveChangeDoctor";
        public static final String ADD_TO_FAVOURITIES = "favourities";
        public static final String SAVE_CALL_PROGRESS = "saveCallProgress";
        public static final String ADD_PRESCRIPTION = "addPrescription";
        public static final String CHANGE_PASSWORD = "changePassword";
        public static final String GET_PATIENT_LIST = "getPatientList";
        public static final String SEARCH_PATIENT = "searchPatient";
        public static final String ADD_PATIENT = "savePatient";
        /**
         * Unlike the other entries, this one ends inside a query string whose parameter is still
         * open. A caller must append the user id directly after it, and any further path segment
         * appended here would land inside that parameter's value rather than in the path.
         */
        public static final String HOME = "home?userId=";
        public static final String REGISTER_NEW_DOCTOR = "fragment_register";
        public static final String CREATE_NEW_APPOINTMENT = "createnewAppointment";
        public static final String UPDATE_PROFILE = "updateProfile";
        public static final String ACCEPTAPPOINTMENT = "acceptAppointment";
        public static final String REJECTAPPOINTMENT = "rejectAppointment";
        public static final String UN_CONFIRMED_APPOINTMENTS = "unConfirmedAppointments";
        public static final String GET_DOCTOR_LIST = "get_list_of_all_doctors";
        public static final String GET_HOSPITAL_LIST = "getHospitalList";
    }

    /**
     * Holds the single value "phone". The field name is mixed case, unlike the upper-case names
     * elsewhere, so it is referenced exactly as Constants.Types.Phone.
     */
    public static class Types {
        public static final String Phone = "phone";
    }

    /**
     * Presence status strings. DOCTOR_ONLINE has the same text as
     * FirebaseConstants.TYPE_DOCTOR_ONLINE, so an equals check on a received string cannot tell
     * which of the two it was meant as.
     */
    public static class DoctorOnlineStatus {
        public static final String DOCTOR_ONLINE = "doctoronline";
        public static final String DOCTOR_AWAY = "doctoraway";
        public static final String DOCTOR_OFFLINE = "doctoroffline";
    }

    /**
     * Declared without static, so this is an inner class. Its fields can still be read as
     * Constants.VideoCallStatus.X without a Constants instance, because each is a compile-time
     * String constant. On Java versions before 16, an inner class may declare static fields only
     * of that kind, so a static field computed at run time would not compile here. ActionbarTitle,
     * TimeOut and IncomingChatMessageType follow the same rule.
     */
    public class VideoCallStatus {
        /**
         * The first three values repeat the text of the same-named VoipCallStatus fields, so a
         * status string from either group compares equal to the other group's constant.
         */
        public static final String CALL_STATUS_ACCEPTED = "callstatusaccepted";
        public static final String CALL_STATUS_REJECTED = "callstatusrejected";
        public static final String CALL_STATUS_OFFLINE = "callstatusoffline";
        public static final String CALL_STATUS_DIALLING = "callstatusdialling";
        public static final String CALL_STATUS_INCOMING = "callstatusincoming";
        public static final String CALL_STATUS_REJECTED_SOMEONE_ELSE = "callstatusrejectedbysomeoneelse";
        /**
         * These last three use underscores, while the earlier entries run words together, so each
         * spelling must be copied as shown rather than rebuilt from a pattern.
         */
        public static final String CALL_COMPLETED = "call_completed";

        public static final String CALL_DISCONNECTED = "call_disconnected";
        public static final String STREAM_CREATED = "stream_created";

    }

    /**
     * Call status strings. Only CALL_STATUS_END_BY_SOMEONE_ELSE has no same-named counterpart in
     * VideoCallStatus, and that class's nearest entry, CALL_STATUS_REJECTED_SOMEONE_ELSE, holds
     * different text, so the two never compare equal.
     */
    public static class VoipCallStatus {
        public static final String CALL_STATUS_ACCEPTED = "callstatusaccepted";
        public static final String CALL_STATUS_REJECTED = "callstatusrejected";
        public static final String CALL_STATUS_OFFLINE = "callstatusoffline";
        public static final String CALL_STATUS_END_BY_SOMEONE_ELSE = "callstatusendbysomeoneelse";
    }

    /**
     * Type values for call push messages. Each is distinct from the VoipCallStatus strings; for
     * example, "incomingcallaccepted" never equals "callstatusaccepted", so the two sets cannot
     * stand in for each other in comparisons.
     */
    public static class VOIPPushTypes {
        public static final String NEW_INCOMING_CALL = "newincomingcall";
        public static final String INCOMING_CALL_ACCEPTED = "incomingcallaccepted";
        public static final String INCOMING_CALL_REJECTED = "incomingcallrejected";
        public static final String INCOMING_CALL_COMPLETED = "incomingcallcompleted";
        public static final String OUTGOING_CALL_CANCELLED = "outgoingcallcancelled";
    }

    /**
     * Key names for reading call payload fields. Key lookups are case-sensitive, and these mix
     * camelCase (sessionId), lower case with underscores (opentok_token) and the only
     * all-upper-case key (UUID), so each key must be used with its exact spelling.
     */
    public static class VOIPPushConstants {
        public static final String TYPE = "type";
        public static final String TOKEN = "token";
        public static final String SESSIONID = "sessionId";
        public static final String APIKEY = "apiKey";
        public static final String HANDLE = "handle";
        public static final String HASVIDEO = "hasVideo";
        public static final String PHOTO = "photo";
        public static final String CARDID = "cardId";
        public static final String HOSPITALID = "hospitalId";
        public static final String PATIENTID = "patientId";
        public static final String DOCTORVIDEOSCHEDULEID = "doctorVideoScheduleId";
        public static final String SCHEDULETIMESLOTID = "scheduleTimeSlotId";
        public static final String VIDEOCHATROOMID = "videoChatRoomId";
        public static final String ISSESSIONBASED = "isSessionBased";
        public static final String ISFREE = "isFree";
        public static final String CALL_TYPE = "callType";
        public static final String SOURCE = "source";
        /**
         * These three OpenTok keys are separate from APIKEY, SESSIONID and TOKEN above, and a
         * lookup under one spelling finds nothing stored under the other.
         */
        public static final String OPENTOK_API_KEY = "opentok_api_key";
        public static final String OPENTOK_SESSION_ID = "opentok_session_id";
        public static final String OPENTOK_TOKEN = "opentok_token";
        public static final String VIDEO_BUCKET = "video_bucket";
        public static final String VIDEO_CHATGROUPID = "video_chatgroupid";
        /**
         * These two hold short words rather than key-style names. Neither equals the
         * VoipCallStatus or VideoCallStatus text for the same outcome, so "rejected" never matches
         * CALL_STATUS_REJECTED.
         */
        public static final String VIDEO_CALL_REJECTED = "rejected";
        public static final String VIDEO_CALL_COMPLETED = "completed";
        public static final String UUID = "UUID";
    }

    /**
     * Title strings in plain English with spaces and mixed case. This is an inner class, so the
     * static-field rule described at VideoCallStatus applies here as well.
     */
    public class ActionbarTitle {
        public static final String LOGIN_SCREEN = "Login";
        public static final String REGISTER_SCREEN = "Register";
        public static final String EMAIL_INBOX_SCREEN = "Messages";
        public static final String EMAIL_VIEW_DETAILS = "Ask The Doctor";
        /**
         * SAVED_APPOINMENT_VIEW_DETAILS and VIDEO_CALL_APPOINTMENTS both hold "Appointments", so
         * comparing a title string cannot tell those two screens apart.
         */
        public static final String SAVED_APPOINMENT_VIEW_DETAILS = "Appointments";
        public static final String TEXT_CHATS = "Text Chats";
        public static final String DIABETIC_MEASUREMENTS = "Diabetic Measurements";
        public static final String PROFILE = "Profile";
        public static final String CREATE_NEW_APPOINTMENT = "Create Appointment";
        public static final String VIDEO_CALL_HISTORY = "Call History";
        public static final String VIDEO_CALL_APPOINTMENTS = "Appointments";
        public static final String VIDEO_CALL_HISTORY_DETAILS = "Call Details";
        public static final String VIDEO_CALL_ENTER_CHAT = "Enter Chat";
        public static final String NOTIFICATION_SCREEN = "Notifications";
        public static final String DIABETES_SCREEN = "Diabetes Measurement";
        public static final String DETAILS_SCREEN = "Diabetes Reading Details";
        public static final String EDIT_PROFILE = "Edit Profile";
        /**
         * The apostrophe needs no escaping in a Java string, but any place that embeds this text
         * inside single-quoted markup must escape it.
         */
        public static final String DONT_KNOW_SPECIALITY = "Don't Know Speciality";
    }

    /**
     * Notification type strings, each a lower-case run of words with no separators. A received
     * type that differs only in case or spacing matches none of them under equals.
     */
    public static class FirebaseConstants {
        public static final String TYPE_DOCTOR_ONLINE = "doctoronline";
        public static final String TYPE_APPOINTMENT_REMINDER = "appointmentreminder";
        public static final String TYPE_APPOINTMENT_STATUS_UPDATE = "appointmentstatusupdate";
        public static final String TYPE_NEW_TEXT_MESSAGE = "newtextmessage";
        public static final String TYPE_NEW_VIDEO_TEXT_MESSAGE = "newvideotextmessage";
        public static final String TYPE_NEW_APPOINTMENT_REQUEST = "newappointmentrequest";
        public static final String TYPE_NEW_EMAIL_RECEIVED = "newemailreceived";
        public static final String TYPE_VIDEO_CHAT_STATUS_UPDATE = "videochatstatusupdate";
    }

    /**
     * Storage key names. Renaming any value orphans data already saved under the old key, because
     * a later read looks up the new name and finds nothing.
     */
    public static class PreferenceConstants {

        public static final String SHARED_PREFERENCES_ID = "shared_preference_id";
        public static final String NOTIFICATION_BADGE_COUNTER = "notificationBadgeCounter";
        public static final String UNREAD_CHAT_BADGE_COUNTER = "unreadChatBadgeCounter";
        /**
         * USER_ID here has the same text as KeyValues.USER_ID. PATIENT_ID and HOSPITAL_ID share
         * their spelling with VOIPPushConstants.PATIENTID and HOSPITALID.
         * BundleParameters.HOSPITALID, however, is all lower case and does not match.
         */
        public static final String USER_ID = "userId";
        public static final String FIRST_NAME = "firstName";
        public static final String USER_PASSWORD = "userPassword";
        public static final String USER_MOBILE_NUMBER = "userMobile";
        public static final String LAST_NAME = "lastname";
        public static final String USER_EMAIL_ID = "userEmailid";
        /**
         * These HOME_ keys reuse short words that also appear elsewhere: HOME_EMAIL equals
         * UrlType.EMAIL_DOCTOR, and HOME_VIDEO equals KeyValues.FROM_VIDEO. The match is purely
         * textual and does not link the uses.
         */
        public static final String HOME_APPOINTMENT = "appointment";
        public static final String HOME_CHAT = "chat";
        public static final String HOME_EMAIL = "email";
        public static final String HOME_VIDEO = "video";
        public static final String USER_PROFILE_PIC = "userpofilepic";
        public static final String USER_GENDER = "userGender";
        public static final String USER_DOB = "user_date_of _birth";
        public static final String USER_ADDRESS = "userAddress";
        public static final String USER_CITY = "userCity";
        public static final String USER_STATE = "userState";
        public static final String USER_COUNTRY = "usercountry";
        public static final String CHAT_GROUP_ID = "chatGroupId";
        public static final String DOCTOR_VIDEO_SCHEDULE_ID = "doctorVideoScheduleId";
        public static final String USER_PIN = "userPin";
        public static final String PATIENT_ID = "patientId";
        public static final String HOSPITAL_ID = "hospitalId";
        public static final String FCM_TOKEN = "fcmRefreshedToken";
        public static final String IS_USER_LOGGED_IN = "is_user_logged_in";
        public static final String IS_USER_AGREED_IN = "is_user_agreed_in";
        public static final String IS_DONT_SHOW_CHECKED = "is_dont_show_checked";
    }

    /**
     * Mixed keys and values. Most are lower case or camelCase, but STATUS_OPEN ("OPEN"), MALE and
     * FEMALE carry fixed capitalization, so String.equals will not match "open" or "male" against
     * them.
     */
    public static class KeyValues {

        public static final String FROM_VIDEO = "video";
        public static final String USER_ID = "userId";
        public static final String FROM_ACTIVE_CHAT = "fromActiveChat";
        public static final String FROM_PREVIOUS_CHAT = "fromPreviousChat";
        public static final String FULL_SCREEN_IMAGE = "fullScreenImage";
        public static final String FULL_SCREEN_IMAGE_URL = "fullScreenImageURL";
        public static final String STATUS_OPEN = "OPEN";
        public static final String ID = "id";
        public static final String MALE = "Male";
        public static final String FEMALE = "Female";
        public static final String FROM_UNKNOWN_SPECIALITY_MENU = "from_unknown_speciality_menu";
        /**
         * Session and meal-timing words. MORNING, NOON and EVENING are three separate values, and
         * AFTER and BEFORE each run their words together, for example "afterfood", with no
         * separator.
         */
        public static final String MORNING = "morning";
        public static final String NOON = "noon";
        public static final String EVENING = "evening";
        public static final String AFTER = "afterfood";
        public static final String BEFORE = "beforefood";
    }

    /**
     * Tag strings for screens. All thirty values are distinct, so no two entries can be confused.
     * Most correspond by name to an ACTION_ code in FragmentInterfaceConstants, such as
     * FRAGMENT_HOME with ACTION_HOME. That class also has ACTION_AUTO_START, which has no
     * counterpart here.
     */
    public static class FragmentKeyNames {

        public static final String FRAGMENT_HOME = "homeFragment";

        public static final String FRAGMENT_LOGIN = "loginFragment";

        public static final String FRAGMENT_PROFILE = "profileFragment";

        public static final String FRAGMENT_CHAT_OPTIONS_HOME = "chatOptionsHomeFragment";

        public static final String FRAGMENT_EMAIL_MY_INBOX = "emailmyinboxfragment";

        public static final String FRAGMENT_EMAIL_VIEW_DETAILS = "emailviewDetailsframnt";

        public static final String FRAGMENT_APPOINTMENT_CALENDAR = "appointmentCalendarFragment";

        public static final String FRAGMENT_NEW_APPOINTMENT = "newAppointmentFragment";
        public static final String FRAGMENT_PERSONAL_INFO = "personalInfoFragment";
        public static final String FRAGMENT_GET_DIABETIC_PATIENTS_DETAILS = "getdiabeticPatintdetails";
        public static final String FRAGMENT_GET_ALL_NOTIFICATION = "getAllNotificationScreen";

        public static final String FRAGMENT_TERMS_AND_CONDITIONS = "TermsAndConditions";
        public static final String FRAGMENT_TERMS_AND_CONDITIONS_LOGIN = "TermsAndConditionsLogin";
        public static final String FRAGMENT_PRIVACY_POLICY = "privacyPolicy";
        public static final String FRAGMENT_VIDEOCALL_APPOINTMENTS = "videocallApoointmentsFragment";
        public static final String FRAGMENT_VIDEOCALL_HISTORY = "videocallHistory";
        public static final String FRAGMENT_VIDEOCALL_HISTORY_DETAILS = "videoCallhistorydetails";
        public static final String FRAGMENT_VIDEOCALL_ENTERCHAT = "videocallEnterChat";
        public static final String FRAGMENT_INDIVIDUAL_READING = "individualReading";
        public static final String FRAGMENT_READING_EDIT = "readingEdit";
        public static final String FRAGMENT_READING_DETAILS = "readingDetails";
        public static final String FRAGMENT_REGISTER = "registrationFragment";
        public static final String FRAGMENT_CONTACT_US = "ContactusFragment";
        public static final String FRAGMENT_PATIENT_PROFILE = "PatientProfile";
        public static final String FRAGMENT_PATIENT_LIST = "Patientlist";
        public static final String FRAGMENT_ADD_PATIENT = "addPatientFragment";
        public static final String FRAGMENT_APPOINTMENT_OPTIONS_HOME = "appointmentOptionHomeFragment";
        public static final String FRAGMENT_OPEN_APPOINTMENTS = "openAppointments";
        public static final String FRAGMENT_CONFIRM_DETAIL = "confirmedetailFragment";
        public static final String FRAGMENT_FORCE_UPDATE = "forceupdatefragment";
    }

    /**
     * Keys for values passed between screens. Several look alike but are different keys, so a
     * value stored under one cannot be read back under another.
     */
    public static class BundleParameters {

        public static final String FRAGMENT_NAME = "fragment_name";
        public static final String APPOINTMENT_DATE = "appointmentDate";
        public static final String DOCTOR_NAME = "doctor_name";
        public static final String FREE_TIME = "freeTime";
        public static final String CHARGE_PER_MIN = "chargePerMin";
        public static final String BILLING_START_TIME = "billingStartTime";
        public static final String BILLING_END_TIME = "billingEndTime";
        public static final String BILLED_TIME_IN_MINUTES = "billedTimeinMinutes";
        public static final String CHAT_PAYABLE_AMOUNT = "chatPayableAmount";
        public static final String APPOINTMENT_ID = "appointmentId";
        public static final String HOSPITALID = "hospitalid";
        public static final String EMAIL_IS_ATTACHMENTS = "emailisAttachment";
        public static final String EMAIL_MESSAGE_GROUP_ID = "emailmsggroupid";
        public static final String EMAIL_MESSAGE_COUNT = "emailmsgcount";
        public static final String MEASURED_TIME = "measured_time";
        public static final String MEASURED_DATE = "measured_date";
        public static final String MEASURED_SESSION = "measured_session";
        public static final String MEASURED_VALUE = "measured_values";
        public static final String TEMPARRAYDETAILS = "tempArrayDetailsList";
        public static final String FROM_HOME = "fromHome";
        public static final String PATIENT_APPOINTMENT_DATE = "patientappointmentdate";
        public static final String PATIENT_APPOINTMENT_REASON = "patientreason";
        public static final String PATIENT_APPOINTMENT_START_TIME = "patientappointmentstarttime";
        public static final String PATIENT_APPOINTMENT_END_TIME = "patientappointmentendtime";
        /**
         * PATIENTS_NAME ("patientName") and PATIENT_NAME ("patient_name") are two distinct keys,
         * as are PATIENT_MOBILE and PATIENT_PHONE_NUMBER. The writer and the reader of a value
         * must use the same one.
         */
        public static final String PATIENTS_NAME = "patientName";
        public static final String PATIENT_PHONE_NUMBER = "patient_phnnumber";
        public static final String PATIENT_GENDER = "patient_gender";
        public static final String PATIENT_ID = "patientId";
        public static final String PATIENTS_IMAGE = "patientImage";
        public static final String PATIENT_EMAIL_ID = "patientemailid";
        public static final String PATIENT_APPOINTMENT_TYPE = "patientAppointmentType";
        public static final String PATIENT_NAME = "patient_name";
        public static final String DOCTOR_IMAGE = "drImage";
        public static final String DOCTOR_MOBILE = "drMobile";
        public static final String DOCTOR_FIRST_NAME = "drFirstName";
        public static final String DOCTOR_LAST_NAME = "drLastName";
        public static final String DOCTOR_ADDRESS = "drAddress";
        public static final String DOCTOR_USERNAME = "drUserName";
        public static final String DOCTOR_DOB = "drDob";
        public static final String DOCTOR_GENDER = "drGender";
        public static final String DOCTOR_PIN = "drPin";
        public static final String DOCTOR_CITY = "drCity";
        public static final String DOCTOR_STATE = "drState";
        public static final String DOCTOR_COUNTRY = "drcountry";
        public static final String CALL_DATE = "callDate";
        public static final String VIDEO_CALL_START_TIME = "videoCallStartTime";
        public static final String VIDEO_CALL_END_TIME = "videoCallEndTime";
        public static final String FROM_PATIENT_LIST = "fromPatientList";
        public static final String PATIENT_MRNUMBER = "patient_mrnumber";
        public static final String PATIENT_FIRSTNAME = "patient_firstname";
        public static final String PATIENT_LASTNAME = "patient_lastname";
        public static final String ADD_APPOINTMENT = "fromAddAppointment";
        public static final String HOSPITAL_NAME = "hospitalName";
        public static final String CHARGE_PER_SESSION = "chargePerSession";
        public static final String IS_SESSION_BASED = "isSessionBased";
        public static final String PATIENT_MOBILE = "patient_mobile";
        public static final String S3_BUCKET_NAME = "s3BucketName";
        public static final String PATIENT_HOSPITAL_NAME = "patientHospitalName";
        public static final String PATIENT_HOSPITAL_ID = "patientHospitalId";
        public static final String NAVIGATION_FROM = "navigationFrom";
        public static final String PATIENT_STATUS_ID = "patientStatusId";
        public static final String PATIENT_STATUS_NAME = "patientStatusName";
        /**
         * ACTUAL_BILLED_TIME holds "Actualratepermin", so the key text does not follow from the
         * field name. Both of these keys begin with a capital letter, unlike their neighbours.
         */
        public static final String ACTUAL_BILLED_TIME = "Actualratepermin";
        public static final String ACTUAL_BILLED_AMOUNT = "ActualbilledAmt";
    }

    /**
     * Int codes 1 through 31, each used exactly once with no gaps, so they can serve as distinct
     * switch case labels. A new code needs an unused value, such as 32, to stay distinct.
     */
    public static class FragmentInterfaceConstants {
        public static final int ACTION_HOME = 1;
        public static final int ACTION_LOGIN = 2;
        public static final int ACTION_PROFILE = 3;
        public static final int ACTION_CHAT_OPTIONS_HOME = 4;
        public static final int ACTION_EMAIL_INBOX = 5;
        public static final int ACTION_EMAIL_VIEW_DETAILS = 6;
        public static final int ACTION_APPOINTMENT_CALENDAR = 7;
        public static final int ACTION_NEW_APPOINTMENT = 8;
        public static final int ACTION_PRIVACY_POLICY = 9;
        public static final int ACTION_TERMS_AND_CONDITIONS = 10;
        public static final int ACTION_GET_ALL_NOTIFICATIONS = 11;
        public static final int ACTION_GET_DIABETIC_PATIENTS_DETAILS = 12;
        public static final int ACTION_PERSONAL_INFO = 13;
        public static final int ACTION_VIDEOCALL_APPOINTMENTS = 14;
        public static final int ACTION_VIDEOCALL_HISTORY = 15;
        public static final int ACTION_VIDEOCALL_ENTERCHAT = 16;
        public static final int ACTION_VIDEOCALL_HISTORY_DETAILS = 17;
        public static final int ACTION_READING_EDIT = 18;
        public static final int ACTION_READINGDETAILS = 19;
        public static final int ACTION_INDIVIDUAL_READING = 20;
        public static final int ACTION_REGISTER = 21;
        public static final int ACTION_AUTO_START = 22;
        public static final int ACTION_PATIENT_LIST = 23;
        public static final int ACTION_CONTACT_US = 24;
        public static final int ACTION_PATIENT_PROFILE = 25;
        public static final int ACTION_ADD_PATIENT = 26;
        public static final int ACTION_OPEN_APPOINTMENTS = 27;
        public static final int ACTION_APPOINTMENT_OPTIONS_HOME = 28;
        public static final int ACTION_TERMS_AND_CONDITIONS_LOGIN = 29;
        public static final int ACTION_CONFIRM_DETAIL = 30;
        public static final int ACTION_FORCE_UPDATE = 31;

    }

    /**
     * Int codes in the 201 to 211 range, which lies outside the 1 to 31 range of
     * FragmentInterfaceConstants, so a code from one group never equals a code from the other.
     */
    public static class DialogFragmentConstants {

        public static final int ACTION_LOGOUT = 201;

        public static final int LOGOUT_SUCCESSFULLY = 202;

        public static final int ACTION_APPOINTMENT_BOOK_SUCCESS = 203;

        public static final int ACTION_SEND_CHAT_AS_MAIL = 204;

        public static final int ACTION_SAVED_READING_SUCCESS = 205;

        public static final int ACTION_REGISTER_SUCCESS = 205;

        public static final int ACTION_EDITTEXT_FOCUS_SUCCESS = 206;

        public static final int ACTION_UPDATE_PROFILE = 207;

        public static final int ACTION_DELETE_HEALTH_FILE = 208;

        public static final int ACTION_OVERLAY = 209;

        public static final int ACTION_ENDCONSULT = 211;
    }

    /**
     * Fixed strings of several kinds: short codes, flag words, and button and status labels. The
     * labels use fixed upper or title case and match only text with the exact same spelling.
     */
    public static class GeneralConstants {
        public static final String TYPE = "type";
        public static final String HOSPITAL_ID = "";
        /**
         * NOTIFICATION_TYPE and DEVICE_TYPE are both the string "1", not the int 1. They compare
         * equal to each other but never to an Integer under equals.
         */
        public static final String NOTIFICATION_TYPE = "1";
        public static final String GROUP_ID = "com.qualalia.drsamplepractitioner";
        public static final String SOURCE = "doctorregister";
        public static final String DEVICE_TYPE = "1";
        public static final String HOME_BUTTON_OPEN_APPOINTMENT = "VIDEO/AUDIO APPOINTMENTS";
        public static final String HOME_BUTTON_APPOINTMENT = "APPOINTMENTS";
        /**
         * Built by calling CommonFunctions.newLine(), so this field is set once when
         * GeneralConstants is first initialized, and reading it triggers that initialization. It
         * cannot be used as a switch case label. If the call throws, class initialization fails,
         * and any later access that needs GeneralConstants initialized, such as reading this
         * field, also fails.
         */
        public static final String HOME_BUTTON_DIABETIC = "DIABETIC" + CommonFunctions.newLine() + "MEASUREMENT";
        public static final String HOME_BUTTON_EMAIL = "EMAIL";
        public static final String HOME_BUTTON_CHAT = "CHAT";
        public static final String HOME_BUTTON_VIDEO = "VIDEO CHAT";

        public static final String HOME_BUTTON_CALL = "CALL A DOCTOR";
        public static final String HOME_BUTTON_PROFILE = "PROFILE";

        public static final String LOGIN_TYPE_DOCTOR = "doctor";

        /**
         * Absolute HTTPS base address with no trailing slash, so any path joined to it must supply
         * its own leading separator.
         */
        public static final String SERVER_PROD_URL = "https://api.backend.example/prod/app";

        public static final String SIGNAL_TYPE_TEXT_CHAT = "TextChat";
        public static final String SIGNAL_TYPE_VIDEO_CALL_TEXT = "VideoTextChat";
        /**
         * TRUE and FALSE are text, not booleans. Boolean.parseBoolean converts them, and a
         * comparison against a boolean value needs that conversion first.
         */
        public static final String TRUE = "true";
        public static final String FALSE = "false";
        public static final String UPDATION_WITH_IMAGE = "updationWithimage";
        public static final String UPDATION_WITHOUT_IMAGE = "updationWithoutImage";
        public static final String SELECT_HOSPITAL = "Select Hospital";

        public static final String SELECT_APPOINTMENT = "Select Appointment";

        public static final String BUTTON_TITLE_CREATE = "CREATE";
        public static final String BUTTON_TITLE_SAVE = "SAVE";
        public static final String SELECT_STATUS = "Select Status";
        public static final String OK = "OK";
        public static final String CANCEL = "CANCEL";
        public static final String YES = "Yes";
        public static final String NO = "No";

        /**
         * Status names with spaces and title case. They match only text spelled exactly the same
         * way, for example "Walk In" but not "walkin".
         */
        public static final String STATUS_WALK_IN = "Walk In";
        public static final String STATUS_CALL_A_DOCTOR = "Call A Doctor";
        public static final String STATUS_AUDIO = "Audio";
        public static final String STATUS_VIDEO = "Video";
        public static final String STATUS_IN_PERSON = "In Person";
    }

    /**
     * Declared as boxed Integer rather than int, so these are not compile-time constants and
     * cannot be switch case labels. Compare a result code with equals or unbox it first, because
     * == between two Integer objects compares references.
     */
    public static class NetworkConstants {

        public static final Integer SUCCESS = 1;
        public static final Integer FAILURE = 0;
    }

    /**
     * Two int codes, 0 and 1. This is an inner class, so the static-field rule described at
     * VideoCallStatus applies.
     */
    public class TimeOut {
        public static final int DEFAULT = 0;
        public static final int RETRY = 1;
    }

    /**
     * Chat text pieces. END_CHAT and CHAT_IMAGE are markers wrapped in tildes, and the remaining
     * entries are HTML fragments.
     */
    public class IncomingChatMessageType {
        public static final String END_CHAT = "~End~";
        /**
         * Contains HTML font markup, so it displays as intended only where HTML is rendered. Shown
         * as plain text, the tags appear literally.
         */
        public static final String END_CHAT_MESSAGE = "<font color='red'>Your chat has been ended.</font>";
        /**
         * QUESTION_ANSWERS is a bare closing paragraph tag, and LINE_BREAK is an HTML line break
         * rather than a newline character, so searching text for a newline will not find it.
         */
        public static final String QUESTION_ANSWERS = "</p>";
        public static final String LINE_BREAK = "<br>";
        public static final String CHAT_IMAGE = "~image~";
        /**
         * The two literals joined by + still form one compile-time constant. The words (name) and
         * (reason) are literal text inside it and reach the reader verbatim unless replaced before
         * display, for example with String.replace("(name)", doctorName).
         */
        public static final String CHANGE_DOCTOR = "<font color='red'>Your question has been re-assigned to (name) due to the reason (reason)" +
                "</font>";
    }
}
