package com.kq.main.model.bean;

/**
 * Reply to Api.NormalGeneration: the address of the made code's image.
 */
public class QRCodeTextBean {
    private String message;
    /**
     * A missing key leaves this null.
     */
    private String rwmdz;

    public String getMessage() {
        return message;
    }

    public String getRwmdz() {
        return rwmdz;
    }
}
