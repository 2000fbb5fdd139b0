/*
 * Describes a response shape for Gson: a result string, an integer code and a user. The user field
 * is typed as LoginBean.UserBean, so the nested UserBean declared here is not what that field is
 * filled with. Gson matches JSON keys to field names exactly.
 */
package com.kq.main.model.bean;

public class HomeBean {


    private String result;
    /**
     * Stays 0 when the JSON lacks a code key, because Gson keeps Java's default for absent fields.
     */
    private int code;
    private LoginBean.UserBean user;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public LoginBean.UserBean getUser() {
        return user;
    }

    public void setUser(LoginBean.UserBean user) {
        this.user = user;
    }

    /**
     * Standalone shape with user fields; its primitive fields default to 0 and its strings to null
     * when Gson finds no matching key.
     */
    public static class UserBean {
        private int id;
        private String userTelephone;
        private String userPwd;
        private String userNumber;
        private String equipment;
        private int appid;
        /**
         * Held as a long, so values beyond the int range are kept whole.
         */
        private long zcTime;
        private int vip;
        private int limit;
        private int channelid;
        private int page;

        public long getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(long vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        /**
         * Declared after its accessors; Gson maps by field name, not declaration order, so a
         * vipEndTime key still lands here.
         */
        private long vipEndTime;

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public String getUserTelephone() {
            return userTelephone;
        }

        public void setUserTelephone(String userTelephone) {
            this.userTelephone = userTelephone;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getUserPwd() {
            return userPwd;
        }

        public void setUserPwd(String userPwd) {
            this.userPwd = userPwd;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public long getZcTime() {
            return zcTime;
        }

        public void setZcTime(long zcTime) {
            this.zcTime = zcTime;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }
    }
}
