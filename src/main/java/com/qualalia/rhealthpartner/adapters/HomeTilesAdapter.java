/*
 * Binds HomeButton entries to coloured home tiles and forwards tile taps to
 * HomeCategoryActionInterface with the adapter position. Each tile's title is the upper-cased id,
 * and its background and icon are picked by substring matching on that id. onCreateViewHolder
 * inflates home_tile_item into this file's own HomeCategoryViewHolder, which is separate from the
 * one in HomeCategoryAdapter, and onBindViewHolder styles it. Unlike HomeCategoryAdapter, binding
 * here writes no preferences and sets no call status.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeTilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = HomeTilesAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<HomeButton> mCateArrayList;
    private HomeCategoryActionInterface mHomeCategoryActionInterface;
    private String mStrHomeButtonTypeId;

    public HomeTilesAdapter(ArrayList<HomeButton> mCateArrayList, Context mContext, HomeCategoryActionInterface mHomeCategoryActionInterface) {
        this.mCateArrayList = mCateArrayList;
        this.mHomeCategoryActionInterface = mHomeCategoryActionInterface;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tile_item, parent, false);

        return new HomeCategoryViewHolder(view, mContext, mHomeCategoryActionInterface);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast is unchecked; it holds because onCreateViewHolder creates only this holder
        // type.
        HomeCategoryViewHolder mCategoryHolder = (HomeCategoryViewHolder) holder;
        mCategoryHolder.title.setText(mCateArrayList.get(position).getId().toUpperCase());
        // Matching uses the raw id, is case-sensitive, and tests patients first. So "patients" and
        // "my patients calendar" both take this branch, "calendar" takes the yellow branch, and
        // "Calendar" falls through to the last branch.
        if (mCateArrayList.get(position).getId().contains("patients")) {
            mCategoryHolder.container.setBackground(mContext.getResources().getDrawable(R.drawable.corner_layout));
            Picasso.get().load(R.drawable.team).into(mCategoryHolder.ivTile);
        }else if (mCateArrayList.get(position).getId().contains("calendar")) {
            mCategoryHolder.container.setBackground(mContext.getResources().getDrawable(R.drawable.corner_layout_yellow));
            Picasso.get().load(R.drawable.calendar).into(mCategoryHolder.ivTile);
        }else{
            // Any other id gets the same background and icon as patients. Because every branch
            // sets both, no recycled tile keeps an old style.
            mCategoryHolder.container.setBackground(mContext.getResources().getDrawable(R.drawable.corner_layout));
            Picasso.get().load(R.drawable.team).into(mCategoryHolder.ivTile);
        }


    }

    @Override
    public int getItemCount() {
        return mCateArrayList.size();
    }

    /**
     * Caches the tile's container, title and icon views, and routes taps on the container to the
     * shared listener.
     */
    public static class HomeCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context mContext;
        public HomeCategoryActionInterface mHomeCategoryActionInterface;

        public TextView title;
        public ImageView ivTile;

        public LinearLayout container;
        public HomeCategoryViewHolder(View itemView, Context mContext, HomeCategoryActionInterface mHomeCategoryActionInterface) {
            super(itemView);
            initView(itemView);
            this.mContext = mContext;
            this.mHomeCategoryActionInterface = mHomeCategoryActionInterface;
        }

        private void initView(View itemView) {
            container =  itemView.findViewById(R.id.mlinearContainer);
            title =  itemView.findViewById(R.id.tv_title);
            ivTile =  itemView.findViewById(R.id.iv_tile);

            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the container registers this listener, so the id check always matches here. The
            // position may be NO_POSITION while the list is changing.
            if (v.getId() == container.getId()) {
                mHomeCategoryActionInterface.OnCardViewViewClick(getAdapterPosition());
            }
        }
    }
}
