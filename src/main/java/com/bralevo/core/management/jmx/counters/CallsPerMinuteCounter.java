/*
 * Records one timestamp per increment and, when asked, counts how many fall within the last 60
 * seconds.
 */
package com.bralevo.core.management.jmx.counters;

import java.util.ArrayDeque;

/**
 * Counts the calls made in the last minute under one name.
 */
public class CallsPerMinuteCounter {

    private static final long MINUTE_MILLIS = 60_000L;

    private final String name;
    private final ArrayDeque<Long> calls = new ArrayDeque<>();

    CallsPerMinuteCounter(String name) {
        this.name = name;
    }

    public synchronized void increment() {
        calls.addLast(System.currentTimeMillis());
    }

    /**
     * Timestamps are appended in call order, so the oldest are at the front. Removing from the
     * front until one is recent enough drops every stale entry. Pruning happens only here.
     */
    public synchronized int getCallsPerMinute() {
        long from = System.currentTimeMillis() - MINUTE_MILLIS;
        while (!calls.isEmpty() && calls.peekFirst() < from) {
            calls.removeFirst();
        }
        return calls.size();
    }

    public String getName() {
        return name;
    }
}
