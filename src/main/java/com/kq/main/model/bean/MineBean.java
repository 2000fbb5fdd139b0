package com.kq.main.model.bean;

/**
 * An entry of the mine tab's grid.
 */
public class MineBean {
    private final String name;
    private final int img;

    public MineBean(String name, int img) {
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
