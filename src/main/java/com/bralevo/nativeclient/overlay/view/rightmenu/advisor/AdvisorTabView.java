/*
 * A single advisor tab header with a title and an arrow, which is shown only for tabs that have
 * sub-tabs. The arrow turns to 180 degrees when the tab gains focus and back to 360 when it loses
 * focus or gets an item click, and a click flips it. Focus changes and clicks are forwarded to an
 * optional OnFocusChangeListener, which gets the root view rather than this tab.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorTab;

public class AdvisorTabView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    final static String TAG = AdvisorTabView.class.getSimpleName();
    /**
     * Rotation targets in degrees; 360 is the same pose as 0, and animating from 180 up to 360
     * keeps turning the same way.
     */
    final static float DIRECTION_UP = 180;
    final static float DIRECTION_DOWN = 360;
    final static int LAYOUT = R.layout.advisor_tab_view;
    final static int DEFAULT_STYLE = R.style.AdvisorTab;
    final static int ID_ARROW = R.id.advisor_arrow;
    final static int ID_TEXT = R.id.advisor_text;
    static final LinearLayout.LayoutParams LP_WEIGHT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

    TextView mTextView;
    View mArrowView;
    AdvisorTab mTabRecord;

    View.OnFocusChangeListener mContentFocuseChangeListener;

    public AdvisorTabView(Context context) {
        this(context, null);
    }

    public AdvisorTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, DEFAULT_STYLE);
        initView();
    }

    private void initView() {
        inflate(getContext(), LAYOUT, this);
        // Weight 1 makes the tabs share the width. Each tab view gets its own copy of the params,
        // so a width set on one tab does not apply to the others.
        setLayoutParams(new LinearLayout.LayoutParams(LP_WEIGHT));
        mTextView = (TextView) findViewById(ID_TEXT);
        mArrowView = findViewById(ID_ARROW);
        // Focusable in touch mode, so the first tap only gives focus through onFocusChanged, and a
        // later tap while focused runs onClick.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(this);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The listener is told on both gain and loss, before the arrow moves.
        if (mContentFocuseChangeListener != null)
            mContentFocuseChangeListener.onFocusChange(getRootView(), gainFocus);
        if (gainFocus) {
            rotateArrowTo(DIRECTION_UP);
        } else {
            rotateArrowTo(DIRECTION_DOWN);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setTitle(String title) {
        // set title
        mTextView.setText(title);
    }

    private void rotateArrowTo(float direction) {
        mArrowView.animate().rotation(direction).start();
    }

    public void setFocusChangeListener(View.OnFocusChangeListener mContentFocuseChangeListener) {
        this.mContentFocuseChangeListener = mContentFocuseChangeListener;
    }

    @Override
    public void onClick(View v) {
        // The listener is always told focus is true, even when the tab already has it.
        Log.e(TAG, "onClick");
        // let parent handle the event
        if (mContentFocuseChangeListener != null)
            mContentFocuseChangeListener.onFocusChange(getRootView(), true);
        // rotate arrow
        toggleArrowView();
    }

    private void toggleArrowView() {
        // Reads the rotation at click time, which can be a mid-animation value such as 270;
        // anything other than exactly 180 turns the arrow up.
        rotateArrowTo((mArrowView.getRotation() == DIRECTION_UP) ? DIRECTION_DOWN : DIRECTION_UP);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemClick");
        // Arrow goes down whatever row was clicked.
        rotateArrowTo(DIRECTION_DOWN);
    }

    public void setupTab(AdvisorTab tab) {
        mTabRecord = tab;
        String title = mTabRecord.getName();
        // An empty name falls back to the tab id.
        if(TextUtils.isEmpty(title)){
            title = mTabRecord.getId();
        }
        setTitle(title);
        mArrowView.setVisibility(tab.hasSubTabs() ? VISIBLE : GONE);
    }


    public AdvisorTab getAdvisorTab() {
        return mTabRecord;
    }
}
