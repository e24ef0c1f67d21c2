package com.bralevo.nativeclient.view.cycledviewpager;

import android.content.Context;
import android.view.View;

/**
 * Interface to create ViewPager responsibility
 */
public interface PageAdapter {

    /**
     * Marks the page in the specified position to be cached on pager scrolling
     * @param position position on page
     */
    void cacheItem(int position);

    /**
     * Creates view in the specified position
     *
     * @param context       the context
     * @param position      one of pages
     * @return              the view in the position
     */
    View createPage(final Context context, int position);

    /**
     * Returns the ViewPager's pages count
     * @return the pages count
     */
    int getMaxPageCount();
}
