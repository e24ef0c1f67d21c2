package com.bralevo.ngm.nativeclient.luckydragon.winforfun88;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
