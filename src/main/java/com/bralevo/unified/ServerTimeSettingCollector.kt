/*
 * Each collect ignores its UserState and rechecks the activity's server time setting.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState

class ServerTimeSettingCollector(private val activity: BaseActivity) {
    suspend fun collect(userState: UserState) {
        activity.checkServerTimeSetting()
    }
}
