/*
 * Builds and sends the app's server requests. Every method that takes an HttpHelper fills a string
 * map of form fields from its arguments and passes it to the caller's HttpHelper.post, along with
 * the caller's request code, a fixed endpoint, a pass-through value, a boolean flag, and a Gson
 * TypeToken that sets the reply's parsed type. The class keeps no state between calls; only the
 * App passed to dynamicGShare supplies an endpoint at run time. The last three methods skip
 * HttpHelper and upload a file path, a File, or a Bitmap re-encoded as PNG through the Qiniu
 * UploadManager. They report the outcome to a PutCallBack.
 */
package com.melnorix.logic;

import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.melnorix.base.App;
import com.melnorix.base.ConfigRation;
import com.melnorix.base.IdConfig;
import com.melnorix.bean.ActressInfo;
import com.melnorix.bean.ApiUrl;
import com.melnorix.bean.BarrageForGive;
import com.melnorix.bean.BattleFor;
import com.melnorix.bean.ChargeInfo;
import com.melnorix.bean.DetailGiftInfo;
import com.melnorix.bean.Earning;
import com.melnorix.bean.Exetension;
import com.melnorix.bean.FriendInfo;
import com.melnorix.bean.GiftList;
import com.melnorix.bean.Guard;
import com.melnorix.bean.HelloInfo;
import com.melnorix.bean.Invite;
import com.melnorix.bean.InviteRoot;
import com.melnorix.bean.JianHuang;
import com.melnorix.bean.JinE;
import com.melnorix.bean.Judge;
import com.melnorix.bean.LoginInfo;
import com.melnorix.bean.MainPageInfo;
import com.melnorix.bean.ManSendGiftList;
import com.melnorix.bean.MoneyInfo;
import com.melnorix.bean.OcChat;
import com.melnorix.bean.PaiHangDatas;
import com.melnorix.bean.ResXuan;
import com.melnorix.bean.SignInfo;
import com.melnorix.bean.TalkInfo;
import com.melnorix.bean.UserBase;
import com.melnorix.bean.UserInfo;
import com.melnorix.bean.UserState;
import com.melnorix.bean.VideoState;
import com.melnorix.bean.WomanGradeInfo;
import com.melnorix.http.HttpGiftResult;
import com.melnorix.http.HttpResult;
import com.melnorix.http.HttpResultForGetCount;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import lib.agora.bean.CallInfo;
import lib.frame.module.http.HttpHelper;
import lib.frame.utils.Log;
import lib.frame.utils.StringUtils;

import org.json.JSONObject;

import wk.img.album.bean.AlbumBean;

/**
 * Every member is static and no field changes after loading, so a request depends only on its
 * arguments and the HttpHelper handed in. As far as this class goes, requests can be issued in any
 * order and from any caller holding a helper.
 */
public class LogicUser {
    private static final String TAG = "LogicUser";


    /**
     * 登录
     *
     * @param reqHashCode
     * @param mobile
     * @param vcode
     */
    public static void login(int reqHashCode, String mobile, String vcode, HttpHelper mHttpHelper) {
        // The mobile number and code go out exactly as given; no format or emptiness check happens
        // here. The channel comes from IdConfig.CHANNEL, which getphone, wxlogin, qqlogin and
        // registLogin also attach.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        map.put("channel", IdConfig.CHANNEL);
        // The empty anonymous subclass of TypeToken lets Gson see the full generic type
        // HttpResult<UserInfo> at run time. A plain class literal would lose the UserInfo argument
        // to erasure. Every HttpHelper request below builds its reply type the same way.
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/login/Login", map, null, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 快手登陆
     *
     * @param reqHashCode
     * @param token
     * @param accessToken
     */
    public static void getphone(int reqHashCode, String token, String accessToken, HttpHelper mHttpHelper) {
        // Sends the two tokens plus the channel and parses the same UserInfo reply as login. Null
        // goes in the pass-through slot and true in the flag slot, matching login.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("accessToken", accessToken);
        map.put("channel", IdConfig.CHANNEL);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/getPhone/index", map, null, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 获取验证码
     *
     * @param reqHashCode
     * @param mobile
     */
    public static void vcode(int reqHashCode, String mobile, HttpHelper mHttpHelper) {
        // Only the mobile number is sent. The reply is read as a bare String, so this step yields
        // no user data; login is the call that returns a UserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/login/vcode", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 微信登录
     *
     * @param reqHashCode
     * @param loginInfo
     * @param mHttpHelper
     */
    public static void wxlogin(int reqHashCode, final LoginInfo loginInfo, HttpHelper mHttpHelper) {
        // Three getters are read from loginInfo before the request is posted, so a null loginInfo
        // throws a NullPointerException before anything is sent. Unlike login, the same LoginInfo
        // object also rides in the pass-through slot of post.
        Map<String, String> map = new HashMap<>();
        map.put("union", loginInfo.getUnionid());
        map.put("openid", loginInfo.getOpenId());
        map.put("accesstoken", loginInfo.getAccessToken());
        map.put("channel", IdConfig.CHANNEL);

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/login/wxlogin", map, loginInfo, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 微信绑定
     *
     * @param reqHashCode
     * @param loginInfo
     * @param mHttpHelper
     */
    public static void wxbind(int reqHashCode, final LoginInfo loginInfo, HttpHelper mHttpHelper) {
        // The bind endpoint serves both providers. This method sends type "1" with the union id as
        // title, while qqbind sends type "0" with the open id. If either code changes, keep each
        // code paired with its own id.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("title", loginInfo.getUnionid());
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/bindQqWx", map, loginInfo, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 微信/QQ注册登录
     *
     * @param reqHashCode
     * @param loginInfo
     * @param mobile
     * @param code
     * @param mHttpHelper
     */
    public static void registLogin(int reqHashCode, final LoginInfo loginInfo, String mobile, String code, HttpHelper mHttpHelper) {
        // The provider test runs twice, once to decide whether union is added and once to pick the
        // endpoint, so both follow the same branch. For example, a WEIXIN login sends union,
        // openid and accesstoken to the WeChat registration endpoint. Any other type, QQ included,
        // leaves union out and goes to the QQ registration endpoint.
        Map<String, String> map = new HashMap<>();
        if (loginInfo.getType() == SHARE_MEDIA.WEIXIN) {
            map.put("union", loginInfo.getUnionid());
        }
        map.put("openid", loginInfo.getOpenId());
        map.put("accesstoken", loginInfo.getAccessToken());
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("channel", IdConfig.CHANNEL);
        // The plain provider logins pass true in the flag slot, but this request passes false,
        // while still handing loginInfo through as the pass-through value.
        mHttpHelper.post(reqHashCode, loginInfo.getType() == SHARE_MEDIA.WEIXIN ? "https://api.voicechat.example/api/index/wxresigter" : "https://api.voicechat.example/api/index/qqresigter", map, loginInfo, false, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * QQ登录
     *
     * @param reqHashCode
     * @param loginInfo
     * @param mHttpHelper
     */
    public static void qqlogin(int reqHashCode, final LoginInfo loginInfo, HttpHelper mHttpHelper) {
        // Sends the same fields as wxlogin except the union id, which this request never includes.
        // The reply type and flag match wxlogin.
        Map<String, String> map = new HashMap<>();
        map.put("openid", loginInfo.getOpenId());
        map.put("accesstoken", loginInfo.getAccessToken());
        map.put("channel", IdConfig.CHANNEL);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/login/qqlogin", map, loginInfo, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * QQ绑定
     *
     * @param reqHashCode
     * @param loginInfo
     * @param mHttpHelper
     */
    public static void qqbind(int reqHashCode, final LoginInfo loginInfo, HttpHelper mHttpHelper) {
        // Type "0" selects the QQ side of the shared bind endpoint. The title carries the open id,
        // whereas wxbind uses the union id.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("title", loginInfo.getOpenId());
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/bindQqWx", map, loginInfo, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 获取用户信息
     *
     * @param reqHashCode
     */
    public static void getUserinfo(int reqHashCode, HttpHelper mHttpHelper) {
        // An empty map is still created and passed, so HttpHelper always gets a non-null parameter
        // map. No id is sent; the overload below asks a different endpoint for one user by id.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/index", map, null, false, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * The long uid becomes its decimal text and is sent as id; for example, 10086 becomes "10086".
     * The reply has the same UserInfo shape as the no-argument version, though it comes from a
     * different endpoint.
     */
    public static void getUserinfo(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/info", map, null, false, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 设置性别、头像、昵称
     *
     * @param reqHashCode
     * @param sex
     * @param key
     * @param token
     */
    public static void setSex(int reqHashCode, int sex, String key, String name, String token, HttpHelper mHttpHelper) {
        // sex is sent as decimal text, and token travels as an ordinary body field. If
        // StringUtils.isEmpty reports key empty, img is left out rather than sent blank. name is
        // always put, even when null, which a HashMap accepts as a value.
        Map<String, String> map = new HashMap<>();
        map.put("sex", String.valueOf(sex));
        map.put("token", token);
        if (!StringUtils.isEmpty(key)) {
            map.put("img", key);
        }
        map.put("name", name);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/info", map, null, true, new TypeToken<HttpResult<UserInfo>>() {
        });
    }

    /**
     * 用户设置：听单
     *
     * @param reqHashCode
     * @param status
     * @param mHttpHelper
     */
    public static void setListen(int reqHashCode, int status, HttpHelper mHttpHelper) {
        // status is sent as the listen field. SetListener further down posts the same field to the
        // same endpoint with the same reply type.
        Map<String, String> map = new HashMap<>();
        map.put("listen", String.valueOf(status));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/listen", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 通话记录
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void getCallList(int reqHashCode, int page, HttpHelper mHttpHelper) {
        // Paged request: the pass-through slot gets -1 when page is 1 and 200 for every later
        // page, so page 3 passes 200. getAttentionList, getFansList, getVisitorList, getBlackList,
        // getMoney, browseList, lvconlist, attentionList and fansList use the same rule, so keep
        // them in step. The endpoint here is written as two literals joined with +.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/con" +
                "nect/ConversationList", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * 设置用户基本信息：头像、昵称、城市、交友宣言
     *
     * @param reqHashCode
     * @param name
     * @param heade
     * @param city
     * @param Sign
     */
    public static void setUserInfo(int reqHashCode, String name, String heade, int city, String Sign, HttpHelper mHttpHelper) {
        // All four fields are always put, null ones included. city is an int sent as decimal text.
        // The overload below adds age and images on the same endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("avatar", heade);
        map.put("city", String.valueOf(city));
        map.put("info", Sign);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/editinfo", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 设置用户基本信息：头像、昵称、城市、交友宣言、年龄、相册
     *
     * @param reqHashCode
     * @param name
     * @param heade
     * @param city
     * @param Sign
     * @param age
     */
    public static void setUserInfo(int reqHashCode, String name, String heade, int city, String Sign, String age, String images, HttpHelper mHttpHelper) {
        // Same endpoint as the four-field version. age already arrives as a String, and images is
        // a single String, so any joining of several image keys must happen before this call.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("avatar", heade);
        map.put("city", String.valueOf(city));
        map.put("info", Sign);
        map.put("age", age);
        map.put("images", images);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/editinfo", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 获取关注列表
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void getAttentionList(int reqHashCode, int page, long uid, HttpHelper mHttpHelper) {
        // Both page and uid are sent, so the list can be asked for any user id. attentionList
        // further down builds an identical request with its parameters in a different order.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/favlist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * 获取粉丝列表
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void getFansList(int reqHashCode, int page, long uid, HttpHelper mHttpHelper) {
        // Mirrors getAttentionList for the fans endpoint, with the same -1 / 200 pass-through
        // rule. fansList below sends the same request.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/fanslist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * 获取访客列表
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void getVisitorList(int reqHashCode, int page, long uid, HttpHelper mHttpHelper) {
        // Uses the same endpoint, fields and pass-through rule as browseList further down. Either
        // one can be used; they differ only in parameter order.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/browselist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * 获取黑名单列表
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void getBlackList(int reqHashCode, int page, HttpHelper mHttpHelper) {
        // Only the page is sent, with no uid, so unlike the follow and fans lists this request
        // cannot name another user.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/blacklist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * 关注
     *
     * @param reqHashCode
     * @param vid
     * @param mHttpHelper
     */
    public static void attention(int reqHashCode, int pos, long vid, HttpHelper mHttpHelper) {
        // The list position pos rides in the pass-through slot, autoboxed to an Integer, with true
        // in the flag slot. The overload below posts the same vid to the same endpoint but passes
        // null and false.
        Map<String, String> map = new HashMap<>();
        map.put("vid", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/favset", map, pos, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 关注
     *
     * @param reqHashCode
     * @param vid
     * @param mHttpHelper
     */
    public static void attention(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // Same request as the positional overload. Null sits in the pass-through slot and false in
        // the flag slot, so nothing ties the reply to a list row.
        Map<String, String> map = new HashMap<>();
        map.put("vid", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/favset", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 获取钱包信息
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void getMoney(int reqHashCode, int page, HttpHelper mHttpHelper) {
        // Wallet info is paged like the lists, with -1 for page 1 and 200 beyond. The reply,
        // though, is one MoneyInfo object rather than a list.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/creditinfo", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<MoneyInfo>>() {
        });
    }

    /**
     * 验证手机号
     *
     * @param reqHashCode
     * @param mobile
     * @param code
     */
    public static void setVerify(int reqHashCode, String mobile, String code, HttpHelper mHttpHelper) {
        // Shares the mobile endpoint with setMobile. This one adds type "1" and no token;
        // setMobile adds a token and no type. The server therefore tells the two apart only by
        // which of those fields is present.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("type", "1"); //1-女神需要验证
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/mobileset", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 换绑手机号
     *
     * @param reqHashCode
     * @param token
     * @param mobile
     */
    public static void setMobile(int reqHashCode, String token, String mobile, String code, HttpHelper mHttpHelper) {
        // The token is supplied by the caller and sent as a body field, as in setSex, alongside
        // the new mobile number and its code.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("token", token);
        map.put("code", code);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/mobileset", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 获取女神介绍信息：语音、头像
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getTalkInfo(int reqHashCode, HttpHelper mHttpHelper) {
        // Takes no input besides the helper. The reply is parsed into a single TalkInfo, and true
        // goes in the flag slot.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/actressinfo", map, null, true, new TypeToken<HttpResult<TalkInfo>>() {
        });
    }

    /**
     * 获取充值金额列表
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getChargeInfo(int reqHashCode, HttpHelper mHttpHelper) {
        // Nothing is sent. The reply is a list of ChargeInfo entries, and its id values are what
        // charge expects as its id argument.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/productslist", map, null, false, new TypeToken<HttpResult<List<ChargeInfo>>>() {
        });
    }

    /**
     * 加入/移除黑名单
     *
     * @param reqHashCode
     * @param id
     */
    public static void setBlack(int reqHashCode, long id, int status, HttpHelper mHttpHelper) {
        // status sets the direction of the change and goes out as decimal text next to the target
        // id. Its range is not checked here.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("status", String.valueOf(status));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/blackset", map, null, true, new TypeToken<HttpResult<List<ChargeInfo>>>() {
        });
    }

    /**
     * 设置价格
     *
     * @param reqHashCode
     * @param price
     * @param mHttpHelper
     */
    public static void setPrice(int reqHashCode, int price, HttpHelper mHttpHelper) {
        // The price is both sent as text and passed through as a boxed Integer, so whatever
        // handles the reply can read back the requested value without parsing the map. For
        // example, 50 sends "50" and passes Integer 50.
        Map<String, String> map = new HashMap<>();
        map.put("price", String.valueOf(price));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/priceset", map, price, true, new TypeToken<HttpResult<List<ChargeInfo>>>() {
        });
    }

    /**
     * 发起视频聊天
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void call(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // Starts a call to vid and parses an Integer from the reply. callCancel, callRefuse and
        // callAccept below each take a long call id and parse a CallInfo instead.
        Map<String, String> map = new HashMap<>();
        map.put("vid", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/Conversate", map, null, true, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * 取消通话
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void callCancel(int reqHashCode, long callId, HttpHelper mHttpHelper) {
        // callId is a long here, but heartbeat takes an int. An id above Integer.MAX_VALUE
        // therefore fits this signature only.
        Map<String, String> map = new HashMap<>();
        map.put("callId", String.valueOf(callId));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/cancel", map, null, true, new TypeToken<HttpResult<CallInfo>>() {
        });
    }

    /**
     * 拒绝通话
     *
     * @param reqHashCode
     * @param callId
     * @param mHttpHelper
     */
    public static void callRefuse(int reqHashCode, long callId, HttpHelper mHttpHelper) {
        // Same shape as callCancel: a single callId field on the refuse endpoint, with a CallInfo
        // reply and true in the flag slot.
        Map<String, String> map = new HashMap<>();
        map.put("callId", String.valueOf(callId));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/refuse", map, null, true, new TypeToken<HttpResult<CallInfo>>() {
        });
    }

    /**
     * 接受通话
     *
     * @param reqHashCode
     * @param callId
     * @param mHttpHelper
     */
    public static void callAccept(int reqHashCode, long callId, HttpHelper mHttpHelper) {
        // Same shape as callCancel and callRefuse, but on the accept endpoint; the three differ
        // only in the endpoint they post to.
        Map<String, String> map = new HashMap<>();
        map.put("callId", String.valueOf(callId));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/accept", map, null, true, new TypeToken<HttpResult<CallInfo>>() {
        });
    }

    /**
     * 获取充值编号
     *
     * @param reqHashCode
     * @param id
     * @param type        支付方式
     * @param mHttpHelper
     */
    public static void charge(int reqHashCode, int id, int type, HttpHelper mHttpHelper) {
        // The payment type is sent as text and also passed through as a boxed Integer, so it is
        // available to whatever handles the String reply. For example, type 2 sends "2" and passes
        // Integer 2.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/rechageadd", map, type, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 认证请求：头像
     *
     * @param reqHashCode
     * @param key
     * @param mHttpHelper
     */
    public static void verifyHeader(int reqHashCode, String key, HttpHelper mHttpHelper) {
        // The uploaded key is sent as thumb and also passed through. The flag slot gets false
        // here, whereas verifyVoice, on the same endpoint, passes true.
        Map<String, String> map = new HashMap<>();
        map.put("thumb", key);
        map.put("type", "2"); //1-语音，2-头像
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/actressset", map, key, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 认证请求：上传女神人脸信息
     *
     * @param reqHashCode
     * @param key
     * @param mHttpHelper
     */
    public static void verifyFaces(int reqHashCode, String key, HttpHelper mHttpHelper) {
        // The key goes under img to the faces endpoint and is passed through as well, with false
        // in the flag slot.
        Map<String, String> map = new HashMap<>();
        map.put("img", key);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/faces", map, key, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 认证请求：语音
     *
     * @param reqHashCode
     * @param key
     * @param mHttpHelper
     */
    public static void verifyVoice(int reqHashCode, String key, int time, HttpHelper mHttpHelper) {
        // time is an int sent as decimal text next to the key, which travels under video. Type "1"
        // shares the endpoint with verifyHeader's type "2".
        Map<String, String> map = new HashMap<>();
        map.put("video", key);
        map.put("time", String.valueOf(time));
        map.put("type", "1"); //1-语音，2-头像
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/actressset", map, key, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 相册
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getAlbum(int reqHashCode, HttpHelper mHttpHelper) {
        // Every call puts -1 in the pass-through slot, the same value the paged lists use for
        // their first page, and sends type "1" to fetch.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1"); //1-获取，2-上传
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/images", map, -1, false, new TypeToken<HttpResult<List<String>>>() {
        });
    }

    /**
     * 相册
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getAlbum(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        // Fetches another user's album from a different endpoint, keeping type "1" and the
        // list-of-String reply. The uid is sent as decimal text.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/images", map, -1, false, new TypeToken<HttpResult<List<String>>>() {
        });
    }


    /**
     * 上传相册
     *
     * @param reqHashCode
     * @param key
     * @param mHttpHelper
     */
    public static void setAlbum(int reqHashCode, String key, HttpHelper mHttpHelper) {
        // Uses the same endpoint as the no-argument getAlbum, told apart only by type "2". The key
        // is sent as images and also passed through.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2"); //1-获取，2-上传
        map.put("images", key);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/images", map, key, false, new TypeToken<HttpResult<List<String>>>() {
        });
    }

    /**
     * 删除相册
     *
     * @param reqHashCode
     * @param idList
     * @param mHttpHelper
     */
    public static void delAlbum(int reqHashCode, String idList, HttpHelper mHttpHelper) {
        // idList is sent as the single id field exactly as given. Several ids must already be
        // joined by the caller in whatever form the endpoint accepts.
        Map<String, String> map = new HashMap<>();
        map.put("id", idList);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/imagesdel", map, null, true, new TypeToken<HttpResult<List<String>>>() {
        });
    }

    /**
     * 分享
     *
     * @param reqHashCode
     * @param id
     * @param mHttpHelper
     */
    public static void doShare(int reqHashCode, int id, HttpHelper mHttpHelper) {
        // The int parameter is named id but is sent under the type field, as decimal text.
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(id));

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/share", map, null, true, new TypeToken<HttpResult<List<String>>>() {
        });
    }

    /**
     * 判断是否关注
     *
     * @param reqHashCode
     * @param vid
     * @param mHttpHelper
     */
    public static void isFollow(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // vid is sent under the key uid, and the reply is parsed into a UserState rather than a
        // plain flag.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(vid));

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/iffocus", map, null, true, new TypeToken<HttpResult<UserState>>() {
        });
    }

    /**
     * 判断是否可以分享
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void ifShare(int reqHashCode, HttpHelper mHttpHelper) {
        // Sends no fields and reads a String reply. ifNaShare below has the same shape but targets
        // its own endpoint.
        Map<String, String> map = new HashMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/ifshare", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 判断是否可以分享
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void ifNaShare(int reqHashCode, HttpHelper mHttpHelper) {
        // Same shape as ifShare, but on a separate endpoint; only the endpoint literal differs.
        Map<String, String> map = new HashMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/ifnashare", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }


    /**
     * 获取新增女神消息
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void newconIndex(int reqHashCode, HttpHelper mHttpHelper) {
        // No input. The reply is read as a bare String, with true in the flag slot.
        Map<String, String> map = new HashMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/newcon/index", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 获取我的守护信息
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void guardian(int reqHashCode, HttpHelper mHttpHelper) {
        // No input. Reads a String reply from the guardian endpoint, with true in the flag slot.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/guardian", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 守护关注
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void guardtowatch(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // Sends vid as decimal text to the towatch endpoint and reads a String reply.
        Map<String, String> map = new HashMap<>();
        map.put("vid", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/towatch", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 获取我的守护接口
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void myGuardList(int reqHashCode, long vid, int page, HttpHelper mHttpHelper) {
        // Paged, but unlike the other lists it passes null in the pass-through slot and true in
        // the flag slot whatever the page. The reply is a list of Guard.
        Map<String, String> map = new HashMap<>();
        map.put("vid", String.valueOf(vid));
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/myguard", map, null, true, new TypeToken<HttpResult<List<Guard>>>() {
        });
    }


    /**
     * 通话结束评论
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void comment(int reqHashCode, int id, int score, HttpHelper mHttpHelper) {
        // The score argument is sent under the key level, and the int id as decimal text.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("level", String.valueOf(score));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/comment", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 举报
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void report(int reqHashCode, long id, String key, String text, HttpHelper mHttpHelper) {
        // img is added only when StringUtils.isEmpty reports key non-empty, so a report can go out
        // with text alone. id is sent under gid. uploadReportMsg further down always puts img
        // instead.
        Map<String, String> map = new HashMap<>();
        map.put("gid", String.valueOf(id));
        map.put("text", text);
        if (!StringUtils.isEmpty(key)) {
            map.put("img", key);
        }

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/reportadd", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 提现申请
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void apply(int reqHashCode, double gold, int type, String number, String name, HttpHelper mHttpHelper) {
        // Locale.US forces a dot decimal separator and exactly two places whatever the device
        // locale: 10.5 becomes "10.50" and 3 becomes "3.00". A comma locale would otherwise
        // produce "10,50". The unformatted double is passed through boxed, and the reply is an
        // Integer.
        Map<String, String> map = new HashMap<>();
        map.put("credit", String.format(Locale.US, "%.2f", gold));
        map.put("type", String.valueOf(type));
        map.put("account", number);
        map.put("name", name);

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/applyadd", map, gold, true, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * 设置代理
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void setAgent(int reqHashCode, String code, HttpHelper mHttpHelper) {
        // The code goes out as given, with null in the pass-through slot and a String reply.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/setagent", map, null, true, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 设置邀请码
     *
     * @param reqHashCode
     * @param code
     * @param mHttpHelper
     */
    public static void setInvite(int reqHashCode, String code, HttpHelper mHttpHelper) {
        // The code is both sent and passed through. setInviteToken posts the same request with an
        // explicit token field added.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/setinvite", map, code, true, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * 设置邀请码
     *
     * @param reqHashCode
     * @param code
     * @param token
     * @param mHttpHelper
     */
    public static void setInviteToken(int reqHashCode, String code, String token, HttpHelper mHttpHelper) {
        // Identical to setInvite apart from the token field, which is put as given, null included.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("token", token);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/setinvite", map, code, true, new TypeToken<HttpResult<Integer>>() {
        });
    }


    /**
     * 心跳监测
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void heartbeat(int reqHashCode, int callId, HttpHelper mHttpHelper) {
        // Sends only the call id, with false in the flag slot. The Integer reply is whatever the
        // server returns for this beat.
        Map<String, String> map = new HashMap<>();
        map.put("callId", String.valueOf(callId));

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/heartbeat", map, null, false, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * The uid goes out as decimal text, and the reply is read as a bare String.
     */
    public static void getIMToken(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/getIMuser", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 接口：/api/user/getMsg
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getMsg(int reqHashCode, HttpHelper mHttpHelper) {
        // Sends nothing and parses SignInfo. getSign below parses the same type from a different
        // endpoint.
        Map<String, String> map = new HashMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/getMsg", map, null, false, new TypeToken<HttpResult<SignInfo>>() {
        });
    }

    /**
     * 接口：/api/user/getSign
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getSign(int reqHashCode, HttpHelper mHttpHelper) {
        // Same reply type as getMsg, from its own endpoint, with no fields sent.
        Map<String, String> map = new HashMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/getSign", map, null, false, new TypeToken<HttpResult<SignInfo>>() {
        });
    }

    /**
     * From here on many requests build a TreeMap, which iterates keys in ascending order, where
     * the earlier ones used a HashMap with no defined order. An empty map of either kind carries
     * no fields.
     */
    public static void signin(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/signin", map, null, false, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * Built like signin with an empty TreeMap, but on the sign-list endpoint, again reading an
     * Integer.
     */
    public static void signinList(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();

        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/signlist", map, null, false, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * Fetches the feed page without a uid. The overload below adds uid to the same endpoint and
     * reply type.
     */
    public static void getDynamic(int reqHashCode, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/dynamic", map, null, false, new TypeToken<HttpResult<List<FriendInfo>>>() {
        });
    }

    /**
     * In the TreeMap, page sorts before uid whatever order the puts run in.
     */
    public static void getDynamic(int reqHashCode, long uid, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/dynamic", map, null, false, new TypeToken<HttpResult<List<FriendInfo>>>() {
        });
    }

    /**
     * Asks for one FriendInfo by id, unlike the two list versions above, which return a list of
     * FriendInfo.
     */
    public static void getDynamicInfo(int reqHashCode, long id, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(id));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/dyinfo", map, null, false, new TypeToken<HttpResult<FriendInfo>>() {
        });
    }

    /**
     * page + "" gives the same text as String.valueOf(page); for example, 2 gives "2".
     */
    public static void getVideoList(int reqHashCode, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/videolist", map, null, false, new TypeToken<HttpResult<List<FriendInfo>>>() {
        });
    }

    /**
     * Uses the same endpoint as sayHelloAutoSendOrList, which adds a vid. Both parse a list of
     * HelloInfo.
     */
    public static void getHelloList(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/sayhello/titlelist", map, null, false, new TypeToken<HttpResult<List<HelloInfo>>>() {
        });
    }

    /**
     * The title goes out as given and the reply is a String. The edit and delete requests below
     * refer to entries by id.
     */
    public static void sayHelloAdd(int reqHashCode, String title, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("title", title);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/sayhello/addtitle", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 编辑打招呼
     *
     * @param reqHashCode
     * @param message
     * @param id
     * @param mHttpHelper
     */
    public static void sayHelloUpdate(int reqHashCode, String message, String id, HttpHelper mHttpHelper) {
        // message is sent under title. id arrives as a String and is passed through unchanged, not
        // parsed.
        Map<String, String> map = new TreeMap<>();
        map.put("title", message);
        map.put("id", id);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/sayhello/edittitle", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 删除打招呼
     *
     * @param reqHashCode
     * @param id
     * @param mHttpHelper
     */
    public static void sayHelloDel(int reqHashCode, String id, HttpHelper mHttpHelper) {
        // Only the id is sent, as the caller's String.
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/sayhello/deltitle", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }


    /**
     * 发送打招呼
     *
     * @param reqHashCode
     * @param title
     * @param vid
     * @param mHttpHelper
     */
    public static void sayHelloSend(int reqHashCode, String title, String vid, HttpHelper mHttpHelper) {
        // Both title and vid are Strings put as given into a TreeMap. The TreeMap accepts null
        // values but would throw on a null key, and the keys here are fixed literals.
        Map<String, String> map = new TreeMap<>();
        map.put("title", title);
        map.put("vid", vid);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/sayhello/sethellodelay", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * Same endpoint as getHelloList plus a vid field, so one endpoint serves both the plain and
     * the per-user list.
     */
    public static void sayHelloAutoSendOrList(int reqHashCode, String vid, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("vid", vid);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/sayhello/titlelist", map, null, false, new TypeToken<HttpResult<List<HelloInfo>>>() {
        });
    }


    /**
     * 获取预览数量
     *
     * @param reqHashCode
     * @param vid
     * @param mHttpHelper
     */
    public static void previewVideo(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // vid is sent under the key id, and an Integer count is parsed.
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/previewCount", map, null, false, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * 获取点赞
     *
     * @param reqHashCode
     * @param vid
     * @param mHttpHelper
     */
    public static void videoLike(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // Same id field as previewVideo, but the reply is a VideoState object.
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/videolike", map, null, false, new TypeToken<HttpResult<VideoState>>() {
        });
    }

    /**
     * 获取视频购买信息
     *
     * @param reqHashCode
     * @param vid
     * @param mHttpHelper
     */
    public static void videoPayMent(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // Same id field as the two above, with a String reply from the payment endpoint.
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(vid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/payment", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * The url string is sent under the key url, unchanged.
     */
    public static void comeGirl(int reqHashCode, String url, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("url", url);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/comegirl", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * Paged list of Invite. The pass-through slot is null, so the -1 / 200 rule of the earlier
     * lists does not apply.
     */
    public static void invitepage(int reqHashCode, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/invitepage", map, null, false, new TypeToken<HttpResult<List<Invite>>>() {
        });
    }

    /**
     * Also paged, but the reply is one InviteRoot object rather than a list.
     */
    public static void myinvitepage(int reqHashCode, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/myinvitepage", map, null, false, new TypeToken<HttpResult<InviteRoot>>() {
        });
    }

    /**
     * No fields. The reply is a flat list of Strings.
     */
    public static void goddessRulesTwo(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/goddessRules", map, null, false, new TypeToken<HttpResult<List<String>>>() {
        });
    }

    /**
     * The reply is a list of lists of Strings, a nested generic that the anonymous TypeToken keeps
     * intact.
     */
    public static void goddessRulesOne(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/interests", map, null, false, new TypeToken<HttpResult<List<List<String>>>>() {
        });
    }

    /**
     * id goes out as decimal text, and the reply is a String.
     */
    public static void dynamicGlike(int reqHashCode, long id, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(id));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/glike", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * Same single id field as dynamicGlike, on the delete endpoint.
     */
    public static void deldyna(int reqHashCode, long id, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(id));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/deldyna", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * No fields. The reply parses into one Earning.
     */
    public static void earnings(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/earnings", map, null, false, new TypeToken<HttpResult<Earning>>() {
        });
    }


    /**
     * Unlike the long ids of the dynamic requests, this id is an int.
     */
    public static void replyGlike(int reqHashCode, int id, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(id));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/comlove", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * No fields. The reply parses into an Exetension object.
     */
    public static void shareMy(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/sharemy", map, null, false, new TypeToken<HttpResult<Exetension>>() {
        });
    }

    /**
     * num is sent as decimal text.
     */
    public static void upimages(int reqHashCode, int num, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("num", num + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/upimages", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }


    /**
     * sex and time are Strings, and joining them with "" turns a null into the text "null" rather
     * than leaving the value null. page is an int, so its text is always a number.
     */
    public static void ranking(int reqHashCode, int page, String sex, String time, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("sex", sex + "");
        map.put("time", time + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/ranking", map, null, false, new TypeToken<HttpResult<PaiHangDatas>>() {
        });
    }


    /**
     * nickname is sent under the key key without concatenation, so a null stays a null value,
     * which TreeMap accepts for values.
     */
    public static void search(int reqHashCode, int page, String nickname, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("key", nickname);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/search", map, null, false, new TypeToken<HttpResult<List<UserBase>>>() {
        });
    }

    /**
     * The only request whose endpoint is not a fixed literal: it is read when the call is made
     * from the ApiUrl on mApp's current UserInfo. That is the same type getApiUrl parses. If
     * getUserInfo() or getApiUrl() returns null, the chain throws a NullPointerException before
     * anything is posted.
     */
    public static void dynamicGShare(App mApp, int reqHashCode, long id, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("id", String.valueOf(id));
        mHttpHelper.post(reqHashCode, mApp.getUserInfo().getApiUrl().getDynamicGshare(), map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }


    //动态评论：did 动态id，title 评论内容，pid 被评论的id，reply 被回复的id
    public static void dynamicSetcomment(int reqHashCode, String gid, String content, String pid, String reply, HttpHelper mHttpHelper) {
        // The gid parameter fills the did field, and content fills title.
        Map<String, String> map = new TreeMap<>();
        map.put("did", gid);
        map.put("title", content);
        map.put("pid", pid);
        map.put("reply", reply);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/setcomment", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * uid is sent as decimal text, and the reply parses into one Judge.
     */
    public static void judge(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/judge", map, null, false, new TypeToken<HttpResult<Judge>>() {
        });
    }

    /**
     * The chatid argument is sent under the key credit, and the reply is read as BattleFor.
     */
    public static void conversate(int reqHashCode, long chatid, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        map.put("credit", chatid + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/battlefor/Conversate", map, null, false, new TypeToken<HttpResult<BattleFor>>() {
        });
    }

    /**
     * 连续通话禁用
     *
     * @param reqHashCode
     * @param uid
     * @param mHttpHelper
     */
    public static void accountban(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        // uid goes out as decimal text, and a String reply is read.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", uid + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/accountban", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getApiUrl(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. Parses an ApiUrl, the type dynamicGShare reads its endpoint from on the user
        // info.
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/login/apiurlinfo", map, null, false, new TypeToken<HttpResult<ApiUrl>>() {
        });
    }


    /**
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void boySayHello(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/accountban", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 爱慕
     *
     * @param reqHashCode
     * @param uid
     * @param mHttpHelper
     */
    public static void DynamicAiShen(int reqHashCode, String uid, HttpHelper mHttpHelper) {
        // uid is already a String, so String.valueOf resolves to the Object overload. A null uid
        // is therefore sent as the text "null".
        Map<String, String> map = new TreeMap<>();
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/aishen", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 添加动态
     *
     * @param reqHashCode
     * @param cityName
     * @param srcUrl
     * @param qiNiuUrl
     * @param content
     * @param mHttpHelper
     */
    public static void addDynamic(int reqHashCode, String cityName, String srcUrl, String qiNiuUrl, String content, HttpHelper mHttpHelper) {
        // Type "0" marks this variant. qiNiuUrl goes under hash, and no video or videoPrice field
        // is sent.
        Map<String, String> map = new TreeMap<>();

        map.put("city", cityName);
        map.put("url", srcUrl);
        map.put("hash", qiNiuUrl);
        map.put("type", 0 + "");
        map.put("comment", content);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/setdynamic", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 添加视频动态
     *
     * @param reqHashCode
     * @param cityName
     * @param srcUrl
     * @param qiNiuUrl
     * @param content
     * @param price
     * @param mHttpHelper
     */
    public static void addDynamic(int reqHashCode, String cityName, String srcUrl, String qiNiuUrl, String qiNiuUrlvideo, String content, int price, HttpHelper mHttpHelper) {
        // Type "1" with both hash and video, plus videoPrice as decimal text; a price of 30 sends
        // "30". The argument count chooses among the three addDynamic overloads.
        Map<String, String> map = new TreeMap<>();

        map.put("city", cityName);
        map.put("url", srcUrl);
        map.put("hash", qiNiuUrl);
        map.put("video", qiNiuUrlvideo);
        map.put("type", 1 + "");
        map.put("videoPrice", price + "");
        map.put("comment", content);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/setdynamic", map, null, false, new TypeToken<HttpResult<String>>() {

        });
    }

    /**
     * Also type "1", but here qiNiuUrl fills the video field and no hash is sent. It differs from
     * the seven-argument form by the missing second upload key.
     */
    public static void addDynamic(int reqHashCode, String cityName, String srcUrl, String qiNiuUrl, String content, int price, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();

        map.put("city", cityName);
        map.put("url", srcUrl);
        map.put("video", qiNiuUrl);
        map.put("type", 1 + "");
        map.put("videoPrice", price + "");
        map.put("comment", content);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/setdynamic", map, null, false, new TypeToken<HttpResult<String>>() {

        });
    }

    /**
     * No fields. The reply parses into one ResXuan.
     */
    public static void getXuanAndRes(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/hotxuan", map, null, false, new TypeToken<HttpResult<ResXuan>>() {
        });
    }

    public static void getTempUserinfo(int reqHashCode, HttpHelper mHttpHelper) {
        // Uses a HashMap again and sends nothing. The reply parses as ActressInfo, the same type
        // getTempManUserinfo reads.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/shenginfo", map, null, false, new TypeToken<HttpResult<ActressInfo>>() {
        });
    }


    /**
     * 获取男用户的信息
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getTempManUserinfo(int reqHashCode, HttpHelper mHttpHelper) {
        // Same reply type and empty map as getTempUserinfo, but from a separate endpoint.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/naninfo", map, null, false, new TypeToken<HttpResult<ActressInfo>>() {
        });
    }


    /**
     * 判断是否关注对方
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void checkAttention(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        // The uid argument is sent under vid, and the reply is an Integer.
        Map<String, String> map = new HashMap<String, String>();
        map.put("vid", uid + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/cainglike", map, null, false, new TypeToken<HttpResult<Integer>>() {
        });
    }


    /**
     * 送礼物
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getTempSendGift(int reqHashCode, long vid, int gid, int num, HttpHelper mHttpHelper) {
        // vid, gid and num each go out as decimal text, and the reply parses into a GiftList.
        Map<String, String> map = new HashMap<>();
        map.put("vid", vid + "");
        map.put("gid", gid + "");
        map.put("num", num + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/gift/togift", map, null, false, new TypeToken<HttpResult<GiftList>>() {
        });
    }


    /**
     * 我收到的礼物--全部礼物
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getTempAccepteGiftInfo(int reqHashCode, HttpHelper mHttpHelper) {
        // Uses the HttpGiftResult wrapper instead of HttpResult around a list of DetailGiftInfo.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/gift/acceptinfo", map, null, false, new TypeToken<HttpGiftResult<List<DetailGiftInfo>>>() {
        });
    }


    /**
     * 我收到的礼物--礼物列表
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getTempAccepteGiftList(int reqHashCode, HttpHelper mHttpHelper) {
        // Same wrapper and element type as getTempAccepteGiftInfo, on a different endpoint.
        Map<String, String> map = new HashMap<>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/gift/acceptgiftls", map, null, false, new TypeToken<HttpGiftResult<List<DetailGiftInfo>>>() {
        });
    }

    public static void getTempWomanUserinfo(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        // "" + vid gives the decimal text of the id. The reply uses HttpGiftResult around
        // ActressInfo.
        Map<String, String> map = new HashMap<>();
        map.put("vid", "" + vid);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/kansheng", map, null, false, new TypeToken<HttpGiftResult<ActressInfo>>() {
        });
    }


    public static void uploadReportMsg(int reqHashCode, long vid, String value, String key, HttpHelper mHttpHelper) {
        // Unlike report, img is always put, even when key is null or empty. vid goes as gid and
        // value as msg.
        Map<String, String> map = new HashMap<>();
        map.put("gid", vid + "");
        map.put("msg", value);
        map.put("img", key);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/infraction", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    public static void aKeyHello(int reqHashCode, long vid, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/akeyhello", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }


    /**
     * The reply is parsed into a Set of Strings, so any repeated entries from the server collapse
     * into one.
     */
    public static void aShiLingFilter(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/shielding", map, null, false, new TypeToken<HttpResult<Set<String>>>() {
        });
    }

    /**
     * No fields. Parses a list of BarrageForGive.
     */
    public static void getBarrage(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/barrage", map, null, false, new TypeToken<HttpResult<List<BarrageForGive>>>() {
        });
    }


    /**
     * No fields. The reply parses into the ConfigRation type from the base package.
     */
    public static void getConfigRation(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/configUration", map, null, false, new TypeToken<HttpResult<ConfigRation>>() {
        });
    }


    /**
     * No fields. The reply parses into one OcChat.
     */
    public static void getOcChat(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/ochat", map, null, false, new TypeToken<HttpResult<OcChat>>() {
        });
    }

    /**
     * 通话取消
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void cancelCall(int reqHashCode, String vid, HttpHelper mHttpHelper) {
        // The vid string is sent as callId, to a different cancel endpoint than callCancel, and
        // the reply is a String rather than CallInfo.
        Map<String, String> map = new HashMap<String, String>();
        map.put("callId", vid);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/battlefor/cancel", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 发起 战斗
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void battlefor(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. The reply is a list of Judge, the same element type as signSayHello and
        // lvconlist.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/battlefor", map, null, false, new TypeToken<HttpResult<List<Judge>>>() {
        });
    }

    /**
     * Passes -1 in the pass-through slot, as a first page would, although no page field is sent.
     */
    public static void aStriveFor(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new TreeMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/strivefor", map, -1, false, new TypeToken<HttpResult<MainPageInfo>>() {
        });
    }

    /**
     * uid goes out as decimal text. aSetHelloDelay below is identical apart from the endpoint.
     */
    public static void aSetHello(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/sethello", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * Same single uid field as aSetHello, on the delayed-hello endpoint.
     */
    public static void aSetHelloDelay(int reqHashCode, long uid, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/sethellodelay", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 签约招呼
     *
     * @param reqHashCode
     * @param page
     * @param mHttpHelper
     */
    public static void signSayHello(int reqHashCode, int page, HttpHelper mHttpHelper) {
        // Paged, but passes -1 for every page, not only the first. The reply is a list of Judge.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("page", String.valueOf(page));
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/signhello", map, -1, false, new TypeToken<HttpResult<List<Judge>>>() {
        });
    }


    /**
     * 签约打招呼之积累招呼
     *
     * @param reqHashCode
     * @param uid
     * @param mHttpHelper
     */
    public static void signSayHelloAmass(int reqHashCode, String uid, String content, HttpHelper mHttpHelper) {
        // Both values are Strings put as given, with -1 in the pass-through slot.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("uid", uid);
        map.put("title", content);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/amass", map, -1, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 得到七牛TOKEN
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getQiNiuToken(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. The reply is read as a bare String.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/ttok", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * No fields. Parses a JianHuang. getEfftorsNew below reads the same type from another
     * endpoint.
     */
    public static void getEfftors(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/efforts", map, null, false, new TypeToken<HttpResult<JianHuang>>() {
        });
    }

    /**
     * Same type and empty map as getEfftors, only the endpoint differs.
     */
    public static void getEfftorsNew(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/interval", map, null, false, new TypeToken<HttpResult<JianHuang>>() {
        });
    }

    /**
     * 得到图片的七牛TOKEN
     *
     * @param reqHashCode
     */
    public static void getQiNiuTokenForPicture(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. getQiNiuTokenForPictures below adds a token field on the same endpoint.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/jian", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * Same endpoint as the no-argument version, with the caller's token put as given.
     */
    public static void getQiNiuTokenForPictures(int reqHashCode, String token, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/jian", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * The gold argument goes out as decimal text under the key num.
     */
    public static void ChangeTalkPrice(int reqHashCode, int gold, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("num", gold + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/editgold", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * Sends gold under listen to the same endpoint as setListen, so both produce the same request
     * for the same int.
     */
    public static void SetListener(int reqHashCode, int gold, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("listen", gold + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/listen", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 修改价格
     *
     * @param reqHashCode
     * @param gold
     * @param mHttpHelper
     */
    public static void setCharges(int reqHashCode, int gold, HttpHelper mHttpHelper) {
        // The gold value travels under the key listen, but to the charges endpoint rather than the
        // listen one.
        Map<String, String> map = new HashMap<String, String>();
        map.put("listen", gold + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/charges", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 获取等级
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getWomanGrade(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. Parses a WomanGradeInfo.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/levelinfo", map, null, false, new TypeToken<HttpResult<WomanGradeInfo>>() {
        });
    }


    /**
     * 男性送礼物页面
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getSendGiftList(int reqHashCode, HttpHelper mHttpHelper) {
        // HttpGiftResult around a list of ManSendGiftList, with no fields sent.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/gift/giftls", map, null, false, new TypeToken<HttpGiftResult<List<ManSendGiftList>>>() {
        });
    }


    /**
     * 引导聊天
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void sendMoreMsg(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. String reply from the single-message endpoint.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/send_single_msg", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 浏览过我
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void browseList(int reqHashCode, long uid, int page, HttpHelper mHttpHelper) {
        // Same request as getVisitorList, with uid put before page. In a HashMap that order has no
        // effect on the fields sent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid + "");
        map.put("page", page + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/browselist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }


    /**
     * Paged with the -1 / 200 rule, parsing a list of Judge rather than UserInfo.
     */
    public static void lvconlist(int reqHashCode, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/lvconlist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<Judge>>>() {
        });
    }


    /**
     * 我关注的人
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void attentionList(int reqHashCode, long uid, int page, HttpHelper mHttpHelper) {
        // Equivalent to getAttentionList with uid and page swapped in the signature.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid + "");
        map.put("page", page + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/favlist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * Equivalent to getFansList with uid and page swapped in the signature.
     */
    public static void fansList(int reqHashCode, long uid, int page, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid + "");
        map.put("page", page + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/fanslist", map, page == 1 ? -1 : 200, false, new TypeToken<HttpResult<List<UserInfo>>>() {
        });
    }

    /**
     * 五分钟扫描
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void scanFiveMinute(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. String reply from the wuminutes endpoint.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/wuminutes", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 得到有多少人看过自己
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getSeeMeCount(int reqHashCode, HttpHelper mHttpHelper) {
        // num is always "1" and the pass-through is always 200. The reply uses
        // HttpResultForGetCount instead of HttpResult. getZanCount below sends the same fixed
        // values but parses a plain HttpResult.
        Map<String, String> map = new HashMap<String, String>();
        map.put("num", 1 + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/shunum", map, 200, false, new TypeToken<HttpResultForGetCount<Integer>>() {
        });
    }


    /**
     * 获取互动提醒
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getZanCount(int reqHashCode, HttpHelper mHttpHelper) {
        // Same fixed num and pass-through as getSeeMeCount, read through HttpResult<Integer>.
        Map<String, String> map = new HashMap<String, String>();
        map.put("num", 1 + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/unread", map, 200, false, new TypeToken<HttpResult<Integer>>() {
        });
    }

    /**
     * 等级体系
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getLevellist(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. Parses a list of JinE.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/index/levellist", map, null, false, new TypeToken<HttpResult<List<JinE>>>() {
        });
    }

    /**
     * 正在通话中，得到相应的买单情况，
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getCountBalance(int reqHashCode, long id, HttpHelper mHttpHelper) {
        // The id is sent under callId, and an Integer is read back.
        Map<String, String> map = new HashMap<String, String>();
        map.put("callId", id + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/connect/callings", map, null, false, new TypeToken<HttpResult<Integer>>() {
        });
    }


    /**
     * 鉴黄
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void jianHuang(int reqHashCode, long id, String url, HttpHelper mHttpHelper) {
        // id goes as vid and url as img.
        Map<String, String> map = new HashMap<String, String>();
        map.put("vid", id + "");
        map.put("img", url);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/index", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }


    /**
     * Sends an explicit token next to img, on the upfiles endpoint rather than the index one.
     */
    public static void jianHuangPic(int reqHashCode, String url, String token, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("img", url);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/jian/upfiles", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * 唠唠
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void chitChat(int reqHashCode, long id, HttpHelper mHttpHelper) {
        // id goes as vid, and a String reply is read.
        Map<String, String> map = new HashMap<String, String>();
        map.put("vid", id + "");
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/battlefor/chitchat", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * No fields. String reply from the char endpoint.
     */
    public static void checkSend(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/battlefor/char", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * HttpGiftResult wrapping an AlbumBean from the image-album library.
     */
    public static void getExperienceInfo(int reqHashCode, HttpHelper mHttpHelper) {
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/jinyang", map, null, false, new TypeToken<HttpGiftResult<AlbumBean>>() {
        });
    }

    /**
     * 获取我的相册展示情况
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void getMinePic(int reqHashCode, HttpHelper mHttpHelper) {
        // No fields. The reply is a list of Strings.
        Map<String, String> map = new HashMap<String, String>();
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/imagelist", map, null, false, new TypeToken<HttpResult<List<String>>>() {
        });
    }

    /**
     * 更新自我介绍
     *
     * @param reqHashCode
     * @param mHttpHelper
     */
    public static void updateIntroduce(int reqHashCode, String qiNiuUrl, String introduceText, HttpHelper mHttpHelper) {
        // qiNiuUrl goes under voice and introduceText under relong.
        Map<String, String> map = new HashMap<String, String>();
        map.put("voice", qiNiuUrl);
        map.put("relong", introduceText);
        mHttpHelper.post(reqHashCode, "https://api.voicechat.example/api/user/introduce", map, null, false, new TypeToken<HttpResult<String>>() {
        });
    }

    /**
     * The String overload of UploadManager.put takes a local file path, so cont must name a file
     * on disk. name becomes the stored key, and token authorises the upload. A new UploadManager
     * is built on every call, and nothing is returned; the outcome reaches the caller only through
     * putCallBack.
     */
    public static void putData(String cont, String token, String name, PutCallBack putCallBack) {
        UploadManager uploadManager = new UploadManager();
        // The trailing null means default upload options.
        uploadManager.put(cont, name, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // info.isOK() picks the branch, so exactly one of the two callback methods runs
                // per completion. A null putCallBack throws here when the upload finishes, not
                // when putData is called.
                if (info.isOK()) {
                    putCallBack.putScuccess();
                } else {
                    putCallBack.putFail();
                }

                // Logged after the callback on success and failure alike, with key, info and the
                // server JSON on separate lines.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Same flow as putData, but the File object itself is handed to the SDK, so no path string is
     * involved.
     */
    public static void putDataFile(File cont, String token, String name, PutCallBack putCallBack) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(cont, name, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // As in putData, exactly one callback method fires per completion, chosen by
                // info.isOK().
                if (info.isOK()) {
                    putCallBack.putScuccess();
                } else {
                    putCallBack.putFail();
                }

                // Logs the same three values as putData, under the same "qiniu" tag.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Re-encodes the bitmap to PNG in memory before uploading, so the whole encoded image sits in
     * a byte array for the duration. PNG is lossless, so the quality value of 100 has no effect on
     * the output.
     */
    public static void putDataBitmap(Bitmap cont, String token, String name, PutCallBack putCallBack) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        cont.compress(Bitmap.CompressFormat.PNG, 100, b);
        // toByteArray returns a copy of the stream's buffer, and that copy is what the uploader
        // receives.
        byte[] bytes = b.toByteArray();
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(bytes, name, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // As in the other two uploads, isOK() chooses between putScuccess and putFail.
                if (info.isOK()) {
                    putCallBack.putScuccess();
                } else {
                    putCallBack.putFail();
                }

                // Logs the same values, under the same tag, as the file and path uploads.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }


}
