/*
 * A FrameLayout that briefly shows a notice when a game finishes downloading, and launches that
 * game when the notice is tapped. init must run before onGameDownloaded or any tap, because it
 * stores the launch callback, the style, the config flag and the login state that those later
 * calls read. onGameDownloaded fills in the text and icon and fades the view in over 300 ms, then
 * posts hideRunnable to fade it out after 3000 ms. A tap on the body or on the close button
 * cancels that post and hides the view at once. The visible flag and the current game survive
 * state restore through SavedState.
 */
package com.bralevo.unified.recentlydownloaded

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes

import com.bralevo.game.GameLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class RecentlyDownloadedToast @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val visibleDuration = 3000L
    private val hideDuration = 900L
    private val showDuration = 300L

    /**
     * Every hide post goes through this one handler, bound to the creating thread's looper, so
     * removeCallbacks can cancel it from any path.
     */
    private val hideHandler = Handler()
    private var isEnabledByConfig: Boolean = false
    private var isLoggedIn: Boolean = false
    private var gameInfo: LobbyGameInfo? = null
    private var style: Style? = null

    private lateinit var callback: (LaunchGameParams) -> Unit

    /**
     * onGameDownloaded checks this, so a second download that arrives while the notice is shown is
     * ignored rather than replacing it.
     */
    val isVisible: Boolean get() = visibility == VISIBLE

    // Single Runnable instance so that posted callbacks can be removed again
    private val hideRunnable = Runnable {
        // Fades alpha to 0 over 900 ms and only then sets GONE, which leaves alpha at 0 so the
        // next show must animate it back to 1.
        animate().alpha(0F).setDuration(hideDuration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = GONE
            }
        }).start()
    }

    /**
     * Drops a pending hide so it cannot animate a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideHandler.removeCallbacks(hideRunnable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_recently_downloaded_toast, this)

        // The notice stays hidden until a download reports in.
        visibility = GONE

        // A body tap cancels the timed hide, hides the view, and launches only if a game was set,
        // passing its id, the game itself and analytics labels to the callback set by init.
        setOnClickListener {
            hideHandler.removeCallbacks(hideRunnable)
            visibility = GONE

            gameInfo?.let {
                this.callback.invoke(
                    LaunchGameParams(
                        it.id,
                        gameInfo,
                        analyticsParams = GameLayer.Helper.analyticsParams("Recently Downloaded Toast", "recently_downloaded_toast")
                    )
                )
            }
        }

        // The close button hides without launching and without the fade-out.
        findViewById<Button>(R.id.close).setOnClickListener {
            hideHandler.removeCallbacks(hideRunnable)
            visibility = GONE
        }
    }

    fun init(middleLayer: MiddleLayer, callback: (LaunchGameParams) -> Unit) {
        this.callback = callback

        style = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("toast:recently_downloaded_toast")
        findViewById<View>(R.id.root).applyBasicStyle(style)

        // Safe calls let a missing style or missing content style leave these views at their
        // layout defaults.
        findViewById<TextView?>(R.id.game_downloaded_message)?.applyStyle(style?.getContentStyle("label:message"))
        findViewById<TextView?>(R.id.click_to_play)?.applyStyle(style?.getContentStyle("label:click_to_play"))
        findViewById<View?>(R.id.close)?.applyButtonStyle(style?.getContentStyle("button:close"))

        findViewById<TextView>(R.id.click_to_play).text =
            I18N.get("LOBBY_RECENTLY_DOWNLOADED_TOAST_CLICK_TO_PLAY")

        // Both flags are read only here, so later changes take effect only when init is called
        // again.
        isEnabledByConfig = middleLayer.repository.licenseeSettings.toasts.isToastOnDownloadedCompleteEnabled
        isLoggedIn = middleLayer.userService.userState.isLoggedIn
    }

    fun onGameDownloaded(gameInfo: LobbyGameInfo) {
        // An early return leaves the previous gameInfo untouched.
        if (!isEnabledByConfig || isVisible) return
        this.gameInfo = gameInfo

        // The "{0}" placeholder in the localized text is replaced with the game name.
        val message = I18N.get("LOBBY_RECENTLY_DOWNLOADED_TOAST_MESSAGE").replace("{0}", gameInfo.name)
        findViewById<TextView>(R.id.game_downloaded_message).text = message

        // The notice appears without taking focus, so the message and the play prompt are spoken
        // to screen readers explicitly.
        this.announceForAccessibility("$message. ${I18N.get("LOBBY_RECENTLY_DOWNLOADED_TOAST_CLICK_TO_PLAY")}")

        // Both icon options default to true when no style was loaded.
        val imageIcon = gameInfo.getImageIcon(
            "10x10",
            (style?.gameIconWithBackground ?: true),
            (style?.gameIconWithName ?: true),
            isLoggedIn
        )

        // cornerRadius is in dp and becomes pixels here, with 0 when the style is absent.
        val radius = AndroidUtils.dpToPixels(context, style?.cornerRadius ?: 0)
        GlideImageProvider.ImageLoaderBuilder
            .forView(findViewById<ImageView>(R.id.icon))
            .path(imageIcon)
            .radius(radius)
            .build()

        // The view is made VISIBLE before fading in. Alpha animates from its current value, which
        // is 0 after a previous hide, up to 1.
        visibility = VISIBLE
        animate().alpha(1F).setDuration(showDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // A tap during the 300 ms fade-in may already have hidden the view, so no hide
                    // is scheduled then. Removing first keeps at most one pending post.
                    if (isVisible) {
                        hideHandler.removeCallbacks(hideRunnable)
                        hideHandler.postDelayed(hideRunnable, visibleDuration)
                    }
                }
            }).start()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        state as SavedState
        super.onRestoreInstanceState(state.superState)

        visibility = if (state.visible) VISIBLE else GONE

        // A restored notice gets the full 3000 ms again, not the remaining time.
        if (isVisible) {
            hideHandler.postDelayed(hideRunnable, visibleDuration)
        }

        state.gameInfo?.let {
            gameInfo = it

            findViewById<TextView>(R.id.game_downloaded_message).text =
                I18N.get("LOBBY_RECENTLY_DOWNLOADED_TOAST_MESSAGE").replace("{0}", it.name)

            // style and isLoggedIn come from init. If init has not run yet, the icon options fall
            // back to true and the login flag to false.
            val imageUrl = it.getImageIcon(
                "10x10",
                (style?.gameIconWithBackground ?: true),
                (style?.gameIconWithName ?: true),
                isLoggedIn
            )
            GlideImageProvider().setImageURI(findViewById<ImageView>(R.id.icon), imageUrl)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState(), isVisible, gameInfo)
    }

    /**
     * The parcel holds the super state, then an int flag, then the game. The Parcel constructor
     * must read them in that same order.
     */
    class SavedState : BaseSavedState {
        val visible: Boolean
        val gameInfo: LobbyGameInfo?

        constructor(source: Parcel) : super(source) {
            // Any nonzero value means visible, matching the 1 or 0 that writeToParcel writes.
            visible = source.readInt() != 0
            gameInfo = source.readParcelable(LobbyGameInfo::class.java.classLoader)
        }

        constructor(superState: Parcelable?, visible: Boolean, gameInfo: LobbyGameInfo?) : super(superState) {
            this.visible = visible
            this.gameInfo = gameInfo
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (visible) 1 else 0)
            out.writeParcelable(gameInfo, 0)
        }

        /**
         * Parcelable requires this CREATOR so the framework can rebuild the state from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
