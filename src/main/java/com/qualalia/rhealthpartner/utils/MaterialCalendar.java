package com.qualalia.rhealthpartner.utils;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.rhealthpartner.adapters.MaterialCalendarAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The month shown by the appointment calendar's grid: 7 weekday cells, one blank cell for each
 * weekday before the 1st (mFirstDay of them), then the days, so day d sits at position
 * mFirstDay + 6 + d. mMonth counts from 0; mCurrentDay is today's day when today is in the shown
 * month, else -1.
 */
public class MaterialCalendar {
    public static int mMonth = -1;
    public static int mYear = -1;
    public static int mFirstDay = -1;
    public static int mCurrentDay = -1;
    public static int mSelectedDay = -1;
    public static int mNumDaysInMonth = 0;

    /** Shows today's month. */
    public static void getInitialCalendarInfo() {
        Calendar calendar = Calendar.getInstance();
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);
        refreshDays();
    }

    /** Shows the month of a "MM/dd/yyyy" date, that day selected. */
    public static void setCalendarInfo(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);
        mSelectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        refreshDays();
    }

    public static void previousOnClick(ImageView previous, TextView monthName, GridView calendarGrid, MaterialCalendarAdapter adapter) {
        mMonth--;
        if (mMonth < 0) {
            mMonth = Calendar.DECEMBER;
            mYear--;
        }
        refreshDays();
        currentMonthClick(previous, monthName, calendarGrid, adapter);
    }

    public static void nextOnClick(ImageView next, TextView monthName, GridView calendarGrid, MaterialCalendarAdapter adapter) {
        mMonth++;
        if (mMonth > Calendar.DECEMBER) {
            mMonth = Calendar.JANUARY;
            mYear++;
        }
        refreshDays();
        currentMonthClick(next, monthName, calendarGrid, adapter);
    }

    /** Redraws the grid and its header for the shown month, with no cell checked. */
    public static void currentMonthClick(View view, TextView monthName, GridView calendarGrid, MaterialCalendarAdapter adapter) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth, 1);
        monthName.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + mYear);
        calendarGrid.clearChoices();
        adapter.notifyDataSetChanged();
    }

    /** The "MM/dd/yyyy" date of a grid cell. */
    public static String selectCalendarDay(MaterialCalendarAdapter adapter, int position) {
        mSelectedDay = position - (mFirstDay + 6);
        return String.format(Locale.US, "%02d/%02d/%04d", mMonth + 1, mSelectedDay, mYear);
    }

    private static void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        calendar.set(mYear, mMonth, 1);
        mFirstDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        mNumDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mCurrentDay = (today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth) ? today.get(Calendar.DAY_OF_MONTH) : -1;
    }
}
