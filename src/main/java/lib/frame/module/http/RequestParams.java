package lib.frame.module.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value parameters of one POST request, sent form-encoded by HttpHelper in insertion order.
 */
public class RequestParams {

    private final Map<String, String> mParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
    }

    /** Sets a parameter, replacing an earlier value of the same key. */
    public void put(String key, String value) {
        mParams.put(key, value);
    }

    Map<String, String> getParams() {
        return mParams;
    }
}
