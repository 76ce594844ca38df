package com.obnotec.xuvrefresh;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
