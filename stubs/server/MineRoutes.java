// Stand-in backend: the "mine" screens. staff/update keeps what it gets: a password goes to the logged-in user's
// account (so the next login needs it), name/e-mail/mobile go to the profile that staff/detail/info answers.
// staff/password/validate (form post) checks the old password against that account and answers {"valid": bool}
// bare, as RegistResp. patrol/spot/task/query keeps the spot-check plans of "my tasks" (TaskRoutes) whose "time" lies
// in [startTime, endTime] (when given), paged by pageIndex/pageSize; patrol/spot/task/presentation answers the report
// of the plan with the asked spotId. Both with the figures made from the plan's tasks (TaskRoutes.spotPlan).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MineRoutes {

    static void register(final StandInServer server) {
        server.route("staff/password/validate", request -> {
            JsonObject account = LoginRoutes.account(server, server.userOf(request));
            JsonObject answer = new JsonObject();
            answer.addProperty("valid", account != null
                    && account.get("password").getAsString().equals(request.str("oldPwd")));
            return answer;
        });
        server.route("staff/update", request -> {
            if (request.str("password") != null) {
                LoginRoutes.account(server, server.userOf(request)).addProperty("password", request.str("password"));
            }
            JsonObject profile = server.data("staff/detail/info").getAsJsonObject();
            for (String key : new String[]{"fullname", "email", "mobile"}) {
                if (request.str(key) != null) {
                    profile.addProperty(key, request.str(key));
                }
            }
            JsonObject answer = StandInServer.ok(null);
            answer.addProperty("msg", "修改员工成功");
            return answer;
        });
        server.route("patrol/spot/task/query", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement group : TaskRoutes.spotGroups(server)) {
                long time = group.getAsJsonObject().get("time").getAsLong();
                if ((request.str("startTime") == null || time >= Long.parseLong(request.str("startTime")))
                        && (request.str("endTime") == null || time <= Long.parseLong(request.str("endTime")))) {
                    rows.add(TaskRoutes.spotPlan(group.getAsJsonObject()));
                }
            }
            return StandInServer.ok(page(rows, request));
        });
        server.route("patrol/spot/task/presentation", request -> {
            for (JsonElement group : TaskRoutes.spotGroups(server)) {
                if (group.getAsJsonObject().get("spotId").getAsString().equals(request.str("spotId"))) {
                    return StandInServer.ok(TaskRoutes.spotPlan(group.getAsJsonObject()));
                }
            }
            return StandInServer.fail(1, "暂无报告");
        });
    }

    /** {total, rows}: the rows from pageIndex, pageSize of them (all when not asked) */
    static JsonObject page(JsonArray rows, StandInServer.Request request) {
        int from = request.str("pageIndex") == null ? 0 : Integer.parseInt(request.str("pageIndex"));
        int size = request.str("pageSize") == null ? rows.size() : Integer.parseInt(request.str("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.add("rows", page);
        return answer;
    }
}
