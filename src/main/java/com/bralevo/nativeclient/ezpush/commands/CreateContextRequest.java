/*
 * A request type whose only state is a map of string properties.
 */
package com.bralevo.nativeclient.ezpush.commands;

import java.util.Map;

public class CreateContextRequest extends EzPushCommand {
    private Map<String, String> properties;
}
