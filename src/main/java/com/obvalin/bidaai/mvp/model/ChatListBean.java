package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * count is the number of questions the user has left; list is the topic's history, oldest first.
 */
public class ChatListBean implements Serializable {

    /**
     * This is 0 when the server leaves it out.
     */
    private int count;
    /**
     * Gson leaves this null when the key is missing, so callers must handle null as well as empty.
     */
    private List<ItemBean> list;

    public int getCount() {
        return count;
    }

    public List<ItemBean> getList() {
        return list;
    }

    /** type "que" is the user's question, any other type an answer. */
    public static class ItemBean implements Serializable {

        /**
         * "que" marks the user's question; any other value is an answer.
         */
        private String type;
        private String str;

        public String getType() {
            return type;
        }

        public String getStr() {
            return str;
        }
    }
}
