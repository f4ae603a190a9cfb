/*
 * Part of the backend stand-in (see BackendServer): the upload tokens, image checks, album and profile editing paths,
 * and the stand-in for Qiniu's upload service (the app's Qiniu SDK stand-in posts its form uploads to
 * http://upload.qiniu.example/api/qiniu/upload; uploaded files are served under ApiUrl's qiNiuSpace).
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The upload tokens, image checks, uploads, album and profile editing paths. Tables: "uploadtokens" {token, uid,
 * addtime} (tokens issued by jian/jian and jian/ttok), "uploads" {key, uid, hash, size, mime, data (Base64),
 * addtime} (files stored by the upload service, served at qiNiuSpace + key), "aishen" {uid, vid, addtime}
 * (uid, a follower of vid, was told of vid's new dynamic). Writes DynamicRoutes' "dynamics" and reads
 * HomeRoutes' "follows" {uid, vid}. Users get "images" [urls] and "info" from user/editinfo; the album (user/images,
 * newest first) is the same "images". "jian" {time, startTime, endTime, open, switchBar} (one row: the schedule of
 * the in-call image check; none = off), "jianlog" {uid, img, state ("ok", "violation"), addtime} (the snapshots
 * checked); an upload marked "violation" true fails the check.
 */
class UploadRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "qiniu/upload":
                return upload(store, p);
            case "jian/jian":
            case "jian/ttok":
            case "jian/upfiles":
            case "user/imagelist":
            case "user/images":
            case "user/imagesdel":
            case "index/images":
            case "jian/interval":
            case "jian/index":
            case "user/editinfo":
            case "index/setdynamic":
            case "index/aishen":
                return me == null ? Store.fail(2, "请先登录") : signedIn(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply signedIn(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        long myUid = num(me.get("uid"));
        long now = System.currentTimeMillis() / 1000;
        switch (path) {
            case "jian/jian":
            case "jian/ttok": {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("token", "up" + UUID.randomUUID().toString().replace("-", ""));
                row.put("uid", myUid);
                row.put("addtime", now);
                store.table("uploadtokens").add(row);
                return Store.ok(row.get("token"));
            }
            case "jian/upfiles": {
                // The image check: the URL must name a file stored by the upload service, and that file an image.
                Map<String, Object> upload = uploadAt(store, p.get("img"));
                if (upload == null) {
                    return Store.fail(1, "图片不存在");
                }
                if (!String.valueOf(upload.get("mime")).startsWith("image/")) {
                    return Store.fail(1, "图片不合格");
                }
                return new Store.Reply(0, "图片审核通过", p.get("img"));
            }
            case "user/imagelist": {
                Object images = me.get("images");
                return Store.ok(images == null ? new ArrayList<String>() : images);
            }
            case "user/images":
            case "user/imagesdel":
            case "index/images": {
                Map<String, Object> owner = path.equals("index/images") ? store.users.get(num(p.get("uid"))) : me;
                if (owner == null) {
                    return Store.fail(1, "用户不存在");
                }
                List<String> images = new ArrayList<>();
                if (owner.get("images") instanceof List) {
                    for (Object image : (List<?>) owner.get("images")) {
                        images.add(String.valueOf(image));
                    }
                }
                if (path.equals("user/images") && "2".equals(p.get("type"))) {
                    if (uploadAt(store, p.get("images")) == null) {
                        return Store.fail(1, "请先上传照片");
                    }
                    images.add(0, p.get("images"));
                } else if (path.equals("user/imagesdel")) {
                    // The ids are the places of the pictures in the album as listed, e.g. "0,2".
                    List<String> kept = new ArrayList<>();
                    List<String> ids = split(p.get("id"));
                    for (int i = 0; i < images.size(); i++) {
                        if (!ids.contains(String.valueOf(i))) {
                            kept.add(images.get(i));
                        }
                    }
                    images = kept;
                }
                owner.put("images", images);
                return Store.ok(images);
            }
            case "jian/interval": {
                List<Map<String, Object>> jian = store.table("jian");
                Map<String, Object> off = new LinkedHashMap<>();
                off.put("open", 0);
                return Store.ok(jian.isEmpty() ? off : jian.get(0));
            }
            case "jian/index": {
                // img is the key the call's snapshot was uploaded under.
                Map<String, Object> upload = uploadAt(store, store.apiUrl.get("qiNiuSpace") + p.get("img"));
                if (upload == null) {
                    return Store.fail(3, "图片不存在");
                }
                boolean violation = Boolean.TRUE.equals(upload.get("violation"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", myUid);
                row.put("img", p.get("img"));
                row.put("state", violation ? "violation" : "ok");
                row.put("addtime", now);
                store.table("jianlog").add(row);
                return violation ? Store.fail(1, "您的行为涉嫌违规") : new Store.Reply(0, "", "");
            }
            case "user/editinfo": {
                String name = p.get("name") == null ? "" : p.get("name").trim();
                if (name.isEmpty()) {
                    return Store.fail(1, "请设置您的昵称");
                }
                me.put("name", name);
                putIfGiven(me, "avatar", p.get("avatar"));
                putIfGiven(me, "info", p.get("info"));
                if (p.get("city") != null && p.get("city").matches("\\d+")) {
                    me.put("city", Integer.parseInt(p.get("city")));
                }
                if (p.get("age") != null && p.get("age").matches("\\d+")) {
                    me.put("age", Integer.parseInt(p.get("age")));
                }
                if (p.containsKey("images")) {
                    me.put("images", split(p.get("images")));
                }
                return new Store.Reply(0, "修改成功", "");
            }
            case "index/setdynamic": {
                int type = "1".equals(p.get("type")) ? 1 : 0;
                List<String> images = split(p.get("url"));
                if (images.isEmpty() || (type == 1 && (p.get("video") == null || p.get("video").isEmpty()))) {
                    return Store.fail(1, "您还没有选择图片或者视频哦");
                }
                List<Map<String, Object>> dynamics = store.table("dynamics");
                long id = 0;
                for (Map<String, Object> d : dynamics) {
                    id = Math.max(id, num(d.get("id")));
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", id + 1);
                d.put("uid", myUid);
                d.put("comment", p.get("comment") == null ? "" : p.get("comment"));
                d.put("type", type);
                d.put("dynamicimg", images);
                d.put("videoUrl", type == 1 ? p.get("video") : "");
                d.put("videoThum", type == 1 ? images.get(0) : "");
                d.put("videoPrice", type == 1 && p.get("videoPrice") != null ? Integer.parseInt(p.get("videoPrice")) : 0);
                d.put("city", p.get("city") == null ? "" : p.get("city"));
                d.put("hash", p.get("hash") == null ? "" : p.get("hash"));
                d.put("share", 0);
                d.put("addtime", now);
                dynamics.add(d);
                // The app hands this on as the uid of index/aishen.
                return new Store.Reply(0, "发布成功", String.valueOf(myUid));
            }
            case "index/aishen": {
                // Tells the followers of the poster (uid) that it posted.
                long vid = p.get("uid") != null && p.get("uid").matches("\\d+") ? Long.parseLong(p.get("uid")) : myUid;
                int told = 0;
                for (Map<String, Object> follow : store.table("follows")) {
                    if (num(follow.get("vid")) == vid) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("uid", num(follow.get("uid")));
                        row.put("vid", vid);
                        row.put("addtime", now);
                        store.table("aishen").add(row);
                        told++;
                    }
                }
                return Store.ok(String.valueOf(told));
            }
            default:
                return null;
        }
    }

    /** Qiniu's form upload: (token, key, file = the bytes in Base64, mime) → {key, hash}; an unknown token is refused. */
    private static Store.Reply upload(Store store, Map<String, String> p) {
        Map<String, Object> token = null;
        for (Map<String, Object> row : store.table("uploadtokens")) {
            if (row.get("token").equals(p.get("token"))) {
                token = row;
            }
        }
        if (token == null) {
            return Store.fail(401, "bad token");
        }
        if (p.get("file") == null) {
            return Store.fail(400, "file is empty");
        }
        byte[] data = Base64.getDecoder().decode(p.get("file"));
        String hash = etag(data);
        String key = p.get("key") == null || p.get("key").isEmpty() ? hash : p.get("key");
        List<Map<String, Object>> uploads = store.table("uploads");
        for (Map<String, Object> row : uploads) {
            if (key.equals(row.get("key"))) {
                if (!hash.equals(row.get("hash"))) {
                    return Store.fail(614, "file exists");
                }
                return Store.ok(result(key, hash));
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("key", key);
        row.put("uid", token.get("uid"));
        row.put("hash", hash);
        row.put("size", data.length);
        row.put("mime", mime(data));
        row.put("data", p.get("file"));
        row.put("addtime", System.currentTimeMillis() / 1000);
        uploads.add(row);
        return Store.ok(result(key, hash));
    }

    /** The stored upload served at this path under qiNiuSpace (BackendServer serves it), or null. */
    static Map<String, Object> served(Store store, String path) {
        synchronized (store) {
            return uploadAt(store, path);
        }
    }

    /** The stored upload whose URL (qiNiuSpace + key) has the path of the given URL or path, or null. */
    private static Map<String, Object> uploadAt(Store store, String url) {
        if (url == null) {
            return null;
        }
        String path = pathOf(url);
        for (Map<String, Object> row : store.table("uploads")) {
            if (pathOf(store.apiUrl.get("qiNiuSpace") + row.get("key")).equals(path)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The path of a URL or path as a server reads it, taken as sent (a space or other character that a URI
     * would escape included): no scheme, host, query or fragment, escapes decoded, doubled slashes as one.
     */
    private static String pathOf(String url) {
        String path = url;
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int slash = url.indexOf('/', scheme + 3);
            path = slash < 0 ? "/" : url.substring(slash);
        }
        path = path.split("[?#]", 2)[0];
        try {
            path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // a lone '%': read as sent
        }
        return path.replaceAll("/{2,}", "/");
    }

    /** The fields of a multipart/form-data body; a part with a filename gives its bytes in Base64 and "mime". */
    static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> map = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return map;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                map.put(name.group(1), Base64.getEncoder().encodeToString(bytes));
            } else {
                map.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static Map<String, Object> result(String key, String hash) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", key);
        out.put("hash", hash);
        return out;
    }

    /** The file's type from its first bytes. */
    static String mime(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "image/gif";
        }
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E') {
            return "image/webp";
        }
        if (d.length > 3 && (d[0] == 'I' && d[1] == 'D' && d[2] == '3' || (d[0] & 0xff) == 0xff && (d[1] & 0xe0) == 0xe0)) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    /** Qiniu's etag: 0x16 + SHA-1 of a file of one 4 MB block, else 0x96 + SHA-1 of the blocks' SHA-1s; URL-safe Base64. */
    private static String etag(byte[] data) {
        int block = 4 * 1024 * 1024;
        byte[] out;
        if (data.length <= block) {
            out = prefix((byte) 0x16, sha1(data));
        } else {
            MessageDigest all = digest();
            for (int off = 0; off < data.length; off += block) {
                all.update(sha1(Arrays.copyOfRange(data, off, Math.min(data.length, off + block))));
            }
            out = prefix((byte) 0x96, all.digest());
        }
        return Base64.getUrlEncoder().encodeToString(out);
    }

    private static byte[] prefix(byte first, byte[] hash) {
        byte[] out = new byte[hash.length + 1];
        out[0] = first;
        System.arraycopy(hash, 0, out, 1, hash.length);
        return out;
    }

    private static byte[] sha1(byte[] data) {
        return digest().digest(data);
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putIfGiven(Map<String, Object> user, String key, String value) {
        if (value != null) {
            user.put(key, value);
        }
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static long num(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? -1 : (long) Double.parseDouble(String.valueOf(value));
    }
}
