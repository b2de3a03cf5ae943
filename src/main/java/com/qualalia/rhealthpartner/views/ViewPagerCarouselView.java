/*
 * Shows a list of image URLs one at a time in a single full-size, center-cropped ImageView,
 * loading each through Picasso. setData resets the position and starts a self-repeating runnable
 * on a main-looper handler, which moves on once per interval; onDestroy, also called when the view
 * leaves the window, removes the pending run and so ends the cycle.
 */
package com.qualalia.rhealthpartner.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Banner carousel: shows the image URLs one after another, moving on every interval.
 */
public class ViewPagerCarouselView extends FrameLayout {
    private final ImageView mImageView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mImageUrls;
    private long mInterval;
    private int mPosition;

    /**
     * Picks the URL by position modulo list size, so with three URLs position 4 shows index 1; it
     * reposts itself after every run, even when the list is empty.
     */
    private final Runnable mShowNext = new Runnable() {
        @Override
        public void run() {
            if (!mImageUrls.isEmpty()) {
                Picasso.get().load(mImageUrls.get(mPosition % mImageUrls.size())).into(mImageView);
                mPosition++;
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public ViewPagerCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(FragmentManager fragmentManager, ArrayList<String> imageUrls, long interval) {
        mImageUrls = imageUrls;
        mInterval = interval;
        mPosition = 0;
        // The first image is loaded at once on the calling thread, and later ones come from the
        // handler.
        mShowNext.run();
    }

    public void onDestroy() {
        // Without this the handler would keep reposting the runnable, which keeps the view alive
        // after it is gone.
        mHandler.removeCallbacks(mShowNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }
}
