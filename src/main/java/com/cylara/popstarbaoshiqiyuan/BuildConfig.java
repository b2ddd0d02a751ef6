package com.cylara.popstarbaoshiqiyuan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
