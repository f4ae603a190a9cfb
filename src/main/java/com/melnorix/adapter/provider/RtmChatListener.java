/*
 * Callbacks that chat rows fire when a video item or an avatar is tapped.
 */
package com.melnorix.adapter.provider;

public interface RtmChatListener {
    void call(Long userId);//主动拨打电话
    void clickTargetHeader();//主播头像点击事件
}
