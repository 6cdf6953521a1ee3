package com.garvavik.flyingdigits;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
