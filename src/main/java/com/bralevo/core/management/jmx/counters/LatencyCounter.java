package com.bralevo.core.management.jmx.counters;

/**
 * Average latency, in milliseconds, of the samples added under one name.
 */
public class LatencyCounter {

    private final String name;
    private long count;
    private long total;

    LatencyCounter(String name) {
        this.name = name;
    }

    public synchronized void add(long latencyMillis) {
        count++;
        total += latencyMillis;
    }

    public synchronized long getAverage() {
        return count == 0 ? 0 : total / count;
    }

    public String getName() {
        return name;
    }
}
