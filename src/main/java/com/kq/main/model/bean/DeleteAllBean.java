/*
 * Holds only the numeric code from the delete reply.
 */
package com.kq.main.model.bean;

/**
 * Reply to Api.QRCodeDelete.
 */
public class DeleteAllBean {
    private int code;

    public int getCode() {
        return code;
    }
}
