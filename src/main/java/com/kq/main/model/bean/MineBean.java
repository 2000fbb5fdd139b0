package com.kq.main.model.bean;

/**
 * An entry of the mine tab's grid, shown as the home grid's entries are.
 */
public class MineBean extends ProvinceBean {

    /**
     * Being a ProvinceBean lets ProvinceAdapter's list type accept these entries.
     */
    public MineBean(String name, int img) {
        super(name, img);
    }
}
