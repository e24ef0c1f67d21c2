/*
 * A list row that shows one language's icon, localized title and a selection marker. newInstance
 * inflates the row layout and applies a style. onFinishInflate binds the child views. update then
 * fills in a language. The style must be applied before update, because update looks up the
 * per-language icon style in the stored style.
 */
package com.bralevo.unified.language

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.language.Language
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class LanguageItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var icon: ImageView
    private lateinit var title: TextView
    private lateinit var selectedIcon: ImageView
    /**
     * Null means no styling; update then passes null to the icon's applyStyle.
     */
    private var style: Style? = null
    private lateinit var language: Language

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These ids must exist in the row layout; touching the lateinit fields before inflation
        // finishes throws.
        icon = findViewById(R.id.languageIcon)
        title = findViewById(R.id.languageTitle)
        selectedIcon = findViewById(R.id.selectIcon)
    }

    fun update(language: Language, selected: Boolean) {
        this.language = language
        // The icon style is keyed by ISO code, e.g. "imageview:" + "en" gives "imageview:en".
        icon.applyStyle(style?.getContentStyle("imageview:" + language.isoCode))
        title.text = I18N.get().getLanguageTitle(language.isoCode)
        // The title reflects selection through the activated state and the marker through the
        // selected state, so each style's state lists must use the matching state.
        title.isActivated = selected
        selectedIcon.isSelected = selected
    }

    fun applyStyle(style: Style?) {
        // Kept so later update calls can find the per-language icon style.
        this.style = style
        title.applyStyle(style?.getContentStyle("label:title"))
        selectedIcon.applyButtonStyle(style?.getContentStyle("button:selected_icon"))
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup, style: Style?): LanguageItemView {
            // The layout's root must be a LanguageItemView, or the cast throws; attachToRoot is
            // false, so the caller adds the row.
            return (LayoutInflater.from(context).inflate(R.layout.view_language_item, parent, false) as LanguageItemView)
                    .apply { applyStyle(style) }
        }
    }
}
