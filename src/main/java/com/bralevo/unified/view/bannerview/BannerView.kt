/*
 * Shows promotions for one banner style in a cycling pager with a page indicator. newInstance
 * inflates the view and calls init, which stores the dependencies, wires the header buttons and
 * starts collecting the style's promotion flow on a UI scope. Each new list rebuilds the pager in
 * banner_container and resets the indicator to page 0; an equal list is skipped while a pager
 * exists. startUpdate runs a timed loop that moves one page ahead unless the player has stopped it
 * or is touching the pager. On detach both jobs are cancelled; on attach only the promotion
 * collection restarts, so startUpdate has to be called again. Tapped promotions pass through
 * forwardingListener, which logs an analytics event before telling the outer listener.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.view.cycledviewpager.CycledViewPager
import com.bralevo.unified.view.cycledviewpager.CycledViewPagerFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The promotions banner of the main screen: the promotions of one banner style in a cycling pager
 * with page dots, turning by itself every few seconds until the player stops it or touches it.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The auto-scroll period, in seconds.
         */
        const val DEFAULT_SCROLL_TIME = 5
        /**
         * Bundle keys for the current page and the stopped flag written by
         * onCustomSaveInstanceState.
         */
        private const val KEY_PAGE = "banner_page"
        private const val KEY_STOPPED = "banner_stopped"

        fun newInstance(
            parent: ViewGroup,
            padding: Int,
            middleLayer: IMiddleLayer,
            style: Style,
            styleId: String,
            analytics: Analytics
        ): BannerView {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.banner, parent, false) as BannerView
            view.setPadding(padding, 0, padding, 0)
            view.init(middleLayer, style, styleId, analytics)
            return view
        }
    }

    /**
     * The one scope both the promotion collection and the auto-scroll loop run in.
     */
    private val uiScope = getNewUiScope()
    private var updateJob: Job? = null
    /**
     * Reset to null on detach, which is how onAttachedToWindow knows to collect again.
     */
    private var promotionsJob: Job? = null
    private var listener: BannerViewListener? = null
    private var pager: CycledViewPager? = null
    private var banners: List<PromotionItem> = emptyList()
    /**
     * Toggled by the stop button; the auto-scroll loop skips pages while it is true.
     */
    private var isStopped = false
    /**
     * Set by the pager's interaction callbacks, so auto-scroll pauses while the player is touching
     * the pager.
     */
    private var isTouched = false
    /**
     * Set only in init; onAttachedToWindow checks isInitialized so a view attached without init
     * does not touch these.
     */
    private lateinit var middleLayer: IMiddleLayer
    private lateinit var style: Style
    private lateinit var styleId: String
    private lateinit var analytics: Analytics

    /**
     * Looked up on each access; null when the layout has no indicator.
     */
    private val indicator: IndicatorView? get() = findViewById(R.id.bannersIndicator)

    private fun init(middleLayer: IMiddleLayer, style: Style, styleId: String, analytics: Analytics) {
        this.middleLayer = middleLayer
        this.style = style
        this.styleId = styleId
        this.analytics = analytics
        indicator?.setStyle(style)
        findViewById<TextView>(R.id.promotionTitle)?.text = I18N.get(style.text ?: "")
        findViewById<TextView>(R.id.more)?.let { more ->
            more.text = I18N.get("LOBBY_BUTTON_MORE")
            more.setOnClickListener { listener?.promotionsMoreButtonClicked() }
        }
        findViewById<View>(R.id.bt_stop_scroll)?.setOnClickListener {
            isStopped = !isStopped
            // The button's selected state mirrors the flag so its look shows whether scrolling is
            // stopped.
            it.isSelected = isStopped
        }
        findViewById<View>(R.id.next_imageview)?.setOnClickListener { showPage(+1) }
        findViewById<View>(R.id.previous_imageview)?.setOnClickListener { showPage(-1) }
        collectPromotions()
    }

    private fun collectPromotions() {
        // Null items are dropped before display. The Job from launchIn is kept so that detaching
        // can cancel the collection.
        promotionsJob = middleLayer.promotions.getBannerPromotions(styleId)
            .onEach { items -> showBanners(items.filterNotNull()) }
            .launchIn(uiScope)
    }

    private fun showBanners(items: List<PromotionItem>) {
        // Collecting again on reattach gets the shown list back; the pager keeps its page.
        if (pager != null && items == banners) return
        // The list is stored before the container lookup, so a later equal list is skipped even if
        // no container was found.
        banners = items
        val container = findViewById<ViewGroup>(R.id.banner_container) ?: return
        // Any earlier pager is removed before a new one is built for the new list.
        container.removeAllViews()
        // An empty list hides the whole banner, header included.
        visibility = if (items.isEmpty()) GONE else VISIBLE
        if (items.isEmpty()) return
        // The adapter gets its own mutable copy of the list; the item type comes from styleId.
        val adapter = BannersViewAdapter(items.toMutableList(), forwardingListener, BannerViewType.fromId(styleId), style, middleLayer)
        val pager = CycledViewPagerFactory().viewPager(context, adapter, object : CycledViewPagerFactory.OnUserInteractionCallback {
            override fun onStartInteraction() {
                isTouched = true
            }

            override fun onEndInteraction() {
                isTouched = false
            }
        })
        pager.setOnPageChangeListener(object : CycledViewPager.OnPageChangeListener {
            override fun onPageChanged(newPage: Int) {
                // Keeps the indicator dot in step with the page, whether the player or auto-scroll
                // turned it.
                indicator?.setSelected(newPage)
            }
        })
        container.addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The field now points to the new pager; the old one is only removed from the container.
        this.pager = pager
        indicator?.setBannersCount(items.size)
        indicator?.setSelected(0)
        // With a single promotion there is nothing to page through, so the dots are hidden.
        indicator?.visibility = if (items.size > 1) VISIBLE else GONE
    }

    private fun showPage(step: Int) {
        // Moves the current item by step; what happens past the first or last item is left to
        // CycledViewPager.
        pager?.let { it.currentItem = it.currentItem + step }
    }

    /**
     * Reports a tapped promotion to analytics before the listener hears of it.
     */
    private val forwardingListener = object : BannerViewListener {
        override fun promotionBannerClicked(promotionItem: PromotionItem) {
            // The event carries the promotion's id in its {promotion_id} placeholder, and it is
            // sent before the outer listener runs.
            analytics.sendEvent(Events.just("promotion_banner_clicked").withPlaceholder("{promotion_id}", promotionItem.id))
            listener?.promotionBannerClicked(promotionItem)
        }

        override fun promotionsMoreButtonClicked() {
            listener?.promotionsMoreButtonClicked()
        }

        override fun onMoreInfoClicked(url: String) {
            listener?.onMoreInfoClicked(url)
        }
    }

    fun setListener(listener: BannerViewListener) {
        this.listener = listener
    }

    /**
     * Turns to the next promotion every [scrollTime] seconds while the banner is attached, unless
     * stopped or touched.
     */
    fun startUpdate(scrollTime: Int = DEFAULT_SCROLL_TIME) {
        // Cancelling any earlier loop keeps a single loop running, however often startUpdate is
        // called.
        updateJob?.cancel()
        // A period of zero or less turns auto-scroll off.
        if (scrollTime <= 0) return
        updateJob = uiScope.launch {
            while (true) {
                // The loop waits before each check, so the first turn comes one full period after
                // the start, 5000 ms at the default. delay ends the loop when the job is
                // cancelled.
                delay(scrollTime * 1000L)
                // The conditions are checked on each tick without leaving the loop, so clearing
                // the stopped flag resumes turning on the next tick.
                if (!isStopped && !isTouched && banners.size > 1) showPage(+1)
            }
        }
    }

    fun onCustomSaveInstanceState(): Parcelable = Bundle().apply {
        // Saves page 0 when no pager has been built yet.
        putInt(KEY_PAGE, pager?.currentItem ?: 0)
        putBoolean(KEY_STOPPED, isStopped)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach, promotionsJob is null, so collection starts again; the existing-list
        // check in showBanners then keeps the pager's current page.
        if (promotionsJob == null && ::middleLayer.isInitialized) collectPromotions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateJob?.cancel()
        promotionsJob?.cancel()
        // Clearing the job is what lets the next attach collect again. The update job is left in
        // place, and startUpdate cancels it anyway.
        promotionsJob = null
    }
}
