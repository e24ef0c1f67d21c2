/*
 * Declares optional seek bar progress and thumb colors and a map from integer keys to strings.
 */
package com.bralevo.middle.model.config.lobby.style

interface SeekBarStyle {
    var progressColorMin: String?

    var progressColorMax: String?

    var seekBarThumbColor: String?

    var seekBarThumbDisabledColor: String?

    var seekValuesMap: Map<Int, String>?
}
