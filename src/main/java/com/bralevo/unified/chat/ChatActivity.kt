/*
 * Hosts the chat screen: on first creation it puts ChatFragment into the content container, and
 * while started it collects the user service's login events, closing itself once the state is
 * anything but LoggedIn. As a chat navigator it ignores most navigation requests, passes app
 * launch and force update to BaseActivity, and blocks dialogs.
 */
package com.bralevo.unified.chat

import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import com.bralevo.middle.userservice.AfterLoginAction

class ChatActivity : BaseActivity(), ChatContract.Navigator {

    override fun getFragmentContainerId() = R.id.content_layout

    override fun getPopupFragmentContainerId() = R.id.popup_content_layout

    /**
     * Current login-event collector, replaced on every start.
     */
    private var loginJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // After recreation the existing fragment is restored, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            replaceFragment(ChatFragment.newInstance())
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times per instance, and each launch lives until lifecycleScope
        // ends, so the previous collector is cancelled first to keep only one running.
        loginJob?.cancel()
        loginJob = middleLayer.userService.loginEventFlow
            .onEach { loginEvent ->
                if (loginEvent.loginState != LoginState.LoggedIn) {
                    finish()
                }
            }
            .onCompletion {
            }.catch {
                Logger
            }
            .launchIn(lifecycleScope)
    }

    /**
     * This screen ignores navigation requests, so these overrides do nothing.
     */
    override fun showLogin(selectBottomNavigationItem: Boolean) {
    }

    override fun showDeposit() {
    }

    override fun showMenu() {
    }

    override fun showRegistration(gameInfo: GameInfo?) {
    }

    override fun goToMainScreen() {
    }

    override fun showStandardLogin(
        afterLoginAction: AfterLoginAction?,
        selectBottomNavigationItem: Boolean
    ) {
    }

    override fun enqueueClosingCurrentScreen() {
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    override fun showSearch(searchText: String?) {
    }

    override fun showSearch() {}

    /**
     * The qualifier is needed because both BaseActivity and ChatContract.Navigator supply a body,
     * and it picks BaseActivity's over the Navigator's empty default.
     */
    override fun launchApp(fromBackground: Boolean) = super<BaseActivity>.launchApp(fromBackground)

    override fun navigateToForceUpdateScreen() = super<BaseActivity>.navigateToForceUpdateScreen()

    override fun closeCurrentScreen() {
        // Runs any exit transition before the activity finishes.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onReconnectionDialogClose() {
    }

    /**
     * Returns false so that no dialogs are shown over the chat.
     */
    override fun canShowDialog(): Boolean = false
}
