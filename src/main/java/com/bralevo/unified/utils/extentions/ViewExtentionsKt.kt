/*
 * Extension functions that style Android views from configuration style objects: background
 * colors, shapes and images, margins or spacing, state-dependent colors, and accessibility role
 * text. applyBasicStyle is the combined entry point: it sets an image background if the style has
 * one, then applyBackground, then applyViewMargins. Color changes first try to recolor the view's
 * existing background through updated, and only build a new GradientDrawable, ShapeDrawable or
 * StateListDrawable when there is none. All image work goes through
 * ImageHandlerContainer.instance, and those calls do nothing when that instance is null.
 */
package com.bralevo.unified.utils.extentions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.MarginsStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.RectangleContainer

import kotlinx.coroutines.Job

/**
 * Applies a style's image, background and margins in that order; the optional values override the
 * top and bottom spacing used for a RecyclerView.
 */
fun View.applyBasicStyle(
    style: Style?,
    viewSpaceTop: Int? = null,
    rowSpaceBottom: Int? = null
) {
    if (style == null) {
        return
    }

    style.viewImage?.apply {
        setBgImage(this)
    }

    applyBackground(style)
    applyViewMargins(style, viewSpaceTop, rowSpaceBottom)
}

fun View.applyViewMargins(
    style: MarginsStyle,
    viewSpaceTop: Int? = null,
    rowSpaceBottom: Int? = null
) {
    val params = layoutParams
    // A RecyclerView gets its spacing as padding plus per-item offsets, not as margins.
    // columnSpace halves the pixel value of marginLeft, while rowSpace halves marginTop in dp
    // before conversion, so odd dp values lose a half: marginTop 5 becomes 2 dp. marginTop must be
    // non-null here or the !! throws.
    if (this is RecyclerView) {
        val recycler = this
        // Lets items scroll through the padding area instead of being clipped at it.
        recycler.clipToPadding = false
        val columnSpace = getRecyclerPadding(recycler.context, style) / 2
        val rowSpace = getPaddingInPx(recycler.context, style.marginTop!! / 2)

        setPadding(
            columnSpace,
            viewSpaceTop ?: rowSpace,
            columnSpace,
            rowSpaceBottom ?: rowSpace
        )

        // Every call adds another decoration, so calling this twice on the same RecyclerView
        // stacks the offsets.
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // RectangleContainer children compute their own offsets from the spacing and their
                // adapter position, for example to vary edges by column.
                if (view is RectangleContainer) {
                    outRect.set(
                        view.getOutRect(
                            columnSpace,
                            rowSpace,
                            parent.getChildAdapterPosition(view)
                        )
                    )
                } else {
                    // Other children get the same offset on every side except the bottom, which
                    // uses rowSpaceBottom when given.
                    outRect.set(columnSpace, rowSpace, columnSpace, rowSpaceBottom ?: rowSpace)
                }
            }
        })
    } else if (params is ViewGroup.MarginLayoutParams) {
        style.marginLeft?.also {
            if (it > 0) (params as ViewGroup.MarginLayoutParams).leftMargin =
                AndroidUtils.dpToPixels(this.context, it)
        }
        style.marginRight?.also {
            if (it > 0) (params as ViewGroup.MarginLayoutParams).rightMargin =
                AndroidUtils.dpToPixels(this.context, it)
        }
        style.marginTop?.also {
            if (it > 0) (params as ViewGroup.MarginLayoutParams).topMargin =
                AndroidUtils.dpToPixels(this.context, it)
        }
        style.marginBottom?.also {
            if (it > 0) (params as ViewGroup.MarginLayoutParams).bottomMargin =
                AndroidUtils.dpToPixels(this.context, it)
        }
    }
}

/**
 * A null dp value is treated as 0.
 */
private fun getPaddingInPx(context: Context, value: Int?) = AndroidUtils.dpToPixels(context, value ?: 0)

/**
 * Only marginLeft is used; the other margins play no part in this padding.
 */
fun getRecyclerPadding(context: Context, style: MarginsStyle?) = getPaddingInPx(context, style?.marginLeft)

/**
 * Null gives false, an Application gives true, an Activity (including a FragmentActivity) gives
 * true only while not destroyed, and any other Context gives true.
 */
internal fun Context?.isValidContextForGlide(): Boolean {
    return when {
        this == null -> false
        this is Application -> true
        this is FragmentActivity -> !isDestroyed
        this is Activity -> !isDestroyed
        else -> true
    }
}

/**
 * The listener removes itself before calling back, so the callback runs once, on the next global
 * layout pass.
 */
inline fun View.onMeasured(crossinline callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * Returns null when there is no ImageHandlerContainer instance.
 */
fun View.setBackgroundImage(url: String?) =
    ImageHandlerContainer.instance?.run { setBackgroundImage(this@setBackgroundImage, url) }

/**
 * Uses the landscape or portrait image of the style, or falls back to the style's background
 */
fun View.setBgImage(style: BackgroundStyle) {
    // The landscape image is used only in landscape; otherwise, or when it is missing, the
    // portrait image is tried, and with neither the plain color background is applied.
    if (AndroidUtils.isLandscape(context) && style.backgroundImageLandscape != null) {
        setBgImage(style.backgroundImageLandscape, false)
    } else if (style.backgroundImagePortrait != null) {
        setBgImage(style.backgroundImagePortrait, false)
    } else {
        applyBackground(style)
    }
}

/**
 * The normal image is paired with normalState and the pressed image with pressedState.
 */
fun View.setBgImageOrDefault(normal: String?, pressed: String?, defaultImage: String?) =
    setBgImageWithStatesOrDefault(normal, pressed, defaultImage, normalState, pressedState)


/**
 * The disabled image goes first with disabledState; the normal image goes second, keyed to
 * state_enabled.
 */
fun View.setBgImageWithDisabled(normal: String?, disabled: String?) =
    setBgImageWithStates(disabled, normal, disabledState, intArrayOf(android.R.attr.state_enabled))

private fun View.setBgImageWithStates(
    v1Image: String?,
    v2Image: String?,
    stF: IntArray,
    stS: IntArray
) = ImageHandlerContainer.instance?.setBgImageWithStates(this, v1Image, v2Image, stF, stS)

private fun View.setBgImageWithStatesOrDefault(
    v1Image: String?,
    v2Image: String?,
    defImage: String?,
    stF: IntArray,
    stS: IntArray
) =
    ImageHandlerContainer.instance?.setBgImageWithStatesOrDefault(
        this,
        v1Image,
        v2Image,
        defImage,
        stF,
        stS
    )


/**
 * View background can be set either via background property, or via ImageView api's only
 * Method checks if item is an image and uses image specific api to set it
 */
fun View.setDrawable(drawable: Drawable) {
    if (this is ImageView) {
        setImageDrawable(drawable)
    } else {
        background = drawable
    }
}

fun View.setTransparentBackground() {
    // Also removes the elevation, so no shadow stays behind the cleared background.
    background = null
    ViewCompat.setElevation(this, 0.0f)
}

fun View.setViewBackground(
    colorBackground: String?,
    radiusCorner: Float = 0.0f
) {
    val color = colorBackground.parseColor()
    // If a background already exists, it is recolored in place and radiusCorner is ignored.
    if (updated(color)) return

    val gd = GradientDrawable()
    gd.cornerRadius = radiusCorner
    // An existing background tint list wins over the parsed color.
    gd.color = backgroundTintList ?: ColorStateList.valueOf(color)
    background = gd
}

/**
 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
 */
fun View.setViewBackgroundTint(color: String) = setViewBackgroundTint(Color.parseColor(color))

fun View.setViewBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * Recolors a drawable in place. A ShapeDrawable that reports no padding gets an explicit zero
 * padding rect.
 */
private fun Drawable.updateBackground(colorValue: Int) {
    val rect = Rect()
    if (!getPadding(rect) && this is ShapeDrawable) {
        setPadding(rect)
    }
    // mutate() keeps the color change from reaching other drawables that share the same constant
    // state.
    mutate()
    // Color and gradient drawables change their fill; any other drawable gets an SRC color filter,
    // which replaces the colors it draws with colorValue.
    when (this) {
        is ColorDrawable -> color = colorValue
        is GradientDrawable -> setColor(colorValue)
        else -> setColorFilter(colorValue, PorterDuff.Mode.SRC)
    }
}

/**
 * True only when a background existed and was recolored; false means the caller must create one.
 */
fun View.updated(color: Int) = background?.let {
    it.updateBackground(color)
    true
} ?: false

@JvmOverloads
fun View.applyBackground(style: BackgroundStyle?, defaultPressedSate: Boolean = false) {
    if (style == null) return

    // elevation and cornerRadius must be non-null, or the !! throws. With both positive, the
    // result is a rounded ShapeDrawable; corners whose flag is null are rounded. If
    // backgroundColor is null, the whole function returns after setting only the elevation.
    val hasElevation = style.elevation!! > 0
    if (hasElevation) {
        ViewCompat.setElevation(this, AndroidUtils.dpToPixels(context, style.elevation!!).toFloat())
        if (style.cornerRadius!! > 0) {
            val radii = createCornerRadii(
                style.isRoundLeftTop ?: true,
                style.isRoundRightTop ?: true,
                style.isRoundRightBottom ?: true,
                style.isRoundLeftBottom ?: true,
                AndroidUtils.dpToPixels(context, style.cornerRadius!!).toFloat()
            )
            val drawable = ShapeDrawable(RoundRectShape(radii, null, null))
            drawable.paint.color = Color.parseColor(style.backgroundColor ?: return)
            setDrawable(drawable)
            return
        }
    }

    // Precedence: a gradient wins, then a positive corner radius, then a missing color ends the
    // call; only a plain color reaches the state handling below.
    val colorBG = style.backgroundColor
    when {
        style.gradientStyle != null -> {
            // With isRoundedCorners true, that flag decides the corners; otherwise each corner
            // flag is used, with null meaning square.
            background = if (style.isRoundedCorners == true) {
                createGradientDrawable(context, style, style.isRoundedCorners!!)
            } else {
                createGradientDrawable(
                    context, style,
                    style.isRoundLeftTop ?: false,
                    style.isRoundRightTop ?: false,
                    style.isRoundRightBottom ?: false,
                    style.isRoundLeftBottom ?: false
                )
            }
            return
        }
        style.cornerRadius!! > 0 -> {
            val cornerRadius = AndroidUtils.dpToPixels(context, style.cornerRadius!!).toFloat()
            // All four corner flags must be non-null in this branch, because each one is
            // dereferenced with !! when building the drawable.
            if (style.isRoundLeftBottom!! || style.isRoundLeftTop!! || style.isRoundRightBottom!! || style.isRoundRightTop!!) {
                background =
                    createRectangleDrawable(
                        style,
                        style.isRoundLeftTop!!,
                        style.isRoundRightTop!!,
                        style.isRoundRightBottom!!,
                        style.isRoundLeftBottom!!,
                        cornerRadius,
                        !hasElevation
                    )
                return
            } else {
                // no corner selected: round all of them
                background =
                    createRectangleDrawable(
                        style,
                        true,
                        true,
                        true,
                        true,
                        cornerRadius,
                        !hasElevation
                    )
                return
            }
        }
        colorBG == null -> return
    }
    var colorBackground = colorBG.parseColor()
    // The alpha value is applied through applyAlphaToColor, which reads it as transparency.
    style.backgroundColorAlpha?.run { colorBackground = applyAlphaToColor(colorBackground, this.toFloat()) }

    // Without its own activated color, the activated state reuses the normal color.
    val colorActivated = style.backgroundActivatedColor?.run {
        var activated = parseColor()
        style.backgroundActivatedColorAlpha?.run {
            activated = applyAlphaToColor(activated, this.toFloat())
        }
        activated
    } ?: colorBackground

    // Choice: an explicit pressed color gives three states. Otherwise defaultPressedSate gives a
    // darker pressed shade. Otherwise a separate activated color gives a state list with normal
    // used for pressed. With none of these, a plain color is set.
    style.backgroundPressedColor?.run {
        setViewBackground(colorBackground, this.parseColor(), colorActivated)
    } ?: run {
        if (defaultPressedSate) setViewBackground(
            colorBackground,
            colorBackground.createDarkerColor(), colorActivated
        )
        else {
            if (colorActivated != colorBackground) {
                setViewBackground(colorBackground, colorBackground, colorActivated)
            } else setViewBackground(colorBackground)
        }
    }
}

/**
 * Single-image form: no pressed or activated image.
 */
fun View.setBgImage(normal: String?, defaultPressedState: Boolean = false) =
    setBgImage(normal, null, null, defaultPressedState)


fun View.setBgImage(
    normal: String?,
    pressed: String?,
    activated: String?,
    defaultPressedState: Boolean
) {
    ImageHandlerContainer.instance?.run {
        // With defaultPressedState, only the normal image is set and any pressed or activated
        // image is ignored. State images are listed pressed, then activated, then normal.
        if (defaultPressedState) setDrawable(normal, this@setBgImage)
        else if (pressed != null || activated != null) {
            val states = mutableListOf<DrawableStyle>()
            pressed?.run { states.add(DrawableStyle(this, pressedState)) }
            activated?.run { states.add(DrawableStyle(this, activatedState)) }
            states.add(DrawableStyle(normal, normalState))
            setBgImageWithStates(this@setBgImage, states)
        } else setDrawableBitmap(this@setBgImage, normal)
    }
}

/**
 * Returns the Job from the image handler, or null when there is no handler.
 */
fun View.setBgImage(normal: String?, pressed: String?): Job? =
    setBgImageWithStates(normal, pressed, normalState, pressedState)

@SuppressLint("RestrictedApi")
fun View.setViewBackground(colorNormal: Int, colorPressed: Int, colorActivated: Int) {
    when {
        (Color.alpha(colorNormal) == 0 && Color.alpha(colorPressed) == 0) -> {
            setTransparentBackground()
            return
        }
    }

    // State entries match in order: a view that is both pressed and activated shows the pressed
    // color. The empty state set matches anything, so it must come last.
    val states = arrayOf(pressedState, activatedState, normalState)
    val colors = intArrayOf(colorPressed, colorActivated, colorNormal)
    val colorStateList = ColorStateList(states, colors)

    // AppCompatButton keeps its own background and is tinted through its support tint list, a
    // restricted API, hence the lint suppression.
    if (this is AppCompatButton) {
        supportBackgroundTintList = colorStateList
        return
    }

    val stateListDrawable = StateListDrawable().also { drawable ->
        drawable.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(colorPressed))
        drawable.addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(colorActivated))
        drawable.addState(intArrayOf(), ColorDrawable(colorNormal))
    }

    // A TextView's background is replaced by the state list. Other views keep any existing
    // background and tint it with the color states; the state list is used only when there is
    // none.
    if (this is TextView) {
        background = stateListDrawable
    } else {
        var drawable: Drawable =
            DrawableCompat.wrap(background ?: stateListDrawable)
        DrawableCompat.setTintList(drawable, colorStateList)
        background = drawable
    }
}

fun View.setViewBackground(color: Int) {
    with(color) {
        // Recolors the existing background if there is one; otherwise sets a plain color
        // background.
        if (updated(this)) return
    }

    setBackgroundColor(color)
}

fun View.setBgImage(normal: String?, pressed: String?, disabled: String?) {
    // Images are passed in the order pressed, disabled, normal, each with its state set.
    ImageHandlerContainer.instance?.setBgImageWithStates(
        this, listOf(
            DrawableStyle(
                pressed, pressedState
            ),
            DrawableStyle(
                disabled, disabledState
            ),
            DrawableStyle(
                normal, normalState
            )
        )
    )
}

/**
 * alpha is read as transparency, and the color's own alpha is dropped: alpha 0.25 gives 255 - 64 =
 * 191, alpha 0 gives opaque 255 and alpha 1 gives 0.
 */
fun applyAlphaToColor(@ColorInt color: Int, alpha: Float): Int {
    val overlay = 255 - Math.round(255 * alpha)
    return Color.argb(overlay, Color.red(color), Color.green(color), Color.blue(color))
}

fun View.applyRoleDescription(description: String?) {
    // A null description leaves the view unchanged. Otherwise any existing accessibility delegate
    // is replaced by one that keeps the default node info and adds the role description.
    description?.let {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    v: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    info.roleDescription = it
                }
            }
        )
    }
}
