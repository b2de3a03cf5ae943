// Stand-in for the clinic's servers (they can't be had): the ProfileApi routes of the backend stand-in (issue 3).
package backend;

import java.util.Collections;
import java.util.Map;

class ProfileApi {

    static void register(Map<String, Handler> routes) {
        routes.put("updateDoctorProfile", f -> {
            Map<String, Object> doctor = Store.find("doctors", "id", f.get("doctorId"));
            if (doctor == null) {
                return Handler.fail("Unknown doctor");
            }
            doctor.put("firstName", f.get("firstName"));
            doctor.put("lastName", f.get("lastName"));
            doctor.put("emailID", f.get("username"));
            doctor.put("phoneNumber", f.get("phoneNumber"));
            doctor.put("dateOfBirth", f.get("dateOfBirth"));
            doctor.put("gender", f.get("gender"));
            doctor.put("imageName", f.get("doctorImage"));
            return Handler.ok("Profile updated", null);
        });
        routes.put("notification/getAllNotifications", f -> {
            if (Store.find("doctors", "id", f.get("userId")) == null) {
                return Handler.fail("Unknown doctor");
            }
            return Handler.ok("", Collections.singletonMap("notifications", Store.where("notifications", "doctorId", f.get("userId"))));
        });
        routes.put("notification/markNotificationAsRead", f -> {
            Map<String, Object> notification = Store.find("notifications", "notificationId", f.get("notificationId"));
            if (notification == null) {
                return Handler.fail("Unknown notification");
            }
            notification.put("isRead", "1");
            return Handler.ok("Notification marked as read", null);
        });
    }
}
