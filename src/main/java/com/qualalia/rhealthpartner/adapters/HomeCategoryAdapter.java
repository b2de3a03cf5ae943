/*
 * Binds a list of HomeButton entries to home-screen category cards and sends card taps back to the
 * caller through HomeCategoryActionInterface, with the tapped adapter position. Each card's label,
 * icon and badge are chosen from the button's id. onCreateViewHolder inflates
 * adapter_home_category into a HomeCategoryViewHolder that carries the listener, and
 * onBindViewHolder then fills it. Binding the video, appointment, chat and email cards also writes
 * the id through SharedPreferenceUtils, and binding the video card sets the VOIPCallStatus
 * singleton. These side effects repeat each time such a row is bound or rebound, not only on first
 * display.
 */
package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.interfaces.HomeCategoryActionInterface;
import com.qualalia.rhealthpartner.model.response.HomeButton;
import com.qualalia.rhealthpartner.utils.Constants;
import com.qualalia.rhealthpartner.utils.SharedPreferenceUtils;
import com.qualalia.rhealthpartner.utils.VOIPCallStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = HomeCategoryAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<HomeButton> mCateArrayList;
    private HomeCategoryActionInterface mHomeCategoryActionInterface;
    /**
     * Scratch value that each bind overwrites with the current row's id; it carries nothing from
     * one row to the next.
     */
    private String mStrHomeButtonTypeId;

    public HomeCategoryAdapter(ArrayList<HomeButton> mCateArrayList, Context mContext, HomeCategoryActionInterface mHomeCategoryActionInterface) {
        this.mCateArrayList = mCateArrayList;
        this.mHomeCategoryActionInterface = mHomeCategoryActionInterface;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_category, parent, false);

        return new HomeCategoryViewHolder(view, mContext, mHomeCategoryActionInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null id throws a NullPointerException at the toUpperCase call below, before the switch
        // is reached.
        mStrHomeButtonTypeId = mCateArrayList.get(position).getId();

        if (holder instanceof HomeCategoryViewHolder) {
            HomeCategoryViewHolder mCategoryHolder = (HomeCategoryViewHolder) holder;

            // Default label for ids the switch does not match; each matched case overwrites it.
            // Unmatched ids load no image, so a recycled row keeps whatever icon it showed before.
            mCategoryHolder.textView.setText(mStrHomeButtonTypeId.toUpperCase());
            // The counter starts hidden so a recycled row that showed a badge does not keep it;
            // only the video and chat cases can make it visible again.
            mCategoryHolder.tvCounter.setVisibility(View.GONE);

            switch (mStrHomeButtonTypeId) {
                case "Profile":
                    mCategoryHolder.textView.setText("PROFILE");
                    Picasso.get().load(R.drawable.ic_user_196_doctorapp).into(mCategoryHolder.mImageViewCategory);
                    break;
                case "video":
                    // This runs on every bind of the video card, so scrolling the card back into
                    // view sets the status again.
                    VOIPCallStatus.Instance().setVoipCallStatus("callstatusoffline");
                    SharedPreferenceUtils.setString(mContext, "video", mStrHomeButtonTypeId);
                    // The badge string is parsed as an int, and a non-numeric string throws
                    // NumberFormatException. For example, "4" shows the counter with the text 4,
                    // while null or "0" hides it.
                    if (mCateArrayList.get(position).getBadgeCount() != null && Integer.parseInt(mCateArrayList.get(position).getBadgeCount()) != 0) {
                        mCategoryHolder.tvCounter.setVisibility(View.VISIBLE);
                        mCategoryHolder.tvCounter.setText(mCateArrayList.get(position).getBadgeCount());
                    } else {
                        mCategoryHolder.tvCounter.setVisibility(View.GONE);
                    }
                    mCategoryHolder.textView.setText("VIDEO CHAT");
                    Picasso.get().load(R.drawable.video_button).into(mCategoryHolder.mImageViewCategory);

                    break;
                case "appointment":

                    SharedPreferenceUtils.setString(mContext, "appointment", mStrHomeButtonTypeId);
                    mCategoryHolder.textView.setText("APPOINTMENTS");
                    Picasso.get().load(R.drawable.ic_appintment).into(mCategoryHolder.mImageViewCategory);
                    break;
                case "chat":
                    SharedPreferenceUtils.setString(mContext, "chat", mStrHomeButtonTypeId);
                    if (mCateArrayList.get(position).getBadgeCount() != null && Integer.parseInt(mCateArrayList.get(position).getBadgeCount()) != 0) {
                        mCategoryHolder.tvCounter.setVisibility(View.VISIBLE);
                        // The parsed count is stored under unreadChatBadgeCounter and then read
                        // back for display, so for "3" the stored value and the counter both
                        // become 3. With null or "0", the stored value is left as it was.
                        SharedPreferenceUtils.setInt(mContext, "unreadChatBadgeCounter", Integer.parseInt(mCateArrayList.get(position).getBadgeCount()));
                        mCategoryHolder.tvCounter.setText(String.valueOf(SharedPreferenceUtils.getInt(mContext, "unreadChatBadgeCounter")));
                    } else {
                        mCategoryHolder.tvCounter.setVisibility(View.GONE);
                    }
                    mCategoryHolder.textView.setText("CHAT");
                    Picasso.get().load(R.drawable.chat).into(mCategoryHolder.mImageViewCategory);
                    break;
                case "email":
                    SharedPreferenceUtils.setString(mContext, "email", mStrHomeButtonTypeId);
                    mCategoryHolder.textView.setText("EMAIL");
                    Picasso.get().load(R.drawable.new_message).into(mCategoryHolder.mImageViewCategory);
                    break;
                case "diabetic":
                    mCategoryHolder.textView.setText(Constants.GeneralConstants.HOME_BUTTON_DIABETIC);
                    Picasso.get().load(R.drawable.diabetic).into(mCategoryHolder.mImageViewCategory);
                    break;
                case "appointmentList":
                    mCategoryHolder.textView.setText("VIDEO/AUDIO APPOINTMENTS");
                    Picasso.get().load(R.drawable.audiovideo).into(mCategoryHolder.mImageViewCategory);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCateArrayList.size();
    }

    /**
     * Looks up the card's views once at creation, so each bind only sets text and images, and
     * forwards taps on the card to the adapter's listener.
     */
    public static class HomeCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout cardView;
        public TextView textView, tvCounter;
        public ImageView mImageViewCategory;
        public Context mContext;
        public HomeCategoryActionInterface mHomeCategoryActionInterface;

        public HomeCategoryViewHolder(View itemView, Context mContext, HomeCategoryActionInterface mHomeCategoryActionInterface) {
            super(itemView);
            initView(itemView);
            this.mContext = mContext;
            this.mHomeCategoryActionInterface = mHomeCategoryActionInterface;
        }

        private void initView(View itemView) {
            cardView = itemView.findViewById(R.id.cardViewHome);
            textView = itemView.findViewById(R.id.txtCategoryName);
            mImageViewCategory = itemView.findViewById(R.id.imgCategoryImage);
            tvCounter = itemView.findViewById(R.id.counter);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == cardView.getId()) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is
                // being removed or the data awaits layout, and the listener receives that value
                // unchanged.
                mHomeCategoryActionInterface.OnCardViewViewClick(getAdapterPosition());
            }
        }
    }
}
