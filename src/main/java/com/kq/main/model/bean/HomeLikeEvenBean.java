package com.kq.main.model.bean;

/**
 * The chosen template (its name) and where the code goes on it.
 */
public class HomeLikeEvenBean {
    /**
     * All fields are final and set once in the constructor.
     */
    private final String typestring;
    private final int x;
    private final int y;

    /**
     * x and y are the chosen template's ewmX and ewmY.
     */
    public HomeLikeEvenBean(String typestring, int x, int y) {
        this.typestring = typestring;
        this.x = x;
        this.y = y;
    }

    public String getTypestring() {
        return typestring;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
