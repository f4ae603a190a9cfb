/*
 * The data behind the backend stand-in (see BackendServer): settings, users with their tokens, SMS codes
 * sent, and the pages under the ApiUrl spaces. Optionally kept in a JSON file between runs.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** The server's state, and the API paths that read and change it. */
public class Store {
    /** One answer: the envelope's code, message, content and data. */
    public static class Reply {
        public final int code;
        public final String message;
        public final String content;
        public final Object data;
        /**
         * The envelope key the payload goes under: "data", or "list"/"count" for the app's other result types;
         * null when the payload is the whole body (a caller that reads fields of its own there).
         */
        public final String key;

        Reply(int code, String message, Object data) {
            this(code, message, data, "data");
        }

        Reply(int code, String message, Object data, String key) {
            this(code, message, data, key, "");
        }

        Reply(int code, String message, Object data, String key, String content) {
            this.code = code;
            this.message = message;
            this.content = content;
            this.data = data;
            this.key = key;
        }
    }

    /** The values the spaces of ApiUrl point at; files there are served from pages. */
    public Map<String, String> apiUrl = new LinkedHashMap<>();
    /** Lines offered when a call is refused (index/configUration). */
    public List<String> reject = new ArrayList<>();
    /** Words masked in chat (index/shielding). */
    public List<String> shielding = new ArrayList<>();
    /** Files under the spaces, by path. */
    public Map<String, String> pages = new LinkedHashMap<>();
    /** Pictures under the spaces (PNG in Base64), by path. */
    public Map<String, String> pictures = new LinkedHashMap<>();
    /** Users by uid, with the JSON keys of the app's UserInfo. */
    public Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    /** The last SMS code sent to each mobile number. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    public long nextUid = 10001;
    /** Rows of the other parts of the app (follows, messages, gifts, ...), by table name. */
    public Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    private transient File mFile;
    private transient final Random mRandom = new Random();

    public Store() {
        String space = "http://files.melnorix.example";
        apiUrl.put("shareBase", space);
        apiUrl.put("shareSpace", space + "/share/invite.html?code=");
        apiUrl.put("shareTalkUrl", space + "/share/talk.html?uid=");
        apiUrl.put("shareApkUrl", space + "/share/app.html");
        apiUrl.put("dynamicGshare", "http://api.voicechat.example/api/index/gshare");
        apiUrl.put("qiNiuSpace", space + "/upload/");
        apiUrl.put("qiNiuSpaceGirl", space + "/upload/");
        pages.put("/share/agreement.html", "<html><body><h1>User agreement</h1><p>Terms of use of this app.</p></body></html>");
        pages.put("/share/privacy.html", "<html><body><h1>Privacy policy</h1><p>What this app stores and why.</p></body></html>");
        pages.put("/index/index/about", "<html><body><h1>About</h1><p>A video chat app.</p></body></html>");
        // The invite dialog's picture (user/ifshare): a plain placeholder, one red disc on white.
        pictures.put("/share/invite.png", "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwAQMAAABtzGvEAAAABlBMVEX////pS18bqOL6AAAAaElEQVR42qXQsQ2AIBAFUA"
                + "yFJSMwiqPpaIziCJQUxo+f/Es8YicFr7gL3L8QppPbAOAdgfKQgMoSwOIO3KODPQs5jEhKWMlpJFKNTNrERq6/fD7tf/eTaVyfQcEspkJr"
                + "BVqI1mPLep0OT7O8QWHhqdIAAAAASUVORK5CYII=");
        reject.addAll(Arrays.asList("I'm busy right now", "Let's talk later"));
    }

    /** A store kept in the given JSON file: read now if it exists, written after each change. */
    public static Store open(File file) throws IOException {
        Store store = file.exists()
                ? new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class)
                : new Store();
        store.mFile = file;
        store.save();
        return store;
    }

    public synchronized String page(String path) {
        return pages.get(path);
    }

    public synchronized String picture(String path) {
        return pictures.get(path);
    }

    /** Answers one API path (without the leading /api/) with the given form fields. */
    public synchronized Reply call(String path, Map<String, String> p) {
        Reply reply = answer(path, p);
        save();
        return reply;
    }

    private Reply answer(String path, Map<String, String> p) {
        Map<String, Object> me = byToken(p.get("token"));
        switch (path) {
            case "login/apiurlinfo":
                return ok(apiUrl);
            case "index/configUration": {
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("reject", reject);
                return ok(config);
            }
            case "index/shielding":
                return ok(shielding);
            case "login/vcode": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail(1, "手机号格式不正确");
                }
                String code = String.valueOf(1000 + mRandom.nextInt(9000));
                smsCodes.put(mobile, code);
                System.out.println("backend stand-in: SMS code " + code + " to " + mobile);
                return new Reply(0, "验证码已发送", "");
            }
            case "login/Login": {
                String mobile = p.get("mobile");
                String code = smsCodes.get(mobile);
                if (code == null || !code.equals(p.get("vcode"))) {
                    return fail(1, "验证码错误");
                }
                smsCodes.remove(mobile);
                Map<String, Object> user = byField("mobile", mobile);
                if (user == null) {
                    user = newUser();
                    user.put("mobile", mobile);
                }
                user.put("token", UUID.randomUUID().toString().replace("-", ""));
                return ok(user);
            }
            case "user/info":
                if (me == null) {
                    return fail(2, "请先登录");
                }
                if (p.containsKey("sex")) {
                    me.put("sex", Integer.parseInt(p.get("sex")));
                }
                if (p.containsKey("name")) {
                    me.put("name", p.get("name"));
                }
                if (p.containsKey("img")) {
                    me.put("avatar", p.get("img"));
                }
                return ok(me);
            case "user/index":
                return me == null ? fail(2, "请先登录") : ok(me);
            default:
                for (Routes routes : ROUTES) {
                    Reply reply = routes.answer(this, path, p, me);
                    if (reply != null) {
                        return reply;
                    }
                }
                return fail(404, "unknown path " + path);
        }
    }

    /** The paths of one part of the app; answer returns null for a path that isn't its own. */
    interface Routes {
        Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me);
    }

    private static final Routes[] ROUTES = {
            new AccountRoutes(), new HomeRoutes(), new ChatRoutes(), new WalletRoutes(), new DynamicRoutes(),
            new UploadRoutes(), new MiscRoutes(), new VerifyRoutes()
    };

    /**
     * The rows of one table, made empty on first use. Locked as call is: a test reads the tables from its own
     * thread while the server writes them, and both may make the same table.
     */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized Map<String, Object> newUser() {
        Map<String, Object> user = new LinkedHashMap<>();
        long uid = nextUid++;
        user.put("uid", uid);
        user.put("name", "user" + uid);
        user.put("avatar", "");
        user.put("sex", 0);
        user.put("credit", 0);
        user.put("code", String.valueOf(uid));
        users.put(uid, user);
        return user;
    }

    private Map<String, Object> byToken(String token) {
        return token == null || token.isEmpty() ? null : byField("token", token);
    }

    Map<String, Object> byField(String key, String value) {
        for (Map<String, Object> user : users.values()) {
            if (value != null && value.equals(String.valueOf(user.get(key)))) {
                return user;
            }
        }
        return null;
    }

    static Reply ok(Object data) {
        return new Reply(0, "", data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    private void save() {
        if (mFile == null) {
            return;
        }
        try {
            Files.write(mFile.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A number read from a stored value (a number, or text of one); 0 when it is none. */
    static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the row with only the given keys it has. */
    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : keys) {
            if (from.containsKey(key)) {
                row.put(key, from.get(key));
            }
        }
        return row;
    }

    /** The id after the highest "id" in the rows. */
    static long nextId(List<Map<String, Object>> rows) {
        long id = 0;
        for (Map<String, Object> row : rows) {
            id = Math.max(id, num(row.get("id")));
        }
        return id + 1;
    }
}
