package com.bralevo.unified.footer.delegate

import android.content.Context
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.view.TimeTextView
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Fills a footer container with the footer's content, once.
 */
abstract class FooterDelegate(
    val container: ViewGroup,
    val uiScope: CoroutineScope
) {
    val context: Context
        get() = container.context

    val resources: Resources
        get() = container.resources

    abstract var isContentAdded: Boolean

    abstract fun initializeView()

    abstract fun isVisible(): Boolean

    /** A text element of the footer, [margin] on each side. */
    protected fun createFooterTextView(margin: Int): TextView =
        TextView(context).apply { layoutParams = footerItemParams(margin) }

    /** The server clock of the footer; the caller sets its format, zone and offset. */
    protected fun createFooterServerTimeView(margin: Int): TimeTextView =
        TimeTextView(context).apply { layoutParams = footerItemParams(margin) }

    /** An icon button of the footer. */
    protected fun createFooterImageView(margin: Int): ImageView =
        ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = footerItemParams(margin)
        }

    /** The footer's logo: a whole row of its own, centred. */
    protected fun createFooterImageViewLogo(margin: Int): ImageView =
        ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(margin, margin, margin, margin) }
        }

    /** A separator: [Style.genericSize] pixels wide (1 without it), as high as its row. */
    protected fun createSeparatorView(element: Style): View =
        View(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(
                element.genericSize ?: 1,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    /** The translated footer text (HTML), its links clickable. */
    protected fun setFooterText(label: TextView) {
        label.text = AndroidUtils.fromHtml(I18N["LOBBY_FOOTER_TEXT"])
        label.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * An element with its own text alignment takes a row of its own: a full-width empty view ends
     * the current row before it.
     */
    protected fun moveToNewLineIfRequired(element: Style, flexbox: FlexboxLayout) {
        if (element.textAlignment != null && flexbox.childCount > 0) {
            flexbox.addView(View(context), FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        }
    }

    private fun footerItemParams(margin: Int) = FlexboxLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply { setMargins(margin, margin, margin, margin) }
}
