/*
 * Lists notifications, with each row showing the message, its date-time text, the sender's picture
 * and an unread marker. Taps on a row are reported to NotificationCardClickInterface with the
 * adapter position. onCreateViewHolder inflates adapter_get_all_notification into a
 * GetAllNotificationViewHolder that carries the click listener. onBindViewHolder fills that holder
 * and hands the unread marker to displayIsReadIndicator. Picasso fetches the sender picture from
 * its URL when one is given; otherwise the row shows a bundled avatar.
 */
package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.NotificationCardClickInterface;
import com.qualalia.rhealthpartner.model.response.GetAllNotification;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = NotificationAdapter.class.getSimpleName();
    private Context mContext;
    private NotificationCardClickInterface mNotificationCardClickInterface;
    /**
     * The constructor keeps the caller's list by reference, so this initial empty list is always
     * replaced.
     */
    private ArrayList<GetAllNotification> mArraylistGetAllNotifications = new ArrayList<>();


    public NotificationAdapter(Context mContext, ArrayList<GetAllNotification> mArraylistGetAllNotifications, NotificationCardClickInterface mNotificationCardClickInterface) {
        this.mContext = mContext;
        this.mArraylistGetAllNotifications = mArraylistGetAllNotifications;
        this.mNotificationCardClickInterface = mNotificationCardClickInterface;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_get_all_notification, parent, false);
        return new GetAllNotificationViewHolder(view, mContext, mNotificationCardClickInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mArraylistGetAllNotifications != null) {
            String strIsReadFlag = mArraylistGetAllNotifications.get(position).getIsRead();
            String senderImageURL = mArraylistGetAllNotifications.get(position).getSenderImage();
            {
                if (holder instanceof GetAllNotificationViewHolder) {
                    GetAllNotificationViewHolder mGetAllNotificationViewHolder = (GetAllNotificationViewHolder) holder;
                    mGetAllNotificationViewHolder.textViewMessages.setText(mArraylistGetAllNotifications.get(position).getMessage());
                    mGetAllNotificationViewHolder.textViewDateTime.setText(mArraylistGetAllNotifications.get(position).getDateTime());
                    // The marker is set before the image, and it depends only on the entry's
                    // isRead value.
                    displayIsReadIndicator(mGetAllNotificationViewHolder, strIsReadFlag);

                    // A null, empty or single-space URL uses the bundled avatar directly. Any
                    // other string, including one of two spaces, goes to Picasso, which shows the
                    // same avatar as a placeholder until the image arrives.
                    if (senderImageURL != null && (!senderImageURL.isEmpty()) && (!senderImageURL.equalsIgnoreCase(" "))) {
                        Picasso.get()
                                .load(senderImageURL)
                                .placeholder(R.drawable.ic_user_196_doctorapp)
                                .into(mGetAllNotificationViewHolder.mImageViewDoctor);
                    } else {
                        mGetAllNotificationViewHolder.mImageViewDoctor.setImageResource(R.drawable.ic_user_196_doctorapp);
                    }
                }
            }
        }

    }

    /**
     * An isRead of exactly "1" hides the marker with INVISIBLE, which keeps its layout space so
     * the row text does not shift; "0", "true" or any other string shows it. A null flag changes
     * nothing, so a recycled row keeps the marker state from its previous item.
     */
    private void displayIsReadIndicator(GetAllNotificationViewHolder mGetAllNotificationViewHolder, String strIsReadFlag) {
        if (strIsReadFlag != null) {
            if (strIsReadFlag.equals("1")) {
                mGetAllNotificationViewHolder.mImageViewIsReadIndicator.setVisibility(View.INVISIBLE);
            } else {
                mGetAllNotificationViewHolder.mImageViewIsReadIndicator.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mArraylistGetAllNotifications.size();
    }

    /**
     * Caches the row's views at creation and routes taps on the whole card to the listener passed
     * in by the adapter.
     */
    public static class GetAllNotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context mContext;
        public CardView cardView;
        public TextView textViewMessages;
        public TextView textViewDateTime;
        public CircleImageView mImageViewDoctor;
        public ImageView mImageViewIsReadIndicator;
        private NotificationCardClickInterface mNotificationCardClickInterface;


        public GetAllNotificationViewHolder(View itemView, Context mContext, NotificationCardClickInterface mNotificationCardClickInterface) {
            super(itemView);
            initView(itemView);
            this.mContext = mContext;
            this.mNotificationCardClickInterface = mNotificationCardClickInterface;
        }

        private void initView(View itemView) {
            cardView = itemView.findViewById(R.id.cardViewGetAllNotification);
            textViewMessages = itemView.findViewById(R.id.txtViewGetAllNotificationMessages);
            textViewDateTime = itemView.findViewById(R.id.txtViewGetAllNotificationDate);
            mImageViewDoctor = itemView.findViewById(R.id.imgDoctorNotification);
            mImageViewIsReadIndicator = itemView.findViewById(R.id.imageViewIsReadIndicator);
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // No id check is made, which works because only cardView registers this listener. The
            // position may be RecyclerView.NO_POSITION while the item is being removed.
            mNotificationCardClickInterface.onNotificationCardClick(getAdapterPosition());
        }
    }

}
