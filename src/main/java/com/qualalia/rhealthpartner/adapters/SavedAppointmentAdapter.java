package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.model.response.Appointment;
import com.qualalia.rhealthpartner.utils.CommonFunctions;

import java.util.ArrayList;

/**
 * The appointments of the chosen calendar day: patient, start and end time, hospital, status and
 * an icon for the appointment type.
 */
public class SavedAppointmentAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Appointment> mArrayListAppointments;

    public SavedAppointmentAdapter(Context context, ArrayList<Appointment> arrayListAppointments) {
        mContext = context;
        mArrayListAppointments = arrayListAppointments;
    }

    @Override
    public int getCount() {
        return mArrayListAppointments.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayListAppointments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_saved_appointment_item, parent, false);
        }
        // A row left swiped out (delete cancelled) comes back when the list is redrawn.
        convertView.setTranslationX(0);
        Appointment appointment = mArrayListAppointments.get(position);
        ((TextView) convertView.findViewById(R.id.textView_patient_name)).setText(appointment.getPatientName());
        ((TextView) convertView.findViewById(R.id.textView_appointment_date)).setText(
                CommonFunctions.milliSecToTime(appointment.getStartTimeMillSec()) + " - " + CommonFunctions.milliSecToTime(appointment.getEndTimeMillSec()));
        ((TextView) convertView.findViewById(R.id.txtview_hospital_name)).setText(appointment.getHospitalName());
        ((TextView) convertView.findViewById(R.id.txtViewAppointmentStatusName)).setText(appointment.getStatusName());
        int icon = R.drawable.ic_telephone;
        if (appointment.getAppointmentType().equalsIgnoreCase("In Person")) {
            icon = R.drawable.ic_inperson;
        } else if (appointment.getAppointmentType().equalsIgnoreCase("Walk In")) {
            icon = R.drawable.ic_walkin;
        } else if (appointment.getAppointmentType().equalsIgnoreCase("Video")) {
            icon = R.drawable.ic_video;
        }
        ((ImageView) convertView.findViewById(R.id.saved_event_imageView)).setImageResource(icon);
        return convertView;
    }
}
