// Stand-in for Tencent MMKV's log level (MMKV's native library can't load on the JVM under Robolectric).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    /**
     * This stub has only LevelError; MMKV also has LevelDebug, LevelInfo, LevelWarning and
     * LevelNone.
     */
    LevelError
}
