/*
 * Holds phone verification settings for masking a shown number and for the code resend button,
 * each defaulting to off or zero.
 */
package com.bralevo.middle.model.config

import com.google.gson.annotations.SerializedName

class PhoneVerificationConfig {

    @SerializedName("secure_phone_numbers")
    var securePhoneNumbers = false

    @SerializedName("display_phone_number_on_popup")
    var displayPhoneNumberOnPopup = false

    /**
     * This count and the next give how many leading and trailing digits stay visible, both zero by
     * default.
     */
    @SerializedName("displayed_digits_from_beginning_of_number")
    var displayedDigitsFromBeginningOfNumber = 0

    @SerializedName("displayed_digits_from_end_of_number")
    var displayedDigitsFromEndOfNumber = 0

    @SerializedName("resend_button_enabled")
    var resendButtonEnabled = false

    @SerializedName("resend_button_timer_sec")
    var resendButtonTimerSec = 0

}
