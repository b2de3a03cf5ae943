/*
 * Turns a named API call and its parameter model into a flat string-to-string map of request
 * fields. getMap picks one branch by exact, case-sensitive match on the API name. That branch
 * casts the model to the subtype it expects and copies the model's getter results under the key
 * strings held in the constants below. Several constants share one key string, so differently
 * named constants can write the same field. An Exception raised inside the branch chain is caught
 * and printed, and the caller gets back whatever the map held at that point.
 */
package com.qualalia.rhealthpartner.model.param;

import com.qualalia.rhealthpartner.utils.CommonFunctions;

import java.util.HashMap;

public class PostParams {

    /**
     * The constants are the literal field names written into the map. A branch's output depends on
     * each constant's string value, not on its name. Renaming a constant changes nothing in the
     * map, but changing its value changes the field written by every branch that uses it.
     */
    private static final String LOGIN_USERNAME = "username";
    private static final String LOGIN_PASSWORD = "password";
    private static final String DEVICE_TOKEN = "deviceToken";
    private static final String TYPE = "type";
    /**
     * SITE_ID holds "bundleId", not "siteId". Nearly every branch writes its site, group or bundle
     * value under this key. The field named "siteId" comes from SITEID further down.
     */
    private static final String SITE_ID = "bundleId";
    /**
     * BUNDLE_ID and GROUPID hold the same "bundleId" string as SITE_ID. A put through any of the
     * three writes the same map entry, so a later put would replace an earlier one.
     */
    private static final String BUNDLE_ID = "bundleId";

    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String SOURCE = "source";
    private static final String MOBILE_NUMBER = "mobileNo";

    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    /**
     * EMAILID is "emailID" with a capital D. The appointment and registration branches use
     * EMAIL_ID, whose value is "emailId", so the two are distinct map keys.
     */
    private static final String EMAILID = "emailID";
    private static final String OTP = "otp";
    private static final String BRANCH = "branch";
    private static final String MEMBERSHIP_NUMBER = "membershipNo";
    private static final String MEMBER_ID = "memberId";
    private static final String HOSPITALID= "hospitalId";
    /**
     * SITEID is the only constant whose value is "siteId". It is written alongside SITE_ID in the
     * unConfirmedAppointments and acceptAppointment branches, so those two maps carry both a
     * bundleId and a siteId entry.
     */
    private static final String SITEID = "siteId";
    private static final String HOSPITAL_NAME = "hospitalName";
    private static final String CURRENTPASSWORD = "currentPassword";
    private static final String NEWPASSWORD = "newPassword";

    private static final String DATE_OF_BIRTH = "dateOfBirth";
    private static final String GENDER = "gender";
    private static final String DOCTOR_IMAGE = "doctorImage";

    private static final String MESSAGE = "message";
    private static final String ATTACHMENTS = "attachments";

    private static final String KEYWORD = "keyword";

    private static final String STATUS_ID = "statusId";
    private static final String CURRENT_STATUS = "currentStatus";
    /**
     * This key is "doctorVideoScheduleId" with a capital S. The availability, incoming-call,
     * billing and disconnect branches use it. videoStartChat instead writes
     * DOCTOR_VIDEO_SCHEDULEID, whose value has a lower-case s, so the two produce different map
     * keys.
     */
    private static final String DOCTOR_VIDEO_SCHEDULE_ID = "doctorVideoScheduleId";

    private static final String VIDEO_CHAT_ROOM_ID = "videoChatRoomId";
    private static final String DOCTORID = "doctorId";
    private static final String PATIENT_ID = "patientId";

    private static final String SCHEDULE_TIMESLOT_ID = "scheduleTimeSlotId";
    private static final String BILLING_END_TIME = "billingEndTime";
    /**
     * CHANGE_REASON and REASONS both hold "reason", and saveChangeDoctor writes through REASONS.
     * Neither is the same as REASON further down, whose value is "task".
     */
    private static final String CHANGE_REASON="reason";
    private static final String CURRENT_DOCTOR_ID="currentDoctorId";
    private static final String NEW_DOCTOR_ID="newDoctorId";
    private static final String REASONS="reason";

    private static final String AGE = "age";

    private static final String CARD_ID = "cardId";
    /**
     * CALL_TYPE is the all-lower-case "calltype". videoStartChat writes the same key as a literal
     * string, so both spellings must stay identical for the disconnect and video-start branches to
     * emit the same field.
     */
    private static final String CALL_TYPE = "calltype";
    private static final String DOCTORNAME = "doctorName";
    private static final String DOCTOR_VIDEO_SCHEDULEID = "doctorVideoscheduleId";
    private static final String REQUEST_FROM = "requestFrom";
    private static final String SESSION_CHAT_NO = "sessionChatNo";

    private static final String PRESCRIPTION = "prescription";

    private static final String DESCRIPTION = "description";

    private static final String CHAT_GROUP_ID = "chatGroupId";
    private static final String IS_PRESCRIPTION = "isPrescription";
    /**
     * CURRENT_DATE_TIME and CURRENT_DATE_TIME_MILLISECOND are filled at call time from
     * CommonFunctions, not from the param model. Two calls with the same model can therefore yield
     * different values under these keys.
     */
    private static final String CURRENT_DATE_TIME = "currentTime";
    private static final String CURRENT_DATE_TIME_MILLISECOND = "currentTimeMillsec";

    private static final String CLIENT_TIME_ZONE = "clientTimeZone";
    /**
     * USERNAME repeats LOGIN_USERNAME's "username" value. The login, forgotPassword, save_password
     * and updateProfile branches all write that key through LOGIN_USERNAME.
     */
    private static final String USERNAME = "username";

    private static final String IS_PATIENT_CANCELLED_CALL = "isPatientCancelledCall";
    private static final String IS_FREE = "isFree";
    private static final String IS_SESSION_BASED = "isSessionBased";
    private static final String FOLDER_NAME = "folderName";
    private static final String FUNCTION_NAME = "functionName";

    private static final String IMAGENAME = "imageName";

    private static final String EMAIL_ID = "emailId";
    /**
     * EMAIL_MESSAGES and EMAIL_ATTACHMENTS carry the same strings as MESSAGE and ATTACHMENTS. As a
     * result, the email reply branch and the chat and prescription branches emit identically named
     * fields.
     */
    private static final String EMAIL_MESSAGES = "message";
    private static final String EMAIL_MESSAGE_GROUP_ID = "messageGroupId";
    private static final String EMAIL_ATTACHMENTS = "attachments";
    private static final String EMAIL_MESSAGE_TIME = "messageTime";



    /**
     * These two underscore-style keys are written by createnewAppointment, editAppointment and
     * deleteAppointment. APPOINTMENTDATE and APPOINTMENTTIME further down are camel-case keys used
     * only by acceptAppointment. Each value lands in the map exactly as spelled here.
     */
    private static final String APPOINMENT_TIME = "appointment_time";
    private static final String APPOINMENT_DATE = "appintment_date";

    private static final String APPOINTMENT_ID = "appointmentId";
    /**
     * REQUEST_APPOINTMENTID is the key under which rejectAppointment and acceptAppointment send
     * the model's appointment id, instead of APPOINTMENT_ID.
     */
    private static final String REQUEST_APPOINTMENTID = "requestVideoAppointmentId";

    /**
     * REASON maps to "task". The create and edit appointment branches write the model's getmTask
     * value under it.
     */
    private static final String REASON = "task";
    private static final String APPOINTMENT_TYPE = "appointmentType";
    private static final String START_TIME = "startTime";
    private static final String END_TIME = "endTime";
    private static final String AREACODE="areaCode";

    private static final String PAYMENT_ID = "paymentId";
    private static final String STATUS = "status";
    private static final String OFFSET = "offset";
    private static final String SEARCH_KEYWORD = "search";
    private static final String MAX = "max";
    private static final String AMOUNT = "amount";

    private static final String NOTIFICATION_ID = "notificationId";
    private static final String NOTIFICATION_TYPE_ID = "notificationTypeId";
    private static final String DEVICE_ID = "deviceId";
    private static final String DEVICE_TYPE_ID = "deviceTypeId";
    private static final String USERID = "userId";
    /**
     * GROUPID is a third "bundleId" constant. Below it, USERS_ID repeats USERID's "userId" and
     * IMAGE_NAME repeats IMAGENAME's "imageName", so each pair names a single map key.
     */
    private static final String GROUPID = "bundleId";
    private static final String IMAGE_NAME = "imageName";
    /**
     * HEALTH_FILE_ID writes under "imageId". healthFileDelete sends the health file id with that
     * key.
     */
    private static final String HEALTH_FILE_ID = "imageId";
    private static final String USERS_ID = "userId";
    private static final String SELECTED_MONTH = "selectedMonth";
    private static final String SELECTED_YEAR="selectedYear";
    private static final String SELECTED_DATE = "selectedDate";
    private static final String DENTAL_TYPE= "dentalType";
    /**
     * APPOINTMENTDATE and APPOINTMENTTIME are camel-case "appointmentDate" and "appointmentTime".
     * They are read only in the acceptAppointment branch.
     */
    private static final String APPOINTMENTDATE = "appointmentDate";
    private static final String APPOINTMENTTIME = "appointmentTime";



    // Builds the request parameter map for the given API name from its param model.
    public static HashMap<String, String> getMap(String mApiName, PostParamModel mParamModel){
        // A new map is built on every call, and nothing in this class keeps a reference to it.
        // HashMap accepts null values, so a getter that returns null is stored as a key with a
        // null value rather than skipped. The exceptions are the branches that test for null
        // first.
        HashMap<String, String >map = new HashMap<>();

        // A null model returns before the API name is read. So a null name paired with a null
        // model still yields an empty map rather than an exception.
        if(mParamModel == null){
            return  map;
        }

        // The whole dispatch sits in one try. A null mApiName (NullPointerException on equals), a
        // model of the wrong subtype (ClassCastException on the cast) or a getter that throws all
        // land in the catch below. Each branch casts before its first put, so a wrong subtype
        // leaves the map empty, while a getter that throws mid-branch leaves the entries already
        // put.
        try {

            // Branches are tested top to bottom with exact, case-sensitive String.equals, and only
            // the first match runs. An API name that matches no branch falls through every test
            // and gets an empty map. Supporting a new name means adding a branch to this chain.
            if (mApiName.equals("fragment_login")){

                // Login and save_password both cast to LoginParamModel and write the same four
                // keys. The difference is the bundleId value: login takes it from getmSiteId,
                // while save_password takes it from getmGroupId.
                LoginParamModel loginParamModel = (LoginParamModel) mParamModel;

                map.put(LOGIN_USERNAME,loginParamModel.getmEmail());
                map.put(LOGIN_PASSWORD,loginParamModel.getmPassword());

                map.put(TYPE,loginParamModel.getmType());

                map.put(SITE_ID,loginParamModel.getmSiteId());

            }

            else if (mApiName.equals("getemailinbox")){

                // The inbox request carries just the user id, read through getmUsers_Id, and the
                // bundleId.
                EmailInboxRecivedParamModel emailinbox_params = (EmailInboxRecivedParamModel) mParamModel;

                map.put(USERID,emailinbox_params.getmUsers_Id());
                map.put(SITE_ID,emailinbox_params.getmGroupId());

            }
            else if (mApiName.equals("emailViewDetails")){

                EmailViewDetailsParamModel emailviewdetails_params = (EmailViewDetailsParamModel) mParamModel;

                // Viewing one email thread adds its messageGroupId to the user id and bundleId.
                map.put(USERID,emailviewdetails_params.getUserId());
                map.put(EMAIL_MESSAGE_GROUP_ID,emailviewdetails_params.getMessageGroupId());
                map.put(SITE_ID,emailviewdetails_params.getmGroupId());

            }
            else if (mApiName.equals("emailreply")){

                EmailReplyParamModel emailreply_params = (EmailReplyParamModel) mParamModel;

                map.put(USERID,emailreply_params.getUserId());
                map.put(EMAIL_MESSAGE_GROUP_ID,emailreply_params.getMessageGroupId());
                map.put(EMAIL_MESSAGES,emailreply_params.getEmailMessages());
                map.put(EMAIL_ATTACHMENTS,emailreply_params.getEmailAttachments());
                // messageTime is stamped here with the current time from CommonFunctions rather
                // than taken from the reply model. It therefore reflects when the map is built,
                // not when the reply was written.
                map.put(EMAIL_MESSAGE_TIME, CommonFunctions.getCurrentDateTimeInMilliSecondFormattedString());
                map.put(SITE_ID,emailreply_params.getmGroupId());

            }
            else if (mApiName.equals("getallsvedappoinments")){

                GetAllSavedAppoinmentsParamModel getallsvedappoinments_params = (GetAllSavedAppoinmentsParamModel) mParamModel;

                map.put(USERID,getallsvedappoinments_params.getmUsers_Id());

                // Month and year are optional filters. When the model leaves either one null, that
                // key is left out of the map entirely instead of being stored with a null value.
                if (getallsvedappoinments_params.getSelectedMonth() != null){
                    map.put(SELECTED_MONTH,getallsvedappoinments_params.getSelectedMonth());
                }

                if (getallsvedappoinments_params.getSelectedYear() != null){
                    map.put(SELECTED_YEAR,getallsvedappoinments_params.getSelectedYear());
                }
                map.put(SITE_ID, getallsvedappoinments_params.getmGroupId());
            }

            else if (mApiName.equals("payment")){

                PaymentParamModel paymentParamModel = (PaymentParamModel) mParamModel;

                // The payment request sends only hospitalId, with no user id or bundleId entry.
                map.put(HOSPITALID,paymentParamModel.getHospitalId());

            }
            else if (mApiName.equals("saveChatPayment")){

                SaveChatPaymentParamModel paymentParamModel = (SaveChatPaymentParamModel) mParamModel;

                // saveChatPayment writes hospital, user, amount and paymentId but no bundleId
                // entry, unlike the startChat branch that follows.
                map.put(HOSPITALID,paymentParamModel.getHospitalId());
                map.put(USERID,paymentParamModel.getUserId());
                map.put(AMOUNT,paymentParamModel.getAmount());
                map.put(PAYMENT_ID,paymentParamModel.getPaymentId());
            }
            else if (mApiName.equals("startChat")){

                StartChatParamModel startChatParamModel = (StartChatParamModel) mParamModel;

                map.put(HOSPITALID,startChatParamModel.getHospitalId());
                map.put(USERID,startChatParamModel.getUserId());
                map.put(PAYMENT_ID,startChatParamModel.getPaymentId());
                map.put(CHAT_GROUP_ID,startChatParamModel.getChatGroupId());
                map.put(DOCTORID,startChatParamModel.getDoctorId());
                // startChat stamps only the millisecond-form time. saveChat below writes both the
                // formatted time and the millisecond form.
                map.put(CURRENT_DATE_TIME_MILLISECOND, CommonFunctions.getCurrentDateTimeInMilliSecondFormattedString());
                map.put(SITE_ID,startChatParamModel.getmGroupId());
            }
            else if (mApiName.equals("saveChat")){

                SaveChatMessageParamModel saveChatMessageParamModel = (SaveChatMessageParamModel) mParamModel;

               // bundleId is written first here, but every key in this branch is distinct, so put
               // order within the branch does not change the resulting map.
               map.put(SITE_ID,saveChatMessageParamModel.getmGroupId());
                map.put(USERID,saveChatMessageParamModel.getUserId());
                map.put(CHAT_GROUP_ID,saveChatMessageParamModel.getChatGroupId());
                map.put(IS_PRESCRIPTION,saveChatMessageParamModel.getIsPrescription());
                map.put(MESSAGE,saveChatMessageParamModel.getMessage());
                map.put(HOSPITALID, saveChatMessageParamModel.getmStrHospitalId());
                // The two time values come from two separate CommonFunctions calls made one after
                // the other. They describe nearly, but not necessarily exactly, the same instant.
                map.put(CURRENT_DATE_TIME, CommonFunctions.getCurrentDateTimeFormattedString());
                map.put(CURRENT_DATE_TIME_MILLISECOND, CommonFunctions.getCurrentDateTimeInMilliSecondFormattedString());
            }

            else if (mApiName.equals("getChatQuestions")){

                // getChatQuestions and getOldChatQuestions cast to the same model type and write
                // the same three keys. The two names therefore produce identical maps for the same
                // model.
                GetActiveChatQuestionsParamModel getChatQuestionParamModel = (GetActiveChatQuestionsParamModel) mParamModel;

                map.put(USERID,getChatQuestionParamModel.getUserId());
                map.put(HOSPITALID,getChatQuestionParamModel.getHospitalId());
                map.put(SITE_ID,getChatQuestionParamModel.getmGroupId());

            }
            else if (mApiName.equals("getOldChatQuestions")){

                GetActiveChatQuestionsParamModel getChatQuestionParamModel = (GetActiveChatQuestionsParamModel) mParamModel;

                map.put(USERID,getChatQuestionParamModel.getUserId());
                map.put(HOSPITALID,getChatQuestionParamModel.getHospitalId());

                map.put(SITE_ID,getChatQuestionParamModel.getmGroupId());

            }
            else if (mApiName.equals("getPreviousChatMessages")){

                GetOldChatMessagesParamModel getOldChatMessagesParamParamModel = (GetOldChatMessagesParamModel) mParamModel;

                // Fetching earlier messages takes the same user, hospital and bundleId fields as
                // the question requests and adds the conversation's chatGroupId.
                map.put(USERID,getOldChatMessagesParamParamModel.getUserId());
                map.put(HOSPITALID,getOldChatMessagesParamParamModel.getHospitalId());
                map.put(CHAT_GROUP_ID,getOldChatMessagesParamParamModel.getChatGroupId());
                map.put(SITE_ID,getOldChatMessagesParamParamModel.getmGroupId());

            }

            else if (mApiName.equals("updateChatIsRead")){

                UpdateChatReadParamModel updateChatReadParamModel = (UpdateChatReadParamModel) mParamModel;

                // Marking a chat as read needs the user, the chat group and the bundleId, all read
                // through the m-prefixed getters of UpdateChatReadParamModel.
                map.put(USERID,updateChatReadParamModel.getmUserId());
                map.put(CHAT_GROUP_ID,updateChatReadParamModel.getmChatGroupId());
                map.put(SITE_ID,updateChatReadParamModel.getmGroupId());

            }

            else if (mApiName.equals("createnewAppointment")){

               CreateNewAppointmentParamModel createNewAppointmentParamModel = (CreateNewAppointmentParamModel) mParamModel;

                map.put(USERID,createNewAppointmentParamModel.getmUsers_Id());
                map.put(HOSPITALID,createNewAppointmentParamModel.getmHospital_Id());
                // The model's task text goes under REASON, which means the "task" key, while
                // statusId and patientId identify the booking.
                map.put(REASON,createNewAppointmentParamModel.getmTask());
                map.put(STATUS_ID,createNewAppointmentParamModel.getmStatus_Id());
                map.put(PATIENT_ID,createNewAppointmentParamModel.getmPatient_Id());
                map.put(FIRST_NAME,createNewAppointmentParamModel.getmFirstName());
                map.put(LAST_NAME, createNewAppointmentParamModel.getmLastName());
                map.put(MOBILE_NUMBER, createNewAppointmentParamModel.getmMobileNumber());
                map.put(EMAIL_ID, createNewAppointmentParamModel.getmEmail_Id());
                map.put(GENDER, createNewAppointmentParamModel.getmGender());
                map.put(APPOINTMENT_TYPE, createNewAppointmentParamModel.getmAppointmentType());
                map.put(START_TIME,createNewAppointmentParamModel.getmStartTime());
                map.put(END_TIME,createNewAppointmentParamModel.getmEndTime());
                // bundleId is read through the base-type mParamModel rather than the cast
                // variable. Both refer to the same object, so the value is the same.
                map.put(SITE_ID,mParamModel.getmGroupId());
                map.put(APPOINMENT_DATE, createNewAppointmentParamModel.getAppointmentDate());
                map.put(APPOINMENT_TIME, createNewAppointmentParamModel.getAppointmentTime());
            }

            else if (mApiName.equals("deleteAppointment")){

                // Deleting an appointment sends its id along with the underscore-keyed date and
                // time and the user id.
                DeleteAppointmentParamModel deleteAppointmentParamModel = (DeleteAppointmentParamModel) mParamModel;

                map.put(USERID,deleteAppointmentParamModel.getUserId());
                map.put(APPOINTMENT_ID,deleteAppointmentParamModel.getAppointmentId());
                map.put(APPOINMENT_DATE, deleteAppointmentParamModel.getAppointmentDate());
                map.put(APPOINMENT_TIME, deleteAppointmentParamModel.getAppointmentTime());
                map.put(SITE_ID,deleteAppointmentParamModel.getmGroupId());

            }



            else if (mApiName.equals("getDropdownConfigurations")){

                // There is no cast here: only base PostParamModel getters are used. Any model
                // subtype is accepted, and this branch cannot throw ClassCastException.
                map.put(USERID,mParamModel.getmUserId());
                map.put(SITE_ID,mParamModel.getmGroupId());
            }

            else if (mApiName.equals("editAppointment")){

                // Editing reuses CreateNewAppointmentParamModel and writes every key the create
                // branch writes, plus appointmentId. The put order differs from the create branch,
                // but since the keys are distinct the resulting maps differ only by that extra
                // entry.
                CreateNewAppointmentParamModel createNewAppointmentParamModel = (CreateNewAppointmentParamModel) mParamModel;

                map.put(USERID,createNewAppointmentParamModel.getmUsers_Id());
                map.put(HOSPITALID,createNewAppointmentParamModel.getmHospital_Id());
                map.put(REASON,createNewAppointmentParamModel.getmTask());
                map.put(STATUS_ID,createNewAppointmentParamModel.getmStatus_Id());
                map.put(FIRST_NAME,createNewAppointmentParamModel.getmFirstName());
                map.put(LAST_NAME, createNewAppointmentParamModel.getmLastName());
                map.put(MOBILE_NUMBER, createNewAppointmentParamModel.getmMobileNumber());
                map.put(EMAIL_ID, createNewAppointmentParamModel.getmEmail_Id());
                map.put(GENDER, createNewAppointmentParamModel.getmGender());
                map.put(APPOINTMENT_TYPE, createNewAppointmentParamModel.getmAppointmentType());
                map.put(START_TIME,createNewAppointmentParamModel.getmStartTime());
                map.put(END_TIME,createNewAppointmentParamModel.getmEndTime());
                map.put(APPOINTMENT_ID,createNewAppointmentParamModel.getmAppointmentId());
                map.put(PATIENT_ID,createNewAppointmentParamModel.getmPatient_Id());
                map.put(SITE_ID,mParamModel.getmGroupId());
                map.put(APPOINMENT_DATE, createNewAppointmentParamModel.getAppointmentDate());
                map.put(APPOINMENT_TIME, createNewAppointmentParamModel.getAppointmentTime());
            }


            else if (mApiName.equals("sendChatAsMail")){

                SendChatAsMailParamModel sendChatAsMailParamModel = (SendChatAsMailParamModel) mParamModel;

                // Mailing a chat transcript needs only the user, the chat group and the bundleId.
                map.put(USERID,sendChatAsMailParamModel.getUserId());
                map.put(CHAT_GROUP_ID,sendChatAsMailParamModel.getChatGroupId());
                map.put(SITE_ID,sendChatAsMailParamModel.getmGroupId());

            }



            else if (mApiName.equals("forgotPassword")){

                ForgotPasswordParamModel forgotPasswordParamModel = (ForgotPasswordParamModel) mParamModel;

                // The user name goes under "username" through LOGIN_USERNAME. bundleId comes from
                // the base-type getter and type from the cast model.
                map.put(LOGIN_USERNAME,forgotPasswordParamModel.getUserName());
                map.put(SITE_ID, mParamModel.getmGroupId());
                map.put(TYPE, forgotPasswordParamModel.getmType());
            }

            else if (mApiName.equals("searchPatient")){

                SearchParamModel searchParamModel = (SearchParamModel) mParamModel;

                // The search text is sent under "keyword", not "search". The "search" key is
                // written only by getPatientList.
                map.put(HOSPITALID,searchParamModel.getHospitalId());
                map.put(KEYWORD,searchParamModel.getKeyword());
                map.put(SITE_ID, searchParamModel.getmGroupId());
            }

            else if (mApiName.equals("getAllNotifications")){

                GetAllNotificationsParamModel getAllNotificationsParamModel = (GetAllNotificationsParamModel) mParamModel;

                // The notification list is requested by user id and bundleId only.
                map.put(USERID,getAllNotificationsParamModel.getmUsers_Id());
                map.put(SITE_ID,getAllNotificationsParamModel.getmGroupId());
            }
            else if (mApiName.equals("markNotificationAsRead")){

                MarkNotificationReadParamModel markNotificationReadParamModel = (MarkNotificationReadParamModel) mParamModel;

                // Marking one notification as read carries only its id and the bundleId, with no
                // user id.
                map.put(NOTIFICATION_ID, markNotificationReadParamModel.getmNotificationId());
                map.put(SITE_ID, markNotificationReadParamModel.getmGroupId());
            }

            else if (mApiName.equals("saveDeviceToken")){

                SaveDeviceTokenParamModel saveDeviceTokenParamModel = (SaveDeviceTokenParamModel) mParamModel;

                // saveDeviceToken takes the bundleId value from getmBundleId instead of
                // getmGroupId. unsubscribePush below does the same and writes the same user,
                // device id and token keys, minus deviceTypeId and notificationTypeId.
                map.put(DEVICE_TYPE_ID, saveDeviceTokenParamModel.getmDeviceTypeId());
                map.put(USERID,saveDeviceTokenParamModel.getmUserId());
                map.put(NOTIFICATION_TYPE_ID,saveDeviceTokenParamModel.getmNotificationTypeId());
                map.put(SITE_ID, saveDeviceTokenParamModel.getmBundleId());
                map.put(DEVICE_ID, saveDeviceTokenParamModel.getmDeviceId());
                map.put(DEVICE_TOKEN, saveDeviceTokenParamModel.getmDeviceToken());

            }

            else if (mApiName.equals("unsubscribePush")){

                UnsubscribePushParamModel unsubscribePushParamModel = (UnsubscribePushParamModel) mParamModel;

                map.put(USERID,unsubscribePushParamModel.getmUserId());
                map.put(SITE_ID, unsubscribePushParamModel.getmBundleId());
                map.put(DEVICE_ID, unsubscribePushParamModel.getmDeviceId());
                map.put(DEVICE_TOKEN, unsubscribePushParamModel.getmDeviceToken());
            }

   else if(mApiName.equals("getHomedata")){

                // The home data request is keyed by doctorId, and its bundleId value comes from
                // getmStrSiteId.
                HomeButtonParamModel homeButtonParamModel = (HomeButtonParamModel) mParamModel;

                         map.put(DOCTORID,homeButtonParamModel.getmStrDoctorId());
                         map.put(SITE_ID, homeButtonParamModel.getmStrSiteId());
                        }

            else if (mApiName.equals("get_readings")){

                GetReadingParamModel getReadingParamModel = (GetReadingParamModel) mParamModel;

                // Readings are requested by hospital, user and bundleId, with the user id read
                // through getUsers_Id.
                map.put(HOSPITALID, getReadingParamModel.getHospital_Id());
                map.put(USERID, getReadingParamModel.getUsers_Id());
                map.put(SITE_ID, getReadingParamModel.getmGroupId());

            }

            else if (mApiName.equals("sendotp")){

                SendOtpParamModel sendOtpParamModel = (SendOtpParamModel) mParamModel;

                // sendotp always writes the source key, even when its value is null. verifyotp
                // further down adds hospitalId and otp, and writes source only when it is
                // non-null.
                map.put(SOURCE,sendOtpParamModel.getmSource());
                map.put(PHONE_NUMBER,sendOtpParamModel.getmPhoneNumber());
                map.put(SITE_ID,sendOtpParamModel.getmGroupId());

            }

            else if (mApiName.equals("changePassword")){

                ChangePasswordParamModel changePasswordParamModel = (ChangePasswordParamModel) mParamModel;

                // Both the current and the new password are copied as given. No comparison or
                // check happens in this method.
                map.put(USERID,changePasswordParamModel.getUserId());
                map.put(CURRENTPASSWORD,changePasswordParamModel.getCurrentPassword());
                map.put(NEWPASSWORD,changePasswordParamModel.getNewPassword());
                map.put(SITE_ID, changePasswordParamModel.getmGroupId());
            }

            else if (mApiName.equals("fragment_register")){

                RegistrationParamModel registrationParamModel = (RegistrationParamModel) mParamModel;

                // Registration takes the bundleId value from getmSiteId, as login does, and
                // includes the otp, branch, membership number and hospital name fields.
                map.put(FIRST_NAME, registrationParamModel.getmFirstName());
                map.put(LAST_NAME,registrationParamModel.getmLastName());
                map.put(EMAIL_ID,registrationParamModel.getmEmailID());
                map.put(PHONE_NUMBER, registrationParamModel.getmPhonenumber());
                map.put(OTP,registrationParamModel.getmOtp());
                map.put(BRANCH,registrationParamModel.getmBranch());
                map.put(MEMBERSHIP_NUMBER,registrationParamModel.getmMembershipNumber());
                map.put(HOSPITAL_NAME,registrationParamModel.getmHospitalName());
                map.put(SITE_ID,registrationParamModel.getmSiteId());
                map.put(SOURCE,registrationParamModel.getmSource());

            }

            else if (mApiName.equals("updateProfile")){

                UpdateProfileParamModel updateProfileParamModel = (UpdateProfileParamModel) mParamModel;

                // updateProfile writes the email address under "username" via LOGIN_USERNAME
                // rather than under an email key. It identifies the profile by doctorId.
                map.put(DOCTORID,updateProfileParamModel.getmDoctorId());
                map.put(FIRST_NAME, updateProfileParamModel.getmFirstName());
                map.put(LAST_NAME,updateProfileParamModel.getmLastName());
                map.put(LOGIN_USERNAME,updateProfileParamModel.getmEmailID());
                map.put(PHONE_NUMBER, updateProfileParamModel.getmPhonenumber());
                map.put(DATE_OF_BIRTH,updateProfileParamModel.getmDob());
                map.put(GENDER,updateProfileParamModel.getmGender());
                map.put(DOCTOR_IMAGE, updateProfileParamModel.getmDoctorImage());
                map.put(SITE_ID, updateProfileParamModel.getmGroupId());

            }

            else if (mApiName.equals("getVideoCallHistory")){

                VideoCallHistoryParamModel videoCallHistoryParamModel = (VideoCallHistoryParamModel) mParamModel;

                // Call history needs only the user id and bundleId. The upcoming-appointments
                // branch below writes the same two keys from its own model type.
                map.put(USERID,videoCallHistoryParamModel.getUsers_Id());
                map.put(SITE_ID, videoCallHistoryParamModel.getmGroupId());

            }

            else if(mApiName.equals("getVideoUpcomingAppointments")){

                VideoAppointmentsParamModel videoAppointmentsParamModel = (VideoAppointmentsParamModel) mParamModel;
                map.put(USERID,videoAppointmentsParamModel.getUsers_Id());
                map.put(SITE_ID, videoAppointmentsParamModel.getmGroupId());
            }


            else if(mApiName.equals("enterVideoChat")){

                // Like getDropdownConfigurations, this branch reads only base getters, so it
                // accepts any model subtype.
                map.put(USERID,mParamModel.getmUserId());
                map.put(HOSPITALID, mParamModel.getmHospitalId());
                map.put(SITE_ID, mParamModel.getmGroupId());
            }

            else if(mApiName.equals("updateDoctorAvailability")){

                UpdateDoctorAvailabilityParamModel updateDoctorAvailabilityParamModel = (UpdateDoctorAvailabilityParamModel) mParamModel;

                // The doctor's availability update carries the new currentStatus and the capital-S
                // doctorVideoScheduleId.
                map.put(CURRENT_STATUS,updateDoctorAvailabilityParamModel.getCurrentStatus());
                map.put(DOCTOR_VIDEO_SCHEDULE_ID,updateDoctorAvailabilityParamModel.getDoctorVideoScheduleId());
                map.put(SITE_ID, updateDoctorAvailabilityParamModel.getmGroupId());

            }

            else if(mApiName.equals("acceptIncomingCall")){

                AcceptIncomingCallParamModel acceptIncomingCallParamModel = (AcceptIncomingCallParamModel) mParamModel;

                // Accepting an incoming call sends the doctor, patient, hospital, schedule id and
                // the videoChatRoomId of the room being joined.
                map.put(DOCTORID,acceptIncomingCallParamModel.getDoctorId());
                map.put(PATIENT_ID,acceptIncomingCallParamModel.getPatientId());
                map.put(HOSPITALID,acceptIncomingCallParamModel.getHospitalId());
                map.put(DOCTOR_VIDEO_SCHEDULE_ID,acceptIncomingCallParamModel.getDoctorVideoScheduleId());
                map.put(VIDEO_CHAT_ROOM_ID,acceptIncomingCallParamModel.getVideoChatRoomId());
                map.put(SITE_ID, acceptIncomingCallParamModel.getmGroupId());



            }

            else if(mApiName.equals("startBilling")){

                StartBillingParamModel startBillingParamModel = (StartBillingParamModel) mParamModel;

                // startBilling writes the same identifying keys as acceptIncomingCall except
                // videoChatRoomId.
                map.put(DOCTORID,startBillingParamModel.getDoctorId());
                map.put(PATIENT_ID,startBillingParamModel.getPatientId());
                map.put(HOSPITALID,startBillingParamModel.getHospitalId());
                map.put(DOCTOR_VIDEO_SCHEDULE_ID,startBillingParamModel.getDoctorVideoScheduleId());
                map.put(SITE_ID, startBillingParamModel.getmGroupId());
            }

            else if(mApiName.equals("saveCallProgress")){

                SaveCallProgressParamModel saveCallProgressParamModel = (SaveCallProgressParamModel) mParamModel;

                // saveCallProgress identifies the call only by its scheduleTimeSlotId.
                map.put(SCHEDULE_TIMESLOT_ID,saveCallProgressParamModel.getScheduleTimeSlotId());
                map.put(SITE_ID, saveCallProgressParamModel.getmGroupId());
            }

            else if(mApiName.equals("disconnectVideoCall")){

                DisconnectVideoCallParamModel disconnectVideoCallParamModel = (DisconnectVideoCallParamModel) mParamModel;

                map.put(DOCTORID,disconnectVideoCallParamModel.getDoctorId());
                map.put(PATIENT_ID,disconnectVideoCallParamModel.getPatientId());
                map.put(HOSPITALID,disconnectVideoCallParamModel.getHospitalId());
                map.put(SCHEDULE_TIMESLOT_ID,disconnectVideoCallParamModel.getScheduleTimeSlotId());
                map.put(DOCTOR_VIDEO_SCHEDULE_ID,disconnectVideoCallParamModel.getDoctorVideoScheduleId());
                map.put(BILLING_END_TIME,disconnectVideoCallParamModel.getBillingEndTime());
                map.put(TYPE,disconnectVideoCallParamModel.getType());

                map.put(SITE_ID, disconnectVideoCallParamModel.getmGroupId());

                // A null call type is replaced by the literal "none". So the calltype key is
                // always present in this branch's map, unlike the other fields, which are stored
                // even when null.
                if (disconnectVideoCallParamModel.getCallType() != null){
                    map.put(CALL_TYPE,disconnectVideoCallParamModel.getCallType());
                }else {
                    map.put(CALL_TYPE, "none");
                }

            }

            else if(mApiName.equals("saveChangeDoctor")){

                // Changing doctors sends the chat group, the outgoing and incoming doctor ids, and
                // the reason under the "reason" key.
                ChangeDoctorParamModel changeDoctorParamModel = (ChangeDoctorParamModel) mParamModel;
                map.put(CHAT_GROUP_ID,changeDoctorParamModel.getChatGroupId());
                map.put(CURRENT_DOCTOR_ID,changeDoctorParamModel.getCurrentDoctorId());
                map.put(NEW_DOCTOR_ID,changeDoctorParamModel.getNewDoctorId());
                map.put(REASONS,changeDoctorParamModel.getReason());
                map.put(SITE_ID, changeDoctorParamModel.getmGroupId());

            }

            else if (mApiName.equals("verifyotp")){

                VerifyOtpParamModel verifyOtpParamModel = (VerifyOtpParamModel) mParamModel;

                map.put(HOSPITALID, verifyOtpParamModel.getmHospitalId());
                map.put(PHONE_NUMBER,verifyOtpParamModel.getmPhoneNumber());
                map.put(OTP,verifyOtpParamModel.getmOtp());
                map.put(SITE_ID,verifyOtpParamModel.getmGroupId());

                // Here source is optional: a null source leaves the key out, whereas sendotp
                // writes it unconditionally.
                if (verifyOtpParamModel.getSource() != null){
                    map.put(SOURCE,verifyOtpParamModel.getSource());
                }

            }
            else if (mApiName.equals("save_password")){

                LoginParamModel loginParamModel = (LoginParamModel) mParamModel;

                map.put(SITE_ID,loginParamModel.getmGroupId());
                map.put(LOGIN_USERNAME,loginParamModel.getmEmail());
                map.put(LOGIN_PASSWORD,loginParamModel.getmPassword());
                map.put(TYPE,loginParamModel.getmType());
            }

            else if (mApiName.equals("getPatientList")){

                // The paging fields max and offset and the search text are passed through as
                // strings. No defaults are applied here, so a null value is stored as null.
                PatientListParamModel patientListParamModel = (PatientListParamModel) mParamModel;

                map.put(HOSPITALID, patientListParamModel.getHospitalId());
                map.put(MAX,patientListParamModel.getMax());
                map.put(OFFSET,patientListParamModel.getOffset());
                map.put(SEARCH_KEYWORD,patientListParamModel.getSearch());
                map.put(USERID,patientListParamModel.getUserId());
                map.put(SITE_ID,patientListParamModel.getmGroupId());
            }

            else if (mApiName.equals("getHospitalList")){

                // getHospitalList reuses PatientListParamModel but reads only the user id and
                // bundleId. getAppointmentPatientList further down does exactly the same.
                PatientListParamModel patientListParamModel = (PatientListParamModel) mParamModel;

                map.put(USERID,patientListParamModel.getUserId());
                map.put(SITE_ID,patientListParamModel.getmGroupId());
            }

            else if (mApiName.equals("healthFileDelete")){

                HealthFileDeleteParamModel healthfiledeletePostModel = (HealthFileDeleteParamModel) mParamModel;

                // Deleting a health file sends only its id under "imageId", with no user, hospital
                // or bundleId entry.
                map.put(HEALTH_FILE_ID, healthfiledeletePostModel.getHealthFileId());
            }

            else if (mApiName.equals("saveFiles")){

                HealthRecordSaveParamModel healthRecordSaveParamModel = (HealthRecordSaveParamModel) mParamModel;

                // Saving a file sends the folder and image names alongside the patient, hospital,
                // description and dentalType fields.
                map.put(HOSPITALID, healthRecordSaveParamModel.getHospitalId());
                map.put(PATIENT_ID,healthRecordSaveParamModel.getPatientId());
                map.put(DESCRIPTION,healthRecordSaveParamModel.getDescription());
                map.put(DENTAL_TYPE,healthRecordSaveParamModel.getDentalType());
                map.put(FOLDER_NAME,healthRecordSaveParamModel.getFolderName());
                map.put(IMAGENAME,healthRecordSaveParamModel.getImageName());
                map.put(SITE_ID,healthRecordSaveParamModel.getmGroupId());
                map.put(USERID,healthRecordSaveParamModel.getUserId());
            }

            else if (mApiName.equals("healthFileList")){

                HealthFilesParamModel healthFilesParamModel = (HealthFilesParamModel) mParamModel;

                // The health file list is requested by user, patient and hospital, with no
                // bundleId entry.
                map.put(USERID, healthFilesParamModel.getUsers_Id());
                map.put(PATIENT_ID,healthFilesParamModel.getPatient_Id());
                map.put(HOSPITALID,healthFilesParamModel.getHospital_Id());
            }

            else if (mApiName.equals("addPrescription")){

                HealthRecordSaveParamModel healthRecordSaveParamModel = (HealthRecordSaveParamModel) mParamModel;

                map.put(HOSPITALID, healthRecordSaveParamModel.getHospitalId());
                map.put(USERID,healthRecordSaveParamModel.getPatientId());
                map.put(DOCTORID,healthRecordSaveParamModel.getDoctorId());

                // The attachments key is added only when getFileName is non-null. The prescription
                // key is always written, whether or not getTxtFileName is null.
                if (healthRecordSaveParamModel.getFileName() != null) {
                    map.put(ATTACHMENTS, healthRecordSaveParamModel.getFileName());
                }
                map.put(PRESCRIPTION,healthRecordSaveParamModel.getTxtFileName());
                map.put(SITE_ID,healthRecordSaveParamModel.getmGroupId());
            }

            else if (mApiName.equals("savePatient")){

                AddPatientParamModel addPatientParamModel = (AddPatientParamModel) mParamModel;

                // savePatient takes its bundleId value from getBundleId and also sends
                // clientTimeZone and age straight from the model.
                map.put(USERID,addPatientParamModel.getUserId());
                map.put(MOBILE_NUMBER,addPatientParamModel.getMobileNo());
                map.put(LAST_NAME,addPatientParamModel.getLastName());
                map.put(FIRST_NAME,addPatientParamModel.getFirstName());
                map.put(PATIENT_ID,addPatientParamModel.getPatientId());
                map.put(CLIENT_TIME_ZONE,addPatientParamModel.getClientTimeZone());
                map.put(GENDER,addPatientParamModel.getGender());
                map.put(HOSPITALID,addPatientParamModel.getHospitalId());
                map.put(SITE_ID,addPatientParamModel.getBundleId());
                map.put(AGE,addPatientParamModel.getAge());
            }

            else if (mApiName.equals("getAppointmentPatientList")){

                PatientListParamModel patientListParamModel = (PatientListParamModel) mParamModel;

                map.put(USERID,patientListParamModel.getUserId());
                map.put(SITE_ID,patientListParamModel.getmGroupId());
            }

            else if (mApiName.equals("videoStartChat")){

                StartVideoChatParamModel startVideoChatParamModel = (StartVideoChatParamModel) mParamModel;

                map.put(HOSPITALID,startVideoChatParamModel.getmHospitalId());
                map.put(USERID,startVideoChatParamModel.getmUserId());
                map.put(DOCTORID,startVideoChatParamModel.getDoctorId());
                // This key is "doctorVideoscheduleId" with a lower-case s, a different map key
                // from the one the call-control branches write.
                map.put(DOCTOR_VIDEO_SCHEDULEID,startVideoChatParamModel.getDoctorVideoscheduleId());
                map.put(IS_FREE,startVideoChatParamModel.getIsFree());
                map.put(IS_SESSION_BASED,startVideoChatParamModel.getIsSessionBased());
                map.put(CARD_ID,startVideoChatParamModel.getCardId());
                map.put(REQUEST_FROM,startVideoChatParamModel.getRequestFrom());
                map.put(SITE_ID, startVideoChatParamModel.getmGroupId());

                // A null session number becomes an empty string and a null call type becomes
                // "none", so both keys are always present in this branch. The literal keys match
                // the SESSION_CHAT_NO and CALL_TYPE values.
                if (startVideoChatParamModel.getSessionChatNo() != null) {
                    map.put("sessionChatNo", startVideoChatParamModel.getSessionChatNo());
                }else {
                    map.put("sessionChatNo", "");
                }
                if (startVideoChatParamModel.getCallType() != null) {
                    map.put("calltype", startVideoChatParamModel.getCallType());
                }else {
                    map.put("calltype", "none");
                }

            }

            else if (mApiName.equals("completeCall")){

                CompleteCallParamModel completeCallParamModel = (CompleteCallParamModel) mParamModel;

                // completeCall closes a call by doctor, type, appointmentId and memberId, plus the
                // bundleId.
                map.put(SITE_ID,completeCallParamModel.getmGroupId());
                map.put(DOCTORID,completeCallParamModel.getDoctorId());
                map.put(TYPE,completeCallParamModel.getType());
                map.put(APPOINTMENT_ID,completeCallParamModel.getAppointmentId());
                map.put(MEMBER_ID,completeCallParamModel.getMemberId());

            }

            else if (mApiName.equals("unConfirmedAppointments")){

                UnConfirmrdAppointmentsParamModel unconfirmedAppointmentsParamModel = (UnConfirmrdAppointmentsParamModel) mParamModel;

                // This map holds both a bundleId entry, from getmGroupId, and a separate siteId
                // entry, from getSiteId. functionName is copied from the model.
                map.put(SITE_ID,unconfirmedAppointmentsParamModel.getmGroupId());
                map.put(DOCTORID,unconfirmedAppointmentsParamModel.getDoctorId());
                map.put(SITEID,unconfirmedAppointmentsParamModel.getSiteId());
                map.put(FUNCTION_NAME,unconfirmedAppointmentsParamModel.getFunctionName());
            }
            else if (mApiName.equals("loginAgree")){

                LoginAgreeParamModel loginAgreeParamModel= (LoginAgreeParamModel) mParamModel;

                // Recording agreement at login sends just the user id and bundleId.
                map.put(SITE_ID,loginAgreeParamModel.getmGroupId());
                map.put(USERID,loginAgreeParamModel.getUserId());

            }

            else if (mApiName.equals("rejectAppointment")){

                RejectAppointmentParamModel rejectAppointmentParamModel= (RejectAppointmentParamModel) mParamModel;

                map.put(SITE_ID,rejectAppointmentParamModel.getmGroupId());
                // The appointment id goes under "requestVideoAppointmentId", with functionName
                // taken from the model.
                map.put(REQUEST_APPOINTMENTID,rejectAppointmentParamModel.getAppointmentId());
                map.put(FUNCTION_NAME,rejectAppointmentParamModel.getFunctionName());

            }

            else if (mApiName.equals("acceptAppointment")){

                AcceptAppointmentParamModel acceptAppointmentParamModel= (AcceptAppointmentParamModel) mParamModel;

                map.put(SITE_ID,acceptAppointmentParamModel.getmGroupId());
                map.put(REQUEST_APPOINTMENTID,acceptAppointmentParamModel.getAppointmentId());
                map.put(FUNCTION_NAME,acceptAppointmentParamModel.getFunctionName());
                map.put(APPOINTMENTDATE,acceptAppointmentParamModel.getAppointmentDate());
                map.put(APPOINTMENTTIME,acceptAppointmentParamModel.getAppointmentTime());
                map.put(SITEID,acceptAppointmentParamModel.getSiteId());
                // The four rate and flag fields use literal key strings with no matching constant.
                // Their values come straight from the model's getters, null included.
                map.put("ratePerSession",acceptAppointmentParamModel.getRatePerSession());
                map.put("ratePerSessionAudio",acceptAppointmentParamModel.getRatePerSessionAudio());
                map.put("isConfirmAndDeduct",acceptAppointmentParamModel.getIsConfirmAndDeduct());
                map.put("isReferralWithOtp",acceptAppointmentParamModel.getIsReferralWithOtp());

            }
        } catch (Exception e) {
            // The exception is only printed. The method still returns normally with whatever
            // entries were added before the failure.
            e.printStackTrace();
        }

        return map;
    }
}
