/*
 * Base class for the app's Dagger-injected fragments that drives a presenter through the fragment
 * lifecycle and gives it a navigator taken from the parent fragment or the host activity. On
 * resume it runs the scope-dialog check on a background dispatcher, with scopeStateFlow raised
 * while the check runs, and then sets the status bar and tags the screen. Pause and resume also
 * notify the window session and waiting-message managers unless dialogs are suspended. Whether the
 * screen has been shown before is kept in the fragment arguments, so it survives recreation.
 */
package com.bralevo.unified.ui

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.windowsession.WindowSessionManager
import com.bralevo.unified.R
import com.bralevo.unified.commons.WaitingMessagesManager
import com.bralevo.unified.commons.accessibility.AccessibilityFragment
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.webkit.WebviewPermissionHandler
import com.bralevo.unified.externalpage.ExternalPageActivity
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator
import com.bralevo.unified.utils.corouatines.onNext
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.view.LobbyRegulationButton
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFragment<P : IPresenter, N : INavigator> : DaggerFragment(), WebviewPermissionHandler.ContextProvider, AccessibilityFragment {

    /**
     * Set to true at the start of each onResume and back to false once the scope-dialog check
     * ends, whether it returns or throws.
     */
    val scopeStateFlow = MutableStateFlow(false)

    @Inject
    lateinit var middle: MiddleLayer

    lateinit var navigator: N

    /**
     * Created in onCreate, so it is null before then and every lifecycle callback reaches it
     * through a safe call.
     */
    var presenter: P? = null

    private var waitingMessagesManager: WaitingMessagesManager? = null

    private var suspendDialogsEnabled = false

    var isFirstShown = false
        private set

    /**
     * True only when onCreate ran without saved state; it is never reset, so a restored fragment
     * never tags its screen.
     */
    private var isInstanceStateNotSaved = false

    open val statusBarColor: String?
        get() = middle.repository.commonStyles.requireConfigStyle("shared:shared_").statusBarColor

    open val fragmentScope: FragmentScope
        get() = FragmentScope.NOT_SPECIFIED

    open val screenName: String?
        @AnalyticsEvent.AnalyticsScreenType
        get() = null

    /**
     * Always returns the host activity, so calling it before attach or after detach throws through
     * requireActivity.
     */
    override fun getContext(): Context = requireActivity()

    var isSecondInstanceOnTheSameScreen = false

    private var backCallback: OnBackPressedCallback? = null

    private var windowSessionManager: WindowSessionManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initFirstShown()
        // if the parent fragment is not an INavigator use context as the INavigator
        navigator = (parentFragment as? INavigator ?: context) as N
    }

    /**
     * Called once per onCreate, before the navigator is attached, with the same bundle onCreate
     * received.
     */
    abstract fun createPresenter(savedInstanceState: Bundle?): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(savedInstanceState)
        presenter?.attachNavigator(navigator)
        presenter?.onCreate()
        suspendDialogsEnabled = middle.repository.licenseeSettings.isSuspendBonusMessagesOnWebView
        windowSessionManager = middle.windowSessionManager
        waitingMessagesManager = middle.waitingMessagesManager
        // Read by onResume to decide on tagScreen, which runs on every resume of a fresh fragment.
        isInstanceStateNotSaved = savedInstanceState == null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter?.onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        (navigator as? VerticalsLoadingViewNavigator)?.hideLoadingView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        setNotFirstShown()
        checkOnPauseDialogsSuspended()
    }

    override fun onResume() {
        super.onResume()
        scopeStateFlow.onNext(true)
        // The navigator is attached again on each resume, as well as in onCreate.
        presenter?.attachNavigator(navigator)
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    middle.lobby.commonDialogs.showScopeDialogIfRequired(requireActivity(), fragmentScope)
                }
                // Reached only when the dialog check returns normally; on any exception
                // scopeStateFlow is cleared in the catch block.
                scopeStateFlow.onNext(false)

            } catch (ex: Throwable) {
                // errors are swallowed
                scopeStateFlow.onNext(false)
                if (ex is CancellationException) {
                    // The cancellation is rethrown, wrapped; every other failure of the dialog
                    // check ends here and the coroutine completes quietly.
                    throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", ex)
                }
            }
        }
        // These steps run right after the coroutine is launched and do not wait for the dialog
        // check to finish.
        presenter?.onResume()
        setStatusBarColor()
        checkOnResumeDialogsSuspended()
        if (isInstanceStateNotSaved) {
            tagScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so only a started fragment receives back
        // presses. Enabled only where the host handles them (the lobby's GlobalNavigator): on other
        // hosts Back goes on to the host's own handling (its back stack, then it closes).
        backCallback = addOnBackPressedCallback(navigator is GlobalNavigator) {
            (navigator as? GlobalNavigator)?.handleBackPress()
        }
        presenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        backCallback?.remove()
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated()
        // The search button is shown and styled only when the search_button style exists and is
        // hidden otherwise; its click goes to the presenter in both cases.
        findViewById<View>(R.id.searchButton)?.apply {
            middle.lobbyRepository.styles[SEARCH_BUTTON_STYLE]?.let {
                visibility = View.VISIBLE
                applyButtonStyle(it)
            } ?: run {
                visibility = View.GONE
            }
            setOnClickListener { presenter?.onSearchClicked() }
        }
        findViewById<LobbyRegulationButton>(R.id.lobbyRegulationButton)?.apply {
            applyStyle(middle.lobbyRepository.commonStyles.getConfigStyle("lobby_regulation_button:lobby_regulation_button_"))
            setOnClickListener {
                middle.lobby.commonDialogs.showSlovakianRegulationPopup(childFragmentManager, true, true, true)
            }
            // When the panel is enabled, the button's visibility follows the login state, and
            // collection stops with the view lifecycle; otherwise it keeps the layout's
            // visibility.
            if (middle.repository.regulationConfig.regulationButton.isPanelEnabled) {
                middle.userService.userStateFlow
                        .flowOn(Dispatchers.IO)
                        .onEach {
                            visibility = if (it.isLoggedIn) View.VISIBLE else View.GONE
                        }
                        // errors are ignored
                        .catch { }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }

    }


    /**
     * Data for later session restore
     */
    fun initFirstShown() {
        isFirstShown = true
        // The default of true means arguments without the key still count as first shown; only a
        // saved false changes it.
        arguments?.let { isFirstShown = it.getBoolean(KEY_IS_FIRST_SHOWN, true) }
    }

    fun setNotFirstShown() {
        isFirstShown = false
        (arguments ?: Bundle().also { arguments = it }).putBoolean(KEY_IS_FIRST_SHOWN, isFirstShown)
    }

    @TargetApi(21)
    fun setStatusBarColor() {
        val sdkVersion = Build.VERSION.SDK_INT
        val window = requireActivity().window
        // The light-status-bar flag is only applied from API 23 on; on older versions just the
        // window flags and color below are set.
        if (sdkVersion >= 23) {
            val decor = window.decorView
            var flags = decor.systemUiVisibility
            val sharedStyle = middle.repository.commonStyles.getConfigStyle("shared:shared_")

            // The match is case-insensitive, so "Dark" or "DARK" also gives dark icons; a null
            // style or mode clears the flag.
            flags = if (STATUS_BAR_ICONS_DARK.equals(sharedStyle?.statusBarMode, ignoreCase = true)) {
                // Add view flag - use dark icons
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clear view flag - use light icons
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decor.systemUiVisibility = flags
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // A null color leaves the current status bar color; a non-null value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        statusBarColor?.let { window.statusBarColor = Color.parseColor(it) }
    }


    open fun tagScreen() {
        val name = screenName
        // TextUtils.isEmpty covers both null and "", so neither sends an event.
        if (!TextUtils.isEmpty(name)) {
            middle.analytics.tagScreen(Events.screen(name!!))
        }
    }

    fun checkOnPauseDialogsSuspended() {
        if (!areDialogsSuspended()) {
            windowSessionManager?.onPause(requireActivity())
            // On pause, waiting messages are always re-enabled, whatever
            // areWaitingMessagesDisabled returns.
            waitingMessagesManager!!.setDisabled(false)
        }
    }

    fun checkOnResumeDialogsSuspended() {
        if (!areDialogsSuspended()) {
            windowSessionManager!!.onResume(requireActivity())
            // Inside ExternalPageActivity, waiting messages stay disabled while this fragment is
            // resumed unless a subclass overrides the check.
            waitingMessagesManager!!.setDisabled(areWaitingMessagesDisabled())
        }
    }

    /**
     * Subclasses return true to let their screen suspend dialogs, which takes effect only when the
     * licensee setting is also on.
     */
    open fun fragmentCanSuspendDialog(): Boolean {
        return false
    }

    fun areDialogsSuspended(): Boolean {
        // && binds tighter than ||: with canSuspend=true and setting=false the result is false
        // unless isSecondInstanceOnTheSameScreen is true, which alone suspends dialogs.
        return fragmentCanSuspendDialog() && suspendDialogsEnabled || isSecondInstanceOnTheSameScreen
    }

    open fun areWaitingMessagesDisabled(): Boolean {
        return activity is ExternalPageActivity
    }

    override fun getVisibleViewAccessibility(): Int {
        return View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    override fun getInvisibleViewAccessibility(): Int {
        return View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /**
     * Returns null when the view is not created yet or no child has that id.
     */
    fun <T : View> findViewById(id: Int) = view?.findViewById<T?>(id)

    /**
     * The cast assumes the view exists and holds the id; it is not checked here.
     */
    fun <T : View> requireViewById(id: Int): T = view?.findViewById<View>(id) as T

    companion object {
        /**
         * Argument key used by initFirstShown and setNotFirstShown.
         */
        const val KEY_IS_FIRST_SHOWN = "is_first_shown"

        const val SEARCH_BUTTON_STYLE = "search_button"

        const val STATUS_BAR_ICONS_DARK = "dark"
    }

}
