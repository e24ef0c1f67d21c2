/*
 * Base activity that lets subclasses start only when the application reports its middle layer
 * ready (or the subclass waives that check) and its configs downloaded.
 */
package com.bralevo.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjection
import kotlin.system.exitProcess

abstract class AppStateAwareActivity : FragmentActivity() {
    /**
     * When set, the activity starts even if the middle layer is not initialized.
     * */
    open val ignoreMiddleLayerInitError = false

    override fun onCreate(savedInstanceState: Bundle?) {

        val provider = application as ApplicationProvider

        if ((provider.isMiddleInitialized || ignoreMiddleLayerInitError) && provider.configsDownloaded()) {
            AndroidInjection.inject(this)
            super.onCreate(savedInstanceState)
        } else {
            provider.restartApp(this)
            // The superclass onCreate still runs, with no saved state, because the platform
            // requires it even for an activity that is finished and whose process exits right
            // after.
            super.onCreate(null)
            finishAffinity()
            exitProcess(0)
        }
    }
}
