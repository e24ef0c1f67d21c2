/*
 * Shows a code field and a proceed button backed by CertificationViewModel. Each text change is
 * validated, and the proceed button's enabled state follows codeValidationStateFlow. Proceed sends
 * the entered text to be checked, and codeCheckSharedFlow answers with either the matched
 * certificate's three paths, which start the splash screen and close this one, or an empty result,
 * which reveals the error message.
 */
package com.bralevo.unified.splashscreen.certification_screen

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.databinding.CertificationActivityBinding
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.splashscreen.certification_screen.certificates.CertificatesManagerImpl
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shown before the splash screen when certification builds ask for it: the tester enters a
 * certificate id, and the config paths it stands for start the splash screen.
 */
class CertificationActivity : DaggerAppCompatActivity() {

    /**
     * Set by the Dagger injection that DaggerAppCompatActivity runs in onCreate, so it is only
     * read later, inside the factory.
     */
    @Inject
    lateinit var middle: MiddleLayer

    private lateinit var binding: CertificationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CertificationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val model = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            // Always builds CertificationViewModel, so it only suits the get() call below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This is the load.php extra this activity was started with. It may be null, in
                // which case the certificates manager gets null.
                val loadPhp = intent.getStringExtra(ConfigsChooserActivity.LOAD_PHP)
                return CertificationViewModel(CertificatesManagerImpl(middle.fileLoader, loadPhp), application) as T
            }
        })[CertificationViewModel::class.java]

        binding.errorMsg.visibility = View.GONE
        // A missing text is validated as an empty string.
        binding.codeInputField.doAfterTextChanged { model.validate(it?.toString().orEmpty()) }
        binding.proceed.setOnClickListener { model.proceed(binding.codeInputField.text.toString()) }

        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch {
            model.codeValidationStateFlow.collect { binding.proceed.isEnabled = it }
        }
        lifecycleScope.launch {
            model.codeCheckSharedFlow.collect { result ->
                when (result) {
                    is CertificatesUi.CertificatesUiData -> {
                        startActivity(
                            SplashScreenActivity.createIntent(this@CertificationActivity, result.confPath, result.envPath, result.contentPath)
                        )
                        // Back from the splash screen must not return here.
                        finish()
                    }
                    // An unknown id only reveals the message; the activity stays open for another
                    // try.
                    CertificatesUi.CertificatesUiEmpty -> binding.errorMsg.visibility = View.VISIBLE
                }
            }
        }
    }
}
