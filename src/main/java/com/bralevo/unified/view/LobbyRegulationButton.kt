/*
 * Wraps the regulation-button layout in a ConstraintLayout and lets callers style it and react to
 * taps. applyStyle spreads one Style over three views: the container gets the basic style, while
 * the image and the label each get a content style looked up by one of the companion keys.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class LobbyRegulationButton : ConstraintLayout {

    companion object {
        /**
         * Keys passed to getContentStyle to pick the sub-styles for the image and the label.
         */
        const val KEY_IMAGE_VIEW_REGULATION = "imageview:regulation"
        const val KEY_LABEL_REGULATION = "label:regulation"
    }

    constructor(context: Context) : super(context) { inflate(context, R.layout.view_lobby_regulation_button, this) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { inflate(context, R.layout.view_lobby_regulation_button, this) }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { inflate(context, R.layout.view_lobby_regulation_button, this) }

    fun applyStyle(style : Style?) {
        // A null style leaves every child untouched.
        style?.let {

            findViewById<View>(R.id.regulationButtonContainer).let { regulationContainer ->
                regulationContainer.applyBasicStyle(it)
            }

            findViewById<ImageView>(R.id.regulationButtonImageView)?.let { imageView ->
                imageView.applyStyle(it.getContentStyle(KEY_IMAGE_VIEW_REGULATION))
            }

            findViewById<TextView>(R.id.regulationButtonTextView)?.let { textView ->
                textView.applyStyle(it.getContentStyle(KEY_LABEL_REGULATION))
            }

        }
    }

    fun setOnClickListener(onClick: () -> Unit){
        // The listener goes on the inner container rather than on this view, and the clicked View
        // is dropped before the lambda runs.
        findViewById<ViewGroup>(R.id.regulationButtonContainer).setOnClickListener {
            onClick()
        }
    }

}
