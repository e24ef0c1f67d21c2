/*
 * A header-based fragment shows one promotion, identified by an id passed through its arguments.
 * Builder stores the id under PROMOTION. createPresenter reads it back and hands it to
 * MoreInfoPresenter together with the fragment's lifecycleScope, and that presenter later calls
 * showPromotion. onViewCreated adds a hidden PromotionView to the promotion_view frame, and
 * showPromotion fills and reveals it, so the card stays hidden until a promotion arrives.
 */
package com.bralevo.unified.promotions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.promotions.PromotionView

/**
 * Screen showing more information about a single promotion.
 */
class MoreInfoFragment : HeaderFragment<MoreInfoContract.Presenter, MoreInfoContract.Navigator>(),
    MoreInfoContract.View {
    /**
     * Null until onViewCreated; showPromotion uses safe calls, so an update that arrives before
     * then is ignored.
     */
    internal var promotionView: PromotionView? = null

    override val configType: String get() {
        return STYLE_CONFIG_TYPE
    }

    override val screenName: String get() {
        return "more"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promotions_more_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.setTitleWithMode(I18N.get("LOBBY_PROMOTION_MORE_INFO_SCREEN_TITLE"))
        val promotionVG = findViewById<FrameLayout>(R.id.promotion_view)!!
        promotionView = PromotionView.newInstance(context, promotionVG)
        // Hidden until showPromotion supplies data, so no empty card appears while loading.
        promotionView!!.visibility = View.GONE
        promotionVG.addView(promotionView)
    }

    override fun showPromotion(promotionInfo: PromotionItem) {
        promotionView?.update(promotionInfo)
        promotionView?.visibility = View.VISIBLE
    }

    override fun createPresenter(savedInstanceState: Bundle?): MoreInfoContract.Presenter {
        // A missing id argument falls back to an empty id rather than throwing, but
        // requireArguments still throws if no Bundle was set.
        val promotionId = requireArguments().getString(PROMOTION) ?: ""
        return MoreInfoPresenter(this, navigator, middle, promotionId, lifecycleScope)
    }

    class Builder(internal val promotionId: String) : HeaderFragment.Builder<MoreInfoFragment>() {
        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(PROMOTION, promotionId)
        }

        override fun createFragment(): MoreInfoFragment {
            return MoreInfoFragment()
        }
    }

    companion object {
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_promotions:promotions"
        const val PROMOTION = "promotion"

        /**
         * Builds the screen with a back button and without search, passing the id through
         * Builder.setupArgs.
         */
        fun newInstance(promotionId: String): MoreInfoFragment {
            return MoreInfoFragment.Builder(promotionId)
                .withBack()
                .noSearch()
                .build()

        }
    }
}
