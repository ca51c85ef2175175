package com.telteto.htcsense5;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
