package com.kq.main.model.bean;

/**
 * Reply to Api.VxPayment: the pay page's address.
 */
public class VxPaymentBean {
    private int code;
    /**
     * data holds the address of the pay page.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
