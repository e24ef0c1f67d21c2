/*
 * Compound view that inflates an image-and-text layout into itself and lets callers style each
 * child and set the shown text.
 */
package com.bralevo.nativeclient.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyStyle

class BingoGameInfoView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val imageView: ImageView
    private val textView: TextView

    init {
        // The layout is inflated into this view first, so the two findViewById lookups below can
        // find its children.
        inflate(context, R.layout.bingo_game_info_view, this)
        imageView = this.findViewById(R.id.image)
        textView = this.findViewById(R.id.text)
    }

    /**
     * The image and the text are styled separately, and either style may be null.
     */
    fun applyStyle(imageStyle: Style?, textStyle: Style?) {
        if (imageView != null) {
            imageView.applyStyle(imageStyle)
        }
        textView.applyStyle(textStyle)
    }

    fun setTextInfo(text: String) {
        textView.text = text
    }

}
