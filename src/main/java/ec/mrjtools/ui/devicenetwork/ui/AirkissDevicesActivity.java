/*
 * Runs AirKiss Wi-Fi provisioning from the phone. It reads the SSID of the Wi-Fi the phone is on,
 * takes the password the user typed, encodes both with a random byte as a sequence of UDP packet
 * lengths, and sends them until a device answers with that byte. Commit starts a worker thread
 * that binds the reply socket, starts a separate sender thread and then blocks in waitReply. The
 * two threads coordinate only through the volatile isSending flag and the socket fields. When the
 * wait ends, the worker clears the flag, which stops the sender, closes both sockets and posts the
 * result to the UI thread.
 */
package ec.mrjtools.ui.devicenetwork.ui;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.utils.LogUtils;
import ec.mrjtools.ui.devicenetwork.utils.NetUtil;
import ec.mrjtools.ui.devicenetwork.utils.StringUtils;
import ec.mrjtools.ui.devicenetwork.wifi.WifiController;
import ec.mrjtools.utils.AppLifeManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * AirKiss 配网(M6/N1/N2/C1)：手机连着设备要用的WIFI,输入该WIFI的密码,
 * 把WIFI名称和密码编码在UDP广播包的长度里发出(发往 Common.getAirkissHost());设备连上WIFI后向手机的 10000 端口回应随机数,即配网成功
 */
public class AirkissDevicesActivity extends EcBaseActivity {
    private static final String TAG = "AirkissDevicesActivity";

    /** 手机发送 AirKiss 广播的端口 */
    private static final int AIRKISS_SEND_PORT = 10001;
    /** 设备配网成功后回应的端口 */
    private static final int AIRKISS_REPLY_PORT = 10000;
    /** 发送配网信息的最长时间(毫秒) */
    private static long AIRKISS_TIME_OUT = 60 * 1000;
    /** 两个广播包之间的间隔(毫秒) */
    private static final long PACKET_INTERVAL = 5;

    RelativeLayout base_left_rl;
    ImageView base_left_iv;
    TextView base_title_tv;
    TextView airkiss_sn_tv;
    TextView airkiss_ssid_tv;
    EditText airkiss_pwd_et;
    TextView airkiss_commit_tv;
    ProgressBar airkiss_progress;
    TextView airkiss_state_tv;

    private Context mContext;
    private String imei;
    private String deviceId;
    private String ssid;
    /**
     * Volatile because the UI thread, the worker and the sender all read or write it. It is true
     * from commit until the reply arrives, the wait times out, sending fails or the activity is
     * destroyed.
     */
    private volatile boolean isSending;
    /**
     * Both sockets are created by the worker thread and are closed and nulled in closeSockets.
     */
    private DatagramSocket mSendSocket;
    private DatagramSocket mReplySocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_airkiss_devices;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        imei = getIntent().getStringExtra("imei");
        deviceId = getIntent().getStringExtra("deviceid");
        LogUtils.i(TAG, "airkiss imei=" + imei + ",deviceId=" + deviceId);
        base_left_iv.setImageResource(R.mipmap.ic_home_back);
        base_title_tv.setText(getResources().getString(R.string.airkiss_title));
        airkiss_sn_tv.setText(String.format(getResources().getString(R.string.airkiss_sn), imei == null ? "" : imei));
        airkiss_progress.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Reset first, so a stale SSID from an earlier call cannot survive after the phone has
        // left Wi-Fi.
        ssid = null;
        if (NetUtil.isWifiNetWork(mContext)) {
            WifiInfo wifiInfo = WifiController.getInstance().getWifiInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null) {
                // WifiInfo wraps a readable SSID in double quotes, and reports "<unknown ssid>"
                // when it cannot be read; that case is treated like no Wi-Fi.
                String current = wifiInfo.getSSID().replaceAll("\"", "");
                if (!"<unknown ssid>".equals(current)) {
                    ssid = current;
                }
            }
        }
        if (StringUtils.isEmpty(ssid)) {
            airkiss_ssid_tv.setText(getResources().getString(R.string.airkiss_no_wifi));
            airkiss_state_tv.setText(getResources().getString(R.string.airkiss_need_wifi));
        } else {
            airkiss_ssid_tv.setText(ssid);
            airkiss_state_tv.setText("");
        }
    }

    @Override
    protected void initEvent() {
        base_left_rl.setOnClickListener(this);
        airkiss_commit_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.airkiss_commit_tv:
                startAirkiss();
                break;
            default:
                break;
        }
    }

    private void startAirkiss() {
        // Repeated presses are ignored while a run is active; the button is also disabled below.
        if (isSending) {
            return;
        }
        // Re-reads the current Wi-Fi, so the SSID that is encoded matches the network at the
        // moment of the press.
        initData();
        if (StringUtils.isEmpty(ssid)) {
            showToast(getResources().getString(R.string.airkiss_need_wifi));
            return;
        }
        // An empty password is allowed and encodes as zero password bytes.
        final String password = airkiss_pwd_et.getText().toString();
        // nextInt(0x7F) gives 0 to 126, so the byte is never negative; the device's reply is
        // matched against this value.
        final byte random = (byte) new Random().nextInt(0x7F);
        final int[] packets = encode(ssid, password, random);
        isSending = true;
        airkiss_commit_tv.setEnabled(false);
        airkiss_progress.setVisibility(View.VISIBLE);
        airkiss_state_tv.setText(getResources().getString(R.string.airkiss_sending));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    // Created unbound because setReuseAddress only takes effect if it is set
                    // before bind.
                    mReplySocket = new DatagramSocket(null);
                    mReplySocket.setReuseAddress(true);
                    mReplySocket.bind(new InetSocketAddress(AIRKISS_REPLY_PORT));
                    // The 500 ms receive timeout makes waitReply wake up regularly to check the
                    // flag and the overall deadline.
                    mReplySocket.setSoTimeout(500);
                    mSendSocket = new DatagramSocket();
                    mSendSocket.setBroadcast(true);
                    // The reply socket is already bound before sending starts, so an early reply
                    // is not lost.
                    startSendThread(packets);
                    success = waitReply(random);
                } catch (Exception e) {
                    LogUtils.e(TAG, "airkiss error:" + e);
                } finally {
                    // Cleared in finally, so the sender stops even when setup or waiting throws.
                    isSending = false;
                    closeSockets();
                }
                final boolean result = success;
                // Views may only be changed on the main thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * 反复发送编码后的广播包,直到收到回应、超时或出错
     */
    private void startSendThread(final int[] packets) {
        // Copied to a local, so the sender keeps this socket after closeSockets nulls the field;
        // sending on the closed socket throws and ends the loop.
        final DatagramSocket socket = mSendSocket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress broadcast = InetAddress.getByName(Common.getAirkissHost());
                    // Only the packet length carries information, so the 512 bytes stay zero. The
                    // largest encoded length is 0x1FF, which is 511, so every packet fits in the
                    // buffer.
                    byte[] data = new byte[512];
                    // The whole sequence repeats from the start until the flag clears; the inner
                    // check can stop it partway through.
                    while (isSending) {
                        for (int length : packets) {
                            if (!isSending) {
                                break;
                            }
                            socket.send(new DatagramPacket(data, length, broadcast, AIRKISS_SEND_PORT));
                            Thread.sleep(PACKET_INTERVAL);
                        }
                    }
                } catch (Exception e) {
                    // Any send failure, including a closed socket, clears the flag, so waitReply
                    // ends too.
                    LogUtils.e(TAG, "airkiss send error:" + e);
                    isSending = false;
                }
            }
        }).start();
    }

    /**
     * 等设备回应随机数
     */
    private boolean waitReply(byte random) throws Exception {
        // Loops until the flag clears or AIRKISS_TIME_OUT passes. Each receive blocks for up to
        // 500 ms, so the wait can run over the limit by about that much.
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[64];
        while (isSending && System.currentTimeMillis() - start < AIRKISS_TIME_OUT) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                mReplySocket.receive(packet);
            } catch (SocketTimeoutException e) {
                // A timeout only means no packet has arrived yet; the loop goes back to check the
                // flag and the deadline.
                continue;
            }
            // Only the first byte is compared; any packet whose first byte differs is ignored, and
            // waiting goes on.
            if (packet.getLength() > 0 && buffer[0] == random) {
                LogUtils.i(TAG, "airkiss reply from " + packet.getAddress());
                return true;
            }
        }
        return false;
    }

    /**
     * Nulling the fields lets the next run create new sockets.
     */
    private void closeSockets() {
        if (mSendSocket != null) {
            mSendSocket.close();
            mSendSocket = null;
        }
        if (mReplySocket != null) {
            mReplySocket.close();
            mReplySocket = null;
        }
    }

    private void showResult(boolean success) {
        // The result can arrive after the user has left the screen, and in that case the views are
        // not touched.
        if (isFinishing()) {
            return;
        }
        airkiss_progress.setVisibility(View.GONE);
        airkiss_commit_tv.setEnabled(true);
        if (success) {
            airkiss_state_tv.setText(String.format(getResources().getString(R.string.airkiss_success), ssid));
        } else {
            airkiss_state_tv.setText(getResources().getString(R.string.airkiss_failure));
        }
    }

    /**
     * AirKiss 编码：返回依次要发送的广播包长度。
     * 前导码(1,2,3,4) -> magic code(总长度、SSID的CRC8) -> prefix code(密码长度及其CRC8) -> 数据序列(密码+随机数+SSID,每4字节一组)
     */
    private static int[] encode(String ssid, String password, byte random) {
        // Example with SSID "abcd" and password "12345678": data is the 8 password bytes, the
        // random byte and the 4 SSID bytes, 13 in all, so the magic code starts with 0x08 (for
        // nibble 0) and 0x1D. The 13 bytes form groups of 4, 4, 4 and 1, and each group sends a
        // CRC, an index and one length per byte. One prefix round is therefore 4 + 21 = 25
        // lengths, and the whole sequence is 200 + 80 + 375 = 655 lengths, which takes at least
        // 3.3 s at 5 ms per packet.
        Charset utf8 = Charset.forName("UTF-8");
        byte[] ssidBytes = ssid.getBytes(utf8);
        byte[] pwdBytes = password.getBytes(utf8);
        byte[] data = new byte[pwdBytes.length + 1 + ssidBytes.length];
        System.arraycopy(pwdBytes, 0, data, 0, pwdBytes.length);
        data[pwdBytes.length] = random;
        System.arraycopy(ssidBytes, 0, data, pwdBytes.length + 1, ssidBytes.length);

        List<Integer> out = new ArrayList<Integer>();
        // Preamble: 50 rounds of the lengths 1, 2, 3, 4.
        for (int i = 0; i < 50; i++) {
            for (int j = 1; j <= 4; j++) {
                out.add(j);
            }
        }
        int length = data.length;
        int ssidCrc = crc8(ssidBytes, ssidBytes.length);
        // Each magic length carries one 4-bit nibble in its low bits and a tag of 0x00 to 0x30
        // above it; only the low 8 bits of the data length are sent.
        int[] magic = new int[]{(length >>> 4) & 0xF, 0x10 | (length & 0xF), 0x20 | ((ssidCrc >>> 4) & 0xF), 0x30 | (ssidCrc & 0xF)};
        // A zero first nibble is sent as 0x08 instead; this happens whenever the data is under 16
        // bytes.
        if (magic[0] == 0) {
            magic[0] = 0x08;
        }
        for (int i = 0; i < 20; i++) {
            for (int code : magic) {
                out.add(code);
            }
        }
        int pwdLength = pwdBytes.length;
        // The CRC of the password length is taken over that length as a single byte.
        int pwdCrc = crc8(new byte[]{(byte) pwdLength}, 1);
        int[] prefix = new int[]{0x40 | ((pwdLength >>> 4) & 0xF), 0x50 | (pwdLength & 0xF), 0x60 | ((pwdCrc >>> 4) & 0xF), 0x70 | (pwdCrc & 0xF)};
        for (int i = 0; i < 15; i++) {
            for (int code : prefix) {
                out.add(code);
            }
            // The data is cut into groups of 4 bytes, the last one possibly shorter; index counts
            // the groups from 0.
            for (int index = 0; index * 4 < data.length; index++) {
                int size = Math.min(4, data.length - index * 4);
                byte[] content = new byte[size + 1];
                // The CRC covers the group index followed by its bytes, and only its low 7 bits
                // are sent, so the length falls between 0x80 and 0xFF.
                content[0] = (byte) index;
                System.arraycopy(data, index * 4, content, 1, size);
                out.add(0x80 | (crc8(content, content.length) & 0x7F));
                out.add(0x80 | index);
                for (int k = 1; k <= size; k++) {
                    // Each data byte is sent as 0x100 plus its unsigned value, giving lengths from
                    // 0x100 to 0x1FF.
                    out.add(0x100 | (content[k] & 0xFF));
                }
            }
        }
        int[] result = new int[out.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = out.get(i);
        }
        return result;
    }

    /**
     * CRC8(多项式 0x31,反射,即 0x8C)
     */
    private static int crc8(byte[] data, int len) {
        // Starts at 0 and has no final XOR. Each byte is taken lowest bit first: crc shifts right,
        // and 0x8C is XORed in whenever the low bit of crc XOR data was 1.
        int crc = 0;
        for (int i = 0; i < len; i++) {
            int b = data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                int mix = (crc ^ b) & 0x01;
                crc >>>= 1;
                if (mix != 0) {
                    crc ^= 0x8C;
                }
                b >>>= 1;
            }
        }
        return crc & 0xFF;
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag stops both background threads; the worker's finally then closes the
        // sockets.
        isSending = false;
        super.onDestroy();
    }
}
