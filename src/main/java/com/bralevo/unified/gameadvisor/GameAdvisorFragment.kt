/*
 * Shows the game advisor screen. It inflates and sizes the layout, localizes and styles the labels
 * and buttons from the "screen_advisor:game_advisor" style config, and links a ViewPager of
 * advisor content to a TabLayout. The presenter is built from the game id argument and drives the
 * view through setupTabs, refreshContent, setCurrentContentItem and the hide callbacks. The
 * fragment sends tab, close and hide-temporarily events back to the presenter. Tab custom views
 * also act as tab-selection listeners and get selection callbacks passed on by the fragment.
 */
package com.bralevo.unified.gameadvisor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorPagerAdapter
import com.bralevo.unified.gameadvisor.view.GameAdvisorTabView
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class GameAdvisorFragment : BaseFragment<GameAdvisorContract.Presenter, ICommonNavigator>(), GameAdvisorContract.View {
    /**
     * Set in onViewCreated, and refreshContent and setupTabs dereference it with !!, so neither
     * may run before the view is created.
     */
    var adapter: GameAdvisorPagerAdapter? = null

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    /**
     * Its selected state mirrors the hide-temporarily flag: clicks toggle it and
     * checkHideTemporarily sets it from the presenter.
     */
    var hideTemporarilyButton: ImageView? = null
    /**
     * Loaded in onViewCreated and read again with !! in setupTabs to style each tab view, so
     * setupTabs needs onViewCreated to have run first.
     */
    var styleConfig: Style? = null

    override val screenName: String?
        get() = "game_advisor"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game_advisor, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, not only when the view is first created.
        middle.statistics.onScreenOpened("game_advisor")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! and casts make a missing or differently typed view in the layout fail right away,
        // not later in a listener.
        val rootLayout = findViewById<View>(R.id.root_layout)!!
        val primaryTextView = findViewById<View>(R.id.primary_title_textview)!! as TextView
        val topSeparator = findViewById<View>(R.id.top_separator)!!
        val closeButton = findViewById<View>(R.id.close_button)!! as TextView
        viewPager = requireViewById(R.id.viewpager) as ViewPager
        tabLayout = requireViewById(R.id.tablayout) as TabLayout
        val hideTemporarilyTextView = findViewById<View>(R.id.hide_temporarily_textview)!! as TextView
        hideTemporarilyButton = findViewById<View>(R.id.hide_temporarily_button)!! as ImageView

        (viewPager.layoutParams as LinearLayout.LayoutParams).apply {
            // On tablets the pager fills its parent and the root layout gets fixed dimensions; on
            // phones only the pager gets a fixed content height.
            if (AndroidUtils.isTablet(context)) {
                height = LinearLayout.LayoutParams.MATCH_PARENT

                (rootLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                    width = resources.getDimensionPixelSize(R.dimen.game_advisor_width)
                    height = resources.getDimensionPixelSize(R.dimen.game_advisor_height)
                }
            } else {
                height = resources.getDimensionPixelSize(R.dimen.game_advisor_content_height)
            }
        }

        // Defaults to true when the argument is absent; it chooses both the close button label and
        // what a close click does.
        val closeOnReturn = requireArguments().getBoolean(KEY_CLOSE_ON_RETURN, true)

        primaryTextView.text = I18N.get("LOBBY_GAME_ADVISOR_TITLE")
        if (closeOnReturn) {
            closeButton.text = I18N.get("LOBBY_GAME_ADVISOR_CLOSE_BUTTON")
        } else {
            closeButton.text = I18N.get("LOBBY_POPUP_CLOSE")
        }
        hideTemporarilyTextView.text = I18N.get("LOBBY_GAME_ADVISOR_HIDE")

        styleConfig = middle.lobbyRepository.commonStyles.getConfigStyle("screen_advisor:game_advisor")
        // The common style is looked up by the config's gameTileStyle key and handed to the pager
        // adapter along with styleConfig.
        val commonStyle = middle.lobbyRepository.styles[styleConfig!!.gameTileStyle]

        rootLayout.applyBackground(styleConfig!!)
        primaryTextView.applyStyle(styleConfig!!.getContentStyle(STYLE_TITLE))
        topSeparator.applyBasicStyle(styleConfig!!.getContentStyle(STYLE_SEPARATOR))
        hideTemporarilyTextView.applyStyle(styleConfig!!.getContentStyle(STYLE_HIDE_LABEL))

        val hideTemporarilyStyle = styleConfig!!.getContentStyle(STYLE_HIDE)
        hideTemporarilyButton?.let { button ->
            hideTemporarilyStyle?.apply { cornerRadius = styleConfig?.cornerRadius }
            button.applyButtonStyle(hideTemporarilyStyle)
        }

        closeButton?.let { button ->
            val closeButtonStyle = styleConfig!!.getContentStyle(STYLE_CLOSE)

            closeButtonStyle?.apply { cornerRadius = styleConfig?.cornerRadius }
            button.applyButtonStyle(closeButtonStyle)
        }

        /** Content pager; sub-tab clicks refresh the selected tab */
        adapter = GameAdvisorPagerAdapter(object : GameAdvisorCallbackWithPresenter(presenter!!) {
            // After the base callback handles the sub-tab click, the currently selected tab's view
            // gets a reselect call so it can refresh.
            override fun onSubTabClicked(tab: GameAdvisorModel.TabsItem?, item: GameAdvisorModel.Item?) {
                super.onSubTabClicked(tab, item)
                updateSelectedTab()
            }
        }, middle, styleConfig, commonStyle).apply {
            // The adapter is attached inside apply, so the pager and the adapter field hold the
            // same instance.
            viewPager.adapter = this
        }

        // Only page changes are pushed to the tabs here; tab selections reach the presenter
        // through the listener added in setupTabs.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.minimumWidth = resources.getDimensionPixelSize(R.dimen.game_advisor_content_min_width)

        closeButton.setOnClickListener {
            // With closeOnReturn the presenter handles closing; otherwise the navigator just
            // closes the current screen.
            if (closeOnReturn) {
                presenter!!.onClose()
            } else {
                navigator!!.closeCurrentScreen()
            }
        }

        hideTemporarilyButton!!.setOnClickListener {
            // The state is toggled first, so the new value is what gets logged and passed on;
            // analytics fires only when hiding is switched on.
            it.isSelected = !it.isSelected

            if (it.isSelected) {
                middle.analytics.sendEvent(
                    Events.just("dont_display_adviser_on")
                        .withPlaceholder("{gameId}", requireArguments().getString(KEY_GAME_ID))
                )
            }

            presenter!!.onHideTemporarily(it.isSelected)
        }

        // The base implementation runs only after all views, styles, the adapter and the listeners
        // are in place.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createPresenter(savedInstanceState: Bundle?): GameAdvisorContract.Presenter {
        // The cast fails if the host is not a GameAdvisorActivity, and the !! fails if the game id
        // argument is missing; newInstance always sets it.
        return GameAdvisorPresenter(
            this,
            activity as GameAdvisorActivity,
            middle,
            requireArguments().getString(KEY_GAME_ID)!!,
            savedInstanceState,
            lifecycleScope
        )
    }

    override fun refreshContent(itemList: List<GameAdvisorModel.Item>) {
        adapter!!.setItems(itemList)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Delegates state saving to the presenter, which writes into the same Bundle it later
        // receives in createPresenter.
        presenter!!.onSaveInstanceState(outState)
    }

    override fun setupTabs(itemList: List<GameAdvisorModel.Item>) {
        // Pager content is refreshed before the tabs are rebuilt, so the pages and the tab
        // positions come from the same list.
        refreshContent(itemList)
        tabLayout.removeAllTabs()
        var selectedTab: TabLayout.Tab? = null

        for (item in itemList) {
            val newTab = tabLayout.newTab().setText(item.name).setCustomView(R.layout.view_game_advisor_tab)
            val tabView = newTab.customView!!
            tabView.tag = item

            (tabView as GameAdvisorTabView).applyStyle(styleConfig!!)
            tabLayout.addTab(newTab)
            // Each item flagged as selected notifies the presenter and its own view. If several
            // items are flagged, the last one becomes selectedTab. For example, with [A, B*, C]
            // the presenter gets onTabSelected(1).
            if (item.isSelected) {
                presenter!!.onTabSelected(newTab.position)
                tabView.onTabSelected(newTab)
                selectedTab = newTab
            }
        }

        /** If selected tab found then mark it as selected */
        if (selectedTab != null) {
            // Selected after every tab is added. The listener below is registered only afterwards,
            // so this initial selection sends no analytics event.
            selectedTab.select()
            applyAdaptiveTabsFillMode(selectedTab.customView)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                presenter!!.onTabReselected(tab.position)
                (tab.customView as TabLayout.OnTabSelectedListener?)?.onTabReselected(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                middle.analytics.sendEvent(
                    Events.just("adviser_tab_selected").withPlaceholder("{adviserTabName}", itemList[tab.position].name)
                )
                presenter!!.onTabSelected(tab.position)
                (tab.customView as TabLayout.OnTabSelectedListener?)?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                presenter!!.onTabUnselected(tab.position)
                (tab.customView as TabLayout.OnTabSelectedListener?)?.onTabUnselected(tab)
            }
        })
    }

    /** Uses fixed, filled tabs when all of them fit into the root view, scrollable tabs otherwise */
    fun applyAdaptiveTabsFillMode(selectedView: View?) {
        // The fragment's root view; its width is the space the tabs must fit into.
        val withView = view
        selectedView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the measurement runs once, after the first
                // layout pass gives the tabs real widths.
                selectedView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val viewWidth = withView?.width?.toFloat() ?: 0f
                var tabsWidth = 0f

                for (i in 0 until tabLayout.tabCount) {
                    tabsWidth += tabLayout.getTabAt(i)?.customView?.width?.toFloat() ?: 0f
                }

                // Example: root 1080 px with three 300 px tabs gives 900 < 1080, so tabs are fixed
                // and filled; four tabs give 1200, so scrollable. A total of 0 (nothing measured)
                // also falls to scrollable.
                if (tabsWidth > 0 && tabsWidth < viewWidth) {
                    tabLayout.tabMode = TabLayout.MODE_FIXED
                    tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                } else {
                    tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                }
            }
        })
    }

    override fun showError(message: String) {
        // Builds an alert with only an OK button, using the game adviser error request id.
        val builder = builder(AlertDialogConstants.ALERT_ID_GAME_ADVISER_ERROR, message)

        showAlert(requireActivity(), "gameAdviserError", builder)
    }

    fun builder(requestId: Int, message: String): Alert.Builder {
        return Alert.builder().requestId(requestId).message(message)
            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
    }

    fun showAlert(context: FragmentActivity, tag: String, alertBuilder: Alert.Builder) {
        with(context) {
            // Shown through the activity's supportFragmentManager under the given tag.
            alertBuilder.show(supportFragmentManager, tag)
        }
    }

    override fun checkHideTemporarily(hideTemporarily: Boolean) {
        // Setting isSelected directly does not trigger the click listener, so no analytics event
        // or presenter call follows.
        hideTemporarilyButton!!.isSelected = hideTemporarily
    }

    /**
     * TabLayout returns -1 when no tab is selected.
     */
    override fun getSelectedTabPosition() = tabLayout.selectedTabPosition

    fun updateSelectedTab() {
        val selectedTabPosition = getSelectedTabPosition()
        // For -1 getTabAt returns null, so no tab view is notified.
        val tab = tabLayout.getTabAt(selectedTabPosition)

        tab?.apply {
            (customView as TabLayout.OnTabSelectedListener?)?.onTabReselected(this)
        }
    }

    override fun setCurrentContentItem(position: Int) {
        // Changing the page also moves the tab indicator through the page-change listener added in
        // onViewCreated.
        viewPager.currentItem = position
    }

    override fun hideTabsLayout(hide: Boolean) {
        // GONE removes the tabs from layout entirely, not just from sight.
        tabLayout.visibility = if (hide) View.GONE else View.VISIBLE
    }

    companion object {
        const val KEY_GAME_ID = "game_id"
        const val KEY_CLOSE_ON_RETURN = "close_on_return"

        const val STYLE_TITLE = "label:game_advisor_title"
        const val STYLE_SEPARATOR = "view:game_advisor_separator"
        const val STYLE_HIDE = "button:game_advisor_hide"
        const val STYLE_HIDE_LABEL = "label:game_advisor_hide_label"
        const val STYLE_CLOSE = "button:game_advisor_close"

        /**
         * Sets both arguments that onViewCreated and createPresenter read; the game id is required
         * there, and closeOnReturn falls back to true.
         */
        fun newInstance(gameId: String, closeOnReturn: Boolean): Fragment = GameAdvisorFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_GAME_ID, gameId)
                putBoolean(KEY_CLOSE_ON_RETURN, closeOnReturn)
            }
        }
    }
}
