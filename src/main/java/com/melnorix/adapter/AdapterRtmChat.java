/*
 * Renders a list of chat Messages with one item provider per message kind. getViewType returns
 * each message's own type value, and the provider delegate routes the row to the registered
 * provider for that type. Text, gift and video each have a self and a target provider. Every
 * provider gets the App; the target providers and SelfVideo also get the RtmChatListener.
 */
package com.melnorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.melnorix.adapter.provider.RtmChatListener;
import com.melnorix.adapter.provider.SelfGift;
import com.melnorix.adapter.provider.SelfText;
import com.melnorix.adapter.provider.SelfVideo;
import com.melnorix.adapter.provider.TargetGift;
import com.melnorix.adapter.provider.TargetText;
import com.melnorix.adapter.provider.TargetVideo;
import com.melnorix.base.App;
import com.melnorix.bean.rtms.Message;

import java.util.List;

public class AdapterRtmChat extends MultipleItemRvAdapter<Message, BaseViewHolder> {

    private App mApp;
    private RtmChatListener rtmChatCallListener;

    public App getmApp() {
        return mApp;
    }

    /**
     * Providers keep the App they were built with in registerItemProvider, so replacing it here
     * changes only what getmApp returns.
     */
    public void setmApp(App mApp) {
        this.mApp = mApp;
    }

    public AdapterRtmChat(@Nullable List<Message> data, App app, RtmChatListener rtmChatCallListener) {
        super(data);
        this.mApp = app;
        this.rtmChatCallListener = rtmChatCallListener;
        // Must run after both fields are set: finishInitialize builds the provider delegate and
        // calls registerItemProvider, which reads mApp and the listener.
        finishInitialize();

    }


    @Override
    protected int getViewType(Message bean) {
        return bean.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TargetText(mApp, rtmChatCallListener));
        mProviderDelegate.registerProvider(new SelfText(mApp));
        mProviderDelegate.registerProvider(new TargetGift(mApp, rtmChatCallListener));
        mProviderDelegate.registerProvider(new SelfGift(mApp));
        mProviderDelegate.registerProvider(new SelfVideo(mApp, rtmChatCallListener));
        mProviderDelegate.registerProvider(new TargetVideo(mApp, rtmChatCallListener));
    }


}
