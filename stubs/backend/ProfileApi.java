// Stand-in for the clinic's servers (they can't be had): the ProfileApi routes of the backend stand-in.
package backend;

import java.util.Collections;
import java.util.Map;

class ProfileApi {

    static void register(Map<String, Handler> routes) {
        routes.put("updateDoctorProfile", f -> {
            Map<String, Object> doctor = Store.find("doctors", "id", f.get("doctorId"));
            doctor.put("firstName", f.get("firstName"));
            doctor.put("lastName", f.get("lastName"));
            doctor.put("emailID", f.get("username"));
            doctor.put("phoneNumber", f.get("phoneNumber"));
            doctor.put("dateOfBirth", f.get("dateOfBirth"));
            doctor.put("gender", f.get("gender"));
            doctor.put("imageName", f.get("doctorImage"));
            return Handler.ok("Profile updated", null);
        });
        routes.put("notification/getAllNotifications", f ->
                Handler.ok("", Collections.singletonMap("notifications", Store.where("notifications", "doctorId", f.get("userId")))));
        routes.put("notification/markNotificationAsRead", f -> {
            Store.find("notifications", "notificationId", f.get("notificationId")).put("isRead", "1");
            return Handler.ok("Notification marked as read", null);
        });
    }
}
