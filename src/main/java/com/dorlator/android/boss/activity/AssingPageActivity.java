package com.dorlator.android.boss.activity;

/**
 * 打开 GOBACK 传入的 uri 页面
 */
public class AssingPageActivity extends PageDetailActivity {

    public AssingPageActivity() {
        key = "uri";
    }
}
