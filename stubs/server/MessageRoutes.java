// Stand-in backend: arrival reminders (到店提醒) and the reception of a recognised customer.
// member/remind/list answers the rows of data/member/remind/list.json that match instanceId ("0" = all), the time
// range, reception (0/1) and the page (pageIndex is an offset); member/remind/reception marks a row received.
// Customers come from data/arrival/: guests.json (guestId -> FaceCustomerInfo, tags with their tagId),
// consume.json (guestId -> LastConSumer), remarks.json (guestId -> [Remark]), tags.json (the merchant's tags).
// Writes (remark, tag, type, edit) change that data, so the reads after them show the change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MessageRoutes {

    static void register(final StandInServer server) {
        server.route("member/remind/list", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : rows(server)) {
                JsonObject row = e.getAsJsonObject();
                long time = row.get("dateTime").getAsLong();
                String instanceId = request.str("instanceId");
                String reception = request.str("reception");
                if ((instanceId == null || instanceId.equals("0") || instanceId.equals(row.get("instanceId").getAsString()))
                        && time >= num(request.str("startTime"), 0) && time <= num(request.str("endTime"), Long.MAX_VALUE)
                        && (reception == null || row.get("reception").getAsBoolean() == reception.equals("1"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("dateTime").getAsLong(), a.get("dateTime").getAsLong()));
            int from = (int) Math.min(num(request.str("pageIndex"), 0), rows.size());
            int to = (int) Math.min(from + num(request.str("pageSize"), 20), rows.size());
            JsonArray page = new JsonArray();
            rows.subList(from, to).forEach(page::add);
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(rows.size()));
            data.add("rows", page);
            return StandInServer.ok(data);
        });
        server.route("member/remind/reception", request -> {
            for (JsonElement e : rows(server)) {
                if (e.getAsJsonObject().get("arrivalId").getAsString().equals(request.str("arrivalId"))) {
                    e.getAsJsonObject().addProperty("reception", true);
                    return StandInServer.ok(null);
                }
            }
            return StandInServer.fail(1, "到店记录不存在");
        });
        server.route("face/info/app", request -> {
            JsonObject guest = guest(server, request.str("guestId"));
            return guest == null ? StandInServer.fail(1, "顾客不存在") : StandInServer.ok(guest);
        });
        server.route("face/info/edit", request -> {
            JsonObject guest = guest(server, request.str("guestId"));
            if (guest == null) {
                return StandInServer.fail(1, "顾客不存在");
            }
            for (String key : new String[]{"name", "mobile", "age", "gender"}) {
                if (request.body.has(key)) {
                    guest.add(key, request.body.get(key));
                }
            }
            return StandInServer.ok(null);
        });
        server.route("guest/manager/update/type", request -> {
            JsonObject guest = guest(server, request.str("guestId"));
            if (guest == null) {
                return StandInServer.fail(1, "顾客不存在");
            }
            guest.addProperty("guestType", (int) num(request.str("guestType"), 0));
            return StandInServer.ok(null);
        });
        server.route("member/remind/last/consume", request ->
                StandInServer.ok(server.data("arrival/consume").getAsJsonObject().get(request.str("guestId"))));
        server.route("guest/manager/remark/get", request -> StandInServer.ok(remarks(server, request.str("guestId"))));
        server.route("guest/manager/remark/add", request -> {
            if (guest(server, request.str("guestId")) == null) {
                return StandInServer.fail(1, "顾客不存在");
            }
            JsonElement staff = server.data("login/check").getAsJsonObject().get("staff");
            JsonElement staffName = staff == null ? null : staff.getAsJsonObject().get("name");
            JsonObject remark = new JsonObject();
            remark.addProperty("remarkGuestId", request.str("guestId"));
            remark.addProperty("remarkContent", request.str("remark"));
            remark.addProperty("remarkStaffId", staff == null ? "" : staff.getAsJsonObject().get("id").getAsString());
            remark.addProperty("remarkCreateTime", String.valueOf(System.currentTimeMillis()));
            remark.addProperty("staffName", staffName == null ? "店员" : staffName.getAsString());
            remark.addProperty("staffMobile", server.userOf(request));
            JsonArray list = new JsonArray();
            list.add(remark);
            list.addAll(remarks(server, request.str("guestId")));
            server.data("arrival/remarks").getAsJsonObject().add(request.str("guestId"), list);
            return StandInServer.ok(null);
        });
        server.route("face/tag/merchant/guest/get", request -> {
            JsonObject guest = guest(server, request.str("guestId"));
            Set<String> own = new HashSet<>();
            if (guest != null) {
                for (JsonElement t : guest.getAsJsonArray("tags")) {
                    own.add(t.getAsJsonObject().get("tagId").getAsString());
                }
            }
            JsonArray tags = new JsonArray();
            for (JsonElement e : tags(server)) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                tag.addProperty("flag", own.contains(tag.get("tagId").getAsString()) ? "1" : "0");
                tags.add(tag);
            }
            return StandInServer.ok(tags);
        });
        server.route("face/tag/add", request -> {
            String name = request.str("tagName");
            for (JsonElement e : tags(server)) {
                if (e.getAsJsonObject().get("tagName").getAsString().equals(name)) {
                    return StandInServer.fail(1, "标签已存在");
                }
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", "t" + (tags(server).size() + 1));
            tag.addProperty("tagName", name);
            tags(server).add(tag);
            return StandInServer.ok(null);
        });
        server.route("face/tag/guest/bind", request -> {
            JsonObject guest = guest(server, request.str("guestId"));
            if (guest == null) {
                return StandInServer.fail(1, "顾客不存在");
            }
            Set<String> ids = new HashSet<>();
            JsonElement tagIds = request.body.get("tagIds");
            if (tagIds != null && tagIds.isJsonArray()) {
                for (JsonElement id : tagIds.getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
            }
            JsonArray own = new JsonArray();
            for (JsonElement e : tags(server)) {
                if (ids.contains(e.getAsJsonObject().get("tagId").getAsString())) {
                    own.add(e.getAsJsonObject().deepCopy());
                }
            }
            guest.add("tags", own);
            return StandInServer.ok(null);
        });
    }

    static JsonArray rows(StandInServer server) {
        return server.data("member/remind/list").getAsJsonObject().getAsJsonArray("rows");
    }

    static JsonObject guest(StandInServer server, String guestId) {
        JsonElement e = guestId == null ? null : server.data("arrival/guests").getAsJsonObject().get(guestId);
        return e == null ? null : e.getAsJsonObject();
    }

    static JsonArray tags(StandInServer server) {
        return server.data("arrival/tags").getAsJsonArray();
    }

    static JsonArray remarks(StandInServer server, String guestId) {
        JsonElement e = guestId == null ? null : server.data("arrival/remarks").getAsJsonObject().get(guestId);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static long num(String value, long otherwise) {
        try {
            return value == null ? otherwise : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
