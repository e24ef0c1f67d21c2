/*
 * Shows a dimmed progress view filling the layout with an animation image centred on top. Both
 * children are added once, on the first init call made while the view is visible; init runs from
 * each constructor and on every setVisibility. Until then progress and style are only stored, and
 * init pushes them into the progress view, after which the setters pass them straight through.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer

class ProgressViewWithAnimation : RelativeLayout {

    companion object {
        const val LOG_TAG = "ProgressViewWithAnimation"
    }
    constructor(context: Context) : super(context) {
        init()
        paint.color = this.resources.getColor(R.color.dimmed_gameitem_progress_color)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        paint.color = this.resources.getColor(R.color.dimmed_gameitem_progress_color)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        paint.color = this.resources.getColor(R.color.dimmed_gameitem_progress_color)
    }

    var progressView : DimmedProgressView? = null
    private var style : Style? = null

    fun applyStyle(style: Style?) {
        this.style = style
        if (isInitialized) {
            progressView?.applyStyle(style)
            updateAnimationController()
        }
    }

    var animationView : ImageView = ImageView(context)
    var progress = 0
        set(value) {
            field = value
            if (isInitialized) {
                progressView?.progress = value
            }
        }

    private val paint = Paint(0)

    private var isInitialized = false
    fun init() {
        // A view created hidden gets no children until it is made visible.
        if (visibility == View.VISIBLE && !isInitialized) {

            // Width and height come from the same dimension, so the animation image is square.
            val aWidth = this.resources.getDimension(R.dimen.phone_42dp_h).toInt()
            val aHeight = this.resources.getDimension(R.dimen.phone_42dp_h).toInt()

            animationView.layoutParams = RelativeLayout.LayoutParams(aWidth, aHeight).apply {
                addRule(CENTER_IN_PARENT)
            }

            updateAnimationController()
            progressView = DimmedProgressView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }

            addView(progressView)
            // animationView is added after progressView, so it draws above it.
            addView(animationView)

            isInitialized = true

            // Replays the progress and style that were set before the children existed.
            progressView?.progress = progress
            progressView?.applyStyle(style)
        }
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        init()
    }

    fun updateAnimationController() {

        // With no style or no animation URL the current image is left as it is.
        style?.let {
            it.progressAnimationUmageUrl?.let { url ->
                GlideImageProvider().setImageURI(animationView, Uri.parse(ImageHandlerContainer.instance?.resolveImageUrlNoDpi(url)))
            }
        }
    }


}
