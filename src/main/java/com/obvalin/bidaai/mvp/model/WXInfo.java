/*
 * Holds an account profile: nine String fields plus an int sex code, behind getters and setters.
 * Every String setter trims spaces at both ends before storing, and it keeps null as null. For
 * example, setCity("  Paris ") stores "Paris", while setCity(null) leaves the field null. Only sex
 * is stored unchanged, and it stays 0 until set.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;

public class WXInfo implements Serializable {

    private String city;

    private String country;

    private String headimgurl;

    private String nickname;

    private String openid;

    private String province;

    private int sex;

    private String uid;

    private String unionid;

    private String wid;

    /**
     * @return city
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        // trim removes only characters up to U+0020 at each end, so inner spaces stay and a string
        // of only spaces becomes empty rather than null.
        this.city = city == null ? null : city.trim();
    }

    /**
     * @return country
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country == null ? null : country.trim();
    }

    /**
     * @return headimgurl
     */
    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl == null ? null : headimgurl.trim();
    }

    /**
     * @return nickname
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        // A nickname of "  Ann Lee  " is stored as "Ann Lee", keeping its inner space.
        this.nickname = nickname == null ? null : nickname.trim();
    }

    /**
     * @return openid
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid == null ? null : openid.trim();
    }

    /**
     * @return province
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    /**
     * @return sex
     */
    public int getSex() {
        return sex;
    }

    /**
     * The int is stored as given, with no range check.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * @return uid
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? null : uid.trim();
    }

    /**
     * @return unionid
     */
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid == null ? null : unionid.trim();
    }

    /**
     * @return wid
     */
    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid == null ? null : wid.trim();
    }
}
