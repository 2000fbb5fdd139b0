/*
 * Downloads an image on a new thread into the public Pictures folder under the given file name.
 * The media scanner then indexes the file so it shows in the gallery. A toast with the outcome is
 * posted to the main thread.
 */
package com.kq.main.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.kq.main.utils.csj.TToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image and saves it into the phone's pictures, telling the user how it went.
 */
public class SaveNetPhotoUtils {

    public static void savePhoto(final Context context, final String url, final String fileName) {
        // Only the application context is used in the thread, so it does not hold the caller's
        // context.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(dir, fileName);
            try {
                // The result of mkdirs is ignored; if the folder is missing, opening the file
                // fails and the catch reports it.
                dir.mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                MediaScannerConnection.scanFile(app, new String[]{file.getPath()}, null, null);
                // Toasts are posted to the main looper because this code runs on a background
                // thread.
                main.post(() -> TToast.show(app, "图片已保存至相册"));
            } catch (Exception e) {
                // Removes a partly written file whenever any step fails.
                file.delete();
                main.post(() -> TToast.show(app, "保存失败"));
            }
        }).start();
    }
}
