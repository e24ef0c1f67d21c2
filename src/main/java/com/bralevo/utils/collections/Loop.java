package com.bralevo.utils.collections;

import java.util.List;

/**
 * Index helpers for a list read as a ring: any index, negative or past the end, wraps around.
 */
public final class Loop {

    private Loop() {
    }

    /** The index inside [0, size) that the looped index stands for. */
    public static int realIndex(int index, int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("size must be positive: " + size);
        }
        int r = index % size;
        return r < 0 ? r + size : r;
    }

    /** The count ring indices starting at the looped index from, in order. */
    public static int[] trackPosition(int from, int count, int size) {
        int[] result = new int[Math.max(count, 0)];
        for (int i = 0; i < result.length; i++) {
            result[i] = realIndex(from + i, size);
        }
        return result;
    }

    /** The element of the list at the looped index. */
    public static <T> T get(int index, List<T> list) {
        return list.get(realIndex(index, list.size()));
    }
}
