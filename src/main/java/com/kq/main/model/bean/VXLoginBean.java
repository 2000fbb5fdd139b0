package com.kq.main.model.bean;

/**
 * Reply to a third-party login.
 */
public class VXLoginBean {
    /**
     * A missing key leaves code at 0.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
