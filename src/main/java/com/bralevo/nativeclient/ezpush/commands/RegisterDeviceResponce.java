/*
 * A registration reply with no fields of its own; the GcmHelper handler reacts to it by requesting
 * a tag update.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class RegisterDeviceResponce extends EzPushResponse {
}
