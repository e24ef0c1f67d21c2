/*
 * A button showing centred text between optional left and right icons, styled from a Style.
 * Construction inflates the layout, reads icon size and spacing from attributes and sizes both
 * icons. applyButtonStyle then either styles the text and backgrounds and hands the icons to
 * setDrawableItems, or hides the whole button. Icon visibility drives checkTextPaddings, which
 * spaces the text away from each visible icon.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.toButtonSelectedState
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.setLoadedImage
import com.bralevo.unified.utils.extentions.setStyleToTextViewInButton
import com.bralevo.unified.utils.extentions.setTextViewBgImage
import com.bralevo.unified.utils.extentions.setButtonBackground

/**
 * attrs and defStyleRes are kept as properties because inflate, run from init, reads them.
 */
class CustomButtonWithImageView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0, val defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var textView: TextView
    private lateinit var imageLeft: ImageView
    private lateinit var imageRight: ImageView
    private var imageTextSpacing: Float = 0f

    private val STYLE_IMAGE = "view:image"

    var text: String?
        get() = textView.text.toString()
        set(value) {
            textView.text = value
            checkTextPaddings()
        }

    /**
     * Set to true by a non-positive icon size or a style whose image part is hidden, and never set
     * back to false.
     */
    private var hideImages = false

    /**
     * inflate binds the lateinit views, so text and every styling method depend on it having run
     * here.
     */
    init {
        inflate()
        gravity = Gravity.CENTER
    }

    private var style: Style? = null

    /**
     * Re-applies the stored style so the selected or normal variant shows.
     */
    var isSelectedToggle: Boolean = false
        set(value) {
            field = value
            applyButtonStyle()
        }


    /**
     * Only the first non-null style passed in is stored and becomes the default for later calls;
     * when toggled, the selected variant comes from that stored style, not from the argument.
     */
    fun applyButtonStyle(style: Style? = this.style, defaultPressedState: Boolean = false, defaultTextSizeCoefficient: Float? = null, loadIconCompletable: () -> Unit = {}) {
        if (this.style == null) {
            this.style = style
        }

        style?.contentDescription?.let {
            contentDescription = I18N.get(it)
        }
        style?.getContentStyle(STYLE_IMAGE)?.let {
            if (!hideImages) hideImages = it.isHidden
        }

        var styleToApply = style
        if (isSelectedToggle) {
            styleToApply = this.style?.run { toButtonSelectedState() }
        }

        if (styleToApply != null && !styleToApply.isHidden) {
            textView.setStyleToTextViewInButton(styleToApply, defaultTextSizeCoefficient)
            // Changes the Style object itself, so the copied image stays on it for later calls.
            if (styleToApply.buttonImage == null && styleToApply.buttonImageSelected != null) {
                styleToApply.buttonImage = styleToApply.buttonImageSelected
            }
            setTextViewBgImage(this, styleToApply, styleToApply, defaultPressedState)
            setButtonBackground(this, styleToApply, defaultPressedState)
            setDrawableItems(styleToApply, loadIconCompletable)
        } else {
            // A null or hidden style removes the button from layout.
            visibility = View.GONE
        }
    }

    /**
     * Margins are only set, for visible icons when text is non-empty; otherwise the existing
     * margins stay as they are.
     */
    fun checkTextPaddings() {
        if (text.orEmpty().isNotEmpty()) {
            if (imageLeft.visibility == View.VISIBLE) {
                (textView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = imageTextSpacing.toInt()
            }
            if (imageRight.visibility == View.VISIBLE) {
                (textView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = imageTextSpacing.toInt()
            }
        }
    }

    fun inflate() {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButtonWithImageView, 0, defStyleRes)
        LayoutInflater.from(context).inflate(R.layout.view_button_with_image, this).apply {
            textView = findViewById<View>(R.id.text_center) as TextView
            imageLeft = findViewById<View>(R.id.icon_left) as ImageView
            imageRight = findViewById<View>(R.id.icon_right) as ImageView
        }

        // Styleable index 0: image size, index 1: spacing between image and text
        val imageWidth = typedArray.getDimension(0, imageLeft.layoutParams.width.toFloat())
        imageTextSpacing = typedArray.getDimension(1, context.resources.getDimension(R.dimen.filter_icon_spacing))
        typedArray.recycle()

        imageLeft.run {
            // The icon size is used as the height of both icons.
            layoutParams.height = imageWidth.toInt()
        }

        imageRight.run {
            layoutParams.height = imageWidth.toInt()
        }
        // A non-positive size, such as a WRAP_CONTENT width used as the default, disables the
        // icons.
        if (imageWidth <= 0) {
            hideImages = true
        }
    }

    /**
     * Each non-empty icon is loaded even when hideImages keeps its view gone.
     */
    fun setDrawableItems(style: Style?, loadIconCompletable: () -> Unit = {}) {
        val isShowLeftImage = style?.buttonLeftIcon?.isNotEmpty() == true
        imageLeft.visibility = if (isShowLeftImage && !hideImages) View.VISIBLE else View.GONE

        if (isShowLeftImage) {
            style?.buttonLeftIcon?.let {
                imageLeft.setLoadedImage(it, true, loadIconCompletable)
            }
        }

        val isShowRightImage = style?.buttonRightIcon?.isNotEmpty() == true
        imageRight.visibility = if (isShowRightImage && !hideImages) View.VISIBLE else View.GONE

        if (isShowRightImage) {
            style?.buttonRightIcon?.let {
                imageRight.setLoadedImage(it, true, loadIconCompletable)
            }
        }

        checkTextPaddings()
    }
}
