/*
 * Extends ViewPager with a wrapping adapter, a fixed transition duration and touch hooks.
 * setPageAdapter wraps the given PageAdapter in a CycledViewPagerAdapter and installs it, and
 * direct setAdapter calls are refused. An internal listener turns each selected position into a
 * real index before calling the caller's OnPageChangeListener. At construction, reflection swaps
 * in a FixedSpeedScroller so that page-width scrolls last transitionDuration. Touches go to an
 * optional OnTouchListener before the untouchable flag decides whether the pager may intercept
 * them.
 */
package com.bralevo.unified.view.cycledviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CycledViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var adapter: CycledViewPagerAdapter? = null
    private var onPageChangeListener: OnPageChangeListener? = null
    private var untouchable = false
    private var touchListener: OnTouchListener? = null
    /**
     * Scroll duration in milliseconds that FixedSpeedScroller uses for full-page scrolls.
     */
    private var transitionDuration = 1000
    /**
     * True only while setPageAdapter runs, so the overridden setAdapter lets that one call
     * through.
     */
    private var setPageAdapterCalled = false
    /**
     * Time of the last touch down, in milliseconds.
     */
    private var keyDownStart: Long = 0

    private val onPageChangeListenerInternal = object: ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // nop
        }

        // Positions from the wrapping adapter are reported as real page indexes; nothing is
        // reported while no listener or adapter is set.
        override fun onPageSelected(position: Int) {
            if (onPageChangeListener == null) {
                return
            }
            adapter?.let { adapter ->
                val realPos = adapter.toRealPosition(position)
                onPageChangeListener?.onPageChanged(realPos)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Clears untouchable once a scroll settles, so setUntouchable(true) blocks
            // interception only until the pager next becomes idle.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                untouchable = false
            }
        }

    }

    /**
     * Zero while no adapter has been set.
     */
    val pagesCount: Int
        get() = adapter?.getPagesCount() ?: 0

    /**
     * Get current item but differently than `getCurrentItem()`
     * Returns item index with respect to actual page count (without counting auto-generated)
     *
     * @return item index
     */
    val realCurrentItem: Int?
        get() = adapter?.toRealPosition(super.getCurrentItem())

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchListener?.onTouchDown()
            keyDownStart = System.currentTimeMillis()
        }

        if (ev.action == MotionEvent.ACTION_UP) {
            touchListener?.onTouchUp()
            // An up more than 1000 ms after the last down is intercepted, so child views get a
            // cancel instead of the up.
            if (System.currentTimeMillis() - keyDownStart > 1000L) {
                return true
            }
        }

        if (ev.action == MotionEvent.ACTION_CANCEL) {
            touchListener?.onTouchCancel()
        }

        // While untouchable, the pager never intercepts and leaves the gesture to its children;
        // the listener callbacks above still run.
        return if (untouchable) {
            false
        } else super.onInterceptTouchEvent(ev)

    }

    /**
     * Simple wrapper. Just to prevent the mistake of setting the wrong PageAdapter
     *
     * @param adapter
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        if (!setPageAdapterCalled) {
            throw IllegalStateException("Don't use this method directly. Use setPageAdapter instead.")
        }
        super.setAdapter(adapter)
    }

    /**
     * Simple wrapper. Just to prevent the mistake of setting the wrong ViewPagerListener
     *
     * @param listener
     */
    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        throw IllegalStateException(
            "Don't use this method. Use setOnPageChangeListener with CycledViewPager.OnPageChangeListener"
        )
    }

    interface OnPageChangeListener {
        fun onPageChanged(newPage: Int)
    }

    interface OnTouchListener {
        fun onTouchDown()
        fun onTouchUp()
        fun onTouchCancel()
    }

    init {
        try {
            // Replaces ViewPager's private mScroller field; if the field is missing or cannot be
            // set, the exception is ignored and the default scroller stays.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true

            val scroller = FixedSpeedScroller(context, LinearInterpolator())
            mScroller.set(this, scroller)

        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }

        // Registered once for the pager's lifetime so that selection and idle events reach the
        // handlers above.
        addOnPageChangeListener(onPageChangeListenerInternal)
    }

    /**
     * Scroller that uses the pager's transition duration for page-sized scrolls.
     */
    inner class FixedSpeedScroller : Scroller {

        constructor(context: Context) : super(context)

        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

        constructor(context: Context,
                    interpolator: Interpolator,
                    flywheel: Boolean) : super(context, interpolator, flywheel)

        // Uses the transition duration instead of the default scroller duration
        @Suppress("unused")
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Always uses transitionDuration, whatever the distance.
            super.startScroll(startX, startY, dx, dy, transitionDuration)
        }

        override fun startScroll(startX: Int,
                                 startY: Int,
                                 dx: Int,
                                 dy: Int,
                                 duration: Int) {
            // Example: on a pager 1080 px wide, a dx of 1080 or -1080 runs for transitionDuration
            // (1000 ms by default), while a dx of 300 keeps the duration passed in; width is the
            // pager's, since this is an inner class.
            super.startScroll(startX, startY, dx, dy, if (abs(dx) == width) transitionDuration else duration)
        }
    }

    fun setPageAdapter(pageAdapter: PageAdapter) {
        // The flag is cleared right after, so any later direct setAdapter call throws again.
        setPageAdapterCalled = true
        adapter = CycledViewPagerAdapter(pageAdapter)
        setAdapter(adapter)
        setPageAdapterCalled = false
    }

    fun setTouchListener(listener: OnTouchListener) {
        this.touchListener = listener
    }

    fun setUntouchable(untouchable: Boolean) {
        this.untouchable = untouchable
    }

    @Suppress("EXTERNALLY_EXPOSED_OBJECT_HAS_NOTHING_TO_EXPOSE")
    fun setOnPageChangeListener(onPageChangeListener: OnPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener
    }

}
