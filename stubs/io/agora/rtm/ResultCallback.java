/*
 * Stand-in for the Agora RTM SDK 1.x (io.agora.rtm), written from the app's calls. A small
 * in-process replacement: clients logged in within this process exchange peer messages.
 */
package io.agora.rtm;

/**
 * Outcome of an asynchronous RtmClient call, reported on the main thread.
 */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
