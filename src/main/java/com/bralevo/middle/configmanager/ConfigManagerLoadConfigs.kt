/*
 * Builds every config URL from a downloaded load-PHP descriptor and passes them to
 * loadAndParseConfigs. A non-blank local override first replaces the shared
 * ConfigManager.loadPhpURL, so later loads keep using it. Each descriptor path goes through
 * multiDomain and is resolved against the directory of the load-PHP URL, and caller-supplied env
 * and content URLs take precedence over the descriptor's entries. Errors are logged with their
 * stack trace and rethrown.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.Utils

internal suspend fun ConfigManager.loadConfigsInIo(
    loadPhpUrlLocal: String?,
    filesLoader: FilesLoader,
    envUrl: String?,
    contentUrl: String?,
    context: Context,
    onConfigsObtained: ((GameContentConfig) -> Unit)?
) {
    try {
        loadPhpUrlLocal?.let {
            if (it.isNotBlank()) {
                ConfigManager.loadPhpURL = it
            }
        }

        // The base is the load-PHP URL up to and including its last slash, so a/b/load.json gives
        // a/b/, and a URL with no slash gives an empty base.
        val multiDomainBaseURL: String = multiDomain.processUrl(
            ConfigManager.loadPhpURL.substring(0, ConfigManager.loadPhpURL.lastIndexOf("/") + 1)
        )

        Logger.d("ConfigManager") { "Load PHP: ${ConfigManager.loadPhpURL}" }

        val loadUrls = downloadLoadPHP(filesLoader, multiDomain.processUrl(ConfigManager.loadPhpURL))

        fun resolveUrl(event: String): String {
            return Utils.resolveRelativePath(multiDomain.processUrl(event), multiDomainBaseURL)
        }

        val baseConfigURL = resolveUrl(loadUrls.baseConfig)
        val brandConfigURL = resolveUrl(loadUrls.brandConfigs)
        // Only the brand configs part goes through the multi-domain processing, the env suffix is appended as is
        val envURL = defaultIfEmpty(
            envUrl,
            Utils.resolveRelativePath(multiDomain.processUrl(loadUrls.brandConfigs) + loadUrls.env, multiDomainBaseURL)
        )
        val contentURL = defaultIfEmpty(contentUrl, loadUrls.contentConfig?.let { resolveUrl(it) } ?: "")
        val sharedConfigURL = resolveUrl(loadUrls.sharedConfigs)
        // Optional descriptor entries become an empty string when absent rather than null.
        val sharedBaseURL = loadUrls.sharedBaseConfig?.let { resolveUrl(it) } ?: ""

        // When the descriptor has no assets_urls, the structure comes from getAssetsStructure
        // instead.
        val assetsURL = loadUrls.assets_urls ?: ConfigManager.getAssetsStructure(context)

        loadAndParseConfigs(
            filesLoader,
            baseConfigURL,
            brandConfigURL,
            envURL ?: "",
            contentURL ?: "",
            sharedConfigURL,
            sharedBaseURL,
            assetsURL,
            onConfigsObtained,
        )
    } catch (error: Exception) {
        Logger.e("ConfigManager: Failed to load LoadPhp.json") { error.stackTraceToString().trim() }
        throw error
    } finally {
        Logger.d("ConfigManager") { "Configs loading finished" }
    }
}
