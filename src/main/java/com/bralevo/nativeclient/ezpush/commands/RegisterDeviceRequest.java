/*
 * A device registration request built from a hwid, an application id and a push token. Language
 * and time zone are set afterwards through setters, and stay null and 0 until then.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class RegisterDeviceRequest extends EzPushCommand {

    /**
     * Fixed at 2 for every instance, and no setter changes it.
     */
    private int platform = 2;

    private IdHolder _id;
    private String pushToken;
    private long timeZone;
    private String language;


    public RegisterDeviceRequest(String hwid, String applicationId, String pushToken) {
        this._id = new IdHolder(hwid, applicationId);
        this.pushToken = pushToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimeZone(long timeZone) {
        this.timeZone = timeZone;
    }
}
