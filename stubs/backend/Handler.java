// Stand-in for the clinic's servers (they can't be had): one route of the backend stand-in.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Answers one path (form fields) or one JSON functionName (body fields as text); the reply is turned into JSON. */
public interface Handler {

    Object handle(Map<String, String> fields);

    /** The app's envelope for a success; a null result is sent as {}. */
    static Map<String, Object> ok(String successMessage, Object result) {
        Map<String, Object> reply = envelope(1, "", successMessage);
        reply.put("result", result == null ? new LinkedHashMap<>() : result);
        return reply;
    }

    /** The app's envelope for a failure. */
    static Map<String, Object> fail(String errorMessage) {
        return envelope(0, errorMessage, "");
    }

    static Map<String, Object> envelope(int success, String errorMessage, String successMessage) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("errorMessage", errorMessage);
        reply.put("successMessage", successMessage);
        return reply;
    }
}
