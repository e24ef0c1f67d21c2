/*
 * An AndServer web configuration that passes its directory name, modulesdir_gpas by default, to a
 * three-argument onConfig function.
 */
package com.bralevo.unified.html.webserver

import android.content.Context
import com.yanzhenjie.andserver.framework.config.WebConfig

class GPASServerConfig(
    val dir: String = "modulesdir_gpas"
) : WebConfig {
    override fun onConfig(context: Context, delegate: WebConfig.Delegate) {
        onConfig(context, delegate, this.dir)
    }
}
