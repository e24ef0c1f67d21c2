/*
 * Common host contract for submitting a username and password; NativeLoginFragment.Callback
 * extends it.
 */
package com.bralevo.nativeclient.login;

public interface LoginFragmentsCallback {

    void loginWithNameAndPassword(String username, String password);

}
