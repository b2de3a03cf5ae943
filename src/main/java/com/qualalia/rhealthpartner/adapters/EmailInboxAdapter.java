package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.model.response.Recieved;

import java.util.ArrayList;

/**
 * Lists the inbox's message groups with the sender, the subject, the last message time and the
 * message count; a tap on a card reports its position.
 */
public class EmailInboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = EmailInboxAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<Recieved> mArraylistReceived;
    private MessageActionInterface mMessageActionInterface;

    public EmailInboxAdapter(Context context, ArrayList<Recieved> arrayListReceived,
                             MessageActionInterface mMessageActionInterface) {
        mContext = context;
        mArraylistReceived = arrayListReceived;
        this.mMessageActionInterface = mMessageActionInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_email_inbox, parent, false);
        return new EmailInboxViewHolder(itemView, mMessageActionInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Recieved recieved = mArraylistReceived.get(position);
        EmailInboxViewHolder emailInboxViewHolder = (EmailInboxViewHolder) holder;
        emailInboxViewHolder.mTxtViewSender.setText(recieved.getSenderName());
        emailInboxViewHolder.mTxtViewSubject.setText(recieved.getSubject());
        emailInboxViewHolder.mTxtViewDate.setText(recieved.getMessageTime() + "  (" + recieved.getMessageCount() + ")");
    }

    @Override
    public int getItemCount() {
        return mArraylistReceived.size();
    }

    public static class EmailInboxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTxtViewSender, mTxtViewSubject, mTxtViewDate;
        CardView mCardView;
        MessageActionInterface mMessageActionInterface;

        public EmailInboxViewHolder(View itemView, MessageActionInterface messageActionInterface) {
            super(itemView);
            mTxtViewSender = itemView.findViewById(R.id.txtViewEmailSender);
            mTxtViewSubject = itemView.findViewById(R.id.txtViewEmailSubject);
            mTxtViewDate = itemView.findViewById(R.id.txtViewEmailDate);
            mCardView = itemView.findViewById(R.id.cardViewEmailInbox);
            mCardView.setOnClickListener(this);
            mMessageActionInterface = messageActionInterface;
        }

        @Override
        public void onClick(View v) {
            mMessageActionInterface.onCardViewClick(getAdapterPosition());
        }
    }

    public interface MessageActionInterface {
        void onCardViewClick(int position);
    }
}
