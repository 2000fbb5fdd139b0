/*
 * Single-method callback that passes an int count to whoever implements it.
 */
package com.kq.main.adapter;

public interface ClickCallBack {

    void clickBack(int count);
}
