package lib.frame.module.http;

/**
 * Base of every parsed server response. Subclasses declare the JSON fields themselves (Gson
 * refuses a field name declared twice in one hierarchy), so this class only fixes the accessors
 * that HttpHelper and the pages rely on.
 */
public abstract class HttpResult<V> {

    /** Status code sent by the server. */
    public abstract int getCode();

    /** Text message sent by the server. */
    public abstract String getMsg();

    /** Extra text sent by the server next to the message. */
    public abstract String getContent();

    /** Payload of the response. */
    public abstract V getResults();

    /** Message meant for the user, empty when the request succeeded. */
    public abstract String getUserMsg();

    /** Whether the server reported success. */
    public abstract boolean isSuccess();

    /** Whether the server asked the user to log in again. */
    public abstract boolean isNeedlogin();

    /**
     * Payload of the given result, typed as the caller needs it. Returns null for a null result.
     */
    @SuppressWarnings("unchecked")
    public static <R> R getResults(HttpResult<?> result) {
        return result == null ? null : (R) result.getResults();
    }
}
