// Stand-in for the clinic's servers (they can't be had): the AppointmentApi routes of the backend stand-in.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Open video appointments ("openVideoAppointments") and requests waiting for approval
 * ("pendingAppointments"): accepting a request moves it to the open ones at the date and time
 * sent, rejecting drops it, completing a call closes the open appointment (or marks a calendar
 * appointment done). Also prescriptions and the deletion of health files.
 */
class AppointmentApi {

    static void register(Map<String, Handler> routes) {
        routes.put("video/getAppointmentPatientList", f ->
                Handler.ok("", Collections.singletonMap("appointmentList", Store.where("openVideoAppointments", "doctorId", f.get("userId")))));
        routes.put("openAppointments", f -> Handler.ok("", Collections.singletonMap("appointmentDetails",
                Collections.singletonMap("openAppointments", Store.where("pendingAppointments", "doctorId", f.get("doctorId"))))));
        routes.put("confirmAppointments", f -> {
            Map<String, Object> request = Store.find("pendingAppointments", "id", f.get("requestVideoAppointmentId"));
            // Both forms the app sends: "05/03/2024 4:30 PM" and "5/3/2024 04:30 PM".
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy h:mm a", Locale.US);
            long start;
            try {
                start = format.parse(f.get("appointmentDate") + " " + f.get("appointmentTime")).getTime();
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            if (start <= System.currentTimeMillis()) {
                return Handler.fail("Please enter future appointment date and time.");
            }
            String doctorId = (String) request.get("doctorId");
            Map<String, Object> patient = Store.find("patients", "patientId", (String) request.get("patientId"));
            String type = (String) request.get("appointmentType");
            Map<String, Object> open = new LinkedHashMap<>();
            open.put("appointmentId", Store.newId());
            open.put("doctorId", doctorId);
            open.put("memberId", request.get("patientId"));
            open.put("memberName", request.get("patientName"));
            open.put("hospitalId", request.get("hospitalId"));
            open.put("hospitalName", request.get("hospitalName"));
            open.put("emailId", patient.get("emailId"));
            open.put("mobileNo", patient.get("mobileNo"));
            open.put("gender", patient.get("gender"));
            open.put("mrNumber", patient.get("mrNumber"));
            open.put("reason", "");
            open.put("attachment", request.get("attachment"));
            open.put("appointmentType", type);
            open.put("calltype", type.toLowerCase(Locale.US));
            open.put("status", "Confirmed");
            open.put("scheduleStartTimeMilliSec", String.valueOf(start));
            open.put("scheduleEndTimeMilliSec", String.valueOf(start + Long.parseLong((String) request.get("avgChatTime")) * 60000L));
            open.put("doctorVideoScheduleId", Store.find("videoSchedules", "doctorId", doctorId).get("doctorVideoScheduleId"));
            open.put("videoCardId", Store.newId());
            open.put("isSessionBased", request.get("isSessionBased"));
            open.put("sessionChatNo", "1");
            open.put("videoChatRatePerMinute", request.get("ratePerMinut"));
            open.put("transactionId", "");
            Store.list("pendingAppointments").remove(request);
            Store.list("openVideoAppointments").add(open);
            return Handler.ok("Appointment confirmed", null);
        });
        routes.put("rejectAppointments", f -> {
            Store.list("pendingAppointments").remove(Store.find("pendingAppointments", "id", f.get("requestVideoAppointmentId")));
            return Handler.ok("Appointment rejected", null);
        });
        routes.put("practicemanagement/completeCall", f -> {
            Map<String, Object> open = Store.find("openVideoAppointments", "appointmentId", f.get("appointmentId"));
            if (open != null) {
                Store.list("openVideoAppointments").remove(open);
            } else {
                Store.find("appointments", "appointmentId", f.get("appointmentId")).put("isDoctorCompleted", "true");
            }
            return Handler.ok("Consultation completed", null);
        });
        routes.put("addPrescription", f -> {
            Map<String, Object> patient = Store.find("patients", "patientId", f.get("userId"));
            String text = f.get("prescription");
            if (text.trim().isEmpty()) {
                return Handler.fail("Please enter the Prescription");
            }
            Map<String, Object> prescription = new LinkedHashMap<>();
            prescription.put("id", Store.newId());
            prescription.put("doctorId", f.get("doctorId"));
            prescription.put("patientId", f.get("userId"));
            prescription.put("hospitalId", f.get("hospitalId"));
            prescription.put("prescription", text);
            Store.list("prescriptions").add(prescription);
            return Handler.ok("Prescription sent to " + patient.get("firstName") + " " + patient.get("lastName"), null);
        });
        routes.put("dental/deleteImage", f -> {
            Store.list("healthFiles").remove(Store.find("healthFiles", "id", f.get("imageId")));
            return Handler.ok("File deleted", null);
        });
    }
}
