// Stand-in backend: device network setup (设备配网). app/device/state, what ECVolley polls while a device joins the
// network, answers {"online": ...} for the deviceId asked, by DeviceRoutes' rule for a device of 设备管理 (its record
// says so, or the stand-in device with that id, stubs/device, has joined a network); else by the stand-in device.
package server;

import com.google.gson.JsonObject;

import device.StandInDevice;

class DeviceNetworkRoutes {

    static void register(final StandInServer server) {
        server.route("app/device/state", request -> {
            String deviceId = request.str("deviceId");
            JsonObject d = server.data("devices") == null ? null : DeviceRoutes.device(server, "deviceId", deviceId);
            boolean online = d == null ? StandInDevice.isOnline(deviceId) : DeviceRoutes.isOnline(d);
            JsonObject state = new JsonObject();
            state.addProperty("online", online);
            return StandInServer.ok(state);
        });
    }
}
