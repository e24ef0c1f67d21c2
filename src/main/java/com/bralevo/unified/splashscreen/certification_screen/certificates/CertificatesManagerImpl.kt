/*
 * Loads a JSON object of certificate entries keyed by id, converts each entry into UI data holding
 * its three paths, and answers id lookups from that map. One private LoadState records progress: a
 * fetch moves it to Loading, then to Data or Error, and lookups find entries only while it is
 * Data.
 */
package com.bralevo.unified.splashscreen.certification_screen.certificates

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.splashscreen.configschooser.Certificate
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi
import com.bralevo.unified.splashscreen.configschooser.configsFileUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificatesManagerImpl(
    private val filesLoader: FilesLoader,
    private val loadPhp: String? = null
) : CertificatesManager {

    private var loadState: LoadState<Map<String, CertificatesUi.CertificatesUiData>> = LoadState.Idle

    override suspend fun fetchCertificateMap(application: Application) {
        // A fetch already in progress makes a second call return at once, but after Data or Error
        // a new call loads again.
        if (loadState == LoadState.Loading) return

        withContext(Dispatchers.IO) {
            try {
                loadState = LoadState.Loading
                val filePath = AndroidUtils.getResourceValueByName(
                    application,
                    "certificatesFromCI",
                    String::class.java,
                    application.getString(R.string.certificates_json_path)
                )
                val certificatesContent: String =
                    filesLoader.loadFile(configsFileUrl(application, filePath, loadPhp)) as String
                val listType = object : TypeToken<Map<String, Certificate>>() {}.type
                val certs: Map<String, Certificate> =
                    Gson().fromJson(certificatesContent, listType)

                loadState = LoadState.Data(
                    certs.entries.map {
                        it.key to CertificatesUi.CertificatesUiData(
                            confPath = it.value.confPath,
                            envPath = it.value.envPath,
                            contentPath = it.value.contentPath
                        )
                    }.toMap()
                )
            } catch (error: Throwable) {
                // Any failure, such as the loaded content not casting to String or malformed JSON,
                // is kept as Error instead of being thrown to the caller.
                loadState = LoadState.Error(error)
            }
        }
    }

    override fun verifyCertificateId(id: String): CertificatesUi {
        // Stays empty unless the state is Data and holds the id, so Idle, Loading and Error all
        // give the empty result.
        var resultCertificate: CertificatesUi = CertificatesUi.CertificatesUiEmpty
        loadState.doOn(
            data = { certMap: Map<String, CertificatesUi.CertificatesUiData> ->
                resultCertificate = certMap[id] ?: CertificatesUi.CertificatesUiEmpty
            }
        )
        return resultCertificate
    }
}
