/*
 * Normalizes data from a PathBean, a record DatasBean or a bare string into one address plus two
 * counts and an id. Every numeric field starts at -1, and that value survives whenever the source
 * supplies only the address.
 */
package com.kq.main.model.bean;

public class RwmdzBean {


    private int allts = -1;
    private int curts = -1;
    private int id = -1;
    private String rwmdz;

    public RwmdzBean() {
    }

    /**
     * A nonzero type copies the address, both counts and the id; a type of 0 copies only the
     * address, so counts and id stay -1; null leaves every field at its default, with a null
     * address.
     */
    public RwmdzBean(PathBean pathBean) {
        if (pathBean != null && pathBean.getRwmxxType() != 0) {
            this.rwmdz = pathBean.getRwmdz();
            this.allts = pathBean.getRwmNumber();
            this.curts = pathBean.getScanningNum();
            this.id = pathBean.getRwmid();
        }else if (pathBean != null && pathBean.getRwmxxType() == 0){
            this.rwmdz = pathBean.getRwmdz();
        }
    }


    /**
     * Same rules as the PathBean version, but the address comes from getRwmaAddress and the id
     * from getId.
     */
    public RwmdzBean(RecordMakingBean.DatasBean datasBean) {
        if (datasBean != null && datasBean.getRwmxxType() != 0) {
            this.rwmdz = datasBean.getRwmaAddress();
            this.allts = datasBean.getRwmNumber();
            this.curts = datasBean.getScanningNum();
            this.id = datasBean.getId();
        }else if (datasBean != null && datasBean.getRwmxxType() == 0){
            this.rwmdz = datasBean.getRwmaAddress();
        }
    }

    public RwmdzBean(String rwmdz) {
        this.rwmdz = rwmdz;
    }

    public int getAllts() {
        return allts;
    }

    public void setAllts(int allts) {
        this.allts = allts;
    }

    public int getCurts() {
        return curts;
    }

    public void setCurts(int curts) {
        this.curts = curts;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRwmdz() {
        return rwmdz;
    }

    public void setRwmdz(String rwmdz) {
        this.rwmdz = rwmdz;
    }
}
