package com.bralevo.unified.ice2017.configure

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bralevo.unified.view.AppConfigureView

/**
 * The CoordinatorLayout behaviour [AppConfigureView] declares as its default: the view is laid out
 * and moved by itself (its own drag and state animation), so the behaviour keeps the coordinator's
 * default handling.
 */
class AppConfigureViewBehaviour : CoordinatorLayout.Behavior<AppConfigureView> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
