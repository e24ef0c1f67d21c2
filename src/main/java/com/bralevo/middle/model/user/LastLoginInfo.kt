package com.bralevo.middle.model.user

/**
 * @param userName User's name
 * @param lastLoginDate Formatted date of the last login
 */
class LastLoginInfo(val userName: String, val lastLoginDate: String?)
