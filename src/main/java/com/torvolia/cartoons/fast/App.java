/*
 * Keeps the Application instance in a static field, so code without a Context can reach resources,
 * and gives the absolute path of the public Downloads folder.
 */
package com.torvolia.cartoons.fast;

import android.app.Application;
import android.os.Environment;

public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static App getContext() {
        return context;
    }

    /**
     * 图片下载目录
     */
    public String getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
