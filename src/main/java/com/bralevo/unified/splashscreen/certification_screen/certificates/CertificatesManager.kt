package com.bralevo.unified.splashscreen.certification_screen.certificates

import android.app.Application
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi

/**
 * Loads the certificate list once and maps an entered certificate id to the config paths it
 * stands for.
 */
interface CertificatesManager {
    suspend fun fetchCertificateMap(application: Application)

    fun verifyCertificateId(id: String): CertificatesUi
}
