package com.bralevo.ngm.games.common.core.model.state;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The game's modes, the latest pushed on top. Iteration runs from the top down and supports
 * remove.
 */
public class ModeStack implements Iterable<IGameMode> {

    private final List<IGameMode> modes = new ArrayList<>();

    public void push(IGameMode mode) {
        modes.add(mode);
    }

    /**
     * The top mode, or null when the stack is empty.
     */
    public IGameMode peek() {
        return modes.isEmpty() ? null : modes.get(modes.size() - 1);
    }

    /**
     * Removes and returns the top mode, or null when the stack is empty.
     */
    public IGameMode pop() {
        return modes.isEmpty() ? null : modes.remove(modes.size() - 1);
    }

    public boolean remove(IGameMode mode) {
        return modes.remove(mode);
    }

    public void clear() {
        modes.clear();
    }

    public int size() {
        return modes.size();
    }

    public boolean isEmpty() {
        return modes.isEmpty();
    }

    @Override
    public Iterator<IGameMode> iterator() {
        return new Iterator<IGameMode>() {
            private int next = modes.size() - 1;
            private int last = -1;

            @Override
            public boolean hasNext() {
                return next >= 0;
            }

            @Override
            public IGameMode next() {
                if (next < 0) {
                    throw new java.util.NoSuchElementException();
                }
                last = next--;
                return modes.get(last);
            }

            @Override
            public void remove() {
                if (last < 0) {
                    throw new IllegalStateException();
                }
                modes.remove(last);
                last = -1;
            }
        };
    }
}
