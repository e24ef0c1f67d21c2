/*
 * Pairs a hwid with an application id so that requests can carry both as one device identifier.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class IdHolder {
    private String hwid;
    private String applicationId;

    public IdHolder(String hwid, String applicationId) {
        this.hwid = hwid;
        this.applicationId = applicationId;
    }
}
