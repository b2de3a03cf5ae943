// Stand-in for the clinic's servers (they can't be had): the VideoApi routes of the backend stand-in.
package backend;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A call is a row of "videoCalls", made by startChat from an open video appointment; startBilling
 * marks when billing began, saveCallProgress tells the patient's balance left after the started
 * minutes since then, and disconnectVideoCall ends the call, charges the patient and adds the call
 * to "videoHistory".
 */
class VideoApi {

    static void register(Map<String, Handler> routes) {
        routes.put("startChat", f -> {
            Map<String, Object> appointment = Store.find("openVideoAppointments", "videoCardId", f.get("cardId"));
            Map<String, Object> chat = null;
            for (Map<String, Object> row : Store.where("chats", "doctorId", f.get("doctorId"))) {
                chat = row.get("patientId").equals(f.get("userId")) ? row : chat;
            }
            if (chat == null) {
                chat = new LinkedHashMap<>();
                chat.put("chatGroupId", Store.newId());
                chat.put("doctorId", f.get("doctorId"));
                chat.put("patientId", f.get("userId"));
                chat.put("hospitalId", appointment.get("hospitalId"));
                chat.put("memberName", appointment.get("memberName"));
                chat.put("spImagename", "");
                chat.put("active", "1");
                chat.put("createdOn", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date(System.currentTimeMillis())));
                Store.list("chats").add(chat);
            }
            Map<String, Object> doctor = Store.find("doctors", "id", f.get("doctorId"));
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("token", "T1==" + UUID.randomUUID());
            call.put("apiKey", "46000001");
            call.put("sessionId", "2_MX40" + UUID.randomUUID());
            call.put("chatRoomId", Store.newId());
            call.put("doctorVideoscheduleId", appointment.get("doctorVideoScheduleId"));
            call.put("memberId", appointment.get("memberId"));
            call.put("hospitalId", appointment.get("hospitalId"));
            call.put("name", doctor.get("firstName") + " " + doctor.get("lastName"));
            call.put("calltype", appointment.get("calltype"));
            call.put("bucket", "video-calls");
            call.put("chatGroupId", chat.get("chatGroupId"));
            call.put("photo", Store.find("patients", "patientId", f.get("userId")).getOrDefault("photo", ""));
            call.put("loggedinDisplayName", appointment.get("memberName"));
            call.put("scheduledTimeSlotId", Store.newId());
            call.put("isSessionBased", appointment.get("isSessionBased"));
            call.put("doctorId", f.get("doctorId"));
            call.put("ratePerMinute", appointment.get("videoChatRatePerMinute"));
            call.put("startedAt", System.currentTimeMillis());
            Store.list("videoCalls").add(call);
            Map<String, Object> reply = Handler.envelope(1, "", "Call started");
            reply.put("result", Collections.singletonList(call));
            return reply;
        });
        routes.put("sendNotification", f -> {
            Store.find("videoCalls", "chatRoomId", f.get("videoChatRoomId")).put("patientNotified", "1");
            return Handler.ok("The patient was notified of the call", null);
        });
        routes.put("getSiteDetails", f -> {
            Map<String, Object> site = Store.find("sites", "bundleId", f.get("bundleId"));
            Map<String, Object> reply = Handler.ok("Site details", null);
            reply.put("siteDetailsData", Collections.singletonList(Collections.singletonMap("siteData", Collections.singletonList(site))));
            return reply;
        });
        routes.put("callDisconnectPush", f -> {
            Store.find("videoCalls", "scheduledTimeSlotId", f.get("scheduleTimeSlotId")).put("patientToldOfEnd", "1");
            return Handler.ok("The patient was told that the call ended", null);
        });
        routes.put("video/startBilling", f -> {
            openCall(f.get("doctorId"), f.get("patientId"), f.get("doctorVideoScheduleId")).put("billingStartedAt", System.currentTimeMillis());
            return Handler.ok("Billing started", null);
        });
        routes.put("video/saveCallProgress", f -> {
            Map<String, Object> call = Store.find("videoCalls", "scheduledTimeSlotId", f.get("scheduleTimeSlotId"));
            double rate = Double.parseDouble((String) call.get("ratePerMinute"));
            double balanceLeft = balance(call) - rate * billedMinutes(call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("balanceLeft", String.format(Locale.US, "%.2f", balanceLeft));
            result.put("timeLeft", String.valueOf(Math.max(0, (long) Math.floor(balanceLeft / rate))));
            return Handler.ok("Progress saved", result);
        });
        routes.put("video/disconnectVideoCall", f -> {
            Map<String, Object> call = Store.find("videoCalls", "scheduledTimeSlotId", f.get("scheduleTimeSlotId"));
            long start = (Long) call.get("startedAt");
            long end = System.currentTimeMillis();
            call.put("endedAt", end);
            call.put("endType", f.get("type"));
            double rate = Double.parseDouble((String) call.get("ratePerMinute"));
            long minutes = call.get("billingStartedAt") == null ? 0 : billedMinutes(call);
            Map<String, Object> patient = Store.find("patients", "patientId", (String) call.get("memberId"));
            patient.put("balance", String.format(Locale.US, "%.2f", balance(call) - rate * minutes));
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("id", Store.newId());
            history.put("doctorId", call.get("doctorId"));
            history.put("patientId", call.get("memberId"));
            history.put("patientName", call.get("loggedinDisplayName"));
            history.put("callDate", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(start)));
            history.put("videoCallStartTime", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(start)));
            history.put("videoCallEndTime", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(end)));
            history.put("billedTimeInMinutes", String.valueOf(minutes));
            history.put("actualBilledTime", call.get("ratePerMinute"));
            history.put("actualBilledAmount", String.format(Locale.US, "%.2f", rate * minutes));
            Store.list("videoHistory").add(0, history);
            return Handler.ok("Call disconnected", null);
        });
        routes.put("video/getUpcomingVideoAppointments", f ->
                Handler.ok("", Collections.singletonMap("videoAppointments", Store.where("videoUpcoming", "doctorId", f.get("userId")))));
        routes.put("video/getDoctorVideoChatHistory", f ->
                Handler.ok("", Collections.singletonMap("videoCallHistory", Store.where("videoHistory", "doctorId", f.get("userId")))));
        routes.put("video/enterVideoChat", f -> {
            Map<String, Object> schedule = Store.find("videoSchedules", "doctorId", f.get("userId"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("currentStatus", schedule.get("currentStatus"));
            result.put("doctorVideoscheduleId", schedule.get("doctorVideoScheduleId"));
            return Handler.ok("", result);
        });
        routes.put("video/updateDoctorAvailability", f -> {
            Store.find("videoSchedules", "doctorVideoScheduleId", f.get("doctorVideoScheduleId")).put("currentStatus", f.get("currentStatus"));
            return Handler.ok("Availability updated", Collections.singletonMap("currentStatus", f.get("currentStatus")));
        });
    }

    /** The doctor's unended call with the patient on that schedule, or null. */
    private static Map<String, Object> openCall(String doctorId, String patientId, String scheduleId) {
        Map<String, Object> open = null;
        for (Map<String, Object> call : Store.where("videoCalls", "doctorId", doctorId)) {
            if (call.get("endedAt") == null && call.get("memberId").equals(patientId)
                    && call.get("doctorVideoscheduleId").equals(scheduleId)) {
                open = call;
            }
        }
        return open;
    }

    private static double balance(Map<String, Object> call) {
        return Double.parseDouble((String) Store.find("patients", "patientId", (String) call.get("memberId")).get("balance"));
    }

    /** Minutes billed so far: every started minute since billing began. */
    private static long billedMinutes(Map<String, Object> call) {
        long elapsed = System.currentTimeMillis() - (Long) call.get("billingStartedAt");
        return (elapsed + 59999) / 60000;
    }
}
