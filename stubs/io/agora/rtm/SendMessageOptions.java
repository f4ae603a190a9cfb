/*
 * Stand-in for the Agora RTM SDK 1.x (io.agora.rtm), written from the app's calls. A small
 * in-process replacement: clients logged in within this process exchange peer messages.
 */
package io.agora.rtm;

/**
 * Options of one sendMessageToPeer call.
 */
public class SendMessageOptions {
    /**
     * When the peer is not logged in, true keeps the message and delivers it at the peer's next
     * login; false fails the send.
     */
    public boolean enableOfflineMessaging;
}
