/*
 * Holds a force flag and a list of upgrade entries, each with a flag, id, message, count, URL and
 * version string. The field names upgrade and upgradeMsg differ from the accessor names
 * forceUpgrade and upgrades, so anything that maps by field sees the former and anything that maps
 * by property sees the latter.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;
import java.util.LinkedList;

public class CheckVersion implements Serializable {

    private static final long serialVersionUID = -7241422035310338721L;
    private boolean upgrade;
    private LinkedList<UpgradesBean> upgradeMsg;

    public LinkedList<UpgradesBean> getUpgrades() {
        return this.upgradeMsg;
    }

    public boolean isForceUpgrade() {
        return this.upgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.upgrade = forceUpgrade;
    }

    public void setUpgrades(LinkedList<UpgradesBean> upgrades) {
        this.upgradeMsg = upgrades;
    }


    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing CheckVersion,
     * needs one to be created, and serializes it along with itself.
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
