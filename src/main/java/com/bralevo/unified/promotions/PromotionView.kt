/*
 * Fills one promotion card. onFinishInflate binds the views and sets both click listeners once.
 * The listeners read item and callback only at tap time, so update and setCallback may come later
 * and in any order. Each call to update rewrites the texts, the visibility of each part and the
 * image from the given promotion.
 */
package com.bralevo.unified.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewPromotionItemBinding
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer

/**
 * One promotion card: image, name, description, the pin of a pinned promotion and the more-info
 * button. Tapping the card opens the promotion; more info opens its details page.
 */
class PromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Bound only in onFinishInflate. A view that was not inflated from its layout keeps null here,
     * and update then only records the item.
     */
    private var binding: ViewPromotionItemBinding? = null
    private var callback: PromotionsCallback? = null
    private var item: PromotionItem? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewPromotionItemBinding.bind(this)
        // A tap before update or setCallback does nothing.
        setOnClickListener { item?.let { callback?.onBannerClicked(it) } }
        binding?.moreInfoBtn?.setOnClickListener {
            // A null URL ignores the tap. update shows the button only for a non-empty URL.
            item?.actionData?.moreInfoUrl?.let { callback?.onMoreInfoClicked(it) }
        }
    }

    fun setCallback(callback: PromotionsCallback) {
        this.callback = callback
    }

    fun update(promotion: PromotionItem) {
        item = promotion
        val b = binding ?: return
        b.promotionName.text = promotion.name ?: ""
        b.promotionDetailedDescription.text = AndroidUtils.fromHtml(promotion.description ?: "")
        // The text is still set for a null description, but the area is hidden when the
        // description is null or empty.
        b.detailedDescriptionArea.isVisible = !promotion.description.isNullOrEmpty()
        b.pinIcon.isVisible = promotion.isPinned
        val moreInfoUrl = promotion.actionData?.moreInfoUrl
        b.moreInfoBtn.isVisible = !moreInfoUrl.isNullOrEmpty()
        b.moreInfoDivider.isVisible = !moreInfoUrl.isNullOrEmpty()
        // The promotion's own more-info text is preferred; otherwise the localized default is
        // used.
        b.moreInfoText.text = promotion.moreInfoText ?: I18N.get("LOBBY_PROMOTION_MORE_INFO")
        b.viewGameProgress.isVisible = false
        if (promotion.image.isNullOrEmpty()) {
            b.placeholderBackground.isVisible = true
        } else {
            b.placeholderBackground.isVisible = false
            // the configs name the image by its path on the lobby's assets: resolved as the lobby's other art
            ImageHandlerContainer.instance?.resolveImageUrl(context, promotion.image)?.let {
                GlideImageProvider.ImageLoaderBuilder.forView(b.viewPromotionIcon).path(it).build()
            }
        }
    }

    companion object {
        /**
         * Inflating runs onFinishInflate, so the returned card already has its binding. The
         * layout's root must be a PromotionView.
         */
        fun newInstance(context: Context, parent: ViewGroup?): PromotionView =
            ViewPromotionItemBinding.inflate(LayoutInflater.from(context), parent, false).root
    }
}
