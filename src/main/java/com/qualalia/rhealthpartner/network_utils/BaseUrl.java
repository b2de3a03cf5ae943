package com.qualalia.rhealthpartner.network_utils;

/**
 * This class will have base url for all other modules/URLs
 */

public class BaseUrl
{

    private static final String localMachine="http://192.168.0.32:8080/RHealth/ads/api/v1/"; // -> local development machine
    private static final String domainUrl = "https://appapi.service-one.example/ads/api/v1/"; // -> server currently in use
    private static final String imaClinicUrl = "https://www.clinic-alpha.example/ads/api/v1/";

    private static final String prodDummyUrl = "https://oo.service-one.example/ads/api/v1/";

    private static final String orthopodUrl= "https://www.clinic-beta.example/ads/api/v1/";

    private static final String pranClinicUrl = "https://www.clinic-gamma.example/ads/api/v1/";

    private static final String mhealthClinicUrl = "https://www.clinic-delta.example/ads/api/v1/";



    /** The setting: -Drhealth.server=http://127.0.0.1:PORT points every server URL at that server. */
    private static final String SERVER_SETTING = "rhealth.server";

    /**
     * Reads the setting on every call, so the result follows the property as it stands when
     * called.
     */
    public static String getBaseUrl()
    {
        return withServerSetting(domainUrl);
    }

    /** Returns url with its scheme and host swapped for the setting's server, or url itself when it is unset. */
    public static String withServerSetting(String url)
    {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + url.substring(path);
    }
}
