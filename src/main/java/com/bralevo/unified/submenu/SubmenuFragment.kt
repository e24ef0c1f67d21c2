/*
 * A fragment that shows a vertical list of submenu items, styled by a menu style passed in its
 * arguments as JSON. Builder and newInstance write the title id, style, cashier flag and screen
 * name into the argument bundle, and the fragment reads them back on demand. onViewCreated sets
 * the header title and, when a style decodes, builds the adapter and section and attaches them to
 * the recycler. The presenter is built from the same style and calls back through showItems,
 * showTitle and updateItems. Item clicks and toggles go from the section listener to the
 * presenter.
 */
package com.bralevo.unified.submenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.extentions.applyBackground

class SubmenuFragment : HeaderFragment<SubmenuContract.Presenter, SubmenuContract.Navigator>(),
    SubmenuContract.View {
    override val configType: String
        get() = "screen_more:more"

    override var action: ActionType? = null

    val titleId: String?
        get() = arguments?.getString(ARGUMENT_TITLE_ID)

    var submenuStyle: MenuItemWrapperStyle? = null
        get() {
            if (field == null) {
                // Decoded from the JSON argument on first read and cached in the backing field;
                // Gson returns null for a null string, so a missing argument leaves the field null
                // and decoding runs again on the next read.
                field = Gson().fromJson(
                    arguments?.getString(ARGUMENT_STYLE),
                    MenuItemWrapperStyle::class.java
                )
            }
            return field
        }
        private set

    override val screenName: String
        get() {
            // Falls back to "submenu" when there are no arguments or no screen name was given.
            return arguments?.getString(SCREEN_NAME) ?: "submenu"
        }

    override fun applyScreenBackground(rootView: View) {
        super.applyScreenBackground(rootView)
        val backgroundView = rootView.findViewById<View>(R.id.screen_background)
        val style: Style? = submenuStyle
        // Changes the cached style itself, so the submenu-specific color replaces the general
        // background color for every later reader of submenuStyle, not just this background.
        style?.let {
            it.backgroundColor = it.backgroundColorSubmenu
        }
        backgroundView.applyBackground(style)
    }

    override val viewContext: Context
        get() = requireActivity()

    lateinit var adapter: SectionableRecyclerAdapter

    lateinit var section: SubmenuSection

    val isCashier: Boolean
        get() = arguments?.getBoolean(ARGUMENT_IS_CASHIER, false) ?: false

    val listener = object : SubmenuSection.OnItemClickListener {
        override fun onItemClick(item: SubmenuItem) {
            presenter?.onItemClick(item)
        }

        override fun onItemChanged(item: SubmenuItem, isChecked: Boolean) {
            presenter?.onItemChanged(item, isChecked)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_submenu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty or missing title id falls back to the "Settings" key, and both pass through
        // I18N.
        headerView.setTitleWithMode(I18N.get(if (titleId.isNullOrEmpty()) "Settings" else titleId))
        // Adapter and section are created only when a style decoded; without one the lateinit
        // fields stay unset and the recycler gets no adapter.
        submenuStyle?.let {
            adapter = SectionableRecyclerAdapter(savedInstanceState = savedInstanceState)
            section = SubmenuSection(context, middle, it, listener)
            adapter.addSection(section)

            findViewById<RecyclerView>(R.id.recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
        }
        initTalkBack()

    }

    // Announces the header title once the first layout pass is done
    fun initTalkBack() {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // to announce the title a single time.
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                headerView.talkBackTitle()
            }
        })

    }


    override fun scrollContentUp() {
        findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    override fun showItems(itemList: List<SubmenuItem>) {
        // An empty list navigates to the main screen, but the section is still updated with that
        // empty list.
        if (itemList.isEmpty()) navigator.goToMainScreen()
        section.updateData(itemList)
    }

    override fun showTitle(title: String?) {
        headerView.setTitleWithMode(title)
    }

    override fun updateItems() {
        // Rebinds every row from the section's current items without handing it new data.
        adapter.notifyDataSetChanged()
    }

    override fun showFingerprintEnabledDialog() {
        Alert.builder().message(I18N.get("LOBBY_POPUP_FINGERPRINT_ID_ENABLED"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, "fingerprintEnabled")
    }

    override fun createPresenter(savedInstanceState: Bundle?): SubmenuContract.Presenter {
        // The action is set here as a side effect: the cashier flag maps to OpenCashier, otherwise
        // None.
        action = if (isCashier) ActionType.OpenCashier else ActionType.None
        // Requires a decodable style argument, since the style is force-unwrapped before the
        // presenter is built.
        return SubmenuPresenter(
            this,
            navigator,
            middle,
            submenuStyle!!,
            lifecycleScope
        )
    }


    class Builder(
        val titleId: String?,
        val submenuStyle: Style,
        val isCashier: Boolean,
        val screenName: String?
    ) :
        HeaderFragment.Builder<SubmenuFragment>() {
        override fun createFragment() = SubmenuFragment()

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(ARGUMENT_TITLE_ID, titleId)
            // The style is read back as MenuItemWrapperStyle, so only fields whose JSON names
            // match that class come back after the round trip.
            args.putString(ARGUMENT_STYLE, Gson().toJson(submenuStyle))
            args.putBoolean(ARGUMENT_IS_CASHIER, isCashier)
            args.putString(SCREEN_NAME, screenName)
        }
    }

    companion object {
        const val ARGUMENT_TITLE_ID = "title_id"
        const val ARGUMENT_STYLE = "style"
        const val ARGUMENT_IS_CASHIER = "is_cashier"
        const val SCREEN_NAME = "screen_name"

        fun newInstance(
            titleId: String?,
            submenuStyle: Style,
            noDeposit: Boolean = true,
            isCashier: Boolean = false,
            withBackButton: Boolean = true,
            withMyAccountButton: Boolean = true,
            screenName: String? = null
        ): SubmenuFragment {
            return Builder(
                titleId,
                submenuStyle,
                isCashier,
                screenName
            ).also {
                it.noDepositButton(noDeposit)
                // Passing false for withMyAccountButton hides that button; true leaves the
                // builder's default.
                if (!withMyAccountButton) it.noMyAccountButton()
                // Without a back button the header shows the menu button instead; search is turned
                // off in every case.
                if (withBackButton) it.withBack() else it.withMenu()
                it.noSearch()
            }.build()
        }
    }


}
