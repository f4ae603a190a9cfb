/*
 * Stand-in for the Agora RTM SDK 1.x (io.agora.rtm), written from the app's calls. A small
 * in-process replacement: clients logged in within this process exchange peer messages.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A messaging client. Clients in this process share one hub: login registers the user id,
 * sendMessageToPeer hands a copy of the message to the client logged in as the peer id, whose
 * listener gets onMessageReceived(message, senderId). Messages for a peer that is not logged in
 * are kept until its login when offline messaging is enabled, otherwise the send fails with
 * PEER_UNREACHABLE. All callbacks run on the main thread.
 */
public class RtmClient {
    /** Login failure: the user id is empty. */
    private static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    /** Login failure: this client is already logged in. */
    private static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    /** Send failure: the peer is not logged in and offline messaging is off. */
    private static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    /** Send failure: this client is not logged in. */
    private static final int PEER_MESSAGE_ERR_NOT_LOGGED_IN = 102;

    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_ABORTED = 5;
    private static final int REASON_LOGIN = 1;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGOUT = 6;
    private static final int REASON_REMOTE_LOGIN = 8;

    /** Logged-in clients by user id. */
    private static final Map<String, RtmClient> sOnline = new HashMap<>();
    /** Offline messages kept per peer id, each as {senderId, text}. */
    private static final Map<String, List<String[]>> sOffline = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mApp;
    private final RtmClientListener mListener;
    private String mUserId;

    private RtmClient(Context app, RtmClientListener listener) {
        mApp = app;
        mListener = listener;
    }

    /** Clients of an earlier application instance (a process that has ended) are logged out here. */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        Context app = context.getApplicationContext();
        sOnline.values().removeIf(client -> client.mApp != app);
        return new RtmClient(app, listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * Logs in as userId (the token is not checked). A client already logged in as the same id is
     * pushed out with state ABORTED, reason REMOTE_LOGIN. Messages kept for the id are delivered
     * after the success callback.
     */
    public void login(String token, final String userId, final ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "invalid user id");
            return;
        }
        if (mUserId != null) {
            fail(callback, LOGIN_ERR_ALREADY_LOGIN, "already logged in");
            return;
        }
        notifyState(STATE_CONNECTING, REASON_LOGIN);
        RtmClient previous = sOnline.put(userId, this);
        if (previous != null) {
            previous.mUserId = null;
            previous.notifyState(STATE_ABORTED, REASON_REMOTE_LOGIN);
        }
        mUserId = userId;
        notifyState(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
        succeed(callback);
        List<String[]> kept = sOffline.remove(userId);
        if (kept != null) {
            for (String[] message : kept) {
                deliver(message[0], message[1]);
            }
        }
    }

    /**
     * Leaves the hub; the listener gets state DISCONNECTED, reason LOGOUT. callback may be null.
     */
    public void logout(ResultCallback<Void> callback) {
        if (mUserId != null) {
            sOnline.remove(mUserId);
            mUserId = null;
            notifyState(STATE_DISCONNECTED, REASON_LOGOUT);
        }
        succeed(callback);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                  ResultCallback<Void> callback) {
        if (mUserId == null) {
            fail(callback, PEER_MESSAGE_ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmClient peer = sOnline.get(peerId);
        if (peer != null) {
            peer.deliver(mUserId, message.getText());
        } else if (options != null && options.enableOfflineMessaging) {
            List<String[]> kept = sOffline.get(peerId);
            if (kept == null) {
                kept = new ArrayList<>();
                sOffline.put(peerId, kept);
            }
            kept.add(new String[]{mUserId, message.getText()});
        } else {
            fail(callback, PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer " + peerId + " is offline");
            return;
        }
        succeed(callback);
    }

    private void deliver(final String senderId, String text) {
        final RtmMessage received = new RtmMessage();
        received.setText(text);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onMessageReceived(received, senderId);
            }
        });
    }

    private void notifyState(final int state, final int reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onConnectionStateChanged(state, reason);
            }
        });
    }

    private void succeed(final ResultCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    private void fail(final ResultCallback<Void> callback, int code, String description) {
        if (callback == null) {
            return;
        }
        final ErrorInfo errorInfo = new ErrorInfo(code, description);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorInfo);
            }
        });
    }
}
