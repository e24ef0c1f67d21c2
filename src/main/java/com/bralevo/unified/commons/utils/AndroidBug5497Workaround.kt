/*
 * Keeps the first child of the activity's content FrameLayout sized to the window's visible area.
 * A global layout listener compares the visible display frame height and the root view height with
 * the last values it saw. When either changes, it sets the child's height and requests layout. The
 * navigation bar height is measured once, on the first change, and is subtracted in every later
 * calculation. Instances are created only through assistActivity and stay alive through the
 * listener they register.
 */
package com.bralevo.unified.commons.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val context: Context
    private val mChildOfContent: View
    private var usableHeightPrevious = 0
    private var contentHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams
    private var navBarHeightCalculated = false
    private var systemNavigationBarHeight = 0

    private fun possiblyResizeChildOfContent() {
        val usableHeight = computeUsableHeight()
        val rootViewHeight = mChildOfContent.rootView.height
        // Nothing is done unless one of the heights has changed, so the layout pass that this
        // method triggers does not resize the view again.
        if (usableHeight != usableHeightPrevious || rootViewHeight != contentHeightPrevious) {

            if(!navBarHeightCalculated) {
                navBarHeightCalculated = true
                // some devices do not have navBar, so, check if it is present
                val navBar = findRoot(mChildOfContent).findViewById<View>(android.R.id.navigationBarBackground)
                if(navBar != null) {
                    systemNavigationBarHeight = getSystemNavigationBarHeight()
                }
            }
            val heightDifference = rootViewHeight - systemNavigationBarHeight - usableHeight
            // A shrink larger than a quarter of the height counts as covered area. For example,
            // root 2000, nav bar 100 and visible 1000 give a difference of 900, which is more than
            // 475, so the height becomes 1000. Otherwise the child gets the full 1900.
            if (heightDifference > (rootViewHeight - systemNavigationBarHeight) / 4) {
                frameLayoutParams.height = rootViewHeight - systemNavigationBarHeight - heightDifference
            } else {
                frameLayoutParams.height = rootViewHeight - systemNavigationBarHeight
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeight
            contentHeightPrevious = rootViewHeight
        }
    }

    private fun computeUsableHeight(): Int {
        val rect = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(rect)
        return rect.bottom - rect.top
    }

    private fun getSystemNavigationBarHeight(): Int {
        return if(Build.VERSION.SDK_INT >= 30) {
             mChildOfContent.rootWindowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
        } else {
            ViewCompat.getRootWindowInsets(mChildOfContent)?.stableInsetBottom ?: 0
        }
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }

        /**
         * Walks up the parents to the topmost View, so the whole window is searched for the
         * navigation bar background.
         */
        private fun findRoot(v: View): View {
            return if(v.parent == null || v.parent !is View) {
                v
            } else {
                findRoot(v.parent as View)
            }
        }
    }

    /**
     * The content FrameLayout must already have a child whose layout params are
     * FrameLayout.LayoutParams, or the casts throw.
     */
    init {
        context = activity.applicationContext
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }
}
