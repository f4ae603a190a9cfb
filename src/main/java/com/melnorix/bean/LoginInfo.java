/*
 * Carries the result of a third-party sign-in from the code that fills it through setters to the
 * code that reads it. Every field is mutable, and none is checked.
 */
package com.melnorix.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in result: platform (type), openId, unionid and access token.
 */
public class LoginInfo {
    /**
     * Umeng's platform enum, which tells the reader which kind of sign-in produced the ids and
     * token.
     */
    private SHARE_MEDIA type;
    private String openId;
    private String unionid;
    private String accessToken;

    public SHARE_MEDIA getType() {
        return type;
    }

    public void setType(SHARE_MEDIA type) {
        this.type = type;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
