/*
 * Builds a retained right-menu panel holding a TabHost with one tab per advisor record. Each tab
 * pairs an AdvisorTabView indicator with an AdvisorContentView page, and the two are wired to each
 * other. Tab data arrives as a sticky AdvisorDataChangeEvent while the fragment is resumed; the
 * handler stores the records, applies the exclusion for the current game, then sets the tab-strip
 * visibility and rebuilds all tabs. Because the instance is retained, a newly inflated view is
 * rebuilt from the stored records. The close button and the hide-temporarily switch read and write
 * their state through GameAdvisorUtils.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.event.advisor.AdvisorDataChangeEvent;
import com.bralevo.nativeclient.model.filters.AdvisorDataManager;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorTab;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorTabs;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.AdvisorContentView;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.AdvisorTabView;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GameAdvisorFragment extends RightMenuFragment {

    static final String TAG = GameAdvisorFragment.class.getSimpleName();
    static final int LAYOUT = R.layout.quick_panel_fragment_game_advisor;

    // initialization fields
    static final int ID_TAB_HOST = android.R.id.tabhost;
    static final int ID_BTN_CLOSE = R.id.advisor_btn_close;
    static final int ID_SWITCH_HIDE_TEMPORARILY = R.id.advisor_switch_hide_temporarily;
    static final int DRAWABLE_TABS_DIVIDER = R.drawable.vertical_divider;

    View mContainer;
    View mBtnClose;
    TabHost mTabHost;
    CompoundButton mSwitchHideTemp;

    private AdvisorTabs mTabRecords;
    AdvisorDataManager mManager = new AdvisorDataManager();

    /**
     * Forwards the tap to the tab view and then selects the tab itself, since this listener
     * replaces the widget's own click handling on each indicator.
     */
    private final View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            AdvisorTabView tabView = (AdvisorTabView) v;
            tabView.onClick(v);
            AdvisorTab advisorTab = tabView.getAdvisorTab();
            mTabHost.setCurrentTabByTag(advisorTab.getId());
        }
    };

    private final View.OnClickListener mCloseBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            close(false);
        }
    };

    private final CompoundButton.OnCheckedChangeListener mHideTemporarilyListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            GameAdvisorUtils.setTemporaryHidden(isChecked);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Retaining the instance keeps mTabRecords across configuration changes, and the null
        // check below uses them to rebuild the tabs on the new view.
        setRetainInstance(true);
        mContainer = inflater.inflate(LAYOUT, container, false);

        initView();
        initTabs();
        if (mTabRecords != null) {
            hideTabWidgetIfNeeded();
            setup();
        }

        return mContainer;
    }

    @TargetApi(16)
    private void initTabs() {
        // TabHost.setup() has to run before any tab is added when the host is not inside a
        // TabActivity.
        mTabHost.setup();
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mTabHost.getTabWidget().setDividerDrawable(DRAWABLE_TABS_DIVIDER);
        mTabHost.getTabWidget().setMeasureWithLargestChildEnabled(false);
    }

    /**
     * Counts records after exclusion, not the tabs actually added. It hides the widget for a
     * single record and shows it otherwise.
     */
    private void hideTabWidgetIfNeeded() {
        if (mTabRecords != null) {
            List<AdvisorTab> list = mTabRecords.getTabs();
            if (list != null && list.size() == 1) {
                mTabHost.getTabWidget().setVisibility(View.GONE);
            } else {
                mTabHost.getTabWidget().setVisibility(View.VISIBLE);
            }
        }

    }

    private void initView() {
        mBtnClose = mContainer.findViewById(ID_BTN_CLOSE);
        mSwitchHideTemp = (CompoundButton) mContainer.findViewById(ID_SWITCH_HIDE_TEMPORARILY);
        mTabHost = (TabHost) mContainer.findViewById(android.R.id.tabhost);

        mBtnClose.setOnClickListener(mCloseBtnClickListener);
        // The listener is attached before the stored state is applied. If setChecked changes the
        // switch, setTemporaryHidden runs too, and checking it stores a fresh timestamp.
        mSwitchHideTemp.setOnCheckedChangeListener(mHideTemporarilyListener);
        mSwitchHideTemp.setChecked(GameAdvisorUtils.isTemporaryHidden());
    }

    private void setup() {
        if (mTabRecords == null || mTabRecords.isEmpty()) {
            Log.e(TAG, "Tab records are empty");
            return;
        }
        // Clearing first lets each new event replace the tabs instead of appending to them. Empty
        // records return above and leave the previous tabs in place.
        mTabHost.clearAllTabs();
        for (AdvisorTab tab : mTabRecords.getTabs()) {
            setupTab(tab);
        }

    }

    private void setupTab(AdvisorTab tab) {
        // A tab with neither sub-tabs nor games is logged and skipped. A tab for which
        // setupFromTab returns false is also left out.
        if (tab != null && (tab.hasSubTabs() || tab.hasGames())) {
            AdvisorTabView tabView = new AdvisorTabView(getActivity());
            AdvisorContentView contentView = new AdvisorContentView(this);
            tabView.setFocusChangeListener(contentView);
            contentView.setOnItemClickListener(tabView);
            if (contentView.setupFromTab(tab)) {
                tabView.setupTab(tab);
                mTabHost.addTab(new Builder(tab.getId()).setIndicator(tabView).setContent(contentView).build());
                TabWidget widget = mTabHost.getTabWidget();
                // The indicator just added is the widget's last child; for example, with two tabs
                // added before it, childCount is 3 and the index is 2.
                int index = widget.getChildCount() - 1;
                widget.getChildAt(index).setOnClickListener(mOnTabClickListener);
            }
        } else {
            NCLog.e(TAG, "Empty tab: " + tab);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky, so that an event posted before this onResume
        // is still delivered
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(AdvisorDataChangeEvent advisorData) {
        // remove the sticky event so it is not processed again on the next
        // registration
        EventBus.getDefault().removeStickyEvent(advisorData);

        mTabRecords = advisorData.getTabs();
        // The exclusion is applied to the stored list before the tab-strip visibility and the tabs
        // are recomputed from it.
        mManager.exclude(GameStateManager.getCurrentGameCode(), mTabRecords.getTabs());
        hideTabWidgetIfNeeded();
        setup();
    }

    public void onOpen() {
        // The switch exists only once the view has been created. Reading the state again here
        // picks up a hide timeout that ran out while the panel was closed.
        if (mSwitchHideTemp != null) {
            mSwitchHideTemp.setChecked(GameAdvisorUtils.isTemporaryHidden());
        }
    }

    /**
     * Wraps a TabSpec so the indicator and content can be set in a chain; the content factory
     * always returns the one prebuilt view passed in.
     */
    private class Builder {

        TabHost.TabSpec mTabSpec;

        public Builder(String id) {
            mTabSpec = mTabHost.newTabSpec(id);
        }

        public Builder setIndicator(View view) {
            mTabSpec.setIndicator(view);
            return this;
        }

        public Builder setContent(final View view) {
            mTabSpec.setContent(new TabHost.TabContentFactory() {

                @Override
                public View createTabContent(String tag) {
                    return view;
                }
            });
            return this;
        }

        public TabHost.TabSpec build() {
            return mTabSpec;
        }
    }
}
