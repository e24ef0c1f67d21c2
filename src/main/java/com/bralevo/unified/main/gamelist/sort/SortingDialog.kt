/*
 * Shows one row per entry of the sort-state map the presenter sends, and hands every tap to the
 * presenter. The presenter answers through showSorting, updateSorting and disableExit. The view
 * lifecycle events onViewCreated, onResume and onPause are passed on to the presenter, and
 * dismissAllowingStateLoss tells it the dialog is closing. The screen name is kept in the saved
 * state, but the doOnApply and anchor lambdas are plain fields that a re-created dialog starts
 * without.
 */
package com.bralevo.unified.main.gamelist.sort

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.DialogSortBinding
import com.bralevo.unified.databinding.ViewFilterListItemBinding
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

/**
 * The sorting dialog of the game list: one row per sorting, exactly one chosen; apply stores the
 * choice and reloads the list (see [SortingDialogPresenter]).
 */
class SortingDialog : DialogFragment(), OrderDialogContract.View {

    /**
     * Lazy, so the activity is looked up only on first use, after the fragment is attached.
     */
    private val middleLayer by lazy { (requireActivity().application as LobbyApplication).middleLayer }

    /**
     * Built on first use, which is presenter.onViewCreated at the earliest, so it receives the
     * screen name that onCreate has already restored.
     */
    val presenter: OrderDialogContract.Presenter by lazy {
        SortingDialogPresenter(middleLayer, this, lifecycleScope, initiativeScreenName)
    }

    /**
     * The dialog uses the filters dialog's style, the sorting has none of its own.
     */
    val style: Style? by lazy { middleLayer.repository.commonStyles[STYLE_KEY] }

    /**
     * Set only by getInstance and never saved, so a dialog re-created by the system gets the
     * defaults: an apply with no extra action and no anchor.
     */
    var doOnApply: () -> Unit = {}
    var anchor: () -> View? = { null }
    private var initiativeScreenName: String = ""

    /**
     * Non-null only between onCreateView and onDestroyView, and the presenter callbacks return
     * early when it is null.
     */
    private var binding: DialogSortBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null, so the name set by getInstance is kept.
        initiativeScreenName = savedInstanceState?.getString(SCREEN_NAME_KEY) ?: initiativeScreenName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogSortBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.label.text = I18N.get("LOBBY_SORTING_TITLE")
        binding.buttonApply.text = I18N.get("LOBBY_BUTTON_APPLY")
        // The presenter handles apply first, then the caller's callback runs, and the dialog
        // closes last.
        binding.buttonApply.setOnClickListener {
            presenter.onApply()
            doOnApply.invoke()
            dismissAllowingStateLoss()
        }
        // Without a style under STYLE_KEY, the views keep the look from their layout.
        style?.let {
            binding.background.applyBasicStyle(it.getContentStyle("view:alert_content"))
            binding.label.applyButtonStyle(it.getContentStyle("label:alert_title"))
            binding.buttonApply.applyButtonStyle(it.getContentStyle("button:alert_positive_button"))
        }
        // Called last, once the binding is set, so rows the presenter sends right away can be
        // shown.
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Always centered horizontally; vertically it is centered on tablets and pinned to the
            // bottom on phones.
            setGravity(Gravity.CENTER_HORIZONTAL or if (AndroidUtils.isTablet(requireContext())) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Reported on every resume, not just the first show.
        middleLayer.statistics.onScreenOpened("sorting")
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SCREEN_NAME_KEY, initiativeScreenName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // The flag is true while the activity is being re-created, as on rotation, and false when
        // no activity is attached.
        presenter.onDismiss(activity?.isChangingConfigurations ?: false)
    }

    override fun showSorting(sortState: Map<String, Boolean>) {
        // Rebuilds every row, in the map's iteration order.
        val container = binding?.containerSorting ?: return
        container.removeAllViews()
        sortState.forEach { (name, selected) ->
            val item = ViewFilterListItemBinding.inflate(layoutInflater, container, false)
            // The sorting name is the tag that updateSorting uses to find this row again.
            item.root.tag = name
            item.name.text = I18N.get(name)
            item.selection.isChecked = selected
            // The row and its check control send the same name, and the presenter works out the
            // new states.
            item.root.setOnClickListener { presenter.onSortingStateChanged(name) }
            item.selection.setOnClickListener { presenter.onSortingStateChanged(name) }
            // keys.last() runs only inside forEach, so an empty map never calls it. Map keys are
            // unique, so exactly one row loses its divider.
            if (name == sortState.keys.last()) item.divider.visibility = View.GONE
            container.addView(item.root)
        }
    }

    override fun updateSorting(sortState: Map<String, Boolean>) {
        val container = binding?.containerSorting ?: return
        // Only changes check marks on rows that already exist; a name with no row is skipped.
        sortState.forEach { (name, selected) ->
            container.findViewWithTag<View>(name)?.let { ViewFilterListItemBinding.bind(it).selection.isChecked = selected }
        }
    }

    override fun disableExit(disable: Boolean) {
        // While disabled, apply cannot be pressed.
        binding?.buttonApply?.isEnabled = !disable
    }

    companion object {
        const val SCREEN_NAME_KEY = "screen_name_key"
        /**
         * The key of the filters dialog style, which this dialog reuses.
         */
        const val STYLE_KEY = "alert_game_filters:game_filters_dialog"

        fun getInstance(
            anchor: (() -> View?) = { null },
            doOnApply: (() -> Unit),
            initiativeScreenName: String
        ): SortingDialog =
            SortingDialog().also {
                it.doOnApply = doOnApply
                it.anchor = anchor
                it.initiativeScreenName = initiativeScreenName
            }
    }
}
