/*
 * Describes one downloadable game, keyed by its id and engine, together with the games it depends
 * on and the map of files it needs. Its install state, total size, progress, game version and
 * dates are read from and written to one shared preferences store. The zip flag and the file map
 * can only be changed while insideFiller is true, which the provider's filler sets around its fill
 * call. The reported state merges the stored value with the dependencies, so a game is only
 * Installed once every dependency, checked recursively, reads Installed.
 */
package com.bralevo.game.download

import android.content.Context
import android.content.SharedPreferences
import com.bralevo.game.dynamicload.UpdatableFile
import com.bralevo.unified.commons.model.GameEngine

class GameDownloadInfo constructor(
    val context: Context?,
    val id: String,
    @GameEngine.Type val engine: Int
) {
    val dependencies = mutableListOf<GameDownloadInfo>()
    val downloadFiles = mutableMapOf<String, UpdatableFile>()
    var insideFiller = false
    var isNotRequiredFilesCanBeSkipped = false
    var zipSupport = false
        @JvmName("zipSupport") get
        set(value) {
            checkFillerState()
            field = value
        }

    private fun checkFillerState() {
        check(insideFiller) { "GameDownloadInfo can be filled with data only inside of GameDownloadInfoProvider.DownloadInfoFiller subclass" }
    }

    /**
     * Walks the dependencies in list order and returns the first state that is not Installed. The
     * check goes into each dependency's own dependencies too. An empty list yields Installed.
     */
    val dependenciesState: GameState
        get() {
            var dependencyState: GameState
            for (info in dependencies) {
                if (info.state.also { dependencyState = it } != GameState.Installed) {
                    return dependencyState
                } else {
                    if (info.dependenciesState.also { dependencyState = it } != GameState.Installed) {
                        return dependencyState
                    }
                }
            }
            return GameState.Installed
        }

    val state: GameState
        get() {
            // A missing entry reads as Non. valueOf throws if the stored text does not name a
            // constant.
            val result = GameState.valueOf(getPreferences(context)!!.getString(key, GameState.Non.toString()) ?: "")
            // Example: if the stored value is Installed but one dependency reads Paused, this
            // returns Installing. Any stored value other than Installed is returned unchanged.
            return if (result != GameState.Installed) result else if (dependenciesState != GameState.Installed) GameState.Installing else GameState.Installed
        }

    fun setState(gameState: GameState) {
        // Written with commit, which writes synchronously, while size, progress and the dates use
        // apply, which updates memory at once and writes to disk later.
        getPreferences(context)!!.edit().putString(key, gameState.toString()).commit()
    }

    val totalSize: Long
        get() = getPreferences(context)!!.getLong(key + "_size", 0)

    fun setTotalSize(size: Long) {
        getPreferences(context)!!.edit().putLong(key + "_size", size).apply()
    }

    val progress: Int
        get() = getPreferences(context)!!.getInt(key + "_progress", 0)

    fun setProgress(percents: Int) {
        getPreferences(context)!!.edit().putInt(key + "_progress", percents).apply()
    }

    val gameVersion: String?
        get() = getPreferences(context)!!.getString(key + "_game_version", null)

    fun setGameVersion(version: String?) {
        getPreferences(context)!!.edit().putString(key + "_game_version", version).commit()
    }

    val installationDate: Long
        get() = getPreferences(context)!!.getLong(installationDateKey, -1)

    fun setInstallationDate(installationDate: Long) {
        getPreferences(context)!!.edit().putLong(installationDateKey, installationDate).apply()
    }

    /**
     * The key is built only from technology, version and file name, not from this game's key, so
     * every instance sees the same date for the same triple. Returns -1 when nothing is stored.
     */
    fun getLastUpdateDate(technology: String, version: String, fileName: String): Long {
        return getPreferences(context)!!.getLong(lastUpdateDateKey(technology, version, fileName), -1)
    }

    fun setLastUpdateDate(technology: String, version: String, fileName: String, lastUpdateDate: Long) {
        getPreferences(context)!!.edit().putLong(lastUpdateDateKey(technology, version, fileName), lastUpdateDate).apply()
    }

    fun removeLastUpdateDate(technology: String, version: String, fileName: String) {
        getPreferences(context)!!.edit().remove(lastUpdateDateKey(technology, version, fileName)).apply()
    }

    /**
     * Replaces the whole map rather than merging into it, and throws unless called inside a
     * filler.
     */
    fun setDownloadFiles(downloadFiles: Map<String, UpdatableFile>) {
        checkFillerState()
        this.downloadFiles.clear()
        this.downloadFiles.putAll(downloadFiles)
    }

    private val key: String
        get() = "${id}_$engine"

    private val installationDateKey: String
        get() = key + "installationDate"

    private fun lastUpdateDateKey(technology: String, version: String, fileName: String) =
        "${technology}_${version}_${fileName}_last_update_date"

    override fun toString(): String {
        // Reading state here goes to the preferences and to every dependency.
        return "GameDownloadInfo{" +
                "context=" + context +
                ", id='" + id + '\'' +
                ", state='" + state + '\'' +
                ", engine=" + engine +
                ", dependencies=" + dependencies +
                ", downloadFiles=" + downloadFiles +
                ", insideFiller=" + insideFiller +
                ", zipSupport=" + zipSupport +
                ", notRequiredFilesCanBeSkipped=" + isNotRequiredFilesCanBeSkipped +
                '}'
    }

    companion object {

        private var preferences: SharedPreferences? = null
        /**
         * The store is cached on the first call, so later contexts are ignored. A null context on
         * that first call throws.
         */
        private fun getPreferences(context: Context?): SharedPreferences? {
            if (preferences == null) {
                preferences = context!!.getSharedPreferences("GameStatePrefs", Context.MODE_PRIVATE)
            }
            return preferences
        }
    }

}
