/*
 * Supplies a single-row recycler section holding one banner view, configured from the lobby style
 * registered under styleId. The view holder attaches the listener on bind, starts the banner's
 * timed updates each time it is attached to the window, and hands state saving to the banner view.
 */
package com.bralevo.unified.main.promotion

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.view.bannerview.BannerView
import com.bralevo.unified.view.bannerview.BannerViewListener

class BannerSection(
    context: Context?,
    private val styleId: String,
    private val middleLayer: IMiddleLayer,
    private val padding: Int,
    private val analytics: Analytics,
    private val callback: BannerViewListener
) : SingleRowSection<BannerSection.ViewHolder>(context!!) {

    /**
     * If styleId has no entry in the lobby styles, the !! throws a NullPointerException while the
     * holder is being created.
     */
    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            BannerView.newInstance(
                parent, padding, middleLayer,
                middleLayer.lobbyRepository.styles[styleId]!!, styleId, analytics
            ), callback
        )

    inner class ViewHolder(val bannerView: BannerView, val callback: BannerViewListener) :
        BaseViewHolder(bannerView) {

        override fun bind(position: Int) {
            // Only the listener is set here, because the banner's content comes from the style
            // given at creation.
            bannerView.setListener(callback)
        }

        override fun onViewAttachedToWindow() {
            // The style is looked up again on every attach. When it has a scrollTime, that value
            // goes through Integer.valueOf to startUpdate; otherwise the no-argument startUpdate
            // is used.
            middleLayer.lobbyRepository.styles[styleId]?.scrollTime?.let { scrollTime ->
                this.bannerView.startUpdate(Integer.valueOf(scrollTime))
            } ?: this.bannerView.startUpdate()
        }

        override fun onSaveInstanceState(): Parcelable? =
            this.bannerView.onCustomSaveInstanceState()
    }
}
