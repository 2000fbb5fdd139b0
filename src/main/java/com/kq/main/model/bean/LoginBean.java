package com.kq.main.model.bean;

/**
 * Reply to Api.login and Api.VxLogin: the result and the user.
 */
public class LoginBean {
    private String result;
    /**
     * Both login replies use this shape, so a single class reads either one.
     */
    private UserBean user;

    public String getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }

    /** The user's fields are HomeBean.UserBean's. */
    public static class UserBean extends HomeBean.UserBean {
    }
}
