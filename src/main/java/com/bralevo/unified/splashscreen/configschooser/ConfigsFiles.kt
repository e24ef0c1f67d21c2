package com.bralevo.unified.splashscreen.configschooser

import android.content.Context
import com.bralevo.middle.configmanager.ConfigManager
import com.bralevo.utils.Utils

/**
 * The URL of a list the configs chooser or the certification screen loads, from its setting [path]: a
 * relative one ("./brands.json") lies beside the configs' load.php, the one the splash was started with
 * ([loadPhp], which the splash hands on to these screens), else the app's own configs setting.
 */
fun configsFileUrl(context: Context, path: String, loadPhp: String?): String {
    val configs = loadPhp?.takeIf { it.isNotBlank() } ?: ConfigManager.getLoadPhpUrl(context)
    return Utils.resolveRelativePath(path, configs.substring(0, configs.lastIndexOf("/") + 1))
}
