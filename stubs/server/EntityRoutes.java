// Stand-in backend: stores and what they hold (实体管理), kept in memory so that later reads show each write.
// The stores are the rows of data/instance/list.json (the store list every picker uses), completed on first use by
// their entry in data/entities.json "stores" (code, organization and its path from the root, tags, hours, area, rent,
// contact, time zone, staff); floors (type 2) and fitting rooms (type 3) are data/entities.json "children" under a
// store (parentId). instance/list lists the stores of an organization (none or "0" = all, else any store under it),
// with every asked tag and the keyword in title, code or address, pageIndex an offset, pageSize 0 or none = all.
// data/passageways.json are the passageways, each bound to stores or floors by a relation (rId, direction, who bound
// it and when); a passageway's devices are those of DeviceRoutes bound to it. data/staff/list.json is the merchant's staff, completed by data/staffs.json
// (number, e-mail); staff/detail/info answers one of them (the logged-in user: their profile, staff/detail/info.json).
// data/channels.json are the monitor channels, each bound to one store or none. Codes must be unique
// (instance/code/validator, passageway/code/validator answer {"valid": bool} bare, as RegistResp).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class EntityRoutes {

    static void register(final StandInServer server) {
        server.route("instance/list", request -> {
            String org = request.str("organizationId");
            String keyword = request.str("keyword") == null ? "" : request.str("keyword");
            JsonArray tags = request.body.has("tagIds") ? request.body.getAsJsonArray("tagIds") : new JsonArray();
            JsonArray rows = new JsonArray();
            for (JsonElement e : stores(server)) {
                JsonObject s = e.getAsJsonObject();
                boolean tagged = true;
                for (JsonElement t : tags) {
                    tagged &= s.getAsJsonArray("tagIds").contains(t);
                }
                String text = s.get("title").getAsString() + s.get("code").getAsString()
                        + s.get("address").getAsString();
                if (tagged && text.contains(keyword) && (org == null || org.equals("0")
                        || s.getAsJsonArray("organizationIds").contains(new JsonPrimitive(org)))) {
                    rows.add(copy(s, "id", "title", "address"));
                }
            }
            return StandInServer.ok(page(rows, request));
        });
        server.route("instance/detail", request -> {
            JsonObject s = instance(server, request.str("instanceId"));
            return s == null ? StandInServer.fail(1, "门店不存在") : StandInServer.ok(s);
        });
        server.route("instance/code/validator", request ->
                valid(instances(server), "id", request.str("instanceId"), request.str("code")));
        server.route("instance/add", request -> {
            JsonObject s = new JsonObject();
            s.addProperty("id", nextId(instances(server), "id", 1001));
            s.addProperty("parentId", request.str("parentId") == null ? "0" : request.str("parentId"));
            fill(server, s, request.body);
            (s.get("type").getAsInt() == 1 ? stores(server) : children(server)).add(s);
            return done("新增成功");
        });
        server.route("instance/edit", request -> {
            JsonObject s = instance(server, request.str("instanceId"));
            if (s == null) {
                return StandInServer.fail(1, "实体不存在");
            }
            fill(server, s, request.body);
            return done("修改成功");
        });
        server.route("instance/delete", request -> {
            JsonObject s = instance(server, request.str("instanceId"));
            if (s == null) {
                return StandInServer.fail(1, "实体不存在");
            }
            stores(server).remove(s);
            children(server).remove(s);
            for (JsonElement p : passageways(server)) {
                unbind(p.getAsJsonObject(), "instanceId", s.get("id").getAsString());
            }
            return done("删除成功");
        });
        server.route("instance/floor/list", request -> children(server, request.str("instanceId"), 2));
        server.route("instance/fitting/list", request -> children(server, request.str("instanceId"), 3));

        server.route("instance/passageway/list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : passageways(server)) {
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("bindings")) {
                    if (b.getAsJsonObject().get("instanceId").getAsString().equals(request.str("instanceId"))) {
                        JsonObject row = copy(e.getAsJsonObject(), "id", "name", "code");
                        for (String key : new String[]{"rId", "positive", "bindStaff", "bindAt"}) {
                            row.add(key, b.getAsJsonObject().get(key));
                        }
                        row.add("instanceTitles", instance(server, request.str("instanceId")).get("title"));
                        rows.add(row);
                    }
                }
            }
            return StandInServer.ok(rows);
        });
        server.route("instance/passageway/allow", request -> {
            String keyword = request.str("keyword") == null ? "" : request.str("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : passageways(server)) {
                JsonObject p = e.getAsJsonObject();
                if (find(p.getAsJsonArray("bindings"), "instanceId", request.str("instanceId")) == null
                        && (p.get("name").getAsString() + p.get("code").getAsString()).contains(keyword)) {
                    rows.add(copy(p, "id", "name", "code"));
                }
            }
            JsonObject out = new JsonObject();
            out.add("rows", rows);
            return StandInServer.ok(out);
        });
        server.route("instance/passageway/device/list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : DeviceRoutes.devices(server)) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("passagewayId").getAsString().equals(request.str("passagewayId"))) {
                    rows.add(DeviceRoutes.copy(d, "deviceId", "sn", "alias", "online"));
                }
            }
            return StandInServer.ok(rows);
        });
        server.route("passageway/code/validator", request ->
                valid(passageways(server), "id", request.str("passagewayId"), request.str("code")));
        server.route("instance/passageway/new", request -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId(passageways(server), "id", 3001));
            p.addProperty("code", request.str("code"));
            p.addProperty("name", request.str("name"));
            p.add("bindings", new JsonArray());
            passageways(server).add(p);
            bind(server, p, request.str("instanceId"));
            return done("新增出入口成功");
        });
        server.route("instance/passageway/add", request -> {
            for (JsonElement id : request.body.getAsJsonArray("passagewayIds")) {
                JsonObject p = find(passageways(server), "id", id.getAsString());
                if (p != null) {
                    bind(server, p, request.str("instanceId"));
                }
            }
            return done("绑定成功");
        });
        server.route("instance/passageway/update", request -> {
            JsonObject p = find(passageways(server), "id", request.str("passagewayId"));
            if (p == null) {
                return StandInServer.fail(1, "出入口不存在");
            }
            p.addProperty("code", request.str("code"));
            p.addProperty("name", request.str("name"));
            return done("修改出入口成功");
        });
        server.route("instance/passageway/positive/change", request -> {
            JsonObject b = binding(server, request.str("rId"));
            if (b == null) {
                return StandInServer.fail(1, "出入口未绑定");
            }
            b.addProperty("positive", !b.get("positive").getAsBoolean());
            return done("切换成功");
        });
        server.route("instance/passageway/remove", request -> {
            for (JsonElement p : passageways(server)) {
                unbind(p.getAsJsonObject(), "rId", request.str("rId"));
            }
            return done("移除成功");
        });
        server.route("instance/passageway/delete", request -> {
            JsonObject p = find(passageways(server), "id", request.str("passagewayId"));
            if (p == null) {
                return StandInServer.fail(1, "出入口不存在");
            }
            passageways(server).remove(p);
            return done("删除成功");
        });

        server.route("instance/staff/list", request -> {
            JsonArray rows = new JsonArray();
            JsonObject s = instance(server, request.str("instanceId"));
            for (JsonElement id : s == null ? new JsonArray() : s.getAsJsonArray("staffIds")) {
                rows.add(copy(staff(server, id.getAsString()), "staffId", "fullname", "roleName", "mobile"));
            }
            return StandInServer.ok(rows);
        });
        server.route("instance/staff/allow", request -> {
            JsonObject s = instance(server, request.str("instanceId"));
            String keyword = request.str("keyword") == null ? "" : request.str("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : staffs(server)) {
                JsonObject p = e.getAsJsonObject();
                if (s != null && !s.getAsJsonArray("staffIds").contains(p.get("staffId"))
                        && (p.get("fullname").getAsString() + p.get("mobile").getAsString()).contains(keyword)) {
                    rows.add(copy(p, "staffId", "fullname", "roleName", "mobile"));
                }
            }
            return StandInServer.ok(page(rows, request));
        });
        server.route("instance/staff/add", request -> {
            JsonObject s = instance(server, request.str("instanceId"));
            JsonArray ids = request.body.getAsJsonArray("staffIds");
            if (s == null || ids == null || ids.size() == 0) {
                return StandInServer.fail(1, "请选择要添加的员工");
            }
            for (JsonElement id : ids) {
                if (!s.getAsJsonArray("staffIds").contains(id)) {
                    s.getAsJsonArray("staffIds").add(id);
                }
            }
            return done("添加员工成功");
        });
        server.route("instance/staff/remove", request -> {
            JsonObject s = instance(server, request.str("instanceId"));
            for (JsonElement id : request.body.getAsJsonArray("staffIds")) {
                s.getAsJsonArray("staffIds").remove(id);
            }
            return done("移除员工成功");
        });
        server.route("staff/detail/info", request -> {
            JsonObject p = staff(server, request.str("staffId"));
            return p == null ? StandInServer.fail(1, "员工不存在") : StandInServer.ok(p);
        });

        server.route("instance/channel/list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement c : channels(server)) {
                if (c.getAsJsonObject().get("instanceId").getAsString().equals(request.str("instanceId"))) {
                    rows.add(c);
                }
            }
            return StandInServer.ok(rows);
        });
        server.route("instance/channel/allow", request -> {
            String keyword = request.str("keyword") == null ? "" : request.str("keyword");
            JsonArray rows = new JsonArray();
            for (JsonElement e : channels(server)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("instanceId").getAsString().isEmpty() && (c.get("alias").getAsString()
                        + c.get("deviceAlias").getAsString() + c.get("deviceSn").getAsString()).contains(keyword)) {
                    rows.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("rows", rows);
            return StandInServer.ok(out);
        });
        server.route("instance/channel/add", request ->
                channels(server, request, request.str("instanceId"), "绑定成功"));
        server.route("instance/channel/remove", request -> channels(server, request, "", "解绑成功"));
    }

    /** The store list's rows, each completed by its entry in data/entities.json "stores" */
    static JsonArray stores(StandInServer server) {
        JsonArray rows = server.data("instance/list").getAsJsonObject().getAsJsonArray("rows");
        JsonObject more = server.data("entities").getAsJsonObject().getAsJsonObject("stores");
        for (JsonElement e : rows) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("type")) {
                JsonObject m = more.has(s.get("id").getAsString())
                        ? more.getAsJsonObject(s.get("id").getAsString()) : new JsonObject();
                for (String key : m.keySet()) {
                    s.add(key, m.get(key));
                }
                s.addProperty("type", 1);
                s.addProperty("parentId", "0");
                for (String key : new String[]{"code", "address", "organizationId", "organizationName"}) {
                    if (!s.has(key)) {
                        s.addProperty(key, "");
                    }
                }
                for (String key : new String[]{"organizationIds", "tagIds", "staffIds"}) {
                    if (!s.has(key)) {
                        s.add(key, new JsonArray());
                    }
                }
            }
        }
        return rows;
    }

    /** Floors and fitting rooms */
    private static JsonArray children(StandInServer server) {
        return server.data("entities").getAsJsonObject().getAsJsonArray("children");
    }

    /** Stores, floors and fitting rooms */
    static JsonArray instances(StandInServer server) {
        JsonArray all = new JsonArray();
        all.addAll(stores(server));
        all.addAll(children(server));
        return all;
    }

    static JsonObject instance(StandInServer server, String id) {
        return find(instances(server), "id", id);
    }

    private static JsonArray passageways(StandInServer server) {
        return server.data("passageways").getAsJsonArray();
    }

    private static JsonArray channels(StandInServer server) {
        return server.data("channels").getAsJsonArray();
    }

    /** The merchant's staff (data/staff/list.json, with number and e-mail from data/staffs.json); the logged-in
     *  user's entry is their profile */
    private static JsonArray staffs(StandInServer server) {
        JsonArray all = new JsonArray();
        String myId = server.data("login/check").getAsJsonObject().getAsJsonObject("staff").get("id").getAsString();
        JsonObject more = server.data("staffs").getAsJsonObject();
        for (JsonElement e : server.data("staff/list").getAsJsonObject().getAsJsonArray("rows")) {
            String id = e.getAsJsonObject().get("staffId").getAsString();
            JsonObject p = (id.equals(myId) ? server.data("staff/detail/info") : e).getAsJsonObject().deepCopy();
            p.addProperty("staffId", id);
            if (more.has(id)) {
                for (String key : more.getAsJsonObject(id).keySet()) {
                    p.add(key, more.getAsJsonObject(id).get(key));
                }
            }
            all.add(p);
        }
        return all;
    }

    private static JsonObject staff(StandInServer server, String staffId) {
        return find(staffs(server), "staffId", staffId);
    }

    /** Copies the instance fields the app sends; the organization's name and path come from the organization tree */
    private static void fill(StandInServer server, JsonObject s, JsonObject body) {
        for (String key : body.keySet()) {
            if (!key.equals("instanceId") && !key.equals("include") && !key.equals("organizationIds")) {
                s.add(key, body.get(key));
            }
        }
        for (String key : new String[]{"code", "address"}) {
            if (!s.has(key)) {
                s.addProperty(key, "");
            }
        }
        if (body.has("organizationIds")) {
            String org = body.getAsJsonArray("organizationIds").get(0).getAsString();
            JsonArray path = new JsonArray();
            JsonElement tree = server.data("organization/list");
            JsonObject node = tree == null ? null : path(tree.getAsJsonArray(), org, path);
            if (node == null) {
                path = new JsonArray();
                path.add(org);
            }
            s.addProperty("organizationId", org);
            s.addProperty("organizationName", node == null ? "" : node.get("text").getAsString());
            s.add("organizationIds", path);
        }
        if (s.get("type").getAsInt() == 1) {
            for (String key : new String[]{"tagIds", "staffIds"}) {
                if (!s.has(key)) {
                    s.add(key, new JsonArray());
                }
            }
        }
    }

    /** Finds the organization id in the tree, adding the ids from the root to it to path */
    private static JsonObject path(JsonArray nodes, String id, JsonArray path) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            path.add(n.get("id"));
            if (n.get("id").getAsString().equals(id)) {
                return n;
            }
            JsonObject found = path(n.getAsJsonArray("children"), id, path);
            if (found != null) {
                return found;
            }
            path.remove(path.size() - 1);
        }
        return null;
    }

    private static JsonObject children(StandInServer server, String parentId, int type) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : children(server)) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("type").getAsInt() == type && s.get("parentId").getAsString().equals(parentId)) {
                rows.add(copy(s, "id", "title", "code"));
            }
        }
        return StandInServer.ok(rows);
    }

    private static void bind(StandInServer server, JsonObject passageway, String instanceId) {
        JsonObject b = new JsonObject();
        b.addProperty("rId", nextRelation(server));
        b.addProperty("instanceId", instanceId);
        b.addProperty("positive", false);
        b.add("bindStaff", server.data("staff/detail/info").getAsJsonObject().get("fullname"));
        b.addProperty("bindAt", String.valueOf(System.currentTimeMillis()));
        passageway.getAsJsonArray("bindings").add(b);
    }

    private static void unbind(JsonObject passageway, String key, String value) {
        JsonObject b = find(passageway.getAsJsonArray("bindings"), key, value);
        if (b != null) {
            passageway.getAsJsonArray("bindings").remove(b);
        }
    }

    private static JsonObject binding(StandInServer server, String rId) {
        for (JsonElement p : passageways(server)) {
            JsonObject b = find(p.getAsJsonObject().getAsJsonArray("bindings"), "rId", rId);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    private static String nextRelation(StandInServer server) {
        JsonArray all = new JsonArray();
        for (JsonElement p : passageways(server)) {
            all.addAll(p.getAsJsonObject().getAsJsonArray("bindings"));
        }
        return nextId(all, "rId", 4001);
    }

    private static JsonObject channels(StandInServer server, StandInServer.Request request, String instanceId,
                                       String msg) {
        for (JsonElement id : request.body.getAsJsonArray("channelIds")) {
            JsonObject c = find(channels(server), "channelId", id.getAsString());
            if (c != null) {
                c.addProperty("instanceId", instanceId);
            }
        }
        return done(msg);
    }

    /** {"valid": bool}: an empty code, or one no other record (by idKey) has */
    private static JsonObject valid(JsonArray records, String idKey, String id, String code) {
        boolean valid = true;
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            valid &= code == null || code.isEmpty() || !r.has("code") || !code.equals(r.get("code").getAsString())
                    || r.get(idKey).getAsString().equals(id);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", valid);
        return answer;
    }

    private static JsonObject page(JsonArray rows, StandInServer.Request request) {
        int from = request.str("pageIndex") == null ? 0 : Integer.parseInt(request.str("pageIndex"));
        int size = request.str("pageSize") == null ? 0 : Integer.parseInt(request.str("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && (size <= 0 || i < from + size); i++) {
            page.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add("rows", page);
        return out;
    }

    private static String nextId(JsonArray records, String key, int first) {
        int next = first;
        for (JsonElement e : records) {
            next = Math.max(next, Integer.parseInt(e.getAsJsonObject().get(key).getAsString()) + 1);
        }
        return String.valueOf(next);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, from.get(key));
        }
        return out;
    }

    /** A write's answer, with its message for the app to show */
    private static JsonObject done(String msg) {
        JsonObject answer = StandInServer.ok(null);
        answer.addProperty("msg", msg);
        return answer;
    }
}
