/*
 * Holds one help-list row with its type, texts, a row linked through childBean and a mutable
 * expand flag; only childBean and expand can change after construction.
 */
package com.kq.main.utils.help;

/**
 * A row of the help list: a question (TYPE_PARENT) or its answer (TYPE_CHILD).
 */
public class DataBean {
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private final String id;
    private final int type;
    private final String title;
    private final String content;
    /**
     * Links this row to another row; it stays null until setChildBean is called.
     */
    private DataBean childBean;
    private boolean expand;

    public DataBean(String id, int type, String title, String content) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public DataBean getChildBean() {
        return childBean;
    }

    public void setChildBean(DataBean childBean) {
        this.childBean = childBean;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
