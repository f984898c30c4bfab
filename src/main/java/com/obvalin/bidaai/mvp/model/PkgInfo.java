/*
 * Holds an app name, a package name and an install time as a long, using plain accessors.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;

public class PkgInfo implements Serializable {
    private String name; //app名
    private String pkgName; // 包名
    private long installTime; // 安装时间

    public long getInstallTime() {
        return installTime;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
