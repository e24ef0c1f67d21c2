/*
 * After-login action holding a GameInfo and an optional string map of analytic parameters.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.GameInfo

data class LaunchGame(val gameInfo: GameInfo, val analyticParams: Map<String, String>?) :
    AfterLoginAction()
