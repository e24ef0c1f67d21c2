/*
 * AfterLoginAction case carrying a non-null menu item id string.
 */
package com.bralevo.middle.userservice

class MenuItemAction(val menuItemId: String) : AfterLoginAction()
