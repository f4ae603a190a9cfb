/*
 * Stand-in for the Agora RTM SDK 1.x (io.agora.rtm), written from the app's calls. A small
 * in-process replacement: clients logged in within this process exchange peer messages.
 */
package io.agora.rtm;

/**
 * A text peer message. Created by RtmClient.createMessage.
 */
public class RtmMessage {
    private String mText;

    RtmMessage() {
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
