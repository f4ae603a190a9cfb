package lib.frame.bean;

import androidx.databinding.BaseObservable;


/**
 * Base of the app's user bean: the identity fields the framework needs (id, token, name,
 * avatar). Observable so data-bound layouts refresh on notifyChange().
 */
public abstract class UserBaseInfo extends BaseObservable {

    public abstract long getUid();

    public abstract void setUid(long uid);

    public abstract String getUserId();

    public abstract void setUserId(String userId);

    public abstract String getToken();

    public abstract void setToken(String token);

    public abstract String getNickName();

    public abstract void setNickName(String nickName);

    public abstract String getHeader();

    public abstract void setHeader(String header);
}
