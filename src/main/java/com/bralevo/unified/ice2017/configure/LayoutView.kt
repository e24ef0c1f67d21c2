/*
 * Shows one LayoutInfo as a card with its icon, color scheme, language, regulation and tile image
 * settings, plus an apply button. newInstance inflates the narrow or wide layout resource and
 * records the mode; onFinishInflate binds the child views and wires the button; update then fills
 * the texts, applies Style entries and loads the icon. onMeasure sizes the icon from the card's
 * measured width. A click reaches the listener given to setCallback only while the card is not
 * marked selected.
 */
package com.bralevo.unified.ice2017.configure

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.layouts.LayoutInfo
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class LayoutView : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnApplyListener {
        fun onApplyClicked(layoutInfo: LayoutInfo)
    }

    companion object {
        /**
         * Width to height ratio of the icon, so a 300 px wide icon gets 300 / 0.75 = 400 px of
         * height.
         */
        const val ICON_RATIO = 0.75F

        const val ITEM_ID = "view:item"
        const val LABEL_ID = "label:label_"
        const val VALUE_ID = "label:value"
        const val CHECK_ICON_ID = "imageview:check_icon"
        const val APPLY_BUTTON_ID = "button:apply_button"
        const val APPLY_BUTTON_DISABLED_ID = "button:apply_button_disabled"

        /**
         * The root of the inflated resource must be a LayoutView or the cast throws. isWide is set
         * after inflation, so it is still false while onFinishInflate runs.
         */
        fun newInstance(context: Context, parent: ViewGroup, isWide: Boolean): LayoutView {
            val vId = if (isWide) R.layout.view_layout_item_wide else R.layout.view_layout_item
            return (LayoutInflater.from(context).inflate(vId, parent, false) as LayoutView).also {
                it.isWide = isWide
            }
        }
    }

    /**
     * Switches onMeasure to column-based icon sizing and makes update skip the item container
     * style.
     */
    private var isWide: Boolean = false

    var layoutInfo: LayoutInfo? = null

    /**
     * Set by update; blocks the apply callback and picks the disabled button style.
     */
    private var selected: Boolean = false

    private var listener: OnApplyListener? = null

    var itemContainer: LinearLayout? = null
    lateinit var icon: ImageView
    lateinit var checkIcon: ImageView
    lateinit var colorSchemeLabel: TextView
    lateinit var colorSchemeValue: TextView
    lateinit var languageLabel: TextView
    lateinit var languageValue: TextView
    lateinit var regulationLabel: TextView
    lateinit var regulationValue: TextView
    lateinit var tileImagesLabel: TextView
    lateinit var tileImagesValue: TextView
    lateinit var applyButton: Button

    /**
     * Every id except item_container must exist in both layouts, because the other views are
     * non-null lateinit properties.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        itemContainer = findViewById(R.id.item_container)
        icon = findViewById(R.id.layout_icon)
        checkIcon = findViewById(R.id.check_icon)
        colorSchemeLabel = findViewById(R.id.color_scheme_label)
        colorSchemeValue = findViewById(R.id.color_scheme_value)
        languageLabel = findViewById(R.id.language_label)
        languageValue = findViewById(R.id.language_value)
        regulationLabel = findViewById(R.id.regulation_label)
        regulationValue = findViewById(R.id.regulation_value)
        tileImagesLabel = findViewById(R.id.tile_image_label)
        tileImagesValue = findViewById(R.id.tile_image_value)
        applyButton = findViewById(R.id.apply_button)
        // Does nothing when no listener is set, when update has not yet supplied a layoutInfo, or
        // when the card is selected.
        applyButton.setOnClickListener {
            listener?.let { listener ->
                if (!selected) layoutInfo?.let { listener.onApplyClicked(it) }
            }
        }
    }

    /**
     * The first pass provides measuredWidth. The icon size is written into its layout params, and
     * the second pass measures again with them. Example in wide mode: 3 columns, an 8 px margin
     * and 1000 px width give (1000 - 32) / 3 = 322 px wide and 322 / 0.75 = 429 px tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // In wide mode the icon takes the width of one column minus the margins between columns
        val iconW = if (isWide) {
            val columns = resources.getInteger(R.integer.app_configure_layout_columns)
            val offset = resources.getDimensionPixelOffset(R.dimen.configure_screen_layout_item_horizontal_margin)
            (measuredWidth - 2 * offset * (columns - 1)) / columns
        } else {
            // Narrow mode keeps the icon's own width from the first pass and only derives its
            // height.
            icon.measuredWidth
        }
        icon.layoutParams.width = iconW
        icon.layoutParams.height = (iconW / ICON_RATIO).toInt()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    fun setCallback(listener: OnApplyListener) {
        this.listener = listener
    }

    /**
     * JvmOverloads gives Java callers a two-argument form in which selected is false.
     */
    @JvmOverloads
    fun update(layout: LayoutInfo, style: Style, selected: Boolean = false) {
        layoutInfo = layout
        this.selected = selected

        colorSchemeLabel.text = I18N.get("LOBBY_APP_CONFIGURE_COLOR_SCHEME")
        languageLabel.text = I18N.get("LOBBY_APP_CONFIGURE_LANGUAGE")
        regulationLabel.text = I18N.get("LOBBY_APP_CONFIGURE_REGULATION")
        tileImagesLabel.text = I18N.get("LOBBY_APP_CONFIGURE_TILE_IMAGES")
        applyButton.text = I18N.get("LOBBY_APP_CONFIGURE_APPLY")

        // The wide layout gets no basic style on its item container.
        if (!isWide) {
            itemContainer?.applyBasicStyle(style.getContentStyle(ITEM_ID))
        }
        checkIcon.applyStyle(style.getContentStyle(CHECK_ICON_ID))
        colorSchemeLabel.applyStyle(style.getContentStyle(LABEL_ID))
        languageLabel.applyStyle(style.getContentStyle(LABEL_ID))
        regulationLabel.applyStyle(style.getContentStyle(LABEL_ID))
        tileImagesLabel.applyStyle(style.getContentStyle(LABEL_ID))

        colorSchemeValue.applyStyle(style.getContentStyle(VALUE_ID))
        languageValue.applyStyle(style.getContentStyle(VALUE_ID))
        regulationValue.applyStyle(style.getContentStyle(VALUE_ID))
        tileImagesValue.applyStyle(style.getContentStyle(VALUE_ID))

        // The selected card keeps a clickable button, but it shows the disabled style and its
        // clicks are ignored by the handler.
        applyButton.applyButtonStyle(style.getContentStyle(if (selected) APPLY_BUTTON_DISABLED_ID else APPLY_BUTTON_ID))

        // The icon image is loaded with corners rounded by the phone_4dp_w dimension, cut to whole
        // pixels.
        GlideImageProvider.ImageLoaderBuilder.forView(icon)
                .path(Uri.parse(ImageHandlerContainer.instance?.resolveImageUrl(context, layout.icon)))
                .also { it.radius(context.resources.getDimension(R.dimen.phone_4dp_w).toInt()) }
                .build()

        colorSchemeValue.text = layout.name
        languageValue.text = layout.language
        regulationValue.text = layout.regulationType.toString()
        // Builds two lines, "Game Logo-Yes/No" and "Background-Yes/No", from the two icon flags,
        // with each word localized.
        tileImagesValue.text = String.format("%1\$s-%2\$s\n%3\$s-%4\$s",
                I18N.get("Game Logo"), if (layout.isGameIconWithName) I18N.get("Yes") else I18N.get("No"),
                I18N.get("Background"), if (layout.isGameIconWithBg) I18N.get("Yes") else I18N.get("No")
        )
        // GONE rather than INVISIBLE, so an unselected card leaves no space for the checkmark.
        checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
    }

}
