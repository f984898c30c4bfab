/*
 * Carries four strings, channel, data, check and sign, with plain getters and setters that do no
 * checking; being Serializable, it can be written out with Java serialization.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;

public class AppRequest implements Serializable {
    private String channel;
    private String data;
    private String check;
    private String sign;

    public String getChannel() {
        return channel;
    }

    public String getCheck() {
        return check;
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
