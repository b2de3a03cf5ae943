// Stand-in for the clinic's servers (they can't be had): the ChatApi routes of the backend stand-in.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * The doctor's chats ("chats": active "1" or previous "0") and their messages ("chatMessages" by
 * chatGroupId); a list row carries its last message and the count of unread patient messages.
 */
class ChatApi {

    static void register(Map<String, Handler> routes) {
        routes.put("chat/getChatQuestions", f -> chats(f.get("userId"), "1"));
        routes.put("chat/getOldChatQuestions", f -> chats(f.get("userId"), "0"));
        routes.put("chat/getPreviousChatMessages", f ->
                Handler.ok("", Collections.singletonMap("chatMessages", Store.where("chatMessages", "chatGroupId", f.get("chatGroupId")))));
        routes.put("chat/updateChatIsRead", f -> {
            for (Map<String, Object> message : Store.where("chatMessages", "chatGroupId", f.get("chatGroupId"))) {
                if (!message.get("senderId").equals(f.get("userId"))) {
                    message.put("isRead", "1");
                }
            }
            return Handler.ok("", null);
        });
        routes.put("chat/saveChat", f -> {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("messageId", Store.newId());
            message.put("chatGroupId", f.get("chatGroupId"));
            message.put("senderId", f.get("userId"));
            message.put("message", f.get("message"));
            message.put("createdOn", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US)
                    .format(new Date(Long.parseLong(f.get("currentTimeMillsec")))));
            message.put("isRead", "1");
            message.put("isPrescription", f.get("isPrescription"));
            Store.list("chatMessages").add(message);
            return Handler.ok("Message sent", null);
        });
    }

    private static Object chats(String doctorId, String active) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> chat : Store.where("chats", "doctorId", doctorId)) {
            if (!chat.get("active").equals(active)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(chat);
            int unread = 0;
            row.put("message", "");
            row.put("modifiedOn", "");
            for (Map<String, Object> message : Store.where("chatMessages", "chatGroupId", (String) chat.get("chatGroupId"))) {
                row.put("message", message.get("message"));
                row.put("modifiedOn", message.get("createdOn"));
                if (!message.get("senderId").equals(doctorId) && message.get("isRead").equals("0")) {
                    unread++;
                }
            }
            row.put("unreadCount", String.valueOf(unread));
            rows.add(row);
        }
        return Handler.ok("", Collections.singletonMap("chats", rows));
    }
}
