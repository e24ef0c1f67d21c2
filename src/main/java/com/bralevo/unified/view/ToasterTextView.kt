/*
 * An AppCompatTextView that adds a mutable skipClick flag, false by default; nothing here reads
 * it.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ToasterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var skipClick = false
}
