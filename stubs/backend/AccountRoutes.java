/*
 * Part of the backend stand-in (see BackendServer): the account paths: binding a phone, choosing sex and name, invites, settings.
 */
package backend;

import java.util.Map;

/** The account paths: binding a phone, choosing sex and name, invites, settings. */
class AccountRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            case "user/mobileset": {
                if (me == null) {
                    return Store.fail(2, "请先登录");
                }
                String mobile = p.get("mobile");
                String code = store.smsCodes.get(mobile);
                if (code == null || !code.equals(p.get("code"))) {
                    return Store.fail(1, "验证码错误");
                }
                Map<String, Object> owner = store.byField("mobile", mobile);
                if (owner != null && owner != me) {
                    return Store.fail(1, "该手机号已被绑定");
                }
                store.smsCodes.remove(mobile);
                me.put("mobile", mobile);
                return new Store.Reply(0, "绑定成功", "");
            }
            case "user/listen":
                if (me == null) {
                    return Store.fail(2, "请先登录");
                }
                me.put("listen", Integer.parseInt(p.get("listen")));
                return Store.ok("");
            default:
                return null;
        }
    }
}
