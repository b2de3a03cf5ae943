package com.qualalia.rhealthpartner.design_utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets the rows of a ListView be dragged sideways. A row let go more than half its width away
 * slides out and its position is handed to the callback, which decides what becomes of it (the
 * adapter puts the row back when the list is redrawn); a shorter drag slides it back.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {
    private ListView mListView;
    private OnDismissCallback mCallback;
    private int mSlop;
    private long mAnimationTime;
    private float mDownX, mDownY;
    private boolean mSwiping, mPaused;
    private int mDownPosition = ListView.INVALID_POSITION;
    private View mDownView;

    public interface OnDismissCallback {
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
        mListView = listView;
        mCallback = callback;
        mSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        mAnimationTime = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /** No swipe starts while the list is being scrolled. */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mPaused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosition = mPaused ? ListView.INVALID_POSITION : mListView.pointToPosition((int) event.getX(), (int) event.getY());
                if (mDownPosition != ListView.INVALID_POSITION) {
                    mDownView = mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mDownView == null) {
                    return false;
                }
                float deltaX = event.getRawX() - mDownX;
                if (!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaX) > Math.abs(event.getRawY() - mDownY)) {
                    mSwiping = true;
                    mListView.requestDisallowInterceptTouchEvent(true);
                    // The list must not take this touch for a tap or a scroll.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                }
                return mSwiping;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) {
                    mDownView = null;
                    return false;
                }
                float distance = event.getRawX() - mDownX;
                final int position = mDownPosition;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(distance) > mDownView.getWidth() / 2f) {
                    mDownView.animate().translationX(distance > 0 ? mDownView.getWidth() : -mDownView.getWidth())
                            .setDuration(mAnimationTime).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mCallback.onDismiss(mListView, new int[]{position});
                        }
                    });
                } else {
                    mDownView.animate().translationX(0).setDuration(mAnimationTime).setListener(null);
                }
                mSwiping = false;
                mDownView = null;
                return true;
        }
        return false;
    }
}
