package com.bralevo.middle.maintenance

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.LanguageManager

/**
 * The licensee's maintenance: while its environment config names a maintenance page
 * ("default_maintenance_url", by language or "default"), the app does not start and the page
 * (where "maintenance_page_enabled", else the native maintenance screen) is shown instead.
 */
class Maintenance(
    private val context: Context,
    private val repository: Repository,
    private val languageManager: LanguageManager
) {

    /** The licensee is in maintenance; [url] is its maintenance page, null for the native screen. */
    class MaintenanceException(val url: String?) : Exception("Maintenance is happening")

    suspend fun checkMaintenanceHappening() {
        val urls = repository.licenseeEnvironmentConfig.defaultMaintenanceUrls
        if (urls.isNullOrEmpty()) return
        val url = urls[languageManager.getLanguageForUrlRequest(context)] ?: urls[DEFAULT_KEY] ?: urls.values.first()
        // The page is shown only where the licensee has it enabled; else the native screen.
        throw MaintenanceException(url.takeIf { it.isNotBlank() && repository.featureConfig.isMaintenancePageEnabled })
    }

    companion object {
        const val DEFAULT_KEY = "default"
    }
}
