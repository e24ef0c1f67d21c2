/*
 * Enumerates scene names, each mapped by id() to a lowercase string, such as Paytable to
 * "paytable".
 */
package com.bralevo.ngm.game.common.core.platformrequests;

public class PlatformMSGValues {

    public enum SceneNames {
        Game,
        Help,
        Settings,
        Paytable;

        public String id() {
            return name().toLowerCase();
        }
    }
}
