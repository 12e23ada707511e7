// Stand-in backend: the face-recognition paths (the app's server code 1104: guest/manager/*, face/info/*,
// face/tag/*). The guests come from data/face/guests.json: each guest as the been/ classes name its fields
// (guestId, instanceId, instanceTitle, name, age, gender 1 man / 2 woman, mobile, faceUrl, guestType 1 staff /
// 2 non-customer / 3 VIP / 4 old / 5 new, staffId, tags = tag ids) plus its visits ({daysAgo, time "HH:mm"},
// counted back from the day the server starts, optional visitType, else the guest's type) and remarks ({content,
// daysAgo, time, staffName, staffMobile}) and, where known, lastConsume (LastConSumer's fields, its time as daysAgo and
// time, read by MessageRoutes' member/remind/last/consume). The store's tags are data/face/tag/merchant/get.json.
// These are the one list of customers (the arrival reminders' too) and the one tag list. Lists follow
// pageIndex (an offset, as the app sends it) and pageSize, and the filters instanceIds, startTime/endTime,
// guestType, visitType, gender (0 = all) and tagIds (any of them). Writes (remark, tags, type, edit) change the
// guests in memory, so later reads show them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FaceRoutes {

    static void register(final StandInServer server) {
        final FaceRoutes face = new FaceRoutes(server);
        server.route("guest/manager/list", r -> StandInServer.ok(rows(face.customerRows(r.body), r.body)));
        server.route("guest/manager/visit/record", r -> StandInServer.ok(rows(face.visitRows(r.body), r.body)));
        server.route("guest/manager/list/num", r -> StandInServer.ok(face.counts(r.body)));
        server.route("face/info/app", r -> face.withGuest(r.str("guestId"), g -> StandInServer.ok(face.info(g))));
        server.route("face/info/guest/day", r -> face.withGuest(r.str("guestId"),
                g -> StandInServer.ok(page(face.dayRecords(g), r.body))));
        server.route("face/info/guest/visit", r -> face.withGuest(r.str("guestId"),
                g -> StandInServer.ok(page(face.visitRecords(g), r.body))));
        server.route("guest/manager/remark/get", r -> face.withGuest(r.str("guestId"),
                g -> StandInServer.ok(face.remarks(g))));
        server.route("guest/manager/remark/add", r -> face.withGuest(r.str("guestId"), g -> {
            String remark = r.str("remark");
            if (remark == null || remark.trim().isEmpty()) {
                return StandInServer.fail(1, "备注内容不能为空");
            }
            JsonObject account = LoginRoutes.account(server, server.userOf(r));
            JsonObject o = new JsonObject();
            o.addProperty("content", remark);
            o.addProperty("createTime", System.currentTimeMillis());
            o.addProperty("staffName", account != null && account.has("name") ? account.get("name").getAsString() : server.userOf(r));
            o.addProperty("staffMobile", server.userOf(r));
            if (!g.has("remarks")) {
                g.add("remarks", new JsonArray());
            }
            g.getAsJsonArray("remarks").add(o);
            return StandInServer.ok(null);
        }));
        server.route("guest/manager/update/type", r -> face.withGuest(r.str("guestId"), g -> {
            int type = num(r.body, "guestType");
            if (type < 1 || type > 5) {
                return StandInServer.fail(1, "请选择客户类型");
            }
            g.addProperty("guestType", type);
            return StandInServer.ok(null);
        }));
        server.route("face/tag/merchant/guest/get", r -> face.withGuest(r.str("guestId"), g -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : face.tags()) {
                JsonObject o = new JsonObject();
                o.addProperty("tagId", str(t, "tagId"));
                o.addProperty("tagName", str(t, "tagName"));
                o.addProperty("flag", g.getAsJsonArray("tags").contains(t.getAsJsonObject().get("tagId")) ? "1" : "0");
                out.add(o);
            }
            return StandInServer.ok(out);
        }));
        server.route("face/tag/guest/bind", r -> face.withGuest(r.str("guestId"), g -> {
            JsonElement ids = r.body.get("tagIds");
            g.add("tags", ids != null && ids.isJsonArray() ? ids : new JsonArray());
            return StandInServer.ok(null);
        }));
        server.route("face/tag/add", r -> {
            String name = r.str("tagName");
            if (name == null || name.trim().isEmpty()) {
                return StandInServer.fail(1, "标签名称不能为空");
            }
            for (JsonElement t : face.tags()) {
                if (name.equals(str(t, "tagName"))) {
                    return StandInServer.fail(1, "标签已存在");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("tagId", "t" + (face.tags().size() + 1));
            o.addProperty("tagName", name);
            o.addProperty("tagCreateTime", String.valueOf(System.currentTimeMillis()));
            face.tags().add(o);
            return StandInServer.ok(null);
        });
        server.route("face/info/edit", r -> face.withGuest(r.str("guestId"), g -> {
            for (String key : new String[]{"name", "mobile", "age", "gender"}) {
                if (r.body.has(key)) {
                    g.add(key, r.body.get(key));
                }
            }
            return StandInServer.ok(null);
        }));
    }

    interface GuestAnswer {
        JsonElement answer(JsonObject guest) throws Exception;
    }

    private final StandInServer server;
    private boolean prepared;

    private FaceRoutes(StandInServer server) {
        this.server = server;
    }

    /** The guests, with each visit's time (ms) and type worked out once */
    private synchronized JsonArray guests() {
        JsonArray guests = server.data("face/guests").getAsJsonArray();
        if (!prepared) {
            for (JsonElement e : guests) {
                JsonObject g = e.getAsJsonObject();
                if (!g.has("tags")) {
                    g.add("tags", new JsonArray());
                }
                for (JsonElement v : g.getAsJsonArray("visits")) {
                    JsonObject visit = v.getAsJsonObject();
                    visit.addProperty("dateTime", time(visit));
                    if (!visit.has("visitType")) {
                        visit.addProperty("visitType", num(g, "guestType"));
                    }
                }
                if (g.has("remarks")) {
                    for (JsonElement m : g.getAsJsonArray("remarks")) {
                        m.getAsJsonObject().addProperty("createTime", time(m.getAsJsonObject()));
                    }
                }
            }
            prepared = true;
        }
        return guests;
    }

    private JsonArray tags() {
        return server.data("face/tag/merchant/get").getAsJsonArray();
    }

    private JsonElement withGuest(String guestId, GuestAnswer answer) throws Exception {
        guests();
        JsonObject g = guest(server, guestId);
        return g == null ? StandInServer.fail(1, "顾客不存在") : answer.answer(g);
    }

    /** The guest with that id in data/face/guests.json, or null */
    static JsonObject guest(StandInServer server, String guestId) {
        for (JsonElement e : server.data("face/guests").getAsJsonArray()) {
            if (e.getAsJsonObject().get("guestId").getAsString().equals(guestId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 客流: one row per guest seen in the time range (its last visit there), newest first */
    private List<JsonObject> customerRows(JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : guests()) {
            JsonObject g = e.getAsJsonObject();
            List<JsonObject> seen = visitsIn(g, q);
            if (seen.isEmpty()) {
                continue;
            }
            JsonObject last = seen.get(0);
            rows.add(row(g, last, sameDay(g, last)));
        }
        rows.sort(NEWEST_FIRST);
        return rows;
    }

    /** 识别: one row per visit in the time range, newest first */
    private List<JsonObject> visitRows(JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : guests()) {
            JsonObject g = e.getAsJsonObject();
            for (JsonObject v : visitsIn(g, q)) {
                rows.add(row(g, v, sameDay(g, v)));
            }
        }
        rows.sort(NEWEST_FIRST);
        return rows;
    }

    private JsonObject counts(JsonObject q) {
        int[] byType = new int[6];
        int total = 0, male = 0, female = 0;
        for (JsonObject row : customerRows(q)) {
            total++;
            byType[num(row, "guestType")]++;
            if (num(row, "sex") == 1) {
                male++;
            } else {
                female++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("guestTotal", total);
        o.addProperty("male", male);
        o.addProperty("female", female);
        o.addProperty("staff", byType[1]);
        o.addProperty("blacklist", byType[2]);
        o.addProperty("member", byType[3]);
        o.addProperty("oldGuest", byType[4]);
        o.addProperty("newGuest", byType[5]);
        return o;
    }

    /** A guest's visits that pass the query's filters, newest first */
    private List<JsonObject> visitsIn(JsonObject g, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        if (!matches(q, "instanceIds", g.get("instanceId")) || !any(q, "tagIds", g.getAsJsonArray("tags"))
                || !is(q, "guestType", num(g, "guestType")) || !is(q, "gender", num(g, "gender"))) {
            return out;
        }
        for (JsonElement v : g.getAsJsonArray("visits")) {
            JsonObject visit = v.getAsJsonObject();
            long t = visit.get("dateTime").getAsLong();
            if ((!q.has("startTime") || t >= q.get("startTime").getAsLong())
                    && (!q.has("endTime") || t <= q.get("endTime").getAsLong())
                    && is(q, "visitType", num(visit, "visitType"))) {
                out.add(visit);
            }
        }
        out.sort(NEWEST_FIRST);
        return out;
    }

    private JsonObject row(JsonObject g, JsonObject visit, int dayTimes) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"guestId", "instanceId", "instanceTitle", "name", "age", "mobile", "faceUrl", "guestType"}) {
            o.add(key, g.get(key));
        }
        o.add("sex", g.get("gender"));
        o.addProperty("dateTime", visit.get("dateTime").getAsString());
        o.add("visitType", visit.get("visitType"));
        o.addProperty("dayTimes", dayTimes);
        o.addProperty("detectTimes", g.getAsJsonArray("visits").size());
        o.add("tags", tagNames(g));
        return o;
    }

    private JsonObject info(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"staffId", "faceUrl", "name", "age", "gender", "guestType", "mobile"}) {
            o.add(key, g.get(key));
        }
        List<JsonObject> visits = visitRecords(g);
        String last = visits.isEmpty() ? String.valueOf(System.currentTimeMillis()) : visits.get(0).get("dateTime").getAsString();
        o.addProperty("visitTime", last);
        o.addProperty("lastVisitTime", last);
        List<JsonObject> days = dayRecords(g);
        double avg = 0;
        if (days.size() > 1) {
            long first = day(days.get(days.size() - 1)), newest = day(days.get(0));
            avg = (newest - first) / 86400000.0 / (days.size() - 1);
        }
        o.addProperty("avgIntoStore", Math.round(avg * 10) / 10.0);
        o.add("tags", tagNames(g));
        return o;
    }

    /** 到店记录: one record per day (its last visit, times = visits that day), newest first */
    private List<JsonObject> dayRecords(JsonObject g) {
        Map<Long, JsonObject> byDay = new LinkedHashMap<>();
        for (JsonObject v : visitRecords(g)) {
            long day = day(v);
            JsonObject rec = byDay.get(day);
            if (rec == null) {
                v.addProperty("times", "1");
                byDay.put(day, v);
            } else {
                rec.addProperty("times", String.valueOf(Integer.parseInt(rec.get("times").getAsString()) + 1));
            }
        }
        return new ArrayList<>(byDay.values());
    }

    /** 识别记录: one record per visit, newest first; times = which visit of the guest it was */
    private List<JsonObject> visitRecords(JsonObject g) {
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("visits")) {
            visits.add(e.getAsJsonObject());
        }
        visits.sort(NEWEST_FIRST);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < visits.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("dateTime", visits.get(i).get("dateTime").getAsString());
            o.add("faceUrl", g.get("faceUrl"));
            o.add("instanceId", g.get("instanceId"));
            o.add("instanceTitle", g.get("instanceTitle"));
            o.addProperty("times", String.valueOf(visits.size() - i));
            o.add("type", visits.get(i).get("visitType"));
            out.add(o);
        }
        return out;
    }

    private JsonArray remarks(JsonObject g) {
        JsonArray out = new JsonArray();
        if (!g.has("remarks")) {
            return out;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("remarks")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
        for (JsonObject m : list) {
            JsonObject o = new JsonObject();
            o.add("remarkGuestId", g.get("guestId"));
            o.add("remarkContent", m.get("content"));
            o.add("remarkStaffId", g.get("staffId"));
            o.addProperty("remarkCreateTime", m.get("createTime").getAsString());
            o.add("staffName", m.get("staffName"));
            o.add("staffMobile", m.get("staffMobile"));
            out.add(o);
        }
        return out;
    }

    private JsonArray tagNames(JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("tags")) {
            for (JsonElement t : tags()) {
                if (t.getAsJsonObject().get("tagId").equals(id)) {
                    JsonObject o = new JsonObject();
                    o.add("tagName", t.getAsJsonObject().get("tagName"));
                    out.add(o);
                }
            }
        }
        return out;
    }

    private int sameDay(JsonObject g, JsonObject visit) {
        int n = 0;
        for (JsonElement v : g.getAsJsonArray("visits")) {
            if (day(v.getAsJsonObject()) == day(visit)) {
                n++;
            }
        }
        return n;
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparingLong((JsonObject o) -> o.get("dateTime").getAsLong()).reversed();

    static long time(JsonObject o) {
        return LocalDate.now().minusDays(num(o, "daysAgo")).atTime(LocalTime.parse(o.get("time").getAsString()))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long day(JsonObject o) {
        long t = o.get("dateTime").getAsLong();
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay() * 86400000L;
    }

    /** pageIndex (offset) / pageSize of a list */
    private static JsonArray page(List<JsonObject> all, JsonObject q) {
        int from = Math.max(0, num(q, "pageIndex"));
        int size = q.has("pageSize") ? num(q, "pageSize") : all.size();
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject rows(List<JsonObject> all, JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("rows", page(all, q));
        o.addProperty("total", all.size());
        return o;
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    /** A filter given as a number: 0 (or absent) lets everything through */
    private static boolean is(JsonObject q, String key, int value) {
        int want = num(q, key);
        return want == 0 || want == value;
    }

    /** A filter given as a list: empty (or absent) lets everything through */
    private static boolean matches(JsonObject q, String key, JsonElement value) {
        JsonElement list = q.get(key);
        return list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0 || list.getAsJsonArray().contains(value);
    }

    private static boolean any(JsonObject q, String key, JsonArray values) {
        JsonElement list = q.get(key);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement v : values) {
            if (list.getAsJsonArray().contains(v)) {
                return true;
            }
        }
        return false;
    }
}
