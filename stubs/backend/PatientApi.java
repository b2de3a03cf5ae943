// Stand-in for the clinic's servers (they can't be had): the PatientApi routes of the backend stand-in.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctor's hospitals, the patients of those hospitals (filtered by the hospital chosen and the
 * search text; a saved patient joins them), a patient's health files and the diabetic readings.
 */
class PatientApi {

    static void register(Map<String, Handler> routes) {
        routes.put("doctor/hospitalList", f ->
                Handler.ok("", Collections.singletonMap("hospitalList", Store.where("hospitals", "doctorId", f.get("userId")))));
        routes.put("patientList/allPatient", f -> {
            String hospitalId = f.get("hospitalId");
            String search = f.get("search").toLowerCase();
            List<Map<String, Object>> patients = new ArrayList<>();
            for (Map<String, Object> hospital : Store.where("hospitals", "doctorId", f.get("userId"))) {
                if (hospitalId.isEmpty() || hospitalId.equals(hospital.get("hospitalId"))) {
                    for (Map<String, Object> patient : Store.where("patients", "hospitalId", (String) hospital.get("hospitalId"))) {
                        String text = patient.get("firstName") + " " + patient.get("lastName") + " " + patient.get("mobileNo");
                        if (text.toLowerCase().contains(search)) {
                            patients.add(patient);
                        }
                    }
                }
            }
            int offset = Math.min(Integer.parseInt(f.get("offset")), patients.size());
            int end = f.get("max").isEmpty() ? patients.size() : Math.min(patients.size(), offset + Integer.parseInt(f.get("max")));
            return Handler.ok("", Collections.singletonMap("patientList", patients.subList(offset, end)));
        });
        routes.put("patient/savePatient", f -> {
            Map<String, Object> hospital = Store.find("hospitals", "hospitalId", f.get("hospitalId"));
            if (hospital == null || !hospital.get("doctorId").equals(f.get("userId"))) {
                return Handler.fail("Please select a hospital");
            }
            String id = Store.newId();
            Map<String, Object> patient = new LinkedHashMap<>();
            patient.put("patientId", id);
            patient.put("hospitalId", hospital.get("hospitalId"));
            patient.put("hospitalName", hospital.get("hospitalName"));
            patient.put("firstName", f.get("firstName"));
            patient.put("lastName", f.get("lastName"));
            patient.put("emailId", "");
            patient.put("mobileNo", f.get("mobileNo"));
            patient.put("gender", f.get("gender"));
            patient.put("age", f.get("age"));
            patient.put("mrNumber", "MR-" + id);
            patient.put("balance", "0.00");
            Store.list("patients").add(patient);
            return Handler.ok("Patient " + f.get("firstName") + " saved", null);
        });
        routes.put("dental/imageGallery", f -> {
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map<String, Object> file : Store.where("healthFiles", "patientId", f.get("patientId"))) {
                if (file.get("hospitalId").equals(f.get("hospitalId"))) {
                    files.add(file);
                }
            }
            return Handler.ok("", Collections.singletonMap("healthFiles", files));
        });
        routes.put("diabeticmeasurement/getDiabeticMeasurement", f -> {
            List<Map<String, Object>> readings = new ArrayList<>();
            for (Map<String, Object> reading : Store.where("readings", "doctorId", f.get("userId"))) {
                if (f.get("hospitalId").isEmpty() || f.get("hospitalId").equals(reading.get("hospitalId"))) {
                    readings.add(reading);
                }
            }
            return Handler.ok("", Collections.singletonMap("allMeasurement", readings));
        });
    }
}
