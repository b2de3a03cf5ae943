package com.qualalia.rhealthpartner.model.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        assertEquals("none", map.get("calltype"));
        assertEquals("77", map.get("scheduleTimeSlotId"));
        assertEquals("completed", map.get("type"));
        assertEquals("com.example.partnerapp", map.get("bundleId"));

        model.setCallType("audio");
        assertEquals("audio", PostParams.getMap("disconnectVideoCall", model).get("calltype"));
    }

    @Test
    public void savedAppointmentsOmitUnsetMonthAndYear() {
        GetAllSavedAppoinmentsParamModel model = new GetAllSavedAppoinmentsParamModel();
        model.setmUsers_Id("5");
        HashMap<String, String> map = PostParams.getMap("getallsvedappoinments", model);
        assertFalse(map.containsKey("selectedMonth"));
        assertFalse(map.containsKey("selectedYear"));
        assertEquals("5", map.get("userId"));

        model.setSelectedMonth("03");
        model.setSelectedYear("2024");
        map = PostParams.getMap("getallsvedappoinments", model);
        assertEquals("03", map.get("selectedMonth"));
        assertEquals("2024", map.get("selectedYear"));
    }

    @Test
    public void tagsMapModelGettersToServerKeys() {
        LoginParamModel login = new LoginParamModel();
        login.setmEmail("doc@example.com");
        login.setmSiteId("site");
        login.setmGroupId("group");
        assertEquals("doc@example.com", PostParams.getMap("fragment_login", login).get("username"));
        assertEquals("site", PostParams.getMap("fragment_login", login).get("bundleId"));
        assertEquals("group", PostParams.getMap("save_password", login).get("bundleId"));

        HomeButtonParamModel home = new HomeButtonParamModel();
        home.setmStrDoctorId("9");
        home.setmStrSiteId("home.site");
        HashMap<String, String> map = PostParams.getMap("getHomedata", home);
        assertEquals("9", map.get("doctorId"));
        assertEquals("home.site", map.get("bundleId"));

        AcceptAppointmentParamModel accept = new AcceptAppointmentParamModel();
        accept.setAppointmentId("12");
        accept.setSiteId("");
        accept.setmGroupId("g");
        map = PostParams.getMap("acceptAppointment", accept);
        assertEquals("12", map.get("requestVideoAppointmentId"));
        assertEquals("", map.get("siteId"));
        assertEquals("g", map.get("bundleId"));

        DeleteAppointmentParamModel delete = new DeleteAppointmentParamModel();
        delete.setAppointmentDate("2024-03-01");
        delete.setAppointmentTime("10:00 AM");
        map = PostParams.getMap("deleteAppointment", delete);
        assertEquals("2024-03-01", map.get("appintment_date"));
        assertEquals("10:00 AM", map.get("appointment_time"));

        HealthFileDeleteParamModel file = new HealthFileDeleteParamModel();
        file.setHealthFileId("3");
        file.setmGroupId("g");
        map = PostParams.getMap("healthFileDelete", file);
        assertEquals("3", map.get("imageId"));
        assertFalse(map.containsKey("bundleId"));
    }

    @Test
    public void nullOrMismatchedModelGivesEmptyMap() {
        assertTrue(PostParams.getMap("fragment_login", null).isEmpty());
        assertTrue(PostParams.getMap("fragment_login", new HomeButtonParamModel()).isEmpty());
    }
}
