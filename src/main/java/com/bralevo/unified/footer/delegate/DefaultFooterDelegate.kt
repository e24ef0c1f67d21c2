/*
 * Builds a lobby footer from a Style by inflating a footer container and rebuilding it each time
 * the middle layer's content filter emits for the style's ordered content. Each footer entry whose
 * element passes filterItem is rendered according to its content-key prefix as a separator, label,
 * image button, last-login text or server-time view. These views go into wrapping FlexboxLayout
 * rows, and a logo entry gets a row of its own. Collection runs on uiScope, errors are logged, and
 * contentAdded is set after every rebuild.
 */
package com.bralevo.unified.footer.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.footer.FooterType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * footerStyle is nullable, but createFlexboxLayout and initializeView dereference it with !!, so
 * it must be non-null before the view is initialized.
 */
internal class DefaultFooterDelegate(
    container: ViewGroup,
    private val middleLayer: IMiddleLayer,
    @FooterType private val footerType: String,
    private val footerStyle: Style?,
    uiScope: CoroutineScope
) : FooterDelegate(container, uiScope) {

    /**
     * Backs isContentAdded; it becomes true after each processed emission and is otherwise changed
     * only through the setter.
     */
    private var contentAdded = false
    /**
     * Key of the last rendered entry; it survives across emissions, so the first entry of a
     * rebuild is compared with the last key of the previous one.
     */
    private var prevChildId: String? = null

    /**
     * Creates one footer row: children wrap in a horizontal row, with the side padding from the
     * container margin and the vertical padding from the icon margin.
     */
    private fun createFlexboxLayout(): FlexboxLayout {
        val flexbox = FlexboxLayout(context)
        val params = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dimension = context.resources.getDimension(R.dimen.footer_icons_margin).toInt()
        val paddingHoriz =
            resources.getDimensionPixelOffset(R.dimen.footer_containter_margin_left_right)
        flexbox.setPadding(paddingHoriz, dimension, paddingHoriz, dimension)
        flexbox.flexWrap = FlexWrap.WRAP
        flexbox.flexDirection = FlexDirection.ROW
        // A null style or a false or null flag both give centered rows.
        if (footerStyle?.footerLeftAlignmentEnabled == true) {
            flexbox.justifyContent = JustifyContent.FLEX_START
        } else {
            flexbox.justifyContent = JustifyContent.CENTER
        }
        flexbox.layoutParams = params
        flexbox.applyBackground(footerStyle!!)
        return flexbox
    }

    /**
     * Returns "" when the utility yields an empty date; otherwise returns the localized prefix, a
     * space and the date, so prefix P and date D give "P D".
     */
    private fun getFormattedLastLoginDate(
        middleLayer: IMiddleLayer,
        lastUserLogin: String?
    ): String {
        val lastLoginDate = Utils.getLastLoginDateInServerTimezone(
            context,
            lastUserLogin,
            middleLayer.repository,
            middleLayer.umsService.serverTimeOffsetValue.offsetFromCurrentTimezone
        )

        return if (lastLoginDate.isNotEmpty()) "${I18N.get("LOBBY_TEXT_LAST_LOGIN")} $lastLoginDate" else ""
    }

    override fun initializeView() {
        // The game-menu layout is chosen only when this footer's style equals the game-menu footer
        // style; inflating with container as root attaches the layout, so the lookup searches the
        // container's hierarchy.
        val footerLayout = LayoutInflater.from(context)
            .inflate(if (isFooterVisibleInGameMenu()) R.layout.footer_layout_game_menu else R.layout.footer_layout, container)
            .findViewById<ViewGroup>(R.id.footer_container)

        // With a sticky login panel, all of the footer container's padding is removed.
        if (middleLayer.repository.licenseeSettings.isStickyLoginPanel) {
            footerLayout.setPadding(0, 0, 0, 0)
        }

        // A var because logo entries replace it during the loop; after a rebuild it holds the last
        // row created, which the next emission clears and re-adds as the first row.
        var flexboxLayout = createFlexboxLayout()

        val margin = resources.getDimensionPixelOffset(R.dimen.footer_icons_margin)

        // Each emission triggers a full rebuild: all rows are removed and every entry is
        // re-rendered.
        middleLayer.contentFilter.filter(footerStyle!!.footerContent.orderedContent)
            .onEach { hasContent ->
                footerLayout.removeAllViews()
                flexboxLayout.removeAllViews()

                // An empty result hides the footer, but the loop below still runs.
                if (hasContent.isNotEmpty()) {
                    footerLayout.visibility = View.VISIBLE
                    footerLayout.addView(flexboxLayout)
                } else {
                    footerLayout.visibility = View.GONE
                }

                // Iterates every footerContent entry, not the emitted list, so each one is
                // rechecked with filterItem.
                footerStyle.footerContent.forEach { (key, childStyle) ->
                    val contentEntry = childStyle.content.entries.first()
                    val element = contentEntry.value

                    if (middleLayer.contentFilter.filterItem(element) != null) {
                        // The prefix before the first colon selects the view type, so "label:x"
                        // gives "label"; a key without a colon makes substring throw.
                        val orderedContentId = contentEntry.key.substring(0, contentEntry.key.indexOf(":"))
                        // Starting a new row when either the previous or the current key is the
                        // logo isolates the logo: for the keys A, logo, B, A goes in row 1, logo
                        // in row 2 and B in row 3.
                        if (STYLE_LOGO.equals(prevChildId, ignoreCase = true) || STYLE_LOGO.equals(key, ignoreCase = true)) {
                            flexboxLayout = createFlexboxLayout()
                            footerLayout.addView(flexboxLayout)
                        }
                        prevChildId = key
                        moveToNewLineIfRequired(element, flexboxLayout)

                        when (orderedContentId) {
                            "view",
                            "separator" -> {
                                // The "view" prefix reaches this branch but adds nothing, because
                                // only "separator" passes this check.
                                if (SEPARATOR_ID.equals(orderedContentId, ignoreCase = true)) {
                                    val separator = createSeparatorView(element)
                                    separator.applyBasicStyle(element)
                                    separator.isFocusable = true
                                    flexboxLayout.addView(separator)
                                    separator.contentDescription = key
                                }
                            }

                            "label" -> {
                                val footerText = resources.getString(R.string.footer_text)
                                val label = createFooterTextView(margin)
                                flexboxLayout.addView(label)
                                label.applyStyle(element)
                                label.isFocusable = true
                                // The marker text "LOBBY_FOOTER_TEXT" is replaced by
                                // setFooterText; a null or empty text gets the footer_text
                                // resource rendered as HTML; any other text is not set here.
                                if ("LOBBY_FOOTER_TEXT" == element.text) {
                                    setFooterText(label)
                                } else if (TextUtils.isEmpty(element.text)) {
                                    label.text = AndroidUtils.fromHtml(footerText)
                                }
                                // A click handler is attached only when the element's action has a
                                // URL.
                                element.action?.url?.let { url ->
                                    label.setOnClickListener { view ->
                                        Utils.openUrlWithMode(
                                            view.context,
                                            middleLayer.getUrls,
                                            url,
                                            middleLayer.repository.licenseeSettings.clientType
                                        )
                                    }
                                }
                            }
                            "button_action",
                            "button" -> {
                                // These margins apply only to non-logo images; the logo view is
                                // added with default parameters.
                                val lp = FlexboxLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                lp.topMargin = resources.getDimensionPixelSize(R.dimen.phone_8dp_h)
                                lp.rightMargin =
                                    resources.getDimensionPixelSize(R.dimen.phone_8dp_w)
                                val imageView = if (STYLE_LOGO.equals(key, ignoreCase = true)) {
                                    createFooterImageViewLogo(margin).also { flexboxLayout.addView(it) }
                                } else createFooterImageView(margin).also {
                                    flexboxLayout.addView(
                                        it,
                                        lp
                                    )
                                }
                                imageView?.applyButtonStyle(element)
                                element.action?.url?.let { url ->
                                    imageView?.setOnClickListener { view ->
                                        Utils.openUrlWithMode(
                                            view.context,
                                            middleLayer.getUrls,
                                            url,
                                            middleLayer.repository.licenseeSettings.clientType
                                        )
                                    }
                                }
                            }

                            "last_login" -> {
                                // The label is added even when the formatted text is empty.
                                getFormattedLastLoginDate(middleLayer, middleLayer.userService.lastUserLogin).also { text ->
                                    val label = createFooterTextView(margin)
                                    label.applyStyle(element)
                                    flexboxLayout.addView(label)
                                    label.contentDescription = key
                                    label.text = text
                                }
                            }
                            "server_time" -> {
                                val serverTimeTextView = createFooterServerTimeView(margin)
                                // The element's own time format takes precedence over the
                                // licensee's default date format.
                                val dateFormat =
                                    element.timeFormat
                                        ?: middleLayer.repository.licenseeSettings.defaultDateFormat
                                serverTimeTextView.setFormat(dateFormat)
                                flexboxLayout.addView(serverTimeTextView)
                                serverTimeTextView.applyButtonStyle(element)

                                // Each server_time element launches its own coroutine on uiScope:
                                // the offset is fetched on IO, then its time zone and offset are
                                // applied to the view after withContext returns.
                                uiScope.launch {
                                    try {
                                        // Adding a fresh Job makes it, rather than the launching
                                        // coroutine's Job, the parent of the IO block.
                                        withContext(Dispatchers.IO + Job()) {
                                            middleLayer.umsService.getServerTimeOffset()
                                        }.let {
                                            serverTimeTextView.setTimeZone(it.serverTimeZone)
                                            serverTimeTextView.setTimeOffset(it.offsetFromCurrentTimezone)
                                        }
                                    } catch (e: Throwable) {
                                        // A cancellation is rethrown, wrapped with the class name
                                        // from stack frame 2, before Logger.error runs, so only
                                        // other errors are logged.
                                        Logger.error(
                                            if (e is CancellationException) {
                                                throw CancellationException(
                                                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                                                    e
                                                )
                                            } else e
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Set after every emission, including one that hid the footer.
                contentAdded = true
            }
            .onCompletion {

            }
            .catch {
                // Logs errors from the filter flow or from the rebuild; the collection ends after
                // such an error.
                Logger.error(it)
            }
            .launchIn(uiScope)
        // Applied once, right after collection is launched, not on each emission.
        footerLayout.applyBasicStyle(footerStyle)
    }

    override var isContentAdded: Boolean
        get() = contentAdded
        set(value) {
            contentAdded = value
        }

    /**
     * True only when a game-menu footer style exists and equals this footer's style.
     */
    private fun isFooterVisibleInGameMenu(): Boolean {
        return middleLayer.lobbyRepository.gameUiConfig.gameMenuFooter?.let {
            it == footerStyle
        } ?: false
    }

    /**
     * The footer shows when its style is one of the common style values or it is the game-menu
     * footer.
     */
    override fun isVisible(): Boolean =
        middleLayer.lobbyRepository.commonStyles.containsValue(footerStyle) || isFooterVisibleInGameMenu()

    companion object {
        // Compared case-insensitively with the content-key prefix.
        const val SEPARATOR_ID = "separator"
        // Compared case-insensitively with footerContent keys to choose the logo view and the
        // separate row.
        const val STYLE_LOGO = "footer_element:logo"
    }
}
