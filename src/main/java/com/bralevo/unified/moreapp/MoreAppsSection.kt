/*
 * Shows a list of other apps, each row with a title, a description, cover and icon images, and a
 * button or progress bar that follows the state of a download item built from the app's store
 * link. createViewHolder inflates one row and gives it the section's shared click listener and
 * style. bindItem fills the row, works out its first state and, unless the item is already
 * downloaded, registers the holder with the DownloadManager. Service callbacks are filtered to the
 * holder's current item and posted through its Handler to onDownloadStateChanged, which switches
 * the row between its display modes. The listener is removed when the row leaves the window.
 */
package com.bralevo.unified.moreapp

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Priority
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setCorners
import com.bralevo.unified.view.ProgressViewWithAnimation

import java.io.File

/**
 * The list is handed to ArraySection, and every row built by this section shares the same click
 * listener and style.
 */
class MoreAppsSection(
        context: Context, data: List<AppInfo>, private val listener: OnItemClickListener, private val style: Style) : ArraySection<AppInfo, MoreAppsSection.AppsViewHolder>(context, data) {

    /**
     * The three STYLE_ keys are looked up with Style.getContentStyle. DESTINATION_PATH is the
     * folder, under the app's filesDir, where bindItem places each download.
     */
    companion object {
        const val STYLE_TITLE = "label:game_title"
        const val STYLE_DESCRIPTION = "label:game_description"
        const val STYLE_DOWNLOAD = "button:download"

        const val DESTINATION_PATH_PREFIX = "Android/data/"
        const val DESTINATION_PATH_SUFFIX = "/files/"
        const val DESTINATION_PATH = "/MoreApps/"
    }

    /**
     * Inflates without attaching to the parent, so the recycler can add the row itself.
     */
    override fun createViewHolder(parent: ViewGroup): AppsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_app_item, parent, false)
        return AppsViewHolder(v, listener, style)
    }

    /**
     * Style is read only in init, so a holder keeps the look it was created with across every
     * rebind.
     */
    class AppsViewHolder(itemView: View, private val onItemClickListener: MoreAppsSection.OnItemClickListener, style: Style) : ViewHolderWithData<AppInfo>(itemView) {

        private val context: Context
        private val tvTitle: TextView
        private val tv_Description: TextView
        private val svCoverImage: ImageView
        private val svIconImage: ImageView?
        private val iconPlaceholderBackground: ImageView?
        private val coverImagePlaceholderBackground: ImageView
        private val btnPlayOrDownload: TextView
        private lateinit var progressView: ProgressViewWithAnimation

        /**
         * Built with no Looper argument, so posted work runs on the Looper of the thread that
         * constructed the holder, where the views are touched.
         */
        var handler: Handler = Handler()

        /**
         * Replaced on each bind. The service listener compares incoming items against it, so
         * callbacks for a row's earlier app are ignored.
         */
        var downloadItem: DownloadItem? = null

        private var appModel: AppInfo? = null

        /**
         * Views are looked up and styled once per holder, not once per bind.
         */
        init {
            context = itemView.context
            tvTitle = itemView.findViewById<View>(R.id.tv_title) as TextView
            tv_Description = itemView.findViewById<View>(R.id.tv_description) as TextView
            svCoverImage = itemView.findViewById(R.id.app_cover_image)
            svIconImage = itemView.findViewById(R.id.app_icon_image)
            iconPlaceholderBackground = itemView.findViewById<View>(R.id.placeholder_background) as ImageView
            coverImagePlaceholderBackground = itemView.findViewById<View>(R.id.app_cover_icon_placeholder_background) as ImageView
            btnPlayOrDownload = itemView.findViewById<View>(R.id.btn_download) as TextView
            progressView = itemView.findViewById<View>(R.id.view_game_progress) as ProgressViewWithAnimation

            tvTitle?.applyStyle(style.getContentStyle(MoreAppsSection.STYLE_TITLE))
            tv_Description?.applyStyle(style.getContentStyle(MoreAppsSection.STYLE_DESCRIPTION))
            btnPlayOrDownload?.applyButtonStyle(style.getContentStyle(MoreAppsSection.STYLE_DOWNLOAD), true)

            // The style's corner radius is overwritten with a dimension before it is applied,
            // whatever radius the config gave.
            val progressViewStyle = style.getContentStyle("loading_bar:progress_game_item_download")
            progressViewStyle?.let {
                it.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.more_apps_round_corner_radius)
                progressView.applyStyle(it)
            }

        }

        /**
         * Worked example: a link ending in "/apps/game.apk" gives lastPathSegment "game.apk", so
         * the file is filesDir/MoreApps/game.apk. A link with no path segment makes the !! throw.
         */
        override fun bindItem(appModel: AppInfo, position: Int) {
            this.appModel = appModel
            // Every app's row gets its own download item (the button hands it on, an installed app's too).
            val uri = Uri.parse(appModel.googlePlayLink)
            val fileName = uri.lastPathSegment
            val destinationLocalPath = DESTINATION_PATH + fileName!!
            val destinationFile = File(context.filesDir, destinationLocalPath)
            downloadItem = DownloadItemProvider.instance.forSimpleUrl(appModel.googlePlayLink!!, destinationFile)
            if (appModel.isInstalled) {
                switchToDownloaded()
            } else {
                // A Downloaded item skips onDownloadStateChanged, so binding an already finished
                // row does not call onItemClick. Only rows with unfinished downloads listen to the
                // service.
                if (downloadItem!!.state != DownloadItem.State.Downloaded) {
                    DownloadManager.get()!!.addListener(downloadServiceListener)
                    // Draws the current state once right away. Later changes arrive through
                    // downloadServiceListener.
                    onDownloadStateChanged(downloadItem!!.state)
                } else {
                    switchToDownloaded()
                }
            }

            tvTitle.text = I18N.get(appModel.title)
            tv_Description.text = I18N.get(appModel.description)
            // When the app is installed, the check stops early.
            btnPlayOrDownload.text = I18N.get(if (appModel.isInstalled || downloadItem!!.state == DownloadItem.State.Downloaded) "LOBBY_MORE_APPS_PLAY_BUTTON" else "LOBBY_MORE_APPS_DOWNLOAD_BUTTON")

            // The lambda reads downloadItem at click time, so it passes the item from the latest
            // bind.
            btnPlayOrDownload.setOnClickListener { onItemClickListener.onItemClick(appModel, downloadItem!!) }

            // plain backgrounds: no elevation, square corners (applyBackground needs both set)
            val coverImageStyle = Style().apply { elevation = 0; cornerRadius = 0 }
            val iconImageStyle = Style().apply { elevation = 0; cornerRadius = 0 }

            var coverImgUrl = appModel.coverImage
            // tablets in landscape use their own cover image when one is set
            if (AndroidUtils.isTablet(itemView.context) && AndroidUtils.isLandscape(itemView.context) && !TextUtils.isEmpty(appModel.coverImageTabLand)) {
                coverImgUrl = appModel.coverImageTabLand
            }
            coverImageStyle.imageUrl = coverImgUrl
            iconImageStyle.imageUrl = appModel.iconImage

            // The placeholder colour and image come from the layout config held by the
            // application's middle layer.
            val applicationContext = context.applicationContext as LobbyApplication
            val middleLayer = applicationContext.middleLayer
            val bgColor = middleLayer.repository.configs.layoutInfo.placeholderBgColor
            coverImagePlaceholderBackground.applyGameIconBackgroundColor(coverImageStyle, bgColor, ImageHandlerContainer.instance?.defColor)
            AndroidUtils.setPlaceholder(svCoverImage, middleLayer.repository.configs.layoutInfo.placeholderImage)
            // The cover is raised above its placeholder background only when there is a URL to
            // load. Otherwise the placeholder set just above stays visible.
            if (!TextUtils.isEmpty(coverImgUrl)) {
                svCoverImage.bringToFront()
                val coverImageLoader = GlideImageProvider.ImageLoaderBuilder.forView(svCoverImage)
                        .priority(Priority.IMMEDIATE)
                        .path(Uri.parse(ImageHandlerContainer.instance?.resolveImageUrlNoDpi(coverImgUrl!!)))
                coverImageLoader.radius(context.resources.getDimension(R.dimen.phone_3dp_w).toInt())
                coverImageLoader.build()
            }

            // The icon background is optional in this holder's typing, so its colour and corners
            // are applied only when it is present.
            iconPlaceholderBackground?.apply {
                applyGameIconBackgroundColor(iconImageStyle, bgColor, ImageHandlerContainer.instance?.defColor)
                setCorners(drawable, true, true, true, true, 2.1311657E9f)
            }

            // svIconImage comes from findViewById without a cast, so a layout with no icon view
            // skips this block.
            svIconImage?.also {
                AndroidUtils.setPlaceholder(it, middleLayer.repository.configs.layoutInfo.placeholderImage)
                it.bringToFront()
                GlideImageProvider.ImageLoaderBuilder.forView(it)
                        .priority(Priority.IMMEDIATE)
                        .path(Uri.parse(iconImageStyle.imageUrl))
                        .build()
            }

            // Raised last so it stays above the images that were raised earlier in this method.
            progressView.bringToFront()
        }

        /**
         * Pairs with the addListener call in bindItem.
         */
        override fun onViewDetachedFromWindow() {
            DownloadManager.get()!!.removeListener(downloadServiceListener)
        }

        /**
         * Maps the state to a display mode. Example: InQueue with Wi-Fi shows the bar at the
         * stored percentage, and InQueue without Wi-Fi shows the download button again. States not
         * named here fall back to the default button. Nothing happens when no item is bound.
         */
        fun onDownloadStateChanged(state: DownloadItem.State) {
            downloadItem?.let {
                // Read once before the switch, so the bar shows the item's stored percentage
                // rather than any number carried by the callback.
                val progress = it.progressPercentage
                when (state) {
                    DownloadItem.State.Downloading -> {
                        switchToDownloading()
                        progressView.progress = progress
                    }
                    DownloadItem.State.Downloaded -> {
                        // a finished download is handed to the listener right away
                        onItemClickListener.onItemClick(appModel!!, it)
                        switchToDownloaded()
                    }
                    DownloadItem.State.InQueue ->
                        if (AndroidUtils.hasWiFiConnection(itemView.context)) {
                            switchToPaused()
                            progressView.progress = progress
                        } else {
                            switchToDefault()
                        }
                    DownloadItem.State.Paused -> {
                        switchToPaused()
                        progressView.progress = progress
                    }
                    else ->
                        switchToDefault()
                }
            }
        }

        /**
         * Hides the bar and shows the download label. Used for idle, unknown and queued-offline
         * states.
         */
        fun switchToDefault() {
            progressView.visibility = View.GONE
            btnPlayOrDownload.text = I18N.get("LOBBY_MORE_APPS_DOWNLOAD_BUTTON")
            btnPlayOrDownload.visibility = View.VISIBLE
        }

        /**
         * Same as switchToDefault except for the play label.
         */
        fun switchToDownloaded() {
            progressView.visibility = View.GONE
            btnPlayOrDownload.text = I18N.get("LOBBY_MORE_APPS_PLAY_BUTTON")
            btnPlayOrDownload.visibility = View.VISIBLE
        }

        /**
         * Same visibility as switchToPaused. The two modes differ only in which state called them.
         */
        fun switchToDownloading() {
            progressView.visibility = View.VISIBLE
            btnPlayOrDownload.visibility = View.GONE
        }

        fun switchToPaused() {
            progressView.visibility = View.VISIBLE
            btnPlayOrDownload.visibility = View.GONE
        }

        /**
         * Each callback checks the item against the holder's current one, then posts the UI work
         * to the handler instead of touching views from the calling thread.
         */
        private var downloadServiceListener: DownloadService.DownloadServiceListener = object : DownloadService.DownloadServiceListener {

            // A failure is shown through the item's own state, so the row takes whatever mode that
            // state maps to.
            override fun onFailed(downloadItem: DownloadItem, exception: Exception?) {
                Logger.d { "onFailed:id=${downloadItem.id}, e: $exception" }
                if (downloadItem == this@AppsViewHolder.downloadItem) {
                    handler.post { onDownloadStateChanged(downloadItem.state) }
                }
            }

            override fun stateChanged(downloadItem: DownloadItem) {
                Logger.d { "stateChanged:id=${downloadItem.id}, state=${downloadItem.state}" }
                if (downloadItem == this@AppsViewHolder.downloadItem) {
                    handler.post { onDownloadStateChanged(downloadItem.state) }
                }
            }

            // Progress only moves the bar and never switches the mode. Mode changes come through
            // stateChanged.
            override fun onProgress(downloadItem: DownloadItem) {
                val progress = downloadItem.progressPercentage
                Logger.d { "onProgress:progress=$progress" }
                if (downloadItem == this@AppsViewHolder.downloadItem) handler.post { progressView.progress = progress }
            }
        }
    }

    /**
     * onItemClick gets both the app and the download item built for its row, both from a button
     * press and when a watched download finishes.
     */
    interface OnItemClickListener {
        fun onItemClick(item: AppInfo, downloadItem: DownloadItem)
        fun onProgressClick(item: DownloadItem)
    }
}
