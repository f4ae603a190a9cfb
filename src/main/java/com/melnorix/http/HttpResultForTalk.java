/*
 * Response wrapper whose payload is the open field; codes 0, 1 and 4 all count as success and code
 * 2 means login is required.
 */
package com.melnorix.http;

public class HttpResultForTalk<V> extends lib.frame.module.http.HttpResult<V> {

    private int code;
    private String message;
    private String content;
    private V open;
    @Override
    public V getResults() {
        return open;
    }

    @Override
    public String getUserMsg() {
        return isSuccess() ? "" : message;
    }

    @Override
    public boolean isSuccess() {
        // For example, code 1 passes here but fails in HttpResult, which accepts only 0.
        return code == 0 ||code == 4 || code == 1;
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
