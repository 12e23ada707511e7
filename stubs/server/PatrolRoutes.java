// Stand-in backend: store patrol (巡店, the app's server code 1105) and file upload.
// On-site patrol: patrol/shop/nearby/instance answers the stores of its data file within 10 km of the point sent,
// nearest first, with their distance in metres; patrol/shop/term/list answers the terms of the template asked for (its
// data file is keyed by templateId); patrol/shop/scene/evaluation keeps each evaluation (scored, counted) as a patrol
// record among the rows of patrol/shop/list (the Mine tab's patrol records) when that path has data.
// Spot-check plans: patrol/spot/plan/list holds the plans (data file {total, rows}); add/update change it, so the list,
// details and later reads show them; a plan's state (1 not started, 2 running, 3 ended) comes from its dates and today.
// Spot-check tasks (data patrol/spot/task/details: one per store and day of a plan; patrol/spot/task/details answers
// one) make the plan reports (patrol/spot/plan/presentation). Scenes' stores answer by scene; staff/list by department
// (the ids of dept/list, the organization picker's departments), keyword and page.
// Random and remote patrol: the cameras of a store are its entry in patrol/shop/channel/list (keyed by instanceId);
// patrol/shop/instance/list answers the stores (of patrol/shop/nearby/instance) that have cameras, and
// patrol/shop/instance/screenshot the file: URL of a store's picture (data folder patrol/shop/instance/screenshot/<id>.png).
// patrol/shop/remotely/evaluation is kept like an on-site one, with the request's recordType (2 remote, 3 random).
// common/upload keeps the multipart part "file" under target/standin-uploads (or -Dstandin.uploads) and answers its
// URL (a file: URL).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class PatrolRoutes {

    private static final long DAY = 86400000L;
    private static final double NEARBY_METRES = 10000;

    static void register(final StandInServer server) {
        final AtomicInteger ids = new AtomicInteger(9000);
        server.route("patrol/shop/nearby/instance", r -> StandInServer.ok(nearby(server, r)));
        server.route("patrol/shop/term/list", r -> {
            JsonElement terms = server.data("patrol/shop/term/list").getAsJsonObject().get(r.str("templateId"));
            return terms == null ? StandInServer.fail(1, "考评模板不存在") : StandInServer.ok(terms);
        });
        server.route("patrol/shop/scene/evaluation", r -> evaluation(server, r, ids.incrementAndGet(), 1));
        server.route("patrol/shop/remotely/evaluation", r -> evaluation(server, r, ids.incrementAndGet(),
                r.str("recordType") == null ? 2 : num(r.body, "recordType")));
        server.route("patrol/shop/channel/list", r -> StandInServer.ok(channels(server, r.str("instanceId"))));
        server.route("patrol/shop/instance/list", r -> {
            JsonArray stores = new JsonArray();
            for (JsonElement e : server.data("patrol/shop/nearby/instance").getAsJsonArray()) {
                if (channels(server, str(e.getAsJsonObject(), "instanceId")).size() > 0) {
                    stores.add(e);
                }
            }
            return StandInServer.ok(stores);
        });
        server.route("patrol/shop/instance/screenshot", r -> {
            File picture = new File(StandInServer.defaultDataDir(),
                    "patrol/shop/instance/screenshot/" + r.str("recordInstanceId") + ".png");
            return picture.isFile() ? StandInServer.ok(picture.getAbsoluteFile().toURI().toString())
                    : StandInServer.fail(1, "该门店暂无监控截图");
        });
        server.route("common/upload", r -> upload(r, ids.incrementAndGet()));

        server.route("patrol/spot/plan/list", r -> StandInServer.ok(planList(server, r)));
        server.route("patrol/spot/plan/details", r -> {
            JsonObject plan = plan(server, r.str("spotId"));
            return plan == null ? StandInServer.fail(1, "点检计划不存在") : StandInServer.ok(detail(server, plan));
        });
        server.route("patrol/spot/plan/add", r -> {
            JsonObject plan = new JsonObject();
            plan.addProperty("spotId", String.valueOf(ids.incrementAndGet()));
            plan.addProperty("spotCreateTime", String.valueOf(System.currentTimeMillis()));
            plan.addProperty("spotStaffId", "2001");
            plan.addProperty("spotPresentation", 0);
            fill(server, plan, r.body);
            plans(server).add(plan);
            return message(StandInServer.ok(null), "保存成功");
        });
        server.route("patrol/spot/plan/update", r -> {
            JsonObject plan = plan(server, r.str("spotId"));
            if (plan == null) {
                return StandInServer.fail(1, "点检计划不存在");
            }
            fill(server, plan, r.body);
            return message(StandInServer.ok(null), "保存成功");
        });
        server.route("patrol/spot/plan/presentation", r -> StandInServer.ok(groups(server, r.str("spotId"))));
        server.route("patrol/spot/instance/list", r -> {
            JsonElement stores = server.data("patrol/spot/instance/list").getAsJsonObject().get(r.str("spotSceneId"));
            return StandInServer.ok(stores == null ? new JsonArray() : stores);
        });
        server.route("staff/list", r -> StandInServer.ok(staff(server, r)));

        server.route("patrol/spot/task/details", r -> {
            JsonObject task = task(server, r.str("taskId"));
            return task == null ? StandInServer.fail(1, "点检任务不存在") : StandInServer.ok(task);
        });
    }

    private static JsonObject message(JsonObject answer, String msg) {
        answer.addProperty("msg", msg);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------------------------------ on-site patrol

    /** An evaluation of a store: kept among the patrol records (patrol/shop/list, the Mine tab's list) if any */
    private static JsonObject evaluation(StandInServer server, StandInServer.Request r, int id, int type) {
        if (empty(r.str("templateId")) || empty(r.str("recordInstanceId"))) {
            return StandInServer.fail(1, "请选择门店和考评模板");
        }
        JsonElement list = server.data("patrol/shop/list");
        if (list != null && list.isJsonObject() && list.getAsJsonObject().has("rows")) {
            JsonArray rows = list.getAsJsonObject().getAsJsonArray("rows");
            rows.add(record(server, r, id, type));
            list.getAsJsonObject().addProperty("total", String.valueOf(rows.size()));
        }
        return message(StandInServer.ok(null), "提交成功");
    }

    /** The cameras of a store, none if it has none */
    private static JsonArray channels(StandInServer server, String instanceId) {
        JsonElement channels = server.data("patrol/shop/channel/list").getAsJsonObject().get(String.valueOf(instanceId));
        return channels == null ? new JsonArray() : channels.getAsJsonArray();
    }

    /** Stores within NEARBY_METRES of (instanceLatitude, instanceLongitude), nearest first, with "distance" */
    private static JsonArray nearby(StandInServer server, StandInServer.Request r) {
        double lat = Double.parseDouble(r.str("instanceLatitude"));
        double lng = Double.parseDouble(r.str("instanceLongitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("patrol/shop/nearby/instance").getAsJsonArray()) {
            JsonObject store = e.getAsJsonObject().deepCopy();
            double d = metres(lat, lng, store.get("instanceLatitude").getAsDouble(),
                    store.get("instanceLongitude").getAsDouble());
            if (d <= NEARBY_METRES) {
                store.addProperty("distance", Math.round(d));
                found.add(store);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A patrol record (recordType 1: on site, 2 remote, 3 random; recordState 3: finished) of an evaluation: the request
     * with its store's title, scored (score, full score, qualified and failed terms, pass rate)
     */
    private static JsonObject record(StandInServer server, StandInServer.Request r, int id, int type) {
        JsonObject record = r.body.deepCopy();
        int[] tally = tally(record.get("patrolEvaluationTermCategoryVoList"));
        int score = tally[0];
        int total = tally[1];
        int qualified = tally[2];
        int failed = tally[3];
        record.addProperty("recordId", String.valueOf(id));
        record.addProperty("recordType", type);
        record.addProperty("recordState", 3);
        record.addProperty("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        record.addProperty("recordUpdateTime", String.valueOf(System.currentTimeMillis()));
        record.addProperty("score", String.valueOf(score));
        record.addProperty("totalScore", String.valueOf(total));
        record.addProperty("qualifiedItem", String.valueOf(qualified));
        record.addProperty("unqualifiedItem", String.valueOf(failed));
        record.addProperty("passRate", qualified + failed == 0 ? 0 : (double) qualified / (qualified + failed));
        record.addProperty("fraction", total == 0 ? 0 : (double) score / total);
        for (JsonElement e : server.data("patrol/shop/nearby/instance").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "instanceId").equals(r.str("recordInstanceId"))) {
                record.addProperty("instanceTitle", str(e.getAsJsonObject(), "instanceTitle"));
            }
        }
        return record;
    }

    /** The evaluated terms of a record's categories: {score, full score, qualified terms, failed terms} */
    static int[] tally(JsonElement categories) {
        int[] tally = new int[4];
        if (categories != null && categories.isJsonArray()) {
            for (JsonElement c : categories.getAsJsonArray()) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("patrolEvaluationTermVos")) {
                    JsonObject term = t.getAsJsonObject();
                    tally[0] += num(term, "score");
                    tally[1] += num(term, "termScore");
                    tally[num(term, "state") == 1 ? 2 : 3]++;
                }
            }
        }
        return tally;
    }

    /** Keeps the part "file" of a multipart request and answers {url} */
    private static JsonObject upload(StandInServer.Request r, int id) throws IOException {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart") || b < 0) {
            return StandInServer.fail(1, "请选择要上传的文件");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (content.isEmpty()) {
                break;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String name = id + "-" + (m.find() ? new File(m.group(1)).getName() : "file");
            File dir = new File(System.getProperty("standin.uploads", "target/standin-uploads"));
            dir.mkdirs();
            File file = new File(dir, name);
            Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject data = new JsonObject();
            data.addProperty("url", file.getAbsoluteFile().toURI().toString());
            return StandInServer.ok(data);
        }
        return StandInServer.fail(1, "请选择要上传的文件");
    }

    // ------------------------------------------------------------------------------------------ spot-check plans

    private static JsonArray plans(StandInServer server) {
        return server.data("patrol/spot/plan/list").getAsJsonObject().getAsJsonArray("rows");
    }

    private static JsonObject plan(StandInServer server, String spotId) {
        for (JsonElement e : plans(server)) {
            if (e.getAsJsonObject().get("spotId").getAsString().equals(spotId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 1 not started, 2 running, 3 ended: by the plan's start and end days and now */
    private static int state(JsonObject plan) {
        long now = System.currentTimeMillis();
        if (now < Long.parseLong(str(plan, "spotStartTime"))) {
            return 1;
        }
        return now < Long.parseLong(str(plan, "spotEndTime")) + DAY ? 2 : 3;
    }

    private static JsonObject planList(StandInServer server, StandInServer.Request r) {
        int state = r.str("spotState") == null ? 0 : num(r.body, "spotState");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : plans(server)) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            plan.addProperty("spotState", state(plan));
            plan.addProperty("instanceCount", plan.getAsJsonArray("instanceIds").size());
            if (state == 0 || state(plan) == state) {
                rows.add(plan);
            }
        }
        return page(rows, num(r.body, "pageIndex"), r.str("pageSize") == null ? rows.size() : num(r.body, "pageSize"));
    }

    /** {total, rows} of the rows from offset index, at most size of them */
    private static JsonObject page(List<JsonObject> rows, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, index); i < rows.size() && i < index + size; i++) {
            out.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("rows", out);
        return page;
    }

    /** The plan with its handlers' names (personTitles: "name(mobile)", as the staff picker shows them) */
    private static JsonObject detail(StandInServer server, JsonObject plan) {
        JsonObject detail = plan.deepCopy();
        JsonArray titles = new JsonArray();
        for (JsonElement id : plan.getAsJsonArray("personIds")) {
            JsonObject staff = staff(server, id.getAsString());
            titles.add(staff == null ? id.getAsString() : str(staff, "fullname") + "(" + str(staff, "mobile") + ")");
        }
        detail.add("personTitles", titles);
        return detail;
    }

    /** Copies the plan fields of an add/update request into the plan, with the titles of its scene and term */
    private static void fill(StandInServer server, JsonObject plan, JsonObject request) {
        for (String key : new String[]{"spotTitle", "spotStartTime", "spotEndTime", "spotTime", "spotDeadlineTime",
                "spotTimeInterval", "spotSceneId", "termId"}) {
            if (request.has(key)) {
                plan.addProperty(key, str(request, key));
            }
        }
        for (String key : new String[]{"instanceIds", "personIds"}) {
            if (request.has(key)) {
                plan.add(key, request.get(key).deepCopy());
            }
        }
        for (JsonElement e : server.data("patrol/spot/list").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "sceneId").equals(str(plan, "spotSceneId"))) {
                plan.addProperty("sceneTitle", str(e.getAsJsonObject(), "sceneTitle"));
            }
        }
        for (JsonElement c : server.data("patrol/spot/type/list").getAsJsonArray()) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("patrolEvaluationTermList")) {
                if (str(t.getAsJsonObject(), "termId").equals(str(plan, "termId"))) {
                    plan.addProperty("termTitle", str(t.getAsJsonObject(), "termTitle"));
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------ staff

    private static JsonArray staffRows(StandInServer server) {
        return server.data("staff/list").getAsJsonObject().getAsJsonArray("rows");
    }

    private static JsonObject staff(StandInServer server, String staffId) {
        for (JsonElement e : staffRows(server)) {
            if (str(e.getAsJsonObject(), "staffId").equals(staffId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Staff of department deptId ("0": all; a department holds its sub-departments' staff: a row's "deptPath" lists
     * its department and those above it) whose name or mobile holds keyword, a page of them
     */
    private static JsonObject staff(StandInServer server, StandInServer.Request r) {
        String dept = r.str("deptId");
        String keyword = r.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : staffRows(server)) {
            JsonObject s = e.getAsJsonObject();
            boolean inDept = empty(dept) || "0".equals(dept)
                    || s.getAsJsonArray("deptPath").toString().contains("\"" + dept + "\"");
            boolean matches = empty(keyword) || str(s, "fullname").contains(keyword)
                    || str(s, "mobile").contains(keyword);
            if (inDept && matches) {
                rows.add(s);
            }
        }
        return page(rows, num(r.body, "pageIndex"), r.str("pageSize") == null ? rows.size() : num(r.body, "pageSize"));
    }

    // ------------------------------------------------------------------------------------------ spot-check tasks

    private static JsonArray tasks(StandInServer server) {
        return server.data("patrol/spot/task/details").getAsJsonArray();
    }

    private static JsonObject task(StandInServer server, String taskId) {
        for (JsonElement e : tasks(server)) {
            if (str(e.getAsJsonObject(), "taskId").equals(taskId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long dayOf(String millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(millis));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The tasks of plan spotId, one group a day, newest first: the day's counts, score (fraction), pass and completion
     * rates and its tasks. A task is done when taskState is 2 (1 waiting, 3 expired); qualified when taskTermState is 1.
     */
    private static List<JsonObject> groups(StandInServer server, String spotId) {
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonElement e : tasks(server)) {
            JsonObject task = e.getAsJsonObject();
            if (spotId.equals(str(task, "taskSpotId"))) {
                byDay.computeIfAbsent(String.valueOf(dayOf(str(task, "taskCreate"))), k -> new ArrayList<>()).add(task);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> day : byDay.entrySet()) {
            List<JsonObject> list = day.getValue();
            JsonObject g = report(list);
            g.addProperty("time", day.getKey());
            g.addProperty("sceneTitle", str(list.get(0), "taskSceneTitle"));
            g.addProperty("termTitle", str(list.get(0), "taskTermTitle"));
            out.add(g);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(str(b, "time")), Long.parseLong(str(a, "time"))));
        return out;
    }

    /** A report's figures made from the tasks: stores, qualified, failed and unfinished ones, the score over full
     *  marks, pass and completion rates, and the tasks themselves */
    static JsonObject report(List<JsonObject> list) {
        int qualified = 0;
        int failed = 0;
        int done = 0;
        double score = 0;
        double full = 0;
        JsonArray vo = new JsonArray();
        for (JsonObject task : list) {
            vo.add(task);
            if (num(task, "taskState") == 2) {
                done++;
                score += num(task, "taskScore");
                full += num(task, "taskTermScore");
                if (num(task, "taskTermState") == 1) {
                    qualified++;
                } else {
                    failed++;
                }
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("instanceCount", list.size());
        g.addProperty("taskQualifiedCount", qualified);
        g.addProperty("taskUnqualifiedCount", failed);
        g.addProperty("taskUnfinishedCount", list.size() - done);
        g.addProperty("taskCompleteCount", done);
        g.addProperty("fraction", full == 0 ? 0 : score / full);
        g.addProperty("passRate", done == 0 ? 0 : (double) qualified / done);
        g.addProperty("completionRate", (double) done / list.size());
        g.add("spotTaskVoList", vo);
        return g;
    }
}
