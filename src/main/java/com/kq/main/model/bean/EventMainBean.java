/*
 * Holds one tab identifier, given at construction; the field stays public and mutable.
 */
package com.kq.main.model.bean;

public class EventMainBean {
    public String tabId;

    public EventMainBean(String tabId) {
        this.tabId = tabId;
    }

}
