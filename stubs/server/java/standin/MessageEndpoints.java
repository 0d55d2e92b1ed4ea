/* Part of the backend stand-in (see StandInServer): the endpoints of the messages tab. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(StandInServer server) {
        // The privilege strip of the messages tab: the store's "privileges", each had when the
        // member's level of the newer screens is among its "levels".
        server.onType("equity", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("privileges")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("isHave", Endpoints.had(row, new JsonPrimitive(ShopEndpoints.level(s, user))) ? 1 : 0);
                rows.add(row);
            }
            return Endpoints.ok(rows);
        }));
        // The counters' call also hands back my nickname and avatar, which the tab stores.
        server.onType("message_count", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("nickname", user.get("nickname"));
            data.add("avatar", user.has("head") ? user.get("head") : null);
            return Endpoints.ok(data);
        }));
    }
}
