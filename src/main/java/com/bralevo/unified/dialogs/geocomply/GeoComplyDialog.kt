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
import com.bralevo.unified.LobbyApplication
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated (a rotation): the app's helper, whose wait goes on with the same view model
        if (helper == null) helper = (requireActivity().application as LobbyApplication).middleLayer.geoComplyHelper
        shown.add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogGeocomplyBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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

    override fun onDestroy() {
        shown.remove(this)
        // Gone for good without a result (interrupted, its screen closed): the wait ends, the check not passed
        if (activity?.isChangingConfigurations != true) helper?.setDialogResult(false)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "GeoComplyDialog"
        private const val ERRORS = "errors"

        /** The dialogs shown, which an interruption (a logout) closes. */
        private val shown = mutableSetOf<GeoComplyDialog>()

        fun dismissShown() = shown.toList().forEach { it.dismissAllowingStateLoss() }

        /** Without [errors] the dialog runs the check and shows its progress; with them, the failure with Retry and Cancel. */
        fun show(fragmentManager: FragmentManager, helper: GeoComplyHelper? = null, errors: String? = null) {
            GeoComplyDialog().apply {
                this.helper = helper
                arguments = Bundle().apply { putString(ERRORS, errors) }
            }.show(fragmentManager, TAG)
        }
    }
}
