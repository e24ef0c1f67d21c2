/*
 * Shows the list screen below the header. It creates the presenter with the fragment's lifecycle
 * scope and asks it to load the apps each time the view is created. When the apps arrive, the
 * list's only section is replaced by a MoreAppsSection styled from the more-apps config. The
 * adapter lives only as long as the view, so apps that arrive after onDestroyView are dropped.
 */
package com.bralevo.unified.moreapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * The screen listing the operator's other apps.
 */
class MoreAppsFragment : HeaderFragment<MoreAppsContract.Presenter, MoreAppsContract.Navigator>(), MoreAppsContract.View {

    override val configType: String
        get() = LobbyCommonStyles.CONFIG_MORE_APPS

    override val screenName: String?
        get() = "more_apps"

    private var adapter: SectionableRecyclerAdapter? = null

    /**
     * lifecycleScope ties the load coroutine to the fragment, not to its view.
     */
    override fun createPresenter(savedInstanceState: Bundle?): MoreAppsContract.Presenter =
        MoreAppsPresenter(this, navigator, middle, lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_open_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the fragment has a header view.
        if (hasHeaderView) {
            headerView.setTitleWithMode(I18N.get("LOBBY_MORE_APPS_SCREEN_TITLE"))
        }
        // A new adapter for each view, filled later by showApps.
        adapter = SectionableRecyclerAdapter(null)
        findViewById<RecyclerView>(R.id.menuRecyclerView)?.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Runs on every view creation, including a return from the back stack.
        presenter?.loadApps()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun showApps(apps: List<AppInfo>) {
        val listAdapter = adapter ?: return
        // Cleared first, so a repeated load replaces the rows instead of adding to them.
        listAdapter.clearSections()
        listAdapter.addSection(
            MoreAppsSection(requireContext(), apps, presenter!!, middle.lobbyRepository.commonStyles.requireConfigStyle(configType))
        )
    }

    class Builder : HeaderFragment.Builder<MoreAppsFragment>() {
        override fun createFragment() = MoreAppsFragment()
    }

    companion object {
        /**
         * With withBack the header gets a back control, otherwise the menu control, and search is
         * turned off in both cases.
         */
        fun newInstance(withBack: Boolean): MoreAppsFragment =
            Builder().apply { if (withBack) withBack() else withMenu() }.noSearch().build()
    }
}
