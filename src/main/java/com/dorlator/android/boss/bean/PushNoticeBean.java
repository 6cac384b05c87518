/*
 * Read-only holder with no setters; each field name spells a JSON key exactly, capital first
 * letters included, and Data nests the notice's three strings in DataBean.
 */
package com.dorlator.android.boss.bean;

/**
 * IM 推送通知 {NotifyType, Data:{Id, Remark, Title}}
 */
public class PushNoticeBean {

    private String NotifyType;
    private DataBean Data;

    public String getNotifyType() {
        return NotifyType;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Id;
        private String Remark;
        private String Title;

        public String getId() {
            return Id;
        }

        public String getRemark() {
            return Remark;
        }

        public String getTitle() {
            return Title;
        }
    }
}
