/*
 * Holds user profile fields behind plain accessors, all of which store values unchanged.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;

public class UserBean implements Serializable{

    /**
     * activiteFlag, token and openid have getters but no setters, so they change only through
     * direct field access, such as reflection.
     */
    private int activiteFlag = 0; // 默认为0
    private String nickName;
    private String head;
    private String mobile;
    private String token;
    private long pk_id;
    private String idcode;
    private long createTime;
    private String openid;
    /**
     * The field is named isForever while its accessors are isForever and setForever, so mapping by
     * property uses the name "forever" and mapping by field uses "isForever".
     */
    private boolean isForever;
    private long expireTime;

    public int getActiviteFlag() {
        return activiteFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getHead() {
        return head;
    }

    public String getIdcode() {
        return idcode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public long getPk_id() {
        return pk_id;
    }

    public String getToken() {
        return token;
    }

    public boolean isForever() {
        return isForever;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setForever(boolean forever) {
        isForever = forever;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPk_id(long pk_id) {
        this.pk_id = pk_id;
    }
}
