/*
 * Part of the backend stand-in (see BackendServer): the chat, messages, calls, gifts and reports paths.
 */
package backend;

import static backend.Store.num;
import static backend.Store.pick;
import static backend.Store.nextId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat, messages, calls, gifts and reports paths. Tables: "gifts" {gid, gname, gold, pic} (the gift catalogue),
 * "giftlog" {id, uid, vid, gid, num, gold, addtime} (uid gave vid a gift), "chats" {id, uid, vid, gold, addtime}
 * (a message uid sent vid), "calls" {id, uid, vid, state ("calling", "talking", "refused", "cancelled"), addtime,
 * updatetime} (uid called vid; the id is the RTC channel), "reports" {id, uid, vid, text, img, addtime} (uid
 * reported vid from the chat or the profile). User keys read: "credit", "accountban" ("0" ok, "1" frozen, "2"
 * cannot receive), "setVideo" (call price per minute), "chatPrice" (what a boy pays per message to this user; none
 * = free), "avatarStatus" (a girl may take calls at 2; 1 is under review).
 * Reads DynamicRoutes' "visits" {uid, vid}, "dynamics" {id, uid}, "glikes" and "comments" {did, uid}.
 */
class ChatRoutes implements Store.Routes {
    private static final int PAGE_SIZE = 20;

    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "user/accountban":
            case "battlefor/char":
            case "battlefor/chitchat":
            case "gift/giftls":
            case "gift/togift":
            case "connect/judge":
            case "connect/Conversate":
            case "connect/cancel":
            case "connect/accept":
            case "connect/refuse":
            case "connect/ConversationList":
            case "gift/acceptgiftls":
            case "user/reportadd":
            case "user/infraction":
            case "user/shunum":
            case "user/unread":
                return me == null ? Store.fail(2, "请先登录") : answerMine(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply answerMine(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        long myUid = num(me.get("uid"));
        switch (path) {
            case "user/accountban": {
                // With no uid (the boys' "get chat" button) there is no peer to check.
                Map<String, Object> peer = p.containsKey("uid") ? store.users.get(Long.parseLong(p.get("uid"))) : null;
                return Store.ok(peer == null || peer.get("accountban") == null ? "0" : String.valueOf(peer.get("accountban")));
            }
            case "battlefor/char":
                return Store.ok("");
            case "battlefor/chitchat": {
                Map<String, Object> peer = store.users.get(Long.parseLong(p.get("vid")));
                if (peer == null || "1".equals(String.valueOf(peer.get("accountban")))) {
                    return Store.fail(3, "该用户暂时无法接收信息");
                }
                long price = num(peer.get("chatPrice"));
                if (num(me.get("credit")) < price) {
                    return Store.fail(1, "余额不足");
                }
                me.put("credit", (int) (num(me.get("credit")) - price));
                List<Map<String, Object>> chats = store.table("chats");
                Map<String, Object> chat = new LinkedHashMap<>();
                chat.put("id", nextId(chats));
                chat.put("uid", myUid);
                chat.put("vid", num(peer.get("uid")));
                chat.put("gold", price);
                chat.put("addtime", System.currentTimeMillis() / 1000);
                chats.add(chat);
                return Store.ok(String.valueOf(chat.get("id")));
            }
            case "gift/giftls": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> gift : store.table("gifts")) {
                    Map<String, Object> row = pick(gift, "gid", "gname", "gold", "pic");
                    row.put("state", 0);
                    list.add(row);
                }
                return new Store.Reply(0, "", list, "list");
            }
            case "gift/togift": {
                Map<String, Object> peer = store.users.get(Long.parseLong(p.get("vid")));
                Map<String, Object> gift = null;
                for (Map<String, Object> row : store.table("gifts")) {
                    if (String.valueOf(num(row.get("gid"))).equals(p.get("gid"))) {
                        gift = row;
                    }
                }
                if (peer == null || gift == null) {
                    return Store.fail(1, "礼物不存在");
                }
                long count = p.containsKey("num") ? Long.parseLong(p.get("num")) : 1;
                long cost = num(gift.get("gold")) * count;
                if (num(me.get("credit")) < cost) {
                    return Store.fail(1, "余额不足");
                }
                me.put("credit", (int) (num(me.get("credit")) - cost));
                List<Map<String, Object>> log = store.table("giftlog");
                Map<String, Object> given = new LinkedHashMap<>();
                given.put("id", nextId(log));
                given.put("uid", myUid);
                given.put("vid", num(peer.get("uid")));
                given.put("gid", num(gift.get("gid")));
                given.put("num", count);
                given.put("gold", cost);
                given.put("addtime", System.currentTimeMillis() / 1000);
                log.add(given);
                Map<String, Object> sent = pick(gift, "gid", "gname", "gold", "pic");
                sent.put("sum", count);
                sent.put("uid", myUid);
                sent.put("uname", me.get("name"));
                sent.put("uavatar", me.get("avatar"));
                return new Store.Reply(0, "赠送成功", sent);
            }
            case "connect/judge": {
                Map<String, Object> peer = store.users.get(Long.parseLong(p.get("uid")));
                if (peer == null) {
                    return Store.fail(1, "用户不存在");
                }
                // 1: not even one minute's credit, 2: less than two minutes', 0: enough.
                long price = num(peer.get("setVideo"));
                long credit = num(me.get("credit"));
                Map<String, Object> judge = pick(peer, "uid", "name", "avatar", "age", "sex");
                judge.put("state", credit < price ? 1 : credit < 2 * price ? 2 : 0);
                judge.put("gold", price);
                judge.put("callid", 0);
                judge.put("addtime", System.currentTimeMillis() / 1000);
                return Store.ok(judge);
            }
            case "connect/Conversate": {
                Map<String, Object> peer = store.users.get(Long.parseLong(p.get("vid")));
                if (peer == null) {
                    return Store.fail(1, "用户不存在");
                }
                if (num(me.get("credit")) < num(peer.get("setVideo"))) {
                    return Store.fail(1, "您的余额不足");
                }
                List<Map<String, Object>> calls = store.table("calls");
                Map<String, Object> call = new LinkedHashMap<>();
                long now = System.currentTimeMillis() / 1000;
                call.put("id", nextId(calls));
                call.put("uid", myUid);
                call.put("vid", num(peer.get("uid")));
                call.put("state", "calling");
                call.put("addtime", now);
                call.put("updatetime", now);
                calls.add(call);
                return Store.ok(call.get("id"));
            }
            case "connect/cancel": {
                for (Map<String, Object> call : store.table("calls")) {
                    if (String.valueOf(num(call.get("id"))).equals(p.get("callId"))
                            && (num(call.get("uid")) == myUid || num(call.get("vid")) == myUid)) {
                        call.put("state", "cancelled");
                        call.put("updatetime", System.currentTimeMillis() / 1000);
                        return new Store.Reply(0, "已取消", new LinkedHashMap<>());
                    }
                }
                return Store.fail(1, "通话不存在");
            }
            case "connect/accept":
            case "connect/refuse": {
                Map<String, Object> call = null;
                for (Map<String, Object> row : store.table("calls")) {
                    if (String.valueOf(num(row.get("id"))).equals(p.get("callId")) && num(row.get("vid")) == myUid) {
                        call = row;
                    }
                }
                if (call == null || !"calling".equals(call.get("state"))) {
                    return Store.fail(1, "通话已结束");
                }
                Map<String, Object> caller = store.users.get(num(call.get("uid")));
                String refusal = path.equals("connect/refuse") ? null
                        : num(me.get("sex")) == 2 && num(me.get("avatarStatus")) == 1 ? "主播认证正在审核中，请等待"
                        : num(me.get("sex")) == 2 && num(me.get("avatarStatus")) != 2 ? "请先认证成为主播"
                        : caller == null || num(caller.get("credit")) < num(me.get("setVideo")) ? "您的余额不足" : null;
                if (refusal != null) {
                    return Store.fail(1, refusal);
                }
                call.put("state", path.equals("connect/accept") ? "talking" : "refused");
                call.put("updatetime", System.currentTimeMillis() / 1000);
                return Store.ok(new LinkedHashMap<>());
            }
            case "gift/acceptgiftls": {
                // The gifts given to me, one row per gift and giver with the number given, newest first.
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                List<Map<String, Object>> log = store.table("giftlog");
                for (int i = log.size() - 1; i >= 0; i--) {
                    Map<String, Object> given = log.get(i);
                    Map<String, Object> gift = null;
                    for (Map<String, Object> row : store.table("gifts")) {
                        if (num(row.get("gid")) == num(given.get("gid"))) {
                            gift = row;
                        }
                    }
                    if (num(given.get("vid")) != myUid || gift == null) {
                        continue;
                    }
                    String key = num(given.get("gid")) + "/" + num(given.get("uid"));
                    Map<String, Object> row = rows.get(key);
                    if (row == null) {
                        row = pick(gift, "gname", "gold", "pic");
                        row.put("sum", 0L);
                        row.put("uid", num(given.get("uid")));
                        rows.put(key, row);
                    }
                    row.put("sum", num(row.get("sum")) + num(given.get("num")));
                }
                return new Store.Reply(0, "", new ArrayList<>(rows.values()), "list");
            }
            case "user/reportadd":
            case "user/infraction": {
                // From the chat (text, the screenshot's URL as img) or the profile's report screen (msg, img).
                Map<String, Object> peer = store.users.get(num(p.get("gid")));
                if (peer == null) {
                    return Store.fail(1, "用户不存在");
                }
                List<Map<String, Object>> reports = store.table("reports");
                Map<String, Object> report = new LinkedHashMap<>();
                report.put("id", nextId(reports));
                report.put("uid", myUid);
                report.put("vid", num(peer.get("uid")));
                report.put("text", p.containsKey("text") ? p.get("text") : p.get("msg"));
                report.put("img", p.get("img") == null ? "" : p.get("img"));
                report.put("addtime", System.currentTimeMillis() / 1000);
                reports.add(report);
                return new Store.Reply(0, "举报成功", "");
            }
            case "connect/ConversationList": {
                // My calls, made or received, newest first, each as the other user.
                List<Map<String, Object>> list = new ArrayList<>();
                List<Map<String, Object>> calls = store.table("calls");
                for (int i = calls.size() - 1; i >= 0; i--) {
                    Map<String, Object> call = calls.get(i);
                    long other = num(call.get("uid")) == myUid ? num(call.get("vid"))
                            : num(call.get("vid")) == myUid ? num(call.get("uid")) : -1;
                    Map<String, Object> user = store.users.get(other);
                    if (user != null) {
                        Map<String, Object> row = pick(user, "uid", "name", "avatar", "age", "sex");
                        row.put("updatetime", call.get("updatetime"));
                        list.add(row);
                    }
                }
                int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
                int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
                return Store.ok(new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
            }
            case "user/shunum": {
                // How many visits my profile has had.
                int count = 0;
                for (Map<String, Object> visit : store.table("visits")) {
                    if (num(visit.get("vid")) == myUid) {
                        count++;
                    }
                }
                return new Store.Reply(0, "", count, "count");
            }
            case "user/unread": {
                // Likes and comments others left on my dynamics.
                List<Long> mine = new ArrayList<>();
                for (Map<String, Object> dynamic : store.table("dynamics")) {
                    if (num(dynamic.get("uid")) == myUid) {
                        mine.add(num(dynamic.get("id")));
                    }
                }
                int count = 0;
                for (String table : new String[]{"glikes", "comments"}) {
                    for (Map<String, Object> row : store.table(table)) {
                        if (mine.contains(num(row.get("did"))) && num(row.get("uid")) != myUid) {
                            count++;
                        }
                    }
                }
                return Store.ok(count);
            }
            default:
                return null;
        }
    }
}
