/*
 * Lays out filter rules as square image tiles across ViewPager pages, with a fixed number of tiles
 * per page taken from resources. The content map is sliced page by page in its iteration order.
 * Each tile gets a ViewHolder stored by rule, so updateContent can restyle an already built tile
 * later. Tapping a tile passes its rule to the callback and shows whatever selection the callback
 * returns. Tile size comes from the dialog width on tablets, or from the shorter screen side minus
 * margins.
 */
package com.bralevo.unified.main.gamelist.filters

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.parseColor

import java.math.RoundingMode

class TileAdapter(
    val content: Map<ContentRule, Boolean>,
    val context: Context,
    val style: Style,
    val callback: (ContentRule) -> Boolean
) : PagerAdapter() {

    /**
     * Read once at construction; page slicing, page count, weight sum and tile size all divide by
     * it, so it must be positive.
     */
    val TILES_PER_PAGE_COUNT: Int = context.resources.getInteger(R.integer.filter_tile_items)
    /**
     * Keyed by rule, so re-instantiating a page replaces that rule's older holder with the new
     * one.
     */
    private val viewHolders = mutableMapOf<ContentRule, ViewHolder>()

    class ViewHolder(
        val view: View,
        val data: ContentRule,
        val style: Style,
        callback: (ContentRule) -> Boolean
    ) {

        init {
            // The callback's return value, not a local flip, becomes the shown state, so the
            // callback decides whether a toggle takes effect.
            view.setOnClickListener { setSelection(callback.invoke(data)) }
        }

        fun setSelection(value: Boolean) {
            view.findViewById<View>(R.id.image_background)?.applyButtonStyle(style.content[TILE_IMAGE_BG_STYLE])
            view.findViewById<TextView>(R.id.text)?.applyStyle(style.content[TILE_TEXT_STYLE], 1f)
            view.findViewById<FrameLayout>(R.id.image_background).isSelected = value

            // This colour is overwritten just below by the TILE_TEXT_STYLE colour for either
            // state.
            view.findViewById<TextView>(R.id.text).setTextColor(parseColor(if (value) style.labelColorPressed else style.textColor))
            if (value) {
                view.findViewById<TextView>(R.id.text).setTextColor(parseColor(style.content[TILE_TEXT_STYLE]?.labelColorPressed))
                val backgroundColor = style.content[TILE_IMAGE_BG_STYLE]?.backgroundColor
                // The Style is shared by every holder, so buttonSelectedColor is swapped in only
                // for this one apply and the original is restored below; otherwise later
                // unselected tiles would paint with the selected colour.
                style.content[TILE_IMAGE_BG_STYLE]?.backgroundColor = "${style.content[TILE_IMAGE_BG_STYLE]?.buttonSelectedColor}"
                view.findViewById<FrameLayout>(R.id.image_background)?.applyButtonStyle(style.content[TILE_IMAGE_BG_STYLE])
                style.content[TILE_IMAGE_BG_STYLE]?.backgroundColor = backgroundColor

            } else view.findViewById<TextView>(R.id.text).setTextColor(parseColor(style.content[TILE_TEXT_STYLE]?.textColor))

            val builder = GlideImageProvider.ImageLoaderBuilder.forView(view.findViewById<ImageView>(R.id.image))
            builder.fitCenter()
            // Shows imageSelected when selected and image otherwise, resolved to a URL for this
            // view's context.
            builder
                .path(ImageHandlerContainer.instance?.resolveImageUrl(view.context, if (value) data.imageSelected else data.image).toString())
                .build()
        }

        companion object {
            const val TILE_IMAGE_BG_STYLE = "button:tile_checkbox_button"
            const val TILE_TEXT_STYLE = "label:tile_checkbox_label"
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The tablet dimen wins when present. Otherwise it uses the smaller screen side after
     * subtracting the dialog margin from both edges, so tiles keep one size in either orientation.
     * For example, 1080x1920 with a 16px margin gives min(1048, 1888) = 1048.
     */
    fun getContainerWidth(): Int {
        val width: Int
        if (AndroidUtils.isTablet(context)) {
            val tabletWidth = context.resources?.getDimension(R.dimen.sorting_dialog_width_tablet)?.toInt()
            if (tabletWidth != null) return tabletWidth
        }
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point().apply { display.getSize(this) }
        val screenWidth = size.x - context.resources.getDimensionPixelOffset(R.dimen.filter_dialog_margin) * 2
        val screenHeight = size.y - context.resources.getDimensionPixelOffset(R.dimen.filter_dialog_margin) * 2
        width = if (screenWidth < screenHeight) screenWidth else screenHeight
        return width
    }


    fun getContentPerPage(page: Int): Map<ContentRule, Boolean> {
        val subList = mutableMapOf<ContentRule, Boolean>()
        val start = page * TILES_PER_PAGE_COUNT
        // Only the last page can be short. With 7 rules at 3 per page, page 0 covers indices 0..2.
        // On page 2, 7 - 6 = 1 < 3, so stop is 7 and only index 6 is taken.
        val stop = if ((content.size - TILES_PER_PAGE_COUNT * page) < TILES_PER_PAGE_COUNT) content.size else (page + 1) * TILES_PER_PAGE_COUNT

        for (i in IntRange(start, stop - 1)) {
            val key = content.entries.toList()[i]
            subList[key.key] = key.value
        }

        return subList
    }

    /**
     * Ceiling of size / per-page count: 7 rules at 3 per page gives 2.33, rounded up to 3 pages;
     * empty content gives 0.
     */
    override fun getCount(): Int = content.size.div(TILES_PER_PAGE_COUNT.toDouble()).toBigDecimal().setScale(0, RoundingMode.UP).toInt()


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams = ViewPager.LayoutParams()
        linearLayout.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        linearLayout.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.weightSum = TILES_PER_PAGE_COUNT.toFloat()

        // A lone page centres its tiles; otherwise they start at the leading edge.
        if (count == 1) linearLayout.gravity = Gravity.CENTER
        val width = getContainerWidth()
        val size = context.resources.getDimensionPixelOffset(R.dimen.filter_section_tile_margin_left) +
                context.resources.getDimensionPixelOffset(R.dimen.filter_section_tile_margin_right)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.filter_tile_item_padding_left) +
                context.resources.getDimensionPixelOffset(R.dimen.filter_tile_item_padding_right)

        for (entry in getContentPerPage(position)) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.view_filter_tile_item, linearLayout, false)
            // Zero width plus weight 1 against a weight sum of the per-page count makes each tile
            // take an equal share, so a short last page leaves a gap rather than stretching its
            // tiles.
            view.layoutParams.width = 0
            // Square side = (width - section margins - padding × per-page count) / per-page count.
            // For example, (1048 - 32 - 3×16) / 3 = 322 px.
            view.findViewById<FrameLayout>(R.id.image_background).layoutParams.width = (width - size - (TILES_PER_PAGE_COUNT * padding)) / TILES_PER_PAGE_COUNT
            view.findViewById<FrameLayout>(R.id.image_background).layoutParams.height = (width - size - (TILES_PER_PAGE_COUNT * padding)) / TILES_PER_PAGE_COUNT
            (view.layoutParams as LinearLayout.LayoutParams).weight = 1f
            view.findViewById<TextView>(R.id.text).text = I18N.get(entry.key.text)
            // Tagging with the rule lets the tile's view be matched back to its content.
            view.tag = entry.key
            // Applies the initial state from the content map right away.
            viewHolders[entry.key] = ViewHolder(view, entry.key, style, callback).apply { setSelection(entry.value) }
            linearLayout.addView(view)
        }
        (container).addView(linearLayout)

        return linearLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page object is the LinearLayout itself, which instantiateItem returns and
        // destroyItem removes.
        return view === obj
    }

    fun updateContent(key: ContentRule, value: Boolean) {
        // Only tiles on pages built so far are updated; rules without a holder are ignored.
        viewHolders[key]?.setSelection(value)
    }
}
