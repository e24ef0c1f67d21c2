package com.bralevo.middle.userservice.login

/**
 * The login answer asks the player to change the password before the session is valid.
 */
class ChangePasswordException : Throwable()
