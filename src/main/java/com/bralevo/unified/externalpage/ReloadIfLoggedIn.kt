/*
 * Reloads the view only when both the given value and the login flag are true.
 */
package com.bralevo.unified.externalpage

fun ExternalPagePresenter.reloadIfLoggedIn(isLoggedIn:Boolean, value:Boolean) {
    if (value && isLoggedIn) {
        view.reload()
    }
}
