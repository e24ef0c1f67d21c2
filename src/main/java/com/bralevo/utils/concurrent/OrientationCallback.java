package com.bralevo.utils.concurrent;

import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Provider of composing facilities of 2 callbacks. Its used for createing accumulative
 * responses of {@link Orientation#LANDSCAPE} and {@link Orientation#PORTRAIT} into single {@link Callback}
 * results.
 * Usage example:
 * {@code
 * OrientationCallback<String> callback = new OrientationCallback<String>(new Callback<Orientable<String>>() {
 * public void onSuccess(Orientable<String> result) {
 * LOG.debug("Succesfully receive responses for LANDSCAPE and PORTRAIT mode");
 * }
 * <p/>
 * public void onFailure(Throwable cause) {
 * LOG.error("Errors during creating orientable response!", cause);
 * }
 * });
 * service.get(orientation = Orientation.LANDSCAPE, callback.landscape());
 * service.get(orientation = Orientation.PORTRAIT, callback.portrait());
 * }
 */
public class OrientationCallback<T>
        implements Callback<Orientable<T>> {
    /**
     * Collects one result per orientation. The caller is notified only when both are present, and
     * both slots are shared through summary.
     */
    static final Log logger = Logger.getLogger(OrientationCallback.class);
    final Orientable<T> summary = new Orientable<T>();
    private final Callback<Orientable<T>> caller;
    private Orientable<Callback<T>> callbacks = new Orientable<Callback<T>>(
            new SinleCallback<T>(Orientation.LANDSCAPE), new SinleCallback<T>(Orientation.PORTRAIT));

    public OrientationCallback(Callback<Orientable<T>> caller) {
        this.caller = caller;
    }

    public final Callback<T> landscape() {
        return callbacks.landscape();
    }

    public final Callback<T> portrait() {
        return callbacks.portrait();
    }

    final void validate() {
        // A null result counts as missing. Every further success after both are set notifies the
        // caller again with the same summary object.
        if (summary.landscape() != null && summary.portrait() != null) {
            onSuccess(summary);
        } else {
            logger.debug("Doesn't enough elements for creating response!");
        }
    }

    public final void onFailure(Throwable cause) {
        logger.error("Occurred an error during composing callbacks!", cause);
        // Both slots are cleared so a later success from the other orientation cannot complete the
        // pair. Each failing side reaches the caller separately.
        summary.set(Orientation.LANDSCAPE, null);
        summary.set(Orientation.PORTRAIT, null);
        caller.onFailure(cause);
    }

    public final void onSuccess(Orientable<T> result) {
        logger.debug("Succesfully created response of Landscape and Portrait mode!");
        // The caller receives the live summary, which later callbacks may still change.
        caller.onSuccess(result);
    }

    /**
     * Non-static so it can write into the enclosing summary and route failures to the outer
     * callback.
     */
    private class SinleCallback<E extends T>
            implements Callback<E> {
        private final Orientation mode;

        public SinleCallback(Orientation mode) {
            this.mode = mode;
        }

        public final void onSuccess(E result) {
            logger.debug("Received result for mode=" + mode + " , result=" + result);
            summary.set(mode, result);
            validate();
        }

        public final void onFailure(Throwable cause) {
            OrientationCallback.this.onFailure(cause);
        }
    }

}
