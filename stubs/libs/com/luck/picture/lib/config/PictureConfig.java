// Stand-in for PictureSelector 2.x (com.luck.picture.lib is not served): a small working replacement
// that picks through the system's content picker and hands back a file path and the mime type.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int SINGLE = 1;
}
