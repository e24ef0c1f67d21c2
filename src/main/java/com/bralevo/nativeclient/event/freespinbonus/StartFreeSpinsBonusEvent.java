/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.bralevo.nativeclient.event.freespinbonus;

public class StartFreeSpinsBonusEvent
{
}
