package com.bralevo.unified.header.subheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.databinding.ViewChatViewIconHeaderConstraintBinding
import com.bralevo.unified.utils.extentions.applyBasicStyle

/**
 * The chat button of the header: the chat icon with a badge counting the unread messages.
 */
class ChatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewChatViewIconHeaderConstraintBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updateUnreadMessagesCount(0)
    }

    fun applyStyle(style: Style?) {
        style ?: return
        applyBasicStyle(style)
    }

    /** The badge shows only with unread messages. */
    fun updateUnreadMessagesCount(count: Int) {
        binding.headerChatViewBadge.isVisible = count > 0
        binding.headerChatViewBadgeLabel.isVisible = count > 0
        binding.headerChatViewBadgeLabel.text = count.toString()
    }
}
