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
            default:
                return null;
        }
    }
}
