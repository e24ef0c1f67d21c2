package com.bralevo.unified.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bralevo.middle.model.config.lobby.footer.FooterType
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.footer.delegate.DefaultFooterDelegate
import com.bralevo.unified.footer.delegate.FooterDelegate
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.cancel

/**
 * The lobby footer (links, logos, texts of the footer config). Its content is built when it is
 * attached, if the configs have a footer and the current screen allows it.
 */
class FooterBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var uiScope = getNewUiScope()

    private var delegate: FooterDelegate? = null

    private var visibleOnCurrentScreen = true

    init {
        orientation = VERTICAL
    }

    /**
     * A screen that does not allow the footer hides it.
     */
    fun setVisibleOnCurrentScreen(visible: Boolean) {
        visibleOnCurrentScreen = visible
        updateContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateContent()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.cancel()
        uiScope = getNewUiScope()
        delegate = null
        removeAllViews()
    }

    private fun updateContent() {
        if (!isAttachedToWindow) return
        val middle = (context.applicationContext as LobbyApplication).middleLayer
        val footerDelegate = delegate ?: DefaultFooterDelegate(
            this,
            middle,
            FooterType.FOOTER_TYPE_DEFAULT,
            middle.lobbyRepository.commonStyles.getFooter(),
            uiScope
        ).also { delegate = it }
        val shown = visibleOnCurrentScreen && footerDelegate.isVisible()
        visibility = if (shown) VISIBLE else GONE
        if (shown && !footerDelegate.isContentAdded) {
            footerDelegate.initializeView()
            footerDelegate.isContentAdded = true
        }
    }
}
