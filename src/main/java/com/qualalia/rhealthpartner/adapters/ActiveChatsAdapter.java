/*
 * Fills a RecyclerView with one row per ActiveChat, inflated from adapter_active_chats, showing
 * sender, message preview, timestamp, an unread badge and an avatar. The adapter keeps the
 * caller's list reference and callback from construction. onCreateViewHolder passes that callback
 * to each ActiveChatViewHolder. onBindViewHolder reads the item at the bound position, fills the
 * holder's views, and hands the badge to displayUnreadCount. A tap on a row's card reaches the
 * host through ActiveChatActionInterface with the row's adapter position.
 */
package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.model.response.ActiveChat;
import com.qualalia.rhealthpartner.utils.CommonFunctions;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ActiveChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the simple name of HomeCategoryAdapter, not of this class, so log lines written under
     * this tag carry that other class's name.
     */
    public static final String TAG = HomeCategoryAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Stored as the same reference the caller passed in, with no copy. getItemCount calls size()
     * on it without a null check, so callers must pass a non-null list.
     */
    private ArrayList<ActiveChat> mArraylistActiveChats;
    private ActiveChatActionInterface mActiveChatActionInterface;


    public ActiveChatsAdapter(Context context, ArrayList<ActiveChat> arrayListActiveChats, ActiveChatActionInterface activeChatActionInterface) {
        mContext = context;
        mArraylistActiveChats = arrayListActiveChats;
        mActiveChatActionInterface = activeChatActionInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_active_chats, parent, false);
        return new ActiveChatViewHolder(view, mContext, mActiveChatActionInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when there is no list or the holder is of another type, leaving the row's
        // views as they were.
        if (mArraylistActiveChats == null || !(holder instanceof ActiveChatViewHolder)) {
            return;
        }
        String modifiedDate = mArraylistActiveChats.get(position).getModifiedOn();
        String unreadCount = mArraylistActiveChats.get(position).getUnreadCount();
        String memberName = mArraylistActiveChats.get(position).getMemberName();
        String message = mArraylistActiveChats.get(position).getMessage();
        String imageUrl = mArraylistActiveChats.get(position).getSpImagename();

        // A message containing the "~image~" marker is replaced entirely by the camera label. Any
        // other message is parsed as HTML, so markup in it shows as styled text instead of raw
        // tags.
        if (message.contains("~image~")) {
            // Camera emoji followed by the localized "photo" label
            message = CommonFunctions.getEmojiByUnicode(0x1F4F7) + " " + mContext.getString(R.string.str_photo);
            ((ActiveChatViewHolder) holder).textViewChatPreview.setText(message);
        } else {
            ((ActiveChatViewHolder) holder).textViewChatPreview.setText(Html.fromHtml(message));
        }
        // An empty member name falls back to the admin label. A null name would throw here, so
        // items are expected to carry at least an empty string.
        if (!memberName.equals("")) {
            ((ActiveChatViewHolder) holder).textViewChatSender.setText(memberName);
        } else {
            ((ActiveChatViewHolder) holder).textViewChatSender.setText(R.string.str_admin);
        }
        // The condition holds only when modifiedOn is empty, and the equals check adds nothing
        // once isEmpty is true. For example, modifiedOn "" with createdOn "12:30" shows "12:30".
        if (modifiedDate.isEmpty() && modifiedDate.equals("")) {
            ((ActiveChatViewHolder) holder).textViewTimeDate.setText(mArraylistActiveChats.get(position).getCreatedOn());
        } else {
            ((ActiveChatViewHolder) holder).textViewTimeDate.setText(modifiedDate);
        }

        displayUnreadCount((ActiveChatViewHolder) holder, unreadCount);

        // A null, empty or single-space URL gets the default avatar directly. Setting it
        // explicitly keeps a recycled row from still showing another chat's image. Otherwise
        // Picasso shows the same drawable as a placeholder until the download lands.
        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase(" ")) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_user_196_doctorapp).into(((ActiveChatViewHolder) holder).mImageViewDoctor);
        } else {
            ((ActiveChatViewHolder) holder).mImageViewDoctor.setImageResource(R.drawable.ic_user_196_doctorapp);
        }

    }

    /**
     * Parses the count text to decide the badge. Null, "0" or a negative value hide it. "3" shows
     * "3", and "007" shows "7" because the parsed int is printed back. Non-numeric text throws
     * NumberFormatException. INVISIBLE keeps the badge's space, so the row layout does not shift
     * between chats.
     */
    private void displayUnreadCount(ActiveChatViewHolder holder, String unreadCount) {
        if (unreadCount != null) {
            int unread = Integer.parseInt(unreadCount);
            if (unread > 0) {
                holder.mTextViewUnreadCount.setVisibility(View.VISIBLE);
                holder.mTextViewUnreadCount.setText(String.valueOf(unread));
            } else {
                holder.mTextViewUnreadCount.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mTextViewUnreadCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mArraylistActiveChats.size();
    }

    /**
     * Caches each row's views once and acts as the click listener for the row's card, forwarding
     * taps to the host callback.
     */
    private static class ActiveChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView mImageViewDoctor;
        private TextView textViewChatSender;
        private TextView textViewChatPreview;
        private TextView textViewTimeDate;
        private TextView mTextViewUnreadCount;
        private CardView cardView;
        private Context mContext;
        private ActiveChatActionInterface mActiveChatActionInterface;

        private ActiveChatViewHolder(View itemView, Context context, ActiveChatActionInterface activeChatActionInterface) {
            super(itemView);
            initView(itemView);
            mContext = context;
            mActiveChatActionInterface = activeChatActionInterface;
        }

        private void initView(View itemView) {
            cardView = itemView.findViewById(R.id.cardViewActiveChat);
            textViewChatSender = itemView.findViewById(R.id.txtViewChatSender);
            textViewChatPreview = itemView.findViewById(R.id.txtViewChatPreview);
            textViewTimeDate = itemView.findViewById(R.id.txtViewChatDate);
            mTextViewUnreadCount = itemView.findViewById(R.id.txtViewUnreadCount);
            mImageViewDoctor = itemView.findViewById(R.id.imgDoctorPreview);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the card registers this listener, so the id check just ignores clicks from any
            // other view.
            if (v.getId() == cardView.getId()) {
                // getAdapterPosition is read at click time, so it reflects moves since binding. It
                // is NO_POSITION (-1) if the item was removed before layout, and that value is
                // passed on unchanged.
                mActiveChatActionInterface.onActiveChatClick(getAdapterPosition());
            }
        }

    }

    /**
     * Implemented by the host screen, which maps the position back into the list it gave the
     * adapter.
     */
    public interface ActiveChatActionInterface {
        void onActiveChatClick(int position);
    }
}
