package com.qualalia.rhealthpartner.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;

import com.qualalia.rhealthpartner.model.response.ResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: reply check, network state, device id and the date texts the
 * callers parse back (always Locale.US, device time zone).
 */
public class CommonFunctions {

    public static boolean isSuccess(ResponseModel responseModel) {
        return Constants.NetworkConstants.SUCCESS.equals(responseModel.getSuccess());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    public static String newLine() {
        return "\n";
    }

    public static String getCurrentDateTimeInMilliSecondFormattedString() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCurrentDateTimeFormattedString() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static String getCurrentDateTime() {
        return format("MM/dd/yyyy", new Date());
    }

    public static String milliSecToDate(String milliSeconds) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(Long.parseLong(milliSeconds)));
    }

    public static String milliSecToTime(String milliSeconds) {
        return format("hh:mm a", new Date(Long.parseLong(milliSeconds)));
    }

    public static String milliSecToDateActiveChat(String milliSeconds) {
        return format("dd MMM yyyy hh:mm a", new Date(Long.parseLong(milliSeconds)));
    }

    public static String getCurrentDateTimeFormattedStringForVideoChat() {
        return format("MM/dd/yyyy hh:mm a", new Date());
    }

    public static String getCurrentDateTimeFormattedStringForConfirm() {
        return format("dd/MM/yyyy h:mm a", new Date());
    }

    /**
     * "dd MMM yyyy" (e.g. "05 Mar 2024") to the server's "yyyy-MM-dd"; an unparsable text is
     * returned as it is.
     */
    public static String getDateFormat(String date) {
        try {
            return format("yyyy-MM-dd", new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Dims the view while it is pressed; the touch is not consumed, so its click listener still
     * fires.
     */
    public static void buttonClickEffect(View view, Context context) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });
    }

    public static void vibratePhone(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
