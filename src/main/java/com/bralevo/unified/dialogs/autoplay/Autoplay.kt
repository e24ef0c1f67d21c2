package com.bralevo.unified.dialogs.autoplay

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams
import com.bralevo.unified.databinding.ViewAutoplayDialogBinding
import java.util.Locale

/**
 * The autoplay limits dialog both AutoPlayDialog fragments delegate to: a loss limit (mandatory), a
 * single-win limit behind its switch and the stop-on-jackpot switch. Amounts are typed as cents
 * and shown as money; confirm hands the limits to [listener], exit or cancel ends autoplay.
 */
class Autoplay(private val fragment: AbstractAutoplayDialogFragment) {

    var listener: AutoPlayDialogListener? = null
    var params: AutoPlayDialogParams? = null
    private var binding: ViewAutoplayDialogBinding? = null

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewAutoplayDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        // Disabled when the game has no jackpot; its checked state is still passed on confirm.
        binding.comPtAutoplayStopOnJackpot.isEnabled = params?.isJackpotEnable == true
        // Watchers go first, so the defaults show formatted.
        binding.comPtAutoplayLossEt.addTextChangedListener(CurrencyTextWatcher(binding.comPtAutoplayLossEt))
        binding.comPtAutoplaySingleWinEt.addTextChangedListener(CurrencyTextWatcher(binding.comPtAutoplaySingleWinEt))
        binding.comPtAutoplayLossEt.setText(DEFAULT_CURRENCY_VALUE)
        binding.comPtAutoplaySingleWinEt.setText(DEFAULT_CURRENCY_VALUE)
        binding.comPtAutoplayBtnConfirm.setOnClickListener { confirm(binding) }
        binding.comPtAutoplayBtnExit.setOnClickListener {
            fragment.dismissFragmentAllowingStateLoss()
            exitAutoPlay()
        }
        return binding.root
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.comPtAutoplayLossEt?.requestFocus()
    }

    fun onConfigurationChanged(newConfiguration: Configuration) {
        binding?.root?.requestLayout()
    }

    fun exitAutoPlay() {
        listener?.onExit()
    }

    private fun confirm(binding: ViewAutoplayDialogBinding) {
        binding.viewAutoplayLossErrLabel.visibility = View.INVISIBLE
        binding.viewAutoplayWinErrLabel.visibility = View.INVISIBLE
        // The fields show cents / 100, so their digits are the cents.
        val lossInCents = filterDigits(binding.comPtAutoplayLossEt.text.toString()).toLongOrNull() ?: -1
        val singleWinInCents = filterDigits(binding.comPtAutoplaySingleWinEt.text.toString()).toLongOrNull() ?: -1
        val singleWinOn = binding.comPtAutoplaySingleWinSwitch.isChecked
        var validated = true
        if (lossInCents <= 0) {
            binding.viewAutoplayLossErrLabel.visibility = View.VISIBLE
            binding.comPtAutoplayLossEt.setText(DEFAULT_CURRENCY_VALUE)
            validated = false
        }
        if (singleWinOn && singleWinInCents <= 0) {
            binding.viewAutoplayWinErrLabel.visibility = View.VISIBLE
            binding.comPtAutoplaySingleWinEt.setText(DEFAULT_CURRENCY_VALUE)
            validated = false
        }
        if (validated) {
            listener?.onConfirm(
                lossInCents, singleWinInCents, singleWinOn, binding.comPtAutoplayStopOnJackpot.isChecked,
                params?.totalBetPerSpinCents ?: 0
            )
            fragment.dismissFragmentAllowingStateLoss()
        }
    }

    /** Treats every typed digit as cents and shows the field as money: digits 125 show 1.25. */
    private class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {
        private var current = ""

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.toString() != current) {
                editText.removeTextChangedListener(this)
                val cents = filterDigits(s.toString()).ifEmpty { DEFAULT_CURRENCY_VALUE }
                val formatted = String.format(Locale.US, "%.2f", cents.toDouble() / 100.0)
                current = formatted
                editText.setText(formatted)
                editText.setSelection(formatted.length)
                editText.addTextChangedListener(this)
            }
        }
    }

    private companion object {
        const val DEFAULT_CURRENCY_VALUE = "0"

        fun filterDigits(text: String?): String = text?.replace("[^0-9]+".toRegex(), "") ?: ""
    }
}
