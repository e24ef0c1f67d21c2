/*
 * Stores the last login date from a LastLoginInfo onto the user service.
 */
package com.bralevo.middle.userservice

import com.bralevo.middle.model.user.LastLoginInfo

internal inline fun UserServiceImpl.handleLastLoginInfo(info: LastLoginInfo) {
    this.lastUserLogin = info.lastLoginDate
}
