package com.bralevo.ngm.uicore.platform.device;

/**
 * What is known of the device: whether it is a mobile one and its operating system.
 */
public class DeviceInfo {

    /** An operating system and its version ("5.1.1"). */
    public static class OS {
        private final String name;
        private final String version;

        public OS(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        /** Whether this version is at least the given one, compared number by number. */
        public boolean isVersionApplicable(String minVersion) {
            String[] have = version.split("\\.");
            String[] need = minVersion.split("\\.");
            for (int i = 0; i < need.length; i++) {
                int h = i < have.length ? number(have[i]) : 0;
                int n = number(need[i]);
                if (h != n) {
                    return h > n;
                }
            }
            return true;
        }

        private static int number(String s) {
            int end = 0;
            while (end < s.length() && Character.isDigit(s.charAt(end))) {
                end++;
            }
            return end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
        }
    }

    private final boolean mobile;
    private final OS os;

    public DeviceInfo() {
        this(false, new OS(System.getProperty("os.name", ""), System.getProperty("os.version", "0")));
    }

    public DeviceInfo(boolean mobile, OS os) {
        this.mobile = mobile;
        this.os = os;
    }

    public boolean isMobile() {
        return mobile;
    }

    public OS getOS() {
        return os;
    }
}
