// Stand-in for PictureSelector 2.x (com.luck.picture.lib is not served): a small working replacement
// that picks through the system's content picker and hands back a file path and the mime type.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
