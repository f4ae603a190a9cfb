package lib.frame.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses locally held JSON (cached pages, embedded beans, asset lists) with Gson.
 */
public class LogicBase {

    private static LogicBase instance;
    private final Gson mGson = new Gson();

    public static synchronized LogicBase getInstance() {
        if (instance == null) {
            instance = new LogicBase();
        }
        return instance;
    }

    /** Parses one object of the given class. */
    public <T> T handleData(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    /** Parses a list whose element type the token carries. */
    public <T> List<T> handleDatas(String json, TypeToken<List<T>> type) {
        return mGson.fromJson(json, type.getType());
    }
}
