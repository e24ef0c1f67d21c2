/*
 * Applies lobby-configured Style content to the small widgets of a game menu or header: date,
 * time, timer, session timer, user name, net position, regulations, game history and game search.
 * Each function finds child views by id and gives them the content style for keys such as
 * "label:value", "label:key" and "imageview:icon". All but the session timer return early when
 * style is null, and key labels whose text is empty after styling are hidden. The history and
 * search entries also get click handlers that read the busy state of the hosting
 * MultipleGamesActivity and ignore taps during autoplay or while busy.
 */
package com.bralevo.unified.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.extentions.applyStyle

object StyleApplyHelper {
    fun applyDateConfig(style: Style?, view: View) {
        if (style == null)
        {
            return
        }

        // Labels pass fontScaleMultiplier 1.0f explicitly, while the icon call below relies on
        // applyStyle's own default.
        view.findViewById<TextView>(R.id.date_textview)?.applyStyle(style.getContentStyle("label:value"),
            fontScaleMultiplier = 1.0f)
        view.findViewById<TextView>(R.id.date_key_textview)?.applyStyle(style.getContentStyle("label:key"),
            fontScaleMultiplier = 1.0f)
        // Checked after applyStyle, so the key label's text at that point decides; GONE frees its
        // space instead of leaving a blank gap.
        if (view.findViewById<TextView>(R.id.date_key_textview).text.isEmpty())
            view.findViewById<TextView>(R.id.date_key_textview).visibility = View.GONE

        view.findViewById<ImageView>(R.id.date_icon)?.applyStyle(style.getContentStyle("imageview:icon"))
    }

    fun applyGameHistory(style: Style?, view: View){
        if (style == null)
        {
            return
        }

        view.findViewById<TextView>(R.id.game_history_label)?.applyStyle(style.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)

        view.findViewById<ImageView>(R.id.game_history_icon)?.applyStyle(style.getContentStyle("imageview:icon"))

        // The listener goes on the label's parent, so the enclosing container, not only the text,
        // receives taps.
        view.findViewById<TextView>(R.id.game_history_label).parent.let { (it as View).setOnClickListener {
            // Outside a MultipleGamesActivity there is no game context, so the tap is ignored.
            val provider = (view.context as? MultipleGamesActivity)?.gameContextProvider
                ?: return@setOnClickListener
            val context = provider.gameContext
            // busyFlow.value is read at tap time, so the check uses the current state rather than
            // the state when the listener was set.
            val state = context.gameBusyManager.busyFlow.value

            if (view.context !is MultipleGamesActivity || (!state.isAutoplay && !state.isBusy)) {
                val gameHistoryPlatform = MultipleGamesPlatform.getLobby()
                // Opens history for the game currently in context, through the lobby platform.
                gameHistoryPlatform.openGameHistory(view.context, context.currentGameCode)
            }
        } }
    }

    fun applyGameSearch(style: Style?, view: View){
        if (style == null)
        {
            return
        }

        view.findViewById<TextView>(R.id.game_search_label).applyStyle(style.getContentStyle("label:value"))
        view.findViewById<ImageView>(R.id.game_search_icon).applyStyle(style.getContentStyle("imageview:icon"))

        (view.findViewById<TextView>(R.id.game_search_label).parent as View).setOnClickListener {
            val context = (view.context as? MultipleGamesActivity)?.gameContextProvider?.gameContext
                ?: return@setOnClickListener

            val state = context.gameBusyManager.busyFlow.value

            if (state.isAutoplay || state.isBusy)
                return@setOnClickListener
            (view.context as MultipleGamesActivity).showHelpSearch()
        }
    }

    /**
     * Has no early return on a null style: every content-style lookup then yields null, and that
     * null is still passed to applyStyle.
     */
    fun applyGameSessionTimer(style: Style?, view: View){
        view.findViewById<ImageView>(R.id.game_session_timer_icon)?.applyStyle(style?.getContentStyle("imageview:icon"))
        view.findViewById<TextView>(R.id.game_session_timer_key_textview)?.applyStyle(style?.getContentStyle("label:key"), fontScaleMultiplier = 1.0f)
        if (view.findViewById<TextView>(R.id.game_session_timer_key_textview).text.isEmpty())
            view.findViewById<TextView>(R.id.game_session_timer_key_textview).visibility = View.GONE
        view.findViewById<TextView>(R.id.game_session_timer_textview)?.applyStyle(style?.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)
    }

    fun applyNameUserLabelConfig(style: Style?, view: View) {
        if (style == null)
        {
            return
        }
        view.findViewById<TextView>(R.id.userNameGameMenu)?.applyStyle(style.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)
    }

    fun applyNetPosition(style: Style?, view: View) {
        if (style == null)
        {
            return
        }
        // The caption uses the key style and the figure uses the value style.
        view.findViewById<TextView>(R.id.net_position_label)?.applyStyle(style.getContentStyle("label:key"), fontScaleMultiplier = 1.0f)

        view.findViewById<TextView>(R.id.net_position_text)?.applyStyle(style.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)
    }

    fun applyRegulationsConfig(style: Style?, view: View) {
        if (style == null)
        {
            return
        }

        val styleContent = style.getContentStyle("imageview:icon")
        view.findViewById<ImageView>(R.id.regulation_icon)?.applyStyle(styleContent)

        // The whole view is the tap target. Only an OpenUrl action does anything; any other action
        // type, or no action at all, makes the tap a no-op.
        view.setOnClickListener {
            val appAction = style.action
            val actionType = appAction?.actionType
            if (ActionType.OpenUrl == actionType) {
                val middleLayer = (view.context.applicationContext as LobbyApplication).middleLayer

                // Falls back to the DGA regulation page when the action has no url
                val url = style.action?.url ?: UrlType.DK_REGULATION_DGA.id

                // The chosen url is handed to Utils.openUrlWithMode together with the middle
                // layer's url table and the licensee client type.
                Utils.openUrlWithMode(view.context, middleLayer.getUrls, url,
                    middleLayer.repository.licenseeSettings.clientType)
            }
        }

        view.findViewById<TextView>(R.id.regulations_label)?.applyStyle(style.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)
    }

    fun applyTimeConfig(style: Style?, view: View) {
        if (style == null)
        {
            return
        }

        view.findViewById<TextView>(R.id.time_textview)?.applyStyle(style.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)
        view.findViewById<TextView>(R.id.time_key_textview)?.applyStyle(style.getContentStyle("label:key"), fontScaleMultiplier = 1.0f)
        if (view.findViewById<TextView>(R.id.time_key_textview).text.isEmpty())
            view.findViewById<TextView>(R.id.time_key_textview).visibility = View.GONE

        view.findViewById<ImageView>(R.id.time_icon)?.applyStyle(style.getContentStyle("imageview:icon"))
    }

    fun applyTimerConfig(style: Style?, view: View)
    {
        if (style == null)
        {
            return
        }

        // Visibility follows style.isVisible, and the children below are still styled when the
        // whole view is GONE.
        if(style.isVisible)
        {
            view.visibility = View.VISIBLE
        }
        else
        {
            view.visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.timer_text_view)?.applyStyle(style.getContentStyle("label:value"), fontScaleMultiplier = 1.0f)
        // The key label uses applyStyle's default font scaling, unlike the value label above.
        view.findViewById<TextView>(R.id.timer_key_textview)?.applyStyle(style.getContentStyle("label:key"))

        view.findViewById<ImageView>(R.id.timer_icon)?.applyStyle(style.getContentStyle("imageview:icon"))

        // The empty-text test runs after all styling, so only the key label's final text decides
        // whether it is hidden.
        if (view.findViewById<TextView>(R.id.timer_key_textview).text.isEmpty())
            view.findViewById<TextView>(R.id.timer_key_textview).visibility = View.GONE
    }
}
