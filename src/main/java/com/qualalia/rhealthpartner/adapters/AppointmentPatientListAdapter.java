/*
 * Fills a RecyclerView with one row per AppointmentList, inflated from
 * adapter_saved_appointment_item, showing patient name, formatted start time, hospital, a status
 * label and a status icon. onBindViewHolder maps the raw status to a display label. It then picks
 * a telephone or video icon by call type and tints it by status. Each holder listens on its row's
 * main layout and reports taps through MessageActionInterface.onCardViewClick with the current
 * adapter position.
 */
package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.model.response.AppointmentList;
import com.qualalia.rhealthpartner.utils.CommonFunctions;

import java.util.ArrayList;

public class AppointmentPatientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the simple name of EmailInboxAdapter, not this class, so logs under this tag carry
     * that name.
     */
    public static final String TAG = EmailInboxAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Kept as the caller's reference. getItemCount reads its size with no null check, so it must
     * be non-null even though onBindViewHolder tests for null.
     */
    private ArrayList<AppointmentList> mArraylistPatientList;
    private MessageActionInterface mMessageActionInterface;

    public AppointmentPatientListAdapter(Context context, ArrayList<AppointmentList> arrayListAppointments,
                                         MessageActionInterface mMessageActionInterface) {
        mContext = context;
        mArraylistPatientList = arrayListAppointments;
        this.mMessageActionInterface = mMessageActionInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_saved_appointment_item, parent, false);
        return new PatientListViewHolder(itemView, mContext, mMessageActionInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mArraylistPatientList != null) {
            String memberName = mArraylistPatientList.get(position).getMemberName();
            String time = CommonFunctions.milliSecToDateActiveChat(mArraylistPatientList.get(position).getScheduleStartTimeMilliSec());
            String endTime = CommonFunctions.milliSecToTime(mArraylistPatientList.get(position).getScheduleEndTimeMilliSec());
            String hospitalName = mArraylistPatientList.get(position).getHospitalName();
            String status = mArraylistPatientList.get(position).getStatus();

            if (holder instanceof PatientListViewHolder) {
                PatientListViewHolder patientListViewHolder = (PatientListViewHolder) holder;
                patientListViewHolder.mTxtViewPatientName.setText(memberName);
                patientListViewHolder.mTxtViewAppointmentTime.setText(time);
                patientListViewHolder.mTxtViewHospitalName.setText(hospitalName);
                // Matching ignores case: "Confirmed" shows "New", "Completed" shows "In Progress",
                // and any other value, "Cancel" included, shows "Cancel". A null status throws
                // here.
                if (status.equalsIgnoreCase("Confirmed")){
                    patientListViewHolder.mTxtViewAppointmentStatusName.setText("New");
                }else if (status.equalsIgnoreCase("Completed")){
                    patientListViewHolder.mTxtViewAppointmentStatusName.setText("In Progress");
                }else {
                    patientListViewHolder.mTxtViewAppointmentStatusName.setText("Cancel");
                }
                // Sets a baseline accent tint with SRC_IN. A status outside the three matched
                // below keeps this tint and whatever drawable the recycled ImageView already
                // holds.
                patientListViewHolder.mImageViewStatus.setColorFilter(mContext.getResources()
                        .getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                // Only a call type equal to "audio", ignoring case, selects the telephone icon.
                // Null or any other value falls to the video branch. For example, calltype "AUDIO"
                // with status "completed" gives a telephone tinted new_chat_message beside "In
                // Progress".
                if (mArraylistPatientList.get(position).getCalltype() != null
                        && mArraylistPatientList.get(position).getCalltype().equalsIgnoreCase("audio")){
                    if (status.equalsIgnoreCase("Confirmed")){
                        patientListViewHolder.mImageViewStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_telephone));
                        // The single-argument setColorFilter uses SRC_ATOP, replacing the SRC_IN
                        // baseline, with blue for Confirmed, new_chat_message for Completed and
                        // colorAccent for Cancel.
                        patientListViewHolder.mImageViewStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.blue));
                    }else if (status.equalsIgnoreCase("Completed")){
                        patientListViewHolder.mImageViewStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_telephone));
                        patientListViewHolder.mImageViewStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.new_chat_message));
                    }else if (status.equalsIgnoreCase("Cancel")){
                        patientListViewHolder.mImageViewStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_telephone));
                        patientListViewHolder.mImageViewStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
                    }
                }else {
                    // Mirrors the audio branch with the video drawable and the same
                    // status-to-colour mapping.
                    if (status.equalsIgnoreCase("Confirmed")){
                        patientListViewHolder.mImageViewStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_video));
                        patientListViewHolder.mImageViewStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.blue));
                    }else if (status.equalsIgnoreCase("Completed")){
                        patientListViewHolder.mImageViewStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_video));
                        patientListViewHolder.mImageViewStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.new_chat_message));
                    }else if (status.equalsIgnoreCase("Cancel")){
                        patientListViewHolder.mImageViewStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_video));
                        patientListViewHolder.mImageViewStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mArraylistPatientList.size();
    }

    /**
     * Caches each row's views and registers itself on the main layout only, so every click it
     * receives is a row tap.
     */
    public static class PatientListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTxtViewPatientName;
        TextView mTxtViewAppointmentStatusName;
        TextView mTxtViewAppointmentTime;
        TextView mTxtViewHospitalName;
        LinearLayout llMain;
        ImageView mImageViewStatus;
        public Context mContext;
        public MessageActionInterface mMessageActionInterface;

        public PatientListViewHolder(View itemView, Context context, MessageActionInterface messageActionInterface) {
            super(itemView);
            initView(itemView);
            mContext = context;
            mMessageActionInterface = messageActionInterface;
        }

        private void initView(View itemView) {
            mTxtViewPatientName = itemView.findViewById(R.id.textView_patient_name);
            mTxtViewAppointmentTime = itemView.findViewById(R.id.textView_appointment_date);
            mTxtViewHospitalName = itemView.findViewById(R.id.txtview_hospital_name);
            mImageViewStatus = itemView.findViewById(R.id.saved_event_imageView);
            mTxtViewAppointmentStatusName = itemView.findViewById(R.id.txtViewAppointmentStatusName);
            llMain = itemView.findViewById(R.id.ll_main);
            llMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the position at click time, which can be NO_POSITION (-1) if the item was
            // removed before layout.
            mMessageActionInterface.onCardViewClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by the host. Only onCardViewClick is called by this adapter's own code.
     */
    public interface MessageActionInterface {
        void onCardViewClick(int position);
        void onPhoneCall(String mobileNumber);
    }
}
