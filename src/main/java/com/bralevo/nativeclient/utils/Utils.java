package com.bralevo.nativeclient.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers of the older lobby: the device's processor count, the digits in a text and a
 * close whose failure is ignored.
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

    /**
     * Closes c when it is not null; a failure to close is ignored.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
