/*
 * Shows one promotion page, inflated by newInstance from one of three layouts chosen by banner
 * type, with a fallback style stored on the view. update fills the name, description, button and
 * more-info texts through I18N and shows the button and link only when their texts are non-empty.
 * It also loads the image with Glide and applies text styles. Child views are looked up by id on
 * every access and may be missing from a layout, so every use is null-safe. Click handlers read
 * the promotion stored by update when the tap happens, so they report the most recent promotion
 * and do nothing before the first update.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * One promotion of the banner: its image and name, an action button and a "more info" link.
 */
class BannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set by update and read by the click listeners at tap time.
     */
    private var promotion: PromotionItem? = null

    /**
     * Set by newInstance; used only when the promotion carries no style of its own.
     */
    private var style: Style? = null

    /**
     * These getters call findViewById on each access and return null when the inflated layout has
     * no view with that id.
     */
    private val image: ImageView? get() = findViewById(R.id.promotion_image)
    private val name: TextView? get() = findViewById(R.id.promotion_name)
    private val description: TextView? get() = findViewById(R.id.promotion_detailed_description)
    private val actionButton: TextView? get() = findViewById(R.id.action_button)
    private val moreInfo: TextView? get() = findViewById(R.id.more_info)
    private val clickableArea: View? get() = findViewById(R.id.clickable_area)

    fun update(promotion: PromotionItem) {
        this.promotion = promotion
        name?.text = I18N.get(promotion.name ?: "")
        description?.text = I18N.get(promotion.description ?: "")
        actionButton?.let {
            // The view is hidden when its text is null or empty; the text is still assigned either
            // way.
            it.visibility = if (promotion.actionButtonText.isNullOrEmpty()) GONE else VISIBLE
            it.text = I18N.get(promotion.actionButtonText ?: "")
        }
        moreInfo?.let {
            it.visibility = if (promotion.moreInfoText.isNullOrEmpty()) GONE else VISIBLE
            it.text = I18N.get(promotion.moreInfoText ?: "")
        }
        image?.let { Glide.with(it).load(promotion.image).into(it) }
        // The promotion's own style takes precedence over the banner-wide style from newInstance.
        applyItemStyle(promotion.style ?: style)
    }

    private fun applyItemStyle(style: Style?) {
        // With neither style, the views keep the look their layout gives them.
        style ?: return
        name?.applyStyle(style.getContentStyle("label:promotion_name"))
        description?.applyStyle(style.getContentStyle("label:promotion_description"))
        actionButton?.applyButtonStyle(style.getContentStyle("button:action_button"))
        moreInfo?.applyStyle(style.getContentStyle("label:more_info"))
    }

    fun setBannerClickListener(listener: BannerViewListener) {
        // One listener is shared by the area, the button and the image; with no promotion set yet
        // it does nothing.
        val open = OnClickListener { promotion?.let { listener.promotionBannerClicked(it) } }
        clickableArea?.setOnClickListener(open)
        actionButton?.setOnClickListener(open)
        image?.setOnClickListener(open)
        // The link reports only when the promotion has action data with a moreInfoUrl; otherwise
        // the tap is ignored.
        moreInfo?.setOnClickListener {
            promotion?.actionData?.moreInfoUrl?.let { listener.onMoreInfoClicked(it) }
        }
    }

    companion object {
        fun newInstance(
            context: Context,
            parent: ViewGroup,
            viewType: BannerViewType,
            style: Style,
            middleLayer: IMiddleLayer
        ): BannerItemView {
            // Promotion2 and Promotion3 have their own layouts; every other type uses the plain
            // item layout.
            val layout = when (viewType) {
                BannerViewType.Promotion2 -> R.layout.view_banner_item_with_popup
                BannerViewType.Promotion3 -> R.layout.view_banner_item_3
                else -> R.layout.view_banner_item
            }
            // Each chosen layout's root must be a BannerItemView or the cast throws. It is
            // inflated unattached, so adding it to a parent is left to the caller.
            return (LayoutInflater.from(context).inflate(layout, parent, false) as BannerItemView).also {
                it.style = style
            }
        }
    }
}
