// Stand-in backend: device network setup (设备配网). app/device/state, what ECVolley polls while a device joins the
// network, answers {"online": ...} for the deviceId asked: online when the stand-in device with that id
// (stubs/device) has joined a network, or when 设备管理's device record (data/devices.json) says so.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import device.StandInDevice;

class DeviceNetworkRoutes {

    static void register(final StandInServer server) {
        server.route("app/device/state", request -> {
            String deviceId = request.str("deviceId");
            boolean online = StandInDevice.isOnline(deviceId);
            JsonElement records = server.data("devices");
            if (records != null) {
                for (JsonElement e : records.getAsJsonObject().getAsJsonArray("devices")) {
                    JsonObject d = e.getAsJsonObject();
                    online |= d.get("deviceId").getAsString().equals(deviceId) && d.get("online").getAsBoolean();
                }
            }
            JsonObject state = new JsonObject();
            state.addProperty("online", online);
            return StandInServer.ok(state);
        });
    }
}
