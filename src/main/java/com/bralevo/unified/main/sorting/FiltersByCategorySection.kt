/*
 * Builds a list section holding one horizontally scrolling row of category filter buttons, one
 * button per category rule, added after the item view's construction is posted. The view holder
 * keeps at most one button selected, the one whose tag equals the middle layer's currently
 * selected category. It syncs this selection when buttons are added and again before drawing after
 * each bind. Clicking an unselected button selects it and reports its id to the listener. Every
 * scroll writes the offset into the shared scroll container, and each state sync scrolls back to
 * it, so a rebuilt or rebound holder keeps the row's position.
 */
package com.bralevo.unified.main.sorting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.CustomButtonWithImageView
import com.bralevo.unified.view.CustomHorizontalScrollView
import com.bralevo.unified.view.OnCustomScrollChangeListener

/**
May be used to change category UI in child class
 */
open class FiltersByCategorySection(
    context: Context,
    val middleLayer: MiddleLayer,
    val style: Style,
    val buttonStyle: Style,
    val containerStyle: BackgroundStyle? = null,
    private val categoryClickListener: CategoryClickListener? = null,
    private val listOfCategories: List<CategoryContentRule> = emptyList(),
    private val horizontalScrollContainer: HorizontalScrollContainer?
) : SingleRowSection<BaseViewHolder>(context) {

    interface CategoryClickListener {
        fun onCategorySelected(category: String)
    }

    /**
     * Subclasses override this to choose the layout variant; createView reads it once per
     * inflation.
     */
    open fun isFilterListButtonIsHidden(): Boolean = false

    fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
            if (isFilterListButtonIsHidden())
                R.layout.full_sort_filters_section_categories_is_hidden
            else R.layout.full_sort_filters_section_categories_is_shown,
            parent,
            false
        )
    }

    override fun createViewHolder(parent: ViewGroup) = SortFiltersSectionViewHolder(createView(parent))

    open inner class SortFiltersSectionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val horizontalScrollView: CustomHorizontalScrollView = itemView.findViewById(R.id.horizontal_scroll_view)
        val contentLayout = itemView.findViewById<View>(R.id.content_layout)
        val searchButton = itemView.findViewById<CustomButtonWithImageView>(R.id.button_search)
        val bottomPanel = itemView.findViewById<View>(R.id.bottom_panel)
        val filterCategoriesContainer: ViewGroup = itemView.findViewById(R.id.filter_categories_container)

        init {
            contentLayout.applyBasicStyle(style)
            // Posted rather than called directly, so an overriding addCategories in a subclass
            // runs after the subclass's own fields are initialized.
            itemView.post { addCategories(buttonStyle) }
            horizontalScrollView.onCustomScrollChangeListener = (object : OnCustomScrollChangeListener {
                override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // With no container nothing is recorded, and validateHorizontalScroll then
                    // falls back to offset 0.
                    horizontalScrollContainer?.apply { this.scrolledX = scrollX }
                }
            })
        }

        open fun addCategories(style: Style) {
            itemView.applyBackground(containerStyle)
             // Each rule gets the shared button style plus its own images, and buttons are
             // appended in list order; with an empty list no buttons exist and the following sync
             // selects nothing.
             listOfCategories.forEach { this.addCategory(it, style.mergeWith(it)) }
             setSortFiltersSectionState()
        }

        fun addCategory (
            entry: ContentRule,
            buttonStyle: Style
        ) {
            (inflater.inflate(R.layout.view_button_filters, filterCategoriesContainer, false) as CustomButtonWithImageView).apply {
                // The rule id in the tag is how check and onCategoryCheckedChange find and report
                // this button.
                tag = entry.id
                text = I18N.get(entry.text)
                contentDescription = I18N.get("LOBBY_PROMOTION_CATEGORY_NAME_PLACEHOLDER")
                    .replace("[category_name]", I18N.get(entry.text))
                applyButtonStyle(buttonStyle)
                setDescriptionToButton(this)
                setOnClickListener { button ->
                    this@SortFiltersSectionViewHolder.onCategoryClicked(button as CustomButtonWithImageView)
                }
                filterCategoriesContainer.addView(this)
            }
        }

        override fun bind(position: Int) {
            searchButton.visibility = View.GONE
            bottomPanel.visibility = View.GONE
            // doOnPreDraw fires once, just before the next draw, so selection and scroll
            // restoration happen after the container has been laid out.
            filterCategoriesContainer.doOnPreDraw {
                setSortFiltersSectionState()
            }
        }

        // Deselects every other button, clearing its pressed state and description only if it was
        // selected, then selects the first child whose tag matches; an unknown or null category
        // leaves all buttons unselected.
        fun check(tag: Any?) {
            filterCategoriesContainer.children
                .filter { it is CustomButtonWithImageView && it.tag != tag }
                .forEach {
                    with (it as CustomButtonWithImageView) {
                        if (isSelectedToggle) {
                            isSelectedToggle = false
                            isPressed = false
                            setDescriptionToButton(it)
                        }
                    }
                }
            (filterCategoriesContainer.children.firstOrNull { it.tag == tag } as? CustomButtonWithImageView)?.let {
                with (it) {
                    if (!isSelectedToggle) {
                        isSelectedToggle = true
                        setDescriptionToButton(it)
                    }
                }
            }
        }

        open fun onCategoryCheckedChange(button: CustomButtonWithImageView?) {
            // A button without a String tag stops here, with no selection change and no callback.
            val tag = (button?.tag as String?) ?: return
            check(tag)
            categoryClickListener?.onCategorySelected(tag)
        }

        open fun onCategoryClicked(button: CustomButtonWithImageView) {
            // Clicking the already selected button does nothing, so selection cannot be toggled
            // off and the listener hears only changes.
            if (button.isSelectedToggle) return
            onCategoryCheckedChange(button)
        }

        fun setDescriptionToButton(view: CustomButtonWithImageView) = with (view) {
            // For a button with text "Slots" that is selected, the result is "Slots" plus a space
            // plus the localized selected phrase.
            contentDescription = if (isSelectedToggle) {
                this.text.toString() + " " + I18N.get("LOBBY_POPUP_FILTRATION_SELECTED_DESCRIPTION")
            } else {
                this.text.toString() + " " + I18N.get("LOBBY_POPUP_FILTRATION_UNSELECTED_DESCRIPTION")
            }
        }

        open fun setSortFiltersSectionState() {
            // Selection is always re-read from the middle layer's categorySelected, not from the
            // last clicked button.
            check(middleLayer.promotions.categorySelected)
            validateHorizontalScroll()
        }

        fun validateHorizontalScroll() {
            // Posted so scrollTo runs after pending layout, when the row's content width is known;
            // without a stored offset it scrolls to 0.
            horizontalScrollView.post {
                horizontalScrollView.scrollTo(horizontalScrollContainer?.scrolledX ?: 0, 0)
            }
        }
    }

    companion object {
        const val CATEGORY_BUTTON = "button:category_button"
    }
}
