/*
 * Stand-in for the Agora RTM SDK 1.x (io.agora.rtm), written from the app's calls. A small
 * in-process replacement: clients logged in within this process exchange peer messages.
 */
package io.agora.rtm;

/**
 * Connection and message events of one RtmClient, reported on the main thread.
 */
public interface RtmClientListener {
    /**
     * state: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 aborted. reason: 1
     * login, 2 login success, 3 login failure, 4 login timeout, 5 interrupted, 6 logout, 7 banned
     * by server, 8 the same user id logged in elsewhere.
     */
    void onConnectionStateChanged(int state, int reason);

    /**
     * A peer message for the logged-in user; peerId is the sender's user id.
     */
    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();
}
