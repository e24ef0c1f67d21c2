/*
 * A TabWidget that, after its first layout pass, gives every tab a fixed width so that a set
 * number fit across the screen: two in portrait and four in landscape. Each width is 90% of the
 * screen width divided by that number. It applies only when there are more tabs than that number.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.TabWidget;

import com.bralevo.nativeclient.utils.AndroidUtils;

public class AdvisorTabWidget extends TabWidget implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final float INDENTATION_PERCENT = 0.9f;
    public static final int LAND_TAB_VISIBLE_NUM = 4;
    public static final int PORT_TAB_VISIBLE_NUM = 2;

    public AdvisorTabWidget(Context context) {
        this(context, null);
    }

    public AdvisorTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdvisorTabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered once inflation is done; onGlobalLayout removes it, so the resize runs a
        // single time.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        AndroidUtils.safeRemoveOnGlobalLayoutListener(getViewTreeObserver(), this);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Any other orientation leaves the tabs unchanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                changeTabsWidth(dm.widthPixels, PORT_TAB_VISIBLE_NUM);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                changeTabsWidth(dm.widthPixels, LAND_TAB_VISIBLE_NUM);
                break;
        }
    }

    private void changeTabsWidth(int widthPixels, int visibleNumber) {
        int tabCount = getChildCount();
        // Integer division comes before scaling: 1080 px wide in portrait gives 1080 / 2 = 540,
        // then 540 × 0.9 = 486 px per tab.
        int childWidth = (int) (widthPixels / visibleNumber * INDENTATION_PERCENT);
        // With no more tabs than the visible number, the tabs keep the layout params they already
        // have.
        if (tabCount > visibleNumber) {
            for (int i = 0; i < tabCount; i++) {
                getChildTabViewAt(i).getLayoutParams().width = childWidth;
            }
            // The widths are written directly into the existing layout params, so a new layout
            // pass has to be requested to apply them.
            requestLayout();
        }
    }
}
