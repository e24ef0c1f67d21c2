package com.bralevo.nativeclient.view.cycledviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the pages of a PageAdapter with one extra position at each end: position 0 shows the last
 * page and the position after the last page shows the first one.
 */
public class CycledViewPagerAdapter extends PagerAdapter {

    private final PageAdapter adapter;

    public CycledViewPagerAdapter(PageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getMaxPageCount() + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pages = adapter.getMaxPageCount();
        int page = position == 0 ? pages - 1 : position == pages + 1 ? 0 : position - 1;
        View view = adapter.createPage(container.getContext(), page);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
