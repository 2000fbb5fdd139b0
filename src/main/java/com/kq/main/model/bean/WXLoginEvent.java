package com.kq.main.model.bean;

/**
 * WeChat's answer to a login request: type 0 on failure, 1 with the auth code.
 */
public class WXLoginEvent {
    /**
     * The fields are public and set directly, and name is not covered by the existing note.
     */
    public int type;
    public String code;
    public String name;
}
