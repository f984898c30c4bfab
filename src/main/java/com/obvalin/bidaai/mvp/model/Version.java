/*
 * Holds a force flag and a list of upgrade entries with plain accessors. Unlike CheckVersion, the
 * field names forceUpgrade and upgrades match the accessor names, so mapping by field and mapping
 * by property use the same keys.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;
import java.util.LinkedList;

public class Version implements Serializable {

    private static final long serialVersionUID = -7241422035310338721L;
    private boolean forceUpgrade;
    private LinkedList<UpgradesBean> upgrades;

    public LinkedList<UpgradesBean> getUpgrades() {
        return this.upgrades;
    }

    public boolean isForceUpgrade() {
        return this.forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setUpgrades(LinkedList<UpgradesBean> upgrades) {
        this.upgrades = upgrades;
    }


    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing Version, needs
     * one to be created, and serializes it too. The entry's fields flag, id, message, count, URL
     * and version string are stored unchanged.
     */
    public class UpgradesBean implements Serializable {

        private int forceflag;
        private String updateid;
        private String updatemsg;
        private int updatenum;
        private String url;
        private String version;

        public int getForceflag() {
            return forceflag;
        }

        public String getUpdateid() {
            return updateid;
        }

        public String getUpdatemsg() {
            return updatemsg;
        }

        public int getUpdatenum() {
            return updatenum;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setForceflag(int forceflag) {
            this.forceflag = forceflag;
        }

        public void setUpdateid(String updateid) {
            this.updateid = updateid;
        }

        public void setUpdatemsg(String updatemsg) {
            this.updatemsg = updatemsg;
        }

        public void setUpdatenum(int updatenum) {
            this.updatenum = updatenum;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
