/* Part of the backend stand-in (see StandInServer): the endpoints of the messages tab. */
package standin;

import com.google.gson.JsonObject;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(StandInServer server) {
        // The privilege strip of the messages tab: the store's "privileges" list.
        server.onType("equity", (r, s) -> Endpoints.withUser(r, s, user -> Endpoints.ok(s.list("privileges"))));
        // The counters' call also hands back my nickname and avatar, which the tab stores.
        server.onType("message_count", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("nickname", user.get("nickname"));
            data.add("avatar", user.has("head") ? user.get("head") : null);
            return Endpoints.ok(data);
        }));
    }
}
