// Stand-in for the clinic's servers (they can't be had): the CalendarApi routes of the backend stand-in.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The doctor's calendar ("appointments"): the month asked for, and appointments created, edited
 * and deleted; also the statuses an appointment can take.
 */
class CalendarApi {

    static void register(Map<String, Handler> routes) {
        routes.put("practicemanagement/getAppointments", f -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            for (Map<String, Object> row : Store.where("appointments", "doctorId", f.get("userId"))) {
                calendar.setTimeInMillis(Long.parseLong((String) row.get("appointmentDateTimeMillSec")));
                if ((f.get("selectedMonth") == null || Integer.parseInt(f.get("selectedMonth")) == calendar.get(Calendar.MONTH) + 1)
                        && (f.get("selectedYear") == null || Integer.parseInt(f.get("selectedYear")) == calendar.get(Calendar.YEAR))) {
                    rows.add(row);
                }
            }
            return Handler.ok("", Collections.singletonMap("appointments", rows));
        });
        routes.put("practicemanagement/deleteAppointment", f -> {
            Store.list("appointments").remove(Store.find("appointments", "appointmentId", f.get("appointmentId")));
            return Handler.ok("Appointment deleted", null);
        });
        routes.put("practicemanagement/saveAppointment", f -> save(f, new LinkedHashMap<>()));
        routes.put("practicemanagement/editAppointment", f -> save(f, Store.find("appointments", "appointmentId", f.get("appointmentId"))));
        routes.put("practicemanagement/getCalendarGenerics", f ->
                Handler.ok("", Collections.singletonMap("appointmentStatuses", Store.list("appointmentStatuses"))));
    }

    /** Fills a new (empty) or an existing appointment row from the form: date "yyyy-MM-dd", times "hh:mm a". */
    private static Object save(Map<String, String> f, Map<String, Object> row) {
        Map<String, Object> patient = Store.find("patients", "patientId", f.get("patientId"));
        Map<String, Object> hospital = Store.find("hospitals", "hospitalId", f.get("hospitalId"));
        Map<String, Object> status = Store.find("appointmentStatuses", "statusId", f.get("statusId"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        long start, end;
        try {
            start = format.parse(f.get("appintment_date") + " " + f.get("startTime")).getTime();
            end = format.parse(f.get("appintment_date") + " " + f.get("endTime")).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        if (end <= start) {
            return Handler.fail("End time must be after the start time");
        }
        boolean created = row.isEmpty();
        if (created) {
            row.put("appointmentId", Store.newId());
            row.put("doctorId", f.get("userId"));
            row.put("attachments", "");
            row.put("isDoctorCompleted", "false");
            row.put("isDoctorInitiated", "false");
            row.put("isPatientCallCompleted", "false");
            row.put("transactionId", "");
            Store.list("appointments").add(row);
        }
        row.put("patientId", f.get("patientId"));
        row.put("hospitalId", f.get("hospitalId"));
        row.put("hospitalName", hospital.get("hospitalName"));
        row.put("patientName", patient.get("firstName") + " " + patient.get("lastName"));
        row.put("firstName", patient.get("firstName"));
        row.put("lastName", patient.get("lastName"));
        row.put("gender", patient.get("gender"));
        row.put("emailId", patient.get("emailId"));
        row.put("mobileNo", patient.get("mobileNo"));
        row.put("mrNumber", patient.get("mrNumber"));
        row.put("reason", f.get("task"));
        row.put("statusId", f.get("statusId"));
        row.put("statusName", status.get("statusName"));
        row.put("appointmentType", f.get("appointmentType"));
        row.put("startTimeMillSec", String.valueOf(start));
        row.put("endTimeMillSec", String.valueOf(end));
        row.put("appointmentDateTimeMillSec", String.valueOf(start));
        return Handler.ok(created ? "Appointment created" : "Appointment updated", null);
    }
}
