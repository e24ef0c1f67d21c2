package com.bralevo.unified.dialogs.geocomply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.features.geocomply.GeoComplyHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.DialogGeocomplyBinding
import com.bralevo.unified.dialogs.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * The geolocation check dialog: shows the check's progress ([GeoComplyViewModel]), its failure with
 * retry and cancel, and closes itself once the check passed.
 */
class GeoComplyDialog : BaseDialogFragment() {

    private var helper: GeoComplyHelper? = null

    private var binding: DialogGeocomplyBinding? = null

    private val viewModel: GeoComplyViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GeoComplyViewModel(helper!!, arguments?.getString(ERRORS)) as T
        })[GeoComplyViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogGeocomplyBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the system without its helper: the wait it belonged to is gone.
        if (helper == null) {
            dismissAllowingStateLoss()
            return
        }
        binding?.positiveButton?.setOnClickListener { viewModel.retry() }
        binding?.negativeButton?.setOnClickListener { viewModel.cancel() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.geoComplyUiStateFlow.collect { render(it) }
        }
    }

    private fun render(state: GeoComplyUiState) {
        val binding = binding ?: return
        val failed = state is GeoComplyUiState.Fail || state is GeoComplyUiState.Error
        binding.positiveButton.visibility = if (failed) View.VISIBLE else View.GONE
        binding.negativeButton.visibility = if (failed) View.VISIBLE else View.GONE
        binding.checkStatusTextView.text = when (state) {
            is GeoComplyUiState.ShowProgress -> I18N.get("LOBBY_GEOCOMPLY_CHECK_IN_PROGRESS")
            is GeoComplyUiState.ShowSuccess -> I18N.get("LOBBY_GEOCOMPLY_CHECK_SUCCESS")
            is GeoComplyUiState.Fail -> state.message
            is GeoComplyUiState.Error -> state.throwable.message.orEmpty()
            is GeoComplyUiState.Close -> ""
        }
        if (state is GeoComplyUiState.Close) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "GeoComplyDialog"
        private const val ERRORS = "errors"

        fun show(fragmentManager: FragmentManager, helper: GeoComplyHelper, errors: String? = null) {
            GeoComplyDialog().apply {
                this.helper = helper
                arguments = Bundle().apply { putString(ERRORS, errors) }
            }.show(fragmentManager, TAG)
        }
    }
}
