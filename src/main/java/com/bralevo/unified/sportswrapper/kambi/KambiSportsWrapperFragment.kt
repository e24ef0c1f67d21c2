/*
 * Shows a sports web container with a horizontal button bar whose items come from a filtered
 * content flow and whose clicks go to the presenter. On view creation, setMenuAligning pins the
 * bar to the top or bottom of its RelativeLayout and gives the web container a matching margin.
 * The filtered items are then collected on the fragment's lifecycle scope. When top-bar scrolling
 * is off and all items fit, each item gets an equal share of the bar's width. The companion's
 * subPage flow holds state shared by every instance, and it is read when the screen is reported to
 * statistics.
 */
package com.bralevo.unified.sportswrapper.kambi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.SportsReady
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.parseColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class KambiSportsWrapperFragment : BaseSportsWrapperFragment() {

    val filters: ContentFilter by lazy { middle.contentFilter }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_kambi_sports_wrapper, container, false)

    override val action: ActionType = ActionType.OpenSportsWrapper

    override fun onScreenOpened() {
        // subPage is read at call time, so the reported URL follows whichever sub page was set
        // last.
        middle.statistics.onScreenOpened(
            "sports",
            middle.getUrls.getUrlMapping(subPage.value, false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu()
        findViewById<View>(R.id.wrapperButtonsRecyclerView)
            ?.run {
                setBackgroundColor(sportsWrapperStyle.backgroundColor.parseColor())
            }
    }

    fun initMenu() {
        // A null menuPosition falls back to "Top". Any other value, even "top" in lowercase, puts
        // the bar at the bottom.
        setMenuAligning((sportsWrapperStyle.menuPosition ?: "Top") == "Top")

        val recyclerView =
            findViewById<RecyclerView>(R.id.wrapperButtonsRecyclerView)
        // Each click on a menu item is forwarded to the presenter, and nothing happens while the
        // presenter is null.
        val adapter = KambiWrapperMenuAdapter {
            presenter?.handleMenuAction(it)
        }
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter

        // Filtering runs on the IO dispatcher and items arrive on the lifecycle scope's main
        // dispatcher. Each emission replaces the adapter's items, and upstream errors are logged
        // by catch instead of crashing.
        filters.filter(sportsWrapperStyle.menuStyle.orderedContent)
            .flowOn(Dispatchers.IO)
            .onEach { items ->
                adapter.items = items
                if (!sportsWrapperStyle.topBarScrollingEnable) {
                    recyclerView?.apply {
                        // When all items fit on screen, stretch them to fill the bar width
                        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                            // When the last item is visible, the whole list fits. For example, a
                            // 1080 px bar with 4 items gives each item 270 px, and integer
                            // division drops any remainder: 1000 / 3 gives 333.
                            if (adapter.items.isNotEmpty() && manager.findLastVisibleItemPosition() == adapter.items.size - 1) {
                                val newItemWidth = measuredWidth / adapter.items.size
                                adapter.itemsWidth = newItemWidth
                            }
                        } else {
                            // If the bar has not been measured yet, the width is computed after
                            // its next layout pass.
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // The listener removes itself first so it runs only once, and
                                    // later layout changes leave the width alone.
                                    v.removeOnLayoutChangeListener(this)
                                    if (adapter.items.isNotEmpty() && manager.findLastVisibleItemPosition() == adapter.items.size - 1) {
                                        val newItemWidth = v.measuredWidth / adapter.items.size
                                        adapter.itemsWidth = newItemWidth
                                    }
                                }
                            })
                        }
                    }

                }
            }
            .onCompletion {
            }
            .catch { Logger.e(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Adds the chosen parent alignment rule and removes the opposite one so both never apply
     * together. It then moves the menu height into the container's margin on the bar's side. For
     * example, top = true gives a top margin equal to the menu height and a bottom margin of 0.
     */
    fun setMenuAligning(top: Boolean) {
        val webBarParams =
            findViewById<RecyclerView>(R.id.wrapperButtonsRecyclerView)
                ?.layoutParams as RelativeLayout.LayoutParams
        val offset =
            requireContext().resources.getDimension(R.dimen.menu_sports_wrapper_height).toInt()

        val alignTop: Int
        val alignBottom: Int
        val headerOffset: Int
        val footerOffset: Int
        if (top) {
            alignTop = RelativeLayout.ALIGN_PARENT_TOP
            alignBottom = RelativeLayout.ALIGN_PARENT_BOTTOM
            headerOffset = offset
            footerOffset = 0
        } else {
            alignTop = RelativeLayout.ALIGN_PARENT_BOTTOM
            alignBottom = RelativeLayout.ALIGN_PARENT_TOP
            headerOffset = 0
            footerOffset = offset
        }
        with(webBarParams) {
            addRule(alignTop)
            removeRule(alignBottom)
        }

        val contParams =
            findViewById<FrameLayout>(R.id.externalPageWebViewContainer)
                ?.layoutParams as ViewGroup.MarginLayoutParams
        contParams.setMargins(0, headerOffset, 0, footerOffset)
    }

    override fun createPresenter(savedInstanceState: Bundle?): KambiSportsWrapperPresenter =
        KambiSportsWrapperPresenter(middle, this, navigator, lifecycleScope)

    /**
     * Only the portalReady flag decides readiness here.
     */
    override fun isSportsReady(sportsReady: SportsReady): Boolean = sportsReady.portalReady

    class Builder : HeaderFragment.Builder<KambiSportsWrapperFragment>() {
        override fun createFragment() = KambiSportsWrapperFragment()
    }

    companion object {

        /**
         * Goes through Builder so the setup in HeaderFragment.Builder.build applies.
         */
        fun create(): KambiSportsWrapperFragment = Builder().build()

        const val DEF_SUB_PAGE_VALUE: String = ""

        /**
         * Because it lives in the companion, one flow is shared by all instances and persists
         * across fragment recreation.
         */
        val subPage = MutableStateFlow(DEF_SUB_PAGE_VALUE)
    }
}
