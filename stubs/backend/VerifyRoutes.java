/*
 * Part of the backend stand-in (see BackendServer): the verification paths — real-person check
 * (user/faces), anchor verification (user/actressset), the profile's voice intro sent for review
 * (user/introduce) and the goddess application (user/goddessRules, user/comegirl).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The verification paths. Every submitted URL must name a file stored by the upload service
 * (UploadRoutes). Users get "faces" (the face photo URL) and avatarStatus 1 (pending) from user/faces;
 * "thumb" + avatarStatus 1 (type 2) or "video", "videotime" + vioceStatus 1 (type 1) from user/actressset,
 * and the same voice fields from user/introduce (voice, relong).
 * Tables: "goddessrules" {rule} (the rules shown by user/goddessRules), "goddessapps" {id, uid, url,
 * state 0 pending, addtime} (applications sent with user/comegirl).
 */
class VerifyRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "user/faces":
            case "user/actressset":
            case "user/introduce":
            case "user/goddessRules":
            case "user/comegirl":
                return me == null ? Store.fail(2, "请先登录") : signedIn(store, path, p, me);
            default:
                return null;
        }
    }

    private Store.Reply signedIn(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "user/faces": {
                String img = p.get("img");
                if (UploadRoutes.served(store, img) == null) {
                    return Store.fail(1, "请先上传照片");
                }
                me.put("faces", img);
                me.put("avatarStatus", 1);
                return new Store.Reply(0, "提交成功，请等待审核", "");
            }
            case "user/actressset": {
                if ("2".equals(p.get("type"))) {
                    if (UploadRoutes.served(store, p.get("thumb")) == null) {
                        return Store.fail(1, "请先上传照片");
                    }
                    me.put("thumb", p.get("thumb"));
                    me.put("avatarStatus", 1);
                } else if ("1".equals(p.get("type"))) {
                    return voice(store, me, p.get("video"), p.get("time"));
                } else {
                    return Store.fail(1, "参数错误");
                }
                return new Store.Reply(0, "提交成功，请等待审核", "");
            }
            case "user/introduce":
                return voice(store, me, p.get("voice"), p.get("relong"));
            case "user/goddessRules": {
                List<String> rules = new ArrayList<>();
                for (Map<String, Object> row : store.table("goddessrules")) {
                    rules.add(String.valueOf(row.get("rule")));
                }
                return Store.ok(rules);
            }
            case "user/comegirl": {
                String url = p.get("url");
                if (UploadRoutes.served(store, url) == null) {
                    return Store.fail(1, "请先上传视频");
                }
                List<Map<String, Object>> apps = store.table("goddessapps");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", apps.size() + 1);
                row.put("uid", me.get("uid"));
                row.put("url", url);
                row.put("state", 0);
                row.put("addtime", System.currentTimeMillis() / 1000);
                apps.add(row);
                return new Store.Reply(0, "申请已提交，请等待审核", "");
            }
            default:
                return null;
        }
    }

    /** A voice sent for review: the URL of an uploaded file and its length in seconds. */
    private static Store.Reply voice(Store store, Map<String, Object> me, String url, String seconds) {
        if (UploadRoutes.served(store, url) == null) {
            return Store.fail(1, "请先上传录音");
        }
        me.put("video", url);
        me.put("videotime", (int) Store.num(seconds));
        me.put("vioceStatus", 1);
        return new Store.Reply(0, "提交成功，请等待审核", "");
    }
}
