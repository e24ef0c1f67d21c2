/*
 * Builds a SlovakianViewModel from the middle layer and the immediate-enable flag, whatever
 * modelClass is requested; the unchecked cast returns it as T.
 */
package com.bralevo.unified.dialogs.slovakia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bralevo.middle.MiddleLayer

class SlovakianViewModelFactory(private val middleLayer: MiddleLayer,
								private val continueButtonEnabledImmediately: Boolean)
	: ViewModelProvider.NewInstanceFactory() {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return (SlovakianViewModel(middleLayer, continueButtonEnabledImmediately) as T)
	}
}
