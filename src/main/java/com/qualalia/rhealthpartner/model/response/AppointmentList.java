/*
 * Holds one appointment record as Gson reads it from JSON. Each private field is bound to a JSON
 * key through @SerializedName. @Expose marks the field for inclusion when the Gson instance is
 * built to honour that annotation. Gson fills and reads the fields directly by reflection, so the
 * getters and setters serve only the app's own code and play no part in the mapping. Almost every
 * value, including prices, flags, times and coordinates, is kept as raw text, so the caller must
 * parse it before doing arithmetic or comparisons.
 */
package com.qualalia.rhealthpartner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances pass through Java object serialization. The fields are
 * Strings, one Boolean, one Object and two Lists. Serialization succeeds only when the value held
 * in the Object field and the elements of the lists are themselves serializable.
 */
public class AppointmentList implements Serializable {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("appointmentType")
    @Expose
    private String appointmentType;
    @SerializedName("appointmentId")
    @Expose
    private String appointmentId;
    /**
     * Balance and amount values are text like the prices. Any comparison between them, such as
     * checking one against minAmount, needs both parsed first.
     */
    @SerializedName("availableBalance")
    @Expose
    private String availableBalance;
    @SerializedName("averageChatTime")
    @Expose
    private String averageChatTime;
    /**
     * The JSON key is the singular "attachment", while the field and its accessors use the plural.
     * Code that builds or reads raw JSON must use the singular key. Only one string is held, not a
     * list.
     */
    @SerializedName("attachment")
    @Expose
    private String attachments;
    @SerializedName("bookAppointment")
    @Expose
    private String bookAppointment;
    @SerializedName("callDoctor")
    @Expose
    private String callDoctor;
    /**
     * Prices are text. A JSON number such as 250 arrives as "250", because Gson's String reader
     * accepts numeric tokens and keeps their literal text. Callers must parse the value before
     * arithmetic. Integer.parseInt and Double.parseDouble throw on null or non-numeric text.
     */
    @SerializedName("callDoctorPrice")
    @Expose
    private String callDoctorPrice;
    @SerializedName("callWaitTime")
    @Expose
    private String callWaitTime;
    /**
     * This key is all lower case, unlike the camel-case keys around it. Gson key lookup is
     * case-sensitive, so the annotation value must match the response exactly.
     */
    @SerializedName("calltype")
    @Expose
    private String calltype;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("consultationFee")
    @Expose
    private String consultationFee;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("daysOfExpiry")
    @Expose
    private String daysOfExpiry;
    @SerializedName("degree")
    @Expose
    private String degree;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * This field is a Boolean rather than text, so a missing key gives null, not false.
     */
    @SerializedName("doctorInitiated")
    @Expose
    private Boolean doctorInitiated;
    @SerializedName("doctorVideoScheduleId")
    @Expose
    private String doctorVideoScheduleId;
    @SerializedName("emailConsult")
    @Expose
    private String emailConsult;
    @SerializedName("emailConsultFollowUps")
    @Expose
    private String emailConsultFollowUps;
    @SerializedName("emailConsultPrice")
    @Expose
    private String emailConsultPrice;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("facebookShareURL")
    @Expose
    private String facebookShareURL;
    @SerializedName("freeEmailConsult")
    @Expose
    private String freeEmailConsult;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("googlePlusShareURL")
    @Expose
    private String googlePlusShareURL;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    @SerializedName("hospitalName")
    @Expose
    private String hospitalName;
    /**
     * id and appointmentId come from two separate keys. The class does not relate them, and either
     * can be null on its own when its key is absent.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("inpersonWaitTime")
    @Expose
    private String inpersonWaitTime;
    /**
     * This field is declared as Object, so Gson picks the Java type from the JSON token. A string
     * becomes a String, a number becomes a Double (1 reads back as 1.0), true or false becomes a
     * Boolean, an object becomes a map and an array becomes a list. Callers must check the type
     * with instanceof before using the value.
     */
    @SerializedName("isCurrentUserLiked")
    @Expose
    private Object isCurrentUserLiked;
    /**
     * The is-prefixed values from here through isVideoEnabled are Strings, not Booleans. A JSON
     * true under one of these keys is stored as the text "true", and null means the key was
     * absent. Any test of them is a string comparison.
     */
    @SerializedName("isDoctorOnline")
    @Expose
    private String isDoctorOnline;
    @SerializedName("isFreeAsk")
    @Expose
    private String isFreeAsk;
    @SerializedName("isFreeBook")
    @Expose
    private String isFreeBook;
    @SerializedName("isFreeCall")
    @Expose
    private String isFreeCall;
    @SerializedName("isFreeChat")
    @Expose
    private String isFreeChat;
    @SerializedName("isFreeVideo")
    @Expose
    private String isFreeVideo;
    @SerializedName("isHosOnline")
    @Expose
    private String isHosOnline;
    @SerializedName("isMinuteBased")
    @Expose
    private String isMinuteBased;
    /**
     * isPromoCodeApplied and promoCode are independent fields. Setting one does not change the
     * other, so callers must keep them consistent.
     */
    @SerializedName("isPromoCodeApplied")
    @Expose
    private String isPromoCodeApplied;
    @SerializedName("isSessionBased")
    @Expose
    private String isSessionBased;
    @SerializedName("isSessionPaymentDone")
    @Expose
    private String isSessionPaymentDone;
    @SerializedName("isVideoEnabled")
    @Expose
    private String isVideoEnabled;
    /**
     * Coordinates are held as text. Double.parseDouble converts them, throwing
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("memberVideoCardId")
    @Expose
    private String memberVideoCardId;
    @SerializedName("messageChat")
    @Expose
    private String messageChat;
    @SerializedName("messageChatPrice")
    @Expose
    private String messageChatPrice;
    @SerializedName("minAmount")
    @Expose
    private String minAmount;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("mrNumber")
    @Expose
    private String mrNumber;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("offeredServices")
    @Expose
    private String offeredServices;
    @SerializedName("officeDetails")
    @Expose
    private String officeDetails;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("professionalstatement")
    @Expose
    private String professionalstatement;
    @SerializedName("profileURL")
    @Expose
    private String profileURL;
    @SerializedName("promoCode")
    @Expose
    private String promoCode;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * Each schedule bound appears in two fields: a text form and a separate MilliSec form. The
     * class does not tie the two together, so a setter on one leaves the other unchanged. Callers
     * must update both to keep them consistent.
     */
    @SerializedName("scheduleEndTime")
    @Expose
    private String scheduleEndTime;
    /**
     * The millisecond value is a String. Long.parseLong turns it into a number and throws
     * NumberFormatException for null, empty text, or text containing a decimal point.
     */
    @SerializedName("scheduleEndTimeMilliSec")
    @Expose
    private String scheduleEndTimeMilliSec;
    @SerializedName("scheduleStartTime")
    @Expose
    private String scheduleStartTime;
    @SerializedName("scheduleStartTimeMilliSec")
    @Expose
    private String scheduleStartTimeMilliSec;
    @SerializedName("sessionChatNo")
    @Expose
    private String sessionChatNo;
    /**
     * Elements are typed Object, so each JSON object in the array arrives as a Gson map and each
     * number as a Double. The explicit null initializer equals the default. An absent or null key
     * therefore leaves the list null, not empty.
     */
    @SerializedName("specialities")
    @Expose
    private List<Object> specialities = null;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Elements have the same typing as specialities. Callers must check the list for null before
     * iterating, then cast each entry from the map or primitive that Gson produced.
     */
    @SerializedName("timeSlots")
    @Expose
    private List<Object> timeSlots = null;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("twitterShareURL")
    @Expose
    private String twitterShareURL;
    @SerializedName("videoCardId")
    @Expose
    private String videoCardId;
    @SerializedName("videoChat")
    @Expose
    private String videoChat;
    @SerializedName("videoChatRatePerMinute")
    @Expose
    private String videoChatRatePerMinute;
    @SerializedName("videoChatRatePerSession")
    @Expose
    private String videoChatRatePerSession;
    @SerializedName("videoWaitTime")
    @Expose
    private String videoWaitTime;

    /**
     * All accessors follow one pattern. The getter returns the field as stored, and the setter
     * overwrites it with no validation or conversion, so null and empty text pass straight
     * through.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAverageChatTime() {
        return averageChatTime;
    }

    public void setAverageChatTime(String averageChatTime) {
        this.averageChatTime = averageChatTime;
    }

    /**
     * Returns the value read from the singular "attachment" key. The plural in the method name
     * does not mean a collection.
     */
    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getBookAppointment() {
        return bookAppointment;
    }

    public void setBookAppointment(String bookAppointment) {
        this.bookAppointment = bookAppointment;
    }

    public String getCallDoctor() {
        return callDoctor;
    }

    public void setCallDoctor(String callDoctor) {
        this.callDoctor = callDoctor;
    }

    public String getCallDoctorPrice() {
        return callDoctorPrice;
    }

    public void setCallDoctorPrice(String callDoctorPrice) {
        this.callDoctorPrice = callDoctorPrice;
    }

    public String getCallWaitTime() {
        return callWaitTime;
    }

    public void setCallWaitTime(String callWaitTime) {
        this.callWaitTime = callWaitTime;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConsultationFee() {
        return consultationFee;
    }

    public void setConsultationFee(String consultationFee) {
        this.consultationFee = consultationFee;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDaysOfExpiry() {
        return daysOfExpiry;
    }

    public void setDaysOfExpiry(String daysOfExpiry) {
        this.daysOfExpiry = daysOfExpiry;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Returns the boxed Boolean. Using it in a boolean context throws NullPointerException when
     * the key was absent. Boolean.TRUE.equals(getDoctorInitiated()) treats null as false.
     */
    public Boolean getDoctorInitiated() {
        return doctorInitiated;
    }

    public void setDoctorInitiated(Boolean doctorInitiated) {
        this.doctorInitiated = doctorInitiated;
    }

    public String getDoctorVideoScheduleId() {
        return doctorVideoScheduleId;
    }

    public void setDoctorVideoScheduleId(String doctorVideoScheduleId) {
        this.doctorVideoScheduleId = doctorVideoScheduleId;
    }

    public String getEmailConsult() {
        return emailConsult;
    }

    public void setEmailConsult(String emailConsult) {
        this.emailConsult = emailConsult;
    }

    public String getEmailConsultFollowUps() {
        return emailConsultFollowUps;
    }

    public void setEmailConsultFollowUps(String emailConsultFollowUps) {
        this.emailConsultFollowUps = emailConsultFollowUps;
    }

    public String getEmailConsultPrice() {
        return emailConsultPrice;
    }

    public void setEmailConsultPrice(String emailConsultPrice) {
        this.emailConsultPrice = emailConsultPrice;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFacebookShareURL() {
        return facebookShareURL;
    }

    public void setFacebookShareURL(String facebookShareURL) {
        this.facebookShareURL = facebookShareURL;
    }

    public String getFreeEmailConsult() {
        return freeEmailConsult;
    }

    public void setFreeEmailConsult(String freeEmailConsult) {
        this.freeEmailConsult = freeEmailConsult;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGooglePlusShareURL() {
        return googlePlusShareURL;
    }

    public void setGooglePlusShareURL(String googlePlusShareURL) {
        this.googlePlusShareURL = googlePlusShareURL;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInpersonWaitTime() {
        return inpersonWaitTime;
    }

    public void setInpersonWaitTime(String inpersonWaitTime) {
        this.inpersonWaitTime = inpersonWaitTime;
    }

    /**
     * The result may be a String, Double, Boolean, map, list or null, depending on the JSON token
     * that was read.
     */
    public Object getIsCurrentUserLiked() {
        return isCurrentUserLiked;
    }

    public void setIsCurrentUserLiked(Object isCurrentUserLiked) {
        this.isCurrentUserLiked = isCurrentUserLiked;
    }

    /**
     * Flag getters hand back raw text. Calling equals on a string literal with this result as the
     * argument tolerates null, while calling equals on the result itself throws when the key was
     * absent.
     */
    public String getIsDoctorOnline() {
        return isDoctorOnline;
    }

    public void setIsDoctorOnline(String isDoctorOnline) {
        this.isDoctorOnline = isDoctorOnline;
    }

    public String getIsFreeAsk() {
        return isFreeAsk;
    }

    public void setIsFreeAsk(String isFreeAsk) {
        this.isFreeAsk = isFreeAsk;
    }

    public String getIsFreeBook() {
        return isFreeBook;
    }

    public void setIsFreeBook(String isFreeBook) {
        this.isFreeBook = isFreeBook;
    }

    public String getIsFreeCall() {
        return isFreeCall;
    }

    public void setIsFreeCall(String isFreeCall) {
        this.isFreeCall = isFreeCall;
    }

    public String getIsFreeChat() {
        return isFreeChat;
    }

    public void setIsFreeChat(String isFreeChat) {
        this.isFreeChat = isFreeChat;
    }

    public String getIsFreeVideo() {
        return isFreeVideo;
    }

    public void setIsFreeVideo(String isFreeVideo) {
        this.isFreeVideo = isFreeVideo;
    }

    public String getIsHosOnline() {
        return isHosOnline;
    }

    public void setIsHosOnline(String isHosOnline) {
        this.isHosOnline = isHosOnline;
    }

    public String getIsMinuteBased() {
        return isMinuteBased;
    }

    public void setIsMinuteBased(String isMinuteBased) {
        this.isMinuteBased = isMinuteBased;
    }

    public String getIsPromoCodeApplied() {
        return isPromoCodeApplied;
    }

    public void setIsPromoCodeApplied(String isPromoCodeApplied) {
        this.isPromoCodeApplied = isPromoCodeApplied;
    }

    public String getIsSessionBased() {
        return isSessionBased;
    }

    public void setIsSessionBased(String isSessionBased) {
        this.isSessionBased = isSessionBased;
    }

    public String getIsSessionPaymentDone() {
        return isSessionPaymentDone;
    }

    public void setIsSessionPaymentDone(String isSessionPaymentDone) {
        this.isSessionPaymentDone = isSessionPaymentDone;
    }

    public String getIsVideoEnabled() {
        return isVideoEnabled;
    }

    public void setIsVideoEnabled(String isVideoEnabled) {
        this.isVideoEnabled = isVideoEnabled;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberVideoCardId() {
        return memberVideoCardId;
    }

    public void setMemberVideoCardId(String memberVideoCardId) {
        this.memberVideoCardId = memberVideoCardId;
    }

    public String getMessageChat() {
        return messageChat;
    }

    public void setMessageChat(String messageChat) {
        this.messageChat = messageChat;
    }

    public String getMessageChatPrice() {
        return messageChatPrice;
    }

    public void setMessageChatPrice(String messageChatPrice) {
        this.messageChatPrice = messageChatPrice;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMrNumber() {
        return mrNumber;
    }

    public void setMrNumber(String mrNumber) {
        this.mrNumber = mrNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfferedServices() {
        return offeredServices;
    }

    public void setOfferedServices(String offeredServices) {
        this.offeredServices = offeredServices;
    }

    public String getOfficeDetails() {
        return officeDetails;
    }

    public void setOfficeDetails(String officeDetails) {
        this.officeDetails = officeDetails;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProfessionalstatement() {
        return professionalstatement;
    }

    public void setProfessionalstatement(String professionalstatement) {
        this.professionalstatement = professionalstatement;
    }

    public String getProfileURL() {
        return profileURL;
    }

    public void setProfileURL(String profileURL) {
        this.profileURL = profileURL;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    /**
     * The text is returned unparsed. Long.parseLong applies the rules noted at the field.
     */
    public String getScheduleEndTimeMilliSec() {
        return scheduleEndTimeMilliSec;
    }

    public void setScheduleEndTimeMilliSec(String scheduleEndTimeMilliSec) {
        this.scheduleEndTimeMilliSec = scheduleEndTimeMilliSec;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public String getScheduleStartTimeMilliSec() {
        return scheduleStartTimeMilliSec;
    }

    public void setScheduleStartTimeMilliSec(String scheduleStartTimeMilliSec) {
        this.scheduleStartTimeMilliSec = scheduleStartTimeMilliSec;
    }

    public String getSessionChatNo() {
        return sessionChatNo;
    }

    public void setSessionChatNo(String sessionChatNo) {
        this.sessionChatNo = sessionChatNo;
    }

    /**
     * Returns the list itself, not a copy. Adding or removing elements through the result changes
     * this object's state.
     */
    public List<Object> getSpecialities() {
        return specialities;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up here, and passing null clears the field.
     */
    public void setSpecialities(List<Object> specialities) {
        this.specialities = specialities;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Object> getTimeSlots() {
        return timeSlots;
    }

    /**
     * Like setSpecialities, this keeps the given reference without copying it.
     */
    public void setTimeSlots(List<Object> timeSlots) {
        this.timeSlots = timeSlots;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTwitterShareURL() {
        return twitterShareURL;
    }

    public void setTwitterShareURL(String twitterShareURL) {
        this.twitterShareURL = twitterShareURL;
    }

    public String getVideoCardId() {
        return videoCardId;
    }

    public void setVideoCardId(String videoCardId) {
        this.videoCardId = videoCardId;
    }

    public String getVideoChat() {
        return videoChat;
    }

    public void setVideoChat(String videoChat) {
        this.videoChat = videoChat;
    }

    public String getVideoChatRatePerMinute() {
        return videoChatRatePerMinute;
    }

    public void setVideoChatRatePerMinute(String videoChatRatePerMinute) {
        this.videoChatRatePerMinute = videoChatRatePerMinute;
    }

    public String getVideoChatRatePerSession() {
        return videoChatRatePerSession;
    }

    public void setVideoChatRatePerSession(String videoChatRatePerSession) {
        this.videoChatRatePerSession = videoChatRatePerSession;
    }

    public String getVideoWaitTime() {
        return videoWaitTime;
    }

    /**
     * Gson does not use this setter, since it writes videoWaitTime by reflection. It serves app
     * code that builds or edits a record.
     */
    public void setVideoWaitTime(String videoWaitTime) {
        this.videoWaitTime = videoWaitTime;
    }
}
