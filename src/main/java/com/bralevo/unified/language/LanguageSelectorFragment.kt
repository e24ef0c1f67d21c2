/*
 * Language selection screen built on the header fragment. onCreate builds the adapter with the
 * item style and restores its selection. onViewCreated styles the view and wires a RecyclerView
 * and the OK button. The presenter supplies languages through showLanguages. The adapter reports
 * each selection through onLanguageSelected, which retitles the header in that language. OK
 * applies the chosen locale to the system on Android 13 and later, then passes the language to the
 * presenter.
 */
package com.bralevo.unified.language

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.language.Language
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class LanguageSelectorFragment : HeaderFragment<LanguageSelectorContract.Presenter, LanguageSelectorContract.Navigator>(),
    LanguageSelectorContract.View,
    LanguagesAdapter.LanguageSelectedListener {
    /**
     * Style key used both for the item style in onCreate and the screen style in onViewCreated.
     */
    override val configType: String
        get() = "screen_language:language_selector"
    private lateinit var languagesAdapter: LanguagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The item style is read from middle.repository, while onViewCreated reads the screen
        // style from middle.lobbyRepository.
        val style = middle.repository.commonStyles.requireConfigStyle(configType).getContentStyle("language_item_:language_item")
        // Created in onCreate, so the adapter and its restored selection outlive a view being
        // destroyed and rebuilt.
        languagesAdapter = LanguagesAdapter(style, this)
        savedInstanceState?.let {
            languagesAdapter.restoreState(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_language_selector, container, false)
    }

    override fun createPresenter(savedInstanceState: Bundle?): LanguageSelectorPresenter =
        LanguageSelectorPresenter(this, requireNotNull(navigator), middle)

    override fun onLanguageSelected(languageIso: String) {
        // The header previews the pick before confirmation, e.g. selecting "de" shows the
        // choose-language title for "de".
        headerView.title = I18N.get().getChooseLanguageTitle(languageIso)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the adapter's selection so onCreate can restore it from the same bundle.
        languagesAdapter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val style =
            middle.lobbyRepository.commonStyles.requireConfigStyle(configType)
        view.applyBasicStyle(style)
        headerView.addMode(1)

        val recyclerView = requireViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = languagesAdapter

        with(requireViewById(R.id.ok_btn) as Button) {
            setOnClickListener {
                // Android 13+ keeps a per-app locale in the system
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The ISO code is parsed as a language tag, giving a single-entry list.
                    val localeList = LocaleList.forLanguageTags(languagesAdapter.selectedLanguage.isoCode)
                    // Setting applicationLocales makes the system store this locale for the app.
                    requireContext().getSystemService(Context.LOCALE_SERVICE).let { (it as LocaleManager).applicationLocales = localeList }
                }
                // Runs on every Android version; nothing is sent when the presenter is null.
                presenter?.selectLanguageClicked(languagesAdapter.selectedLanguage)
            }
            applyButtonStyle(style.getContentStyle("button:ok_button"), true)
        }
    }

    override fun showLanguages(languages: List<Language>) {
        languagesAdapter.setLanguages(languages)
    }

    /**
     * Hooks this fragment type into the header fragment builder.
     */
    class Builder : HeaderFragment.Builder<LanguageSelectorFragment>() {
        override fun createFragment(): LanguageSelectorFragment = LanguageSelectorFragment()
    }

    companion object {
        /**
         * Built through the header builder with noLoginButton applied.
         */
        fun newInstance(): LanguageSelectorFragment = LanguageSelectorFragment.Builder().noLoginButton().build()
    }
}
