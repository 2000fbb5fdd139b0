package com.kq.main.model.bean;

/**
 * Reply to Api.LookVip: code 1 for a VIP.
 */
public class LookVipBean {
    /**
     * If the key is missing, code stays 0, which counts as not a VIP.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
