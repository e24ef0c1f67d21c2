/*
 * Wraps an inflated regulation button as an IRegulationButton. The enabled and visible setters
 * copy their values onto the view. applyStyle sets the button images and a click handler that asks
 * lobby to open the URL from the style.
 */
package com.bralevo.nativeclient.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.gameplatform.overlay.view.game.IRegulationButton
import com.bralevo.middle.Lobby
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.utils.extentions.setBgImage

class RegulationButton(root: ViewGroup, private val lobby: Lobby) : IRegulationButton {

    /**
     * attachToRoot is false, so root only supplies layout parameters and the caller must add view
     * to a parent itself.
     */
    override val view: View =
        LayoutInflater.from(root.context).inflate(R.layout.button_regulation, root, false)

    override var enabled: Boolean = true
        set(value) {
            field = value
            view.isEnabled = value
        }

    override var visible: Boolean = true
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            view.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * A null style, or one without this key's content style, leaves the images and listener
     * unchanged. Each later call that finds a style replaces the listener.
     */
    fun applyStyle(buttonStyle: Style?) {
        buttonStyle?.getContentStyle(KEY_RESPONSIBLE_GAMING_BUTTON)?.let { actionStyle ->
            view.setBgImage(
                actionStyle.buttonImage,
                actionStyle.buttonImagePressed,
                actionStyle.buttonImageDisabled
            )

            view.setOnClickListener {
                if (view.isEnabled) {
                    val actionType = actionStyle.action?.type
                    val url = actionStyle.action?.url.orEmpty()
                    // A null url becomes "" and is skipped, as is any action type other than
                    // "OpenUrl".
                    if (actionType == KEY_OPEN_RESPONSIBLE_GAMING && !TextUtils.isEmpty(url)) {
                        lobby.openUrl(view.context, ExternalPageParams(url, ""))
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_OPEN_RESPONSIBLE_GAMING = "OpenUrl"
        const val KEY_RESPONSIBLE_GAMING_BUTTON = "button_action:responsible_gaming"
    }
}
