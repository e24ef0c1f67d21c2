/*
 * Icon view for a right-menu entry with an optional count badge. It can be built in code from a
 * RightMenuItem, which sizes the icon to the top bar height and sets its drawable. It can also be
 * inflated from XML, which reads an initial notificationsCount attribute. In both cases the badge
 * shows only for counts above zero.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class RightMenuItemView extends RelativeLayout {

    private static final int LAYOUT_ITEM = R.layout.right_menu_item;
    private static final int ID_LABEL = R.id.label;
    private static final int ID_COUNT = R.id.count;
    private static final int ID_NOTIFICATIONS_COUNT = R.styleable.RightMenuItemView_notificationsCount;
    private static final int[] ID_NATIVE_MENU_ITEM = R.styleable.RightMenuItemView;
    private static final int DIMEN_TOP_BAR_SIZE = R.dimen.top_bar_lobby_height;

    private ImageView mLabel;
    private TextView mCount;

    public RightMenuItemView(Context context) {
        super(context);
    }

    public RightMenuItemView(Context context, RightMenuItem item) {
        this(context);
        inflate(getContext(), LAYOUT_ITEM, this);
        mLabel = (ImageView) findViewById(ID_LABEL);
        mCount = (TextView) findViewById(ID_COUNT);
        int size = AndroidUtils.getResourceDimensionById(DIMEN_TOP_BAR_SIZE);
        // Square icon with both sides equal to the top bar height dimension.
        mLabel.setLayoutParams(new LayoutParams(size, size));
        setLabelBackground(item.drawableId);
        // Starts with the badge hidden.
        setNotificationsCount(0);
    }

    public RightMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LAYOUT_ITEM, this);
        mLabel = (ImageView) findViewById(ID_LABEL);
        mCount = (TextView) findViewById(ID_COUNT);
        // A TypedArray must be recycled after use, which is why the read sits in a try block with
        // a finally.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ID_NATIVE_MENU_ITEM, 0, 0);
        try {
            // A missing attribute defaults to 0, which hides the badge.
            int notificationCount = a.getInteger(ID_NOTIFICATIONS_COUNT, 0);
            setNotificationsCount(notificationCount);
        } finally {
            a.recycle();
        }
    }

    void setNotificationsCount(int notificationCount) {
        // Zero or a negative count hides the badge; for example, 3 shows "3".
        if (notificationCount > 0) {
            mCount.setText(Integer.toString(notificationCount));
            mCount.setVisibility(VISIBLE);
        } else {
            mCount.setVisibility(GONE);
        }
        redraw();
    }

    void setLabelBackground(int labelRes) {
        mLabel.setImageResource(labelRes);
        redraw();
    }

    /**
     * invalidate repaints the view, and requestLayout remeasures it, because the badge visibility
     * or the icon may have changed.
     */
    private void redraw() {
        invalidate();
        requestLayout();
    }

}
