package com.kq.main.model.bean;

/**
 * Reply to Api.getApk: code 2 and the download address when a newer version is out.
 */
public class GetAPKBean {
    /**
     * A missing key leaves code at 0 and address at null.
     */
    private int code;
    private String address;

    public int getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}
