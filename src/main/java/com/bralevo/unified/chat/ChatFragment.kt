/*
 * Hosts a chat view that the presenter supplies and shows a loading view and an error alert around
 * it. onViewCreated finds the container and loading view and applies any configured styles. After
 * that, the presenter calls showProgress, hideProgress, showChat and showError. Any button on the
 * error alert is passed back to the presenter through onAlertButtonClicked. createPresenter also
 * tells the presenter whether an alert with the error tag is already in the child fragment
 * manager, such as one restored with its state.
 */
package com.bralevo.unified.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView

class ChatFragment : BaseFragment<ChatContract.Presenter, ChatContract.Navigator>(),
    ChatContract.View, AlertButtonListener {

    companion object {
        /**
         * Request id given to the error alert, and matched in onAlertButtonClicked to recognise
         * its buttons.
         */
        const val ALERT_ID_CHAT_ERROR = 21000
        /**
         * Tag used both to show the error alert and to look it up in createPresenter, so both
         * places must use the same value.
         */
        const val FM_TAG_CHAT_ERROR = "ChatErrorAlert"
        const val STYLE_LOADING = "loading"

        fun newInstance(): Fragment {
            return ChatFragment().apply { arguments = Bundle() }
        }
    }

    private var chatContainer: ViewGroup? = null
    private var loadingView: LoadingView? = null

    override fun hideProgress() {
        // The !! needs onViewCreated to have run first, or this throws a NullPointerException.
        loadingView!!.visibility = View.GONE
    }

    /**
     * Every button type on the chat error alert reaches presenter.onErrorClosed; alerts with other
     * request ids are ignored.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            ALERT_ID_CHAT_ERROR -> presenter?.onErrorClosed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chatContainer = findViewById(R.id.chat_container)
        loadingView = findViewById(R.id.loading_view)
        loadingView!!.progressView.isIndeterminate = true

        // Styles apply only when the config defines "screen_chat:chat"; otherwise the layout's own
        // look stays.
        middle.lobbyRepository.commonStyles.getConfigStyle("screen_chat:chat")?.let { configStyle ->
            chatContainer?.applyBasicStyle(configStyle)

            configStyle.getContentStyle(STYLE_LOADING)?.let { lSS ->
                loadingView!!.background = null
                loadingView?.applyBasicStyle(lSS)
            }

            configStyle.getContentStyle("progress:progress_")?.let { pSS ->
                loadingView!!.progressView.applyStyle(pSS)
            }
        }
    }

    override fun showChat(webView: View?) {
        // Clears earlier content so the container holds at most the one web view.
        chatContainer!!.removeAllViews()
        // A View can have only one parent, and adding an attached view throws
        // IllegalStateException, so it is first detached from any earlier parent.
        if (webView?.parent is ViewGroup) {
            (webView.parent as ViewGroup).removeView(webView)
        }
        chatContainer!!.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun showError() {
        Alert.builder()
            .requestId(ALERT_ID_CHAT_ERROR)
            .message(I18N.get("LOBBY_CHAT_ERROR"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, FM_TAG_CHAT_ERROR)
    }

    override fun showProgress() {
        loadingView!!.visibility = View.VISIBLE
    }

    override fun createPresenter(savedInstanceState: Bundle?): ChatContract.Presenter {
        // The activity must implement ChatContract.Navigator: a wrong type fails the cast, and a
        // missing activity fails the !!.
        return ChatPresenter(
            this, lifecycleScope, (activity as ChatContract.Navigator?)!!, middle,
            childFragmentManager.findFragmentByTag(FM_TAG_CHAT_ERROR) != null
        )
    }
}
