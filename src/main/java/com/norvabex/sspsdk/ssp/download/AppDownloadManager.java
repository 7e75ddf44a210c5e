package com.norvabex.sspsdk.ssp.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import unnamed.AppHolder;
import unnamed.DownloadTask;

/**
 * Hands an ad's apk to the system download manager.
 */
public class AppDownloadManager {

    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownloadTask task) {
        Context context = AppHolder.INSTANCE.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(task.appDownloadUrl)));
    }
}
