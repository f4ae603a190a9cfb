/*
 * Part of the backend stand-in (see BackendServer): the Me tab, profile detail, recharge, income, withdrawal and invite paths.
 */
package backend;

import java.util.Map;

/** The Me tab, profile detail, recharge, income, withdrawal and invite paths. */
class WalletRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            default:
                return null;
        }
    }
}
