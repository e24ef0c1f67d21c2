/*
 * Flip axes, each with a short title; parse accepts either the name or the title, ignoring case.
 */
package com.bralevo.ngm.uicore.common;

public enum FlipDir {
    X("H"), Y("V"), XY("HV");

    private String title;

    FlipDir(String title) {
        this.title = title;
    }

    public static FlipDir parse(String value, FlipDir deflt) {
        final String uc = value.toUpperCase();
        for (FlipDir dir : FlipDir.values()) {
            if (dir.name().equals(uc) || dir.title.equals(uc)) return dir;
        }
        return deflt;
    }
    
    /**
     * Swaps X and Y; XY is returned unchanged.
     */
    public FlipDir swap() {
    	FlipDir dir = this;
    	switch (this) {
    	case X:
    		dir = Y;
    		break;
    	case Y:
    		dir = X;
    		break;
    	}
    	return dir;
    }
}
