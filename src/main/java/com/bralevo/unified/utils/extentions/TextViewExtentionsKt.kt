package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Alignment
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N

/*
 * Applying the configs' element styles to text views, text fields and buttons.
 */

fun String?.parseColor(): Int = parseColor(this)

fun Int.createDarkerColor(): Int = createDarkerColor(this)

fun getPressedState(): IntArray = pressedState

fun getSelectedState(): IntArray = selectedState

/**
 * Text size in sp, so it follows the user's font scale.
 */
fun TextView.setTextSizeStyle(size: Number) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
}

/**
 * The typeface of the style's font (assets/fonts/<name>.ttf), bold when the style asks for it. A
 * font that does not load leaves the current typeface.
 */
fun TextView.applyFont(style: TextStyle?) {
    style ?: return
    val fontName = style.font?.fontName ?: style.fontName
    val typeface = fontName?.takeIf { it != "system" }?.let {
        runCatching { Typeface.createFromAsset(context.assets, String.format("fonts/%s.ttf", it)) }.getOrNull()
    } ?: typeface
    setTypeface(typeface, if (style.isTextBold == true) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.applyTextColor(color: Int) = setTextColor(color)

fun TextView.applyTextColor(color: String) = setTextColor(color.parseColor())

/**
 * Colour, size, font, alignment, caps and underline of a label. Without [fontScaleMultiplier] the
 * size follows the user's font scale; with it the size is fixed, multiplied by it.
 */
@JvmOverloads
fun TextView.applyStyle(style: TextStyle?, fontScaleMultiplier: Float? = null) {
    style ?: return
    style.textColor?.let { textColor ->
        val normal = textColor.parseColor()
        val pressed = style.labelColorPressed?.parseColor()
        val activated = style.labelColorActivated?.parseColor()
        if (pressed == null && activated == null) {
            setTextColor(normal)
        } else {
            setTextColor(
                ColorStateList(
                    arrayOf(pressedState, activatedState, normalState),
                    intArrayOf(pressed ?: normal, activated ?: normal, normal)
                )
            )
        }
    }
    style.font?.textSize?.let { size ->
        if (fontScaleMultiplier == null) {
            setTextSizeStyle(size)
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat() * fontScaleMultiplier)
        }
    }
    applyFont(style)
    style.textAlignment?.let { gravity = it.toGravity() }
    style.isTextAllCaps?.let { isAllCaps = it }
    style.isTextUnderline?.let {
        paintFlags = if (it) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
    style.labelLinkColor?.let { setLinkTextColor(it.parseColor()) }
    style.textBackground?.let { setBackgroundColor(it.parseColor()) }
    style.contentDescription?.let { contentDescription = I18N.get(it) }
    applyRoleDescription(style.roleDescription)
}

fun TextView.applyTextStyle(style: TextStyle) = applyStyle(style)

/**
 * The label of a vertical bar tab: its text style, highlighted while the tab is selected.
 */
fun TextView.applyVerticalTabTextStyle(style: Style) {
    applyStyle(style)
    val normal = style.textColor ?: return
    val selected = style.buttonFontColorHighlighted ?: style.labelColorActivated ?: return
    setTextColor(
        ColorStateList(arrayOf(selectedState, normalState), intArrayOf(selected.parseColor(), normal.parseColor()))
    )
}

/**
 * A label whose size ignores the user's font scale.
 */
fun TextView.applyTextStyleNonScalable(style: TextStyle) = applyStyle(style, 1.0f)

/**
 * The text of a button as the button part of a style gives it, falling back to the label values.
 */
fun TextView.applyButtonFontStyle(style: Style?) {
    style ?: return
    applyStyle(style)
    (style.buttonFontColor ?: style.textColor)?.let { normal ->
        val highlighted = style.buttonFontColorHighlighted
        val disabled = style.buttonFontColorDisabled
        if (highlighted == null && disabled == null) {
            setTextColor(normal.parseColor())
        } else {
            setTextColor(
                ColorStateList(
                    arrayOf(disabledState, pressedState, selectedState, normalState),
                    intArrayOf(
                        (disabled ?: normal).parseColor(), (highlighted ?: normal).parseColor(),
                        (highlighted ?: normal).parseColor(), normal.parseColor()
                    )
                )
            )
        }
    }
    style.buttonFontSize?.let { setTextSizeStyle(it) }
    style.buttonFontAllCaps?.let { isAllCaps = it }
    style.buttonFont?.let { name ->
        runCatching { Typeface.createFromAsset(context.assets, String.format("fonts/%s.ttf", name)) }
            .getOrNull()?.let { typeface = it }
    }
}

/**
 * The text part of a button style; [defaultTextSizeCoefficient] scales the configured size.
 */
@JvmOverloads
fun TextView.setStyleToTextViewInButton(style: ButtonStyle, defaultTextSizeCoefficient: Float? = null) {
    applyStyle(style)
    if (defaultTextSizeCoefficient != null) {
        style.font?.textSize?.let { setTextSizeStyle(it.toFloat() * defaultTextSizeCoefficient) }
    }
    style.buttonFontColorDisabled?.let { disabled ->
        val normal = (style.textColor ?: return@let).parseColor()
        val highlighted = style.buttonFontColorHighlighted?.parseColor() ?: normal
        setTextColor(
            ColorStateList(
                arrayOf(disabledState, pressedState, selectedState, normalState),
                intArrayOf(disabled.parseColor(), highlighted, highlighted, normal)
            )
        )
    }
    style.text?.let { text = I18N.get(it) }
}

/**
 * A text field: its text style, hint colour, secured or typed input and the field's background.
 */
fun TextView.applyTextFieldStyle(style: TextStyle?, backgroundStyle: BackgroundStyle?) {
    style ?: return
    applyStyle(style)
    style.textFieldHintColor?.let { setHintTextColor(it.parseColor()) }
    style.textFieldInputType?.let { type ->
        inputType = when (type.lowercase()) {
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "number", "numeric" -> InputType.TYPE_CLASS_NUMBER
            "phone" -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
    }
    if (style.isTextFieldSecured == true) {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
    backgroundStyle?.let {
        applyBackground(it)
        if (it.borderColor != null || (it.borderSize ?: 0) > 0) {
            background = setViewBorderColor(
                background ?: GradientDrawable(), context,
                AndroidUtils.dpToPixels(context, it.borderSize ?: 1), it.borderColor, style = it
            )
        }
    }
    if (this is EditText) {
        style.textFieldImageLeft?.let { image ->
            ImageHandlerContainer.instance?.setDrawable(image, this)
        }
    }
}

/**
 * The background image of a button: its normal, pressed, activated and disabled images.
 */
fun setTextViewBgImage(view: View, textStyle: TextStyle, buttonStyle: ButtonStyle, defaultPressedState: Boolean) {
    val image = textStyle.buttonImage ?: return
    if (buttonStyle.buttonImageDisabled != null) {
        view.setBgImage(image, buttonStyle.buttonImagePressed, buttonStyle.buttonImageDisabled)
    } else {
        view.setBgImage(image, buttonStyle.buttonImagePressed, buttonStyle.buttonImageActivated, defaultPressedState)
    }
}

/**
 * The background colour of a button with its border, for a button without a background image.
 */
@JvmName("setButtonBackgroundOf")
fun setButtonBackground(view: View, style: ButtonStyle, defaultPressedState: Boolean) {
    if (style.buttonImage != null) return
    view.setButtonBackgroundColor(style as? BackgroundStyle, defaultPressedState)
}

fun View.setButtonBackground(style: ButtonStyle, defaultPressedState: Boolean) =
    setButtonBackground(this, style, defaultPressedState)

fun View.setButtonBackgroundColor(style: BackgroundStyle?, defaultPressedState: Boolean = false) {
    style ?: return
    applyBackground(style, defaultPressedState)
    if (style.borderColor != null && (style.borderSize ?: 0) > 0) {
        background = setViewBorderColor(
            background, context, AndroidUtils.dpToPixels(context, style.borderSize ?: 0),
            style.borderColor, style.buttonSelectedColor, style
        )
    }
}

/**
 * A see-through drawable with the style's border and corners.
 */
fun createDrawableTransparentWithBorder(style: BackgroundStyle, context: Context): Drawable =
    GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
        setStroke(AndroidUtils.dpToPixels(context, style.borderSize ?: 1), style.borderColor.parseColor())
        style.cornerRadius?.let { cornerRadius = AndroidUtils.dpToPixels(context, it.toInt()).toFloat() }
    }

fun View.setViewTransparentWithBorder(style: BackgroundStyle) {
    background = createDrawableTransparentWithBorder(style, context)
}

/**
 * Styles any view as a button of the configs: hidden when the style says so; text, icons,
 * background image or colour otherwise. An image view shows the button image itself.
 * [fixClickableProperty] keeps the view's clickable flag as it was before styling.
 */
@JvmOverloads
fun View.applyButtonStyle(
    style: Style?,
    defaultPressedState: Boolean = false,
    fixClickableProperty: Boolean = false,
    loadIconCompletable: () -> Unit = {}
) {
    style ?: return
    if (style.isHidden) {
        visibility = View.GONE
        return
    }
    val clickable = isClickable
    style.contentDescription?.let { contentDescription = I18N.get(it) }
    applyRoleDescription(style.roleDescription)
    when (this) {
        is ImageView -> {
            val image = style.buttonImage ?: style.imageUrl
            if (image != null) {
                setBgImage(image, style.buttonImagePressed, style.buttonImageActivated, defaultPressedState)
            }
            setButtonBackgroundColor(style, defaultPressedState)
        }
        else -> {
            if (this is TextView) {
                setStyleToTextViewInButton(style)
                val handler = ImageHandlerContainer.instance
                when {
                    handler == null -> loadIconCompletable()
                    style.buttonRightIcon != null -> handler.setButtonIcon(this, style, true, loadIconCompletable)
                    style.buttonLeftIcon != null -> handler.setButtonIcon(this, style, false, loadIconCompletable)
                    else -> loadIconCompletable()
                }
            }
            setTextViewBgImage(this, style, style, defaultPressedState)
            setButtonBackground(this, style, defaultPressedState)
        }
    }
    if (fixClickableProperty) isClickable = clickable
}

/**
 * A menu row: the item's background (the menu's when the item has none), its margins and height,
 * and the alignment of its label.
 */
fun View.applyMenuItemProperties(textView: TextView?, style: Style, menuStyle: Style) {
    if (style.backgroundColor != null || style.gradientStyle != null) {
        applyBackground(style)
    } else {
        applyBackground(menuStyle)
    }
    applyViewMargins(style)
    style.genericSize?.takeIf { it > 0 }?.let { height ->
        layoutParams = layoutParams?.apply { this.height = AndroidUtils.dpToPixels(context, height) }
    }
    textView?.let { label -> style.textAlignment?.let { label.gravity = it.toGravity() } }
}

@JvmName("applyMenuItemPropertiesOf")
fun applyMenuItemProperties(view: View, textView: TextView?, style: Style, menuStyle: Style) =
    view.applyMenuItemProperties(textView, style, menuStyle)

private fun Alignment.toGravity(): Int = when (this) {
    Alignment.left -> Gravity.START or Gravity.CENTER_VERTICAL
    Alignment.center -> Gravity.CENTER
    Alignment.right -> Gravity.END or Gravity.CENTER_VERTICAL
    Alignment.center_horizontal -> Gravity.CENTER_HORIZONTAL
    Alignment.center_bottom -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
}
