/*
 * Links a user identity to the device named by the hwid and application id. All three values are
 * fixed at construction.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class UpdateUserIdRequest extends EzPushCommand {

    private IdHolder deviceRegistrationId;
    private String userIdentity;

    public UpdateUserIdRequest(String hwid, String applicationId, String userIdentity) {
        this.deviceRegistrationId = new IdHolder(hwid, applicationId);
        this.userIdentity = userIdentity;
    }
}
