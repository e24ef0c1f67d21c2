/*
 * A tag update reply with no fields of its own.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class UpdateTagsResponse extends EzPushResponse {
}
