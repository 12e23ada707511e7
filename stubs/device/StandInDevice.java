// Stand-in for the store device (the maker's people counter, which can't be had): a loopback peer at the address
// -Dstandin.device.host names (default 127.0.0.1) speaking what ui/devicenetwork/wifi/message/* speaks.
// Control port 33310 (or -Dstandin.device.port; start(sn, id, 0) takes any free one: the app reads the same setting): frames {0x6666, number, type, sub-type, data length, data}; it answers each request with the
// same number, sub-type ACK (NAK for the numbers in refused): the log (#17: a 60-byte header and a short log), the
// version (#14), the serial (#13), the auth domain (#19), the server address (#18), the name (#15), DNS (#16), the
// network settings (#11) and heartbeats (#12). Firmware port 6010: takes the size request and the 1024-byte packets
// of an update, answering each OK, and keeps the file. UDP port 10001: hears AirKiss packets (their lengths carry
// the password, a random byte and the Wi-Fi name) and, when it can join that Wi-Fi, answers the random byte to the
// sender's port 10000. A device given network settings it can join is online at the platform under its device id:
// the backend stand-in asks isOnline(deviceId) for /app/device/state. Everything it got is in received, in order ("NETWORK WIFI_DHCP MRJ-Store/...").
package device;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInDevice {

    public static final int CONTROL_PORT = 33310;
    public static final int FIRMWARE_PORT = 6010;
    public static final int AIRKISS_PORT = 10001;
    public static final int AIRKISS_REPLY_PORT = 10000;

    private static final String[] NET_TYPES = {"WIFI_STATIC", "WIFI_DHCP", "WIRELINE_STATIC", "WIRELINE_DHCP"};
    /** the platform's ids of the stand-in devices that joined a network */
    private static final Set<String> ONLINE = ConcurrentHashMap.newKeySet();

    public final String sn;
    public final String deviceId;
    /** the port the control connection is served on */
    public int controlPort;
    public String version = "2.1.3";
    /** the Wi-Fi networks the device can reach: name -> password */
    public final Map<String, String> wifi = new ConcurrentHashMap<>();
    /** request numbers answered NAK */
    public final Set<Integer> refused = ConcurrentHashMap.newKeySet();
    /** what the device got, in order */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** the firmware the last update brought */
    public volatile byte[] firmware;

    private final List<java.io.Closeable> open = new CopyOnWriteArrayList<>();

    private StandInDevice(String sn, String deviceId) {
        this.sn = sn;
        this.deviceId = deviceId;
    }

    public static boolean isOnline(String deviceId) {
        return ONLINE.contains(deviceId);
    }

    /** Starts a device with this serial number (and this id at the platform) on its control, firmware and AirKiss ports */
    public static StandInDevice start(String sn, String deviceId) throws IOException {
        return start(sn, deviceId, Integer.getInteger("standin.device.port", CONTROL_PORT));
    }

    /** The same on the given control port (0: any free port, then see controlPort) */
    public static StandInDevice start(String sn, String deviceId, int controlPort) throws IOException {
        StandInDevice device = new StandInDevice(sn, deviceId);
        ONLINE.remove(deviceId);
        InetAddress host = InetAddress.getByName(System.getProperty("standin.device.host", "127.0.0.1"));
        device.controlPort = device.serve(host, controlPort, true);
        try {
            device.serve(host, FIRMWARE_PORT, false);
        } catch (IOException e) {
            System.out.println("[stand-in] device: firmware port " + FIRMWARE_PORT + " busy, no updates");
        }
        DatagramSocket udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(host, AIRKISS_PORT));
        device.open.add(udp);
        device.thread(() -> device.airkiss(udp));
        System.out.println("[stand-in] device " + sn + " on " + host.getHostAddress() + ":" + device.controlPort);
        return device;
    }

    public void stop() {
        for (java.io.Closeable c : open) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        ONLINE.remove(deviceId);
    }

    private int serve(InetAddress host, int port, boolean control) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port));
        open.add(server);
        thread(() -> {
            while (!server.isClosed()) {
                Socket socket = server.accept();
                open.add(socket);
                thread(() -> {
                    if (control) {
                        control(socket);
                    } else {
                        firmware(socket);
                    }
                });
            }
        });
        return server.getLocalPort();
    }

    private interface Job {
        void run() throws Exception;
    }

    private void thread(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the connection closed
            }
        }, "stand-in device");
        t.setDaemon(true);
        t.start();
    }

    private void control(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        while (true) {
            in.readShort();
            int number = in.readShort();
            in.readByte();
            in.readByte();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            ByteBuffer d = ByteBuffer.wrap(data);
            byte[] answer = new byte[0];
            switch (number) {
                case 17:
                    received.add("LOG");
                    byte[] log = ("device " + sn + " ready\n").getBytes(StandardCharsets.UTF_8);
                    ByteBuffer head = ByteBuffer.allocate(60 + log.length);
                    head.put("log_want".getBytes(StandardCharsets.US_ASCII));
                    head.position(24);
                    head.put("2026-01-01 08:00:00".getBytes(StandardCharsets.US_ASCII));
                    head.position(56);
                    head.putInt(log.length);
                    head.put(log);
                    answer = head.array();
                    break;
                case 14:
                    received.add("VERSION");
                    answer = version.getBytes(StandardCharsets.US_ASCII);
                    break;
                case 13:
                    received.add("SN");
                    answer = sn.getBytes(StandardCharsets.US_ASCII);
                    break;
                case 19:
                    received.add("AUTH " + text(d, 128));
                    break;
                case 18:
                    received.add("SERVER " + text(d, 16) + ":" + d.getInt());
                    break;
                case 15:
                    received.add("NAME " + text(d, 32));
                    break;
                case 16:
                    received.add("DNS " + text(d, 16) + " " + text(d, 16));
                    break;
                case 11:
                    int type = d.get();
                    String ip = text(d, 16);
                    String mask = text(d, 16);
                    String gateway = text(d, 16);
                    String ssid = text(d, 32);
                    String password = text(d, 64);
                    received.add("NETWORK " + NET_TYPES[type] + " " + ssid + "/" + password
                            + (ip.isEmpty() ? "" : " " + ip + "/" + mask + " gateway " + gateway)
                            + " auth " + d.get() + " encrypt " + d.get());
                    if (!refused.contains(11) && (type >= 2 || password.equals(wifi.get(ssid)))) {
                        ONLINE.add(deviceId);
                    }
                    break;
                case 12:
                    break;
                default:
                    received.add("#" + number);
                    break;
            }
            if (refused.contains(number)) {
                answer = new byte[0];
            }
            ByteBuffer reply = ByteBuffer.allocate(10 + answer.length);
            reply.putShort((short) 0x6666).putShort((short) number).put((byte) 5)
                    .put((byte) (refused.contains(number) ? 1 : 0)).putInt(answer.length).put(answer);
            out.write(reply.array());
            out.flush();
            Thread.sleep(30);
        }
    }

    /** A zero-padded text field of the given length */
    private static String text(ByteBuffer d, int length) {
        byte[] b = new byte[length];
        d.get(b);
        int end = 0;
        while (end < b.length && b[end] != 0) {
            end++;
        }
        return new String(b, 0, end, StandardCharsets.UTF_8);
    }

    private void firmware(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        while (true) {
            in.readInt();
            in.readByte();
            in.readShort();
            int packetType = in.readInt();
            int sub = in.readByte();
            byte[] data = new byte[in.readShort() & 0xFFFF];
            in.readFully(data);
            in.readShort();
            if (packetType == 0x0100) {
                received.add("UPDATE " + ByteBuffer.wrap(data).getInt() + " bytes");
            } else {
                file.write(data);
                if (sub == 0x05) {
                    firmware = file.toByteArray();
                    received.add("FIRMWARE " + firmware.length + " bytes");
                }
            }
            ByteBuffer reply = ByteBuffer.allocate(16);
            reply.putInt(0xABBA3AA3).put((byte) 6).putShort((short) 1).putInt(packetType).put((byte) 2)
                    .putShort((short) 0).putShort((short) 0);
            out.write(reply.array());
            out.flush();
        }
    }

    /** Hears AirKiss: the packet lengths after the guide codes carry magic, prefix and data codes */
    private void airkiss(DatagramSocket udp) throws IOException {
        byte[] buffer = new byte[1024];
        List<Integer> codes = new ArrayList<>();
        int total = -1;
        int pwdLength = -1;
        byte[] data = null;
        boolean[] got = null;
        int index = -1;
        int offset = 0;
        String heard = null;
        while (!udp.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            udp.receive(packet);
            int c = packet.getLength();
            codes.add(c);
            int n = codes.size();
            if (n >= 4 && codes.get(n - 4) < 0x10 && (codes.get(n - 3) & 0xF0) == 0x10
                    && (codes.get(n - 2) & 0xF0) == 0x20 && (c & 0xF0) == 0x30 && total < 0) {
                int high = codes.get(n - 4) == 0x08 ? 0 : codes.get(n - 4);
                total = (high << 4) | (codes.get(n - 3) & 0xF);
                data = new byte[total];
                got = new boolean[total];
            } else if (n >= 4 && (codes.get(n - 4) & 0xF0) == 0x40 && (codes.get(n - 3) & 0xF0) == 0x50
                    && (codes.get(n - 2) & 0xF0) == 0x60 && (c & 0xF0) == 0x70) {
                pwdLength = ((codes.get(n - 4) & 0xF) << 4) | (codes.get(n - 3) & 0xF);
            } else if (n >= 2 && c >= 0x80 && c < 0x100 && codes.get(n - 2) >= 0x80 && codes.get(n - 2) < 0x100) {
                index = c & 0x7F;
                offset = 0;
                codes.clear();
            } else if (c >= 0x100 && index >= 0 && data != null && index * 4 + offset < total) {
                data[index * 4 + offset] = (byte) c;
                got[index * 4 + offset] = true;
                offset++;
            }
            if (data != null && pwdLength >= 0 && pwdLength < total && all(got)) {
                String password = new String(data, 0, pwdLength, StandardCharsets.UTF_8);
                String ssid = new String(data, pwdLength + 1, total - pwdLength - 1, StandardCharsets.UTF_8);
                String now = ssid + " " + password + " " + data[pwdLength];
                if (!now.equals(heard)) {
                    received.add("AIRKISS " + ssid + " " + password);
                }
                heard = now;
                if (password.equals(wifi.get(ssid))) {
                    ONLINE.add(deviceId);
                    byte[] answer = {data[pwdLength]};
                    udp.send(new DatagramPacket(answer, 1, packet.getAddress(), AIRKISS_REPLY_PORT));
                }
                total = -1;
                pwdLength = -1;
                data = null;
                index = -1;
            }
        }
    }

    private static boolean all(boolean[] got) {
        for (boolean b : got) {
            if (!b) {
                return false;
            }
        }
        return true;
    }
}
