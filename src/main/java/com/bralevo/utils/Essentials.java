package com.bralevo.utils;

import com.bralevo.utils.i18n.DateFormatter;
import com.bralevo.utils.timer.Timer;

/**
 * The platform services shared code needs (date formatting, timers), registered once by the
 * platform (see {@link AndroidEssentials}).
 */
public abstract class Essentials {

    private static Essentials instance;

    /** Makes this the platform's essentials. */
    protected static void register(Essentials essentials) {
        instance = essentials;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    private static Essentials get() {
        if (instance == null) {
            throw new IllegalStateException("Essentials are not registered");
        }
        return instance;
    }

    public static DateFormatter dateFormatter(String format) {
        return get().createDateFormatter(format);
    }

    public static Timer createTimer() {
        return get().newTimer();
    }

    protected abstract DateFormatter createDateFormatter(String format);

    protected abstract Timer newTimer();
}
