package com.kq.main.utils.csj.advertising;

/**
 * Told when an ad has shown (with its size) or could not be had (with the SDK's code).
 */
public interface OnSuccessListener {
    /**
     * Width and height are the rendered size, with any fraction dropped.
     */
    void onComplete(int width, int height, boolean isFristShow);

    void onFail(int code);
}
