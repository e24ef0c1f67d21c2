/*
 * Loading screen for SKYWIND games that implements IGameLoadingScreenView with a ProgressView and
 * a VideoView looked up after inflation. The calls for game id, name, license text, license icon
 * and configuration are accepted and ignored. Visibility is the view's own: show makes it visible,
 * hide stops the video and removes the view from layout, and the isVisible setter routes to those
 * two. The pause hook always pauses the video, while resume only acts while the screen is shown.
 */
package com.bralevo.unified.game.loadingscreen.ngm

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.databinding.LoadingScreenLayoutSkywindBinding
import com.bralevo.unified.view.ProgressView

/**
 * The loading screen of the games whose provider is SKYWIND: its progress over the provider's video.
 */
class SkywindLoadingScreenView : FrameLayout, IGameLoadingScreenView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var progressView: ProgressView
    private lateinit var videoView: VideoView

    /**
     * Both lateinit views are found here, so inflation must finish before any progress, scale or
     * video call.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        progressView = findViewById(R.id.gameLoadingProgressView)
        videoView = findViewById(R.id.videoView)
    }

    override var isVisible: Boolean
        get() = visibility == VISIBLE
        set(value) = if (value) show() else hide()

    override fun onResume() {
        // Skipped while hidden, since hide has already stopped playback.
        if (isVisible) videoView.resume()
    }

    override fun onPause() {
        videoView.pause()
    }

    override fun onConfigurationChangedPublic(newConfig: Configuration) {}

    override fun setGame(gameId: String) {}

    override fun setGameName(charSequence: CharSequence) {}

    override fun setIndeterminate(isIndeterminate: Boolean) {
        progressView.isIndeterminate = isIndeterminate
    }

    override fun setProgress(progress: Int) {
        progressView.progress = progress
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLicenseText(text: String) {}

    override fun setGameLicenseIcon(resId: Int) {}

    override fun setScaleFactor(scale: Float) {
        progressView.scaleX = scale
        progressView.scaleY = scale
    }

    override fun show() {
        visibility = VISIBLE
    }

    /**
     * The animated hide is the same as the plain one; the flag is ignored.
     */
    override fun hide(withAnimation: Boolean) = hide()

    override fun hide() {
        videoView.stopPlayback()
        visibility = GONE
    }

    companion object {
        /**
         * Inflated without attaching: the container only supplies layout parameters, and the
         * caller must add the returned view itself.
         */
        fun newInstance(context: Context, container: ViewGroup): SkywindLoadingScreenView =
            LoadingScreenLayoutSkywindBinding.inflate(LayoutInflater.from(context), container, false).root
    }
}
