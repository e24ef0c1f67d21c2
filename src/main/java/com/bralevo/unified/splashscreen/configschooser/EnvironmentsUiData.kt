/*
 * Name and path of one environment, as handed to the chooser's UI.
 */
package com.bralevo.unified.splashscreen.configschooser

data class EnvironmentsUiData(val name: String, val path: String)
