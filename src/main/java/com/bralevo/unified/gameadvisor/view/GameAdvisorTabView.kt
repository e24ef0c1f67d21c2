/*
 * Shows one tab header (a label and an arrow) and reacts to TabLayout selection callbacks.
 * Selection is shown in one of two ways. If the style defines a selected colour or gradient, the
 * view's selected state drives a stateful background. Otherwise the children are faded between
 * alpha 0.5 and 1.0. The arrow's starting direction is set on attach from the tab's active sub
 * item, and each reselect toggles it. applyStyle must run after inflation; it decides which
 * selection path the callbacks take.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable
import com.bralevo.unified.utils.extentions.getSelectedState
import com.bralevo.unified.utils.extentions.normalState
import com.bralevo.unified.utils.extentions.setViewBackground

class GameAdvisorTabView : LinearLayout, TabLayout.OnTabSelectedListener {

    companion object {

        const val STYLE_TAB = "game_advisor_tab"

        const val STYLE_TAB_ARROW = "game_advisor_tab_arrow"

        const val STYLE_TAB_ACTIVE_ARROW = "game_advisor_tab_active_arrow"

        /**
         * 360 degrees looks the same as the arrow's drawn direction, and 180 flips it; animating
         * between them turns the arrow by half a turn.
         */
        const val DIRECTION_UP = 180f
        const val DIRECTION_DOWN = 360f

        const val ALPHA_SELECTED = 1.0F
        const val ALPHA_UNSELECTED = 0.5F
    }

    private var textView: TextView? = null
    private var arrowView: ImageView? = null

    private var isArrowDirectionUp: Boolean = false
    private var hasSelectedState: Boolean = false
    private var style: Style? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        arrowView = findViewById(R.id.arrow_imageview)
        textView = findViewById(android.R.id.text1)
        // Until applyStyle finds a selected style, selection is shown by alpha, so the tab starts
        // dimmed.
        this.hasSelectedState = false
        setAlphaToChildren(ALPHA_UNSELECTED)
    }

    //sets alpha to children which represent us a selection hints
    private fun setAlphaToChildren(alpha: Float) {
        // Every direct child is faded, including both the label and the arrow.
        for (i in 0 until childCount) {
            getChildAt(i).alpha = alpha
        }
    }

    fun animateArrowUp() {
        arrowView!!.animate().rotation(DIRECTION_UP).start()
        // The flag is set when the animation starts, so a quick second reselect toggles based on
        // the target angle, not the angle currently on screen.
        isArrowDirectionUp = true
    }

    fun animateArrowDown() {
        arrowView!!.animate().rotation(DIRECTION_DOWN).start()
        isArrowDirectionUp = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tag must hold a GameAdvisorModel.Item before the view is attached, or this cast
        // throws.
        val item = tag as GameAdvisorModel.Item
        // Only items with itemType 1 are cast to TabsItem and get an arrow; every other item hides
        // it.
        if (item.itemType == 1) {
            if ((item as GameAdvisorModel.TabsItem).activeSubItem != null) {
                isArrowDirectionUp = true
                // The rotation is set without animation, so a reattached tab shows its state at
                // once.
                arrowView!!.rotation = DIRECTION_UP
            } else {
                isArrowDirectionUp = false
                arrowView!!.rotation = DIRECTION_DOWN
            }
            arrowView!!.visibility = View.VISIBLE
        } else {
            arrowView!!.visibility = View.GONE
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // style stays null until applyStyle runs, so an unstyled tab keeps its arrow as it is.
        if (style != null) {
            arrowView!!.apply { applyButtonStyle(this@GameAdvisorTabView.style!!.getContentStyle(STYLE_TAB_ACTIVE_ARROW)) }
        }
        // With a selected style, isSelected switches both the background and the ColorStateList
        // text colour; otherwise only alpha changes.
        if (hasSelectedState) {
            isSelected = true
        } else {
            setAlphaToChildren(ALPHA_SELECTED)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (style != null) {
            arrowView!!.apply { applyButtonStyle(this@GameAdvisorTabView.style!!.getContentStyle(STYLE_TAB_ARROW)) }
        }
        if (hasSelectedState) {
            isSelected = false
        } else {
            setAlphaToChildren(ALPHA_UNSELECTED)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // For example, reselecting while the arrow points up animates it from 180 to 360 and
        // clears the flag.
        if (isArrowDirectionUp) {
            animateArrowDown()
        } else {
            animateArrowUp()
        }
    }

    fun applyStyle(style: Style) {
        this.style = style
        arrowView!!.apply { applyButtonStyle(style.getContentStyle(STYLE_TAB_ARROW)) }
        val contentStyle = style.getContentStyle(STYLE_TAB)
        // If there is no tab content style, the text colour, caps and selection mode all stay
        // unchanged.
        contentStyle?.apply {
            // Without a highlighted colour, a single text colour is used for every state.
            if (TextUtils.isEmpty(buttonFontColorHighlighted)) {
                textView!!.apply { setTextColor(Color.parseColor(contentStyle.textColor)) }
            } else {
                textView!!.apply {
                    // The selected state is listed first, so the highlighted colour wins when the
                    // tab is selected, and textColor applies otherwise.
                    setTextColor(ColorStateList(arrayOf(
                            getSelectedState(),
                            normalState),
                            intArrayOf(
                                    Color.parseColor(contentStyle.buttonFontColorHighlighted),
                                    Color.parseColor(contentStyle.textColor))
                    ))
                }
            }
            // isTextAllCaps must be set in the style, or this throws.
            textView!!.apply { isAllCaps = contentStyle.isTextAllCaps!! }
            // Either a selected colour or a selected gradient switches selection from alpha to the
            // view's selected state.
            this@GameAdvisorTabView.hasSelectedState = (buttonSelectedColor != null || gradientStyleSelected != null)
            if (this@GameAdvisorTabView.hasSelectedState) {
                // Children stay fully opaque, because the background now shows the selection.
                setAlphaToChildren(ALPHA_SELECTED)
                val background = createButtonBackgroundDrawable(context, contentStyle, true, true, true, true)
                this@GameAdvisorTabView.setBackground(background)
            } else {
                // Without a selected style, a flat background colour is used; an unparsable colour
                // string makes parseColor throw.
                this@GameAdvisorTabView.setViewBackground(Color.parseColor(backgroundColor))
            }
        }
    }
}
