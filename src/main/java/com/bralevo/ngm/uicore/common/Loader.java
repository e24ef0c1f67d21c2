/*
 * Base for loaders that report through LoadHandler callbacks, loading either everything or one
 * named group. It also prepares a collection of audio pools and runs a completion callback once
 * every pool counts as ready. An Info record collects the futures that failed.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.ngm.uicore.media.AudioPool;
import com.bralevo.utils.concurrent.Future;

import java.util.ArrayList;
import java.util.Collection;

public abstract class Loader<T> {

    private Info info = new Info();

    public Info getInfo() {
        return info;
    }

    public static class Info {
        /**
         * Stays null until the first non-empty addFailed, so getFailed may return null.
         */
        Collection<Future> failed;

        public boolean hasErrors() {
            return failed != null && !failed.isEmpty();
        }

        public Collection<Future> getFailed() {
            return failed;
        }

        public void addFailed(Collection<Future> futures) {
            if (futures != null && !futures.isEmpty()) {
                if (failed == null) {
                    failed = new ArrayList<>();
                }
                failed.addAll(futures);
            }
        }
    }

    public abstract void load(LoadHandler<T> handler);

    public abstract void loadByGroup(String group, LoadHandler<T> handler);

    public void preloadAudioPools(Collection<AudioPool> poolsToLoad, final Runnable onEnd) {
        preloadAudioPools(poolsToLoad, onEnd, null);
    }

    public void preloadAudioPools(final Collection<AudioPool> poolsToLoad, final Runnable onEnd, final Runnable onItemProcessed) {
        // With nothing to load, onEnd runs at once on the caller's thread.
        if (poolsToLoad.isEmpty()) {
            onEnd.run();
        } else {
            // Counts completions against the collection size taken when this runnable is created;
            // onEnd runs once, on the call that brings loaded up to that size.
            Runnable onPoolLoaded = new Runnable() {

                int poolsCount = poolsToLoad.size();
                int loaded = 0;

                @Override
                public void run() {
                    if (onItemProcessed != null) {
                        onItemProcessed.run();
                    }
                    if (++loaded == poolsCount) {
                        onEnd.run();
                    }
                }

            };
            for (AudioPool pool : poolsToLoad) {
                pool.prepare();
                // Pools that can't load by prepare count as done immediately, so if none can,
                // onEnd runs before this method returns.
                if (pool.canLoadByPrepare()) {
                    pool.addOnReadyHandler(onPoolLoaded);
                } else {
                    onPoolLoaded.run();
                }
            }
        }
    }

}
