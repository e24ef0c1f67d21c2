/*
 * Caches objects per key with reference counting, creating each one on demand. retrieveObject
 * returns the cached object, or builds one through the subclass's createObject, and counts each
 * retrieval on its Entry. releaseObject counts a release and evicts the key once releases catch up
 * with retrievals.
 */
package com.bralevo.utils.concurrent;

import java.util.HashMap;
import java.util.Map;

/**
 * Object pool provide functionality preserving cache-able objects instances, its release and access by retrieval.
 */
public abstract class Pool<K, O> {

    private final Map<K, Entry<O>> pool = new HashMap<K, Entry<O>>();

    public Pool() {
    }

    public void clear() {
        pool.clear();
    }


    public void releaseObject(K type) {
        // Example: two retrievals followed by one release leave 2 > 1, so the entry stays; a
        // second release makes it unused and removes it. A key with no entry is ignored.
        Entry<O> entry = pool.get(type);
        if (entry != null) {
            entry.release();
            if (!entry.isUsed()) {
                pool.remove(type);
            }
        }
    }

    public O retrieveObject(K type, boolean cache) {
        Entry<O> entry = pool.get(type);
        if (entry == null) {
            entry = new Entry<O>(createObject(type));
            // With cache false a new object is not stored, but an entry that is already cached is
            // still returned and counted.
            if (cache) {
                pool.put(type, entry);
            }
        }
        return entry.retrieve();
    }

    public O retrieveObject(K type) {
        return retrieveObject(type, true);
    }

    protected abstract O createObject(K type);

    public boolean contains(K type) {
        return pool.containsKey(type);
    }

    public int size() {
        return pool.size();
    }

    /**
     * This returns the internal map itself, so any change made through it alters the pool.
     */
    public Map<K, Entry<O>> entryMap() {
        return pool;
    }

    public static class Entry<T> {
        private final T object;
        private int retrievals = 0;
        private int releases = 0;

        public Entry(T object) {
            this.object = object;
        }

        public boolean isUsed() {
            return retrievals > releases;
        }

        public void release() {
            releases++;
        }

        public T retrieve() {
            retrievals++;
            return object;
        }

        public int getRetrievals() {
            return retrievals;
        }

        public int getReleases() {
            return releases;
        }

        public T data() {
            return object;
        }
    }
}
