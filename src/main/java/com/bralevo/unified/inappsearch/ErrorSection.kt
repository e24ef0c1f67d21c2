/*
 * A list section of zero or one row that displays a centered, padded message. The row count
 * follows whether a message is set, so setting it to null removes the row. The view holder reads
 * the section's current message when it binds, so setData followed by the dataset notification is
 * what redraws it.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.recycler.AbstractSection
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * One full-width row with a message ("nothing found", "no promotions"...), shown only while
 * there is a message.
 */
class ErrorSection(
    context: Context,
    private var message: String?,
    private val messageStyle: Style?
) : AbstractSection<ErrorSection.ErrorViewHolder>(context) {

    fun setData(message: String?) {
        this.message = message
        notifyDataSetChanged()
    }

    /**
     * Null hides the row; an empty string still yields one blank row.
     */
    override fun getItemCount(): Int = if (message == null) 0 else 1

    override fun singleLine(): Boolean = true

    override fun createViewHolder(parent: ViewGroup): ErrorViewHolder {
        val padding = context.resources.getDimensionPixelSize(R.dimen.phone_8dp_h)
        // The text view is built in code rather than inflated, and RecyclerView layout params make
        // it span the list width.
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        return ErrorViewHolder(textView)
    }

    override fun bindViewHolder(holder: ErrorViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ErrorViewHolder(private val textView: TextView) : BaseViewHolder(textView) {
        override fun bind(position: Int) {
            textView.text = message
            messageStyle?.let { textView.applyStyle(it) }
        }
    }
}
