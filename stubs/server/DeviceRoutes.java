// Stand-in backend: the merchant's devices (设备管理). The devices are data/devices.json, kept in memory
// (a device bound to nothing has instanceId and passagewayId "" and no titles). ordered/device/list filters them
// (online/used 2 = all, funcValues, keyword in name or SN, instanceId; pageIndex is an offset); ordered/device/detail,
// device/param/network, device/param/base and .../setting/image answer one device. ordered/device/add takes an SN that
// starts with a model name (M1, M1S, M2, M2S, M3, M4, M6, N1, N2, C1) and has 13 or more letters/digits, refusing
// others and ones already added. Alias, delete (by orderedId), netdel, parameter and height settings, binding to a
// store (instance/device/add, with direction) or a passageway (EntityRoutes' data/passageways.json: the device goes to
// the store the passageway is bound to), and unbinding (from a passageway: the device stays in
// its store) are kept so later reads show them; instance/device/list lists a store's devices (its device tab).
// A device is online when its record says so or the stand-in device (stubs/device) with its id has joined a network;
// reboot and picture grab are refused for an offline device. Stores: data/instance/list.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import device.StandInDevice;

public class DeviceRoutes {

    private static final String[] MODES = {"M1S", "M2S", "M1", "M2", "M3", "M4", "M6", "N1", "N2", "C1"};

    static void register(final StandInServer server) {
        server.route("ordered/device/list", request -> list(server, request.body));
        server.route("ordered/device/detail", request -> {
            JsonObject d = device(server, "deviceId", request.str("deviceId"));
            if (d == null) {
                return StandInServer.fail(1, "设备不存在");
            }
            JsonObject detail = copy(d, "deviceId", "sn", "alias", "mode", "version", "online", "wifiMac", "mac",
                    "instanceId", "instanceTitle", "passagewayId", "passagewayName", "paramConfigWay");
            JsonArray ids = new JsonArray();
            if (!d.get("instanceId").getAsString().isEmpty()) {
                ids.add(d.get("instanceId"));
            }
            detail.add("instanceIds", ids);
            return StandInServer.ok(detail);
        });
        server.route("ordered/device/add", request -> add(server, request.str("sn")));
        server.route("ordered/device/alias", request -> write(server, request, "deviceId", "修改成功", d ->
                d.addProperty("alias", request.str("alias"))));
        server.route("ordered/device/delete", request -> write(server, request, "orderedId", "删除成功", d ->
                devices(server).remove(d)));
        server.route("ordered/device/netdel", request -> write(server, request, "deviceId", "网络配置已删除", d -> {
            JsonObject net = new JsonObject();
            for (String key : new String[]{"netType", "ssid", "ip", "mask", "gateway", "dnsMaster", "dnsSlave"}) {
                net.addProperty(key, "");
            }
            d.add("network", net);
        }));
        server.route("ordered/device/reboot", request -> online(server, request, "重启指令已下发", "设备不在线，无法重启"));
        server.route("ordered/device/grap", request -> online(server, request, "抓图指令已下发", "设备不在线，无法抓图"));
        server.route("device/param/network", request -> part(server, request, "network"));
        server.route("device/param/base", request -> part(server, request, "param"));
        server.route("device/param/base/setting/image", request -> part(server, request, "image"));
        server.route("device/param/base/setting", request -> write(server, request, "deviceId", "参数设置成功", d -> {
            JsonObject param = param(d);
            for (String key : request.body.keySet()) {
                if (!key.equals("deviceId") && !key.equals("way") && !key.equals("init")) {
                    param.add(key, request.body.get(key));
                }
            }
        }));
        server.route("device/param/base/setting/height", request -> write(server, request, "deviceId", "高度设置成功",
                d -> param(d).add("height", request.body.get("height"))));
        server.route("instance/device/allow", request -> {
            JsonObject filter = new JsonObject();
            filter.addProperty("used", 0);
            filter.add("keyword", request.body.get("keyword"));
            filter.add("pageIndex", request.body.get("pageIndex"));
            filter.add("pageSize", request.body.get("pageSize"));
            return list(server, filter);
        });
        server.route("instance/device/list", request -> list(server, request.body));
        server.route("instance/device/add", request -> {
            String title = storeTitle(server, request.str("instanceId"));
            if (title == null) {
                return StandInServer.fail(1, "门店不存在");
            }
            for (JsonElement e : request.body.getAsJsonArray("devices")) {
                JsonObject d = device(server, "deviceId", e.getAsJsonObject().get("deviceId").getAsString());
                if (d != null) {
                    bind(d, request.str("instanceId"), title, "", "");
                    d.add("positive", e.getAsJsonObject().get("positive"));
                }
            }
            return done("绑定成功");
        });
        server.route("instance/passageway/device/add", request -> {
            JsonObject p = find(server.data("passageways").getAsJsonArray(), "id", request.str("passagewayId"));
            if (p == null) {
                return StandInServer.fail(1, "出入口不存在");
            }
            JsonArray bindings = p.getAsJsonArray("bindings");
            String store = bindings.size() == 0 ? "" : bindings.get(0).getAsJsonObject().get("instanceId").getAsString();
            String title = storeTitle(server, store);
            for (JsonElement id : request.body.getAsJsonArray("deviceIds")) {
                JsonObject d = device(server, "deviceId", id.getAsString());
                if (d != null) {
                    bind(d, store, title == null ? "" : title, p.get("id").getAsString(), p.get("name").getAsString());
                }
            }
            return done("绑定成功");
        });
        server.route("instance/device/delete", request -> write(server, request, "deviceId", "解绑成功", d ->
                bind(d, "", "", "", "")));
        server.route("passageway/device/delete", request -> write(server, request, "deviceId", "解绑成功", d -> {
            d.addProperty("passagewayId", "");
            d.add("passagewayName", JsonNull.INSTANCE);
        }));
    }

    /** The device records (data/devices.json "devices") */
    public static JsonArray devices(StandInServer server) {
        return server.data("devices").getAsJsonObject().getAsJsonArray("devices");
    }

    static JsonObject device(StandInServer server, String key, String value) {
        return find(devices(server), key, value);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject list(StandInServer server, JsonObject filter) {
        int online = intOf(filter, "online", 2);
        int used = intOf(filter, "used", 2);
        String keyword = filter.has("keyword") && !filter.get("keyword").isJsonNull()
                ? filter.get("keyword").getAsString() : "";
        String instanceId = filter.has("instanceId") ? filter.get("instanceId").getAsString() : "";
        JsonArray funcs = filter.has("funcValues") ? filter.getAsJsonArray("funcValues") : new JsonArray();
        JsonArray rows = new JsonArray();
        for (JsonElement e : devices(server)) {
            JsonObject d = e.getAsJsonObject();
            boolean isUsed = !d.get("instanceId").getAsString().isEmpty();
            boolean funcOk = funcs.size() == 0;
            for (JsonElement f : funcs) {
                funcOk |= d.getAsJsonArray("funcs").contains(f);
            }
            if ((online == 2 || isOnline(d) == (online == 1))
                    && (used == 2 || isUsed == (used == 1)) && funcOk
                    && (instanceId.isEmpty() || instanceId.equals(d.get("instanceId").getAsString()))
                    && (d.get("alias").getAsString().contains(keyword) || d.get("sn").getAsString().contains(keyword))) {
                rows.add(copy(d, "deviceId", "sn", "alias", "online", "instanceId", "instanceTitle", "orderedId",
                        "passagewayId"));
            }
        }
        int from = Math.min(intOf(filter, "pageIndex", 0), rows.size());
        int size = intOf(filter, "pageSize", 0);
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && (size <= 0 || i < from + size); i++) {
            page.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("rows", page);
        out.addProperty("total", rows.size());
        return StandInServer.ok(out);
    }

    private static JsonObject add(StandInServer server, String sn) {
        String mode = null;
        for (String m : MODES) {
            if (mode == null && sn != null && sn.toUpperCase().startsWith(m)) {
                mode = m;
            }
        }
        if (mode == null || sn.length() < 13 || !sn.matches("[A-Za-z0-9]+")) {
            return StandInServer.fail(1, "序列号无效，请核对后重新输入");
        }
        if (device(server, "sn", sn) != null) {
            return StandInServer.fail(1, "该设备已被添加");
        }
        int next = 5001 + devices(server).size();
        while (device(server, "deviceId", String.valueOf(next)) != null) {
            next++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", String.valueOf(next));
        d.addProperty("orderedId", String.valueOf(next + 1000));
        d.addProperty("sn", sn);
        d.addProperty("alias", "新设备" + sn.substring(sn.length() - 4));
        d.addProperty("mode", mode);
        d.addProperty("version", "");
        d.addProperty("online", false);
        d.addProperty("wifiMac", "");
        d.addProperty("mac", "");
        JsonArray funcs = new JsonArray();
        funcs.add(1);
        d.add("funcs", funcs);
        d.addProperty("paramConfigWay", mode.equals("M6") || mode.equals("C1") ? 4 : 1);
        bind(d, "", "", "", "");
        JsonObject net = new JsonObject();
        net.addProperty("netType", "");
        d.add("network", net);
        devices(server).add(d);
        return done("添加成功");
    }

    private interface Change {
        void apply(JsonObject device);
    }

    /** Applies a change to the device the request names by key; refused when there is none */
    private static JsonObject write(StandInServer server, StandInServer.Request request, String key, String message,
                                    Change change) {
        JsonObject d = device(server, key, request.str(key));
        if (d == null) {
            return StandInServer.fail(1, "设备不存在");
        }
        change.apply(d);
        return done(message);
    }

    private static JsonObject online(StandInServer server, StandInServer.Request request, String message,
                                     String refused) {
        JsonObject d = device(server, "deviceId", request.str("deviceId"));
        if (d == null || !isOnline(d)) {
            return StandInServer.fail(1, d == null ? "设备不存在" : refused);
        }
        return done(message);
    }

    /** A device is online when its record says so or the stand-in device with its id has joined a network */
    static boolean isOnline(JsonObject d) {
        return d.get("online").getAsBoolean() || StandInDevice.isOnline(d.get("deviceId").getAsString());
    }

    /** One part of a device record (network, param, image) with its deviceId */
    private static JsonObject part(StandInServer server, StandInServer.Request request, String name) {
        JsonObject d = device(server, "deviceId", request.str("deviceId"));
        if (d == null) {
            return StandInServer.fail(1, "设备不存在");
        }
        JsonObject part = name.equals("param") ? param(d) : d.has(name) ? d.getAsJsonObject(name) : new JsonObject();
        if (name.equals("image") && !part.has("url")) {
            part.addProperty("url", "");
        }
        JsonObject out = part.deepCopy();
        out.add("deviceId", d.get("deviceId"));
        return StandInServer.ok(out);
    }

    /** The device's people-counting parameters; a full-frame box at the model's default height when none were set */
    private static JsonObject param(JsonObject d) {
        if (!d.has("param")) {
            JsonObject p = new JsonObject();
            for (String key : new String[]{"leftPoint", "rightPoint", "topPoint", "bottomPoint", "boxLeft", "boxRight",
                    "boxTop", "boxBottom", "direction", "heightAuto", "videoResolution", "videoScaling"}) {
                p.addProperty(key, 0);
            }
            String mode = d.get("mode").getAsString();
            p.addProperty("height", mode.equals("M6") || mode.equals("C1") ? 300 : 3);
            d.add("param", p);
        }
        return d.getAsJsonObject("param");
    }

    private static void bind(JsonObject d, String instanceId, String title, String passagewayId, String passageway) {
        d.addProperty("instanceId", instanceId);
        d.add("instanceTitle", title.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(title));
        d.addProperty("passagewayId", passagewayId);
        d.add("passagewayName", passageway.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(passageway));
    }

    private static String storeTitle(StandInServer server, String instanceId) {
        JsonObject store = find(server.data("instance/list").getAsJsonObject().getAsJsonArray("rows"), "id",
                String.valueOf(instanceId));
        return store == null ? null : store.get("title").getAsString();
    }

    /** The device record's fields named, "online" by the one rule */
    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, key.equals("online") ? new JsonPrimitive(isOnline(from)) : from.get(key));
        }
        return out;
    }

    private static int intOf(JsonObject o, String key, int otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : otherwise;
    }

    /** A write's answer: its message both as msg and as data (the app toasts one or the other) */
    private static JsonObject done(String msg) {
        JsonObject answer = StandInServer.ok(msg);
        answer.addProperty("msg", msg);
        return answer;
    }
}
