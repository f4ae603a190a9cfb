/*
 * Part of the backend stand-in (see BackendServer): the rob list, bulk greetings and call price paths.
 */
package backend;

import static backend.Store.num;
import static backend.Store.pick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rob list, bulk greetings and call price paths. Tables: "signtitles" {title} (greetings a boy may pick in the
 * bulk greeting), "amass" {uid, vid, title, time} (uid greeted vid in bulk), "levels" {level, levelname, setVideo}
 * (the highest call price per minute a user of that level may set).
 */
class MiscRoutes implements Store.Routes {
    private static final int PAGE_SIZE = 9;

    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "index/strivefor":
            case "user/signhello":
            case "user/amass":
            case "user/editgold":
            case "index/levellist":
                return me == null ? Store.fail(2, "请先登录") : signedIn(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply signedIn(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        long myUid = num(me.get("uid"));
        switch (path) {
            case "index/strivefor": {
                // A girl's rob list: the boys she may greet or chat with.
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> user : store.users.values()) {
                    if (num(user.get("uid")) != myUid && num(user.get("sex")) == 1) {
                        list.add(pick(user, "uid", "name", "avatar", "age", "sex", "city", "state", "time"));
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("list", list);
                return Store.ok(info);
            }
            case "user/signhello": {
                // A page of girls for a boy's bulk greeting; content holds the greetings he may pick.
                int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
                List<Map<String, Object>> girls = new ArrayList<>();
                for (Map<String, Object> user : store.users.values()) {
                    if (num(user.get("uid")) != myUid && num(user.get("sex")) == 2) {
                        girls.add(pick(user, "uid", "name", "avatar", "age", "sex", "state"));
                    }
                }
                int from = Math.min(girls.size(), (page - 1) * PAGE_SIZE);
                List<String> titles = new ArrayList<>();
                for (Map<String, Object> row : store.table("signtitles")) {
                    titles.add(String.valueOf(row.get("title")));
                }
                return new Store.Reply(0, "向她们打个招呼吧", new ArrayList<>(girls.subList(from,
                        Math.min(girls.size(), from + PAGE_SIZE))), "data", String.join(",", titles));
            }
            case "user/amass": {
                String title = p.get("title");
                String uids = p.get("uid");
                if (title == null || title.trim().isEmpty() || uids == null || uids.isEmpty()) {
                    return Store.fail(1, "请选择招呼语");
                }
                for (String vid : uids.split(",")) {
                    if (store.users.containsKey(Long.parseLong(vid.trim()))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("uid", myUid);
                        row.put("vid", Long.parseLong(vid.trim()));
                        row.put("title", title.trim());
                        row.put("time", System.currentTimeMillis() / 1000);
                        store.table("amass").add(row);
                    }
                }
                return new Store.Reply(0, "打招呼成功", "");
            }
            case "user/editgold": {
                int price;
                try {
                    price = Integer.parseInt(p.get("num"));
                } catch (NumberFormatException e) {
                    return Store.fail(1, "请输入正确的价格");
                }
                // The highest price of the user's level; with no row for it, no price may be set.
                long level = num(me.get("level"));
                long max = -1;
                for (Map<String, Object> row : store.table("levels")) {
                    if (num(row.get("level")) == level) {
                        max = num(row.get("setVideo"));
                    }
                }
                if (price <= 0 || price > max) {
                    return Store.fail(1, "您的等级不能设置该价格");
                }
                me.put("setVideo", price);
                return new Store.Reply(0, "修改成功", "");
            }
            case "index/levellist": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : store.table("levels")) {
                    Map<String, Object> jinE = new LinkedHashMap<>();
                    jinE.put("levelname", String.valueOf(row.get("levelname")));
                    jinE.put("setVideo", String.valueOf(row.get("setVideo")));
                    list.add(jinE);
                }
                return new Store.Reply(0, "等级与视频价格", list);
            }
            default:
                return null;
        }
    }
}
