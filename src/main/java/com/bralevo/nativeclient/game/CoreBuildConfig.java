/*
 * Holds a fixed table of dependency names mapped to version strings, built once when the class
 * loads.
 */
package com.bralevo.nativeclient.game;

import java.util.Map;
import java.util.TreeMap;

/** Dependencies versions **/
public final class CoreBuildConfig {
    /**
     * The table is built in an instance initializer of an anonymous TreeMap subclass, so keys
     * iterate in alphabetical order. A put on a key already present replaces its value, so for
     * each name repeated below, such as game-common-core, the map keeps only the last version
     * listed (4.38-18.1.7).
     */
    public static final Map<String, String> VERSIONS = new TreeMap<String, String>() {{
        put("game-common-core", "3.2.38-18.1.7");
        put("game-common-slot", "3.2.38-18.1.7");
        put("game-common-table", "3.2.38-18.1.7");
        put("game-common-sparta", "3.2.38-18.1.7");
        put("card-common-core", "1.38-18.1.7");
        put("game-common-roulette", "1.38-18.1.7");
        put("dcjackpot-core", "18.1.26.253");
        put("dcjackpot-core", "1.38-18.1.7");
        put("dragonjackpot-core", "18.1.26.253");
        put("dragonjackpot-core", "1.38-18.1.7");
        put("game-common-sparta-core", "1.38-18.1.7");
        put("game-common-core", "4.38-18.1.7");
        put("game-common-slot", "4.38-18.1.7");
        put("game-common-table", "4.38-18.1.7");
        put("game-common-uacu-core", "1.38-18.1.7");
        put("marvel-core", "1.38-18.1.7");
        put("aog-core", "1.38-18.1.7");
        put("sportinglegends-core", "1.38-18.1.7");
        put("messenger-api", "1.8");
        put("net-core", "17.11.3.2");
        put("ui-core", "2.74-18.1.3");
        put("rtf", "2.74-18.1.3");
        put("particles", "2.74-18.1.3");
        put("dom-parser-core", "2.74-18.1.3");
        put("dom-parser-jsoup", "2.74-18.1.3");
    }};
}
