package com.kq.main.model.bean;

/**
 * An upload kind of the member screen: its name, icon and background.
 */
public class MemberBean {
    private final String name;
    /**
     * The icon and background are fixed in the constructor and never read from a reply.
     */
    private final int mimg;
    private final int bgColor;

    public MemberBean(String name, int mimg, int bgColor) {
        this.name = name;
        this.mimg = mimg;
        this.bgColor = bgColor;
    }

    public String getName() {
        return name;
    }

    public int getMimg() {
        return mimg;
    }

    public int getBgColor() {
        return bgColor;
    }
}
