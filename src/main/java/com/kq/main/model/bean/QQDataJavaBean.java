package com.kq.main.model.bean;

/**
 * The QQ user's profile.
 */
public class QQDataJavaBean {
    /**
     * Filled from the profile key of the same name.
     */
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
