package com.bralevo.nativeclient;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
