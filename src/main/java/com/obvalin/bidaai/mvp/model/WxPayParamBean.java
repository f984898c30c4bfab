package com.obvalin.bidaai.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pay order: tid is the order id the status query takes; params are the signed fields the pay
 * SDK needs (params.params is the Alipay order string, the rest are WeChat's).
 */
public class WxPayParamBean implements Serializable {

    private String tid;
    private ParamsBean params;

    public String getTid() {
        return tid;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * This must stay Serializable along with the outer bean, or writing the outer bean into a
     * Bundle fails.
     */
    public static class ParamsBean implements Serializable {

        private String params;
        private String timestamp;
        private String sign;
        private String prepayid;
        private String partnerid;
        private String noncestr;
        /**
         * "package" is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * "package" onto it through the annotation.
         */
        @SerializedName("package")
        private String packageX;

        public String getParams() {
            return params;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
