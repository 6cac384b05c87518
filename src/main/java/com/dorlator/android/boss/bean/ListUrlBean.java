/*
 * Holds one page address, fixed at construction; WebViewUtils records one per loaded page.
 */
package com.dorlator.android.boss.bean;

/**
 * 打开过的页面地址
 */
public class ListUrlBean {

    private String url;

    public ListUrlBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
