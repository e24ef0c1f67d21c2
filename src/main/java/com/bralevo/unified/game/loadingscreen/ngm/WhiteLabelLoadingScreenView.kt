/*
 * Shows a game loading screen built from an inflated layout. It binds its child views once
 * inflation finishes and then adjusts them for orientation, style and scale. newInstance inflates
 * the layout, stores the watermark flag and applies an optional Style. The child views are bound
 * during inflation, before applyStyle can reach them. On each configuration change the stored
 * style is applied again and the margins are recomputed. Progress calls pass straight to the
 * ProgressView, while the game, name and license setters do nothing.
 */
package com.bralevo.unified.game.loadingscreen.ngm

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.utils.CenterCropDrawable
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.view.ProgressView

class WhiteLabelLoadingScreenView : ConstraintLayout, IGameLoadingScreenView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    lateinit var progressView: ProgressView
    private lateinit var centeredView: View
    /**
     * Read only in onAttachedToWindow, so changing it after the view is attached has no effect;
     * call hideWatermark instead.
     */
    var isShowWatermark = true
    private lateinit var banner: ImageView
    private var backgroundStyle: Style? = null
    /**
     * Kept so onConfigurationChangedPublic can apply it again. While it is null, a configuration
     * change only updates the margins.
     */
    private var style: Style? = null
    private var scaleFactor = 1f
    private lateinit var footerBrand: ImageView

    /**
     * Landscape gives both views a phone_48dp_h top margin, and every other orientation value
     * gives them phone_105dp_h. setMargins changes the existing params in place, so each
     * requestLayout is what makes the new margin take effect.
     */
    fun applyOrientation(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (progressView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                AndroidUtils.getResourceDimensionById(context, R.dimen.phone_48dp_h),
                0,
                0
            )
            progressView.requestLayout()
            (centeredView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                AndroidUtils.getResourceDimensionById(context, R.dimen.phone_48dp_h),
                0,
                0
            )
            centeredView.requestLayout()
        } else {
            (progressView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                AndroidUtils.getResourceDimensionById(context, R.dimen.phone_105dp_h),
                0,
                0
            )
            progressView.requestLayout()
            (centeredView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                AndroidUtils.getResourceDimensionById(context, R.dimen.phone_105dp_h),
                0,
                0
            )
            centeredView.requestLayout()
        }
    }

    /**
     * All lateinit children are bound here. Any call that touches them before inflation completes,
     * such as applyStyle or setScaleFactor, throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        progressView = findViewById(R.id.gameLoadingProgressView)
        centeredView = findViewById(R.id.centered_view)
        progressView.setCircleBackgroundColor(Color.BLACK)
        banner = findViewById(R.id.bannerImageView)
        footerBrand = findViewById(R.id.iv_footer_brand)
        val newConfig = resources.configuration
        // Reads the current configuration so the first layout already has the margins for the
        // starting orientation.
        applyOrientation(newConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // By the time the view is attached, newInstance has already set the flag, so the watermark
        // choice is applied here.
        if (!isShowWatermark) {
            hideWatermark()
        }
    }

    fun hideWatermark() {
        footerBrand.visibility = View.GONE
    }

    /**
     * Only VISIBLE counts as visible, so INVISIBLE and GONE both read false. Setting the property
     * goes through show or hide, which log the change.
     */
    override var isVisible: Boolean
        get() = visibility == VISIBLE
        set(value) = if (value) show() else hide()

    override fun setGame(gameId: String) {}

    override fun setGameName(charSequence: CharSequence) {}

    override fun setProgress(progress: Int) {
        progressView.setProgress(progress)
    }

    override fun setIndeterminate(isIndeterminate: Boolean) {
        progressView.setIndeterminate(isIndeterminate)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLicenseText(text: String) {}

    override fun setGameLicenseIcon(resId: Int) {
    }

    override fun show() {
        Logger.i(TAG, "show()")
        visibility = VISIBLE
    }

    override fun hide() {
        Logger.i(TAG, "hide()")
        visibility = GONE
    }

    /**
     * The fade is 300 ms long and starts at once with no offset. Unlike hide(), this path writes
     * no log line whether or not it animates.
     */
    override fun hide(withAnimation: Boolean) {
        if (withAnimation) {
            val coolAnimation: Animation = AlphaAnimation(1f, 0f)
            coolAnimation.interpolator = AccelerateInterpolator()
            coolAnimation.startOffset = 0
            coolAnimation.duration = 300
            this.animation = coolAnimation
            coolAnimation.start()
        }
        visibility = GONE
    }

    override fun onPause() {
        //nothing yet
    }

    override fun onResume() {
        //nothing yet
    }

    /**
     * The style is applied before the margins are set, and the style step chooses the landscape or
     * portrait background for the new orientation.
     */
    override fun onConfigurationChangedPublic(newConfig: Configuration) {
        style?.let { applyStyle(it) }
        applyOrientation(newConfig)
    }

    /**
     * Both sides are the base dimension times scale, truncated to whole pixels. For example, a 100
     * px base with scale 1.25 gives a 125×125 view. Assigning layoutParams back triggers the
     * relayout.
     */
    override fun setScaleFactor(scale: Float) {
        scaleFactor = scale
        progressView.layoutParams.apply {
            height = (resources.getDimensionPixelOffset(R.dimen.loading_screen_white_label_progress_size) * scale).toInt()
            width = (resources.getDimensionPixelOffset(R.dimen.loading_screen_white_label_progress_size) * scale).toInt()
            progressView.layoutParams = this
        }
    }

    /**
     * If the style has a background entry, the landscape image is used only in landscape and only
     * when it is set. Otherwise the portrait image is used, even in landscape, and if neither
     * image exists the basic style is applied. If there is no background entry at all, the splash
     * drawable is center-cropped instead. The logo and footer are styled only when their entries
     * exist, but the progress view is always called, even with a null entry.
     */
    private fun applyStyle(style: Style) {
        this.style = style
        val contentStyle = style.getContentStyle("view:background")
        backgroundStyle = contentStyle
        contentStyle?.let { backgroundStyle ->
            background = null
            if (AndroidUtils.isLandscape(context) && backgroundStyle.backgroundImageLandscape != null) {
                setBgImage(backgroundStyle.backgroundImageLandscape, null, null, false)
            } else if (backgroundStyle.backgroundImagePortrait != null) {
                setBgImage(backgroundStyle.backgroundImagePortrait, null, null, false)
            } else {
                applyBasicStyle(backgroundStyle)
            }
        } ?: run {
            background = CenterCropDrawable(resources.getDrawable(R.drawable.splash_screen_root_background, null))
        }

        style.getContentStyle(STYLE_LOGO)?.let {
            banner.applyStyle(it)
        }

        style.getContentStyle(STYLE_FOOTER_BRAND)?.let {
            footerBrand.applyStyle(it)
        }

        progressView.applyStyle(style.getContentStyle("progress:progress_"))
    }

    companion object {
        @JvmField
        val TAG: String = "WhiteLabelLoadingScreenView"
        const val STYLE_LOGO = "imageview:logo"
        const val STYLE_FOOTER_BRAND = "footer_brand"

        /**
         * The layout is inflated with attachToRoot false, so the caller must add the view to
         * container itself. The cast only works if the layout's root element is this class.
         */
        fun newInstance(
            context: Context,
            container: ViewGroup,
            style: Style?,
            isShowWatermark: Boolean
        ): WhiteLabelLoadingScreenView {
            val viewRoot: View = LayoutInflater.from(context)
                .inflate(R.layout.loading_screen_layout_white_label, container, false)
            val view: WhiteLabelLoadingScreenView =
                (viewRoot as WhiteLabelLoadingScreenView).apply {
                    this.isShowWatermark = isShowWatermark
                    // The style is applied right after inflation, while the view is still
                    // detached, so the children are already bound when it runs.
                    style?.let {
                        applyStyle(it)
                    }
                }
            return view
        }
    }
}
