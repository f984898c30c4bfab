/*
 * Generic wrapper of a status code and a data payload, which Gson fills from the server's answer.
 */
package com.obvalin.bidaai.mvp.model;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
