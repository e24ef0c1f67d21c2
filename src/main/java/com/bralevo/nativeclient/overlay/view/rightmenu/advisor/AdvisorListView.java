/*
 * A ListView for advisor sub-tabs in single-choice mode, with no visible selector, scrollbars or
 * overscroll effect, and a blank footer at its end. The first row is checked again each time the
 * list attaches to a window.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class AdvisorListView extends ListView {
    final static int COLOR_TRANSPARENT = android.R.color.transparent;
    /**
     * A height of 130 raw pixels, so the footer's size on screen changes with density; one
     * instance is shared by every list.
     */
    final static ViewGroup.LayoutParams FOOTER_LAYOUT_PARAMS = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 130);

    public AdvisorListView(Context context) {
        this(context, null);
    }

    public AdvisorListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdvisorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setCacheColorHint(Color.TRANSPARENT);
        // Takes a resource id; a transparent selector removes the pressed highlight.
        setSelector(COLOR_TRANSPARENT);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // add footer
        setFooter();
    }

    private void setFooter() {
        View footer = new View(getContext());
        footer.setLayoutParams(FOOTER_LAYOUT_PARAMS);
        // The footer counts as a row whose item is null.
        addFooterView(footer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // set first item checked
        setItemChecked(0, true);
    }
}
