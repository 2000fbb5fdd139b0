package com.kq.main.model.bean;

/**
 * One membership offer: its name, price and former price.
 */
public class MembershipBean {
    private String s1;
    private String s2;
    private String s3;

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }
}
