package com.syvatix.aphone.yangzhidao;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
