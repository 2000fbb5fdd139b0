/*
 * Holds the record-list reply: a code, a result string and the made codes. Each code has its id,
 * image address, content, type and two counts.
 */
package com.kq.main.model.bean;

import java.util.List;

/**
 * Reply to Api.QRCodeRecord: the user's made codes.
 */
public class RecordMakingBean {
    private int code;
    private String result;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Gson skips transient fields, so booChick is never read from the reply and every record
     * arrives unticked.
     */
    public static class DatasBean {
        private int id;
        private String rwmaAddress;
        private String rwmaContent;
        private int rwmxxType;
        private int rwmNumber;
        private int scanningNum;
        /** Ticked in the records list; not part of the reply. */
        private transient boolean booChick;

        public int getId() {
            return id;
        }

        public String getRwmaAddress() {
            return rwmaAddress;
        }

        public String getRwmaContent() {
            return rwmaContent;
        }

        public int getRwmxxType() {
            return rwmxxType;
        }

        public int getRwmNumber() {
            return rwmNumber;
        }

        public int getScanningNum() {
            return scanningNum;
        }

        public boolean getBooChick() {
            return booChick;
        }

        public void setBooChick(boolean booChick) {
            this.booChick = booChick;
        }
    }
}
