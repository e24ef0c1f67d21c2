/*
 * Shows a ViewPager of footer pages between two arrow images that step back and forward through
 * it. newInstance inflates the layout, which runs onFinishInflate to bind the child views and
 * register listeners. It then sets footerItem and adapterListener, which are lateinit and so must
 * be set before initialize reads them. initialize loads both arrow bitmaps in coroutines on
 * uiScope and attaches an adapter built from the style's ordered content. Page changes toggle the
 * arrows, and detaching cancels the loads still running.
 */
package com.bralevo.unified.footer.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.newUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view showing the multiple images, flipping them one by one with left/right control.
 *
 */
class FooterPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewPager.OnPageChangeListener,
    View.OnClickListener {
    private val uiScope: CoroutineScope = newUiScope
    private lateinit var startImageView: ImageView
    private lateinit var endImageView: ImageView
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: FooterPagerAdapter
    private lateinit var adapterListener: FooterPagerAdapter.Listener
    private lateinit var footerItem: Style

    private fun initialize() {
        // The two child launches load the left and right icons at the same time. Adding a fresh
        // Job() means each IO block does not inherit the launching coroutine's Job.
        uiScope.launch(EmptyCoroutineContext) {
            try {
                launch {
                    startImageView.setImageBitmap(
                        withContext(Dispatchers.IO + Job()) {
                            // If ImageHandlerContainer.instance is null, null is passed to
                            // setImageBitmap.
                            ImageHandlerContainer.instance?.getBitmap(
                                startImageView.context, footerItem.buttonLeftIcon
                            )
                        }
                    )
                }
                launch {
                    endImageView.setImageBitmap(
                        withContext(Dispatchers.IO + Job()) {
                            ImageHandlerContainer.instance?.getBitmap(
                                endImageView.context, footerItem.buttonRightIcon
                            )
                        }
                    )
                }
            } catch (e: Throwable) {
                // Failures while starting the image loads are swallowed
                if (e is CancellationException) {
                    // The try only wraps starting the child launches. A cancellation is rethrown,
                    // with the original kept as its cause, so it still propagates; any other error
                    // is dropped.
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        e
                    )
                }
            }
        }

        val model =
            FooterPagerModel.create(context, footerItem.content.orderedContent)

        adapter = FooterPagerAdapter(
            model,
            footerItem,
            adapterListener
        )
        viewPager.adapter = adapter

        val count = adapter.count
        startImageView.visibility = View.GONE
        // The pager starts on page 0, so the back arrow starts hidden. The forward arrow shows
        // only when there is a next page: a count of 0 or 1 hides it, and a count of 3 shows it.
        endImageView.visibility = if (count <= 1) View.GONE else View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestLayout()
    }

    override fun onClick(v: View) {
        when (v) {
            // The arrows are hidden at the first and last pages, so these steps stay in range.
            startImageView ->
                viewPager.currentItem = viewPager.currentItem - 1

            endImageView ->
                viewPager.currentItem = viewPager.currentItem + 1
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // initialize runs only from newInstance, so loads cancelled here are not restarted when
        // the view is attached again.
        uiScope.cancelChildren()
    }

    /**
     * This runs inside inflate, before newInstance calls initialize, so the lateinit views are
     * bound by then.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        startImageView =
            findViewById(R.id.start_imageview)
        endImageView =
            findViewById(R.id.end_imageview)
        viewPager =
            findViewById(R.id.viewpager)

        startImageView.setOnClickListener(this)
        endImageView.setOnClickListener(this)
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * This needs the adapter set by initialize. With a count of 3, position 0 shows only the
     * forward arrow, 1 shows both arrows, and 2 shows only the back arrow.
     */
    override fun onPageSelected(position: Int) {
        val count = adapter.count
        startImageView.visibility = if (position > 0) View.VISIBLE else View.GONE
        endImageView.visibility = if (position >= count - 1) View.GONE else View.VISIBLE
    }

    companion object {
        fun newInstance(
            context: Context,
            container: ViewGroup,
            footerItem: Style,
            adapterListener: FooterPagerAdapter.Listener
        ): FooterPagerView {
            // The root of the layout must be a FooterPagerView, or this cast throws. Because
            // attachToRoot is false, the caller must add the view to the container itself.
            val view = LayoutInflater.from(context).inflate(
                R.layout.view_footer_pager, container, false
            ) as FooterPagerView
            view.footerItem =
                footerItem
            view.adapterListener =
                adapterListener
            view.initialize()
            return view
        }
    }
}
