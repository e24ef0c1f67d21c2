/*
 * Builds a ViewPager that wraps the given PageAdapter and loops. It starts at position 1. Whenever
 * scrolling settles on the first or last position, it jumps without animation to the matching
 * inner position, so swiping can go on forever in either direction. Overscroll glow and scroll
 * bars are turned off. Touch events are reported to an optional callback as the start and end of
 * an interaction, without being consumed.
 */
package com.bralevo.nativeclient.view.cycledviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.bralevo.nativeclient.utils.log.NCLog;

/**
 * Creates View Pagers with unlimited scrolling
 */
public class CycledViewPagerFactory {

    public static final String LOG_TAG = CycledViewPagerFactory.class.getSimpleName();

    /**
     *
     * @param activity      Activity
     * @param pageAdapter   Page adapter, where elements precreated
     * @return              The viewpager
     */
    public CycledViewPager viewPager(final Context activity, PageAdapter pageAdapter, final OnUserInteractionCallback callback) {
        final CycledViewPager viewPager = new CycledViewPager(activity);
        final CycledViewPagerAdapter adapter = new CycledViewPagerAdapter(pageAdapter);

        viewPager.setAdapter(adapter);
        // Starting at 1 rather than 0 leaves a position to the left, so the first backward swipe
        // lands on 0 and triggers the jump in the scroll-state listener.
        viewPager.setCurrentItem(1, false);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setHorizontalScrollBarEnabled(false);
        viewPager.setVerticalScrollBarEnabled(false);

        // keep the first and the last pages cached, they are shown again when the pager cycles
        pageAdapter.cacheItem(0);
        pageAdapter.cacheItem(pageAdapter.getMaxPageCount() - 1);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int lastScrolledPage;

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Remembers the position from the latest scroll callback; once the pager is idle,
                // this is the page it settled on.
                lastScrolledPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    NCLog.d(LOG_TAG, "last scrolled page = "+ lastScrolledPage);
                    // With 5 adapter pages, settling on 0 jumps to 3 and settling on 4 jumps to 1;
                    // the jump is not animated, so the user does not see it.
                    if (lastScrolledPage == 0) {
                        viewPager.setCurrentItem(adapter.getCount() - 2, false);
                        NCLog.d(LOG_TAG, "cycle scrolling");
                    } else if (lastScrolledPage == adapter.getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (callback != null) {
                    // MOVE arrives many times per gesture, so onStartInteraction can be called
                    // repeatedly before a single onEndInteraction.
                    if (action == MotionEvent.ACTION_MOVE) {
                        callback.onStartInteraction();
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        callback.onEndInteraction();
                    }
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
        return viewPager;
    }

    public interface OnUserInteractionCallback {
        void onStartInteraction();
        void onEndInteraction();
    }
}
