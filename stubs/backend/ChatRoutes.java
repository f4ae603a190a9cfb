/*
 * Part of the backend stand-in (see BackendServer): the chat, messages, calls and gifts paths.
 */
package backend;

import java.util.Map;

/** The chat, messages, calls and gifts paths. */
class ChatRoutes implements Store.Routes {
    @Override
    public Store.Reply answer(Store store, String path, Map<String, String> p, Map<String, Object> me) {
        switch (path) {
            default:
                return null;
        }
    }
}
