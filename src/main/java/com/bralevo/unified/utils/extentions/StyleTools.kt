/*
 * Turns style configuration objects into a CSS stylesheet for HTML labels, and builds or changes
 * drawables and color state lists for view backgrounds, borders and corners. The CSS builder
 * collects font names from the style and from face="..." attributes in the message, then emits
 * @font-face rules only for names that match a .ttf file under assets/fonts. The drawable helpers
 * branch on the drawable's runtime type and call themselves on each child of a StateListDrawable.
 * Most of them change the drawable in place rather than making a new one.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.DimenRes
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.utils.Logger
import java.util.regex.Pattern
import kotlin.math.min

val pressedState = intArrayOf(android.R.attr.state_pressed)
val normalState = intArrayOf()
val selectedState = intArrayOf(android.R.attr.state_selected)
val uncheckedState = intArrayOf(-android.R.attr.state_checked)
val checkedState = intArrayOf(android.R.attr.state_checked)
val disabledState = intArrayOf(-android.R.attr.state_enabled)
val activatedState = intArrayOf(android.R.attr.state_activated)

fun convertLabelStyleToCss(context: Context, style: TextStyle, message: String): String {
    val fonts = LinkedHashSet<String>()
    var fontFaces = ""
    var body = style.textAlignment?.let { "text-align: ${it.name};\n" } ?: ""
    if (style.isTextAllCaps == true) {
        body += "text-transform: uppercase;\n"
    }
    style.textColor?.let {
        val parsedColor = Color.parseColor(it)
        // The ARGB int is split into channels by shifting, so 0x80FF0000 becomes rgba(255, 0, 0,
        // 128), with alpha kept on the 0–255 scale.
        body += "color: rgba(${parsedColor shr 16 and 0xff}, ${parsedColor shr 8 and 0xff}, " +
                "${parsedColor and 0xff}, ${parsedColor shr 24 and 0xff});\n"
    }
    style.backgroundColor?.let {
        val parsedColor = Color.parseColor(it)
        body += "background-color: rgba(${parsedColor shr 16 and 0xff}, ${parsedColor shr 8 and 0xff}, " +
                "${parsedColor and 0xff}, ${parsedColor shr 24 and 0xff});\n"
    }
    style.font?.textSize?.let {
        body += "font-size: ${it.toInt()}px;\n"
    }
    style.font?.fontName?.let {
        // The name "system" is mapped to sans-serif; any other name is used as given and also
        // recorded as a font to look for in the assets.
        val fontName = if (it == "system") "sans-serif" else it
        fonts.add(fontName)
        body += "font-family:$fontName\n"
    }
    val link = style.labelLinkColor?.let {
        val parsedColor = Color.parseColor(it)
        "color: rgba(${parsedColor shr 16 and 0xff}, ${parsedColor shr 8 and 0xff}, " +
                "${parsedColor and 0xff}, ${parsedColor shr 24 and 0xff});\n"
    } ?: ""

    // collect the font families referenced by face="..." attributes in the message
    val p = Pattern.compile("(?<=face[ ]{0,10}=[ ]{0,10}\")(.*?)(?=\")")
    val matcher = p.matcher(message)
    // The pattern's only text outside lookarounds is the quoted value, so group 0 (the one index
    // the loop visits) is that value; face="Roboto, Arial" adds Roboto and Arial.
    while (matcher.find()) {
        for (i in 0 until matcher.groupCount()) {
            val finding = matcher.group(i)
            fonts.addAll(finding.split(",").map { it.trim() })
        }
    }

    try {
        // Asset names lose ".ttf", so only names in both sets get a rule: Roboto.ttf yields
        // Roboto, which is emitted only if the style or the message used it.
        val availableFonts = context.assets.list("fonts")?.map { filename ->
            filename.replace(".ttf", "")
        } ?: emptyList()
        for (font in availableFonts.intersect(fonts)) {
            fontFaces += "@font-face {\nfont-family: $font;\nsrc: url(\"file:///android_asset/fonts/$font.ttf\")\n}\n"
        }
    } catch (e: Exception) {
        // A failed asset listing is only logged; the stylesheet is still returned with whatever
        // font rules were built before the failure.
        Logger.w(e.message)
    }
    return "$fontFaces\nbody{\n$body}\na{\n$link}"
}

/**
 * Index 0 is the checked state and index 1 the unchecked state; createArrayStateColors gives
 * colors in the same order, and ColorStateList pairs them by index.
 */
fun createArrayStateChecked() =
    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))

fun createArrayStateColors(colorChecked: String, colorUnchecked: String) =
    intArrayOf(Color.parseColor(colorChecked), Color.parseColor(colorUnchecked))

fun createColorStateListChecked(colorChecked: String, colorUnChecked: String) =
    ColorStateList(
        createArrayStateChecked(),
        createArrayStateColors(colorChecked, colorUnChecked)
    )

/**
 * GradientDrawable.cornerRadii takes four x/y pairs in the order top-left, top-right,
 * bottom-right, bottom-left, so each flag fills two adjacent slots with radius or 0.
 */
fun createCornerRadii(
    roundLeftTopCorner: Boolean,
    roundRightTopCorner: Boolean,
    roundRightBottomCorner: Boolean,
    roundLeftBottomCorner: Boolean, radius: Float
) = floatArrayOf(
    if (roundLeftTopCorner) radius else 0f,
    if (roundLeftTopCorner) radius else 0f,
    if (roundRightTopCorner) radius else 0f,
    if (roundRightTopCorner) radius else 0f,
    if (roundRightBottomCorner) radius else 0f,
    if (roundRightBottomCorner) radius else 0f,
    if (roundLeftBottomCorner) radius else 0f,
    if (roundLeftBottomCorner) radius else 0f
)

/**
 * Divides each color channel by 1.15 and rounds, keeping alpha; a red of 200 becomes 174.
 */
fun createDarkerColor(colorNormal: Int) =
    Color.argb(
        Color.alpha(colorNormal),
        min((Math.round(Color.red(colorNormal) / 1.15f)), 255),
        min(Math.round(Color.green(colorNormal) / 1.15f), 255),
        min(Math.round(Color.blue(colorNormal) / 1.15f), 255)
    )

/**
 * A null or unparseable string is logged and gives 0, a fully transparent color, instead of
 * throwing.
 */
fun parseColor(color: String?): Int {
    return try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Logger.w(e.message)
        0
    }
}

fun setViewBorderColor(
    drawable: Drawable?,
    context: Context,
    strokeWidth: Int,
    color: String?,
    selectedColor: String? = null,
    style: BackgroundStyle? = null
): Drawable? {
    return when (drawable) {
        is PaintDrawable -> {
            style?.run {
                // The PaintDrawable is left unchanged; when a style is given, a transparent
                // bordered layer is stacked over it, and strokeWidth and color are not used.
                LayerDrawable(
                    arrayOf(
                        drawable,
                        createDrawableTransparentWithBorder(this, context)
                    )
                )
            } ?: drawable
        }

        is GradientDrawable -> {
            if (selectedColor != null) {
                val normalColor = parseColor(color)
                // The first state that matches wins, so selected is listed before pressed, and the
                // empty normalState, which matches anything, comes last as the fallback.
                drawable.setStroke(
                    strokeWidth,
                    ColorStateList(
                        arrayOf(selectedState, disabledState, pressedState, normalState),
                        intArrayOf(
                            parseColor(selectedColor),
                            normalColor,
                            normalColor,
                            normalColor
                        )
                    )
                )
            } else {
                drawable.setStroke(strokeWidth, parseColor(color))
            }
            drawable
        }
        is StateListDrawable -> {
            (drawable.constantState as? DrawableContainer.DrawableContainerState)?.run {
                // Iterates over a copy so that each child can be replaced in place; selectedColor
                // is not passed, so children get a single stroke color. Null slots fall through to
                // the else branch and stay null.
                arrayOf(*children).forEachIndexed { index, drawableOfState ->
                    children[index] = setViewBorderColor(
                        drawableOfState,
                        context,
                        strokeWidth,
                        color,
                        style = style
                    )
                }
            }
            drawable
        }

        else -> {
            drawable
        }
    }
}

/**
 * Rounds the chosen corners of a GradientDrawable in place, and of every GradientDrawable child of
 * a StateListDrawable; other types are left as they are.
 */
fun setCorners(
    drawable: Drawable?,
    leftTop: Boolean,
    rightTop: Boolean,
    rightBottom: Boolean,
    leftBottom: Boolean,
    radius: Float
) {
    when (drawable) {
        is GradientDrawable -> {
            drawable.cornerRadii = createCornerRadii(
                leftTop,
                rightTop,
                rightBottom,
                leftBottom,
                radius
            )
        }
        is StateListDrawable -> {
            (drawable.constantState as?
                    DrawableContainer.DrawableContainerState)?.children?.forEach {
                setCorners(
                    it,
                    leftTop,
                    rightTop,
                    rightBottom,
                    leftBottom,
                    radius
                )
            }
        }
    }
}

fun setCorners(
    context: Context,
    drawable: Drawable,
    leftTop: Boolean,
    rightTop: Boolean,
    rightBottom: Boolean,
    leftBottom: Boolean,
    @DimenRes radiusRes: Int
) {
    // getDimension returns the resource converted to pixels as a float, which is what cornerRadii
    // expects.
    val cornerRadius = context.resources.getDimension(radiusRes)
    setCorners(
        drawable,
        leftTop,
        rightTop,
        rightBottom,
        leftBottom,
        cornerRadius
    )
}
