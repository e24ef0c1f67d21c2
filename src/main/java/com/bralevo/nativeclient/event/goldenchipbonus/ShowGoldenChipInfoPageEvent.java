/*
 * Field-less marker event; its type alone asks for the info page.
 */
package com.bralevo.nativeclient.event.goldenchipbonus;

public class ShowGoldenChipInfoPageEvent
{
}
