package com.bralevo.nativeclient.ezpush.commands;

/**
 * One tag of UpdateTagsRequest; Gson writes these field names as JSON keys.
 */
public class Tag {
    private String key;
    private String value;

    public Tag(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
