package com.bralevo.unified.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImageOrDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The in-game menu's notification (free spins, golden chips): an icon and a text shown over the
 * game. It steps aside while a toaster message is on screen.
 */
class NotificationPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), INotificationPanel {

    private val uiScope = getNewUiScope()

    private val shownFlow = MutableStateFlow(false)

    /**
     * True while a toaster message covers the place of the panel.
     */
    private var isBlocked = false

    private val label: ImageView? get() = findViewById(R.id.right_menu_notification_label)

    private val textView: TextView? get() = findViewById(R.id.right_menu_notification_text)

    override val view: View
        get() = this

    override fun show(text: String) {
        textView?.text = text
        shownFlow.value = true
        visibility = if (isBlocked) GONE else VISIBLE
    }

    override fun collect(flow: Flow<Boolean?>) {
        flow.onEach {
            isBlocked = it == true
            visibility = if (shownFlow.value && !isBlocked) VISIBLE else GONE
        }.launchIn(uiScope)
    }

    override fun notificationShown(): Flow<Boolean> = shownFlow

    /**
     * Styles the icon and the text from the config style's content keys and sets the background
     * image.
     */
    fun applyStyle(style: Style?, imageKey: String, labelKey: String, backgroundImageUrl: String?) {
        style ?: return
        label?.applyStyle(style.getContentStyle(imageKey))
        textView?.applyStyle(style.getContentStyle(labelKey))
        setBgImageOrDefault(backgroundImageUrl, null, null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.cancelChildren()
    }

    companion object {
        fun newInstance(context: Context, container: ViewGroup): NotificationPanelView {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.notification_panel, container, false) as NotificationPanelView
            view.visibility = GONE
            return view
        }
    }
}
