/*
 * Declares the view, navigator and presenter roles of the language selector on top of the header
 * contract. The navigator adds startSplashScreen. It also gives empty default bodies to several
 * header navigation calls, so implementers need not write them.
 */
package com.bralevo.unified.language

import android.os.Bundle
import com.bralevo.middle.language.Language
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

class LanguageSelectorContract {
    interface View : IView {
        fun showLanguages(languages: List<Language>)
    }

    interface Navigator : HeaderContract.Navigator {
        fun startSplashScreen()

        override fun launchApp(flag: Boolean) {}

        override fun navigateToForceUpdateScreen() {}

        override fun showAutoLogin(first: String?, second: String?, third: String?, fourth: String?, extras: Bundle?) {}

        override fun showSearch() {}
    }

    interface Presenter : HeaderContract.Presenter {
        fun selectLanguageClicked(language: Language)
    }
}
