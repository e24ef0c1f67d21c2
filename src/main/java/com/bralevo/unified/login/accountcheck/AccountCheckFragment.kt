/*
 * Shows a header screen that asks the user a yes/no account question, with a logo, an explanation
 * text and two buttons. onViewCreated looks up the views, sets their localized texts, styles each
 * one from the "account_check" config style, and routes each button click to the presenter.
 * createPresenter builds an AccountCheckPresenter from this view, the header navigator and the
 * target fragment, which is searched with its parent. The answer therefore goes to whatever screen
 * opened this one. newInstance builds the fragment through the Builder with a back button and no
 * search.
 */
package com.bralevo.unified.login.accountcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class AccountCheckFragment :
    HeaderFragment<AccountCheckContract.Presenter, HeaderContract.Navigator>(),
    AccountCheckContract.View {

    /**
     * Key of the config style that onViewCreated reads the logo, label and button styles from.
     */
    override val configType: String = "account_check"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val middle = middle

        val commonStyles = middle.repository.commonStyles
        val configStyle = commonStyles.requireConfigStyle(configType)

        findViewById<ImageView>(R.id.login_logo)!!.applyStyle(configStyle.getContentStyle(STYLE_LOGO))

        val contentTextView = findViewById<TextView>(R.id.login_explanation_text)!!
        contentTextView.text = I18N.get("LOBBY_LOGIN_ACCOUNT_CHECK_TEXT")
        contentTextView.applyStyle(configStyle.getContentStyle(STYLE_INFO_LABEL))

        val yesBtn = findViewById<Button>(R.id.yes_btn)
        val noBtn = findViewById<Button>(R.id.no_btn)

        yesBtn!!.applyButtonStyle(configStyle.getContentStyle(YES_BUTTON))
        noBtn!!.applyButtonStyle(configStyle.getContentStyle(NO_BUTTON))

        yesBtn.text = I18N.get("LOBBY_POPUP_YES")
        noBtn.text = I18N.get("LOBBY_POPUP_NO")

        // Both listeners use presenter!!, so the presenter must exist by the time a button is
        // tapped.
        yesBtn.setOnClickListener { presenter!!.yesClicked() }
        noBtn.setOnClickListener { presenter!!.noClicked() }
    }

    /**
     * The cast throws if the target fragment is null or does not implement TargetNavigator, so
     * only a screen that handles the answer may open this one.
     */
    override fun createPresenter(savedInstanceState: Bundle?): AccountCheckContract.Presenter =
        AccountCheckPresenter(
            this,
            navigator!!,
            getTargetFragment(withParent = true) as AccountCheckContract.TargetNavigator
        )

    class Builder : HeaderFragment.Builder<AccountCheckFragment>() {
        override fun createFragment(): AccountCheckFragment =
            AccountCheckFragment()
    }

    companion object {
        const val STYLE_LOGO = "logo"
        const val STYLE_INFO_LABEL = "info_label"
        const val YES_BUTTON = "yes_button"
        const val NO_BUTTON = "no_button"

        /**
         * The back button is shown and search is hidden.
         */
        fun newInstance() = Builder()
            .withBack()
            .noSearch()
            .build()
    }
}
