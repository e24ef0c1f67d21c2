/*
 * AfterLoginAction with a nullable menu item id; as a plain class it compares by reference.
 */
package com.bralevo.middle.userservice

class OpenAccount(val menuItemId: String?) : AfterLoginAction()
