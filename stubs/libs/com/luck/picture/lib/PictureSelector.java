// Stand-in for PictureSelector 2.x (com.luck.picture.lib is not served): a small working replacement
// that picks through the system's content picker and hands back a file path and the mime type.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;
    private int mimeType;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /** The system picker picks one item: the count, mode, preview and compression are not used. */
    public PictureSelector maxSelectNum(int count) {
        return this;
    }

    public PictureSelector minSelectNum(int count) {
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector previewImage(boolean preview) {
        return this;
    }

    public PictureSelector compress(boolean compress) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureConfig.TYPE_VIDEO ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked item as a file: a content item is copied into the cache first. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            result.add(new LocalMedia(uri.getPath(), data.getType()));
            return result;
        }
        // Unlike the library, this needs create() earlier in this process: the copy uses the
        // appContext it sets.
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri) != null ? resolver.getType(uri) : data.getType();
        File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            result.add(new LocalMedia(file.getPath(), type));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
