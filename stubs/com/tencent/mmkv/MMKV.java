// Stand-in for Tencent MMKV, whose native library can't load on the JVM under Robolectric: the member the app
// calls. initialize makes MMKV's root folder in the app's files, as MMKV does, and returns its path.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context, MMKVLogLevel logLevel) {
        // This stub ignores logLevel, which MMKV applies as its log level.
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
