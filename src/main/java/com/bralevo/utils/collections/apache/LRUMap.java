/*
 * Extends LinkedHashMap in access order, so each get or put moves its entry to the end and the
 * eldest entry is the least recently used one.
 */
package com.bralevo.utils.collections.apache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Map of fixed maximum size which removes the least recently used entry when full.
 */
public class LRUMap extends LinkedHashMap implements BoundedMap {

    public static final int DEFAULT_MAX_SIZE = 100;

    private final int maxSize;

    public LRUMap() {
        this(DEFAULT_MAX_SIZE);
    }

    public LRUMap(int maxSize) {
        // The third argument, true, selects access order; 16 and 0.75 are the initial capacity and
        // load factor.
        super(16, 0.75f, true);
        if (maxSize < 1) {
            throw new IllegalArgumentException("LRUMap max size must be greater than 0");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // LinkedHashMap asks this after each insertion; with maxSize 2, a third key makes size 3 >
        // 2 and the eldest is dropped, so the size settles back at maxSize.
        return size() > maxSize;
    }

    @Override
    public boolean isFull() {
        // True once size reaches maxSize, so the next new key evicts an entry.
        return size() >= maxSize;
    }

    @Override
    public int maxSize() {
        return maxSize;
    }
}
