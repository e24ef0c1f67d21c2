package com.bralevo.ngm.uicore.platform.device;

/**
 * What the game runs in: an application, or a browser page (whose browser family matters for
 * some workarounds).
 */
public class Container {

    /** The browser a web build runs in. */
    public static class Browser {

        public enum Family {
            CHROME, FIREFOX, SAFARI, EDGE, IE, OTHER
        }

        private final Family family;

        public Browser(Family family) {
            this.family = family;
        }

        public Family getFamily() {
            return family;
        }
    }

    private final Browser browser;

    public Container(Browser browser) {
        this.browser = browser;
    }

    /** The browser, or null when the game runs as an application. */
    public Browser getBrowser() {
        return browser;
    }
}
