/*
 * Part of the backend stand-in (see BackendServer): the dynamics, short videos, visitors and greetings paths.
 */
package backend;

import static backend.Store.pick;
import static backend.Store.nextId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dynamics, short videos, visitors and greetings paths. Tables: "dynamics" {id, uid, comment, type (0 images,
 * 1 video), dynamicimg [urls], videoUrl, videoThum, videoPrice, city, share, addtime}, "glikes" {did, uid, addtime}
 * (uid likes dynamic did), "comments" {id, did, uid, title, reply_id, addtime}, "videopays" {did, uid} (uid paid
 * for video did), "visits" {uid, vid, time} (uid visited vid's profile), "hellos" {id, uid, title, state (0 under
 * review, 1 usable, 2 rejected)}, "comlikes" {cid, uid, addtime} (uid likes comment cid), "hellosends" {uid, vid,
 * title, time} (uid greeted vid). Reads HomeRoutes' "follows" {uid, vid}.
 */
class DynamicRoutes implements Store.Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "index/dynamic":
            case "index/videolist":
            case "index/dyinfo":
            case "index/glike":
            case "index/setcomment":
            case "index/videolike":
            case "index/previewCount":
            case "index/payment":
            case "user/iffocus":
            case "user/browselist":
            case "user/lvconlist":
            case "sayhello/titlelist":
            case "sayhello/addtitle":
            case "sayhello/edittitle":
            case "sayhello/deltitle":
            case "sayhello/sethellodelay":
            case "index/akeyhello":
            case "index/deldyna":
            case "index/comlove":
            case "index/hotxuan":
                return me == null ? Store.fail(2, "请先登录") : signedIn(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply signedIn(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        long myUid = num(me.get("uid"));
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        long id = p.containsKey("id") && !p.get("id").isEmpty() ? Long.parseLong(p.get("id")) : -1;
        long now = System.currentTimeMillis() / 1000;
        switch (path) {
            case "index/dynamic":
            case "index/videolist": {
                long uid = p.containsKey("uid") ? Long.parseLong(p.get("uid")) : -1;
                List<Map<String, Object>> list = new ArrayList<>();
                List<Map<String, Object>> dynamics = store.table("dynamics");
                for (int i = dynamics.size() - 1; i >= 0; i--) {
                    Map<String, Object> d = dynamics.get(i);
                    boolean video = num(d.get("type")) == 1;
                    if ((uid < 0 || num(d.get("uid")) == uid) && (video || path.equals("index/dynamic"))) {
                        list.add(friendInfo(store, myUid, d));
                    }
                }
                return Store.ok(page(list, page));
            }
            case "index/dyinfo": {
                Map<String, Object> d = row(store.table("dynamics"), "id", id, null, 0);
                return d == null ? Store.fail(1, "动态不存在") : Store.ok(friendInfo(store, myUid, d));
            }
            case "index/glike": {
                if (row(store.table("dynamics"), "id", id, null, 0) == null) {
                    return Store.fail(1, "动态不存在");
                }
                List<Map<String, Object>> likes = store.table("glikes");
                Map<String, Object> like = row(likes, "did", id, "uid", myUid);
                if (like != null) {
                    likes.remove(like);
                    return Store.ok("0");
                }
                like = new LinkedHashMap<>();
                like.put("did", id);
                like.put("uid", myUid);
                like.put("addtime", now);
                likes.add(like);
                return Store.ok("1");
            }
            case "index/videolike": {
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("num", count(store.table("glikes"), "did", id));
                state.put("islike", row(store.table("glikes"), "did", id, "uid", myUid) != null ? 1 : 0);
                return Store.ok(state);
            }
            case "index/setcomment": {
                long did = Long.parseLong(p.get("did"));
                String title = p.get("title") == null ? "" : p.get("title").trim();
                if (row(store.table("dynamics"), "id", did, null, 0) == null) {
                    return Store.fail(1, "动态不存在");
                }
                if (title.isEmpty()) {
                    return Store.fail(1, "请输入您要评论的内容");
                }
                List<Map<String, Object>> comments = store.table("comments");
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("id", nextId(comments));
                comment.put("did", did);
                comment.put("uid", myUid);
                comment.put("title", title);
                String reply = p.get("reply");
                comment.put("reply_id", reply == null || reply.isEmpty() ? 0 : Long.parseLong(reply));
                comment.put("addtime", now);
                comments.add(comment);
                return new Store.Reply(0, "评论成功", "");
            }
            case "index/previewCount": {
                Map<String, Object> d = row(store.table("dynamics"), "id", id, null, 0);
                return d == null ? Store.fail(1, "视频不存在") : Store.ok(due(store, myUid, d));
            }
            case "index/payment": {
                Map<String, Object> d = row(store.table("dynamics"), "id", id, null, 0);
                if (d == null) {
                    return Store.fail(1, "视频不存在");
                }
                int due = due(store, myUid, d);
                if (due > 0) {
                    long credit = num(me.get("credit"));
                    if (credit < due) {
                        return Store.fail(1, "余额不足");
                    }
                    me.put("credit", credit - due);
                    Map<String, Object> pay = new LinkedHashMap<>();
                    pay.put("did", id);
                    pay.put("uid", myUid);
                    store.table("videopays").add(pay);
                }
                return new Store.Reply(0, "支付成功", "");
            }
            case "user/iffocus": {
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("isfav", row(store.table("follows"), "uid", myUid, "vid", Long.parseLong(p.get("uid"))) != null ? 1 : 0);
                return Store.ok(state);
            }
            case "user/browselist": {
                long uid = p.containsKey("uid") && !"0".equals(p.get("uid")) ? Long.parseLong(p.get("uid")) : myUid;
                List<Map<String, Object>> list = new ArrayList<>();
                List<Map<String, Object>> visits = store.table("visits");
                for (int i = visits.size() - 1; i >= 0; i--) {
                    Map<String, Object> visit = visits.get(i);
                    Map<String, Object> visitor = store.users.get(num(visit.get("uid")));
                    if (num(visit.get("vid")) == uid && visitor != null) {
                        Map<String, Object> row = pick(visitor, "uid", "name", "avatar", "age", "sex", "avatarStatus");
                        row.put("time", visit.get("time"));
                        list.add(row);
                    }
                }
                return Store.ok(page(list, page));
            }
            case "user/lvconlist": {
                // Who liked (state 1) or commented on (state 2) my dynamics, newest first.
                List<Map<String, Object>> list = new ArrayList<>();
                collectOnMine(store, myUid, store.table("glikes"), 1, list);
                collectOnMine(store, myUid, store.table("comments"), 2, list);
                list.sort((a, b) -> Long.compare(num(b.get("addtime")), num(a.get("addtime"))));
                return Store.ok(page(list, page));
            }
            case "sayhello/titlelist": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> hello : store.table("hellos")) {
                    if (num(hello.get("uid")) == myUid) {
                        list.add(pick(hello, "id", "title", "state"));
                    }
                }
                return new Store.Reply(0, list.isEmpty() ? "您还没有打招呼语，请先添加" : "", list);
            }
            case "sayhello/addtitle": {
                String title = p.get("title") == null ? "" : p.get("title").trim();
                List<Map<String, Object>> hellos = store.table("hellos");
                if (title.isEmpty()) {
                    return Store.fail(1, "您还什么都没有输入");
                }
                if (count(hellos, "uid", myUid) >= 5) {
                    return Store.fail(1, "您已经有5条打招呼语句了");
                }
                Map<String, Object> hello = new LinkedHashMap<>();
                hello.put("id", nextId(hellos));
                hello.put("uid", myUid);
                hello.put("title", title);
                hello.put("state", 0);
                hellos.add(hello);
                return new Store.Reply(0, "添加成功", "");
            }
            case "sayhello/edittitle":
            case "sayhello/deltitle": {
                List<Map<String, Object>> hellos = store.table("hellos");
                Map<String, Object> hello = row(hellos, "id", id, "uid", myUid);
                if (hello == null) {
                    return Store.fail(1, "打招呼语不存在");
                }
                if (path.equals("sayhello/deltitle")) {
                    hellos.remove(hello);
                    return new Store.Reply(0, "删除成功", "");
                }
                hello.put("title", p.get("title"));
                return new Store.Reply(0, "修改成功", "");
            }
            case "index/deldyna": {
                Map<String, Object> d = row(store.table("dynamics"), "id", id, "uid", myUid);
                if (d == null) {
                    return Store.fail(1, "动态不存在");
                }
                store.table("dynamics").remove(d);
                return new Store.Reply(0, "删除成功", "");
            }
            case "index/comlove": {
                if (row(store.table("comments"), "id", id, null, 0) == null) {
                    return Store.fail(1, "评论不存在");
                }
                List<Map<String, Object>> likes = store.table("comlikes");
                Map<String, Object> like = row(likes, "cid", id, "uid", myUid);
                if (like != null) {
                    likes.remove(like);
                    return Store.ok("0");
                }
                like = new LinkedHashMap<>();
                like.put("cid", id);
                like.put("uid", myUid);
                like.put("addtime", now);
                likes.add(like);
                return Store.ok("1");
            }
            case "index/hotxuan": {
                // The most liked dynamics first: videos as FriendInfo, picture posts as {id, avatar: first picture}.
                List<Map<String, Object>> liked = new ArrayList<>(store.table("dynamics"));
                liked.sort((a, b) -> count(store.table("glikes"), "did", num(b.get("id"))) - count(store.table("glikes"), "did", num(a.get("id"))));
                List<Map<String, Object>> hotVideo = new ArrayList<>();
                List<Map<String, Object>> hot = new ArrayList<>();
                for (Map<String, Object> d : liked) {
                    List<?> images = d.get("dynamicimg") instanceof List ? (List<?>) d.get("dynamicimg") : List.of();
                    if (num(d.get("type")) == 1) {
                        hotVideo.add(friendInfo(store, myUid, d));
                    } else if (!images.isEmpty()) {
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("id", d.get("id"));
                        info.put("avatar", images.get(0));
                        hot.add(info);
                    }
                }
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("hotVideo", page(hotVideo, 1));
                res.put("hot", page(hot, 1));
                return Store.ok(res);
            }
            case "sayhello/sethellodelay":
            case "index/akeyhello": {
                // One greeting to vid, or (akeyhello) my first usable greeting to everyone of the other sex.
                String title = p.get("title");
                List<Map<String, Object>> to = new ArrayList<>();
                if (path.equals("index/akeyhello")) {
                    Map<String, Object> hello = row(store.table("hellos"), "uid", myUid, "state", 1);
                    title = hello == null ? null : String.valueOf(hello.get("title"));
                    for (Map<String, Object> user : store.users.values()) {
                        if (num(user.get("sex")) > 0 && num(user.get("sex")) != num(me.get("sex"))) {
                            to.add(user);
                        }
                    }
                } else if (p.get("vid") != null && store.users.containsKey(num(p.get("vid")))) {
                    to.add(store.users.get(num(p.get("vid"))));
                }
                if (title == null || title.trim().isEmpty()) {
                    return Store.fail(1, "您还没有打招呼语，请先添加");
                }
                if (to.isEmpty()) {
                    return Store.fail(1, "用户不存在");
                }
                for (Map<String, Object> user : to) {
                    Map<String, Object> sent = new LinkedHashMap<>();
                    sent.put("uid", myUid);
                    sent.put("vid", num(user.get("uid")));
                    sent.put("title", title.trim());
                    sent.put("time", now);
                    store.table("hellosends").add(sent);
                }
                return new Store.Reply(0, "打招呼成功", "");
            }
            default:
                return null;
        }
    }

    /** A dynamic as the app's FriendInfo: with its author, likes, comments and whether I follow the author. */
    private static Map<String, Object> friendInfo(Store store, long myUid, Map<String, Object> d) {
        long id = num(d.get("id"));
        long uid = num(d.get("uid"));
        Map<String, Object> info = new LinkedHashMap<>(d);
        Map<String, Object> author = store.users.get(uid);
        if (author != null) {
            info.putAll(pick(author, "name", "avatar", "sex", "age"));
        }
        info.put("glike", count(store.table("glikes"), "did", id));
        info.put("islove", row(store.table("glikes"), "did", id, "uid", myUid) != null);
        info.put("follow", row(store.table("follows"), "uid", myUid, "vid", uid) != null ? "已关注" : "");
        List<Map<String, Object>> coms = new ArrayList<>();
        for (Map<String, Object> c : store.table("comments")) {
            if (num(c.get("did")) == id) {
                Map<String, Object> com = new LinkedHashMap<>(c);
                Map<String, Object> writer = store.users.get(num(c.get("uid")));
                if (writer != null) {
                    com.putAll(pick(writer, "name", "avatar"));
                }
                // The app's reply_id is the replied-to user's uid.
                Map<String, Object> repliedTo = store.users.get(num(c.get("reply_id")));
                com.put("uname", repliedTo == null ? "" : repliedTo.get("name"));
                com.put("addtime", String.valueOf(num(c.get("addtime"))));
                com.put("lsum", count(store.table("comlikes"), "cid", num(c.get("id"))));
                com.put("islove", row(store.table("comlikes"), "cid", num(c.get("id")), "uid", myUid) != null ? "1" : "");
                coms.add(com);
            }
        }
        info.put("coms", coms);
        info.put("sum", coms.size());
        info.put("addtime", String.valueOf(Math.max(0, num(d.get("addtime")))));
        return info;
    }

    /** The price I still owe for a video: 0 for my own, a free one, or one I paid for. */
    private static int due(Store store, long myUid, Map<String, Object> d) {
        long id = num(d.get("id"));
        if (num(d.get("uid")) == myUid || row(store.table("videopays"), "did", id, "uid", myUid) != null) {
            return 0;
        }
        return (int) Math.max(0, num(d.get("videoPrice")));
    }

    private static void collectOnMine(Store store, long myUid, List<Map<String, Object>> rows, int state, List<Map<String, Object>> out) {
        for (Map<String, Object> r : rows) {
            Map<String, Object> d = row(store.table("dynamics"), "id", num(r.get("did")), null, 0);
            Map<String, Object> who = store.users.get(num(r.get("uid")));
            if (d != null && who != null && num(d.get("uid")) == myUid && num(r.get("uid")) != myUid) {
                Map<String, Object> judge = pick(who, "uid", "name", "avatar", "age", "sex");
                judge.put("state", state);
                judge.put("addtime", r.get("addtime"));
                out.add(judge);
            }
        }
    }

    /** The first row whose key1 (and key2, when given) hold the given numbers. */
    private static Map<String, Object> row(List<Map<String, Object>> rows, String key1, long v1, String key2, long v2) {
        for (Map<String, Object> r : rows) {
            if (num(r.get(key1)) == v1 && (key2 == null || num(r.get(key2)) == v2)) {
                return r;
            }
        }
        return null;
    }

    private static int count(List<Map<String, Object>> rows, String key, long value) {
        int n = 0;
        for (Map<String, Object> r : rows) {
            if (num(r.get(key)) == value) {
                n++;
            }
        }
        return n;
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static long num(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? -1 : (long) Double.parseDouble(String.valueOf(value));
    }
}
