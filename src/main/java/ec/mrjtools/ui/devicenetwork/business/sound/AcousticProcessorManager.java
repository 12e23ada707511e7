/*
 * Drives configuring a device's network by sound: the phone plays a chain of tone-encoded steps
 * through a VoicePlayer set to 19 frequencies, and reports progress and outcome through
 * IProcessListener. For wifi, it first switches the phone to the chosen network with
 * SwitchWifiProcessor, waits for mWifiListener's onConnected, and then runs VerifyNetProcessor;
 * wire-line starts directly at the verified state. Every stage posts a message to mProcessHandler,
 * whose switch passes states to the listener and schedules the next sound step INTERVAL_TIME
 * later. A background thread posts progress every 500 ms and fails the run on an overall or
 * wifi-switch timeout. stop ends a run, and stopWhenFailure first re-adds the phone's original
 * wifi configuration.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Request;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.ui.devicenetwork.bean.device.DeviceOnlineRsp;
import ec.mrjtools.ui.devicenetwork.bean.device.GetDeviceDetailReq;
import ec.mrjtools.ui.devicenetwork.business.SwitchWifiProcessor;
import ec.mrjtools.ui.devicenetwork.business.VerifyNetProcessor;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.nett.ECVolley;
import ec.mrjtools.ui.devicenetwork.nett.IRequestListener;
import ec.mrjtools.ui.devicenetwork.utils.NetUtil;
import ec.mrjtools.ui.devicenetwork.wifi.IWifiListener;
import ec.mrjtools.ui.devicenetwork.wifi.WifiApBroadcast;
import ec.mrjtools.ui.devicenetwork.wifi.WifiController;
import ec.mrjtools.ui.devicenetwork.wifi.message.NetType;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdDevNetConfReq;
import ec.mrjtools.utils.UIUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import voice.encoder.VoicePlayer;

public class AcousticProcessorManager {
	/**
	 * Completion codes for the sound steps; the handler maps each one to the step that follows it,
	 * and PROCESS_SEND_AUTH_IP ends the chain with success.
	 */
	public static final int PROCESS_SEND_WIFI_TYPE = 160;
	public static final int PROCESS_SEND_WIFI_SSID = 161;
	public static final int PROCESS_SEND_WIFI_PWD = 162;
	public static final int PROCESS_SEND_WIFI_IP = 163;
	public static final int PROCESS_SEND_WIFI_NETMASK = 164;
	public static final int PROCESS_SEND_GATEWAY = 165;
	public static final int PROCESS_SEND_DNS = 166;
	public static final int PROCESS_SEND_AUTH_IP = 167;
	public static final int PROCESS_SEND_AUTH_URL = 168;

	/**
	 * State codes passed to IProcessListener.process and also used as handler message codes; one
	 * switch dispatches them together with the PROCESS_SEND_* codes, so all values must stay
	 * distinct.
	 */
	public static final int PROCESS_STATE_SWITCH_SELECT_SUCCESS = -1;
	public static final int PROCESS_STATE_SWITCH_SELECT_WIFI = -2;
	public static final int PROCESS_STATE_SWITCH_SELECT_FAILURE = 0;
	public static final int PROCESS_STATE_VERIFY_NET_ING = 1;
	public static final int PROCESS_STATE_VERIFY_NET_SUCCESS = 2;
	public static final int PROCESS_STATE_VERIFY_NET_FAILURE = 3;
	public static final int PROCESS_STATE_BOND_DEVICE_FAILURE = 4;
	public static final int PROCESS_STATE_CONFIG_FAILURE = 19;
	public static final int PROCESS_STATE_WIFI_SCAN_RESULT = 17;
	public static final int PROCESS_STATE_UPDATE_PROGRESS = 18;
	public static final int PROCESS_STATE_BOND_DEVICE_SUCCESS = 15;

	public static final int PROCESS_STATE_GET_SERVER_IP_SUCCESS = 30;
	public static final int PROCESS_STATE_GET_SERVER_IP_FAILED = 31;

	/**
	 * Gets each state code with its payload: a String for failures, an Integer percentage for
	 * progress, a copied ScanResult list for scan results, and null for most other states.
	 */
	public interface IProcessListener {
		void process(int state, Object msg);
	}

	private static String TAG = AcousticProcessorManager.class.getSimpleName();
	/**
	 * Shared by all instances; addConfigLogInfo skips entries already present, so each distinct
	 * line is kept once.
	 */
	private static List<String> mLogInfoList = new ArrayList<String>();

    public static String DEV_VERSION;

    private IProcessListener processListener;

    private VoicePlayer player;

	private List<ScanResult> scanResultList = new ArrayList<ScanResult>();
	private VerifyNetProcessor verifyNetProcessor;
	private SwitchWifiProcessor switchWifiProcessor;

	private ScanResult selectScanResult;

	private long startConfigTime;

	private boolean switchWifiError;
	// 连接到所选Wifi后是否需要开始验证网络
	private boolean mShouldVerifyWifi = false;

	private long switchToSelectWifiStartTime;
	private Timer seeDevIsConnTimer;

	private static final long CONFIG_DHCP_MAX_TIME = 200000;
	private static final long CONFIG_STATIC_MAX_TIME = 300000;

	private static final long INTERVAL_TIME = 3000;// 间隔时间

	// 设备IMEI
	private String mDeviceImei;
	// 声波配置使用的设备序号(IMEI后6位)
	private String soundSn;
	// 设备SN号
	private String mDeviceSN = null;
	// 设备Id
	private String mDeviceId;

	private boolean configEnded;

	private SoundProcess mCurrentProcess = null;

	// 查询设备是否在线的周期(毫秒)
	private int SEE_DEV_IS_CONN_PERIOD = 3000;

	private int SEE_DEV_IS_CONN_MAX_TIME = 50;

	private long startToSeeDevIsConnTime;

	// 切换到用户选择的wifi的最大时长
	private int MAX_SWITCH_TO_SELECT_WIFI_TIME = 90000;

	private WifiConfiguration mUserWifiConfiguration;

    // 手机所处的网络类型
	private int mPhoneNetType;

	private int authMode;

	private int encryptMode;

	private String netMask;

	private String gateWay;


	// 服务器IP
	private String authIp;

	// 服务器Port
	private String authPort;

	// 服务器地址
	private String mUrl;

	private String password;

	private boolean successSendSysNet;

	private long startSendTime;

	public static String CURR_WIFI_SSID;

	/**
	 * Static, so the flag is shared by every instance; onConnected ignores connections while it is
	 * false.
	 */
	private static boolean mIsStart;
	public static boolean isStart() {
		return mIsStart;
	}

	public static void addConfigLogInfo(String info) {
		if (!mLogInfoList.contains(info)) {
			mLogInfoList.add(info);
		}
	}

	public static void clearConfigLogInfo() {
		mLogInfoList.clear();
	}
	/**
	 * Joins the entries in insertion order, each followed by a newline, so entries "a" and "b"
	 * give "a\nb\n" and an empty list gives an empty string.
	 */
	public static String getLogInfo() {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < mLogInfoList.size(); i++) {
			result.append(mLogInfoList.get(i)).append("\n");
		}
		return result.toString();
	}

	private void notifyConfigFailure(String msg) {
		Message message = new Message();
		message.what = PROCESS_STATE_CONFIG_FAILURE;
		message.obj = msg;
		mProcessHandler.sendMessage(message);
	}

	public void setPhoneNetType(int type) {
		mPhoneNetType = type;
	}

	/**
	 * deviceImei must have at least 6 characters, or substring throws
	 * StringIndexOutOfBoundsException; soundSn is its last 6 characters.
	 */
	public AcousticProcessorManager(IProcessListener processListener, String deviceImei, String deviceId) {
		this.processListener = processListener;
		this.mDeviceImei = deviceImei;
		this.mDeviceId = deviceId;
		soundSn = deviceImei.substring(deviceImei.length() - 6, deviceImei.length());
		DEV_VERSION = null;
		// 19 tone frequencies spaced 200 apart: 4000, 4200, and so on up to 4000 + 18*200 = 7600.
		int[] freqs = new int[19];
		for (int i = 0; i < 19; i++) {
			freqs[i] = 4000 + i * 200;
		}
		player = new VoicePlayer(44100);
		player.setFreqs(freqs);

		wifiBroadcast = new WifiApBroadcast();
		wifiBroadcast.addWifiListener(mWifiListener);

		CURR_WIFI_SSID = null;

		// mProcessHandler is a field initializer, so it already exists when the processors receive
		// it here.
		initProcessor();

		// On wifi, remembers the saved configuration of the current network so stopWhenFailure can
		// reconnect to it; a null WifiInfo or configuration list returns early and leaves
		// mUserWifiConfiguration null.
		if (NetUtil.isWifiNetWork(ECApp.getInstance())) {
			WifiController wifiController = WifiController.getInstance();
			WifiInfo wifiInfo = wifiController.getWifiInfo();
			List<WifiConfiguration> configurations = wifiController.getConfiguration();
			if (wifiInfo == null) {
				return;
			}
			if (configurations == null) {
				return;
			}
			// SSIDs are compared with quotes stripped, because WifiInfo and WifiConfiguration can
			// report them wrapped in double quotes.
			String currentSSID = wifiInfo.getSSID().replaceAll("\"", "");
			CURR_WIFI_SSID = currentSSID;
			for (WifiConfiguration configuration : configurations) {
				if (configuration.SSID != null) {
					if (configuration.SSID.replaceAll("\"", "").equals(currentSSID)) {
						this.mUserWifiConfiguration = configuration;
						break;
					}
				}
			}
		}
	}

	private boolean mRegisterMobileReceiver;
	public void initProcessor() {
		verifyNetProcessor = new VerifyNetProcessor(mProcessHandler, mDeviceImei);
		switchWifiProcessor = new SwitchWifiProcessor(mProcessHandler);
	}

	/**
	 * Reads the current list immediately without waiting for the scan; the list is read again each
	 * time mWifiListener's onScanResult fires.
	 */
	public void startScanWifi() {
		WifiController.getInstance().startScan();
		getScanResultList();
	}

	private void getScanResultList() {
		List<ScanResult> scanResults = WifiController.getInstance().getWifiList();
		List<ScanResult> apList = new ArrayList<ScanResult>();
		List<ScanResult> smartConnectList = new ArrayList<ScanResult>();
		// SSIDs starting with "meirenji" are dropped; those starting with "XIAOZHOU" are placed
		// first in scan order, and all the others follow.
		for (final ScanResult scanResult : scanResults) {
			if (scanResult.SSID.indexOf("meirenji") == 0) {
				continue;
			} else if (scanResult.SSID.indexOf("XIAOZHOU") == 0) {
				smartConnectList.add(scanResult);
			} else {
				apList.add(scanResult);
			}
		}

		scanResultList.clear();
		scanResultList.addAll(smartConnectList);
		// Sorts the remaining networks strongest first: levels -40 and -70 give compare(-70, -40)
		// = -40 - (-70) = 30, so -70 goes after -40.
		Collections.sort(apList, new Comparator<ScanResult>() {
			@Override
			public int compare(ScanResult lhs, ScanResult rhs) {
				return rhs.level - lhs.level;
			}
		});
		scanResultList.addAll(apList);

		mProcessHandler.obtainMessage(PROCESS_STATE_WIFI_SCAN_RESULT).sendToTarget();
	}

	/**
	 * Wifi连接配置
	 */
	public void startProcessInWifi(ScanResult scanResult, String pwd, String dns, TcpUpdDevNetConfReq config) {
		// Resets per-run state so that a repeated run starts like the first; a null
		// mCurrentProcess lets GET_SERVER_IP_SUCCESS start a new chain.
		netType = "wifi";
		mIsStart = true;
		successSendSysNet = false;
		switchWifiError = false;
		mScanedAPAfterUpdateDevice = false;
		mCurrentProcess = null;
		DEV_VERSION = null;


		// Taken from config, but switchWifi below sets both to 0 for a network whose capabilities
		// are exactly "[ESS]", so it must run after these assignments.
		authMode = config.getAuthentication().getValue();
		encryptMode = config.getEncryptionType().getValue();

		if (config.getNetType() == NetType.WIFI_STATIC) {
			isStatic = true;
			ip = config.getIp();
			gateWay = config.getGateway();
			netMask = config.getNetmask();
			mDns = dns;
		} else {
			isStatic = false;
		}

		// stop removes this listener, so it is added again at the start of each run.
		wifiBroadcast.addWifiListener(mWifiListener);
		// 0 means setPhoneNetType was never called, so the current connection decides the type.
		if (mPhoneNetType == 0) {
			if (NetUtil.isWifiNetWork(ECApp.getInstance())) {
				mPhoneNetType = Common.PHONE_TYPE_WIFI;
			} else {
				mPhoneNetType = Common.PHONE_TYPE_MOBILE;
			}
		}

		configEnded = false;
		// Lets connectedSelectWifi start verification once in this run.
		mShouldVerifyWifi = true;
		selectScanResult = scanResult;
		password = pwd;
		switchWifi(selectScanResult.SSID, password);
		mProcessHandler.obtainMessage(PROCESS_STATE_SWITCH_SELECT_WIFI).sendToTarget();
		// Starts the 90000 ms switch timeout that the progress thread checks; connectedSelectWifi
		// sets it back to 0 on success.
		switchToSelectWifiStartTime = System.currentTimeMillis();
		updateProgressBar();

	}

	/**
	 * Wifi连接配置
	 */
	public void startProcessInWifi(int netState) {
		// Posts the given state code straight to the handler. For example,
		// PROCESS_STATE_VERIFY_NET_SUCCESS starts the server step and the sound chain. The
		// progress clocks also restart.
		mProcessHandler.obtainMessage(netState).sendToTarget();
		switchToSelectWifiStartTime = System.currentTimeMillis();
		updateProgressBar();

	}

	/**
	 * 有线连接配置
	 */
	public void startProcessInWireLine(NetType networkType, String ip, String gateWay, String netMask, String dns) {

		// Same per-run reset as the wifi path, but with no scan result, password or wifi switch.
		netType = "line";
		mIsStart = true;
		successSendSysNet = false;
		switchWifiError = false;
		mScanedAPAfterUpdateDevice = false;
		mCurrentProcess = null;
        DEV_VERSION = null;

		if (networkType == NetType.WIRELINE_STATIC) {
			isStatic = true;
			this.ip = ip;
			this.gateWay = gateWay;
			this.netMask = netMask;
			mDns = dns;
		} else {
			isStatic = false;
		}

		if (mPhoneNetType == 0) {
			if (NetUtil.isWifiNetWork(ECApp.getInstance())) {
				mPhoneNetType = Common.PHONE_TYPE_WIFI;
			} else {
				mPhoneNetType = Common.PHONE_TYPE_MOBILE;
			}
		}

		configEnded = false;
		// A wired setup skips switching and verification: this state leads straight to
		// getServerIpAndPort and then to the sound chain.
		mProcessHandler.obtainMessage(PROCESS_STATE_VERIFY_NET_SUCCESS).sendToTarget();
		updateProgressBar();
	}


	/**
	 * 获取服务器的IP和Port
	 */
	private void getServerIpAndPort() {
		// Assigns fixed values and reports success immediately; the handler then starts the first
		// sound step, and the later auth step sends authIp.
		authIp = "203.0.113.10";
		authPort = "8080";
		mUrl = "server.example";

		mProcessHandler.obtainMessage(PROCESS_STATE_GET_SERVER_IP_SUCCESS).sendToTarget();
	}

	/**
	 * Returns the resolved address as text, or an empty string when the host cannot be resolved;
	 * getByName can block on a network lookup, so callers should not use it on the main thread.
	 */
	public static String GetInetAddress(String host) {
		String address = "";
		try {
			address = InetAddress.getByName(host).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return address;
	}

	// 更新界面上的进度条
	private void updateProgressBar() {
		// Each call restarts the clock and starts another polling thread; the thread loops until
		// configEnded becomes true, either through a timeout here or through stop.
		startConfigTime = System.currentTimeMillis();
		new Thread() {

			@Override
			public void run() {
				// Static setups are allowed 300000 ms, DHCP setups 200000 ms.
				long MAX_CONFIG_TIME = CONFIG_DHCP_MAX_TIME;
				if (isStatic) {
					MAX_CONFIG_TIME = CONFIG_STATIC_MAX_TIME;
				}
				while (!configEnded) {
					try {
						long currentConfigTime = System.currentTimeMillis() - startConfigTime;
						// 激活超时
						if (currentConfigTime > MAX_CONFIG_TIME) {
							Message message = new Message();
							message.what = PROCESS_STATE_BOND_DEVICE_FAILURE;
							message.obj = UIUtils.getString(R.string.config_tip);
							mProcessHandler.sendMessage(message);
							configEnded = true;
						}
						// 通过声波配置过程中，手机从原WIFI切换到选择的WIFI超时
						if (switchToSelectWifiStartTime != 0) {
							// Applies only while the switch start time is nonzero. After 90000 ms
							// without reaching the chosen wifi, it posts SWITCH_SELECT_FAILURE and
							// zeroes the time so that it fires only once.
							if (System.currentTimeMillis() - switchToSelectWifiStartTime > MAX_SWITCH_TO_SELECT_WIFI_TIME) {
								Log.i(TAG, "配置失败!切换网络:" + selectScanResult.SSID + "失败!,耗时" + (System.currentTimeMillis() - switchToSelectWifiStartTime) + "毫秒");
								Message message = new Message();
								message.what = PROCESS_STATE_SWITCH_SELECT_FAILURE;
								mProcessHandler.sendMessage(message);
								configEnded = true;
								switchToSelectWifiStartTime = 0;
							}
						}

						// Percentage of the allowed time used: 50000 ms of 200000 ms gives
						// (50000/200000f)*100 = 25.
						int progress = (int) ((currentConfigTime / (float) MAX_CONFIG_TIME) * 100);
						Message message = new Message();
						message.obj = progress;
						message.what = PROCESS_STATE_UPDATE_PROGRESS;
						mProcessHandler.sendMessage(message);
						// Ticks every 500 ms; exceptions are only printed, so the loop keeps going
						// until configEnded is set.
						sleep(500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Ends the run after success; stop cancels the polling timer and the active sound step, and
	 * stops the progress thread.
	 */
	private void processSuccess() {
		// 设备激活成功
		stop();
	}

	private WifiApBroadcast wifiBroadcast;
	private String netType = "";

	private String mDns;

	/**
	 * wifiBroadcast receives scan-result, wifi-state and network-state broadcasts, and
	 * mWifiListener reacts to them.
	 */
	public void registerWifiBroadcastReceiver(Context context) {
		IntentFilter wifiFilter = new IntentFilter();
		wifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(wifiBroadcast, wifiFilter);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
	 * the catch lets this be called whether or not registration took place.
	 */
	public void unRegisWifiBroadcastReceiver(Context context) {
		try {
			context.unregisterReceiver(wifiBroadcast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A field initializer, so it exists by the time the constructor adds it to wifiBroadcast.
	 */
	private final IWifiListener mWifiListener = new IWifiListener() {

		@Override
		public void onStateChange() {

		}

		@Override
		public void onScanResult() {
			getScanResultList();
		}

		@Override
		public void onDisconnected() {

		}

		@Override
		public void onConnected() {
			// Connections outside a run, or with a null or unknown SSID, are ignored.
			if (!isStart())
				return;
			String connectedSSID = WifiController.getInstance().getWifiInfo().getSSID();
			if (connectedSSID == null) {
				return;
			}
			connectedSSID = connectedSSID.replaceAll("\"", "");
			Log.i(TAG, "onConnected->wifi:" + connectedSSID);
			if ("<unknown ssid>".equals(connectedSSID))
				return;

			// Any real connection ends the switching attempt, but only the chosen network or the
			// user's original network moves on to verification.
			switchWifiProcessor.stopSwitchWifi();
			if ((selectScanResult != null) && connectedSSID.equals(selectScanResult.SSID)) {
				connectedSelectWifi();
			} else if (mUserWifiConfiguration != null && mUserWifiConfiguration.SSID.replaceAll("\"", "").equals(connectedSSID)) {
				connectedSelectWifi();
			}
		}
	};

	/**
	 * Runs its body once per run because mShouldVerifyWifi is cleared at the end, so repeated
	 * onConnected calls do nothing. Verification starts 3000 ms later with the same limits as the
	 * progress thread: 200000 ms, or 300000 ms for static setups.
	 */
	private void connectedSelectWifi() {
		if (mShouldVerifyWifi) {
			Log.i(TAG, "成功切换到用户选择的网络:" + selectScanResult.SSID + "信号值:" + selectScanResult.level + ",耗时"
					+ (System.currentTimeMillis() - switchToSelectWifiStartTime) + "毫秒");
			mProcessHandler.obtainMessage(PROCESS_STATE_SWITCH_SELECT_SUCCESS).sendToTarget();
			switchToSelectWifiStartTime = 0;
			mProcessHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					mProcessHandler.obtainMessage(PROCESS_STATE_VERIFY_NET_ING).sendToTarget();
					long MAX_CONFIG_TIME = 200000;
					if (isStatic) {
						MAX_CONFIG_TIME = 300000;
					}

					verifyNetProcessor.setStartConfigTime(startConfigTime, MAX_CONFIG_TIME);
					verifyNetProcessor.doProcess();
				}
			}, 3000);

			mShouldVerifyWifi = false;
		}
	}

	/**
	 * Returns the saved SSID without quotes, or null when the constructor found no match.
	 */
	public String getUserWifiSSID() {
		if (mUserWifiConfiguration != null) {
			return mUserWifiConfiguration.SSID.replaceAll("\"", "");
		}
		return null;
	}

	/**
	 * Polls the device state every SEE_DEV_IS_CONN_PERIOD (3000 ms), starting at once on the
	 * Timer's own thread; mDevIsOnlineListener cancels the timer when the device reports online.
	 */
	private void startTimerToSeeDevIsConnected() {
		startToSeeDevIsConnTime = System.currentTimeMillis();
		seeDevIsConnTimer = new Timer();
		seeDevIsConnTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				requestDevIsOnline();
			}
		}, 0, SEE_DEV_IS_CONN_PERIOD);
	}

	/**
	 * Sends the device id and the account id as a POST to the device-state endpoint; the reply
	 * goes to mDevIsOnlineListener.
	 */
	void requestDevIsOnline() {
		GetDeviceDetailReq req = new GetDeviceDetailReq();
		req.deviceId = mDeviceId;
		req.accountId = Common.ACCOUNT.accountId;
		ECVolley.request(Request.Method.POST, "/app/device/state", req, DeviceOnlineRsp.class, mDevIsOnlineListener,
				ECApp.getInstance(), null);
	}

	/**
	 * Key and encryption types come from the scan's capabilities text. "[WPA2-PSK-CCMP][ESS]"
	 * gives key 19 with encryption 1, "[WPA-PSK-TKIP+CCMP][ESS]" gives 19 and 3, and
	 * "[WPA-PSK-TKIP][ESS]" gives 19 and 2.
	 */
	private void switchWifi(String ssid, String password) {
		String capabilities = selectScanResult.capabilities;
		// Only the exact text "[ESS]" counts as open; this branch also sets authMode and
		// encryptMode to 0 for the sound steps.
		if (capabilities.equals("[ESS]")) {// 开放网络,无密码wifi
			switchWifiProcessor.setKeyType(17);
			authMode = 0;
			encryptMode = 0;
		} else {
			// 17:无密码, 18:WEP, 19:WPA/WPA2
			if (capabilities.contains("WEP")) {
				switchWifiProcessor.setKeyType(18);
			} else if (capabilities.contains("WPA") || capabilities.contains("WPA2")) {
				switchWifiProcessor.setKeyType(19);
			} else if (capabilities.contains("WPS")) {
				switchWifiProcessor.setKeyType(17);
			}
			// 1:CCMP, 2:TKIP, 3:CCMP和TKIP
			int encryptType = 1;
			// Stays 1 for CCMP alone and also when neither cipher is named.
			if (capabilities.contains("CCMP") && capabilities.contains("TKIP")) {
				encryptType = 3;
			} else if (!capabilities.contains("CCMP") && capabilities.contains("TKIP")) {
				encryptType = 2;
			}
			switchWifiProcessor.setEncryptType(encryptType);
		}
		switchWifiProcessor.setPassword(password);
		switchWifiProcessor.setSsid(ssid);
		switchWifiProcessor.doProcess();

	}

	/**
	 * Setting configEnded stops the progress thread and makes every pending delayed step return
	 * without playing; the timer and the current process are null-checked, so stop may be called
	 * before either exists.
	 */
	public void stop() {
		mIsStart = false;
		switchWifiProcessor.stopSwitchWifi();
		wifiBroadcast.removeWifiListener(mWifiListener);
		configEnded = true;
		if (seeDevIsConnTimer != null) {
			seeDevIsConnTimer.cancel();
		}
		if (mCurrentProcess != null) {
			mCurrentProcess.stop();
		}
	}

	/**
	 * Re-adds the configuration saved by the constructor before calling stop, so the phone goes
	 * back to its original wifi when one was found.
	 */
	public void stopWhenFailure() {
		mIsStart = false;
		// 将手机重新连接到用户原来的网络
		if (mUserWifiConfiguration != null) {
			Log.i(TAG, "重新连接到用户的网络:" + mUserWifiConfiguration.SSID);
			WifiController.getInstance().addNetWork(mUserWifiConfiguration);
		}
		stop();
	}

	@SuppressLint("HandlerLeak")
	private Handler mProcessHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case PROCESS_STATE_CONFIG_FAILURE:
				String content = (String) msg.obj;
				processListener.process(PROCESS_STATE_CONFIG_FAILURE, content);
				break;
			case PROCESS_STATE_SWITCH_SELECT_FAILURE:
				processListener.process(PROCESS_STATE_SWITCH_SELECT_FAILURE, null);
				break;
			case PROCESS_STATE_SWITCH_SELECT_SUCCESS:
				processListener.process(PROCESS_STATE_SWITCH_SELECT_SUCCESS, null);
				break;
			case PROCESS_STATE_SWITCH_SELECT_WIFI:
				processListener.process(PROCESS_STATE_SWITCH_SELECT_WIFI, null);
				break;
			case PROCESS_STATE_VERIFY_NET_ING:
				processListener.process(PROCESS_STATE_VERIFY_NET_ING, null);
				break;
			// Verification success continues to getServerIpAndPort, which posts
			// GET_SERVER_IP_SUCCESS to begin sound sending.
			case PROCESS_STATE_VERIFY_NET_SUCCESS:
				processListener.process(PROCESS_STATE_VERIFY_NET_SUCCESS, null);

				getServerIpAndPort();
				break;
			case PROCESS_STATE_VERIFY_NET_FAILURE:
				processListener.process(PROCESS_STATE_VERIFY_NET_FAILURE, null);
				break;
			case PROCESS_STATE_UPDATE_PROGRESS:
				int progress = (Integer) msg.obj;
				processListener.process(PROCESS_STATE_UPDATE_PROGRESS, progress);
				break;
			// A copy is sent so the listener's list does not change when the next scan clears and
			// refills scanResultList.
			case PROCESS_STATE_WIFI_SCAN_RESULT:
				List<ScanResult> scanList = new ArrayList<ScanResult>();
				scanList.addAll(scanResultList);
				processListener.process(PROCESS_STATE_WIFI_SCAN_RESULT, scanList);
				break;
			case PROCESS_STATE_BOND_DEVICE_SUCCESS:
				// Integer division logs whole seconds: 95400 ms is logged as 95.
				long successConfigTime = System.currentTimeMillis() - startConfigTime;
				Log.i(TAG, "-------->总配置时间:" + successConfigTime / 1000 + "秒");
				processListener.process(PROCESS_STATE_BOND_DEVICE_SUCCESS, null);
				processSuccess();
				break;
			case PROCESS_STATE_BOND_DEVICE_FAILURE:
				long failureConfigTime = System.currentTimeMillis() - startConfigTime;
				Log.i(TAG, "-------->总配置时间:" + failureConfigTime / 1000 + "秒");
				if (msg.obj != null) {
					processListener.process(PROCESS_STATE_BOND_DEVICE_FAILURE, msg.obj);
				} else {
					processListener.process(PROCESS_STATE_BOND_DEVICE_FAILURE, null);
				}
				// Failure reconnects the phone to its original wifi and ends the run.
				stopWhenFailure();
				break;
			case PROCESS_STATE_GET_SERVER_IP_SUCCESS:
				startSendTime = System.currentTimeMillis();
				Log.i(TAG, "获取服务器IP信息成功");
				// Only the first delivery in a run starts the chain; both start methods reset
				// mCurrentProcess to null.
				if(mCurrentProcess == null){
					// Code sent to the device: wifi static 0, wifi DHCP 1, wire-line static 2,
					// wire-line DHCP 3.
					int netTypeCode = 0;
					if (netType.equals("wifi")) {
						netTypeCode = 0;
						
						if (!isStatic) {
							netTypeCode = 1;
						} 
						
					} else {
						netTypeCode = 3;
						
						if (isStatic) {
							netTypeCode = 2;
						} 
					}

					mCurrentProcess = new AcousticSendNetTypeProcess(player, soundSn, netTypeCode,authMode, encryptMode,mProcessHandler);
					mCurrentProcess.start();
					Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送网络类型命令");
				}
				break;
			case PROCESS_STATE_GET_SERVER_IP_FAILED:
				startSendTime = System.currentTimeMillis();
				Log.i(TAG, "获取服务器IP信息失败");
				processListener.process(PROCESS_STATE_GET_SERVER_IP_FAILED, "");
				break;
			case PROCESS_SEND_WIFI_TYPE:// 网络类型发送完成,延时发送SSID或IP
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        // Every delayed step checks configEnded first, so steps queued before stop
                        // or a timeout do not play.
                        if (configEnded) {
                            return;
                        }
						
						// Wifi sends the SSID next. Wire-line skips SSID and password and waits a
						// second INTERVAL_TIME before its IP step, about 6000 ms after the type
						// completes.
						if (netType.equals("wifi")) {
							AcousticSendSSIDProcess sendSSIDProcess = new AcousticSendSSIDProcess(player, soundSn, selectScanResult.SSID, mProcessHandler);
							mCurrentProcess = sendSSIDProcess;
							sendSSIDProcess.start();
							
							Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送SSID命令");
						} else {
							if (isStatic) {
								mProcessHandler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
				                        if (configEnded) {
				                            return;
				                        }
				                        AcousticSendIpProcess sendIpProcess = new AcousticSendIpProcess(player, soundSn, ip, mProcessHandler);
				    					mCurrentProcess = sendIpProcess;
				    					sendIpProcess.start();
				    					Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送静态ip命令");
				                    }
								}, INTERVAL_TIME);
							} else {
								mProcessHandler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
				                        if (configEnded) {
				                            return;
				                        }
										// 发送IP
										AcousticSendIPAndPortProcess sendIPProcess = new AcousticSendIPAndPortProcess(player, soundSn, authIp, mProcessHandler);
										mCurrentProcess = sendIPProcess;
										sendIPProcess.start();

										Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送auth ip命令");
				                    }
								}, INTERVAL_TIME);
							}
						}
					}
				}, INTERVAL_TIME);
				break;
			case PROCESS_SEND_WIFI_SSID:// SSID发送完成,延时发送密码
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        if (configEnded) {
                            return;
                        }
						AcousticSendPwdProcess sendSSIDProcess = new AcousticSendPwdProcess(player, soundSn, password, mProcessHandler);
						mCurrentProcess = sendSSIDProcess;
						sendSSIDProcess.start();

						Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送密码命令");
					}
				}, INTERVAL_TIME);
				break;
			case PROCESS_SEND_WIFI_PWD:// 密码发送完成,延时发送IP
				// Static setups go on to IP, netmask, gateway and DNS before the auth step; DHCP
				// setups go straight from the password to the auth step.
				if (isStatic) {
					mProcessHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
	                        if (configEnded) {
	                            return;
	                        }
	                        AcousticSendIpProcess sendIpProcess = new AcousticSendIpProcess(player, soundSn, ip, mProcessHandler);
	    					mCurrentProcess = sendIpProcess;
	    					sendIpProcess.start();
	    					Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送静态ip命令");
	                    }
					}, INTERVAL_TIME);
				} else {
					mProcessHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
	                        if (configEnded) {
	                            return;
	                        }
							// 发送IP
							AcousticSendIPAndPortProcess sendIPProcess = new AcousticSendIPAndPortProcess(player, soundSn, authIp, mProcessHandler);
							mCurrentProcess = sendIPProcess;
							sendIPProcess.start();

							Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送auth ip命令");
	                    }
					}, INTERVAL_TIME);
				}
				break;
			case PROCESS_SEND_DNS:// dns发送完成,延时发送auth ip
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        if (configEnded) {
                            return;
                        }
						
						AcousticSendIPAndPortProcess sendIPProcess = new AcousticSendIPAndPortProcess(player, soundSn, authIp, mProcessHandler);
						mCurrentProcess = sendIPProcess;
						sendIPProcess.start();

						Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送auth ip命令");
					}
				}, INTERVAL_TIME);
				break;
			case PROCESS_SEND_WIFI_IP:// 静态ip发送完成,延时发送子网掩码
				// The static chain continues with IP, netmask, gateway and then DNS, each
				// INTERVAL_TIME after the previous one completes.
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        if (configEnded) {
                            return;
                        }
						
						AcousticSendNetMaskProcess sendNetMaskProcess = new AcousticSendNetMaskProcess(player, soundSn, netMask,
								mProcessHandler);
						mCurrentProcess = sendNetMaskProcess;
						sendNetMaskProcess.start();

						Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送子网掩码命令");
					}
				}, INTERVAL_TIME);
				break;
			case PROCESS_SEND_WIFI_NETMASK:
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        if (configEnded) {
                            return;
                        }
                        
						AcousticSendGatewayProcess sendGatewayProcess = new AcousticSendGatewayProcess(player, soundSn, gateWay,
								mProcessHandler);
						mCurrentProcess = sendGatewayProcess;
						sendGatewayProcess.start();

						Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送网关命令");
					}
				}, INTERVAL_TIME);
				break;
			case PROCESS_SEND_GATEWAY:
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        if (configEnded) {
                            return;
                        }
						AcousticSendDNSProcess sendDNSProcess = new AcousticSendDNSProcess(player, soundSn, mDns,
								mProcessHandler);
						mCurrentProcess = sendDNSProcess;
						sendDNSProcess.start();

						Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送dns命令");
					}
				}, INTERVAL_TIME);
				break;
			case PROCESS_SEND_AUTH_IP:
				// The auth step is the last in every chain; its completion counts as bonding
				// success, which ends the run through processSuccess.
				Log.i("TG", "-------->声波配置总耗时:" + (System.currentTimeMillis() - startSendTime) / 1000 + "秒");
				mProcessHandler.obtainMessage(PROCESS_STATE_BOND_DEVICE_SUCCESS).sendToTarget();
				break;
			case PROCESS_SEND_AUTH_URL:
				// Also leads to the auth step after INTERVAL_TIME.
				mProcessHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
                        if (configEnded) {
                            return;
                        }
						
						// 发送Auth地址
						AcousticSendIPAndPortProcess sendIPProcess = new AcousticSendIPAndPortProcess(player, soundSn, authIp, mProcessHandler);
						mCurrentProcess = sendIPProcess;
						sendIPProcess.start();

						Log.i(TAG, "第" + (System.currentTimeMillis() - startConfigTime) / 1000 + "秒发送auth ip命令");
					}
				}, INTERVAL_TIME);
				break;
			}
		}
	};

	/**
	 * The receiver is created on first use and reused; the flag records registration so that
	 * unRigisterMobileConnReceiver unregisters only once.
	 */
	private void registerMobileNetReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		if (connReceiver == null) {
			connReceiver = new ConnectionChangeReceiver();
		}
		mRegisterMobileReceiver = true;
		ECApp.getInstance().registerReceiver(connReceiver, intentFilter);
	}

	public void unRigisterMobileConnReceiver() {
		if (mRegisterMobileReceiver) {
			ECApp.getInstance().unregisterReceiver(connReceiver);
			mRegisterMobileReceiver = false;
		}
	}

	private ConnectionChangeReceiver connReceiver;

	/**
	 * Replies that arrive after the timer was cancelled find it null and are ignored, so success
	 * is posted only once; offline replies and errors leave polling running.
	 */
	private IRequestListener<DeviceOnlineRsp> mDevIsOnlineListener = new IRequestListener<DeviceOnlineRsp>() {

		@Override
		public void response(DeviceOnlineRsp result) {

			if (seeDevIsConnTimer == null) {
				return;
			}

			if (result.isSuccess() && result.getData().isOnline()) {
				seeDevIsConnTimer.cancel();
				seeDevIsConnTimer = null;
				if (mDeviceImei != null) {
					Log.i(TAG, "---->收到平台回应:设备[" + mDeviceImei + "]成功登录!");
				}
				mProcessHandler.obtainMessage(PROCESS_STATE_BOND_DEVICE_SUCCESS).sendToTarget();
			}
		}

		@Override
		public void error(String response) {

		}

	};
	boolean mScanedAPAfterUpdateDevice;
	private String ip;
	private boolean isStatic;

	/**
	 * When the mobile network reports connected while successSendSysNet is true, the flag is
	 * cleared and polling starts, so one setting of the flag starts one timer.
	 */
	private class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobNetInfo != null && mobNetInfo.isConnected()) {
				Log.i(TAG, "-------->连接到:" + mobNetInfo.getTypeName());
				if (successSendSysNet) {
					successSendSysNet = false;
					startTimerToSeeDevIsConnected();
				}
			}
		}

	}

}
