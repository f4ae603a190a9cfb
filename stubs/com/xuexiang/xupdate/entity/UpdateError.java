/*
 * Stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls.
 */
package com.xuexiang.xupdate.entity;

/**
 * Why an update check ended without a prompt. The code is one of the CHECK_* constants.
 */
public class UpdateError extends Throwable {
    /** The request through IUpdateHttpService failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The response says there is no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The response body was empty. */
    public static final int CHECK_JSON_EMPTY = 2005;
    /** The response body could not be read as update JSON, or its Code was not 0. */
    public static final int CHECK_PARSE = 2006;

    private final int mCode;

    public UpdateError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
