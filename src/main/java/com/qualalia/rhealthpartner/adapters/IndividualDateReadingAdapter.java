/*
 * Shows AllMeasurement readings as a display-only list, one row per reading, with its value and a
 * unit string, its session text, its time label and a time-of-day icon. onCreateViewHolder
 * inflates adapter_individual_date_reading into an IndividualReadingDetailsViewHolder, and
 * onBindViewHolder copies the reading's fields into it. The three String fields are scratch copies
 * of the reading being bound and are overwritten on every bind.
 */
package com.qualalia.rhealthpartner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.model.response.AllMeasurement;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class IndividualDateReadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = IndividualDateReadingAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * The constructor always replaces this initial list with the caller's list and keeps that
     * reference, so later changes to the caller's list appear after a notify call.
     */
    private ArrayList<AllMeasurement> mTempArraylistDateBasedAllMeasurements = new ArrayList<>();
    private String mstrMeasuredTime, mStrMeasuredValue, mStrMeasuredsession;

    public IndividualDateReadingAdapter(Context mContext, ArrayList<AllMeasurement> mTempArraylistDateBasedAllMeasurements) {
        this.mTempArraylistDateBasedAllMeasurements = mTempArraylistDateBasedAllMeasurements;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_individual_date_reading, parent, false);
        return new IndividualReadingDetailsViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The reading is read once into the scratch fields, which the text step and the icon step
        // below both reuse.
        if (mTempArraylistDateBasedAllMeasurements!=null){
            mStrMeasuredValue = mTempArraylistDateBasedAllMeasurements.get(position).getMeasuredValue();
            mStrMeasuredsession = mTempArraylistDateBasedAllMeasurements.get(position).getMeasuredSession();
            mstrMeasuredTime = mTempArraylistDateBasedAllMeasurements.get(position).getMeasuredTime();

            if (holder instanceof IndividualReadingDetailsViewHolder) {
                IndividualReadingDetailsViewHolder mIndividualReadingDetailsViewHolder = (IndividualReadingDetailsViewHolder) holder;
                // The value and unit are joined with one space; for example, a value of "110"
                // shows as 110 followed by a space and the measurement_units string.
                mIndividualReadingDetailsViewHolder.textViewMeasuredValues.setText(mStrMeasuredValue+" "+mContext.getString(R.string.measurement_units));
                mIndividualReadingDetailsViewHolder.textViewMeasuredSession.setText(mStrMeasuredsession);
                mIndividualReadingDetailsViewHolder.textViewMeasuredTime.setText(mstrMeasuredTime);
            }
            // This second cast sits outside the instanceof check and relies on onCreateViewHolder
            // creating only this holder type.
            IndividualReadingDetailsViewHolder mIndividualReadingDetailsViewHolder = (IndividualReadingDetailsViewHolder) holder;
            // The accent tint is reapplied on every bind and also colours the time-of-day icons
            // loaded below.
            mIndividualReadingDetailsViewHolder.imgViewMeasuredTime.setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
            // A null time throws here. Any time other than morning, noon or evening shows no icon,
            // rather than the one left by the recycled row.
            if (mstrMeasuredTime.equalsIgnoreCase("morning")) {
                // The match ignores case, so "Morning" or "MORNING" also selects this icon.
                Picasso.get().load(R.drawable.ic_morning).into(mIndividualReadingDetailsViewHolder.imgViewMeasuredTime);

            } else if (mstrMeasuredTime.equalsIgnoreCase("noon")) {
                Picasso.get().load(R.drawable.ic_noon).into(mIndividualReadingDetailsViewHolder.imgViewMeasuredTime);
            } else if (mstrMeasuredTime.equalsIgnoreCase("evening")) {
                Picasso.get().load(R.drawable.ic_evening).into(mIndividualReadingDetailsViewHolder.imgViewMeasuredTime);

            } else {
                // Cancelling first stops an earlier pending Picasso load for this view from
                // filling it after it has been cleared.
                Picasso.get().cancelRequest(mIndividualReadingDetailsViewHolder.imgViewMeasuredTime);
                mIndividualReadingDetailsViewHolder.imgViewMeasuredTime.setImageDrawable(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mTempArraylistDateBasedAllMeasurements.size();
    }

    /**
     * Looks up the row's views once at creation, so each bind only sets text, tint and image.
     */
    public static class IndividualReadingDetailsViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public CardView mCardView;
        public TextView textViewMeasuredValues, textViewMeasuredSession, textViewMeasuredTime;
        public ImageView imgViewMeasuredTime;

        public IndividualReadingDetailsViewHolder(View itemView, Context mContext) {
            super(itemView);
            initView(itemView);
            this.mContext = mContext;
        }

        private void initView(View itemView) {
            mCardView = itemView.findViewById(R.id.card_view1);
            textViewMeasuredValues = itemView.findViewById(R.id.textViewMeasuredValues);
            textViewMeasuredSession = itemView.findViewById(R.id.textViewMeasuredSession);
            textViewMeasuredTime = itemView.findViewById(R.id.txtViewMeasuredTime);
            imgViewMeasuredTime = itemView.findViewById(R.id.imgViewMeasuredTime);

        }


    }
}
