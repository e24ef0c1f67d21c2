/*
 * String keys for trace categories; the nested event keys are built by appending dot-separated
 * segments, so BusIdle is "events.bus.idle" and Manager is "events.mgr".
 */
package com.bralevo.ngm.uicore.utils.log;

public class TraceKeys {

    public static final String ALL = "all";

    public static final String
            G2D = "g2d",
            JMM = "jmm";

    public static class Events {
        public static final String
                Common = "events",
                Widgets = Common + ".widgets",
                Bus = Common + ".bus",
                BusIdle = Bus + ".idle",
                Manager = Common + ".mgr";
    }
}
