package com.kq.main.model.bean;

/**
 * Reply to Api.getCode: the code sent to the phone, a number.
 */
public class GetCodeBean {
    private String result;
    /**
     * The sent code is read as a number.
     */
    private int templateParam;

    public String getResult() {
        return result;
    }

    public int getTemplateParam() {
        return templateParam;
    }
}
