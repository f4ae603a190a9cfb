/*
 * Collects app keys, the analytics channel name and the gift message tags used when setting up the
 * third-party SDKs. Most fields are package-private, so only classes in this package read them.
 */
package com.melnorix.base;

public class Constans {
    static final String UM_ID = "YOUR_UMENG_APP_KEY";

    /**
     * Not final, so code in this package can change the channel at runtime.
     */
    static String UM_CHANNEL = "MelnoRix";
    public static final String AGORA_ID = "YOUR_AGORA_APP_ID";

    /**
     * Tag values equal their names, so sender and receiver must use the same constant.
     */
    public static final String TM_GIVE_GIFT = "TM_GIVE_GIFT";//発禮物
    public static final String TM_GET_GIFT = "TM_GET_GIFT";//接收禮物

    /**
     * Package-private fields are visible only inside com.melnorix.base.
     */
    static final int TXIM_APPID = 0;
    static final String TXIM_ACCOUT_TYPE = "YOUR_TXIM_ACCOUNT_TYPE";

    public static final String WX_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_SCRET = "YOUR_WECHAT_APP_SECRET";

    static final String QQ_ID = "YOUR_QQ_APP_ID";
    static final String QQ_SCRET = "YOUR_QQ_APP_SECRET";

    static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
