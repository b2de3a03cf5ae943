// Stand-in for the clinic's servers (they can't be had): the MessageApi routes of the backend stand-in.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The doctor's e-mail threads ("emailThreads") and their messages ("emailMessages"); a reply joins
 * its thread.
 */
class MessageApi {

    static void register(Map<String, Handler> routes) {
        routes.put("messages/inbox/all", f -> {
            List<Map<String, Object>> threads = new ArrayList<>();
            for (Map<String, Object> thread : Store.where("emailThreads", "doctorId", f.get("userId"))) {
                List<Map<String, Object>> messages = Store.where("emailMessages", "messageGroupId", (String) thread.get("messageGroupId"));
                Map<String, Object> row = new LinkedHashMap<>(thread);
                row.put("messageCount", String.valueOf(messages.size()));
                row.put("isAttachment", "0");
                for (Map<String, Object> message : messages) {
                    row.put("messageTime", message.get("messageTime"));
                    if (!"".equals(message.get("attachment"))) {
                        row.put("isAttachment", "1");
                    }
                }
                threads.add(row);
            }
            return Handler.ok("", Collections.singletonMap("recieved", threads));
        });
        routes.put("messages/view", f ->
                Handler.ok("", Collections.singletonMap("messages", Store.where("emailMessages", "messageGroupId", f.get("messageGroupId")))));
        routes.put("messages/view/reply", f -> {
            Map<String, Object> doctor = Store.find("doctors", "id", f.get("userId"));
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("messageId", Store.newId());
            message.put("messageGroupId", f.get("messageGroupId"));
            message.put("senderId", f.get("userId"));
            message.put("senderName", doctor.get("firstName") + " " + doctor.get("lastName"));
            message.put("message", f.get("message"));
            message.put("messageTime", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US)
                    .format(new Date(Long.parseLong(f.get("messageTime")))));
            message.put("attachment", f.get("attachments"));
            message.put("isRead", "1");
            Store.list("emailMessages").add(message);
            return Handler.ok("Reply sent", null);
        });
    }
}
