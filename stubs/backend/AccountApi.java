// Stand-in for the clinic's servers (they can't be had): the account routes of the backend stand-in.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountApi {

    static void register(Map<String, Handler> routes) {
        routes.put("login", f -> {
            Map<String, Object> doctor = Store.find("doctors", "emailID", f.get("username"));
            if (doctor == null || !doctor.get("password").equals(f.get("password"))) {
                return Handler.fail("Invalid username or password");
            }
            Map<String, Object> details = new LinkedHashMap<>(doctor);
            details.remove("password");
            return Handler.ok("Login successful", Collections.singletonMap("newUserDetails", details));
        });
        routes.put("notification/saveDeviceToken", f -> {
            Store.list("deviceTokens").removeAll(Store.where("deviceTokens", "deviceId", f.get("deviceId")));
            Store.list("deviceTokens").add(new LinkedHashMap<>(f));
            return Handler.ok("Device token saved", null);
        });
        routes.put("notification/unsubscribePush", f -> {
            Store.list("deviceTokens").removeAll(Store.where("deviceTokens", "deviceId", f.get("deviceId")));
            return Handler.ok("Unsubscribed from push notifications", null);
        });
        routes.put("forgotPassword", f -> {
            Map<String, Object> doctor = Store.find("doctors", "emailID", f.get("username"));
            if (doctor == null) {
                return Handler.fail("No account found for this e-mail address");
            }
            return Handler.ok("Password reset instructions were sent to " + doctor.get("emailID"), null);
        });
        routes.put("agreeTermsAndCondition", f -> {
            Store.find("doctors", "id", f.get("userId")).put("isFirstLogin", "false");
            return Handler.ok("Terms and conditions accepted", null);
        });
        routes.put("appDashboard/homeData", f -> {
            String doctorId = f.get("doctorId");
            int unreadChats = 0;
            for (Map<String, Object> chat : Store.where("chats", "doctorId", doctorId)) {
                for (Map<String, Object> message : Store.where("chatMessages", "chatGroupId", (String) chat.get("chatGroupId"))) {
                    unreadChats += "0".equals(message.get("isRead")) && !doctorId.equals(message.get("senderId")) ? 1 : 0;
                }
            }
            List<Map<String, Object>> buttons = new ArrayList<>();
            for (Map<String, Object> button : Store.list("homeButtons")) {
                Map<String, Object> copy = new LinkedHashMap<>(button);
                if ("chat".equals(button.get("id"))) {
                    copy.put("badgeCount", String.valueOf(unreadChats));
                }
                buttons.add(copy);
            }
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> banner : Store.list("banners")) {
                banners.add(banner.get("url"));
            }
            int unread = 0;
            for (Map<String, Object> notification : Store.where("notifications", "doctorId", doctorId)) {
                unread += "0".equals(notification.get("isRead")) ? 1 : 0;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("buttons", buttons);
            result.put("tiles", Store.list("homeTiles"));
            result.put("banners", banners);
            result.put("notificationCount", String.valueOf(unread));
            return Handler.ok("", result);
        });
        routes.put("checkAppVersion", f -> {
            Map<String, Object> app = Store.object("appVersion");
            int order = compareVersions(f.get("version"), (String) app.get("version"));
            Map<String, Object> reply = Handler.ok(order > 0 ? "App in higher version" : order == 0 ? "Version same"
                    : "A new version of the app is available", null);
            reply.put("appUrl", app.get("appUrl"));
            return reply;
        });
    }

    /** Negative, zero or positive as version a is lower than, equal to or higher than b (dotted numbers). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
