package com.bralevo.utils;

import com.bralevo.utils.i18n.DateFormatter;
import com.bralevo.utils.i18n.JavaDateFormatter;
import com.bralevo.utils.timer.JavaTimer;
import com.bralevo.utils.timer.Timer;

/** The {@link Essentials} of Android: java.text date formats and java.util timers. */
public class AndroidEssentials extends Essentials {

    /** Registers the Android essentials (again: a later call replaces the former). */
    public static void register() {
        register(new AndroidEssentials());
    }

    @Override
    protected DateFormatter createDateFormatter(String format) {
        return new JavaDateFormatter(format);
    }

    @Override
    protected Timer newTimer() {
        return JavaTimer.factory().create();
    }
}
