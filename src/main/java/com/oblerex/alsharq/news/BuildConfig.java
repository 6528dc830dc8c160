package com.oblerex.alsharq.news;

public final class BuildConfig {

    public static final boolean DEBUG = true;
}
