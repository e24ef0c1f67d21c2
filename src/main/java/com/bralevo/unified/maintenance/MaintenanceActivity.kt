/*
 * Shows one external web page as a maintenance screen and turns the base activity's navigation
 * hooks into no-ops, so requests to open login, menu, deposit, search or other screens leave it as
 * it is. On first creation, onCreate reads a URL from the launching intent and passes it to
 * Utils.openUrlWithMode, whose callback places an ExternalPageFragment stripped of header,
 * sub-header, search and deposit button. Relaunching the app goes to the splash screen instead.
 */
package com.bralevo.unified.maintenance

import android.content.Intent
import android.os.Bundle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.utils.Utils

class MaintenanceActivity : BaseActivity() {
    override fun getFragmentContainerId() = R.id.content_layout
    override fun getPopupFragmentContainerId() = R.id.popup_content_layout
    override val ignoreMiddleLayerInitError = true

    /**
     * Passes the maintenance-check flag on to the splash screen unchanged.
     */
    override fun launchApp(checkMaintenancePage: Boolean) {
        startSplashScreen(checkMaintenancePage)
    }

    /**
     * No-op, like every navigation override below.
     */
    override fun closeCurrentScreen() {
        // do nothing
    }

    override fun enqueueClosingCurrentScreen() {
        // do nothing
    }

    override fun onReconnectionDialogClose() {
        // do nothing
    }

    override fun goToMainScreen() {
        // do nothing
    }

    override fun showDeposit() {
        // do nothing
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        // do nothing
    }

    override fun showMenu() {
        // do nothing
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        // do nothing
    }

    override fun showRegistration(gameInfo: GameInfo?) {
        // do nothing
    }

    override fun showSuccessfulRegistrationMessage() {
        // do nothing
    }

    override fun showSearch(searchText: String?) {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_maintenance)

        with(savedInstanceState) {
            // Runs only when savedInstanceState is null, so after recreation the restored fragment
            // is kept and the page is not added a second time.
            if (this == null) {
                // Throws IllegalArgumentException if the intent carries no EXTRA_TEXT string.
                val centerUrl = requireNotNull(intent.getStringExtra(Intent.EXTRA_TEXT))

                // The callback receives the resolved URL and page name, and its second argument is
                // ignored.
                Utils.openUrlWithMode(this@MaintenanceActivity, middleLayer.getUrls, centerUrl, middleLayer.repository.licenseeSettings.clientType) { url, _, pageName ->
                    replaceFragment(ExternalPageFragment.builder().withUrl(url).withPageName(pageName).hideSearch().noDepositButton(true).noHeader().noSubHeader().build())
                }
            }
        }
    }
}
