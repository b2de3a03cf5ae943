/*
 * Checks how PostParams.getMap turns two parameter models into request fields: the key chosen for
 * each field, a default for an unset call type, and omission of an unset month and year.
 */
package com.qualalia.rhealthpartner.model.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;

import org.junit.Test;

public class PostParamsTest {

    @Test
    public void disconnectVideoCallAlwaysSendsCallType() {
        DisconnectVideoCallParamModel model = new DisconnectVideoCallParamModel();
        model.setScheduleTimeSlotId("77");
        model.setType("completed");
        model.setmGroupId("com.example.partnerapp");
        HashMap<String, String> map = PostParams.getMap("disconnectVideoCall", model);
        // With no call type set, the map still carries calltype "none".
        assertEquals("none", map.get("calltype"));
        assertEquals("77", map.get("scheduleTimeSlotId"));
        assertEquals("completed", map.get("type"));
        // The group id is sent under the key bundleId.
        assertEquals("com.example.partnerapp", map.get("bundleId"));

        model.setCallType("audio");
        assertEquals("audio", PostParams.getMap("disconnectVideoCall", model).get("calltype"));
    }

    @Test
    public void savedAppointmentsOmitUnsetMonthAndYear() {
        GetAllSavedAppoinmentsParamModel model = new GetAllSavedAppoinmentsParamModel();
        model.setmUsers_Id("5");
        HashMap<String, String> map = PostParams.getMap("getallsvedappoinments", model);
        // An unset month and year leave their keys out of the map entirely.
        assertFalse(map.containsKey("selectedMonth"));
        assertFalse(map.containsKey("selectedYear"));
        assertEquals("5", map.get("userId"));

        model.setSelectedMonth("03");
        model.setSelectedYear("2024");
        map = PostParams.getMap("getallsvedappoinments", model);
        assertEquals("03", map.get("selectedMonth"));
        assertEquals("2024", map.get("selectedYear"));
    }
}
