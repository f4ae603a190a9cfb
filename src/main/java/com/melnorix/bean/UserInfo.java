/*
 * Holds one user's profile and account flags for the app, with plain accessors over its fields.
 * The base-class accessors for nickname, header image and user id are routed onto this class's own
 * name, avatar and uid fields. getCity(Context) turns the numeric city index into a place name
 * using the location lists from LogicGlobal and caches the result in cityStr, which setCity
 * clears. The object travels between components as a Parcelable: the Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so both lists must change together.
 */
package com.melnorix.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.melnorix.logic.LogicGlobal;

import java.util.ArrayList;
import java.util.List;

import lib.frame.bean.UserBaseInfo;

public class UserInfo extends UserBaseInfo implements Parcelable {
    /**
     * Used only by Java serialization; the Parcel path below writes every field by hand and
     * ignores this value.
     */
    private static final long serialVersionUID = 536871008L;
    private long uid;
    private String token;
    private String imtoken;
    private String name;
    private String avatar;
    private String mobile;
    private String info;
    /**
     * 1-based index into the LogicGlobal location list; zero or below means no city, and
     * getCity(Context) then returns an empty string.
     */
    private int city;
    private int sex;
    private int age;
    private int wxpay;//是否需要显示微信支付
    private int zfbpay;//是否需要显示支付宝支付
    private int credit;
    private int experience;
    private String video;
    private int listen;
    private int gnum;
    private int fnum;
    private int bnum;
    private int qqid;
    private int unionid;
    private String code;
    private int setVideo;//是否设置视频1设置  0没设置
    private int shortVideoPriceStart; // 短视频价格
    private int shortVideoPriceEnd; // 短视频价格
    /**
     * Sent through the Parcel with writeSerializable and cast back on read, so LevelInfo has to
     * remain Serializable.
     */
    private LevelInfo levelObject;
    private int online;//在线状态 1在线 0离线
    private int state;//认证状态 0未通过 1通过 2审核中
    private int huaweiState;//认证状态 0未通过 1通过 2审核中
    /**
     * Nested Parcelable; it is read back with ApiUrl's own class loader in the Parcel constructor.
     */
    private ApiUrl apiUrl;
    private int level;

    public ApiUrl getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(ApiUrl apiUrl) {
        this.apiUrl = apiUrl;
    }

    public int getWxpay() {
        return wxpay;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    public int getZfbpay() {
        return zfbpay;
    }

    public void setZfbpay(int zfbpay) {
        this.zfbpay = zfbpay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public LevelInfo getLevelObject() {
        return levelObject;
    }

    public void setLevelObject(LevelInfo levelObject) {
        this.levelObject = levelObject;
    }

    private String invite_code;//自己的邀请码
    private String invited;//我上线的邀请码

    private long updatetime; // 用户更新时间

    private int gender;//0女，1男

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    private int company; // 1-公司内部账号 0-普通用户
    private int goddess; // 1-视频女神 0-普通用户
    private int isAnchor; // 1-是 0-否

    public int getHuaweiState() {
        return huaweiState;
    }

    public void setHuaweiState(int huaweiState) {
        this.huaweiState = huaweiState;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public int getGoddess() {
        return goddess;
    }

    public void setGoddess(int goddess) {
        this.goddess = goddess;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getVideotimestr() {
        return videotimestr;
    }

    public void setVideotimestr(String videotimestr) {
        this.videotimestr = videotimestr;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public int getVioceStatus() {
        return vioceStatus;
    }

    public void setVioceStatus(int vioceStatus) {
        this.vioceStatus = vioceStatus;
    }

    @Override
    public String getToken() {
        return token;
    }

    public int getShortVideoPriceStart() {
        return shortVideoPriceStart;
    }

    public void setShortVideoPriceStart(int shortVideoPriceStart) {
        this.shortVideoPriceStart = shortVideoPriceStart;
    }

    public int getShortVideoPriceEnd() {
        return shortVideoPriceEnd;
    }

    public void setShortVideoPriceEnd(int shortVideoPriceEnd) {
        this.shortVideoPriceEnd = shortVideoPriceEnd;
    }

    public long getMakemoney() {
        return makemoney;
    }

    public void setMakemoney(long makemoney) {
        this.makemoney = makemoney;
    }

    public int getDongtai() {
        return dongtai;
    }

    public void setDongtai(int dongtai) {
        this.dongtai = dongtai;
    }

    private int avatarStatus;//头像审核状态：0未审核 1通过  2审核中
    private int vioceStatus;//视频语音 0未审核 1通过  2审核中
    @Override
    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        // Never returns null: a null or empty name comes back as "", and getNickName inherits this
        // through its call here.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike getName, this returns null unchanged when no avatar was set, and getHeader passes
     * that null on.
     */
    public String getAvatar() {

        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Same rule as getName: null or empty info yields "".
     */
    public String getInfo() {
        return TextUtils.isEmpty(info) ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Only the age is used and sex is ignored, e.g. age 23 gives "23"; concatenating with "" turns
     * the int into text.
     */
    public String getSexAndAge(){
        return "" + age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    private List<String> images;

    /**
     * Lazily creates an empty list, so callers never get null; the returned list is the object's
     * own, so adding to it changes this UserInfo.
     */
    public List<String> getImages() {
        if(images == null){
            images = new ArrayList<>();
        }
        return images;
    }

    /**
     * Copies the given items into the existing list instead of keeping the caller's reference, so
     * later changes to the argument do not leak in; a null argument is rejected because addAll
     * throws NullPointerException.
     */
    public void setImages(List<String> images) {
        if(this.images == null){
            this.images = new ArrayList<>();
        }else {
            this.images.clear();
        }
        this.images.addAll(images);
    }

    /**
     * The base-class nickname is the same value as name, so reading and writing either one affects
     * both.
     */
    @Override
    public String getNickName() {
        return getName();
    }


    @Override
    public void setNickName(String nickName) {
        setName(nickName);
    }


    /**
     * The base-class header is stored in the avatar field.
     */
    @Override
    public String getHeader() {
        return getAvatar();
    }

    @Override
    public void setHeader(String header) {
        setAvatar(header);
    }


    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Decimal text of uid, e.g. uid 1024 gives "1024".
     */
    @Override
    public String getUserId() {
        return String.valueOf(uid);
    }

    @Override
    public void setUserId(String userId) {

    }

    public void setUserinfo(UserInfo userinfo) {

    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getGnum() {
        return gnum;
    }

    public void setGnum(int gnum) {
        this.gnum = gnum;
    }

    public int getFnum() {
        return fnum;
    }

    public void setFnum(int fnum) {
        this.fnum = fnum;
    }

    public int getBnum() {
        return bnum;
    }

    public void setBnum(int bnum) {
        this.bnum = bnum;
    }

    /**
     * Raw value as set and as carried by the Parcel; only getTime scales it.
     */
    private long time;
    private int isfav;
    private int videotime;
    private String videotimestr;

    public long getTime() {
        // Multiplies by 1000 on every read, e.g. a stored 1700 returns 1700000; setTime takes the
        // unscaled value, so passing getTime's result back would scale it twice.
        return time*1000l;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getListen() {
        return listen;
    }

    public void setListen(int listen) {
        this.listen = listen;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public int getVideotime() {
        return videotime;
    }

    public void setVideotime(int videotime) {
        this.videotime = videotime;
    }

    public int getSetVideo() {
        return setVideo;
    }

    public void setSetVideo(int setVideo) {
        this.setVideo = setVideo;
    }

    public int getQqid() {
        return qqid;
    }

    public void setQqid(int qqid) {
        this.qqid = qqid;
    }

    public int getUnionid() {
        return unionid;
    }

    public void setUnionid(int unionid) {
        this.unionid = unionid;
    }

    public int getCity() {
        return city;
    }

    /**
     * Clearing cityStr forces the next getCity(Context) call to rebuild the label for the new
     * index instead of returning the old one.
     */
    public void setCity(int city) {
        this.city = city;
        cityStr = "";
    }

    /**
     * Looks up location entry city-1, then uses that entry's province index into the province
     * list, its city index into that province's city list, and its district index if not -1. For
     * example, city 5 reads entry 4; with province 2, city 0 and district -1 it returns the
     * province name, a space and the city name. The label is stored in cityStr for later calls.
     * city must not exceed the size of the location list, or the get call throws.
     */
    public String getCity(Context context) {
        if(city > 0) {
            // A non-empty cached label wins, whether it was built here, set through setCityStr or
            // restored from a Parcel.
            if (!TextUtils.isEmpty(cityStr)){
                return cityStr;
            }
            List<ProvinceInfo> allProv = LogicGlobal.getProvince(context);
            List<LocInfo> allLoc = LogicGlobal.getLocList(context);
            LocInfo selLoc = allLoc.get(city -1);
            String prov = allProv.get(selLoc.getProvince()).getName();
            String cit = allProv.get(selLoc.getProvince()).getCity().get(selLoc.getCity()).getName();
            // A district index of -1 means the entry has no district level, so only province and
            // city are joined.
            if (selLoc.getDistrict() != -1){
                return cityStr = prov + " " + cit + " " + allProv.get(selLoc.getProvince()).getCity().get(selLoc.getCity()).getDistrict().get(selLoc.getDistrict()).getName();
            }else {
                return cityStr = prov + " " + cit;
            }
        }
        return "";
    }

    /**
     * Same lookup as getCity(Context) but returns only the city-level name; it neither reads nor
     * fills the cityStr cache, so it walks the lists on every call.
     */
    public String getCityShi(Context context){
        if(city > 0) {
            List<ProvinceInfo> allProv = LogicGlobal.getProvince(context);
            List<LocInfo> allLoc = LogicGlobal.getLocList(context);
            LocInfo selLoc = allLoc.get(city -1);
            return allProv.get(selLoc.getProvince()).getCity().get(selLoc.getCity()).getName();
        }
        return "";
    }

    public String getCityStr() {
        return cityStr;
    }

    /**
     * Overrides the cached label that getCity(Context) returns for any positive city; a later
     * setCity call clears it again.
     */
    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public static final int TYPE_BLACK = 1;//对方拉黑自己 1
    public static final int TYPE_NO_BLACK = 0;//未拉黑 0
    private int isblack;//自己拉黑对方 1
    private int isblack2;//对方是否被拉黑
    private long makemoney;

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    public int getIsblack2() {
        return isblack2;
    }

    public void setIsblack2(int isblack2) {
        this.isblack2 = isblack2;
    }

    private int dongtai;
    private boolean isOnline = false;
    private int callId;
    private int tuijian;

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * This boolean overload writes isOnline, while setOnline(int) writes the separate int field
     * online; the two are independent and both are parceled.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    private boolean isFirst = false;//第一次进入离线消息全屏模式

    public boolean isFirst() {
        return isFirst;
    }

    public int getTuijian() {
        return tuijian;
    }

    public void setTuijian(int tuijian) {
        this.tuijian = tuijian;
    }

    private String cityStr;

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getInvited() {
        return invited;
    }

    public void setInvited(String invited) {
        this.invited = invited;
    }

    @Bindable
    public int getInCallState() {
        return inCallState;
    }

    /**
     * notifyChange, inherited from the base class, signals that the object's properties changed,
     * so bound views re-read this getter.
     */
    public void setInCallState(int inCallState) {
        this.inCallState = inCallState;
        notifyChange();
    }

    public static final int CALL_QIANGLIAO = 0;//抢聊
    public static final int CALL_HUJIAO = 1;//互叫
    public static final int CALL_JIETING = 2;//接听模式

    private int inCallState;

    /**
     * Public no-argument constructor used for normal creation; the Parcel path uses the protected
     * constructor below instead.
     */
    public UserInfo(){
        isFirst = false;
        isOnline = false;
    }

    /**
     * Prints only uid, token, name, avatar and mobile; every other field is left out.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + uid +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    /**
     * Reads fields in the same order and with the same types that writeToParcel writes them. A
     * field added on one side without the matching read or write at the same position shifts every
     * later value.
     */
    protected UserInfo(Parcel in) {
        uid = in.readLong();
        token = in.readString();
        imtoken = in.readString();
        name = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        info = in.readString();
        city = in.readInt();
        sex = in.readInt();
        age = in.readInt();
        wxpay = in.readInt();
        zfbpay = in.readInt();
        credit = in.readInt();
        experience = in.readInt();
        video = in.readString();
        listen = in.readInt();
        gnum = in.readInt();
        fnum = in.readInt();
        bnum = in.readInt();
        qqid = in.readInt();
        unionid = in.readInt();
        code = in.readString();
        setVideo = in.readInt();
        shortVideoPriceStart = in.readInt();
        shortVideoPriceEnd = in.readInt();
        // Mirrors writeSerializable; a null levelObject written there comes back as null.
        levelObject = (LevelInfo) in.readSerializable();
        online = in.readInt();
        state = in.readInt();
        huaweiState = in.readInt();
        apiUrl = in.readParcelable(ApiUrl.class.getClassLoader());
        level = in.readInt();
        invite_code = in.readString();
        invited = in.readString();
        avatarStatus = in.readInt();
        vioceStatus = in.readInt();
        // Booleans travel as one byte: 1 for true, 0 for false, and any non-zero byte reads as
        // true.
        isFirst = in.readByte() != 0;
        videotime = in.readInt();
        videotimestr = in.readString();
        // A null list written by writeStringList comes back as null here, which getImages later
        // replaces with an empty list.
        images = in.createStringArrayList();
        time = in.readLong();
        isfav = in.readInt();
        isblack = in.readInt();
        isblack2 = in.readInt();
        cityStr = in.readString();
        isOnline = in.readByte() != 0;
        inCallState = in.readInt();
        callId = in.readInt();
        tuijian = in.readInt();
        makemoney = in.readLong();
        dongtai = in.readInt();
        goddess = in.readInt();
        company = in.readInt();
        gender = in.readInt();
        updatetime = in.readLong();
        isAnchor = in.readInt();
    }

    /**
     * Parcelable requires a static CREATOR. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Zero says the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor; the two lists must stay
     * aligned field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(token);
        dest.writeString(imtoken);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(info);
        dest.writeInt(city);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeInt(wxpay);
        dest.writeInt(zfbpay);
        dest.writeInt(credit);
        dest.writeInt(experience);
        dest.writeString(video);
        dest.writeInt(listen);
        dest.writeInt(gnum);
        dest.writeInt(fnum);
        dest.writeInt(bnum);
        dest.writeInt(qqid);
        dest.writeInt(unionid);
        dest.writeString(code);
        dest.writeInt(setVideo);
        dest.writeInt(shortVideoPriceStart);
        dest.writeInt(shortVideoPriceEnd);
        dest.writeSerializable(levelObject);
        dest.writeInt(online);
        dest.writeInt(state);
        dest.writeInt(huaweiState);
        // flags are passed on so the nested ApiUrl sees the same write context as this object.
        dest.writeParcelable(apiUrl, flags);
        dest.writeInt(level);
        dest.writeString(invite_code);
        dest.writeString(invited);
        dest.writeInt(avatarStatus);
        dest.writeInt(vioceStatus);
        // Stored as 1 or 0 and decoded with a non-zero test on read.
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeInt(videotime);
        dest.writeString(videotimestr);
        dest.writeStringList(images);
        dest.writeLong(time);
        dest.writeInt(isfav);
        dest.writeInt(isblack);
        dest.writeInt(isblack2);
        dest.writeString(cityStr);
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(inCallState);
        dest.writeInt(callId);
        dest.writeInt(tuijian);
        dest.writeLong(makemoney);
        dest.writeInt(dongtai);
        dest.writeInt(goddess);
        dest.writeInt(company);
        dest.writeInt(gender);
        dest.writeLong(updatetime);
        dest.writeInt(isAnchor);
    }
}
