package com.kq.main.view.main.abs;

/**
 * A tab of the generate screen: its name and the QRcodeFragment type it shows.
 */
public class HomeTabBean {
    public String name;
    /**
     * The QRcodeFragment type; GenerateActivity hands out 1 to 5.
     */
    public int type;

    public HomeTabBean(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
