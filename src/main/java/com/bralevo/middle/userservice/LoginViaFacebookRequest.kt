/*
 * Hands the Facebook login to the service's Facebook helper with the given activity. The `!!`
 * requires that helper to be set, or a NullPointerException is thrown.
 */
package com.bralevo.middle.userservice

import android.app.Activity
import com.bralevo.middle.userservice.facebook.Facebook

class LoginViaFacebookRequest constructor(
        private val userService: UserServiceImpl,
        private val activity: Activity) {

    suspend fun execute(): Facebook.FacebookLoginResult = userService.facebook!!.doLogin(activity)
}
