/*
 * Provides a single recycler row with a sort button and the name of the currently selected filter
 * category. Each view holder is styled and wired once, when it is created: tapping the sort
 * container calls the section's listener, and the button's text and right-hand icon come from the
 * button:sort_button style. The category label is recomputed from the middle layer's sort and
 * filter state on every bind and every reattach, so it follows changes made while the row was
 * reused or off screen.
 */
package com.bralevo.unified.main.sorting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyStyle

class SortingSection(
        context: Context,
    private val middleLayer: MiddleLayer,
    private val style: Style,
    private val clickListener: SortSectionClickListener) : SingleRowSection<BaseViewHolder>(context) {

    /**
     * Told when the player taps the sort button of the section.
     */
    interface SortSectionClickListener {
        fun onSortClick()
    }

    companion object {

        const val VIEW_SORT_BUTTON = "button:sort_button"
        const val VIEW_TEXT_SELECTED = "label:text_selected"
    }

    /**
     * Set by createViewHolder to the holder it made last.
     */
    private var sortViewHolder: SortViewHolder? = null

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sort_section, parent, false)
        return SortViewHolder(view).also { sortViewHolder = it }
    }

    inner class SortViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val sortContainer: LinearLayoutCompat = itemView.findViewById(R.id.sort_container)
        val sortTextView: AppCompatTextView = itemView.findViewById(R.id.sort_text_view)
        val sortImageView: AppCompatImageView = itemView.findViewById(R.id.sort_image_view)

        val currentFilterTextView: AppCompatTextView = itemView.findViewById(R.id.current_filter_text_view)

        init {
            applyStyle(style)

            sortContainer.setOnClickListener {
                clickListener.onSortClick()
            }
        }

        fun applyStyle(style: Style) {
            with(style) {
                // A missing style key leaves that view unstyled, its text unchanged and no icon
                // loaded.
                getContentStyle(VIEW_SORT_BUTTON)?.let { contentStyle ->
                    sortTextView.applyStyle(contentStyle)
                    sortTextView.text = I18N.get(contentStyle.text ?: "")
                    loadIconToImageView(sortImageView, contentStyle.buttonRightIcon)
                }

                getContentStyle(VIEW_TEXT_SELECTED)?.let { contentStyle ->
                    currentFilterTextView.applyStyle(contentStyle)
                }
            }
        }

        override fun bind(position: Int) {
            initSortSectionState()
        }

        fun initSortSectionState(){
            var selectedCategory = middleLayer.sortFiltersSectionState.tagFilterCategorySelected
            // Both null and the INITIAL_FILTER_CATEGORY_SELECTED marker mean no category has been
            // chosen yet. In that case the localized text of the label:text_selected style is
            // shown instead.
            if (selectedCategory == null || selectedCategory == "INITIAL_FILTER_CATEGORY_SELECTED") {
                selectedCategory = I18N.get(
                    style.getContentStyle(
                        VIEW_TEXT_SELECTED
                    )?.text ?: ""
                )
            }

            // Only the first character is capitalised: a stored category "slots" is shown as
            // "Slots". An empty string is left as it is.
            if (selectedCategory.isNotEmpty()) {
                selectedCategory = selectedCategory.replaceFirstChar { char -> char.uppercaseChar() }
            }

            currentFilterTextView.text = selectedCategory
        }

        private fun loadIconToImageView(imageView: ImageView, url: String?) {
            // A null url loads nothing, so the image view keeps whatever it showed before.
            // Otherwise the url is resolved through ImageHandlerContainer before being passed to
            // the image loader builder.
            url?.let {
                GlideImageProvider.ImageLoaderBuilder
                .forView(imageView)
                .path(ImageHandlerContainer.instance?.resolveImageUrl(imageView.context, it).toString())
                .build()
            }
        }

        /**
         * Refreshes the label when the row returns to the window, since a reattached row may not
         * be bound again.
         */
        override fun onViewAttachedToWindow() {
            initSortSectionState()
        }
    }
}
