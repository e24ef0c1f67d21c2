/*
 * Shows a filter dialog whose sections of checkable content rules are built from state the
 * presenter pushes in, and passes user toggles, apply, reset and lifecycle events back to that
 * presenter. The presenter calls setFilterState, which updates a section found by its tag or, if
 * there is none, adds a new list or tile section according to the presenter's section type.
 * Updates coming from the presenter detach checkbox listeners first, so they are not reported back
 * as user changes. The apply button label is a styled text pattern whose count placeholder is
 * filled in or cleared. On tablets the window is placed above an anchor view supplied through
 * getInstance.
 */
package com.bralevo.unified.main.gamelist.filters

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.AdjustableScrollView
import com.bralevo.unified.view.bannerview.IndicatorView
import java.math.BigDecimal
import java.math.RoundingMode

class FilterDialog : DialogFragment(), FilterDialogContract.View {

    /**
     * Created on first access, which needs an attached activity whose application is
     * LobbyApplication. The screen name is captured at that moment, so onCreate must restore it
     * before the presenter is first used.
     */
    val presenter: FilterDialogContract.Presenter by lazy {
        FilterDialogPresenter(
            (activity?.application as LobbyApplication).middleLayer,
            this,
            this.lifecycleScope,
            initiativeScreenName
        )
    }
    val styleKey = "alert_game_filters:game_filters_dialog"
    /**
     * The common styles must contain styleKey, or the first access throws.
     */
    val style: Style by lazy {
        (activity?.application as LobbyApplication).middleLayer.repository.commonStyles[styleKey]!!
    }
    /**
     * Set in onViewCreated from the positive button style. While it is null, showGamesCount and
     * hideGamesCount leave the button text unchanged.
     */
    var buttonTextPattern: String? = null
    val statistics: Statistics by lazy {
        (activity?.application as LobbyApplication).middleLayer.statistics
    }
    /**
     * Runs after presenter.onApply and before the dialog is dismissed.
     */
    var doOnApply: () -> Unit = {}
    /**
     * Called again each time it is needed. When it returns null, the tablet placement uses 0 for
     * the anchor's position and width.
     */
    var anchor: () -> View? = { null }
    private var initiativeScreenName: String = ""

    var suspendEvents: Boolean = false

    /**
     * Runs from onStart. Tablets get a fixed-width panel at the bottom-start corner, without
     * dimming, positioned from the anchor. Other devices get a bottom-aligned window whose width
     * depends on orientation.
     */
    fun adjustDialog() {
        dialog!!.window?.apply {
            if (AndroidUtils.isTablet(requireContext())) {
                setGravity(Gravity.START or Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val w =
                    this@FilterDialog.context?.resources?.getDimension(R.dimen.sorting_dialog_width_tablet)?.toInt()
                        ?: 0
                setLayout(
                    w,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val aw = intArrayOf(0, 0)
                anchor()?.getLocationInWindow(aw)
                val anchorWidth = anchor()?.width ?: 0
                val actual = intArrayOf(0, 0)
                anchor()?.getLocationInWindow(actual)
                val displayMetrics = DisplayMetrics()
                (anchor()?.context as Activity?)
                    ?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // This is the distance from the anchor's top edge to the bottom of the display.
                // For example, with heightPixels 1600 and the anchor top at 1400, bottom is 200.
                val bottom = displayMetrics.heightPixels - actual[1]
                // Place the dialog above the anchor, horizontally centered on it
                with(attributes) {
                    // With START gravity, x is measured from the left edge. For example, an anchor
                    // at x 100 with width 200 and a dialog width of 400 gives 100 - (400 - 200) /
                    // 2 = 0.
                    x = aw[0] - (w - anchorWidth) / 2
                    // With BOTTOM gravity, y lifts the window from the bottom edge, so the
                    // dialog's bottom sits 16dp above the anchor's top.
                    y = bottom + AndroidUtils.dpToPixels(requireContext(), 16)
                    // Assigning the attributes back is what makes the window apply the changed x
                    // and y.
                    attributes = this
                }
            } else {
                val size = Point()
                windowManager.defaultDisplay.getSize(size)
                setGravity(
                    Gravity.CENTER_HORIZONTAL or
                            if (AndroidUtils.isTablet(requireActivity()))
                                Gravity.CENTER_VERTICAL
                            else Gravity.BOTTOM
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // On a 1080x1920 portrait display the window fills the width. On a 1920x1080
                // landscape display it is 1080 wide, matching the shorter side.
                setLayout(
                    if (size.x < size.y) WindowManager.LayoutParams.MATCH_PARENT else size.y,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
        view?.invalidate()
    }

    override fun allowExit(allow: Boolean) {
        // Changes only whether the button is clickable, not its enabled look; disableExit is the
        // method that toggles the enabled state.
        view?.findViewById<View>(R.id.button_apply)?.isClickable = allow
    }

    /**
     * The section is inflated without being attached, and the caller adds it. The section is
     * tagged with its name so setFilterState can find it, and each row is tagged with its rule so
     * updateSection can find that row with findViewWithTag.
     */
    fun createListSection(name: String, content: Map<ContentRule, Boolean>): View {
        val view = LayoutInflater
            .from(activity)
            .inflate(R.layout.view_filter_section_list, this.view?.findViewById<ViewGroup>(R.id.container), false)
        view.tag = name
        view.findViewById<TextView>(R.id.title).text = I18N.get(name)
        view.findViewById<TextView>(R.id.title)?.applyStyle(
            style.getContentStyle(KEY_STYLE_SECTION_TITLE), 1f
        )
        view.findViewById<View>(R.id.title).applyBasicStyle(
            style.getContentStyle(KEY_STYLE_SECTION_TITLE)
        )
        content.forEach {
            val item =
                LayoutInflater
                    .from(activity)
                    .inflate(R.layout.view_filter_list_item, view.findViewById(R.id.filters_list), false)
            item.tag = it.key
            view.findViewById<LinearLayout>(R.id.filters_list).addView(item)
            val box = item.findViewById<AppCompatCheckBox>(R.id.selection)
            item.findViewById<TextView>(R.id.name).text = I18N.get(it.key.text)
            box.isChecked = it.value
            item.findViewById<TextView>(R.id.name)?.applyStyle(style.getContentStyle("label:list_checkbox_label"), 1f)
            box.applyStyle(style.getContentStyle("button:list_checkbox_button"))
            item.findViewById<View>(R.id.divider).applyBasicStyle(style.getContentStyle("separator:separator_view"))
            box.scaleX = 0.9f
            box.scaleY = 0.9f
            box.setButtonDrawable(R.drawable.background_transparent)
            // Tapping anywhere on the row toggles the checkbox, which then fires the listener set
            // below.
            item.setOnClickListener { box.performClick() }
            // Hides the divider under the final row. With empty content the loop body never runs,
            // so last() is never called.
            if (it.key == content.keys.last()) item.findViewById<View>(R.id.divider).visibility =
                View.GONE
            // Only the section and the rule are reported, not the new checked value.
            box.setOnCheckedChangeListener { _, _ ->
                presenter.onFilterStateChanged(name, it.key)
            }
        }
        return view
    }

    /**
     * The "list" type builds checkbox rows; any other type, including an unknown one, builds
     * tiles.
     */
    fun createSection(name: String, content: Map<ContentRule, Boolean>): View =
        when (presenter.getSectionType(name)) {
            "list" -> createListSection(name, content)
            else -> createTileSection(name, content)
        }

    fun createTileSection(name: String, content: Map<ContentRule, Boolean>): View {
        val view = LayoutInflater
            .from(activity)
            .inflate(R.layout.view_filter_section_tile, this.view?.findViewById<LinearLayout>(R.id.container), false)
        view.tag = name
        view.findViewById<TextView>(R.id.title)?.applyStyle(
            style.getContentStyle(KEY_STYLE_SECTION_TITLE)
        )
        view.findViewById<TextView>(R.id.title)?.applyBasicStyle(
            style.getContentStyle(KEY_STYLE_SECTION_TITLE)
        )
        view.findViewById<TextView>(R.id.title)?.text = I18N.get(name)
        val pager = view.findViewById<WrapViewPager>(R.id.pager)
        // The adapter gets its own mutable copy of the content, so later updates go through
        // updateContent and do not touch the caller's map.
        pager.adapter = TileAdapter(content.toMutableMap(), requireActivity(), style) { rule ->
            presenter.onFilterStateChanged(name, rule)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                view.findViewById<IndicatorView>(R.id.dots).setSelected(position)
            }
        })
        (style.content["button:page_indicator_button"]?.apply {
            view.findViewById<IndicatorView>(R.id.dots).setStyle(this)
        })
        // The page count is the rule count divided by tiles per page, rounded up. For example, if
        // a page held 4 tiles, 7 rules would give 1.75, rounded to 2 pages.
        val pages = BigDecimal.valueOf(content.size.toDouble().div(
            (pager.adapter as TileAdapter).TILES_PER_PAGE_COUNT)
        )
            .setScale(0, RoundingMode.UP)
        // With one page, or zero pages for empty content, the indicator is hidden instead.
        if (pages.toInt() > 1) {
            view.findViewById<IndicatorView>(R.id.dots).setBannersCount(pages.toInt())
            view.findViewById<IndicatorView>(R.id.dots).setSelected(0)
        } else {
            view.findViewById<IndicatorView>(R.id.dots).visibility = View.GONE
        }
        return view
    }

    override fun disableExit(disable: Boolean) {
        view?.findViewById<View>(R.id.button_apply)?.isEnabled = !disable
    }

    override fun disableReset(disable: Boolean) {
        view?.findViewById<View>(R.id.button_reset)?.isEnabled = !disable
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Tells the presenter whether the dismissal comes from a configuration change. This is
        // false when there is no activity.
        presenter.onDismiss(activity?.isChangingConfigurations ?: false)
    }

    override fun hideGamesCount() {
        buttonTextPattern?.let {
            // The placeholder is matched regardless of letter case and removed entirely.
            view?.findViewById<AppCompatButton>(R.id.button_apply)?.text = I18N
                .get(it)
                .replace(TEXT_PLACEHOLDER_ESTIMATED_COUNT, "", ignoreCase = true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, the value set by getInstance is kept.
        initiativeScreenName = savedInstanceState?.getString(SCREEN_NAME_KEY) ?: initiativeScreenName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_filters, container, false)

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        statistics.onScreenOpened("filters")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SCREEN_NAME_KEY, initiativeScreenName)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so size and position are recomputed on every start.
        adjustDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order is fixed: the presenter commits first, then the caller's callback runs, then
        // the dialog closes.
        view.findViewById<View>(R.id.button_apply)?.setOnClickListener {
            presenter.onApply()
            doOnApply.invoke()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.button_reset).setOnClickListener {
            presenter.reset()
        }
        // The scroll area is capped at 0.5 in landscape and 0.7 otherwise.
        view.findViewById<AdjustableScrollView>(R.id.scroll).setMaxHeightPercent(
            if (AndroidUtils.isLandscape(requireContext())) 0.5f else 0.7f
        )
        view.findViewById<View>(R.id.background).applyBasicStyle(style.getContentStyle("view:alert_content"))
        view.findViewById<View>(R.id.label)?.applyButtonStyle(style.getContentStyle("label:alert_title"))
        view.findViewById<View>(R.id.button_apply)?.applyButtonStyle(style.getContentStyle("button:alert_positive_button"))
        view.findViewById<View>(R.id.button_reset)?.applyButtonStyle(style.getContentStyle("button:alert_reset_button"))
        // This is read before presenter.onViewCreated, so any count the presenter shows from that
        // point finds the pattern.
        buttonTextPattern = style.getContentStyle("button:alert_positive_button")?.text
        presenter.onViewCreated()
    }

    /**
     * Each section is applied on its own; sections not yet present are created by the overload
     * below.
     */
    override fun setFilterState(stateMap: Map<String, Map<ContentRule, Boolean>>) {
        stateMap.forEach {
            setFilterState(it.key, it.value)
        }
    }

    /**
     * The matching section's second child is the pager for tile sections and the row container
     * otherwise. If no section has this tag, nothing changes.
     */
    override fun setFilterState(sectionName: String, key: ContentRule, value: Boolean) {
        view?.findViewById<ViewGroup>(R.id.container)
            ?.let {
                repeat(it.childCount) { index ->
                    if (it.getChildAt(index).tag == sectionName) {
                        if ((it.getChildAt(index) as ViewGroup).getChildAt(1) is ViewPager) {
                            updateSection(
                                ((it.getChildAt(index) as ViewGroup).getChildAt(1) as ViewPager),
                                key,
                                value
                            )
                        } else {
                            updateSection(
                                ((it.getChildAt(index) as ViewGroup).getChildAt(1) as LinearLayout),
                                sectionName,
                                key,
                                value
                            )
                        }
                    }
                }
            }
    }

    /**
     * Refreshes a section with a matching tag. If no section matches, a new one is built and
     * appended, so the first push creates the UI and later pushes update it.
     */
    override fun setFilterState(section: String, stateMap: Map<ContentRule, Boolean>) {
        view?.findViewById<ViewGroup>(R.id.container)
            ?.let {
                var updated = false
                repeat(it.childCount) { index ->
                    if (it.getChildAt(index).tag == section) {
                        if ((it.getChildAt(index) as ViewGroup).getChildAt(1) is ViewPager) {
                            updateSection(
                                ((it.getChildAt(index) as ViewGroup).getChildAt(1) as ViewPager),
                                stateMap
                            )
                        } else {
                            updateSection(
                                ((it.getChildAt(index) as ViewGroup).getChildAt(1) as LinearLayout),
                                section,
                                stateMap
                            )
                        }
                        updated = true
                    }
                }
                if (!updated) {
                    it.addView(createSection(section, stateMap))
                }
            }
    }

    override fun showGamesCount(count: Int) {
        buttonTextPattern?.let {
            // For example, a localized text of "Show [ESTIMATED_COUNT]" with count 12 becomes
            // "Show (12)".
            view?.findViewById<AppCompatButton>(R.id.button_apply)?.text = I18N
                .get(it)
                .replace(TEXT_PLACEHOLDER_ESTIMATED_COUNT, "($count)", ignoreCase = true)
        }
    }

    /**
     * The rule must already have a row in this section.
     */
    fun updateSection(view: LinearLayout, sectionName: String, key: ContentRule, value: Boolean) {
        (view.findViewWithTag<ViewGroup>(key)as ViewGroup ).let { tile ->
            tile.findViewById<AppCompatCheckBox>(R.id.selection).apply {
                // The listener is detached so that setting isChecked is not reported to the
                // presenter as a user toggle, then attached again afterwards.
                setOnCheckedChangeListener(null)
                isChecked = value
                setOnCheckedChangeListener { _, _ ->
                    presenter.onFilterStateChanged(sectionName, key)
                }
            }
        }
    }

    /**
     * Tile state is kept by the adapter. A pager without a TileAdapter is left unchanged.
     */
    fun updateSection(view: ViewPager, key: ContentRule, value: Boolean) {
        (view.adapter as? TileAdapter)?.updateContent(key, value)
    }

    fun updateSection(
        view: LinearLayout,
        sectionName: String,
        stateMap: Map<ContentRule, Boolean>
    ) {
        // Each entry goes through the single-rule overload, so every row gets the same
        // detach-and-reattach handling.
        stateMap.forEach { state ->
            updateSection(view, sectionName, state.key, state.value)
        }
    }

    fun updateSection(view: ViewPager, stateMap: Map<ContentRule, Boolean>) {
        stateMap.forEach { state ->
            updateSection(view, state.key, state.value)
        }
    }

    companion object {

        const val SCREEN_NAME_KEY = "screen_name_key"
        const val KEY_STYLE_SECTION_TITLE = "label:section_title"
        const val TEXT_PLACEHOLDER_ESTIMATED_COUNT = "[estimated_count]"

        /**
         * Only the screen name is saved in the instance state. A fragment recreated by the system
         * gets back the default doOnApply and anchor, not the ones passed here.
         */
        fun getInstance(
            anchor: (() -> View?) = { null },
            doOnApply: (() -> Unit),
            initiativeScreenName: String
        ): FilterDialog =
            FilterDialog().also {
                it.doOnApply = doOnApply
                it.anchor = anchor
                it.initiativeScreenName = initiativeScreenName
            }
    }
}
