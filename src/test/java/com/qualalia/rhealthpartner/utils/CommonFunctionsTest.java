/*
 * Checks CommonFunctions against fixed inputs: the reply check on ResponseModel objects parsed
 * from JSON with Gson, the e-mail check, and the date helpers. Each helper's output is parsed back
 * with a SimpleDateFormat fixed to the US locale while the default locale is switched to Korean.
 * Month names and AM/PM markers written with the default locale would then fail those US parsers.
 * The default locale is restored in finally so later tests run with it unchanged.
 */
package com.qualalia.rhealthpartner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.qualalia.rhealthpartner.model.response.ResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The reply check, the e-mail check and the date texts that callers parse back. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsTest {

    /**
     * Builds the model through Gson, as a server reply would be, so a field missing from the JSON
     * stays unset rather than filled in.
     */
    private static boolean success(String json) {
        return CommonFunctions.isSuccess(new Gson().fromJson(json, ResponseModel.class));
    }

    @Test
    public void onlySuccessOneIsSuccess() {
        assertTrue(success("{\"success\":1}"));
        // An error message with success 0 is not a success.
        assertFalse(success("{\"success\":0,\"errorMessage\":\"Invalid username or password\"}"));
        // With no success field at all, isSuccess still answers false rather than throwing.
        assertFalse(success("{\"errorMessage\":\"no success field\"}"));
    }

    @Test
    public void emailMustBeWellFormed() {
        assertTrue(CommonFunctions.isValidEmail("doctor@example.com"));
        assertFalse(CommonFunctions.isValidEmail("doctor@"));
        assertFalse(CommonFunctions.isValidEmail("doctor example.com"));
        // The empty string is rejected too.
        assertFalse(CommonFunctions.isValidEmail(""));
    }

    @Test
    public void datesParseBackWithTheCallersUsFormatsInAnyLocale() throws Exception {
        Locale saved = Locale.getDefault();
        // Korean month names and AM/PM markers differ from the US ones, so any default-locale
        // formatting in the helpers breaks the parsing below.
        Locale.setDefault(Locale.KOREA);
        try {
            long ms = 1709640000000L; // whole second
            // The exact round trip holds only because the pattern keeps whole seconds and ms has
            // no millisecond part.
            assertEquals(ms, us("yyyy-MM-dd HH:mm:ss").parse(CommonFunctions.milliSecToDate(String.valueOf(ms))).getTime());
            String pm = CommonFunctions.milliSecToDateActiveChat(String.valueOf(ms + 12 * 3600000L));
            // Adding 12 × 3,600,000 ms moves to the other half of the day, so the marker must read
            // back correctly. Dividing by 60000 compares whole minutes because this pattern has no
            // seconds.
            assertEquals((ms + 12 * 3600000L) / 60000, us("dd MMM yyyy hh:mm a").parse(pm).getTime() / 60000);

            String today = CommonFunctions.getCurrentDateTime();
            // The string itself is the failure message, so a wrong shape shows what was produced.
            assertTrue(today, today.matches("\\d{2}/\\d{2}/\\d{4}"));
            assertEquals(us("MM/dd/yyyy").format(new Date()), today);

            long now = System.currentTimeMillis() / 60000;
            // Confirm text is day-first with a single-digit hour and video text is month-first.
            // Both are read after now, so a minute boundary crossed in between puts them one
            // minute ahead, which the ±1 check allows.
            long confirm = us("dd/MM/yyyy h:mm a").parse(CommonFunctions.getCurrentDateTimeFormattedStringForConfirm()).getTime() / 60000;
            long video = us("MM/dd/yyyy hh:mm a").parse(CommonFunctions.getCurrentDateTimeFormattedStringForVideoChat()).getTime() / 60000;
            assertTrue(Math.abs(confirm - now) <= 1 && Math.abs(video - now) <= 1);

            // The input month name is English while the default is Korean, so this passes only if
            // the helper parses in an English locale.
            assertEquals("2024-03-05", CommonFunctions.getDateFormat("05 Mar 2024"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    /**
     * Each expected pattern is fixed to Locale.US, so the test's own parsing ignores the switched
     * default.
     */
    private static SimpleDateFormat us(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }
}
