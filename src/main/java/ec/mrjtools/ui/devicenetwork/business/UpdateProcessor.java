/*
 * Runs a device update as a chain of steps. First it downloads the update file on a background
 * thread, then switches the phone to the device's Wi-Fi, then reads the device version over TCP,
 * and finally sends the file if the device is older. Each step reports by posting a message to one
 * Handler, whose callback moves status forward and starts the next processor. Outcomes reach the
 * caller through UpdateProcessListener. mWifiListener detects a successful switch, but it acts
 * only while isSwitingDevWifi is set. start begins the chain after construction, and stop shuts
 * down whichever processors were created.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;
import android.os.Message;

import ec.mrjtools.ui.devicenetwork.utils.FileUtils;
import ec.mrjtools.ui.devicenetwork.wifi.IWifiListener;
import ec.mrjtools.ui.devicenetwork.wifi.WifiController;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceVersionRsp;
import ec.mrjtools.utils.LogUtils;

public class UpdateProcessor {
    /**
     * Values held in status, rising as the chain advances; stop resets it to the downloading
     * value.
     */
    public static final int STATU_DOWNLOADING_UPDATE_DATA = 1;
    public static final int STATU_SWITING_WIFI = 2;
    public static final int STATU_BUILDING_TCP = 3;
    public static final int STATU_GETING_VERSION = 4;
    public static final int STATU_SENDING_DATA = 5;

    /**
     * Codes carried through mProcessHandler. Only 50, 56, 57 and 59 reach the listener, and the
     * switch and TCP connect failures both arrive there as MSG_UPDATE_FAILED.
     */
    public static final int MSG_DOWNLOAD_COMPLETE = 49;
    public static final int MSG_DOWNLOAD_FAIL = 50;
    public static final int MSG_SWITCH_DEV_WIFI_SUCCESS = 51;
    public static final int MSG_SWITCH_DEV_WIFI_FAILED = 52;
    public static final int MSG_UPDATE_DATA_SENDED = 53;
    public static final int MSG_ON_TCP_CONNECTED = 54;
    public static final int MSG_ON_TCP_GET_VERSION = 55;
    public static final int MSG_DEVICE_UPDATE_COMPLETE = 56;
    public static final int MSG_DEVICE_HAD_UPDATED = 57;
    public static final int MSG_ON_TCP_CONNECTFAILED = 58;
    public static final int MSG_UPDATE_FAILED = 59;

    private static final String TAG = "UpdateProcessor";
    public int status;

    private UpdateProcessListener mListener;
    private String mUrl;
    private String mVersion;
    private long mFileLength;
    private String updateFilePath;
    private GetDeviceVersionProcessor mGetDeviceVersionProcessor;
    private SendUpdateFileProcessor mSendUpdateFileProcessor;
    private SwitchWifiProcessor mSwitchWifiProcessor;
    private String mDevSsid;
    /**
     * Set when the download completes and cleared on switch success or stop, so onConnected
     * ignores connections made at any other time.
     */
    private boolean isSwitingDevWifi = false;
    /**
     * Built without a Looper argument, so it binds to the constructing thread's Looper; every
     * handleMessage case runs there, including results posted from the download thread.
     */
    private Handler mProcessHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_COMPLETE:
                    isSwitingDevWifi = true;
                    status = STATU_SWITING_WIFI;
                    // Wi-Fi is turned on first if it is off, so the switch is attempted with Wi-Fi
                    // enabled.
                    if (!WifiController.getInstance().isWifiOpen()) {
                        WifiController.getInstance().openWifi();
                    }
                    mSwitchWifiProcessor.switchToDevWifi(mDevSsid);
                    break;
                case MSG_DOWNLOAD_FAIL:
                    mListener.onProcesssChanged(MSG_DOWNLOAD_FAIL);
                    break;
                case MSG_SWITCH_DEV_WIFI_FAILED:
                case MSG_ON_TCP_CONNECTFAILED:
                case MSG_UPDATE_FAILED:
                    mListener.onProcesssChanged(MSG_UPDATE_FAILED);
                    break;
                case MSG_SWITCH_DEV_WIFI_SUCCESS:
                    status = STATU_BUILDING_TCP;
                    isSwitingDevWifi = false;
                    // Switching is stopped before the version query starts, and a new
                    // GetDeviceVersionProcessor is created on every success.
                    mSwitchWifiProcessor.stopSwitchWifi();
                    mGetDeviceVersionProcessor = new GetDeviceVersionProcessor(mProcessHandler);
                    mGetDeviceVersionProcessor.start();
                    break;
                case MSG_UPDATE_DATA_SENDED:
                    // The sender is shut down before completion is reported.
                    mSendUpdateFileProcessor.shutdown();
                    mListener.onProcesssChanged(MSG_DEVICE_UPDATE_COMPLETE);
                    break;
                case MSG_ON_TCP_CONNECTED:
                    status = STATU_GETING_VERSION;
                    break;
                case MSG_ON_TCP_GET_VERSION:
                    TcpGetDeviceVersionRsp rsp = (TcpGetDeviceVersionRsp) msg.obj;
                    if (rsp.isACK()) {
                        LogUtils.i("收到设备发来的版本号:" + rsp.getVersion());
                        String deviceVersion = rsp.getVersion();
                        // Takes characters 0, 2 and 4 as single digits weighted 100, 10 and 1, so
                        // "1.2.3" becomes 123. Both strings need at least five characters with
                        // digits at those positions.
                        int mDeviceVersionNum = Integer.valueOf(String.valueOf(deviceVersion.charAt(0)))
                                * 100 + Integer.valueOf(String.valueOf(deviceVersion.charAt(2))) * 10
                                + Integer.valueOf(String.valueOf(deviceVersion.charAt(4))) * 1;
                        int mVersionNum = Integer.valueOf(String.valueOf(mVersion.charAt(0))) * 100
                                + Integer.valueOf(String.valueOf(mVersion.charAt(2))) * 10
                                + Integer.valueOf(String.valueOf(mVersion.charAt(4))) * 1;
                        // Only a strictly older device receives the file; an equal or newer one
                        // yields MSG_DEVICE_HAD_UPDATED.
                        if (mDeviceVersionNum < mVersionNum) {
                            status = STATU_SENDING_DATA;
                            mSendUpdateFileProcessor = new SendUpdateFileProcessor(mProcessHandler,
                                    updateFilePath);
                            mSendUpdateFileProcessor.start();
                        } else {
                            mListener.onProcesssChanged(MSG_DEVICE_HAD_UPDATED);
                        }
                    } else {
                        // When the response is not an ACK, the file is sent with no version
                        // comparison.
                        status = STATU_SENDING_DATA;
                        mSendUpdateFileProcessor = new SendUpdateFileProcessor(mProcessHandler,
                                updateFilePath);
                        mSendUpdateFileProcessor.start();
                    }
                    // Runs after both branches, so the version processor is shut down once any
                    // response is handled.
                    mGetDeviceVersionProcessor.shutdown();
                    break;
                default:
                    break;

            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    });

    /**
     * Only the Wi-Fi switch processor is created here; the version and send processors are created
     * when their steps are reached.
     */
    public UpdateProcessor(UpdateProcessListener listener, String url, long fileLength, String version,
            String ssid) {
        mListener = listener;
        mUrl = url;
        mFileLength = fileLength;
        mVersion = version;
        mDevSsid = ssid;
        mSwitchWifiProcessor = new SwitchWifiProcessor(mProcessHandler);
    }

    public void start() {
        status = STATU_DOWNLOADING_UPDATE_DATA;
        startDownloadUpdateFile();
    }

    /**
     * The file is saved as "<version>.bin" under "mrj/". updateFilePath is set before
     * MSG_DOWNLOAD_COMPLETE is posted, so the handler already has the path when sending starts.
     */
    private void startDownloadUpdateFile() {
        new Thread() {
            @Override
            public void run() {
                FileUtils mFileUtils = new FileUtils();
                long time = System.currentTimeMillis();
                String filename = mVersion + ".bin";
                boolean down = mFileUtils.downfile(mUrl, "mrj/", filename, mFileLength);
                if (down) {
                    long total = System.currentTimeMillis() - time;
                    // Integer division truncates, so a 2500 ms download logs as 2 seconds.
                    LogUtils.i("下载升级包耗时:" + total / 1000 + "秒");
                    updateFilePath = mFileUtils.getSDPATH() + "mrj/" + filename;
                    LogUtils.d("updateFilePath:" + updateFilePath);
                    mProcessHandler.obtainMessage(MSG_DOWNLOAD_COMPLETE).sendToTarget();
                } else {
                    mProcessHandler.obtainMessage(MSG_DOWNLOAD_FAIL).sendToTarget();
                }
            }
        }.start();

    }

    /**
     * Can be called at any step, since each processor is shut down only if it exists.
     */
    public void stop() {
        status = STATU_DOWNLOADING_UPDATE_DATA;
        isSwitingDevWifi = false;

        // These fields stay null until their step is reached, so a stop during the download skips
        // them.
        if (mSendUpdateFileProcessor != null) {
            mSendUpdateFileProcessor.shutdown();
        }

        if (mGetDeviceVersionProcessor != null) {
            mGetDeviceVersionProcessor.shutdown();
        }

        if (mSwitchWifiProcessor != null) {
            mSwitchWifiProcessor.stopSwitchWifi();
        }
    }

    public interface UpdateProcessListener {
        void onProcesssChanged(int what);
    }

    public IWifiListener mWifiListener = new IWifiListener() {

        @Override
        public void onStateChange() {
        }

        @Override
        public void onScanResult() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected() {
            // Connections are ignored unless a switch to the device network is in progress.
            if (!isSwitingDevWifi) {
                return;
            }
            String curSsid = WifiController.getInstance().getWifiInfo().getSSID();
            if (curSsid == null) {
                return;
            }
            // Quotes are stripped so the name can be compared with mDevSsid, and the "<unknown
            // ssid>" placeholder is skipped.
            curSsid = curSsid.replaceAll("\"", "");
            if ("<unknown ssid>".equals(curSsid)) {
                return;
            }
            // Only the device's SSID posts success; any other network leaves the switch pending.
            if (curSsid.equals(mDevSsid)) {
                mProcessHandler.obtainMessage(MSG_SWITCH_DEV_WIFI_SUCCESS).sendToTarget();
            }

        }
    };

}
