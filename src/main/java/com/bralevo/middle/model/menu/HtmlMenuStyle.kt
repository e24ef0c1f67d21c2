package com.bralevo.middle.model.menu

/**
 * The in-game menu of HTML5 games: a menu style whose content holds its left and right buttons.
 */
class HtmlMenuStyle : MenuStyle()
