package com.bralevo.unified

class ServerTimeSettingStringCollector(private val activity: BaseActivity) {
    /**
     * key is not read; every call rechecks the server time setting.
     */
    suspend fun collect(key: String) {
        activity.checkServerTimeSetting()
    }
}
