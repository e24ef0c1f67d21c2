package com.bralevo.nativeclient.utils;

/**
 * Small helpers of the older lobby: the device's processor count and the digits in a text.
 */
public class Utils {

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * How many digits the text holds (0 for null).
     */
    public static int getNumberDigits(String text) {
        if (text == null) {
            return 0;
        }
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits++;
            }
        }
        return digits;
    }
}
