/*
 * Shows loss and time figures in a panel inflated into itself and filled with zeros at
 * construction. It listens on the default EventBus only while attached to a window; events either
 * toggle its visibility or replace both figures.
 */
package com.bralevo.nativeclient.overlay.view.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.event.regulation.SpainPanelVisibilityEvent;
import com.bralevo.nativeclient.event.regulation.UpdateSpainRegulationsEvent;
import com.bralevo.nativeclient.regulations.Regulations;

import de.greenrobot.event.EventBus;

public class GameRegulationsPanel extends LinearLayout {
        
    final static int LAYOUT = R.layout.game_top_panel;
    final static int ID_LOSS_LIMITS = R.id.game_top_panel_loss_limit;
    final static int ID_TIME_LIMITS = R.id.game_top_panel_time_limit;
    
    private String mCurrency = "$";
    private TextView mLossTv;
    private TextView mTimeTv;
    
    public GameRegulationsPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView();
        initFields();
    }

    public GameRegulationsPanel(Context context) {
        this(context, null);
    }

    public GameRegulationsPanel(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    
    private void inflateView() {
        inflate(getContext(), LAYOUT, this);
        mLossTv = (TextView) findViewById(ID_LOSS_LIMITS);
        mTimeTv = (TextView) findViewById(ID_TIME_LIMITS);
    }
    
    private void initFields() {
        // Replaces the "$" default with the current regulation's currency sign before the first
        // text is written.
        mCurrency = Regulations.getRegulation().getCurrencySign();
        
        updateLossLimit(0L);
        updateTimeLimit(0L);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so events reach only attached panels.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    
    public void onEvent(SpainPanelVisibilityEvent event) {
        setVisibility(event.isVisible() ? VISIBLE : GONE);
    }    
    
    public void onEvent(UpdateSpainRegulationsEvent event) {
        // A missing loss or time in the event is shown as zero.
        updateLossLimit(event.getLoss() != null ? event.getLoss().longValue() : 0L);
        updateTimeLimit(event.getTime() != null ? event.getTime().longValue() : 0L);
    }
    
    /**
     * Update loss limit
     * @param dxLossInCents loss in cents
     */
    public void updateLossLimit(long dxLossInCents) {
        // Example: 1234 cents becomes "12.34"; String.format uses the default locale, so the
        // decimal separator follows it.
        final String dxLoss = String.format("%.2f", dxLossInCents / 100.0);
        updateLossLimit(dxLoss);
    }
    
    public void updateLossLimit(String dxLoss) {
        // The sign is prepended with no space, e.g. "$12.34".
        mLossTv.setText(String.format("%s%s", mCurrency, dxLoss));
    }
    
    public void updateTimeLimit(long time) {
        mTimeTv.setText(formatSecondsToDate(time));
    }
    
    public String formatSecondsToDate(long seconds) {
        // Hours do not wrap at a day: 3725 gives 01:02:05 and 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
