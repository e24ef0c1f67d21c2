/*
 * Backs a certificate-code screen: creating the view model starts loading the certificate map,
 * each typed code updates a non-blank flag, and proceeding emits the lookup result for that code
 * as a one-shot event.
 */
package com.bralevo.unified.splashscreen.certification_screen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.unified.splashscreen.certification_screen.certificates.CertificatesManager
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CertificationViewModel(
    private val certificatesManager: CertificatesManager,
    application: Application
) : AndroidViewModel(application) {

    private val _codeValidationStateFlow = MutableStateFlow(false)
    val codeValidationStateFlow = _codeValidationStateFlow as StateFlow<Boolean>

    /**
     * Has no replay, so a result emitted while no collector is active is dropped rather than
     * delivered later.
     */
    private val _codeCheckSharedFlow = MutableSharedFlow<CertificatesUi>()
    val codeCheckSharedFlow = _codeCheckSharedFlow as SharedFlow<CertificatesUi>

    init {
        viewModelScope.launch {
            certificatesManager.fetchCertificateMap(getApplication())
        }
    }

    fun proceed(code: String) {
        viewModelScope.launch {
            // The lookup reads whatever the manager has loaded so far, so a code submitted before
            // loading finishes yields the empty result.
            _codeCheckSharedFlow.emit(certificatesManager.verifyCertificateId(code))
        }
    }

    fun validate(code: String) {
        viewModelScope.launch {
            _codeValidationStateFlow.emit(code.isNotBlank())
        }
    }
}
