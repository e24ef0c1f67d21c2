/*
 * Builds counters whose name joins the three parts with slashes: category api, group ums and name
 * tags give api/ums/tags. The counter constructors are package-private, so code outside the
 * package creates counters through here.
 */
package com.bralevo.core.management.jmx.counters;

/**
 * Creates the counters named category/group/name.
 */
public final class CountersFactory {

    private CountersFactory() {
    }

    public static LatencyCounter createLatencyCounter(String category, String group, String name) {
        return new LatencyCounter(category + "/" + group + "/" + name);
    }

    public static CallsPerMinuteCounter createCallsPerMinuteCounter(String category, String group, String name) {
        return new CallsPerMinuteCounter(category + "/" + group + "/" + name);
    }
}
