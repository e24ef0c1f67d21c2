/*
 * A labelled row showing a localized title above or beside its value, whose text styles come from
 * a Style looked up by two fixed keys; the row hides itself whenever it is given no value.
 */
package com.bralevo.unified.bingo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyTextStyle

internal class BingoJackpotItemView : LinearLayout {
    companion object {
        const val LABEL_JACKPOT_TITLE = "label:jackpot_title"
        const val LABEL_JACKPOT_CONTENT = "label:jackpot_content"
    }

    constructor(context: Context) : this(context, null)
    /**
     * Inflating with this as parent attaches the layout and returns this, so root is the row
     * itself and hiding it collapses the whole row.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        root =
            LayoutInflater.from(context).inflate(R.layout.bingo_jackpot_item_view, this) as LinearLayout
        title = root.findViewById(R.id.title)
        content = root.findViewById(R.id.content)
    }

    private val root: LinearLayout
    private val title: TextView
    private val content: TextView

    /**
     * A style is applied only when the Style has an entry for its key, so otherwise the layout's
     * own text appearance stays.
     */
    fun applyStyle(style: Style) {
        style.getContentStyle(LABEL_JACKPOT_TITLE)?.let { title.applyTextStyle(it) }
        style.getContentStyle(LABEL_JACKPOT_CONTENT)?.let { content.applyTextStyle(it) }
    }

    /**
     * A null value hides the row, yet the title is still assigned; a later non-null value makes
     * the same row visible again.
     */
    fun setText(titleText: String, contentText: String?) {
        if (contentText == null) {
            root.visibility = View.GONE
        } else {
            root.visibility = View.VISIBLE
        }
        title.text = titleText
        content.text = contentText
    }
}
