// Stand-in for PictureSelector 2.x (com.luck.picture.lib is not served): a small working replacement
// that picks through the system's content picker and hands back a file path and the mime type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** The kind of a mime type: TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO; images when unknown. */
    public static int isPictureType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (mimeType != null && mimeType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
