/*
 * Lists the fixed set of states a GeoComply dialog can show: progress, success, failure with a
 * message, an error, or close, where failed defaults to false.
 */
package com.bralevo.unified.dialogs.geocomply

sealed class GeoComplyUiState {
    object ShowSuccess : GeoComplyUiState()
    class Fail(
        val message: String
    ) : GeoComplyUiState()
    class Error(
        val throwable: Throwable
    ) : GeoComplyUiState()
    class Close(
        val failed: Boolean = false
    ) : GeoComplyUiState()
    object ShowProgress : GeoComplyUiState()
}
