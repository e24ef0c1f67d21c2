/*
 * Entry screen that lets the user pick a language before the splash screen. If a language is
 * already chosen it finishes at once. Otherwise it hosts LanguageSelectorFragment and acts as its
 * navigator. startSplashScreen launches the splash screen without its video, forwards any
 * configJson extra and finishes. Every other navigator call has an empty body here.
 */
package com.bralevo.unified.language

import android.content.Intent
import android.os.Bundle
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.splashscreen.SplashScreenActivity

class LanguageSelectorActivity :
    AppStateAwareActivity(),
    LanguageSelectorContract.Navigator {
    /**
     * Middle-layer init errors are ignored exactly when a language is already chosen, the case in
     * which onCreate finishes without showing anything.
     */
    override val ignoreMiddleLayerInitError: Boolean
        get() = isLanguageSelected()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before setContentView, so no layout is inflated for a screen that closes
        // immediately.
        if (isLanguageSelected()) {
            finish()
            return
        }

        setContentView(R.layout.activity_language_selector)

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would only rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentsContainer, LanguageSelectorFragment.newInstance())
                .commit()
        }
    }

    /**
     * Requires the application to be a LobbyApplication, or the cast throws.
     */
    private fun isLanguageSelected(): Boolean = (application as LobbyApplication).middleLayer.languageManager.languageSelected()

    override fun startSplashScreen() {
        startActivity(
            Intent(this, SplashScreenActivity::class.java)
                .putExtra("playSplashVideoExtra", false)
                .also {
                    // Here `intent` is the intent that started this activity and `it` is the new
                    // splash intent; only configJson is copied across.
                    intent.extras?.let { extras ->
                        if (extras.containsKey("configJson")) {
                            it.putExtra(
                                "configJson",
                                extras.getString("configJson")
                            )
                        }
                    }
                }
        )
        // Finishing removes the selector from the back stack, so Back from the splash screen does
        // not return here.
        finish()
    }

    /**
     * These navigation actions do nothing on this screen, so header or other calls that reach them
     * are dropped.
     */
    override fun closeCurrentScreen() {}

    override fun enqueueClosingCurrentScreen() {}

    override fun goToMainScreen() {}

    override fun showDeposit() {}

    override fun showLogin(selectBottomNavigationItem: Boolean) {}

    override fun showMenu() {}

    override fun showMyAccountFromHeader() {}

    override fun showRegistration(gameInfo: GameInfo?) {}

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {}

    override fun showSuccessfulRegistrationMessage() {}

    override fun showSearch(searchText: String?) {}
}
