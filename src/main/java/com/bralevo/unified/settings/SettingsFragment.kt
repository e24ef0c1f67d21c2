/*
 * Shows the settings screen as a list. onCreateView inflates the layout, and onViewCreated builds
 * a SectionableRecyclerAdapter with an empty SettingsSection followed by a FooterSection. The
 * presenter later fills the section through showSettingItems. Row taps and switch changes go from
 * the section through listener to the presenter. settingsSection is set only in onViewCreated, so
 * showSettingItems must not run before it.
 */
package com.bralevo.unified.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterItemDecoration
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * Displays all settings that are available for a user.
 */
class SettingsFragment : HeaderFragment<SettingsContract.Presenter, SettingsContract.Navigator>(), SettingsContract.View {
    companion object {
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_settings:settings"
        /**
         * Key for the content style that is looked up for each setting row.
         */
        const val SETTING_ITEM_ID = "setting_item"

        /**
         * Provides new instance of the Settings screen with Back button
         * and without Search
         */
        fun newInstance(): SettingsFragment {
            // Screen with a Back button and no Search.
            return Builder().withBack()
                .noSearch()
                .build()
        }
    }

    /**
     * Both are lateinit and are assigned in onViewCreated; using them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SectionableRecyclerAdapter
    private lateinit var settingsSection: SettingsSection

    /**
     * Forwards section events to the presenter; presenter!! throws if an event arrives while
     * presenter is null.
     */
    private val listener = object : SettingsSection.OnItemClickListener {
        override fun onSettingClick(item: SettingItem) =
            presenter!!.onSettingItemClick(item)

        override fun onSettingItemChanged(item: SettingItem, isChecked: Boolean) {
            presenter!!.onSettingItemChanged(item, isChecked)
        }
    }

    override val configType: String get() = STYLE_CONFIG_TYPE
    override val screenName: String get() = "settings"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val style = middle.lobbyRepository.commonStyles.requireConfigStyle(STYLE_CONFIG_TYPE)
        headerView.setTitleWithMode(I18N.get("Settings"))
        val settingsList = findViewById<RecyclerView>(R.id.settings_list)

        // initialize adapter and add sections
        adapter = SectionableRecyclerAdapter(null, null)
        // The !! throws if the layout has no settings_list view.
        settingsList!!.adapter = adapter

        val contentStyle = style.getContentStyle(SETTING_ITEM_ID)
        // The section starts empty; its rows arrive later when the presenter calls
        // showSettingItems.
        val items = mutableListOf<SettingItem>()
        settingsSection = SettingsSection(context, items, listener, contentStyle!!)
        // Sections are added in this order, so the footer comes after the settings rows.
        adapter.addSection(settingsSection)

        settingsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.addSection(FooterSection(context))
        val appBar = findViewById<AppBarLayout>(R.id.main_appbar)
        // The footer decoration is added only when the layout has an app bar.
        appBar?.let {
            settingsList.addItemDecoration(FooterItemDecoration(appBar))
        }
    }

    override fun showSettingItems(items: List<SettingItem>) {
        settingsSection.setData(items)
    }

    class Builder : HeaderFragment.Builder<SettingsFragment>() {
        override fun createFragment(): SettingsFragment = SettingsFragment()
    }

    /**
     * Passes lifecycleScope, so the presenter's flow collection is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    override fun createPresenter(savedInstanceState: Bundle?): SettingsPresenter =
        SettingsPresenter(this, navigator, middle, lifecycleScope)
}
