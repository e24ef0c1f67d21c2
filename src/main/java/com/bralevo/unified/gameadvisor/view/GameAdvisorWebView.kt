/*
 * Wraps a WebView that is set up once the layout is inflated, then loads pages on request.
 * newInstance inflates the layout and casts its root to this class. onFinishInflate finds the
 * child WebView and sets it up for JavaScript pages with no cache, a wide viewport and overview
 * fit, then clears stored data. update loads an item's URL. It must run after inflation, because
 * webView is assigned only in onFinishInflate.
 */
package com.bralevo.unified.gameadvisor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.bralevo.unified.R
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import kotlin.jvm.JvmStatic

class GameAdvisorWebView : FrameLayout {

    /**
     * Assigned only in onFinishInflate, so reading it on an instance built directly in code,
     * without inflation, throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onFinishInflate() {
        super.onFinishInflate()
        webView = findViewById(R.id.webview)
        webView.apply {
            setBackgroundColor(Color.BLACK)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            setInitialScale(1)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                saveFormData = false
                savePassword = false
                pluginState = WebSettings.PluginState.ON
                defaultZoom = WebSettings.ZoomDensity.FAR
                setSupportZoom(true)
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            settings.setDisplayZoomControls(false)
            // Clearing the cache, form data and history after setup means each inflated view
            // starts without state left from earlier pages.
            clearCache(true)
            clearFormData()
            clearHistory()
        }
    }

    fun update(item: GameAdvisorModel.WebItem) {
        // A null url leaves the page currently shown unchanged.
        item.url?.let { webView.loadUrl(it) }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use GameAdvisorWebView.newInstance(context) without going
         * through Companion; the cast throws ClassCastException if the layout root is not this
         * class.
         */
        @JvmStatic
        fun newInstance(context: Context?): GameAdvisorWebView =
            View.inflate(context, R.layout.view_game_advisor_content_web, null) as GameAdvisorWebView
    }
}
