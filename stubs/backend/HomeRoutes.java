/*
 * Part of the backend stand-in (see BackendServer): the main shell, home lists, search, follows and blacklist paths.
 */
package backend;

import java.util.Map;

/** The main shell, home lists, search, follows and blacklist paths. */
class HomeRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            default:
                return null;
        }
    }
}
