/*
 * A drop-down menu row that inflates its own title and icon layout and reads four corner-rounding
 * flags from XML attributes. Callers style a row by its index: applyItemStyle cycles through the
 * style's colour, boldness and gradient lists using position modulo list size, then rebuilds the
 * background. The background is a possibly rounded item drawable, layered with a divider strip
 * when the style has one. Corner flags are only read when the background is built, so set them
 * before applyItemStyle.
 */
package com.bralevo.unified.dialogs.dropdown.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.GradientStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable

class DropDownItemView: LinearLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        // Attaching to this row makes the title and icon children of it, which lets the later
        // findViewById lookups find them.
        LayoutInflater.from(context).inflate(R.layout.view_3_dots_menu_item, this, true)

        val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.DropDownItemView, 0, 0)
        // Each flag defaults to false, so a row created in code has square corners until its
        // fields are set.
        roundTopLeftCorner = ta.getBoolean(R.styleable.DropDownItemView_ov3dm_item_top_left_rounded, false)
        roundTopRightCorner = ta.getBoolean(R.styleable.DropDownItemView_ov3dm_item_top_right_rounded, false)
        roundBottomLeftCorner = ta.getBoolean(R.styleable.DropDownItemView_ov3dm_item_bottom_left_rounded, false)
        roundBottomRightCorner = ta.getBoolean(R.styleable.DropDownItemView_ov3dm_item_bottom_right_rounded, false)
        ta.recycle()
    }

    /**
     * These public fields can change after construction but only take effect on the next
     * createItemBackground call.
     */
    @JvmField
    var roundTopLeftCorner = false
    @JvmField
    var roundTopRightCorner = false
    @JvmField
    var roundBottomLeftCorner = false
    @JvmField
    var roundBottomRightCorner = false

    fun applyImageStyle(style: Style?) {
        findViewById<ImageView>(R.id.menuItemIcon)?.applyStyle(style)
    }

    fun applyItemStyle(style: Style, position: Int) {
        style.textColors?.let { colors ->
            if (colors.isNotEmpty()) {
                style.getContentStyle("item_title")?.apply {
                    textColor = colors[position % colors.size]
                }
            }
        }

        style.textBoldsType?.let { boldsType ->
            if (boldsType.isNotEmpty()) {
                when (boldsType[position % boldsType.size]) {
                    // Only the exact value "bold" changes the typeface; any other value leaves the
                    // current one untouched.
                    Const.BOLD -> findViewById<TextView>(R.id.menuItemTitle).typeface = Typeface.DEFAULT_BOLD
                    else -> {
                    }
                }
            }
        }
        findViewById<TextView>(R.id.menuItemTitle).applyStyle(style.getContentStyle("item_title"))
        background = createItemBackground(style, position)
    }

    /**
     * The divider is never rounded, and a null style falls back to a default Style.
     */
    fun createDividerDrawable(context: Context, dividerStyle: com.bralevo.middle.model.config.lobby.style.Style?): Drawable =
            createButtonBackgroundDrawable(context, dividerStyle ?: Style(),
                    false,
                    false,
                    false,
                    false)

    fun createItemBackground(style: Style?, position: Int): Drawable {
        val gradientStyleList: OrderedJSONObject<GradientStyle>? = style?.gradientStyleList
        // A non-empty gradient list replaces the whole style with a fresh Style carrying only one
        // gradient, so other properties of the given style are not used for the background; with
        // two gradients, position 3 takes index 1.
        val localStyle: Style? = gradientStyleList?.takeIf { it.size > 0 }?.let {
            Style().apply {
                this.gradientStyle = it.orderedContent[position % it.size]
            }
        } ?: style

        val itemBackgroundDrawable = createButtonBackgroundDrawable(
                context, localStyle ?: Style(),
                roundTopLeftCorner, roundTopRightCorner, roundBottomLeftCorner, roundBottomRightCorner)

        val dividerStyle = style?.getContentStyle("item_divider")
        return dividerStyle?.let {
            val resources = context.resources
            val itemHeight = resources.getDimensionPixelSize(R.dimen._3dots_menu_item_height)
            val itemDividerHeight = resources.getDimensionPixelSize(R.dimen._3dots_menu_item_divider_height)
            val layer = LayerDrawable(
                    arrayOf(
                            itemBackgroundDrawable,
                            createDividerDrawable(context, it)))
            // Divider occupies the top strip, the item background fills the rest below it
            layer.setLayerInset(0, 0, itemDividerHeight, 0, 0)
            // If the item is 48px tall and the divider 1px, the divider layer is inset 47px from
            // the bottom and fills the top 1px.
            layer.setLayerInset(1, 0, 0, 0, itemHeight - itemDividerHeight)
            layer
        } ?: itemBackgroundDrawable
    }

    fun setTitle(title: String) {
        // If the title view is missing or is not a TextView, the call does nothing.
        findViewById<View>(R.id.menuItemTitle)?.let {
            if (it is TextView) {
                it.text = title
            }
        }
    }

    object Const {
        const val BOLD = "bold"
    }
}
