package com.solrovio.crosstheriver;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
