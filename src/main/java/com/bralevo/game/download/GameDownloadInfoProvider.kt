/*
 * Keeps a process-wide cache of game download infos keyed by id, along with the context handed to
 * new instances. createGameDownloadInfo returns the cached instance when there is one. Otherwise
 * it builds a new instance, lets the filler populate it and caches it. Call init first, because an
 * instance created without a context cannot open its preferences.
 */
package com.bralevo.game.download

import android.annotation.SuppressLint
import android.content.Context
import com.bralevo.unified.commons.model.GameEngine
import kotlin.jvm.JvmOverloads

@SuppressLint("StaticFieldLeak")
object GameDownloadInfoProvider {

    private val gameDownloadInfoMap = mutableMapOf<String, GameDownloadInfo>()

    private var context: Context? = null

    fun getGameDownloadInfo(id: String) = gameDownloadInfoMap[id]

    fun reset() {
        // Clears only the cache; the stored context and the persisted preferences stay as they
        // are.
        gameDownloadInfoMap.clear()
    }

    fun init(context: Context?) {
        this.context = context
    }

    fun createGameDownloadInfo(id: String, @GameEngine.Type engine: Int, filler: DownloadInfoFiller): GameDownloadInfo {
        // A cached instance is returned even when the engine differs, and the new filler is not
        // run.
        if (gameDownloadInfoMap.containsKey(id) && gameDownloadInfoMap[id] != null) {
            return gameDownloadInfoMap[id]!!
        }
        return GameDownloadInfo(context, id, engine).apply {
            filler.fill(this)
            gameDownloadInfoMap[id] = this
        }
    }

    abstract class DownloadInfoFiller {
        @JvmOverloads
        fun fill(gameDownloadInfo: GameDownloadInfo, installedPackageList: MutableList<String> = arrayListOf()) {
            gameDownloadInfo.insideFiller = true
            fillImpl(gameDownloadInfo, installedPackageList)
            gameDownloadInfo.insideFiller = false
        }

        abstract fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: MutableList<String>)
    }

}
