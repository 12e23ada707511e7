// Stand-in backend: arrival reminders (到店提醒) and the last consumption shown at the reception of a customer.
// member/remind/list answers the rows of data/member/remind/list.json that match instanceId ("0" = all), the time
// range, reception (0/1) and the page (pageIndex is an offset); member/remind/reception marks a row received.
// The customers are FaceRoutes' (data/face/guests.json, the one list): it answers the reception's customer paths
// (face/info/*, face/tag/*, guest/manager/*); member/remind/last/consume answers a guest's lastConsume from there.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        server.route("member/remind/last/consume", request -> {
            JsonObject guest = FaceRoutes.guest(server, request.str("guestId"));
            if (guest == null || !guest.has("lastConsume")) {
                return StandInServer.ok(null);
            }
            JsonObject consume = guest.getAsJsonObject("lastConsume").deepCopy();
            consume.addProperty("dateTime", String.valueOf(FaceRoutes.time(consume)));
            consume.remove("daysAgo");
            consume.remove("time");
            return StandInServer.ok(consume);
        });
    }

    static JsonArray rows(StandInServer server) {
        return server.data("member/remind/list").getAsJsonObject().getAsJsonArray("rows");
    }

    private static long num(String value, long otherwise) {
        try {
            return value == null ? otherwise : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
