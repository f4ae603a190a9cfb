package com.melnorix.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.melnorix.bean.rtms.Message;

/**
 * Base of the chat-row providers that show a call record (SelfVideo, TargetVideo): a provider of
 * RTM messages with the plain view holder.
 */
public abstract class BaseProvider extends BaseItemProvider<Message, BaseViewHolder> {
}
