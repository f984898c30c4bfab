/*
 * Holds a read-only list of offer entries with title, prices, day count, product id, remarks and
 * boolean flags. The outer list has no setter, and in each entry price, buttonText, topTitle,
 * alipay and weixin have getters but no setters. Those values can only arrive by writing the
 * fields directly, for example by reflection. The other seven fields have setters that store
 * values unchanged.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;
import java.util.List;

public class VipBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A non-static inner class, so every entry keeps a reference to an enclosing VipBean and needs
     * one to be created; serializing an entry also serializes that outer object.
     */
    public class ListBean implements Serializable {

        private int activityType;
        private boolean alipay;
        private String buttonText;
        private int days;
        /**
         * oldPrice and price are doubles, so values such as 0.1 are held only approximately, and
         * adding them can show tiny rounding errors.
         */
        private double oldPrice;
        private String pid;
        private double price;
        private String remarks;
        private boolean subscribe;
        private String title;
        private String topTitle;
        private boolean weixin;

        public int getActivityType() {
            return activityType;
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getDays() {
            return days;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public String getPid() {
            return pid;
        }

        public double getPrice() {
            return price;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTitle() {
            return title;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public boolean isAlipay() {
            return alipay;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public boolean isWeixin() {
            return weixin;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
