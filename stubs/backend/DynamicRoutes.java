/*
 * Part of the backend stand-in (see BackendServer): the dynamics, short videos, visitors and greetings paths.
 */
package backend;

import java.util.Map;

/** The dynamics, short videos, visitors and greetings paths. */
class DynamicRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            default:
                return null;
        }
    }
}
