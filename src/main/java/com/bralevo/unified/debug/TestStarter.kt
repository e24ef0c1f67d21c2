package com.bralevo.unified.debug

/**
 * The screen that runs the selected native validation test cases; told when the selection
 * changes so it can enable its start button.
 */
interface TestStarter {
    fun validateStartButton()
}
