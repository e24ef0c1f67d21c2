/*
 * Names five coordinate axes and parses one from text ignoring case, returning the given default
 * when no name matches.
 */
package com.bralevo.ngm.uicore.common;

public enum Coord {
    X, Y, Z, U, V;

    public static Coord parse(String text, Coord deflt) {
        final String uc = text.toUpperCase();
        for (Coord coord : Coord.values()) {
            if (coord.name().equals(uc)) {
                return coord;
            }
        }
        return deflt;
    }
}
