// Stand-in for the ALog logging library (ua.pp.ihorzak.alog), which no registry serves.
// Written from this project's callers; not the vendor's code. The project's Logger writes its own lines.
package ua.pp.ihorzak.alog;

public final class ALog {
    private ALog() {
    }

    public static void initialize(ALogConfiguration configuration) {
    }
}
