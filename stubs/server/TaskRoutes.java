// Stand-in backend: "my tasks" (spot-check tasks and shop-visit tasks).
// Spot-check tasks: data/patrol/spot/task/list.json holds the task groups {rows: [spot plan, "state" 0 = published by
// me / 1 = given to me, spotTaskVoList: its tasks with all their details]}; a plan's figures (stores, counts, score,
// pass and completion rates) are made from all its tasks (spotPlan). patrol/spot/task/list keeps the groups of the
// asked state and in each the tasks whose taskState is the asked spotState (1 pending, 2 done, 3 expired), paged
// when pageSize > 0; patrol/spot/task/details answers one task; patrol/spot/task/submit records a pending task's result
// (it is then done) and refuses a task that is not pending, or one that asks to notify a processor without naming one.
// Shop-visit tasks: the rows of data/patrol/shop/list.json ("state" as above; a row without it is everyone's) filtered
// by recordState (1 pending, 2 in progress, 3 finished, 4 expired), state and recordInstanceId when asked, paged;
// patrol/shop/report/details answers a row with its terms (data/patrol/shop/task/details.json, by recordId) and the
// counts of its qualified and failed terms; patrol/shop/reply/list the replies of data/patrol/shop/task/replies.json;
// patrol/shop/processing/tasks adds a reply (a pending task is then in progress), patrol/shop/add/subresponse a
// sub-reply, patrol/shop/complete/tasks finishes it.
// patrol/shop/staff/list answers the staff of data/patrol/shop/staff/list.json of the asked store.
// Pictures: a picture named in the data by its path in the data folder (".jpg", no scheme) is answered as a file: URL.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class TaskRoutes {

    private static final AtomicInteger ids = new AtomicInteger(9000);

    static void register(final StandInServer server) {
        server.route("patrol/spot/task/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : spotGroups(server)) {
                JsonObject group = e.getAsJsonObject();
                if (r.str("state") != null && !r.str("state").equals(group.get("state").getAsString())) {
                    continue;
                }
                JsonArray tasks = new JsonArray();
                for (JsonElement t : group.getAsJsonArray("spotTaskVoList")) {
                    if (t.getAsJsonObject().get("taskState").getAsString().equals(r.str("spotState"))) {
                        tasks.add(t);
                    }
                }
                if (tasks.size() > 0) {
                    JsonObject row = spotPlan(group);
                    row.add("spotTaskVoList", tasks);
                    rows.add(row);
                }
            }
            return StandInServer.ok(MineRoutes.page(rows, r));
        });
        // a task of a plan's report (PatrolRoutes' data) is answered by the rule registered before
        final StandInServer.Route planTask = server.routeOf("patrol/spot/task/details");
        server.route("patrol/spot/task/details", r -> {
            JsonObject task = spotTask(server, r.str("taskId"));
            return task == null ? planTask.handle(r) : StandInServer.ok(pictures(task.deepCopy()));
        });
        server.route("patrol/spot/task/submit", r -> {
            JsonObject task = spotTask(server, r.str("taskId"));
            if (task == null) {
                return StandInServer.fail(1, "点检任务不存在");
            }
            if (task.get("taskState").getAsInt() != 1) {
                return StandInServer.fail(1, task.get("taskState").getAsInt() == 3 ? "任务已过期" : "任务已处理");
            }
            JsonArray personIds = r.body.has("personIds") ? r.body.getAsJsonArray("personIds") : new JsonArray();
            if ("1".equals(r.str("taskPersonState")) && personIds.size() == 0) {
                return StandInServer.fail(1, "请选择处理人");
            }
            for (String key : new String[]{"taskScore", "taskTermState", "taskRemarks", "taskPersonState"}) {
                task.add(key, r.body.get(key));
            }
            task.add("patrolSpotTaskDetailsImgs", r.body.get("patrolSpotTaskDetailsImgs"));
            JsonArray persons = new JsonArray();
            for (JsonElement id : personIds) {
                for (JsonElement s : server.data("patrol/shop/staff/list").getAsJsonArray()) {
                    JsonObject staff = s.getAsJsonObject().getAsJsonObject("staff");
                    if (staff.get("staffId").getAsString().equals(id.getAsString())) {
                        JsonObject p = new JsonObject();
                        p.addProperty("pPersonId", id.getAsString());
                        p.add("pPersonTitle", staff.get("staffFullname"));
                        p.add("pPersonTelephone", staff.get("staffMobile"));
                        persons.add(p);
                        break;
                    }
                }
            }
            task.add("patrolSpotTaskDetailsPersonList", persons);
            task.addProperty("taskState", 2);
            task.addProperty("taskProcessingTime", String.valueOf(System.currentTimeMillis()));
            return message(StandInServer.ok(null), "提交成功");
        });

        server.route("patrol/shop/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : shopRows(server)) {
                JsonObject row = e.getAsJsonObject();
                if (same(row, "recordState", r.str("recordState")) && same(row, "recordInstanceId", r.str("recordInstanceId"))
                        && (!row.has("state") || !("0".equals(r.str("state")) || "1".equals(r.str("state")))
                        || same(row, "state", r.str("state")))) {
                    rows.add(row);
                }
            }
            return StandInServer.ok(MineRoutes.page(rows, r));
        });
        server.route("patrol/shop/report/details", r -> {
            JsonObject row = shopRow(server, r.str("recordId"));
            if (row == null) {
                return StandInServer.fail(1, "巡店记录不存在");
            }
            JsonObject detail = row.deepCopy();
            for (JsonElement e : server.data("patrol/shop/task/details").getAsJsonArray()) {
                if (e.getAsJsonObject().get("recordId").getAsString().equals(r.str("recordId"))) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        detail.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
            }
            if (!detail.has("patrolEvaluationTermCategoryVoList")) {
                detail.add("patrolEvaluationTermCategoryVoList", new JsonArray());
            }
            int[] tally = PatrolRoutes.tally(detail.get("patrolEvaluationTermCategoryVoList"));
            detail.addProperty("qualifiedItem", String.valueOf(tally[2]));
            detail.addProperty("unqualifiedItem", String.valueOf(tally[3]));
            return StandInServer.ok(pictures(detail));
        });
        server.route("patrol/shop/reply/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : replies(server)) {
                if (e.getAsJsonObject().get("replyRecordId").getAsString().equals(r.str("replyRecordId"))) {
                    list.add(e.deepCopy());
                }
            }
            return StandInServer.ok(pictures(list));
        });
        server.route("patrol/shop/processing/tasks", r -> {
            JsonObject row = shopRow(server, r.str("replyRecordId"));
            if (row == null || row.get("recordState").getAsInt() > 2) {
                return StandInServer.fail(1, row == null ? "巡店记录不存在" : "任务已结束");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("replyId", "p" + ids.incrementAndGet());
            reply.addProperty("replyRecordId", r.str("replyRecordId"));
            reply.addProperty("replyText", r.str("replyText"));
            reply.addProperty("replyStaffId", staffId(server));
            reply.add("replyStaffName", server.data("staff/detail/info").getAsJsonObject().get("fullname"));
            reply.addProperty("replyCreateAt", String.valueOf(System.currentTimeMillis()));
            reply.add("imgurlList", r.body.has("imgurlList") ? r.body.get("imgurlList") : new JsonArray());
            reply.add("replySubVoList", new JsonArray());
            replies(server).add(reply);
            row.addProperty("recordState", 2);
            return message(StandInServer.ok(null), "处理成功");
        });
        server.route("patrol/shop/add/subresponse", r -> {
            for (JsonElement e : replies(server)) {
                if (e.getAsJsonObject().get("replyId").getAsString().equals(r.str("replyId"))) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("subId", "q" + ids.incrementAndGet());
                    sub.addProperty("subReplyId", r.str("replyId"));
                    sub.addProperty("subStaffId", r.str("staffId"));
                    sub.add("staffName", server.data("staff/detail/info").getAsJsonObject().get("fullname"));
                    sub.addProperty("subText", r.str("replyText"));
                    sub.addProperty("subCreateAt", String.valueOf(System.currentTimeMillis()));
                    e.getAsJsonObject().getAsJsonArray("replySubVoList").add(sub);
                    return message(StandInServer.ok(null), "回复成功");
                }
            }
            return StandInServer.fail(1, "回复不存在");
        });
        server.route("patrol/shop/complete/tasks", r -> {
            JsonObject row = shopRow(server, r.str("replyRecordId"));
            if (row == null || row.get("recordState").getAsInt() > 2) {
                return StandInServer.fail(1, row == null ? "巡店记录不存在" : "任务已结束");
            }
            row.addProperty("recordState", 3);
            return message(StandInServer.ok(null), "任务已完成");
        });
        server.route("patrol/shop/staff/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data("patrol/shop/staff/list").getAsJsonArray()) {
                if (same(e.getAsJsonObject(), "rInstanceId", r.str("instanceId"))) {
                    list.add(e);
                }
            }
            return StandInServer.ok(list);
        });
    }

    static JsonArray spotGroups(StandInServer server) {
        return server.data("patrol/spot/task/list").getAsJsonObject().getAsJsonArray("rows");
    }

    /** A plan of the task groups with its report's figures made from all its tasks (PatrolRoutes.report) */
    static JsonObject spotPlan(JsonObject group) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement t : group.getAsJsonArray("spotTaskVoList")) {
            tasks.add(t.getAsJsonObject());
        }
        JsonObject plan = group.deepCopy();
        for (Map.Entry<String, JsonElement> f : PatrolRoutes.report(tasks).entrySet()) {
            plan.add(f.getKey(), f.getValue().deepCopy());
        }
        return plan;
    }

    private static JsonObject spotTask(StandInServer server, String taskId) {
        for (JsonElement g : spotGroups(server)) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("spotTaskVoList")) {
                if (t.getAsJsonObject().get("taskId").getAsString().equals(taskId)) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray shopRows(StandInServer server) {
        return server.data("patrol/shop/list").getAsJsonObject().getAsJsonArray("rows");
    }

    private static JsonObject shopRow(StandInServer server, String recordId) {
        for (JsonElement e : shopRows(server)) {
            if (e.getAsJsonObject().get("recordId").getAsString().equals(recordId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray replies(StandInServer server) {
        return server.data("patrol/shop/task/replies").getAsJsonArray();
    }

    private static String staffId(StandInServer server) {
        return server.data("login/check").getAsJsonObject().getAsJsonObject("staff").get("id").getAsString();
    }

    /** The field equals the asked value, or nothing was asked */
    private static boolean same(JsonObject o, String key, String asked) {
        return asked == null || (o.has(key) && o.get(key).getAsString().equals(asked));
    }

    /** Pictures named by their path in the data folder become file: URLs (in place; give it a copy) */
    private static JsonElement pictures(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(pictures(f.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, pictures(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.endsWith(".jpg") && !s.contains(":")) {
                return new JsonPrimitive(new File(StandInServer.defaultDataDir(), s).getAbsoluteFile().toURI().toString());
            }
        }
        return e;
    }

    private static JsonObject message(JsonObject answer, String msg) {
        answer.addProperty("msg", msg);
        return answer;
    }
}
