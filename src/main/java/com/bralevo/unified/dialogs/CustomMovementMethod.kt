/*
 * Link handling for TextViews: when a finger lifts, it finds the clickable span under the touch
 * point and dispatches it. Non-URL spans run their own onClick. URL spans are routed in priority
 * order: an adaptable command URL, then phone, sms or mail schemes opened by intent, then web
 * links to the URL listener, then other URLs to the template listener, and finally the span's
 * default click. Instances come only from Builder, whose optional collaborators stay null unless
 * set.
 */
package com.bralevo.unified.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.bralevo.unified.commons.webkit.HtcmdCommandManager
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter
import com.bralevo.unified.view.ToasterTextView

class CustomMovementMethod private constructor(
    private val commandManager: HtcmdCommandManager?,
    private val urlClickListener: UrlClickListener?,
    private val htcmdUrlAdapter: HtcmdUrlAdapter?,
    private val urlTemplateClickListener: ((template: String) -> Unit)?,
) : LinkMovementMethod() {

    /**
     * Only ACTION_UP is handled. Every other action returns false and is not passed on to
     * LinkMovementMethod.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // Converts view coordinates to text-layout coordinates by subtracting padding and
            // adding scroll: a tap at x=50 with 10 left padding and scrollX 5 becomes 45.
            val solidX = x - widget.totalPaddingLeft
            val solidY = y - widget.totalPaddingTop

            val elementX = solidX + widget.scrollX
            val elementY = solidY + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(elementY)
            val off = layout.getOffsetForHorizontal(line, elementX.toFloat())

            // A zero-width query can return spans that merely touch the offset, so the check below
            // keeps the first span only if the offset is inside it.
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            val link = if (links.isNotEmpty()) {
                val link = links.first()
                val start = buffer.getSpanStart(link)
                val end = buffer.getSpanEnd(link)

                // The end is exclusive: for a span covering 3..8, offset 8 is rejected while 7 is
                // accepted. An empty span is always accepted.
                if (start == end || (start <= off && off < end)) {
                    link
                } else {
                    null
                }
            } else {
                null
            }

            if (link != null && link !is URLSpan) {
                link.onClick(widget)
                if (widget is ToasterTextView) {
                    widget.skipClick = true
                }
                return true
            } else if (link != null) {
                // Only a URLSpan reaches this cast.
                val urlSpan = link as URLSpan
                val url = urlSpan.url
                val commandUrl = htcmdUrlAdapter?.adapt(url)
                // Matches the scheme anywhere in the string, not only at its start.
                val isWebLink = url.contains("http://") || url.contains("https://")
                // matches tests the whole string, so the scheme must begin the URL.
                val isHtmlLink = """(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*""".toRegex().matches(url)

                // Order matters: a URL the adapter converts always goes to the command manager,
                // even if it is also a web link. A web link with no URL listener, or another URL
                // with no template listener, falls through to the span's default click.
                when {
                    commandUrl != null && commandManager != null -> commandManager.handleCommand(commandUrl)
                    // If no app can handle the intent the failure is swallowed, and the touch
                    // still counts as handled.
                    isHtmlLink -> try {
                        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    isWebLink && urlClickListener != null -> urlClickListener.onUrlClicked(url)
                    !isWebLink && urlTemplateClickListener != null -> urlTemplateClickListener.invoke(url)
                    else -> urlSpan.onClick(widget)
                }

                if (widget is ToasterTextView) {
                    widget.skipClick = true
                }

                return true
            } else {
                // A tap outside any link clears the text selection and reports the event as
                // unhandled.
                Selection.removeSelection(buffer)
            }
        }
        return false
    }

    /**
     * Each with call replaces the earlier value, and anything never set stays null, which disables
     * that branch of the routing. build can be called repeatedly and returns a new instance each
     * time.
     */
    class Builder {

        private var commandManager: HtcmdCommandManager? = null
        private var urlClickListener: UrlClickListener? = null
        private var htcmdUrlAdapter: HtcmdUrlAdapter? = null
        private var urlTemplateClickListener: ((template: String) -> Unit)? = null

        fun build(): CustomMovementMethod {
            return CustomMovementMethod(
                commandManager,
                urlClickListener,
                htcmdUrlAdapter,
                urlTemplateClickListener,
            )
        }

        fun withCommandManager(commandManager: HtcmdCommandManager?): Builder {
            this.commandManager = commandManager
            return this
        }

        fun withHtcmdUrlAdapter(htcmdUrlAdapter: HtcmdUrlAdapter?): Builder {
            this.htcmdUrlAdapter = htcmdUrlAdapter
            return this
        }

        fun withUrlClickListener(urlClickListener: UrlClickListener?): Builder {
            this.urlClickListener = urlClickListener
            return this
        }

        /**
         * Wraps the lambda in a UrlClickListener, so this overload and the other one overwrite
         * each other.
         */
        fun withUrlClickListener(urlClickListener: (url: String) -> Unit): Builder {
            this.urlClickListener = object : UrlClickListener {
                override fun onUrlClicked(url: String) {
                    urlClickListener(url)
                }
            }
            return this
        }

        fun withUrlTemplateClickListener(urlTemplateClickListener: (template: String) -> Unit): Builder {
            this.urlTemplateClickListener = urlTemplateClickListener
            return this
        }
    }
}
