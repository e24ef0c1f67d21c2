/*
 * Copies bundled game modules from the app's assets into internal storage, guarded by a one-time
 * SharedPreferences flag, and groups the copied game ids by game technology. On the first run,
 * copyFolderFromAssetsToInternal maps each top-level folder under 'games' to a technology and
 * calls copyModule. copyModule keeps only the games the repository knows, then copies the shared
 * module files and each game's folder through copyContentRecursively and
 * copyFileFromAssetsToInternal. Names containing 'META' are skipped throughout, and a name without
 * a dot counts as a folder.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AssetsGamesUtils {
    private const val KEY_COPIED = "copied"
    private const val LOAD_STATUS = "games"

    /**
     * Check weither pathToFoder we have passed is folder.
     * We assume that we talk about folder if it won't contain ".".
     * It can be unsafe metod. Pay attention!
     */
    fun isAssetsFolder(pathToFolder: String, context: Context): Boolean {
        // A dotless name is always a folder, and a dotted name counts as one only if the asset
        // manager lists children for it. Elvis binds tighter than '>', so a null listing becomes 0
        // and yields false: 'img.v2' with two children gives true, and 'a.png' gives false.
        return !pathToFolder.contains(".") || context.assets.list(pathToFolder)?.size ?: 0 > 0
    }

    fun copyFileFromAssetsToInternal(
        pathToAssets: String,
        pathToInternal: File,
        context: Context
    ) {
        // Only the immediate parent is created, so the target's grandparent directory must already
        // exist.
        if (!pathToInternal.parentFile!!.exists()) {
            pathToInternal.parentFile!!.mkdir()
        }

        // An IOException is logged and not rethrown, so one failed file does not stop the
        // recursive copy of its siblings.
        try {
            val inputStream = BufferedInputStream(
                context.assets.open(pathToAssets)
            )
            /*
             * Default internal path is /data/user/0/<package>/files/<folder-we-want>/<file-name>.<extension>
             */
            val outputStream = BufferedOutputStream(
                FileOutputStream(pathToInternal)
            )

            val buff = ByteArray(8192)
            var len: Int
            // Copies in 8192-byte chunks; the also block keeps the read count in len for the
            // write.
            while ((inputStream.read(buff, 0, 8192).also { len = it }) > 0) {
                outputStream.write(buff, 0, len)
            }

            outputStream.close()
            inputStream.close()
            // File copied to internal storage
        } catch (e: IOException) {
            // Exceptions
            Logger.e{"[AssetsGamesUtils][IO] Er: ${e.printStackTrace()}"}
        }
    }

    /**
     * copy directory recursively. Can contains some files or other directories.
     */
    fun copyContentRecursively(pathToAssets: String, internalFile: File, context: Context) {
        if (!internalFile.exists()) {
            internalFile.mkdirs()
        }
        // Entries whose names contain 'META' are left out, and each remaining name is classified
        // by isAssetsFolder on its full asset path.
        val contents = context.assets
            .list(pathToAssets)?.filter { !it.contains("META") }?.toMutableList()
        for (asset: String in contents!!) {
            val isFolder = isAssetsFolder("$pathToAssets/$asset", context)

            if (isFolder) {
                /*
                 * Content must be iterated recursively
                 */
                copyContentRecursively(
                    "$pathToAssets/$asset",
                    File(internalFile.path, asset),
                    context
                )
            } else {
                copyFileFromAssetsToInternal(
                    "$pathToAssets/$asset",
                    File(internalFile.path, asset),
                    context
                )
            }
        }
    }

    /**
     * Copy the game modules from the assets "games" folder to internal storage.
     */
    // Asset paths must be without "assets" part. Assets manager add it automatical
    fun copyFolderFromAssetsToInternal(
        context: Context,
        repository: GamesRepository
    ): Map<GameInfo.GameTechnology, List<String>> {
        Logger.d { "[AssetsGamesUtils] copy games from assets" }
        val assetsPath = "games"
        // Only technologies that have a matching folder become keys. An IOException while listing
        // ends the loop and returns what was collected so far.
        val result = HashMap<GameInfo.GameTechnology, List<String>>()
        try {
            context.assets.list(assetsPath)!!.forEach { item ->
                val gameTechnology = ModuleResource.getGameTechnologyByFolder(item)
                if (isAssetsFolder(item, context) && !item.contains("META") && gameTechnology != null) {
                    result[gameTechnology] = copyModule("$assetsPath/$item", gameTechnology, context, repository)
                }
            }
        } catch (e: IOException) {
            Logger.e{"[AssetsGamesUtils][IO] Er: ${e.printStackTrace()}"}
        }

        return result
    }

    /**
     * Returns the ids of games under '<path>/<games subfolder>' that the repository resolves, and
     * ignores asset names it does not know. If none match, nothing is copied and the empty list is
     * returned.
     */
    fun copyModule(path: String, gameTechnology: GameInfo.GameTechnology, context: Context, repository: GamesRepository): List<String> {
        val gamesFolder = ModuleResource.getGamesSubfolder(gameTechnology)
        val games = ArrayList<String>()

        context.assets.list("${path}/${gamesFolder}")?.forEach { item ->
            val game = repository.getGame(item)
            if(game != null)
                games.add(game.id)
        }

        if(games.size > 0) {
            val gamesInPackage = context.assets.list("${path}")!!
            // Shared package entries go directly into the technology's modules directory, next to
            // the games subfolder that is filled below.
            gamesInPackage.filter { it != gamesFolder } .filter { !it.contains("META") } .forEach { item ->
                val isFolder = isAssetsFolder("$path/$item", context)
                if (isFolder) {
                    /*
                     * Content must be iterated recursively
                     */
                    copyContentRecursively(
                        "$path/$item",
                        File(ModuleResource.getModulesDir(context, gameTechnology).path, item),
                        context
                    )
                } else if(item.contains(".")){
                    copyFileFromAssetsToInternal(
                        "$path/$item",
                        File(ModuleResource.getModulesDir(context, gameTechnology).path, item),
                        context
                    )
                }
            }
            // Each game folder is copied by repository id. Id 'g7' goes from
            // '<path>/<subfolder>/g7' to '<modules dir>/<subfolder>/g7', so the asset folder has
            // to carry the id as its name.
            games.forEach {
                copyContentRecursively(
                    "$path/$gamesFolder/$it",
                    File(ModuleResource.getModulesDir(context, gameTechnology).path, "$gamesFolder/$it"),
                    context
                )
            }
        }
        return games
    }

    fun setCopiedStatus(context: Context): Boolean {
        // commit writes synchronously and returns whether the flag was stored.
        return context.getSharedPreferences(LOAD_STATUS, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_COPIED, true).commit()
    }

    fun getCopiedStatus(context: Context): Boolean {
        return context.getSharedPreferences(LOAD_STATUS, Context.MODE_PRIVATE)
            .getBoolean(KEY_COPIED, false)
    }

    fun copyGamesFromAssets(context: Context, repository: GamesRepository): Map<GameInfo.GameTechnology, List<String>> {
        val gamesFromAssets: Map<GameInfo.GameTechnology, List<String>>
        // The flag is set even if parts of the copy failed and were only logged, so later calls
        // return an empty map and never retry.
        if (!getCopiedStatus(context)) {
            gamesFromAssets = copyFolderFromAssetsToInternal(context, repository)
            setCopiedStatus(context)
        } else gamesFromAssets = emptyMap()

        return gamesFromAssets
    }
}
