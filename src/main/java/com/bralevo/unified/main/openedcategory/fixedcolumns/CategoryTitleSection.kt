/*
 * A single-row section that shows a localized title for the current filter. Filter rules are
 * fetched from ContentManaging once, when the section is built. When bound, the view holder
 * searches the "LOBBY_FILTER_TOP_TITTLE" group for the rule whose id equals filterId and shows its
 * text translated through I18N. The text style "label:text_selected" is applied once per created
 * holder.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyTextStyle

/**
 * Recycler's section, responsible for opened category header.
 */
class CategoryTitleSection(
    context: Context,
    middleLayer: MiddleLayer,
    private  val style: Style,
private val filterId :String) : SingleRowSection<BaseViewHolder>(context) {

    /**
     * Maps a group key to its rules. Only the "LOBBY_FILTER_TOP_TITTLE" group is read here.
     */
    private val filtersMap: Map<String, Map<ContentRule, Boolean>> = ContentManaging.getFilters(middleLayer)

    private  fun createView(parent: ViewGroup): View =
       LayoutInflater.from(parent.context).inflate(R.layout.game_title_section, parent, false)
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = CategoryTitleSectionViewHolder(createView(parent))


    inner class CategoryTitleSectionViewHolder (itemView: View) : BaseViewHolder(itemView) {
        private val titleGameCategoryTextView: MaterialTextView = itemView.findViewById<MaterialTextView>(R.id.titleGameCategory).apply {
            // If the style has no "label:text_selected" entry, the text view keeps its layout
            // styling.
            style.getContentStyle("label:text_selected")?.let {
                applyTextStyle(it)
            }
        }
        override fun bind(position: Int) {
            // Any missing step ends in an empty title: no such group, no rule with id equal to
            // filterId, a null rule text, or a null translation. For example, filterId "top" with
            // no rule id "top" shows "".
            titleGameCategoryTextView.text = filtersMap["LOBBY_FILTER_TOP_TITTLE"]?.asSequence()?.find { it.key.id == filterId }?.key?.text?.let {
                (I18N.get(it) ?: "")
            }
                ?: ""
        }
    }

}
