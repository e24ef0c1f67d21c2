/*
 * Holds three distinct int codes, 101 to 103, which must stay unique so that each one can still be
 * told apart.
 */
package com.bralevo.nativeclient.configuration.constants;

final public class ActivitiesCodes {
    public static final int EXTERNAP_PAGE_ACTIVITY = 101;
    public static final int LOGIN_ACTIVITY = 102;
    public static final int LOGIN_FOR_DEPOSIT = 103;
}
