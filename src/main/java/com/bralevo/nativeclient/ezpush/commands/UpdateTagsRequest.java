/*
 * A tag update for one device id. The tag list starts empty, and addTag appends key-value pairs in
 * call order, keeping duplicates.
 */
package com.bralevo.nativeclient.ezpush.commands;

import java.util.ArrayList;
import java.util.List;

public class UpdateTagsRequest extends EzPushCommand {
    private final IdHolder deviceRegistrationId;
    private final List<Tag> tags;

    public UpdateTagsRequest(String hwid, String applicationId) {
        tags = new ArrayList<Tag>();
        this.deviceRegistrationId = new IdHolder(hwid, applicationId);
    }

    public void addTag(String key, String value) {
        tags.add(new Tag(key, value));
    }
}
