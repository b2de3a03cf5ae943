package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.model.response.UnConfirmedAppointments;
import com.qualalia.rhealthpartner.utils.CommonFunctions;

import java.util.ArrayList;

/**
 * Appointment requests waiting for approval: patient, type and requested time, with Confirm and
 * Reject; a tap reports the position and the id of the tapped view.
 */
public class UnConfirmedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = UnConfirmedAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<UnConfirmedAppointments> mArrayListAppointments;
    private MessageActionInterface mMessageActionInterface;

    public UnConfirmedAdapter(Context context, ArrayList<UnConfirmedAppointments> arrayListAppointments,
                              MessageActionInterface messageActionInterface) {
        mContext = context;
        mArrayListAppointments = arrayListAppointments;
        mMessageActionInterface = messageActionInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_unconfirmed_appointment_item, parent, false);
        return new UnConfirmedViewHolder(itemView, mMessageActionInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnConfirmedAppointments appointment = mArrayListAppointments.get(position);
        UnConfirmedViewHolder viewHolder = (UnConfirmedViewHolder) holder;
        viewHolder.mTxtViewPatientName.setText(appointment.getPatientName());
        viewHolder.mTxtViewAppointmentType.setText(appointment.getAppointmentType());
        viewHolder.mTxtViewAppointmentTime.setText(CommonFunctions.milliSecToDateActiveChat(String.valueOf(appointment.getAppTime())));
    }

    @Override
    public int getItemCount() {
        return mArrayListAppointments.size();
    }

    public static class UnConfirmedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTxtViewPatientName;
        TextView mTxtViewAppointmentType;
        TextView mTxtViewAppointmentTime;
        private MessageActionInterface mMessageActionInterface;

        public UnConfirmedViewHolder(View itemView, MessageActionInterface messageActionInterface) {
            super(itemView);
            mMessageActionInterface = messageActionInterface;
            mTxtViewPatientName = itemView.findViewById(R.id.textView_patient_name);
            mTxtViewAppointmentType = itemView.findViewById(R.id.txtViewappointmentType);
            mTxtViewAppointmentTime = itemView.findViewById(R.id.textView_appointment_date);
            itemView.findViewById(R.id.ll_main).setOnClickListener(this);
            itemView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            itemView.findViewById(R.id.btnReject).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mMessageActionInterface.onCardViewClick(getAdapterPosition(), v.getId());
        }
    }

    public interface MessageActionInterface {
        void onCardViewClick(int position, int viewId);

        void onPhoneCall(String value);
    }
}
