/*
 * Response wrapper whose payload comes from the list field; code 0 means success and code 2 means
 * the caller must log in.
 */
package com.melnorix.http;

public class HttpGiftResult<V> extends lib.frame.module.http.HttpResult<V> {

    private int code;
    private String message;
    private String content;
    private V list;

    @Override
    public V getResults() {
        return list;
    }

    @Override
    public String getUserMsg() {
        // Empty on success so callers show nothing; the server message otherwise.
        return isSuccess() ? "" : message;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public String getContent() { return content;}

    @Override
    public boolean isNeedlogin() {
        return code == 2;
    }
}
