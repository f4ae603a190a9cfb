/*
 * Holds the app's fixed network addresses as string constants on one class. Private prefixes name
 * the backend path groups (user, login, connect, index, gift and others), and each public constant
 * adds one endpoint segment to a prefix, so callers only ever see full addresses. Because every
 * operand is a static final String built from literals, each concatenation is a compile-time
 * constant that gets inlined into the classes that read it. Changing a value here therefore takes
 * effect elsewhere only after those classes are recompiled. A few fields skip the prefixes and
 * give complete literal addresses, including share pages and file-storage hosts.
 */
package com.melnorix.base;

/**
 * Only static constants are declared, so callers use the class name alone (for example
 * Urls.API_LOGIN) and never need an instance.
 */
public class Urls {
    /**
     * Root address of the backend; each of the path prefixes below starts with this same text,
     * written out in full rather than built from this field.
     */
    private static final String HOST = "http://backend.example";
    private static final String USER_HEADER = "http://backend.example/api/user/";
    private static final String BIND_HEADER = "http://backend.example/api/binding/";
    private static final String LOGIN_HEADER = "http://backend.example/api/login/";
    private static final String CONNECT_HEADER = "http://backend.example/api/connect/";
    private static final String INDEX_HEADER = "http://backend.example/api/index/";
    private static final String GETTPHONE_HEADER = "http://backend.example/api/getPhone/";
    private static final String JIAN_HEADER = "http://backend.example/api/jian/";
    /**
     * This prefix is its own path group, unlike API_BATTLE_FOR, which is the single endpoint
     * INDEX_HEADER + "battlefor", i.e. ".../api/index/battlefor". Endpoints built on this prefix
     * resolve to ".../api/battlefor/<segment>" instead.
     */
    private static final String BATTLE_FOR = "http://backend.example/api/battlefor/";
    private static final String SAY_HELLO = "http://backend.example/api/sayhello/";
    private static final String GIFT_HEADER = "http://backend.example/api/gift/";

    /**
     * 话题列表
     **/
    private static final String NEWCON = "http://backend.example/api/newcon/";
    public static final String API_NEWCON_INDEX = NEWCON + "index"; // 话题列表
    /**
     * 现场助威
     **/
    public static final String API_BATTLE_FOR = INDEX_HEADER + "battlefor";

    /**
     * 签名约声音
     **/
    public static final String QI_NIU_SPACE = "http://files-one.example/";
    /**
     * Like QI_NIU_SPACE, this is a bare host ending in a slash, so a stored file key is appended
     * directly to form a full file address.
     */
    public static final String QI_NIU_SPACE_GIRL = "http://files-two.example/";
    public static final String SHARE_TALK_URL = "http://invite.example/share/shengyin.html?uid=";
    public static final String API_IF_SHARE = USER_HEADER + "ifshare";
    public static final String API_IF_NA_SHARE = USER_HEADER + "ifnashare";
    public static final String API_DO_SHARE = USER_HEADER + "share";
    public static final String API_GET_SIGN = USER_HEADER + "getSign";
    public static final String API_DO_SIGN = USER_HEADER + "doSign";
    /**
     * Same page as SHARE_TALK_URL but takes a "page" parameter; the caller appends the value after
     * "page=".
     */
    public static final String SHARE_SPACE = "http://invite.example/share/shengyin.html?page=";

    public static final String API_TEMP_LVCON_LIST = USER_HEADER + "lvconlist";
    public static final String API_TEMP_GET_USER_MAN_INFO = USER_HEADER + "naninfo";
    public static final String API_TEMP_GET_EXPERIENCE_INFO = USER_HEADER + "jinyang";
    /**
     * Returns a storage upload token under the jian group, separate from the picture-token
     * endpoint API_TEMP_GET_QINIU_TOKEN_FOR_PICTURE below.
     */
    public static final String API_TEMP_GET_QINIU_TOKEN = JIAN_HEADER + "ttok";

    public static final String API_TEMP_GET_CONFIG_RATION = INDEX_HEADER + "configUration";
    public static final String API_TEMP_GET_ACCOUNT_BALANCE = CONNECT_HEADER + "callings";
    public static final String API_TEMP_HOME_LIST = " http://staging.example/api/index";
    public static final String API_TEMP_SCAN_FIVE_MINUTES = CONNECT_HEADER + "wuminutes";
    public static final String API_TEMP_CHAR = BATTLE_FOR + "char";
    public static final String API_TEMP_PREVIEW = INDEX_HEADER + "previewCount";
    public static final String API_TEMP_CHIT_CHAT = BATTLE_FOR + "chitchat";
    /**
     * The segment keeps its capital C. API_CALL uses the same segment under the connect prefix, so
     * the two constants name different addresses.
     */
    public static final String API_TEMP_CONVERSATE = BATTLE_FOR + "Conversate";
    public static final String API_TEMP_CONVERSATE_CANCEL = BATTLE_FOR + "cancel";
    public static final String API_TEMP_EFFORTS = JIAN_HEADER + "efforts";
    public static final String API_TEMP_CHECK_ATTIENTION = USER_HEADER + "cainglike";
    public static final String API_TEMP_ATTENTION_LIST = USER_HEADER + "favlist";
    public static final String API_TEMP_FANS_LIST = USER_HEADER + "fanslist";
    public static final String API_TEMP_BROWSE_LIST = USER_HEADER + "browselist";
    public static final String API_TEMP_OC_CHAT = INDEX_HEADER + "ochat";
    public static final String API_TEMP_CHANGEPRICE = USER_HEADER + "editgold";
    public static final String API_TEMP_SIGN_HELLO = USER_HEADER + "signhello";
    public static final String API_TEMP_SIGN_HELLO_AMASS = USER_HEADER + "amass";
    public static final String API_TEMP_SETCHARGES = USER_HEADER + "charges";
    /**
     * Resolves to the same string as API_SET_LISTEN; since both are compile-time constants, the
     * two are equal and even the same interned String instance.
     */
    public static final String API_TEMP_SETLISTENER = USER_HEADER + "listen";
    public static final String API_TEMP_GET_USER_INFO = USER_HEADER + "shenginfo";

    /**
     * Despite its name, it ends in "/api/jian/jian", a different endpoint from
     * API_TEMP_GET_QINIU_TOKEN ("/api/jian/ttok").
     */
    public static final String API_TEMP_GET_QINIU_TOKEN_FOR_PICTURE = JIAN_HEADER + "jian";
    public static final String API_TEMP_JIAN_HUANG_PICTURE = JIAN_HEADER + "upfiles";
    public static final String API_TEMP_JIAN_HUANG_TIME = JIAN_HEADER + "interval";
    public static final String API_TEMP_JIAN_HUANG = JIAN_HEADER + "index";

    public static final String API_TEMP_VIDEO_LIKE = INDEX_HEADER + "videolike";
    public static final String API_TEMP_VIDEO_PAY = INDEX_HEADER + "payment";
    public static final String API_TEMP_GET_SEE_ME_COUNT = USER_HEADER + "shunum";

    public static final String API_TEMP_GET_UNREAD_COUNT = USER_HEADER + "unread";
    public static final String API_TEMP_GET_BARRAGE = INDEX_HEADER + "barrage";
    public static final String API_TEMP_GET_VIDEO_LIST = INDEX_HEADER + "videolist";

    public static final String API_TEMP_GET_LEVEL_LIST = INDEX_HEADER + "levellist";
    public static final String API_TEMP_GET_MINE_PIC = USER_HEADER + "imagelist";
    public static final String API_TEMP_UPLOAD_REPORT_MSG = USER_HEADER + "infraction";
    public static final String API_TEMP_GET_KAN_WOMAN_INFO = USER_HEADER + "kansheng";
    public static final String API_TEMP_GET_WOMAN_GRADE = USER_HEADER + "levelinfo";

    public static final String API_TEMP_GET_SEND_GIFT_LIST = GIFT_HEADER + "giftls";
    public static final String API_TEMP_GET_SEND_GIFT = GIFT_HEADER + "togift";
    public static final String API_TEMP_GET_ACCEPTE_GIFT_LIST = GIFT_HEADER + "acceptgiftls";
    public static final String API_TEMP_GET_ACCEPTE_GIFT_INFO = GIFT_HEADER + "acceptinfo";

    /**
     * The segment uses underscores, unlike its neighbours, and is appended exactly as written:
     * ".../api/index/send_single_msg".
     */
    public static final String API_TEMP_SEND_MORE_MSG = INDEX_HEADER + "send_single_msg";

    /**
     * Login-group endpoints share LOGIN_HEADER, so moving the login service to another path needs
     * only that prefix changed, then callers recompiled.
     */
    public static final String API_CODE = LOGIN_HEADER + "vcode";
    public static final String API_LOGIN = LOGIN_HEADER + "Login";
    public static final String API_GET_API = LOGIN_HEADER + "apiurlinfo";
    public static final String API_COME_GIRL = USER_HEADER + "comegirl";
    public static final String API_SEARCH = INDEX_HEADER + "search";
    public static final String API_HUOYUE_LIST_ = INDEX_HEADER + "index";
    public static final String API_START_UP = INDEX_HEADER + "startup";
    public static final String API_GET_RECOMMEND = INDEX_HEADER + "daytext";
    public static final String API_STRIVE_FOR = INDEX_HEADER + "strivefor";
    public static final String API_WXLOGIN = LOGIN_HEADER + "wxlogin";
    public static final String API_QQLOGIN = LOGIN_HEADER + "qqlogin";
    public static final String API_WXREGIST = INDEX_HEADER + "wxresigter";
    public static final String API_QQREGIST = INDEX_HEADER + "qqresigter";
    public static final String API_GETPHONE = GETTPHONE_HEADER + "index";
    public static final String API_MONEY = USER_HEADER + "creditinfo";
    public static final String API_WXBIND = USER_HEADER + "bindQqWx";
    /**
     * Holds the same string as API_WXBIND, so requests sent through either constant reach one
     * address.
     */
    public static final String API_QQBIND = USER_HEADER + "bindQqWx";
    public static final String API_NEW_VERSION = INDEX_HEADER + "newversion";
    public static final String API_MOBILESET = USER_HEADER + "mobileset";
    public static final String API_GET_SELF_USERINFO = USER_HEADER + "index";
    public static final String API_FOLLOW_LIST_ = INDEX_HEADER + "follow";
    public static final String API_IS_FOLLOW = USER_HEADER + "iffocus";
    public static final String API_INDEX = INDEX_HEADER + "index";
    public static final String API_HEARTBEAT = CONNECT_HEADER + "heartbeat";
    public static final String API_SET_USER_INFO = USER_HEADER + "editinfo";
    public static final String API_INVITE_PAGE = USER_HEADER + "invitepage";
    public static final String API_GET_IMTOKEN = USER_HEADER + "getIMuser";
    public static final String API_GET_USERINFO = INDEX_HEADER + "info";
    public static final String API_NAN_GOD_DESS = INDEX_HEADER + "goddess";
    public static final String API_NV_GOD_DESS = INDEX_HEADER + "nvgoddess";
    public static final String API_SET_LISTEN = USER_HEADER + "listen";
    public static final String API_JUDGE = CONNECT_HEADER + "judge";
    public static final String API_CALL = CONNECT_HEADER + "Conversate";
    public static final String API_GET_MSG = USER_HEADER + "getMsg";
    public static final String API_VERSION = INDEX_HEADER + "version";
    public static final String API_UP_IMAGES = USER_HEADER + "upimages";
    /**
     * Pairs with API_TEMP_CONVERSATE_CANCEL, which appends the same "cancel" segment but to the
     * battlefor prefix, giving a different address.
     */
    public static final String API_CALL_CANCEL = CONNECT_HEADER + "cancel";
    public static final String API_SET_BLACK = USER_HEADER + "blackset";
    public static final String API_SHARE_MY = USER_HEADER + "sharemy";
    public static final String API_COMMENT = CONNECT_HEADER + "comment";
    public static final String API_REPORT = USER_HEADER + "reportadd";
    public static final String API_HOT_XUAN = INDEX_HEADER + "hotxuan";
    public static final String API_CALL_ACCEPT = CONNECT_HEADER + "accept";
    public static final String API_CALL_REFUSE = CONNECT_HEADER + "refuse";
    public static final String API_MY_INVITE_PAGE = USER_HEADER + "myinvitepage";
    public static final String API_GUARDIAN = INDEX_HEADER + "guardian";
    public static final String API_MY_GUARD = USER_HEADER + "myguard";
    public static final String API_GET_BLACK_LIST = USER_HEADER + "blacklist";
    public static final String API_ATTENTION = USER_HEADER + "favset";
    public static final String API_ACCOUNT_BAN = USER_HEADER + "accountban";
    public static final String API_GET_FANS_LIST = USER_HEADER + "fanslist";
    public static final String API_SET_SEX = USER_HEADER + "info"; //设置男女
    public static final String API_GET_CALL_LIST = CONNECT_HEADER + "ConversationList";
    public static final String API_EARNINGS = USER_HEADER + "earnings";
    public static final String API_GET_ATTENTION_LIST = USER_HEADER + "favlist";
    public static final String API_SET_INVITE = USER_HEADER + "setinvite";
    public static final String API_A_SHI_DING = INDEX_HEADER + "shielding";
    public static final String API_SET_CHARGE = USER_HEADER + "rechageadd";
    public static final String API_INTRODUCE = USER_HEADER + "introduce";
    public static final String API_TOWATCH = INDEX_HEADER + "towatch";
    public static final String API_SET_PRICE = USER_HEADER + "priceset";
    public static final String API_ALBUM = INDEX_HEADER + "images";
    public static final String API_SET_AGENT = USER_HEADER + "setagent";
    public static final String API_DYNAMIC_LIST = INDEX_HEADER + "dynamic"; //首页动态接口
    public static final String API_ADD_DYNAMIC = INDEX_HEADER + "setdynamic"; //发布动态
    public static final String API_SELF_ALBUM = USER_HEADER + "images";
    public static final String API_DELALBUM = USER_HEADER + "imagesdel";
    public static final String API_DELDYNA_ = INDEX_HEADER + "deldyna";
    public static final String API_DYINFO = INDEX_HEADER + "dyinfo";
    public static final String API_APPLY = USER_HEADER + "applyadd";
    public static final String API_GET_CHARGE_LIST = USER_HEADER + "productslist";
    public static final String API_GODDESS_RULES_ONE = USER_HEADER + "interests";
    public static final String API_GODDESS_RULES_TWO = USER_HEADER + "goddessRules";
    public static final String API_VERIFY = USER_HEADER + "actressset";
    public static final String API_GET_TALK_INFO = USER_HEADER + "actressinfo";
    public static final String API_DYNAMIC_GLIKE = INDEX_HEADER + "glike";
    public static final String API_INDEX_SIGNIN = INDEX_HEADER + "signin";
    public static final String API_INDEX_SIGNIN_LIST = INDEX_HEADER + "signlist";
    public static final String API_FACES = USER_HEADER + "faces";
    public static final String API_A_KEY_HELLO = INDEX_HEADER + "akeyhello";
    public static final String API_DYNAMIC_COMLOVE = INDEX_HEADER + "comlove";
    public static final String API_BOY_QUN_SAY_HELLO = USER_HEADER + "accountban";
    public static final String API_A_SET_HELLO_DELAY = INDEX_HEADER + "sethellodelay";
    public static final String API_DYNAMIC_AI_SHEN = INDEX_HEADER + "aishen";
    public static final String API_DYNAMIC_GSHARE = INDEX_HEADER + "gshare";
    /**
     * Complete page address ending in "uid="; the caller appends the user id value, as with
     * SHARE_TALK_URL.
     */
    public static final String DYNAMIC_GSHARE = "http://invite.example/share/wxlogin.html?uid=";
    public static final String API_A_SET_HELLO = INDEX_HEADER + "sethello";
    public static final String API_SAY_HELLO_LIST = SAY_HELLO + "titlelist";
    public static final String API_SAY_HELLO_ADD = SAY_HELLO + "addtitle";
    public static final String API_SAY_HELLO_DEL = SAY_HELLO + "deltitle";
    public static final String API_SAY_HELLO_UPDATE = SAY_HELLO + "edittitle";
    /**
     * Ends in the same "sethellodelay" segment as API_A_SET_HELLO_DELAY, but under the sayhello
     * prefix, so it resolves to ".../api/sayhello/sethellodelay" rather than
     * ".../api/index/sethellodelay".
     */
    public static final String API_SAY_HELLO_SEND = SAY_HELLO + "sethellodelay";
    public static final String API_DYNAMIC_SETCOMMENT = INDEX_HEADER + "setcomment";
    public static final String API_RANK_KING = INDEX_HEADER + "ranking";


    /**
     * Written as a full literal instead of USER_HEADER + "browselist", yet equal to
     * API_TEMP_BROWSE_LIST. Because it does not use the prefix, a change to USER_HEADER leaves
     * this value as it is.
     */
    public static final String API_GET_VISITOR_LIST = "http://backend.example/api/user/browselist";//访客列表
    public static final String URL_ABOUT_US = "http://about.example/index/index/about";
    /**
     * SHARE_TALK_URL without its query part, so the share page opens with no uid parameter.
     */
    public static final String SHARE_APK_URL = "http://invite.example/share/shengyin.html";
}
