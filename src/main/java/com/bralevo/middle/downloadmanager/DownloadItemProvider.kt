/*
 * Builds DownloadItems for games and plain URLs and caches them by id, so repeat requests share
 * one item. For a game, it turns the download info's files into DownloadFiles, keeping only those
 * whose remote update time beats the stored one. It then adds items for dependencies that are not
 * downloading, installing or installed. setOkHttpClient must run before any URL-backed file is
 * created.
 */
package com.bralevo.middle.downloadmanager

import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameState
import com.bralevo.game.dynamicload.UpdatableFile
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import java.io.File
import okhttp3.OkHttpClient

class DownloadItemProvider {

    companion object {

        val instance = DownloadItemProvider()

        fun get(): DownloadItemProvider {
            return instance
        }

        /**
         * Sorting makes the id independent of order; the hash codes are then joined as decimal
         * text. For example, ["b", "a"] sorts to a, b, with hash codes 97 and 98, giving "9798".
         */
        fun createIdForList(urls: Collection<String>): String {
            val list = ArrayList(urls)
            list.sort()
            val builder = StringBuilder()
            for (s in list) {
                builder.append(s.hashCode())
            }
            return builder.toString()
        }

        /**
         * For example, "a" gives "97".
         */
        fun createIdForUrl(url: String): String {
            return "" + url.hashCode()
        }

        fun gameIdForDownloadItem(downloadItem: DownloadItem) : String {
            return downloadItem.id
        }
    }

    private var okHttpClient: OkHttpClient? = null

    private val map = HashMap<String, DownloadItem>()

    /**
     * Walks dependencies depth first, adding an item and then that dependency's own dependencies.
     * A dependency skipped for its state has its whole subtree skipped too.
     */
    private fun addDependencies(
        arrayList: MutableList<DownloadItem>,
        gameDownloadInfo: GameDownloadInfo
    ) {
        for (info in gameDownloadInfo.dependencies) {
            if (info.state != GameState.Downloading && info.state != GameState.Installed && info.state != GameState.Installing) {
                arrayList.add(downloadItemFromGameDownloadInfo(info))
                addDependencies(arrayList, info)
            }
        }
    }

    fun cleanUp(downloadId: String) {
        map.remove(downloadId)
    }

    /**
     * In-memory content wins when the file supplies it; otherwise the key is used as the download
     * URL.
     */
    fun createDownloadFile(key: String, file: UpdatableFile): DownloadFile {
        val fileContent = file.fileContent
        return if (fileContent != null) {
            DownloadFileWithContent(
                key,
                fileContent,file.file)
        }
        else {
            createDownloadFileByFile(key, file.file)
        }
    }

    fun createDownloadFileByFile(url: String, file: File): DownloadFileByUrl {
        // Throws NullPointerException if setOkHttpClient hasn't been called yet.
        return DownloadFileByUrl(url, file, okHttpClient!!)
    }

    private fun createIdForGame(gameDownloadInfo: GameDownloadInfo): String {
        return gameDownloadInfo.id
    }

    /**
     * Iterates over a copy of the info's file map.
     */
    private fun downloadItemFromGameDownloadInfo(gameDownloadInfo: GameDownloadInfo): DownloadItem {

        val downloadFiles = HashMap(gameDownloadInfo.downloadFiles)

        val arrayList = ArrayList<DownloadFile>()
        for ((key, value) in downloadFiles) {
            val createDownloadFile = createDownloadFile(key, value)
            val remoteLastUpdate = createDownloadFile.lastUpdate
            val gameVersionById =
                MultipleGamesPlatform.getLobby().getGameVersionById(gameDownloadInfo.id)
            // Throws NullPointerException if the lobby knows no technology for this game id.
            val gameTechnology = MultipleGamesPlatform.getLobby().getGameTechnology(gameDownloadInfo.id)!!
            val name = gameTechnology.value
            val version = gameVersionById
            val filename = value.file.name
            val localLastUpdateObject:Long = gameDownloadInfo.getLastUpdateDate(name, version, filename)
            // Only files newer than the local record are queued. For updatable files the new date
            // is stored once the item has downloaded in full.
            if (remoteLastUpdate > localLastUpdateObject) {
                if (value.updatable) {
                    createDownloadFile.onDownloaded = { gameDownloadInfo.setLastUpdateDate(name, version, filename, remoteLastUpdate) }
                }
                arrayList.add(createDownloadFile)
            }
        }
        val createIdForGame = createIdForGame(gameDownloadInfo)
        // A cached item is reused and updated through setFiles, so holders of that item see the
        // new file list and its totals reset.
        if (map.containsKey(createIdForGame)) {
            val downloadItem = map[createIdForGame]!!
            downloadItem.setFiles(arrayList)
            return downloadItem
        }
        val newDownloadItem = DownloadItem(createIdForGame, arrayList)
        map[createIdForGame] = newDownloadItem
        return newDownloadItem
    }

    /**
     * The game's own item comes first, then its dependency items in depth-first order. Only the
     * game's own item gets the client-cleanup flag.
     */
    fun forGame(gameInfo: GameInfo, gameWrapper: GameWrapper, context: Context): List<DownloadItem> {
        val createDownloadInfo = gameWrapper.createDownloadInfo(context, gameInfo)
        val arrayList = ArrayList<DownloadItem>()
        val downloadItem = downloadItemFromGameDownloadInfo(createDownloadInfo)
        downloadItem.isCleanUpWillBeHandledByClient = createDownloadInfo.isNotRequiredFilesCanBeSkipped
        arrayList.add(downloadItem)
        addDependencies(arrayList, createDownloadInfo)
        return arrayList
    }

    /**
     * Unlike game items, a cached URL item is returned unchanged, even if destination differs.
     */
    fun forSimpleUrl(url: String, destination: File): DownloadItem {
        val createIdForUrl = createIdForUrl(url)
        if (map.containsKey(createIdForUrl)) {
            return map[createIdForUrl]!!
        }
        val downloadItem = DownloadItem(createIdForUrl, createDownloadFileByFile(url, destination))
        map[createIdForUrl] = downloadItem
        return downloadItem
    }

    fun setOkHttpClient(client: OkHttpClient) {
        okHttpClient = client
    }

    /**
     * Builds the download info again only to learn its id, then drops the cached item.
     */
    fun cleanUp( gameInfo: GameInfo, context: Context) {
        GameWrapperFactory.getGameWrapper(gameInfo)
            .createDownloadInfo(context, gameInfo).let {
                map.remove(it.id)
            }
    }

}
