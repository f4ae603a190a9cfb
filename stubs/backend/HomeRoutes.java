/*
 * Part of the backend stand-in (see BackendServer): the main shell (with its update check), home lists, search, ranking,
 * follows and blacklist paths.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The main shell, home lists, search, ranking, follows and blacklist paths. Tables: "follows" {uid, vid} (uid follows
 * vid), "blacks" {uid, vid} (uid blocked vid), "shares" {uid, type}, "nashare" {uid, day}, "banners" {thumb, type, page, title},
 * "versions" {name, number, content, url, type} (app releases: version name and code, notes, APK address, 2 = forced).
 * Reads ChatRoutes' "giftlog" {uid, vid, gold, addtime} for the ranking.
 */
class HomeRoutes implements Store.Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "index/newversion":
                return newVersion(store, p.get("version"));
            case "user/ifshare":
            case "user/ifnashare":
            case "user/share":
            case "index/index":
            case "index/goddess":
            case "index/nvgoddess":
            case "index/follow":
            case "index/search":
            case "index/ranking":
            case "user/favset":
            case "user/favlist":
            case "user/fanslist":
            case "user/blacklist":
            case "user/blackset":
                return me == null ? Store.fail(2, "请先登录") : signedIn(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply signedIn(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        long myUid = uid(me);
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        switch (path) {
            case "user/ifshare":
                // "0" until she has shared once: the app then offers the invite dialog, whose picture is the message's URL.
                return row(store.table("shares"), "uid", myUid, null, 0) != null
                        ? Store.ok("1") : new Store.Reply(0, store.apiUrl.get("shareBase") + "/share/invite.png", "0");
            case "user/ifnashare":
            {
                // Code 0 (with the button text) offers the bulk greeting once a day.
                long day = System.currentTimeMillis() / 86400000L;
                if (row(store.table("nashare"), "uid", myUid, "day", day) != null) {
                    return Store.fail(1, "");
                }
                Map<String, Object> offered = new LinkedHashMap<>();
                offered.put("uid", myUid);
                offered.put("day", day);
                store.table("nashare").add(offered);
                return Store.ok("一键打招呼");
            }
            case "user/share": {
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("uid", myUid);
                share.put("type", p.get("type"));
                store.table("shares").add(share);
                return Store.ok("");
            }
            case "index/index":
            case "index/goddess":
            case "index/nvgoddess":
            case "index/follow": {
                List<Map<String, Object>> users = new ArrayList<>();
                for (Map<String, Object> user : store.users.values()) {
                    if (shows(store, path, me, user)) {
                        users.add(withFav(store, myUid, user));
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("list", page(users, page));
                // Only the index list's screens (Hot, Recommend) show banners; the others set up none.
                info.put("banners", page == 1 && path.equals("index/index") ? store.table("banners") : new ArrayList<>());
                return Store.ok(info);
            }
            case "index/search": {
                String key = p.get("key") == null ? "" : p.get("key");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> user : store.users.values()) {
                    long uid = uid(user);
                    if (uid != myUid && (String.valueOf(user.get("name")).contains(key) || String.valueOf(uid).equals(key))) {
                        Map<String, Object> base = new LinkedHashMap<>();
                        for (String field : new String[]{"uid", "name", "avatar", "age", "sex", "info"}) {
                            base.put(field, user.get(field));
                        }
                        base.put("follow", follows(store, myUid, uid) ? "已关注" : "");
                        found.add(base);
                    }
                }
                return Store.ok(page(found, page));
            }
            case "index/ranking": {
                // Girls (sex 2) by the gift coins they received, boys (sex 1) by those they gave, this week (time 2) or month.
                boolean girls = "2".equals(p.get("sex"));
                long since = System.currentTimeMillis() / 1000 - ("2".equals(p.get("time")) ? 7 : 30) * 86400L;
                Map<Long, Long> sums = new LinkedHashMap<>();
                for (Map<String, Object> given : store.table("giftlog")) {
                    Map<String, Object> user = store.users.get(num(given.get(girls ? "vid" : "uid")));
                    if (num(given.get("addtime")) >= since && user != null && num(user.get("sex")) == (girls ? 2 : 1)) {
                        sums.merge(uid(user), num(given.get("gold")), Long::sum);
                    }
                }
                List<Long> ranked = new ArrayList<>(sums.keySet());
                ranked.sort((a, b) -> Long.compare(sums.get(b), sums.get(a)));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Long uid : ranked) {
                    Map<String, Object> user = store.users.get(uid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("rank", list.size() + 1);
                    row.put("avatar", user.get("avatar"));
                    row.put("name", user.get("name"));
                    row.put("info", user.get("info") == null ? "" : user.get("info"));
                    row.put("num", String.valueOf(sums.get(uid)));
                    list.add(row);
                }
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("num", String.valueOf(sums.getOrDefault(myUid, 0L)));
                mine.put("rank", ranked.contains(myUid) ? String.valueOf(ranked.indexOf(myUid) + 1) : "未上榜");
                Map<String, Object> datas = new LinkedHashMap<>();
                datas.put("info", mine);
                datas.put("list", page(list, page));
                return Store.ok(datas);
            }
            case "user/favset": {
                long vid = Long.parseLong(p.get("vid"));
                if (!store.users.containsKey(vid) || vid == myUid) {
                    return Store.fail(1, "用户不存在");
                }
                List<Map<String, Object>> follows = store.table("follows");
                Map<String, Object> row = row(follows, "uid", myUid, "vid", vid);
                if (row != null) {
                    follows.remove(row);
                    return new Store.Reply(0, "取消关注", "0");
                }
                row = new LinkedHashMap<>();
                row.put("uid", myUid);
                row.put("vid", vid);
                row.put("time", System.currentTimeMillis() / 1000);
                follows.add(row);
                return new Store.Reply(0, "关注成功", "1");
            }
            case "user/favlist":
            case "user/fanslist": {
                long uid = p.containsKey("uid") ? Long.parseLong(p.get("uid")) : myUid;
                boolean fans = path.equals("user/fanslist");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> follow : store.table("follows")) {
                    boolean mine = num(follow.get(fans ? "vid" : "uid")) == uid;
                    Map<String, Object> other = mine ? store.users.get(num(follow.get(fans ? "uid" : "vid"))) : null;
                    if (other != null) {
                        list.add(withFav(store, myUid, other));
                    }
                }
                return Store.ok(page(list, page));
            }
            case "user/blacklist": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> black : store.table("blacks")) {
                    Map<String, Object> other = num(black.get("uid")) == myUid ? store.users.get(num(black.get("vid"))) : null;
                    if (other != null) {
                        list.add(other);
                    }
                }
                return Store.ok(page(list, page));
            }
            case "user/blackset": {
                long vid = Long.parseLong(p.get("id"));
                List<Map<String, Object>> blacks = store.table("blacks");
                Map<String, Object> row = row(blacks, "uid", myUid, "vid", vid);
                if ("0".equals(p.get("status"))) {
                    if (row != null) {
                        blacks.remove(row);
                    }
                    return new Store.Reply(0, "已移出黑名单", null);
                }
                if (row == null && store.users.containsKey(vid)) {
                    row = new LinkedHashMap<>();
                    row.put("uid", myUid);
                    row.put("vid", vid);
                    blacks.add(row);
                }
                return new Store.Reply(0, "已加入黑名单", null);
            }
            default:
                return null;
        }
    }

    /**
     * XUpdate's check (its own JSON, not the envelope): the highest of the "versions" rows when it is above the
     * asker's version. UpdateStatus 0 means none, 1 an update, 2 a forced one.
     */
    private static Store.Reply newVersion(Store store, String version) {
        Map<String, Object> newest = null;
        for (Map<String, Object> row : store.table("versions")) {
            if (newest == null || above(String.valueOf(row.get("name")), String.valueOf(newest.get("name")))) {
                newest = row;
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Code", 0);
        body.put("Msg", "");
        if (newest == null || !above(String.valueOf(newest.get("name")), version)) {
            body.put("UpdateStatus", 0);
        } else {
            body.put("UpdateStatus", Store.num(newest.get("type")) == 2 ? 2 : 1);
            body.put("VersionCode", Store.num(newest.get("number")));
            body.put("VersionName", newest.get("name"));
            body.put("ModifyContent", newest.get("content"));
            body.put("DownloadUrl", newest.get("url"));
        }
        return new Store.Reply(0, "", body, null);
    }

    /** Whether dotted version a is above b ("7.7.18" above "7.7.17"). */
    private static boolean above(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length ? Store.num(x[i]) : 0) - (i < y.length ? Store.num(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    /** Whether a home list shows the given user: others of the other sex; goddesses; or those I follow. */
    private static boolean shows(Store store, String path, Map<String, Object> me, Map<String, Object> user) {
        long uid = uid(user);
        int sex = ((Number) user.get("sex")).intValue();
        if (uid == uid(me) || sex == 0) {
            return false;
        }
        switch (path) {
            case "index/follow":
                return follows(store, uid(me), uid);
            case "index/goddess":
                return sex == 2 && "1".equals(String.valueOf(user.get("goddess")));
            case "index/nvgoddess":
                return sex == 2;
            default:
                return sex != ((Number) me.get("sex")).intValue();
        }
    }

    private static Map<String, Object> withFav(Store store, long myUid, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("token");
        copy.remove("mobile");
        copy.put("isfav", follows(store, myUid, uid(user)) ? 1 : 0);
        return copy;
    }

    private static boolean follows(Store store, long uid, long vid) {
        return row(store.table("follows"), "uid", uid, "vid", vid) != null;
    }

    /** The first row whose key1 (and key2, when given) hold the given numbers. */
    private static Map<String, Object> row(List<Map<String, Object>> rows, String key1, long v1, String key2, long v2) {
        for (Map<String, Object> row : rows) {
            if (num(row.get(key1)) == v1 && (key2 == null || num(row.get(key2)) == v2)) {
                return row;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static long uid(Map<String, Object> user) {
        return num(user.get("uid"));
    }

    private static long num(Object value) {
        return value == null ? -1 : (long) Double.parseDouble(String.valueOf(value));
    }
}
