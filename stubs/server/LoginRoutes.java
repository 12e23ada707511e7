// Stand-in backend: accounts and sessions (login, login/check, logout). Accounts come from data/accounts.json,
// [{"username": ..., "password": ..., "name": the staff's name (optional, shown on their remarks)}], kept in memory
// so that later rules may add or change them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginRoutes {

    static void register(final StandInServer server) {
        server.route("login", request -> {
            JsonObject account = account(server, request.str("username"));
            if (account == null || !account.get("password").getAsString().equals(request.str("password"))) {
                return StandInServer.fail(1, "用户名或密码错误");
            }
            return StandInServer.ok(server.newSession(request.str("username")));
        });
        server.route("login/check", request -> {
            if (server.userOf(request) == null) {
                return StandInServer.fail(302, "登录已失效，请重新登录");
            }
            JsonObject check = server.data("login/check").getAsJsonObject();
            // the module addresses the app keeps when it is not in private-server mode: this server's own
            for (JsonElement app : check.getAsJsonArray("apps")) {
                if (app.getAsJsonObject().get("url").getAsString().isEmpty()) {
                    app.getAsJsonObject().addProperty("url", server.url());
                }
            }
            return StandInServer.ok(check);
        });
        server.route("logout", request -> {
            server.sessions.remove(request.session);
            return StandInServer.ok(null);
        });
    }

    /** The account of a user name, or null */
    static JsonObject account(StandInServer server, String username) {
        for (JsonElement e : accounts(server)) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray accounts(StandInServer server) {
        return server.data("accounts").getAsJsonArray();
    }
}
