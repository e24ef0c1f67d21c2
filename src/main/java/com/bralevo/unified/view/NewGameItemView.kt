/*
 * Builds and drives a game tile whose icon keeps its type's aspect ratio. newInstance picks a
 * layout by whether the style hides the title and inflates it, and initView copies type, middle
 * layer, dots menu style, style, columns and section id into the view. On attach the view
 * refreshes its download state and loads the icon with Glide over a visible placeholder
 * background, which is hidden once the image arrives. Measuring sizes the icon from its measured
 * width and the jackpot view from the icon height or a style height, and detaching drops jackpot
 * subscriptions and recycles the view.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider

open class NewGameItemView : BaseGameItemView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var jackpotHeight: Int? = null
        private set

    companion object {

        fun initView(
                view: NewGameItemView,
                type: IGameItemView.Type,
                style: Style?,
                middleLayer: IMiddleLayer,
                columns: Float,
                sectionId: String
        ): BaseGameItemView {
            view.type = type
            view.middleLayer = middleLayer
            // The dots menu style is read from the lobby's common styles, not from the style
            // passed in.
            view.dotsMenuStyle = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("3_dots_menu")
            view.applyStyle(style)
            view.columns = columns
            view.sectionId = sectionId
            return view
        }

        fun newInstance(ctx: Context,
                        parent: ViewGroup,
                        type: IGameItemView.Type,
                        style: Style?,
                        middleLayer: IMiddleLayer,
                        columns: Float,
                        sectionId: String): BaseGameItemView {
            val layout =
                    if (style?.isHideGameTitle == true) R.layout.view_game_item_default_new_no_title else R.layout.view_game_item_default_new
            val view = LayoutInflater.from(ctx).inflate(layout, parent, false)
            // The root of both layouts must be a NewGameItemView, otherwise this cast throws
            // ClassCastException.
            return initView(view as NewGameItemView, type, style, middleLayer, columns, sectionId)
        }
    }

    override fun applyStyle(style: Style?) {
        super.applyStyle(style)
        // Stays null when there is no style or no jackpot background content style, and onMeasure
        // then keeps half the icon height.
        jackpotHeight = style?.getContentStyle("view:jackpot_background")?.phoneHeight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findParent(this)
        onDownloadStateChanged(gameState)


        iconBackground?.visibility = View.VISIBLE

        // With no style the icon gets a corner radius of 0, so no rounding.
        val radius = style?.cornerRadius ?: 0

        val builder = GlideImageProvider.ImageLoaderBuilder.forView(icon)
                .priority(Priority.IMMEDIATE).path(getIconByType(gameInfo))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The placeholder background stays visible until the icon is ready, and it
                        // remains shown if loading fails.
                        iconBackground?.visibility = View.GONE
                        // Returning false lets Glide still put the drawable into the target.
                        return false
                    }

                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
        builder.radius(AndroidUtils.dpToPixels(context, radius))
        builder.build()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeFromJackpotEvents()
        recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass gives the icon a measured width to size from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val cardWidth = icon.measuredWidth
        // For example, a 300 px wide card with an iconWidth to iconHeight ratio of 2 gives h =
        // 150, so the jackpot view gets 75 px.
        val h = cardWidth / (type.iconWidth / type.iconHeight)
        val lp = icon.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = cardWidth
        lp.height = h.toInt()
        icon.layoutParams = lp

        // jackpot view takes half the icon height unless the style sets its own height
        val jp = jackpotView?.layoutParams as ViewGroup.MarginLayoutParams
        jp.height = h.toInt() / 2
        if (jackpotHeight != null && jackpotHeight!! > 0) {
            // A positive style height is in dp and replaces the half-height default, while zero or
            // null keeps it.
            jp.height = AndroidUtils.dpToPixels(context, jackpotHeight!!)
        }
        jackpotView?.layoutParams = jp

        // Measures again so the children are laid out with the layout params just changed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
