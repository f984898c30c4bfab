/*
 * Holds five device fields behind getters and setters. Every String setter trims its input and
 * keeps null as null, so "  abc " is stored as "abc".
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;

public class Device implements Serializable {

    private String deviceid;

    private String deviceinfo;

    private int devicetype;

    private String jgid;

    private String uid;

    /**
     * @return deviceid
     */
    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid == null ? null : deviceid.trim();
    }

    /**
     * @return deviceinfo
     */
    public String getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo == null ? null : deviceinfo.trim();
    }

    /**
     * @return devicetype
     */
    public int getDevicetype() {
        return devicetype;
    }

    /**
     * devicetype is an int and is not trimmed; it stays 0 until set.
     */
    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    /**
     * @return jgid
     */
    public String getJgid() {
        return jgid;
    }

    public void setJgid(String jgid) {
        this.jgid = jgid == null ? null : jgid.trim();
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
}
