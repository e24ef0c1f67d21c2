/*
 * An empty base type that the serializer and type resolver accept for every message.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class EzPushCommand {
}
