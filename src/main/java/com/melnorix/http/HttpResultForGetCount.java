/*
 * Response wrapper for count queries: the payload comes from count, and codes 0 and 4 both count
 * as success.
 */
package com.melnorix.http;

public class HttpResultForGetCount<V> extends lib.frame.module.http.HttpResult<V> {

    private int code;
    private String message;
    private String content;
    private V count;
    @Override
    public V getResults() {
        return count;
    }

    @Override
    public String getUserMsg() {
        return isSuccess() ? "" : message;
    }

    @Override
    public boolean isSuccess() {
        // With code 4 the call is treated as success, so getUserMsg returns an empty string rather
        // than the message.
        return code == 0 ||code == 4;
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
