/*
 * Shows the app's version number, build date and a hidden list of component and game versions on a
 * header screen with a back control and no search. onViewCreated must run before anything else,
 * because it binds the text views, applies the screen's about-text style and links the footer
 * layout to the scroll view and the app bar. The presenter built in createPresenter later calls
 * showInfo. That call fills in the texts and, when extra info is enabled, sets up a tap counter
 * that reveals the version list.
 */
package com.bralevo.unified.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyStyle

class AboutFragment : HeaderFragment<AboutContract.Presenter, AboutContract.Navigator>(), AboutContract.View {

    private var versionNumberView: TextView? = null
    private var dateView: TextView? = null
    private var componentsVersion: TextView? = null
    private var clickableAreaView: View? = null

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var footerCoordinatorLayout: FooterCoordinatorLayout

    override val configType: String
        get() = STYLE_CONFIG_TYPE

    /**
     * Returns the scroll view's layout params to the header base class. This only works after
     * onViewCreated has assigned nestedScrollView; before that, the lateinit field throws.
     */
    override fun getDependencyLayoutParams(): ViewGroup.LayoutParams? {
        return nestedScrollView.layoutParams
    }

    override val screenName: String? get() {
        return "about"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenStyle = middle.lobbyRepository.commonStyles.requireConfigStyle(STYLE_CONFIG_TYPE)

        headerView.setTitleWithMode(I18N.get("LOBBY_ABOUT_SCREEN_TITLE"))
        versionNumberView = findViewById<View>(R.id.version_number) as TextView
        dateView = findViewById<View>(R.id.date) as TextView
        componentsVersion = findViewById<View>(R.id.componentsVersion) as TextView
        clickableAreaView = findViewById(R.id.clickable_area)

        val labelAboutStyle = screenStyle.getContentStyle(LABEL_ABOUT_TEXT)
        versionNumberView?.applyStyle(labelAboutStyle)
        dateView?.applyStyle(labelAboutStyle)
        componentsVersion?.applyStyle(labelAboutStyle)

        appBarLayout = view.findViewById(R.id.main_appbar)

        nestedScrollView = view.findViewById(R.id.scroll_view)
        footerCoordinatorLayout = view.findViewById(R.id.footer_coordinator_layout)
        footerCoordinatorLayout.setDependantChildView(nestedScrollView)
        footerCoordinatorLayout.dependency = appBarLayout
    }

    override fun showInfo(aboutInfo: AboutInfo, gamesVersions: Map<String, String>, extraInfoEnabled: Boolean) {
        // With versionName 2.3 and buildNumber 41, this reads "<label>: 2.3.41". The !! assumes
        // onViewCreated has already bound the view.
        versionNumberView!!.text = String.format(
            "%s: %s.%s",
            I18N.get("ABOUT_SCREEN_VERSION_NUMBER"),
            aboutInfo.versionName,
            aboutInfo.buildNumber
        )
        dateView!!.text = String.format("%s: %s", I18N.get("ABOUT_SCREEN_DATE"), aboutInfo.date)
        // When both maps share a key, the value from gamesVersions wins. Each pair with a
        // non-empty value becomes a "name: value" line, so blank game versions from the presenter
        // are left out.
        val componentsVersionsMapString = (aboutInfo.componentsVersions + gamesVersions).toList()
            .fold(StringBuilder()) { buffer, pair ->
                if (pair.second.isNotEmpty()) {
                    buffer.append(pair.first)
                    buffer.append(": ")
                    buffer.append(pair.second)
                    buffer.append("\n")
                }
                buffer
            }
        // Removes the newline after the last line. The guard matters: with no kept entries the
        // builder is empty, and deleting at length minus one would throw.
        if (componentsVersionsMapString.isNotEmpty()) {
            componentsVersionsMapString.deleteCharAt(componentsVersionsMapString.length - 1)
        }

        componentsVersion!!.text = componentsVersionsMapString.toString()
        // The list starts hidden on every showInfo call, even if an earlier call had revealed it.
        componentsVersion!!.visibility = View.GONE
        // The click listener below captures these locals, so each showInfo call begins with a
        // fresh count and a hidden state.
        var clicksCounter = 0
        var infoShown = false
        if (extraInfoEnabled) {
            // Every fifth tap on the clickable area toggles the components version list
            clickableAreaView?.setOnClickListener {
                clicksCounter++
                if (clicksCounter == 5) {
                    infoShown = !infoShown
                    componentsVersion!!.visibility = if (infoShown) View.VISIBLE else View.GONE
                    // Resetting the counter lets the next five taps toggle again: tap 5 shows the
                    // list and tap 10 hides it.
                    clicksCounter = 0
                }
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): AboutContract.Presenter {
        // Asks the framework to keep this fragment instance across configuration changes.
        setRetainInstance(true)
        // The host's navigator must implement AboutContract.Navigator, or this cast throws.
        return AboutPresenter(this, navigator!! as AboutContract.Navigator, middle!!)
    }

    class Builder : HeaderFragment.Builder<AboutFragment>() {

        override fun createFragment(): AboutFragment {
            return AboutFragment()
        }
    }

    companion object {
        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_about:about"
        const val LABEL_ABOUT_TEXT = "label:about_text"

        fun newInstance(): AboutFragment {
            return Builder().withBack().noSearch().build()
        }
    }

}
