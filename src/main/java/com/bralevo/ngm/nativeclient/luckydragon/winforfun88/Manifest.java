package com.bralevo.ngm.nativeclient.luckydragon.winforfun88;

public final class Manifest {

    /**
     * Permission names held as string constants for code that checks or requests them.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bralevo.nativeclient.luckydragon.winforfun88.permission.C2D_MESSAGE";
        public static final String INSTALLER_CONFIGURATION = "com.bralevo.nativeclient.permission.INSTALLER_CONFIGURATION";
    }
}
