/*
 * Collects build info and per-technology game versions from the middle layer and hands them to the
 * view each time the screen resumes. The settings, the technology config and the extra-info flag
 * are read once, in the constructor.
 */
package com.bralevo.unified.about

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.GameTechnologySettings
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.header.HeaderPresenter

class AboutPresenter(view: AboutContract.View, navigator: AboutContract.Navigator, middleLayer: MiddleLayer) :
    HeaderPresenter<AboutContract.View, AboutContract.Navigator>(view, navigator), AboutContract.Presenter {

    private val settings: Settings
    private val gameTechnologySettings: GameTechnologySettings
    private val extraInfoEnabled: Boolean

    init {
        this.settings = middleLayer.settings
        this.gameTechnologySettings = middleLayer.repository.configs.gameContent.gameTechnologiesSettings
        this.extraInfoEnabled = middleLayer.repository.licenseeSettings.aboutInfoExtraInfoEnabled
    }

    override fun onResume() {
        val gamesVersions = mutableMapOf<String, String>()
        for (entry in gameTechnologySettings.entries) {
            // For a key X with gamesVersion null, this stores "X games version" with an empty
            // value, which the view then skips. A gluVersion list of [1, 2] becomes "1,2".
            gamesVersions[entry.key + " games version"] = entry.value.setting.gamesVersion ?: ""
            val gluVersion = entry.value.setting.gluVersion
            if (gluVersion != null) {
                gamesVersions[entry.key + " GLU version"] = gluVersion.joinToString(",")
            }
        }

        // aboutInfo must be set by the time the screen resumes; if it is null, the !! throws here.
        view.showInfo(settings.aboutInfo!!, gamesVersions, extraInfoEnabled)
    }

}
