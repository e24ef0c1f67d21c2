package com.bralevo.unified.commons.menu

/**
 * What a menu item's action carries besides its type: the page it opens, if any.
 */
class ActionData(val url: String?)
