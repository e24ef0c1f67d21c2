/*
 * Holds what a login screen was opened for (a game, a menu action and its menu style) and its
 * analytics parameters. It also keeps a mutable flag that makes the login presenter just close the
 * screen after login instead of running that action. Password checks are passed to
 * CredentialsValidator.
 */
package com.bralevo.unified.login

import android.content.Context
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.nativeclient.login.CredentialsValidator
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo

/**
 * What a login screen was opened for (a game, a menu action) and whether the page stays after the
 * login.
 */
open class BaseLoginModel(
    private val context: Context,
    override val game: GameInfo?,
    override val action: ActionType?,
    override val menuItemStyle: MenuItemWrapperStyle?,
    private var stayOnPageAfterLogin: Boolean,
    override val analyticsParams: Map<String, String>?
) : BaseLoginContract.Model {

    /**
     * For callers that do not pass the flag: the screen then does not stay after login.
     */
    constructor(
        context: Context,
        game: GameInfo?,
        action: ActionType?,
        menuItemStyle: MenuItemWrapperStyle?,
        analyticsParams: Map<String, String>?
    ) : this(context, game, action, menuItemStyle, false, analyticsParams)

    override fun setStayOnPageAfterLogin(value: Boolean) {
        stayOnPageAfterLogin = value
    }

    override fun stayOnPageAfterLogin(): Boolean = stayOnPageAfterLogin

    override fun isPasswordValid(password: String): Boolean = CredentialsValidator.validatePassword(password)
}
