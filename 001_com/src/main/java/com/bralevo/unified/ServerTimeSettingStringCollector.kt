package com.bralevo.unified

class ServerTimeSettingStringCollector(private val activity: BaseActivity) {
    /**
     * bsg is not read; every call rechecks the server time setting.
     */
    suspend fun collect(bsg: String) {
        activity.checkServerTimeSetting()
    }
}
