/*
 * Eight compass directions. Each of the four cardinals carries an alias word, and each diagonal
 * stores its vertical and horizontal parts and joins their aliases, e.g. NW becomes "UP-LEFT".
 */
package com.bralevo.ngm.uicore.common;

public enum Dir {
    N("UP"), E("RIGHT"), S("DOWN"), W("LEFT"),
    NW(N, W),
    NE(N, E),
    SE(S, E),
    SW(S, W);

    /**
     * vc and hc stay null on the cardinals, so there the has* methods rely on the is* check alone.
     */
    Dir vc, hc;
    String alias;

    Dir(Dir vc, Dir hc) {
        this(vc.alias + "-" + hc.alias);
        this.vc = vc;
        this.hc = hc;
    }

    Dir(String alias) {
        this.alias = alias;
    }

    public boolean isHorizontal() {
        return this == Dir.E || this == Dir.W;
    }

    public boolean isVertical() {
        return this == Dir.N || this == Dir.S;
    }

    public boolean isUp() {
        return this == Dir.N;
    }

    public boolean isDown() {
        return this == Dir.S;
    }

    public boolean isLeft() {
        return this == Dir.W;
    }

    public boolean isRight() {
        return this == Dir.E;
    }

    public boolean hasUp() {
        return isUp() || Dir.N == vc;
    }

    public boolean hasDown() {
        return isDown() || Dir.S == vc;
    }

    public boolean hasLeft() {
        return isLeft() || Dir.W == hc;
    }

    public boolean hasRight() {
        return isRight() || Dir.E == hc;
    }

    /**
     * Matches the constant name or the alias ignoring case, e.g. "s" or "down" gives S, and
     * "up-left" gives NW.
     */
    public static Dir parse(String text, Dir deflt) {
        final String d = text.toUpperCase();
        for (Dir dir : Dir.values()) {
            if (dir.name().equalsIgnoreCase(d) || (dir.alias != null && dir.alias.equalsIgnoreCase(d))) {
                return dir;
            }
        }
        return deflt;
    }

    public Dir opposite() {
        switch (this) {
            case N:  return S;
            case W:  return E;
            case S:  return N;
            case E:  return W;
            case NW: return SE;
            case NE: return SW;
            case SW: return NE;
            case SE: return NW;
        }
        // Not reached for any of the eight constants, since all of them are listed above.
        return null;
    }

    public static Dir UP() {
        return N;
    }

    public static Dir DOWN() {
        return S;
    }

    public static Dir LEFT() {
        return W;
    }

    public static Dir RIGHT() {
        return E;
    }
}
