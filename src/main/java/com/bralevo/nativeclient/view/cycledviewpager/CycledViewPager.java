package com.bralevo.nativeclient.view.cycledviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * ViewPager whose adapter repeats the last page before the first and the first after the last,
 * so CycledViewPagerFactory can jump between them and scrolling never ends.
 */
public class CycledViewPager extends ViewPager {

    public CycledViewPager(Context context) {
        super(context);
    }
}
