/*
 * Maps a numeric error code to a localized string resource, falling back to a default message.
 */
package com.bralevo.nativeclient.pas;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class PASMessages {

    public static String getMessageForErrorCode(int errorCode, String defaultMessage) {
        // Error code 42 yields the name @string/com_pt_message_for_error_code_42; negative codes
        // keep their minus sign.
        String resourceName = "@string/" + "com_pt_message_for_error_code_" + Integer.toString(errorCode);
        if (defaultMessage == null) {
            // A null default is replaced by the network error string.
            defaultMessage = NativeClient.app().getString(R.string.com_pt_error_network);
        }
        return AndroidUtils.getResourceValueByName(resourceName, String.class, defaultMessage);
    }
}
