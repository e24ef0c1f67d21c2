/*
 * Carries the list position of a URL whose removal the user confirmed.
 */
package com.bralevo.nativeclient.login.manuallogin;

public class RemoveUrlEvent {

    public int which;

    RemoveUrlEvent(int which) {
        this.which = which;
    }

}
