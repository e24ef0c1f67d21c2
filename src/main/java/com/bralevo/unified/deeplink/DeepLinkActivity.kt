package com.bralevo.unified.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.deeplink.DeepLinkHelper
import com.bralevo.unified.splashscreen.SplashScreenActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Receives deep links from outside the app. A running app moves to the link through the middle
 * layer's deep link navigator; otherwise the app starts from its splash screen, which hands the
 * link on to the main screen. The activity shows nothing and finishes at once.
 */
class DeepLinkActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var middleLayer: MiddleLayer

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        if (uri != null && middleLayer.isInitialized) {
            middleLayer.deepLinkNavigator.goTo(uri, intent.extras, isExternalDeepLinkSource = true, logCallback = {})
        } else {
            val splash = Intent(this, SplashScreenActivity::class.java).apply {
                data = uri
                intent?.extras?.let { putExtras(it) }
                putExtra(DeepLinkHelper.IS_EXTERNAL_DEEP_LINK_SOURCE, true)
            }
            startActivity(splash)
        }
        finish()
    }
}
