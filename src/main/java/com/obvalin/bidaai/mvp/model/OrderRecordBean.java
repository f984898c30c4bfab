/*
 * Holds a list of records that can only be read here. With no setters, values must be written to
 * the fields directly, for example by reflection.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;
import java.util.List;

public class OrderRecordBean implements Serializable {
    private List<RecordsBean> list;

    public List<RecordsBean> getRecords() {
        return list;
    }

    public class RecordsBean implements Serializable {

        private double balance;
        private String createtime;
        private String orderid;
        private String remarks;

        public double getBalance() {
            return balance;
        }

        public String getOrderid() {
            return orderid;
        }

        /**
         * getTime returns createtime and getTitle returns remarks.
         */
        public String getTime() {
            return createtime;
        }

        public String getTitle() {
            return remarks;
        }
    }
}
