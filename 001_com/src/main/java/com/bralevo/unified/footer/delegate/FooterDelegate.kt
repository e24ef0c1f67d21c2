package com.bralevo.unified.footer.delegate

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

/**
 * Fills a footer container with the footer's content, once.
 */
abstract class FooterDelegate(
    val container: ViewGroup,
    val uiScope: CoroutineScope
) {
    val context: Context
        get() = container.context

    val resources: Resources
        get() = container.resources

    abstract var isContentAdded: Boolean

    abstract fun initializeView()

    abstract fun isVisible(): Boolean
}
