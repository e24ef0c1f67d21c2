package com.bralevo.unified.main.moreapps

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.ViewMoreAppSectionItemBinding
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.utils.GlideImageProvider

/**
 * One app of the "more apps" section (view_more_app_section_item): its icon, name and description, and its download's
 * progress while it downloads.
 */
class AppItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A tap on the app opens, installs or downloads it (the presenter decides); a tap on the progress pauses or resumes.
     */
    fun bind(binding: ViewMoreAppSectionItemBinding, app: AppInfo, downloadItem: DownloadItem, presenter: MainScreenContract.Presenter) {
        binding.appDescription.text = I18N.get(app.title) + "\n" + I18N.get(app.description)
        app.iconImage?.let { GlideImageProvider.ImageLoaderBuilder.forView(binding.appIcon).path(Uri.parse(it)).build() }
        binding.progressView.isVisible = downloadItem.state == DownloadItem.State.Downloading || downloadItem.state == DownloadItem.State.Paused
        binding.progressView.progress = downloadItem.progressPercentage
        binding.progressView.setOnClickListener { presenter.onProgressClick(downloadItem) }
        binding.rippleEffectButton.setOnClickListener { presenter.onItemClick(app, downloadItem) }
    }
}
