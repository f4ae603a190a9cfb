/*
 * Part of the backend stand-in (see BackendServer): the Me tab, profile detail, recharge, income, withdrawal, invite and guard paths.
 */
package backend;

import static backend.Store.num;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The profile detail, recharge, income, withdrawal, invite and guard paths (the Me tab's user/index is the Store's).
 * Tables: "products" {id, credit, pay, info} (recharge packages), "orders" {id, uid, product, credit, pay, type,
 * status "unpaid", prepayid (WeChat)} (a recharge order; no payment is ever confirmed here, so the credit never changes),
 * "creditlog" {uid, createtime, credit, info, type} (the coin ledger), "withdrawals" {id, uid, credit, type,
 * account, name, time, status}, "invites" {uid, vid, money, time} (uid invited vid and earned money),
 * "guards" {uid, vid, num} (uid guards vid, having paid num coins for it), "guardprice" {gold} (one row: what
 * becoming a guard costs; none = guarding is closed). User keys read: "credit", "makemoney", "avatarStatus".
 * Reads HomeRoutes' "follows"/"blacks" {uid, vid}, ChatRoutes' "gifts"/"giftlog" and DynamicRoutes' "dynamics".
 */
class WalletRoutes implements Store.Routes {
    private static final int PAGE_SIZE = 20;
    /** The WeChat app id the app registers (LogicGlobal) and the merchant its WeChat orders are paid to. */
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER = "1230000109";

    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "user/kansheng":
            case "user/shenginfo":
            case "user/naninfo":
            case "index/guardian":
            case "index/towatch":
            case "user/myguard":
            case "user/creditinfo":
            case "user/productslist":
            case "user/rechageadd":
            case "user/earnings":
            case "user/applyadd":
            case "user/invitepage":
            case "user/myinvitepage":
                return me == null ? Store.fail(2, "请先登录") : answerMine(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply answerMine(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        long myUid = num(me.get("uid"));
        int page = p.containsKey("page") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
        switch (path) {
            case "user/kansheng":
            case "user/shenginfo":
            case "user/naninfo": {
                // The older detail page asks for the own profile (a girl's or a boy's) without a vid.
                Map<String, Object> user = path.equals("user/kansheng") ? store.users.get(Long.parseLong(p.get("vid"))) : me;
                if (user == null) {
                    return Store.fail(1, "用户不存在");
                }
                long uid = num(user.get("uid"));
                Map<String, Object> actress = new LinkedHashMap<>(user);
                actress.remove("token");
                actress.remove("mobile");
                actress.put("isfav", row(store.table("follows"), "uid", myUid, "vid", uid) != null ? 1 : 0);
                actress.put("isblack", row(store.table("blacks"), "uid", myUid, "vid", uid) != null ? 1 : 0);
                actress.put("isblack2", row(store.table("blacks"), "uid", uid, "vid", myUid) != null ? 1 : 0);
                actress.put("dongtai", count(store.table("dynamics"), "uid", uid));
                actress.put("fnum", count(store.table("follows"), "vid", uid));
                actress.put("gnum", count(store.table("follows"), "uid", uid));
                // The gifts this user received, one row per gift with the number received.
                Map<Long, Map<String, Object>> gifts = new LinkedHashMap<>();
                for (Map<String, Object> given : store.table("giftlog")) {
                    Map<String, Object> gift = row(store.table("gifts"), "gid", num(given.get("gid")), null, 0);
                    if (num(given.get("vid")) == uid && gift != null) {
                        Map<String, Object> sum = gifts.get(num(gift.get("gid")));
                        if (sum == null) {
                            sum = new LinkedHashMap<>(gift);
                            sum.put("sum", 0L);
                            gifts.put(num(gift.get("gid")), sum);
                        }
                        sum.put("sum", num(sum.get("sum")) + num(given.get("num")));
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("actress", actress);
                info.put("list", new ArrayList<>(gifts.values()));
                return new Store.Reply(0, "", info, path.equals("user/kansheng") ? "list" : "data");
            }
            case "index/guardian":
            case "index/towatch": {
                List<Map<String, Object>> price = store.table("guardprice");
                if (price.isEmpty()) {
                    return Store.fail(1, "暂未开放守护");
                }
                long gold = num(price.get(0).get("gold"));
                if (path.equals("index/guardian")) {
                    return new Store.Reply(0, "成为守护需要" + gold + "金币，是否守护？", "");
                }
                Map<String, Object> user = store.users.get(Long.parseLong(p.get("vid")));
                if (user == null || user == me) {
                    return Store.fail(1, "用户不存在");
                }
                if (num(me.get("credit")) < gold) {
                    return Store.fail(1, "余额不足");
                }
                me.put("credit", (int) (num(me.get("credit")) - gold));
                Map<String, Object> guard = row(store.table("guards"), "uid", myUid, "vid", num(user.get("uid")));
                if (guard == null) {
                    guard = new LinkedHashMap<>();
                    guard.put("uid", myUid);
                    guard.put("vid", num(user.get("uid")));
                    guard.put("num", 0L);
                    store.table("guards").add(guard);
                }
                guard.put("num", num(guard.get("num")) + gold);
                return new Store.Reply(0, "守护成功", "");
            }
            case "user/myguard": {
                long vid = Long.parseLong(p.get("vid"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> guard : store.table("guards")) {
                    Map<String, Object> user = store.users.get(num(guard.get("uid")));
                    if (num(guard.get("vid")) == vid && user != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("uid", user.get("uid"));
                        row.put("name", user.get("name"));
                        row.put("avatar", user.get("avatar"));
                        row.put("num", String.valueOf(num(guard.get("num"))));
                        list.add(row);
                    }
                }
                list.sort((a, b) -> Long.compare(num(b.get("num")), num(a.get("num"))));
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).put("top", i + 1);
                }
                return Store.ok(page(list, page));
            }
            case "user/creditinfo": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> cost : store.table("creditlog")) {
                    if (num(cost.get("uid")) == myUid) {
                        list.add(0, cost);
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("credit", num(me.get("credit")));
                info.put("credit2", num(me.get("makemoney")) * 100);
                info.put("list", page(list, page));
                return Store.ok(info);
            }
            case "user/productslist":
                return Store.ok(store.table("products"));
            case "user/rechageadd": {
                Map<String, Object> product = row(store.table("products"), "id", Long.parseLong(p.get("id")), null, 0);
                if (product == null) {
                    return Store.fail(1, "套餐不存在");
                }
                List<Map<String, Object>> orders = store.table("orders");
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", orders.size() + 1);
                order.put("uid", myUid);
                order.put("product", product.get("id"));
                order.put("credit", product.get("credit"));
                order.put("pay", product.get("pay"));
                order.put("type", Integer.parseInt(p.get("type")));
                order.put("status", "unpaid");
                orders.add(order);
                // The order for the payment SDK. Nothing here marks it paid: the credit stays as it is.
                String info = "out_trade_no=" + order.get("id") + "&total_amount=" + product.get("pay")
                        + "&subject=" + product.get("credit");
                if (!"1".equals(p.get("type"))) {
                    return Store.ok(info);
                }
                // WeChat: the app reads the pay request's fields from the top of the body (LogicGlobal.wxPay).
                order.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                Map<String, Object> pay = new TreeMap<>();
                pay.put("appid", WX_APPID);
                pay.put("partnerid", WX_PARTNER);
                pay.put("prepayid", order.get("prepayid"));
                pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("package", "Sign=WXPay");
                // Each TreeMap entry prints as key=value, so the signed text is the six fields
                // sorted by key and joined with "&". WeChat Pay's signing also appends "&key=" and
                // the merchant's API key before hashing, and this stub leaves that out.
                pay.put("sign", md5(pay.entrySet().stream().map(String::valueOf).collect(Collectors.joining("&"))));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 0);
                body.put("message", "");
                body.put("content", "");
                body.put("data", info);
                body.putAll(pay);
                return new Store.Reply(0, "", body, null);
            }
            case "user/earnings": {
                long withdrawn = 0;
                for (Map<String, Object> w : store.table("withdrawals")) {
                    if (num(w.get("uid")) == myUid) {
                        withdrawn += num(w.get("credit"));
                    }
                }
                long left = num(me.get("makemoney"));
                Map<String, Object> earning = new LinkedHashMap<>();
                earning.put("shou", left + withdrawn);
                earning.put("ti", withdrawn);
                earning.put("sheng", left);
                earning.put("content", "提现金额需为100的整数倍，且不超过可提现金额");
                return Store.ok(earning);
            }
            case "user/applyadd": {
                long credit;
                try {
                    credit = (long) Double.parseDouble(p.get("credit"));
                } catch (RuntimeException e) {
                    return Store.fail(1, "金额不正确");
                }
                if (num(me.get("avatarStatus")) != 2) {
                    return Store.fail(1, "请先完成真人认证");
                }
                if (credit < 100 || credit % 100 != 0) {
                    return Store.fail(1, "提现金额需为100的整数倍");
                }
                if (credit > num(me.get("makemoney"))) {
                    return Store.fail(1, "可提现金额不足");
                }
                me.put("makemoney", num(me.get("makemoney")) - credit);
                List<Map<String, Object>> withdrawals = store.table("withdrawals");
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("id", withdrawals.size() + 1);
                w.put("uid", myUid);
                w.put("credit", credit);
                w.put("type", p.get("type"));
                w.put("account", p.get("account"));
                w.put("name", p.get("name"));
                w.put("time", System.currentTimeMillis() / 1000);
                w.put("status", "pending");
                withdrawals.add(w);
                return new Store.Reply(0, "申请成功", w.get("id"));
            }
            case "user/invitepage": {
                // Inviters ranked by the number of users they invited.
                Map<Long, Map<String, Object>> ranks = new LinkedHashMap<>();
                for (Map<String, Object> invite : store.table("invites")) {
                    Map<String, Object> user = store.users.get(num(invite.get("uid")));
                    if (user == null) {
                        continue;
                    }
                    Map<String, Object> rank = ranks.get(num(user.get("uid")));
                    if (rank == null) {
                        rank = new LinkedHashMap<>();
                        rank.put("name", user.get("name"));
                        rank.put("avatar", user.get("avatar"));
                        rank.put("sum", 0L);
                        rank.put("money", 0L);
                        ranks.put(num(user.get("uid")), rank);
                    }
                    rank.put("sum", num(rank.get("sum")) + 1);
                    rank.put("money", num(rank.get("money")) + num(invite.get("money")));
                }
                List<Map<String, Object>> list = new ArrayList<>(ranks.values());
                list.sort((a, b) -> Long.compare(num(b.get("sum")), num(a.get("sum"))));
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> rank = list.get(i);
                    rank.put("rank", String.valueOf(i + 1));
                    rank.put("sum", String.valueOf(rank.get("sum")));
                    rank.put("money", String.valueOf(rank.get("money")));
                }
                return Store.ok(page(list, page));
            }
            case "user/myinvitepage": {
                List<Map<String, Object>> list = new ArrayList<>();
                long money = 0;
                for (Map<String, Object> invite : store.table("invites")) {
                    Map<String, Object> user = store.users.get(num(invite.get("vid")));
                    if (num(invite.get("uid")) == myUid && user != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("name", user.get("name"));
                        row.put("avatar", user.get("avatar"));
                        row.put("money", String.valueOf(num(invite.get("money"))));
                        row.put("time", String.valueOf(invite.get("time")));
                        list.add(row);
                        money += num(invite.get("money"));
                    }
                }
                Map<String, Object> root = new LinkedHashMap<>();
                root.put("count", String.valueOf(list.size()));
                root.put("money", String.valueOf(money));
                root.put("list", page(list, page));
                return Store.ok(root);
            }
            default:
                return null;
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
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

    /** The pay request's sign: the MD5 of its sorted fields, in upper-case hex. */
    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int count(List<Map<String, Object>> rows, String key, long value) {
        int n = 0;
        for (Map<String, Object> row : rows) {
            if (num(row.get(key)) == value) {
                n++;
            }
        }
        return n;
    }
}
