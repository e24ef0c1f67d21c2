/*
 * Shows the after-login popup with the player's lifetime and month-to-date casino and sportsbook
 * bets and wins, styled from the "popup_slovakian:slovakian_popup" config style, plus a continue
 * button that closes it. onCreate gets the middle layer, the style and a SlovakianViewModel.
 * onViewCreated and onConfigurationChanged both call inflateView, which rebuilds the content and
 * subscribes to the model's LiveData again. Statistics fill the text's placeholders, and only then
 * are the button-enabling and countdown observers attached. closeDialog dismisses the dialog,
 * clears the model and notifies the AlertButtonListener.
 */
package com.bralevo.unified.dialogs.slovakia

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.ext.blockBackPress
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.LoadingView

class SlovakianRegulationDialog : DialogFragment() {
	lateinit var model: SlovakianViewModel
	lateinit var middleLayer: MiddleLayer

	var style: Style? = null

	companion object {
		const val KEY_CONTINUE_BUTTON_ENABLED_IMMEDIATELY = "Continue_button_enabled_immediately"
		const val KEY_SHOW_LOADING_INDICATOR = "Show_loading_indicator"
		const val KEY_IS_CANCELABLE = "Is_cancelable"

		/**
		 * The flags go into the arguments bundle so they are still there when the fragment is
		 * recreated; the getters at the bottom read them back.
		 */
		fun getInstance(continueButtonEnabledImmediately: Boolean = false, showLoadingIndicator: Boolean = false, isCancelable: Boolean = true) =
			SlovakianRegulationDialog().apply {
				arguments = Bundle().apply {
					putBoolean(KEY_CONTINUE_BUTTON_ENABLED_IMMEDIATELY, continueButtonEnabledImmediately)
					putBoolean(KEY_SHOW_LOADING_INDICATOR, showLoadingIndicator)
					putBoolean(KEY_IS_CANCELABLE, isCancelable)
				}
			}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		middleLayer = (activity?.application as LobbyApplication).middleLayer
		style = (activity?.application as LobbyApplication).middleLayer.lobbyRepository.commonStyles.requireConfigStyle("popup_slovakian:slovakian_popup")
		// ViewModelProviders returns the same model for this fragment across configuration
		// changes, so the factory and its flag are used only on first creation.
		model = ViewModelProviders.of(this, SlovakianViewModelFactory((context?.applicationContext as LobbyApplication).middleLayer, continueButtonEnabledImmediately)).get(SlovakianViewModel::class.java)
		isCancelable = isDialogCancelable
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.slovakian_dialog_container, container)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The cast requires the inflated container layout to have a ViewGroup as its root.
		inflateView(view as ViewGroup)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Re-inflating into the container lets the content's layout resources match the new
		// configuration, and re-subscribes its observers.
		val container = view?.findViewById<FrameLayout>(R.id.container)
		container?.let { inflateView(it) }
	}

	override fun onDestroyView() {
		// With a retained instance, the dialog's dismiss message is cleared before its view is
		// destroyed.
		if (dialog != null && retainInstance) dialog!!.setDismissMessage(null)
		super.onDestroyView()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = ComponentDialog(requireContext(), android.R.style.Theme_Dialog)

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

		dialog.window?.run {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			// Without the loading indicator, the window starts undimmed; the statistic observer
			// turns dimming on once data arrives.
			if (!showLoadingIndicator) {
				clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
			}
		}

		dialog.blockBackPress()

		return dialog
	}

	override fun onStart() {
		super.onStart()
		// the floating window wraps its content, whose views take the window's width: it gets the screen's
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}

	/**
	 * Clearing the model makes the next getStatistic and enableContinueButton calls build fresh
	 * LiveData, and so load again. If no listener implements AlertButtonListener, no callback is
	 * made.
	 */
	fun closeDialog() {
		dismissAllowingStateLoss()
		model.clear()
		listener?.onAlertButtonClicked(AlertDialogConstants.ALERT_ID_SLOVAKIAN_AFTER_LOGIN_DIALOG, AlertDialogConstants.BUTTON_POSITIVE_ID, null)
	}

	fun inflateView(container: ViewGroup) {
		with(container) {
			// Clearing first keeps repeated calls from stacking copies of the layout.
			removeAllViews()
			layoutInflater.inflate(R.layout.slovakian_afterlogin_dialog, this, true)
			view?.findViewById<FrameLayout>(R.id.dialogBackground)?.applyBasicStyle(style)
			view?.findViewById<TextView>(R.id.title)?.applyStyle(style?.content?.get("label:title"))
			val textViewStyle: Style? = style?.content?.get("label:text")
			view?.findViewById<TextView>(R.id.textView)?.applyStyle(textViewStyle, 1.0f)
			// Links tapped in the statistics text open through the lobby's openUrl instead of the
			// text view's default handling.
			val customMethod = CustomMovementMethod.Builder().withUrlClickListener { url -> middleLayer.lobby.openUrl(requireContext(), ExternalPageParams(url, "", false, false, false, false, false, false, Bundle())) }.build()
			view?.findViewById<TextView>(R.id.textView)?.apply {
				movementMethod = customMethod
			}
			val buttonStyle = style?.content?.get("button:button_continue")
			view?.findViewById<Button>(R.id.continueButton)?.applyButtonStyle(buttonStyle)

			// inflateView runs again on each configuration change; without removing the old
			// observers, every change would add another one.
			model.getLoadingLiveData().removeObservers(this@SlovakianRegulationDialog)
			// While loading, the content view is gone. With the indicator enabled, the loading
			// view shows over a transparent background, and the configured style is restored once
			// loading ends.
			model.getLoadingLiveData().observe(this@SlovakianRegulationDialog, Observer { isLoading ->
				val progressIsVisible = if (isLoading) View.GONE else View.VISIBLE
				val containerIsVisible = if (isLoading) View.VISIBLE else View.GONE

				if (showLoadingIndicator) {
					view?.findViewById<LoadingView>(R.id.contentLoadingView)?.visibility = containerIsVisible
					if (isLoading) {
						view?.findViewById<FrameLayout>(R.id.dialogBackground)?.setBackgroundColor(Color.TRANSPARENT)
					} else {
						view?.findViewById<FrameLayout>(R.id.dialogBackground)?.applyBasicStyle(style)
					}
				}
				view?.findViewById<ConstraintLayout>(R.id.content)?.apply {
					visibility = progressIsVisible
				}
			})
			// The first getStatistic call creates the LiveData and starts the network load; later
			// calls reuse it.
			val statisticLiveData = model.getStatistic()
			statisticLiveData?.removeObservers(this@SlovakianRegulationDialog)
			statisticLiveData?.observe(this@SlovakianRegulationDialog, Observer {
				if (it != null) {
					// Placeholders are matched ignoring case, so "{TotalBetsSB}" is replaced as
					// well. Each value reads "amount currency", for example "12.5 EUR".
					val text = I18N.get(textViewStyle?.text ?: "")
					val message = text.replace("{totalbetsSB}", it.totalBetsSB, true).replace("{totalwinsSB}", it.totalWinsSB, true)
										.replace("{totalbetscasino}", it.totalBetsCasino, true).replace("{totalwinscasino}", it.totalWinsCasino, true)
										.replace("{monthlybetsSB}", it.monthlyBetsSB, true).replace("{monthlywinsSB}", it.monthlyWinsSB, true)
										.replace("{monthlybetscasino}", it.monthlyBetsCasino, true).replace("{monthlywinscasino}", it.monthlyWinsCasino, true)

					view?.findViewById<TextView>(R.id.textView)?.text = AndroidUtils.fromHtml(message)
				}
				dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)

				// These subscriptions sit inside the statistic observer. If loading fails and no
				// statistic is posted, the button is never enabled here and no countdown is shown.
				val enableButtonLiveData = model.enableContinueButton()
				enableButtonLiveData?.removeObservers(this@SlovakianRegulationDialog)
				enableButtonLiveData?.observe(this@SlovakianRegulationDialog, Observer {
					view?.findViewById<Button>(R.id.continueButton)?.isEnabled = true
				})


				val turnoverTimerLiveData = model.getTimerValueLiveData()

				turnoverTimerLiveData.removeObservers(this@SlovakianRegulationDialog)
				// A nonzero tick shows the title with the seconds left, for example "Continue 5".
				// At 0 the plain title shows and the dialog closes after 500 ms.
				turnoverTimerLiveData.observe(this@SlovakianRegulationDialog) { timerValue ->
					val buttonTitle = if (timerValue == 0L) {
						I18N.get(buttonStyle?.text ?: "")
					} else {
						String.format("%s %d", I18N.get(buttonStyle?.text ?: ""), timerValue)
					}
					view?.findViewById<Button>(R.id.continueButton)?.text = buttonTitle
					if (timerValue != null && timerValue == 0L) {
						// The observer runs on the main thread, so this Handler posts the close to
						// the main looper.
						Handler().postDelayed({
							closeDialog()
						}, 500)

					}
				}
			})

			// Clicks only arrive while the button is enabled, so this closes early only once the
			// enable signal has arrived.
			view?.findViewById<Button>(R.id.continueButton)?.setOnClickListener {
				closeDialog()
			}
		}
	}

	val continueButtonEnabledImmediately get() = requireArguments().getBoolean(KEY_CONTINUE_BUTTON_ENABLED_IMMEDIATELY)
	/**
	 * The fallback true applies only when the key is missing; getInstance always stores false
	 * unless told otherwise.
	 */
	val showLoadingIndicator get() = requireArguments().getBoolean(KEY_SHOW_LOADING_INDICATOR, true)
	val isDialogCancelable get() = requireArguments().getBoolean(KEY_IS_CANCELABLE, true)
	/**
	 * A parent fragment that implements the interface wins over the activity; if neither
	 * implements it, the result is null.
	 */
	val listener get() = (parentFragment as? AlertButtonListener ?: activity as? AlertButtonListener)
}
