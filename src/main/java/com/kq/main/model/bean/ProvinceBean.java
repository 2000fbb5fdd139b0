package com.kq.main.model.bean;

/**
 * An entry of the home tab's grid.
 */
public class ProvinceBean {
    private final String name;
    /**
     * This is a drawable resource, given to setImageResource.
     */
    private final int img;

    public ProvinceBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
