/*
 * Holds the template reply: a result string and the template list. Each DatasBean gives an image
 * address and the ewmX, ewmY point where the code is placed on that image. TemplateFragment treats
 * the result "success" as usable.
 */
package com.kq.main.model.bean;

import java.util.List;

/**
 * Reply to Api.Template: the templates, each with where its code goes.
 */
public class HomeLikeBean {
    private String result;
    private List<DatasBean> datas;

    public String getResult() {
        return result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String imageModeAddress;
        private int ewmX;
        private int ewmY;

        public String getImageModeAddress() {
            return imageModeAddress;
        }

        public int getEwmX() {
            return ewmX;
        }

        public int getEwmY() {
            return ewmY;
        }
    }
}
