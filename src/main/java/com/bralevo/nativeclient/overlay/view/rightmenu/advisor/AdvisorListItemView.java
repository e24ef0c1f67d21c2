/*
 * Inflates a layout into this view and keeps its title TextView, which setTitle writes to
 * directly.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

/**
 * A sub tab row in AdvisorListView. With no explicit style, it uses AdvisorListItem and inflates
 * its layout into itself.
 */
public class AdvisorListItemView extends RelativeLayout {

    final static int LAYOUT = R.layout.advisor_list_item_view;
    final static int ID_TITLE = R.id.advisor_list_item_title;
    final static int DEFAULT_STYLE = R.style.AdvisorListItem;

    TextView mTitleView;

    public AdvisorListItemView(Context context) {
        this(context, null);
    }

    public AdvisorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, DEFAULT_STYLE);
        initView();
    }

    /**
     * Here defStyle is read as a theme attribute and no style resource is passed, so DEFAULT_STYLE
     * does not apply.
     */
    public AdvisorListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, so findViewById can only find the title after this
        // call.
        inflate(getContext(), LAYOUT, this);
        mTitleView = (TextView) findViewById(ID_TITLE);
    }


    /**
     * Every constructor runs initView, so mTitleView is set before any caller can reach this.
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }
}
