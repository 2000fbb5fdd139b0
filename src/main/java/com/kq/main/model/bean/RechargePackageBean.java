/*
 * Holds the reply listing recharge packages: a code and the package list.
 */
package com.kq.main.model.bean;

import java.util.List;

/**
 * Reply to Api.RechargePackage: the packages on sale.
 */
public class RechargePackageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One package. All four fields are strings, so prices reach the adapter and the payment
     * listener as unparsed text.
     */
    public static class DataBean {
        private String setmealName;
        private String setmealPrice;
        private String setmealOriginalPrice;
        private String setmealContent;

        public String getSetmealName() {
            return setmealName;
        }

        public String getSetmealPrice() {
            return setmealPrice;
        }

        public String getSetmealOriginalPrice() {
            return setmealOriginalPrice;
        }

        public String getSetmealContent() {
            return setmealContent;
        }
    }
}
