package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.fragments.MaterialCalendarFragmentPage;
import com.qualalia.rhealthpartner.model.response.Appointment;
import com.qualalia.rhealthpartner.utils.MaterialCalendar;

import java.util.ArrayList;

/**
 * The cells of MaterialCalendar's month: weekday names, blanks, then the days; a day listed in
 * MaterialCalendarFragmentPage.mSavedEventDays shows a dot under its number. The checked cell
 * takes the accent colour.
 */
public class MaterialCalendarAdapter extends BaseAdapter {
    private static final String[] WEEK_DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private Context mContext;

    /** The appointments are not read here (they may be null): the dots come from mSavedEventDays. */
    public MaterialCalendarAdapter(Context context, ArrayList<Appointment> appointments) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return 7 + MaterialCalendar.mFirstDay + MaterialCalendar.mNumDaysInMonth;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Only day cells can be tapped. */
    @Override
    public boolean isEnabled(int position) {
        return position >= 7 + MaterialCalendar.mFirstDay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            cell.setLines(2);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorAccent)));
            cell.setBackground(background);
        }
        int day = position - (MaterialCalendar.mFirstDay + 6);
        if (position < 7) {
            cell.setText(WEEK_DAYS[position]);
        } else if (day < 1) {
            cell.setText("");
        } else {
            boolean hasAppointment = MaterialCalendarFragmentPage.mSavedEventDays != null
                    && MaterialCalendarFragmentPage.mSavedEventDays.contains(day);
            cell.setText(day + "\n" + (hasAppointment ? "•" : ""));
        }
        return cell;
    }
}
