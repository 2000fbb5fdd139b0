package com.kq.main.model.bean;

/**
 * Reply to Api.OpenAd: whether ads are on (editiongg 1).
 */
public class OpenAdBean {
    private int code;
    /**
     * If the key is missing, editiongg stays 0, which means ads are off.
     */
    private int editiongg;

    public int getCode() {
        return code;
    }

    public int getEditiongg() {
        return editiongg;
    }
}
