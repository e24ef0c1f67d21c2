/*
 * Shows two swipeable game switches, "previous" and "next", that slide in from opposite screen
 * edges, plus a dimmed tip overlay with a close button. A presenter, built in initialize from the
 * application's middle layer, drives the view. The view forwards attach, detach, swipe actions,
 * close clicks and show or hide requests to it, and it calls back the show, hide, tip and
 * visibility methods. The hidden flag, the two pixel offsets and four animator fields are shared
 * state; animators are cancelled before being replaced and on detach. Inflate through newInstance,
 * because onFinishInflate wires the children and loginState must be set before attach.
 */
package com.bralevo.unified.game.quickswitch

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.QuickGameSwitch
import com.bralevo.unified.utils.AnimatorListener
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.view.SwipeActionView

class QuickGameSwitchView : FrameLayout, QuickGameSwitch, QuickGameSwitchContract.View {
  
  companion object {
    private val LOG_TAG: String = "QuickGameSwitchView"
  
    /**
     * Inflate a QuickGameSwitchView without attaching it to the container.
     *
     * @param context   The context.
     * @param container The container used for layout parameters.
     * @param loginState The login state.
     *
     * @return The quick game switch view.
     */
    fun newInstance(context: Context, container: ViewGroup,
                    loginState: Boolean): QuickGameSwitchView {
      val inflater = LayoutInflater.from(context)
      // attachToRoot is false, so the container only supplies layout parameters and the caller
      // adds the view itself.
      val view = inflater.inflate(R.layout.view_quick_game_switch, container, false)
      // The cast holds only while the root of view_quick_game_switch is this class.
      val instance = view as QuickGameSwitchView
      instance.setLoginState(loginState)
      return instance
    }
  
    /**
     * The bounce-in duration. When either switch bounces in, it also replaces the shorter
     * hide/show duration for the whole set.
     */
    private val SWIPE_TRANSLATION_ANIMATION_DURATION_MS: Long = 500 // Milliseconds
    private val SWIPE_HIDE_SHOW_ANIMATION_DURATION_MS: Long = 250 // Milliseconds
    /**
     * The fade-in time of the dimmed view, close button and tip text, all driven by one animator.
     */
    private val TIP_ANIMATION_DURATION_MS: Long = 300 // Milliseconds
  }
  
  /**
   * Pixel offset that parks a switch off screen: previous uses the negative value and next the
   * positive one.
   */
  private var swipeViewHideTranslation: Int = 0
  /**
   * Overshoot in pixels during a bounce: next swings to the negative value and previous to the
   * positive one before settling at 0.
   */
  private var swipeViewBounceTranslation: Int = 0
  private var previousSwipeActionView: SwipeActionView? = null
  private var nextSwipeActionView: SwipeActionView? = null

  /**
   * Read only in onAttachedToWindow, where it is passed to the presenter.
   */
  private var loginState = false
  
  private var dimmedView: View? = null
  private var closeImageView: ImageView? = null
  private var tipTextView: TextView? = null
  
  /**
   * Bounce animators started when a switch image finishes loading. Their end listeners null them,
   * and hideShowSwitchViews and detach cancel them.
   */
  private var previousAnimator: Animator? = null
  private var nextAnimator: Animator? = null
  
  private var tipAnimator: Animator? = null
  
  /**
   * Set by hideShowSwitchViews. The showNext/showPrevious methods read it, so a switch that
   * arrives while hidden stays INVISIBLE and bounces in on the next show.
   */
  private var hidden: Boolean = false
  private var hideShowAnimator: Animator? = null
  
  /**
   * Assigned in initialize, which every constructor calls, so the !! uses after construction rely
   * on that.
   */
  private var presenter: QuickGameSwitchContract.Presenter? = null
  
  constructor(context: Context) : super(context) {
    initialize(context)
  }
  
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initialize(context)
  }
  
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    initialize(context)
  }
  
  private fun getPlaceholderId(): Int {
    // A result of 0 means no drawable with that name, so the bundled placeholder_logo is used.
    var placeholderId = AndroidUtils.drawableByName(context, "quick_switch_placeholder")
    if (placeholderId == 0) {
      placeholderId = R.drawable.placeholder_logo
    }
    return placeholderId
  }
  
  @SuppressLint("ObjectAnimatorBinding")
  private fun createNextBounceAnimator(): ObjectAnimator {
    // Keyframes run from the current offset to the overshoot and back to 0. For example, with hide
    // 120 px and bounce 16 px: 120 → -16 → 0.
    val animator = ObjectAnimator.ofFloat(
        nextSwipeActionView!!, "translationX", nextSwipeActionView!!.translationX,
        (-swipeViewBounceTranslation).toFloat(), 0f)
    animator.addListener(object : AnimatorListener() {
      // Snaps the switch closed and blocks dragging so a gesture cannot fight the animation.
      override fun onAnimationStart(animation: Animator) {
        nextSwipeActionView!!.closeImmediate()
        nextSwipeActionView!!.setSwipeDisabled(true)
      }

      override fun onAnimationEnd(animation: Animator) {
        nextSwipeActionView!!.setSwipeDisabled(false)
        // Only the next switch reports initialization to the presenter; the previous bounce has no
        // such call.
        presenter!!.onNextGameSwitchInitialized()
      }
    })
    return animator
  }
  
  @SuppressLint("ObjectAnimatorBinding")
  private fun createPreviousBounceAnimator(): ObjectAnimator {
    // Mirror of the next bounce: 120 px hide and 16 px bounce give -120 → 16 → 0.
    val animator = ObjectAnimator.ofFloat(
        previousSwipeActionView!!, "translationX", previousSwipeActionView!!.translationX,
        swipeViewBounceTranslation.toFloat(), 0f)
    animator.addListener(object : AnimatorListener() {
      override fun onAnimationStart(animation: Animator) {
        previousSwipeActionView!!.closeImmediate()
        previousSwipeActionView!!.setSwipeDisabled(true)
      }

      override fun onAnimationEnd(animation: Animator) {
        previousSwipeActionView!!.setSwipeDisabled(false)
      }
    })
    return animator
  }

  override fun disableSwipe() {
    previousSwipeActionView!!.setSwipeDisabled(true)
    nextSwipeActionView!!.setSwipeDisabled(true)
  }

  override fun enableSwipe() {
    previousSwipeActionView!!.setSwipeDisabled(false)
    nextSwipeActionView!!.setSwipeDisabled(false)
  }

  /**
   * Returns this same instance, so callers that hold only the interface can add it to a layout.
   */
  override fun getView(): View {
    return this
  }
  
  @SuppressLint("ObjectAnimatorBinding")
  private fun hideShowSwitchViews(hide: Boolean) {
    // Set first, so switches shown during the animation already pick the matching visibility.
    hidden = hide
    
    if (hideShowAnimator != null) {
      // Android's cancel also fires onAnimationEnd, which nulls the field before it is replaced
      // below.
      hideShowAnimator!!.cancel()
    }
    
    var duration = QuickGameSwitchView.SWIPE_HIDE_SHOW_ANIMATION_DURATION_MS
    
    var previousAnimator: ObjectAnimator? = null
    var nextAnimator: ObjectAnimator? = null
    
    // GONE switches are skipped entirely; only VISIBLE or INVISIBLE ones are animated.
    if (previousSwipeActionView!!.visibility != View.GONE) {
      if (this.previousAnimator != null) {
        // Stops a running bounce so two animators never drive translationX at once. For next, the
        // cancel still runs its end listener and notifies the presenter.
        this.previousAnimator!!.cancel()
      }
      
      // An INVISIBLE switch was loaded while hidden and still sits at its off-screen offset, so
      // showing makes it visible and bounces it in.
      if (!hide && previousSwipeActionView!!.visibility == View.INVISIBLE) {
        previousSwipeActionView!!.visibility = View.VISIBLE
        previousAnimator = createPreviousBounceAnimator()
        duration = QuickGameSwitchView.SWIPE_TRANSLATION_ANIMATION_DURATION_MS
      } else {
        // Hiding slides previous to -hide (off the left edge); showing slides it back to 0.
        val translation = if (hide) (-swipeViewHideTranslation).toFloat() else 0f
        previousAnimator = ObjectAnimator.ofFloat(
            previousSwipeActionView, "translationX", previousSwipeActionView!!.translationX,
            translation)
      }
    }
    
    if (nextSwipeActionView!!.visibility != View.GONE) {
      if (this.nextAnimator != null) {
        this.nextAnimator!!.cancel()
      }
      
      if (!hide && nextSwipeActionView!!.visibility == View.INVISIBLE) {
        nextSwipeActionView!!.visibility = View.VISIBLE
        nextAnimator = createNextBounceAnimator()
        duration = QuickGameSwitchView.SWIPE_TRANSLATION_ANIMATION_DURATION_MS
      } else {
        // Next hides to +hide, the opposite edge from previous.
        val translation = if (hide) swipeViewHideTranslation.toFloat() else 0f
        nextAnimator = ObjectAnimator.ofFloat(
            nextSwipeActionView, "translationX", nextSwipeActionView!!.translationX,
            translation)
      }
    }
    
    if (previousAnimator != null || nextAnimator != null) {
      hideShowAnimator = AnimatorSet()
      // Both switches are blocked while the set runs, including one that is not animated.
      previousSwipeActionView!!.setSwipeDisabled(true)
      nextSwipeActionView!!.setSwipeDisabled(true)
      // with() runs both animators together under the set's single duration and interpolator.
      if (previousAnimator != null && nextAnimator != null) {
        (hideShowAnimator as AnimatorSet).play(previousAnimator).with(nextAnimator)
      } else if (previousAnimator != null) {
        (hideShowAnimator as AnimatorSet).play(previousAnimator)
      } else {
        (hideShowAnimator as AnimatorSet).play(nextAnimator)
      }
      hideShowAnimator!!.duration = duration
      
      hideShowAnimator!!.interpolator = AccelerateInterpolator()
      hideShowAnimator!!.addListener(object : AnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
          // Clearing the field stops a later call from cancelling a set that has already finished.
          hideShowAnimator = null
        }
      })
      hideShowAnimator!!.start()
    }
  }
  
  override fun hideSwitchViews() {
    hideShowSwitchViews(true)
  }
  
  /**
   * Leaves the decision to the presenter rather than animating here.
   */
  override fun hideSwitches() {
    presenter!!.onHideSwitches()
  }
  
  private fun initialize(context: Context) {
    // Needs the application context to be LobbyApplication, or the cast throws. The constructor
    // runs before onFinishInflate, so no child views exist yet.
    presenter = QuickGameSwitchPresenter(this, (context.applicationContext as LobbyApplication).middleLayer,
        (context.applicationContext as LobbyApplication).middleLayer.userGameService)
    
    val resources = context.resources
    // Both dimensions are read as whole pixels, so the animations work in screen pixels.
    swipeViewHideTranslation = resources.getDimensionPixelSize(R.dimen.quick_game_switch_swipe_hide_translation)
    swipeViewBounceTranslation = resources.getDimensionPixelSize(R.dimen.quick_game_switch_swipe_bounce_translation)
  }
  
  /**
   * loginState must already be set through newInstance or setLoginState, because it is only read
   * here.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The view must sit inside an activity here, or the cast throws.
    presenter!!.onAttachedToWindow(AndroidUtils.getViewActivity(this) as androidx.fragment.app.FragmentActivity, loginState)
  }
  
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // After the presenter is told, every running animator is cancelled so none keeps updating a
    // detached view. Each cancel runs its end listener, nulling the field.
    presenter!!.onDetachedFromWindow()
    
    if (previousAnimator != null) {
      previousAnimator!!.cancel()
    }
    if (nextAnimator != null) {
      nextAnimator!!.cancel()
    }
    
    if (tipAnimator != null) {
      tipAnimator!!.cancel()
    }
    
    if (hideShowAnimator != null) {
      hideShowAnimator!!.cancel()
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    
    // All five children must exist in the layout, or the !! below throws.
    dimmedView = findViewById(R.id.dimmedview)
    closeImageView = findViewById(R.id.close_imageview)
    tipTextView = findViewById(R.id.tip_textview)
    previousSwipeActionView = findViewById(R.id.previous_swipe_view)
    nextSwipeActionView = findViewById(R.id.next_swipe_view)
    
    // Everything starts GONE; nothing shows until the presenter calls a show or setVisibility
    // method.
    dimmedView!!.visibility = View.GONE
    closeImageView!!.visibility = View.GONE
    tipTextView!!.visibility = View.GONE
    previousSwipeActionView!!.visibility = View.GONE
    nextSwipeActionView!!.visibility = View.GONE

    // Listeners are registered once here and never removed by this class.
    closeImageView!!.setOnClickListener(closeClickListener)
    previousSwipeActionView!!.addActionListener(previousSwipeActionListener)
    previousSwipeActionView!!.addImageListener(previousSwipeImageListener)
    nextSwipeActionView!!.addActionListener(nextSwipeActionListener)
    nextSwipeActionView!!.addImageListener(nextSwipeImageListener)
  }

  override fun setCallback(callback: QuickGameSwitch.Callback) {
    presenter!!.setCallback(callback)
  }
  
  override fun setDispatcher(dispatcher: QuickGameSwitch.Dispatcher) {
    presenter!!.setDispatcher(dispatcher)
  }

  fun setLoginState(loginState: Boolean) {
    this.loginState = loginState
  }

  /**
   * GONE, unlike INVISIBLE, makes hideShowSwitchViews ignore the switch.
   */
  override fun setVisibilityNextSwipeActionView(visibile: Boolean) {
    if (visibile) {
      nextSwipeActionView!!.visibility = View.VISIBLE
    } else {
      nextSwipeActionView!!.visibility = View.GONE
    }
  }

  override fun setVisibilityPreviousSwipeActionView(visibile: Boolean) {
    if (visibile) {
      previousSwipeActionView!!.visibility = View.VISIBLE
    } else {
      previousSwipeActionView!!.visibility = View.GONE
    }
  }
 
  override fun showNextGameSwitch(imageUri: Uri?, nextText: String?) {
    // Parks the switch off the right edge before the image loads. The image listener then bounces
    // it in, or, when INVISIBLE, hideShowSwitchViews does so later.
    nextSwipeActionView!!.translationX = swipeViewHideTranslation.toFloat()
    nextSwipeActionView!!.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    nextSwipeActionView!!.setSwipeText(nextText)
    nextSwipeActionView!!.setImageUri(imageUri)
  }

  override fun showPreviousGameSwitch(imageUri: Uri?, previousText: String?) {
    // Same as showNextGameSwitch, but parked off the left edge at -hide.
    previousSwipeActionView!!.translationX = (-swipeViewHideTranslation).toFloat()
    previousSwipeActionView!!.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    previousSwipeActionView!!.setSwipeText(previousText)
    previousSwipeActionView!!.setImageUri(imageUri)
  }
  
  override fun showSwitchViews() {
    hideShowSwitchViews(false)
  }
  
  override fun showSwitches() {
    presenter!!.onShowSwitches()
  }
  
  override fun showTip(topTip: String?, nextTip: String?) {
    // A tip is shown only when the next switch is VISIBLE; otherwise the call does nothing.
    if (nextSwipeActionView!!.visibility == View.VISIBLE) {
      tipTextView!!.text = topTip
      nextSwipeActionView!!.setSwipeText(nextTip)
      
      // Opens the next switch to display the tip text and locks it open while the overlay is up.
      nextSwipeActionView!!.open()

      nextSwipeActionView!!.setSwipeDisabled(true)
      
      // Animates 0 to 1; each frame copies the value to the alpha of all three overlay views.
      tipAnimator = ValueAnimator.ofFloat(0f, 1f)
      
      (tipAnimator as ValueAnimator).addUpdateListener { animation ->
          val value = animation.animatedValue as Float
          dimmedView!!.alpha = value
          closeImageView!!.alpha = value
          tipTextView!!.alpha = value
      }
      
      tipAnimator!!.duration = QuickGameSwitchView.TIP_ANIMATION_DURATION_MS
      tipAnimator!!.addListener(object : AnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
          tipAnimator = null
        }

        override fun onAnimationStart(animation: Animator) {
          // Both switches are locked and the overlay is made visible when the fade starts, so it
          // appears from alpha 0.
          previousSwipeActionView!!.setSwipeDisabled(true)
          nextSwipeActionView!!.setSwipeDisabled(true)
          
          dimmedView!!.visibility = View.VISIBLE
          closeImageView!!.visibility = View.VISIBLE
          tipTextView!!.visibility = View.VISIBLE
        }
      })
      tipAnimator!!.start()
    }
  }
  
  override fun hideTip(nextText: String?) {
    if (nextSwipeActionView!!.visibility == View.VISIBLE) {
      if (tipAnimator != null) {
        // end() jumps the fade to alpha 1 and runs its end listener, which nulls tipAnimator.
        tipAnimator!!.end()
      }
      // Registered before close() so the state change it causes is caught. It removes itself on
      // state 1 and runs its body once.
      nextSwipeActionView!!.addStateListener(object : SwipeActionView.StateListener {
        override fun onStateChanged(state: Int) {
          if (state == 1) {
            nextSwipeActionView!!.removeStateListener(this)
            
            previousSwipeActionView!!.setSwipeDisabled(false)
            nextSwipeActionView!!.setSwipeDisabled(false)
            // Restores the switch text that showTip replaced with the tip text.
            nextSwipeActionView!!.setSwipeText(nextText)
          }
        }
      })
      nextSwipeActionView!!.close()
      
      // The overlay vanishes at once; there is no fade-out.
      dimmedView!!.visibility = View.GONE
      closeImageView!!.visibility = View.GONE
      tipTextView!!.visibility = View.GONE
    }
  }
  
  private val closeClickListener = View.OnClickListener {
    // Closing the tip goes through the presenter, which decides when to call hideTip.
    presenter!!.onCloseTip()
  }
  
  private val previousSwipeActionListener = object : SwipeActionView.ActionListener {
    override fun onAction() {
      // Completing the previous swipe only notifies the presenter; the view does not switch games
      // itself.
      presenter!!.onPreviousGameSwitchAction()
    }
  }

  private val previousSwipeImageListener = object : SwipeActionView.ImageListener {
    override fun onImageLoadFailed(throwable: Throwable?) {
      Logger.isLoggableLevel(6)
      // Bring the switch in without its image, as the next switch does.
      onImageLoaded()
    }

    // Bounces in only a VISIBLE switch. An INVISIBLE one, loaded while hidden, waits for
    // hideShowSwitchViews.
    override fun onImageLoaded() {
      if (previousSwipeActionView!!.visibility == View.VISIBLE) {
        // Kept in the field so hideShowSwitchViews and detach can cancel it; the added listener
        // clears it afterwards.
        previousAnimator = createPreviousBounceAnimator()
        previousAnimator!!.addListener(object : AnimatorListener() {
          override fun onAnimationEnd(animation: Animator) {
            previousAnimator = null
          }
          
          override fun onAnimationStart(animation: Animator) {
          }
        })
        previousAnimator!!.duration = SWIPE_TRANSLATION_ANIMATION_DURATION_MS
        previousAnimator!!.start()
      }
    }

  }
  
  private val nextSwipeActionListener = object : SwipeActionView.ActionListener {
    override fun onAction() {
      // Completing the next swipe is forwarded to the presenter like the previous one.
      presenter!!.onNextGameSwitchAction()
    }
  }

  private val nextSwipeImageListener = object : SwipeActionView.ImageListener {
    override fun onImageLoadFailed(throwable: Throwable?) {
      Logger.isLoggableLevel(6)
      // Bring the switch in without its image so the presenter still learns it is initialized.
      onImageLoaded()
    }

    override fun onImageLoaded() {
      if (nextSwipeActionView!!.visibility == View.VISIBLE) {
        // The end listener from createNextBounceAnimator re-enables swipe and notifies the
        // presenter; this second one only clears the field.
        nextAnimator = createNextBounceAnimator()
        nextAnimator!!.addListener(object : AnimatorListener() {
          override fun onAnimationEnd(animation: Animator) {
            nextAnimator = null
          }
          
          override fun onAnimationStart(animation: Animator) {
          }
        })
        // Uses the 500 ms bounce duration, the same as a bounce started from hideShowSwitchViews.
        nextAnimator!!.duration = SWIPE_TRANSLATION_ANIMATION_DURATION_MS
        nextAnimator!!.start()
      }
    }

  }
}
