/*
 * Drives a GeoComply location-check dialog by publishing progress, success, failure, error and
 * close states through a StateFlow. Construction either starts a check or, when an error message
 * is passed in, shows it as a failure at once. check runs the helper's check on the IO dispatcher,
 * then shows success, waits the configured delay, reports a true result to the helper and closes;
 * a thrown exception becomes an Error state. cancel stops any running check or pending close,
 * closes and reports false, while retry starts a new check.
 */
package com.bralevo.unified.dialogs.geocomply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.features.geocomply.GeoComplyHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GeoComplyViewModel(
    private val geoComplyHelper: GeoComplyHelper,
    errors: String?
) : ViewModel() {

    // ui state of the screen
    private val _geoComplyUiStateFlow = MutableStateFlow<GeoComplyUiState>(GeoComplyUiState.ShowProgress)
    val geoComplyUiStateFlow: StateFlow<GeoComplyUiState> = _geoComplyUiStateFlow.asStateFlow()

    /**
     * Holds the launched check coroutine, and after a successful check the coroutine that waits
     * and closes, so cancel can stop either.
     */
    private var checkJob: Job? = null
    /**
     * The Job inside the IO context of the latest check; cancelling it ends the helper call.
     */
    private var checkContextJob: Job? = null

    init {
        if (errors.isNullOrEmpty()) {
            check()
        } else {
            viewModelScope.launch {
                _geoComplyUiStateFlow.emit(GeoComplyUiState.Fail(errors))
            }
        }
    }

    fun cancel() {
        checkJob?.cancel()
        checkContextJob?.cancel()
        viewModelScope.launch {
            _geoComplyUiStateFlow.emit(GeoComplyUiState.Close(true))
        }
        geoComplyHelper.setDialogResult(false)
    }

    fun retry() {
        check()
    }

    fun check() {
        // A new Job for each call means a retry is not held back by a job cancelled earlier.
        val context: CoroutineContext = Dispatchers.IO + Job()
        checkContextJob = context[Job]
        checkJob = viewModelScope.launch {
            try {
                // the check itself runs on the IO dispatcher
                withContext(context) {
                    _geoComplyUiStateFlow.emit(GeoComplyUiState.ShowProgress)
                    geoComplyHelper.check()
                }
                // Replacing checkJob lets cancel also stop the pending success close, so no true
                // result is reported after cancelling.
                checkJob = viewModelScope.launch {
                    _geoComplyUiStateFlow.emit(GeoComplyUiState.ShowSuccess)
                    delay(geoComplyHelper.geoComplyConfig.geocomplySuccessDelayMillis.toLong())
                    geoComplyHelper.setDialogResult(true)
                    _geoComplyUiStateFlow.emit(GeoComplyUiState.Close())
                }
            } catch (exception: Throwable) {
                // When this coroutine itself was cancelled, the exception propagates and no Error
                // state is shown.
                if (!isActive) throw exception
                // Unless this check was cancelled, cancellation is not rethrown; it becomes an Error state, wrapped with a class
                // name taken from the current stack.
                if (exception is CancellationException) {
                    val caller = Thread.currentThread().stackTrace[2]
                    val stackDump = CancellationException(
                        "Cancellation of ${caller.className}",
                        exception
                    )
                    viewModelScope.launch {
                        _geoComplyUiStateFlow.emit(
                            GeoComplyUiState.Error(
                                stackDump
                            )
                        )
                    }
                }
                else
                    viewModelScope.launch {
                        _geoComplyUiStateFlow.emit(
                            GeoComplyUiState.Error(exception)
                        )
                    }
            }
        }
    }
}
