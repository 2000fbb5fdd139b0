package com.kq.main.model.bean;

/**
 * One membership offer: its name, price and former price.
 */
public class MembershipBean {
    private String name;
    /**
     * Prices stay strings and are shown exactly as they come.
     */
    private String price;
    private String originalPrice;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
