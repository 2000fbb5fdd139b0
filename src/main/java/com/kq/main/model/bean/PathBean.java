package com.kq.main.model.bean;

/**
 * Reply to an upload: the made code's address, its type and counts, and its id.
 */
public class PathBean {
    /**
     * Each field is filled from the reply key of the same name. A missing int stays 0 and a
     * missing string stays null.
     */
    private String message;
    private String rwmdz;
    private int rwmxxType;
    private int rwmNumber;
    private int scanningNum;
    private int rwmid;

    public String getMessage() {
        return message;
    }

    public String getRwmdz() {
        return rwmdz;
    }

    public int getRwmxxType() {
        return rwmxxType;
    }

    public int getRwmNumber() {
        return rwmNumber;
    }

    public int getScanningNum() {
        return scanningNum;
    }

    public int getRwmid() {
        return rwmid;
    }
}
