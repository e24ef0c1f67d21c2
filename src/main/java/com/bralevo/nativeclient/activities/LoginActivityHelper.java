/*
 * Checks request and result codes against LoginActivity's constants.
 */
package com.bralevo.nativeclient.activities;

public class LoginActivityHelper {
    public static boolean isLoginActivityRequestCode(int requestCode) {
        return requestCode == LoginActivity.LOGIN_ACTIVITY_REQUEST_CODE;
    }

    public static boolean isLoginOccurred(int resultCode) {
        return resultCode == LoginActivity.LOGIN_OCCURRED;
    }
}
