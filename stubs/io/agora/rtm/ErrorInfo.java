/*
 * Stand-in for the Agora RTM SDK 1.x (io.agora.rtm), written from the app's calls. A small
 * in-process replacement: clients logged in within this process exchange peer messages.
 */
package io.agora.rtm;

/**
 * Failure reported to a ResultCallback: a numeric code and a readable description.
 */
public class ErrorInfo {
    private final int mErrorCode;
    private final String mErrorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + mErrorCode + ", description=" + mErrorDescription + "}";
    }
}
