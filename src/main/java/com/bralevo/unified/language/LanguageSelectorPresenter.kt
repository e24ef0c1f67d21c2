/*
 * Shows the language picker. Each resume sends the language manager's supported languages to the
 * view. A click stores the chosen language, refreshes the middle layer in the background, opens
 * the splash screen and starts downloading games from previous builds.
 */
package com.bralevo.unified.language

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.invalidate
import com.bralevo.middle.language.Language
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import kotlinx.coroutines.launch

class LanguageSelectorPresenter(view: LanguageSelectorContract.View,
								navigator: LanguageSelectorContract.Navigator,
                                val middleLayer: MiddleLayer)
    : HeaderPresenter<LanguageSelectorContract.View, LanguageSelectorContract.Navigator>(view, navigator),
        LanguageSelectorContract.Presenter {

    override fun onResume() {
        view.showLanguages(middleLayer.languageManager.supportedLanguages)
    }

    override fun onSearchQueryEntered(query: String?) {
    }

    override fun selectLanguageClicked(language: Language) {
        middleLayer.languageManager.selectLanguage(language)
        // The refresh runs on a non-cancelable IO scope and is not awaited, so it keeps running
        // after this screen navigates away and may overlap the splash screen.
        ioScopeNonCancelable.launch { middleLayer.invalidate() }
        navigator?.startSplashScreen()

		middleLayer.gameLayer.downloadGamesFromPreviousBuilds()
    }

    //////// Unused in this screen
    override fun backButtonClicked() {}

    override fun headerClicked() {}

    override fun depositButtonClicked() {}

    override fun myAccountButtonClicked() {}

    override fun joinNowButtonClicked() {}

    override fun loginButtonClicked() {}

    override fun onMenuButtonClicked() {}
    ////////
}
