package com.bralevo.unified;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
