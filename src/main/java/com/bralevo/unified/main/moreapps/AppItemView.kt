package com.bralevo.unified.main.moreapps

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewMoreAppSectionItemBinding
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.view.ProgressViewWithAnimation

/**
 * One app of the "more apps" section (view_more_app_section_item): its icon, name and description, and its download's
 * progress while it downloads, followed through the DownloadManager's listener while the view is attached.
 */
class AppItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downloadItem: DownloadItem? = null
    private var progressView: ProgressViewWithAnimation? = null

    /** The listener sees every item's events: this app's update its progress on the main thread. */
    private val downloadListener = object : DownloadService.DownloadServiceListener {
        override fun onFailed(downloadItem: DownloadItem, exception: Exception?) = stateChanged(downloadItem)

        override fun onProgress(downloadItem: DownloadItem) = stateChanged(downloadItem)

        override fun stateChanged(downloadItem: DownloadItem) {
            if (downloadItem == this@AppItemView.downloadItem) post { showProgress(downloadItem) }
        }
    }

    /**
     * A tap on the app opens, installs or downloads it (the presenter decides); a tap on the progress pauses or resumes.
     */
    fun bind(binding: ViewMoreAppSectionItemBinding, app: AppInfo, downloadItem: DownloadItem, presenter: MainScreenContract.Presenter) {
        binding.appDescription.text = I18N.get(app.title) + "\n" + I18N.get(app.description)
        app.iconImage?.let { GlideImageProvider.ImageLoaderBuilder.forView(binding.appIcon).path(Uri.parse(it)).build() }
        this.downloadItem = downloadItem
        progressView = binding.progressView
        showProgress(downloadItem)
        binding.progressView.setOnClickListener { presenter.onProgressClick(downloadItem) }
        binding.rippleEffectButton.setOnClickListener { presenter.onItemClick(app, downloadItem) }
    }

    /** The progress shows while the download is queued, runs or is paused. */
    private fun showProgress(downloadItem: DownloadItem) {
        progressView?.isVisible = downloadItem.state == DownloadItem.State.Downloading
                || downloadItem.state == DownloadItem.State.Paused || downloadItem.state == DownloadItem.State.InQueue
        progressView?.progress = downloadItem.progressPercentage
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DownloadManager.get().addListener(downloadListener)
    }

    override fun onDetachedFromWindow() {
        DownloadManager.get().removeListener(downloadListener)
        super.onDetachedFromWindow()
    }
}
