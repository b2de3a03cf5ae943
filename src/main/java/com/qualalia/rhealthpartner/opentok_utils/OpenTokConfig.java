package com.qualalia.rhealthpartner.opentok_utils;

import android.webkit.URLUtil;

/**
 * Credentials of the OpenTok session to join. The constructor writes the static fields that
 * VideoCallScreenActivity reads; with CHAT_SERVER_URL left null they are used as they are.
 */
public class OpenTokConfig {

    public static String API_KEY;
    public static String SESSION_ID;
    public static String TOKEN;

    // A server that hands out the credentials instead; none is used.
    public static final String CHAT_SERVER_URL = null;
    public static final String SESSION_INFO_ENDPOINT = CHAT_SERVER_URL + "/session";

    public static String hardCodedConfigErrorMessage;
    public static String webServerConfigErrorMessage;

    public OpenTokConfig(String token, String apiKey, String sessionId) {
        TOKEN = token;
        API_KEY = apiKey;
        SESSION_ID = sessionId;
    }

    public static boolean areHardCodedConfigsValid() {
        if (API_KEY != null && !API_KEY.isEmpty() && SESSION_ID != null && !SESSION_ID.isEmpty()
                && TOKEN != null && !TOKEN.isEmpty()) {
            return true;
        }
        hardCodedConfigErrorMessage = "API KEY, SESSION ID and TOKEN cannot be null or empty.";
        return false;
    }

    public static boolean isWebServerConfigUrlValid() {
        if (CHAT_SERVER_URL == null || CHAT_SERVER_URL.isEmpty()) {
            webServerConfigErrorMessage = "CHAT_SERVER_URL must not be null or empty.";
            return false;
        } else if (!URLUtil.isHttpUrl(CHAT_SERVER_URL) && !URLUtil.isHttpsUrl(CHAT_SERVER_URL)) {
            webServerConfigErrorMessage = "CHAT_SERVER_URL must be an http or https URL.";
            return false;
        }
        return true;
    }
}
