/*
 * Keeps track of which zip packages have been unpacked for each game and which files each package
 * produced. installPackages unpacks every existing .zip into its own folder and hands SinkHelper a
 * per-game, per-zip list file under a private app directory. It then deletes the zip and merges
 * the zip names into a comma-separated string in shared preferences, keyed by game id.
 * uninstallPackage reads that list back one path per line, deletes those files, and then drops the
 * list file and the zip name. onGameUninstalled removes every list file and the preference entry
 * for a game.
 */
package com.bralevo.game.download

import android.content.Context
import android.content.SharedPreferences
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.asyncIO
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import rx.Completable

class GamePackageManager(context: Context) {

    private val preferences: SharedPreferences
    private val packageFileListDirectory: File

    init {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        this.packageFileListDirectory = context.getDir(PACKAGE_FILE_LIST_DIRECTORY, Context.MODE_PRIVATE)
    }

    /**
     * The game's subdirectory is created on demand. The list file name comes from formatting
     * zipName into the pattern, so "maps.zip" gives "maps.zip_file_list", and a null zipName gives
     * "null_file_list".
     */
    private fun getPackageFileListFile(gameId: String, zipName: String?): File {
        var packageFilesListDirectory = File(packageFileListDirectory, gameId)
        if (!packageFilesListDirectory.exists()) {
            packageFilesListDirectory.mkdirs()
        }
        val fileName = String.format(PACKAGE_FILE_LIST_NAME, zipName)
        packageFilesListDirectory = File(packageFilesListDirectory, fileName)
        return packageFilesListDirectory
    }

    suspend fun installPackages(gameId: String, packages: List<File>) = withContext(Dispatchers.IO) {
        val jobs = packages
                .filter { it.exists() && it.name.endsWith(ZIP_EXTENSION) }
                .map {
                    // Each zip is handled in its own concurrent job and extracted into the
                    // directory that contains it. The zip is deleted only after the unpack call
                    // returns.
                    asyncIO {
                        val target = it.parentFile!!
                        val callback = SinkHelper(getPackageFileListFile(gameId, it.name))
                        ZipUtils.unpackZipObservable(it, target, callback)
                        it.delete()
                        it
                    }
                }
        // If any job fails, awaitAll throws and preferences are left unchanged.
        jobs.awaitAll()
        // The names are collected into a set, so duplicate zip names count once.
        val installedPackages = jobs.map { it.await().name }.toHashSet()
        if (installedPackages.isEmpty()) return@withContext
        val currentPackages = getInstalledPackages(gameId)
        // Existing names come first and only new names are appended. The separator is added only
        // when both sides are non-empty, so current {a.zip} plus installed {a.zip, b.zip} gives
        // "a.zip,b.zip".
        val packageListStringBuilder = StringBuilder(currentPackages.joinToString(PACKAGE_SEPARATOR))
        if (currentPackages.isNotEmpty()) {
            installedPackages.removeAll(currentPackages)
            if (installedPackages.isNotEmpty()) {
                packageListStringBuilder.append(PACKAGE_SEPARATOR)
            }
        }
        packageListStringBuilder.append(installedPackages.joinToString(PACKAGE_SEPARATOR))
        preferences.edit().putString(gameId, packageListStringBuilder.toString()).apply()
    }

    /** installPackages for the Rx callers (GamePreDownloadManager): runs when subscribed, on the caller's scheduler. */
    @JvmName("installPackages")
    fun installPackagesCompletable(gameId: String, packages: List<File>): Completable =
        Completable.fromAction { runBlocking { installPackages(gameId, packages) } }

    // not on UI thread
    suspend fun clearInstalledPackageFiles(gameId: String, zipName: String?) {
        // The list file is deleted before the name is removed from preferences. A null zipName
        // leaves the stored names unchanged.
        getPackageFileListFile(gameId, zipName).delete()
        val actualPackages = getInstalledPackages(gameId).toMutableList()
        zipName?.let { actualPackages.remove(it) }
        preferences.edit().putString(gameId, actualPackages.joinToString(PACKAGE_SEPARATOR)).apply()
    }

    // not on UI thread
    suspend fun getInstalledPackageFiles(gameId: String, zipName: String?) = withContext(Dispatchers.IO) {
        val fileList = arrayListOf<File>()
        // A missing list file gives an empty list. Any read error returns the paths collected so
        // far.
        try {
            val stream = getPackageFileListFile(gameId, zipName)
            if (stream.exists()) {
                val source = stream.source().buffer()
                do {
                    val line = source.readUtf8Line() ?: break
                    fileList.add(File(line))
                } while (true)
                source.close()
            }
        } catch (e: Throwable) {
            // just skip it
        }
        fileList
    }

    suspend fun onGameUninstalled(gameId: String) = withContext(Dispatchers.IO) {
        val listFiles = File(packageFileListDirectory, gameId)
        if (listFiles.exists()) {
            // Only direct children are deleted before the directory itself.
            listFiles.listFiles()?.forEach {
                it.delete()
            }
        }
        listFiles.delete()
        // commit writes synchronously here, while the other writers use apply.
        preferences.edit().remove(gameId).commit()
    }

    /**
     * Return set of installed packages from preferences
     */
    suspend fun getInstalledPackages(gameId: String?) = withContext(Dispatchers.IO) {
        val packageListString = preferences.getString(gameId, null) ?: ""
        // A missing or empty string gives an empty set rather than a set holding one empty name.
        val packages = packageListString.takeIf { it.isNotEmpty() }
                ?.split(PACKAGE_SEPARATOR)
                ?.toSet() ?: emptySet()
        Logger.d(LOG_TAG, "Installed packages: $packages")
        packages
    }

    suspend fun uninstallPackage(gameId: String, zipName: String?) {
        // The files must be deleted before clearInstalledPackageFiles, because that call removes
        // the list that locates them.
        getInstalledPackageFiles(gameId, zipName).forEach {
            if (it.delete()) {
                Logger.d(LOG_TAG, "Successful delete: ${it.absolutePath}")
            } else {
                Logger.w(LOG_TAG, "Failed to delete: ${it.absolutePath}")
            }
        }
        clearInstalledPackageFiles(gameId, zipName)
    }

    companion object {
        private const val LOG_TAG = "GamePackageManager"
        private const val PREFERENCES_NAME = "game_packages"
        private const val PACKAGE_SEPARATOR = ","

        private const val PACKAGE_FILE_LIST_DIRECTORY = "game_package_file_list"
        private const val PACKAGE_FILE_LIST_NAME = "%1\$s_file_list"
        private const val ZIP_EXTENSION = ".zip"
    }
}
