/*
 * Drives one device through network setup from an Android phone: the phone joins the user's chosen
 * Wi-Fi or, on the wired path, stays where it is, then runs network verification and may download
 * an update file and push it to the device. It then joins the device's hotspot to send name, DNS
 * and network parameters, returns to the user's network and polls the server until the device is
 * reported online. Each step posts a state to mProcessHandler, which forwards it to
 * IProcessListener and often starts the next step, so worker threads, the Wi-Fi listener, the
 * mobile connectivity receiver and the polling timer all feed one message loop. Progress and
 * timeouts come from a watchdog thread that reads shared fields such as configEnded,
 * startConfigTime and the two switch start times. Callers register the Wi-Fi receiver, call
 * startProcessInWifi or startProcessInWireLine, and end with stop or stopWhenFailure.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.ui.devicenetwork.bean.device.DeviceOnlineRsp;
import ec.mrjtools.ui.devicenetwork.bean.device.GetDeviceDetailReq;
import ec.mrjtools.ui.devicenetwork.business.sound.AcousticProcessorManager;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.nett.ECVolley;
import ec.mrjtools.ui.devicenetwork.nett.IRequestListener;
import ec.mrjtools.ui.devicenetwork.utils.FileUtils;
import ec.mrjtools.ui.devicenetwork.utils.LogUtils;
import ec.mrjtools.ui.devicenetwork.utils.NetUtil;
import ec.mrjtools.ui.devicenetwork.utils.StringUtils;
import ec.mrjtools.ui.devicenetwork.wifi.IWifiListener;
import ec.mrjtools.ui.devicenetwork.wifi.WifiApBroadcast;
import ec.mrjtools.ui.devicenetwork.wifi.WifiController;
import ec.mrjtools.ui.devicenetwork.wifi.message.NetType;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdDevNetConfReq;
import ec.mrjtools.utils.UIUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance carries one device through configuration; the static start flag, log list,
 * DEV_VERSION and CURR_WIFI_SSID are shared by all instances, and the constructor resets
 * DEV_VERSION and CURR_WIFI_SSID.
 */
public  class ProcessorManager {
	
	private static String TAG = "AcousticProcessorManager";
	/**
	 * 开始进行网络验证
	 */
	public static final int PROCESS_STATE_VERIFY_NET_ING = 1;
	/**
	 * 成功检测到网络
	 */
	public static final int PROCESS_STATE_VERIFY_NET_SUCCESS = 2;
	/**
	 * 网络验证失败
	 */
	public static final int PROCESS_STATE_VERIFY_NET_FAILURE = 3;
	/**
	 * WIFI开始连接设备
	 */
	public static final int PROCESS_STATE_CONNECTING_DEVICE = 4;
	/**
	 * WIFI已经连接上设备
	 */
	public static final int PROCESS_STATE_CONNECT_DEVICE_SUCCESS = 5;
	/**
	 * WIFI连接设备失败
	 */
	public static final int PROCESS_STATE_CONNECT_DEVICE_FAILURE = 6;
	/**
	 * 开始与设备进行交互
	 */
	public static final int PROCESS_STATE_TALKING_WITH_DEVICE = 7;
	/**
	 * 获取设备信息成功
	 */
	public static final int PROCESS_STATE_GET_SN_SUCCESS = 8;
	/**
	 * 获取设备信息失败
	 */
	public static final int PROCESS_STATE_GET_SN_FAILURE = 9;
	/**
	 * 发送设备名称成功
	 */
	public static final int PROCESS_STATE_SEND_DEV_NAME_SUCCESS = 10;
	/**
	 * 发送设备名称失败
	 */
	public static final int PROCESS_STATE_SEND_DEV_NAME_FAILURE = 11;
	/**
	 * 发送网络参数成功
	 */
	public static final int PROCESS_STATE_SEND_SYS_NET_SUCCESS = 12;
	/**
	 * 发送网络参数失败
	 */
	public static final int PROCESS_STATE_SEND_SYS_NET_FAILURE = 13;
	
	/**
	 * 绑定设备中
	 */
	public static final int PROCESS_STATE_BOND_DEVICE_ING = 14;
	
	/**
	 * 绑定设备成功
	 */
	public static final int PROCESS_STATE_BOND_DEVICE_SUCCESS = 15;
	
	/**
	 * 绑定设备失败
	 */
	public static final int PROCESS_STATE_BOND_DEVICE_FAILURE = 16;
	
	/**
	 * wifi扫描结果
	 */
	public static final int PROCESS_STATE_WIFI_SCAN_RESULT = 17;
	
	/**
	 * 配置进度
	 */
	public static final int PROCESS_STATE_UPDATE_PROGRESS = 18;
	
	/**
	 * 配置失败
	 */
	public static final int PROCESS_STATE_CONFIG_FAILURE = 19;
	
    /**
     * 切换wifi出错之后,试图切换到用户wifi失败后.上报日志给平台
     */
	public static final int PROCESS_STATE_REPORT_LOG_AFTER_SWITCH_WIFI_ERROR = 20;
	
	/**
	 * 未能成功切换到用户wifi,或者设备的wifi
	 */
	public static final int SWITCH_TO_DEV_WIFI_ERROR = 21;
	/**
	 * 正在下载升级包
	 */
	public static final int PROCESS_STATE_DOWNLOADING_UPDATE_FILE=22;
	/**
	 * 下载升级包成功
	 */
	public static final int PROCESS_STATE_DOWNLOAD_UPDATE_FILE_SUCCESS=23;
	/**
	 * 下载升级包失败
	 */
	public static final int PROCESS_STATE_DOWNLOAD_UPDATE_FILE_FAILURE=24;
	/**
	 * 正在给从设备升级文件
	 */
	public static final int PROCESS_STATE_SENDING_UPDATE_FILE=25;
	/**
	 * 给设备发送升级文件成功
	 */
	public static final int PROCESS_STATE_SEND_UPDATE_FILE_SUCCESS=26;
	/***
	 * 给设备发送升级文件失败
	 */
	public static final int PROCESS_STATE_SEND_UPDATE_FILE_FAILURE=27;
	
	/***
	 * 正在更新设备
	 */
	public static final int PROCESS_STATE_UPDATING_DEVICE = 28;
	
	/**
	 * Posted from getScanResultList when the device hotspot reappears in a scan after the update
	 * file was sent.
	 */
	public static final int PROCESS_STATE_UPDATE_DEVICE_SUCCESS = 29;
    
    /**
     * Posted by getServerIpAndPort; this state and the failure state below both make the handler
     * start switching to the device hotspot.
     */
    public static final int PROCESS_STATE_GET_SERVER_IP_SUCCESS = 30;
    
    public static final int PROCESS_STATE_GET_SERVER_IP_FAILED = 31;
    
    /***
     * 切换到用户配置的wifi失败
     */
    public static final int PROCESS_STATE_SWITCH_SELECT_FAILURE = 0;
    
    /***
     * 切换到用户配置的wifi
     */
    public static final int PROCESS_STATE_SWITCH_SELECT_SUCCESS = -1;
    
    /**
     * 未连接上用户配置的wifi.需要等待
     */
    public static final int PROCESS_STATE_SWITCH_SELECT_WIFI = -2;
	
	 /**
     * 是否正在配置中
     */
    private static boolean mIsStart;
    
    /**是否应该去校验配置的wifi*/
    private boolean mShouldVerifyWifi = false;
    /**用户选择的配置wifi*/
    private ScanResult selectScanResult;
    
    /**
     * Filtered and ordered copy of the latest scan; the handler passes the listener a fresh copy,
     * so later scans do not change a list it already holds.
     */
    private List<ScanResult> scanResultList = new ArrayList<ScanResult>();
    /**
     * Receives every state; all calls come from mProcessHandler.
     */
    private IProcessListener processListener;
    
	/**
	 * Ends the progress thread's loop when true; set by the timeouts in that thread and by stop.
	 */
	private boolean configEnded;
	/**
	 * Overall limit in ms (175 s); also handed to VerifyNetProcessor.
	 */
	private int CONFIG_MAX_TIME = 175 * 1000;
	
	/**
	 * 275 s limit used instead when an update file has to be sent.
	 */
	private int CONFIG_MAX_TIME_WHEN_UPDATE = 275 * 1000;
	
	/**
	 * Reset by each updateProgressBar call; the basis for the progress percent, the overall
	 * timeout and the logged total time.
	 */
	private long startConfigTime;
	
	/**
	 * Talks to the device over its hotspot; its results come back as the GET_SN, SEND_DEV_NAME and
	 * SEND_SYS_NET states.
	 */
	private TalkWithDeviceProcessor talkWithDeviceProcessor;
	/**连接设备上的wifi*/
	private SwitchWifiProcessor switchWifiProcessor;
	/**验证网络*/
	private VerifyNetProcessor verifyNetProcessor;
	/**
	 * When non-null, the name is sent before the network parameters; when null, the parameters are
	 * sent right after the SN is read.
	 */
	private String deviceName;
	/**设备热点wifi的SSID*/
	private String deviceAPSSID;
	/**
	 * Receives scan and connection broadcasts and calls mWifiListener, but only after
	 * registerWifiBroadcastReceiver has been called.
	 */
	private WifiApBroadcast wifiBroadcast;
	/**
	 * Saved profile of the Wi-Fi the phone was on at construction, matched by SSID with quotes
	 * stripped; used to reconnect after configuration or failure.
	 */
	private WifiConfiguration mUserWifiConfiguration;
	/**发送SD卡上的升级包到设备*/
	private SendUpdateFileProcessor sendUpdateFileProcessor;
	/**
	 * Keeps the device-hotspot connect event from being handled twice in one run.
	 */
	private boolean haveConnectedAP;
	
	/**
	 * Static list of distinct log lines shared by all instances.
	 */
	private static List<String> mLogInfoList = new ArrayList<String>();
	
	/**
	 * Read from the device after GET_SN_SUCCESS; if it is still null at the reconnect, that turns
	 * into a config failure.
	 */
	private String mDeviceSN = null;
	
	/**
	 * Polling interval in ms for the online check.
	 */
	private int SEE_DEV_IS_CONN_PERIOD = 3000;
	private int SEE_DEV_IS_CONN_MAX_TIME = 50;
	private long startToSeeDevIsConnTime;
	/**
	 * Non-null while polling; the response handler nulls it after success so that later responses
	 * are ignored.
	 */
	private Timer seeDevIsConnTimer;
	
	private String mDeviceId;
	
	/**
	 * Limits in ms for joining the chosen Wi-Fi and the device hotspot; the hotspot limit rises to
	 * 180 s when an update is sent. The progress thread checks each one only while its start time
	 * is non-zero.
	 */
	private int MAX_SWITCH_TO_SELECT_WIFI_TIME = 90 * 1000;
	private int MAX_SWITCH_TO_DEV_WIFI_TIME = 90 * 1000;
	private int MAX_SWITCH_TO_DEV_WIFI_TIME_WHEN_UPDATE = 180 * 1000;
	/**
	 * Zero means no switch is being timed.
	 */
	private long switchToSelectWifiStartTime;
	private long switchToDevWifiStartTime;
	private String password;
	private TcpUpdDevNetConfReq devNetConfReq;
	public static String DEV_VERSION;
	private String mDns = null;
	/**
	 * True from the moment the network parameters reach the device until the reconnect that starts
	 * polling; the reconnect path clears it so that polling starts once.
	 */
	private boolean successSendSysNet;
	/**
	 * Marks a timed-out switch to the chosen Wi-Fi, so that stopWhenFailure also posts the
	 * log-report state.
	 */
	private boolean switchWifiError;
	/**
	 * SSID the phone was on before configuration, with quotes removed; null if the phone was not
	 * on Wi-Fi or no info was available.
	 */
	public static String CURR_WIFI_SSID;
	private String mDeviceImei;
	private String mUpdateFileUrl;
	private long mFileLength;
	private String mUpdateVersion;
	/**
	 * True when an update file URL was given; this routes the flow through the download and
	 * transfer steps.
	 */
	private boolean isNeedUpdateDevice;
	/**
	 * Set by the download thread on success and later passed to SendUpdateFileProcessor.
	 */
	private String updateFilePath;
	/** 是否在使用手机的4G连接,无线路由*/
	private int mPhoneNetType;

	/**
	 * Tracks whether connReceiver is registered, so that unRigisterMobileConnReceiver unregisters
	 * it only once.
	 */
	private boolean mRegisterMobileReceiver;

	/**
	 * Either "wifi" or "line"; chooses how the phone reconnects after the parameters are sent.
	 */
	private String netType = "";

	private boolean isWifiDhcp = false;

	private String shopId;
	
	/**
	 * Stores the ids, builds the processors, then, if the phone is on Wi-Fi, records its SSID and
	 * looks for the saved profile with the same SSID; a null WifiInfo or a null config list
	 * returns early and leaves mUserWifiConfiguration null.
	 */
	public ProcessorManager(IProcessListener processListener, String deviceSsid, String deviceName, String deviceImei, String deviceId) {
		super();
		this.processListener = processListener;
		this.deviceAPSSID = deviceSsid;
		this.deviceName = deviceName;
		this.mDeviceImei = deviceImei;
		this.mDeviceId = deviceId;
		DEV_VERSION = null;
		// The broadcast object is built here but receives nothing until
		// registerWifiBroadcastReceiver is called.
		wifiBroadcast = new WifiApBroadcast();
		wifiBroadcast.addWifiListener(mWifiListener);
		CURR_WIFI_SSID = null;
		// The processors need mProcessHandler; field initializers run before the constructor body,
		// so the handler already exists here.
		initProcessor();
		
		
		if(NetUtil.isWifiNetWork(ECApp.getInstance())){
			// 先获得配置前的wifi信息,记录到CURR_WIFI_SSID
			WifiController wifiController = WifiController.getInstance();
			WifiInfo wifiInfo = wifiController.getWifiInfo();
			List<WifiConfiguration> configurations = wifiController.getConfiguration();
			if (wifiInfo == null) {
				return;
			}
			if (configurations == null) {
				return;
			}
			// Android wraps UTF-8 SSIDs in double quotes, e.g. "\"Home\"" becomes Home, so that it
			// matches the stripped profile SSIDs below.
			String wifissid = wifiInfo.getSSID().replaceAll("\"", "");
			CURR_WIFI_SSID = wifissid;
			for (WifiConfiguration configuration : configurations) {
				// Profiles with no SSID are skipped before replaceAll is called on them.
				if(configuration.SSID==null) continue;
				String currentssid = configuration.SSID.replaceAll("\"", "");
				
				if (currentssid.equals(wifissid)) {
					mUserWifiConfiguration=configuration;
					break;
				}
			}
		}
		
	}

	/**
	 * Callback for every state; depending on the state, data is null, an SSID, a progress Integer,
	 * a scan list or a message string.
	 */
	public interface IProcessListener{
		public void process(int processState, Object data);
	}
	
	/**
	 * Static, so it reflects the last instance that started or stopped.
	 */
	public static boolean isStart() {
		return mIsStart;
	}
	
	/**
	 * Ignores a line already present, so each text appears once.
	 */
	public static void addConfigLogInfo(String log){
		if(mLogInfoList.contains(log)){
			return;
		}
		mLogInfoList.add(log);
	}

	public static void clearConfigLogInfo(){
		mLogInfoList.clear();
	}
	
	/**
	 * Joins the lines in insertion order, each followed by a newline; an empty list gives an empty
	 * string.
	 */
	public static String getLogInfo(){
		StringBuffer buffer = new StringBuffer();
		for(int i =0;i<mLogInfoList.size();i++){
			buffer.append(mLogInfoList.get(i)).append("\n");
		}
		return buffer.toString();
	}
	
	/**
	 * Posts through the handler so that the listener is called on the handler's thread.
	 */
	private void notifyConfigFailure(String data){
		Message message = new Message();
		message.what = PROCESS_STATE_CONFIG_FAILURE;
		message.obj = data;
		mProcessHandler.sendMessage(message);
	}

	/**
	 * Takes effect for startProcessInWifi only if called before it, since that method fills in
	 * only a zero value.
	 */
	public void setPhoneNetType(int type) {
		mPhoneNetType = type;
	}

	/**
	 * Recreates the three processors; SendUpdateFileProcessor is built later, and only when the
	 * hotspot is reached with an update still pending.
	 */
	public void initProcessor(){
		verifyNetProcessor = new VerifyNetProcessor(mProcessHandler, mDeviceImei);
		switchWifiProcessor = new SwitchWifiProcessor(mProcessHandler);
		talkWithDeviceProcessor = new TalkWithDeviceProcessor(mProcessHandler, mDeviceImei);
	}
	
	
	/**
	 * Asks for a scan and at once publishes the current cached list; fresh results arrive later
	 * through onScanResult.
	 */
	public void startScanWifi(){
		WifiController.getInstance().startScan();
		getScanResultList();
	}
	
	/**
	 * 获取扫描到的结果
	 */
	private void getScanResultList(){
		// On the update path, after the file was sent, seeing the device hotspot in a scan
		// triggers one switch back to it, timed by switchToDevWifiStartTime;
		// mScanedAPAfterUpdateDevice stops repeats.
		List<ScanResult> list = WifiController.getInstance().getWifiList();
		LogUtils.d(TAG, "isNeedUpdateDevice:" + isNeedUpdateDevice);
		LogUtils.d(TAG, "mHaveSendFileTodev:" + mHaveSendFileToDev);
		if (isNeedUpdateDevice && mHaveSendFileToDev && !mScanedAPAfterUpdateDevice) {
			for (ScanResult scanResult : list) {
				if (deviceAPSSID.equals(scanResult.SSID)) {
					LogUtils.i(TAG, "发送升级包给设备后,重新扫描到设备的wifi:" + scanResult.SSID + ",准备切换到设备wifi");
					mScanedAPAfterUpdateDevice = true;
					switchToDevWifiStartTime = System.currentTimeMillis();
					switchWifiProcessor.switchToDevWifi(deviceAPSSID);
					mProcessHandler.sendEmptyMessage(ProcessorManager.PROCESS_STATE_UPDATE_DEVICE_SUCCESS);
					break;
				}
			}
		}
		// SSIDs beginning with the first prefix are dropped, those beginning with the second stay
		// at the head in scan order, and the rest follow with the strongest signal first.
		List<ScanResult> xiaozhouList = new ArrayList<ScanResult>();
		List<ScanResult> otherList = new ArrayList<ScanResult>();
		for (ScanResult scanResult : list) {
			if (scanResult.SSID.indexOf("meirenji") == 0) {
				continue;
			}
			if (scanResult.SSID.indexOf("XIAOZHOU") == 0) {
				xiaozhouList.add(scanResult);
			} else {
				otherList.add(scanResult);
			}
		}
		scanResultList.clear();
		scanResultList.addAll(xiaozhouList);
		Collections.sort(otherList, new Comparator<ScanResult>() {
			@Override
			public int compare(ScanResult lhs, ScanResult rhs) {
				// Sorts by descending level: lhs -40 and rhs -70 give -70-(-40) = -30, so -40
				// sorts first.
				return rhs.level - lhs.level;
			}
		});
		scanResultList.addAll(otherList);
		mProcessHandler.obtainMessage(PROCESS_STATE_WIFI_SCAN_RESULT).sendToTarget();
	}
	
	/**
	 * Reset by both start methods; set once the hotspot is seen again after the update file
	 * transfer.
	 */
	boolean mScanedAPAfterUpdateDevice = false;
	/**
	 * 配置wifi网络
	 * @param wifi  用户选择的要配置的wifi
	 */
	public void startProcessInWifi(ScanResult wifi, String password, TcpUpdDevNetConfReq devNetConfReq, String updateFileUrl, long fileLength, String updateVersion, String mdns) {
		// Resets the per-run flags, then starts joining the chosen network; the join then leads to
		// the download if an update URL was given, or to network verification if not.
		netType = "wifi";
		this.mFileLength = fileLength;
		this.mUpdateVersion = updateVersion;
		mIsStart = true;
		haveConnectedAP = false;
		successSendSysNet = false;
		switchWifiError = false;
		mScanedAPAfterUpdateDevice = false;
		DEV_VERSION = null;
		// The DNS value is stored only for static Wi-Fi; for other types mDns keeps its earlier
		// value.
		if (devNetConfReq.getNetType() == NetType.WIFI_STATIC) {
			mDns = mdns;
		}
		wifiBroadcast.addWifiListener(mWifiListener);
		if (mPhoneNetType == 0) {
			if (NetUtil.isWifiNetWork(ECApp.getInstance())) {
				mPhoneNetType = Common.PHONE_TYPE_WIFI;
			} else {
				mPhoneNetType = Common.PHONE_TYPE_MOBILE;
			}
		}
		configEnded = false;
		
		// Makes the first join of the chosen Wi-Fi run verification in connectedSelectWifi.
		mShouldVerifyWifi = true;
		this.selectScanResult = wifi;
		this.password = password;
		this.devNetConfReq = devNetConfReq;
		mUpdateFileUrl = updateFileUrl;
		isNeedUpdateDevice = !StringUtils.isEmpty(mUpdateFileUrl);
		// switchWifi reads selectScanResult, so that field must be assigned first.
		switchWifi(selectScanResult.SSID, this.password);
		mProcessHandler.obtainMessage(PROCESS_STATE_SWITCH_SELECT_WIFI).sendToTarget();
		// Starts the 90 s join timeout; if this is still non-zero when 90 s have passed, the
		// progress thread reports SWITCH_SELECT_FAILURE.
		switchToSelectWifiStartTime = System.currentTimeMillis();
		
		// Also resets startConfigTime, so overall timing counts from here.
		updateProgressBar();
	}

	/**
	 * On its own thread, waits 2 s, downloads into the mrj/ folder under the SD path as
	 * <version>.bin (version 1.2 gives 1.2.bin), then posts success or failure.
	 */
	private void startDownloadUpdateFile(final String updateFileUrl, final long fileLength, final String newVersion) {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				FileUtils fileUtils = new FileUtils();
				long start = System.currentTimeMillis();
				String filename = newVersion + ".bin";
				boolean success = fileUtils.downfile(updateFileUrl, "mrj/", filename, fileLength);
				if (success) {
					LogUtils.i(TAG, "下载升级包耗时:" + (System.currentTimeMillis() - start) / 1000 + "秒");
					// Must be set before the success message, since the chain that follows passes
					// it to SendUpdateFileProcessor.
					updateFilePath = fileUtils.getSDPATH() + "mrj/" + filename;
					LogUtils.d(TAG, "updateFilePath:" + updateFilePath);
					mProcessHandler.sendEmptyMessage(ProcessorManager.PROCESS_STATE_DOWNLOAD_UPDATE_FILE_SUCCESS);
				} else {
					mProcessHandler.sendEmptyMessage(ProcessorManager.PROCESS_STATE_DOWNLOAD_UPDATE_FILE_FAILURE);
				}
			};
		}.start();
	}
	
	/**
	 * 整个过程在有线网中开始
	 */
	public void startProcessInWireLine(TcpUpdDevNetConfReq devNetConfReq, String updateFileUrl, long fileLength, String updateVersion, String mdns){
		// Wired path: there is no chosen Wi-Fi, so the phone visits only the device hotspot; on
		// mobile data a connectivity receiver is registered so that the later reconnect can start
		// polling.
		netType = "line";
		this.mFileLength = fileLength;
		this.mUpdateVersion = updateVersion;
		successSendSysNet = false;
		mDns = mdns;;
		mIsStart = true;
		haveConnectedAP = false;
		selectScanResult = null;
		switchWifiError = false;
		mScanedAPAfterUpdateDevice = false;
		DEV_VERSION = null;
		wifiBroadcast.addWifiListener(mWifiListener);
		// Recomputed on every run, unlike startProcessInWifi, which keeps a preset value.
		if (NetUtil.isWifiNetWork(ECApp.getInstance())) {
			mPhoneNetType = Common.PHONE_TYPE_WIFI;
		} else {
			mPhoneNetType = Common.PHONE_TYPE_MOBILE;
		}
		if(mPhoneNetType == Common.PHONE_TYPE_MOBILE) {
			registerMobileNetReceiver();
		}
		configEnded = false;
		mUpdateFileUrl = updateFileUrl;
		this.devNetConfReq = devNetConfReq;
		// Without an update, verify now; VERIFY_NET_SUCCESS then resolves the server address and
		// switches to the hotspot.
		if(StringUtils.isEmpty(mUpdateFileUrl)){
			isNeedUpdateDevice = false;
			mShouldVerifyWifi = false;
			LogUtils.i(TAG, "开始配置");
			mProcessHandler.obtainMessage(PROCESS_STATE_VERIFY_NET_ING).sendToTarget();
			// updateProgressBar resets startConfigTime, so it must run before that value is passed
			// to the verifier.
			updateProgressBar();
			verifyNetProcessor.setStartConfigTime(startConfigTime, CONFIG_MAX_TIME);
			verifyNetProcessor.doProcess();
		} else {
			// With an update, download first; DOWNLOAD_UPDATE_FILE_SUCCESS then resolves the
			// server address, as a verified network would.
			isNeedUpdateDevice = true;
			LogUtils.i(TAG, "开始配置,发现设备有升级包,需要升级---->准备下载升级包");
			mProcessHandler.sendEmptyMessage(PROCESS_STATE_DOWNLOADING_UPDATE_FILE);
			startDownloadUpdateFile(mUpdateFileUrl, mFileLength, mUpdateVersion);
			updateProgressBar();
		}
	}
	
	/**
	 * Starts a watchdog thread that checks the overall limit and both switch limits every 500 ms
	 * and posts a progress percent, until configEnded is set; each timeout posts its failure state
	 * once and ends the loop.
	 */
	private void updateProgressBar() {
		startConfigTime = System.currentTimeMillis();
		new Thread() {
			public void run() {
				long maxTime = isNeedUpdateDevice ? CONFIG_MAX_TIME_WHEN_UPDATE : CONFIG_MAX_TIME;
				while (!configEnded) {
					try {
						long eclipseTime = System.currentTimeMillis() - startConfigTime;
						// Overall timeout: posts BOND_DEVICE_FAILURE, with a hint text only if the
						// parameters had already reached the device.
						if (eclipseTime > maxTime) {
							Message message = new Message();
							message.what = ProcessorManager.PROCESS_STATE_BOND_DEVICE_FAILURE;
							if (successSendSysNet) {
								message.obj = UIUtils.getString(R.string.config_tip);
							}
							mProcessHandler.sendMessage(message);
							configEnded = true;
						}
						// Each switch start time is zeroed after its timeout fires, so it reports
						// only once.
						if (switchToSelectWifiStartTime != 0
								&& System.currentTimeMillis() - switchToSelectWifiStartTime > MAX_SWITCH_TO_SELECT_WIFI_TIME) {
							LogUtils.i(TAG, "配置失败!切换网络:" + selectScanResult.SSID + "失败!,耗时"+  (System.currentTimeMillis() - switchToSelectWifiStartTime) + "毫秒");
							Message message = new Message();
							message.what = ProcessorManager.PROCESS_STATE_SWITCH_SELECT_FAILURE;
							mProcessHandler.sendMessage(message);
							configEnded = true;
							switchToSelectWifiStartTime = 0;
						}
						if (switchToDevWifiStartTime != 0
								&& System.currentTimeMillis() - switchToDevWifiStartTime > (isNeedUpdateDevice ? MAX_SWITCH_TO_DEV_WIFI_TIME_WHEN_UPDATE : MAX_SWITCH_TO_DEV_WIFI_TIME)) {
							LogUtils.i(TAG, "配置失败!切换到终端网络:" + deviceAPSSID + "失败!,耗时"+  (System.currentTimeMillis() - switchToDevWifiStartTime) + "毫秒");
							Message message = new Message();
							message.what = ProcessorManager.SWITCH_TO_DEV_WIFI_ERROR;
							mProcessHandler.sendMessage(message);
							configEnded = true;
							switchToDevWifiStartTime = 0;
						}
						// Float division keeps the fraction: 87.5 s of 175 s gives 0.5 × 100 = 50.
						int progress = (int) (((float) eclipseTime / maxTime) * 100);
						Message message = new Message();
						message.obj = progress;
						message.what = ProcessorManager.PROCESS_STATE_UPDATE_PROGRESS;
						mProcessHandler.sendMessage(message);
						Thread.sleep(500);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			};
		}.start();
	}
	
	/**
	 * Success needs only stop: polling starts only after the phone is back on the user's network
	 * or on mobile data.
	 */
	private void processSuccess(){
		stop();
	}
	
	
	/**
	 * Must be registered before a start call for onConnected and onScanResult to fire.
	 */
	public void registerWifiBroadcastReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(wifiBroadcast, intentFilter);
	}
	
	/**
	 * Exceptions, such as those from unregistering a receiver that was never registered, are
	 * printed and ignored.
	 */
	public void unRegisWifiBroadcastReceiver(Context context) {
		try {
			context.unregisterReceiver(wifiBroadcast);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reacts to Wi-Fi events; the connect callback picks the next step from the SSID the phone
	 * joined.
	 */
	private IWifiListener mWifiListener = new IWifiListener() {
		
		
		@Override
		public void onStateChange() {
		}
		
		@Override
		public void onScanResult() {
			// Every scan broadcast filters and republishes the list and, on the update path, may
			// trigger the return to the hotspot.
			getScanResultList();
		}
		
		@Override
		public void onDisconnected() {
		}
		
		@Override
		public void onConnected() {
			// Connect events outside a run are ignored.
			if(!isStart()){
				return;
			}
			WifiInfo wifiInfo =WifiController.getInstance().getWifiInfo();
			String currentSSID = wifiInfo.getSSID();
			if(currentSSID==null){
				return;
			}
			currentSSID = currentSSID.replaceAll("\"","");
			// Android reports this placeholder when the SSID is unavailable; such events are
			// ignored.
			if("<unknown ssid>".equals(currentSSID)) return;
			
			// Any join ends the switch processor's attempt, whichever network was joined.
			switchWifiProcessor.stopSwitchWifi();
			
			if(currentSSID.equals(deviceAPSSID)){//连接上设备的wifi
				// On the hotspot with an update, the first visit sends the file and a later visit,
				// once the file was accepted, talks to the device once; without an update it talks
				// to the device once.
				if(isNeedUpdateDevice){
					if(mHaveSendFileToDev){
						if(!haveConnectedAP){
							haveConnectedAP = true;
							switchToDevWifiStartTime = 0;
							mProcessHandler.obtainMessage(ProcessorManager.PROCESS_STATE_CONNECTING_DEVICE).sendToTarget();
							talkWithDeviceProcessor.doProcess();
						}
					} else {
						LogUtils.i(TAG, "切换到设备网络:"+currentSSID + ",准备发送升级包给设备");
						mProcessHandler.sendEmptyMessage(PROCESS_STATE_SENDING_UPDATE_FILE);
						sendUpdateFileProcessor = new SendUpdateFileProcessor(mProcessHandler, updateFilePath);
						// Its result comes back as SEND_UPDATE_FILE_SUCCESS, which sets
						// mHaveSendFileToDev.
						sendUpdateFileProcessor.start();
					}
				}else {
					if(!haveConnectedAP){
						haveConnectedAP = true;
						connectedDeviceAP();
					}
				}
			} else if(selectScanResult!=null&&currentSSID.equals(selectScanResult.SSID)){//连上用户选择的wifi
				// On the update path, this join starts the download before the file is sent; after
				// the transfer, it starts polling only once the hotspot was seen again in a scan.
				if (isNeedUpdateDevice) { 
					
					if(!mHaveSendFileToDev) {
						LogUtils.i(TAG, "连接上用户选择的wifi->准备下载升级包");
						mProcessHandler.sendEmptyMessage(PROCESS_STATE_DOWNLOADING_UPDATE_FILE);
						startDownloadUpdateFile(mUpdateFileUrl, mFileLength, mUpdateVersion);
					} else {
						LogUtils.i(TAG, "连接上用户选择的wifi->开始轮询平台看设备是否connection成功");
						if(mScanedAPAfterUpdateDevice){
							Message message = new Message();
							message.what = ProcessorManager.PROCESS_STATE_BOND_DEVICE_ING;
							mProcessHandler.sendMessage(message);
							startTimerToSeeDevIsConnected();
						}
					}
				} else {
					connectedSelectWifi();
				}
			} else if(mUserWifiConfiguration!=null&&mUserWifiConfiguration.SSID.replaceAll("\"", "").equals(currentSSID)){//重新连上用户的原wifi
				// Rejoining the phone's original profile is handled the same way as joining the
				// chosen network.
				connectedSelectWifi();
			}
		}
	};
	
	/**
	 * Set on SEND_UPDATE_FILE_SUCCESS; splits the update path into its before-transfer and
	 * after-transfer halves.
	 */
	private boolean mHaveSendFileToDev;
	
	/**
	 * Bound to the looper of the thread that builds the manager; all listener calls happen there,
	 * and several states also start the next step.
	 */
	private Handler mProcessHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PROCESS_STATE_SWITCH_SELECT_SUCCESS:
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_SWITCH_SELECT_WIFI:
				processListener.process(msg.what, null);
				break;
			
			case PROCESS_STATE_SWITCH_SELECT_FAILURE:
				// Recorded so that stopWhenFailure also posts the log-report state.
				switchWifiError = true;
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_VERIFY_NET_ING://开始进行网络验证
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_VERIFY_NET_SUCCESS:
				processListener.process(msg.what, null);
				// A verified network leads to resolving the server address; both outcomes of that
				// then switch to the device hotspot.
				getServerIpAndPort();
				break;
				
			case PROCESS_STATE_VERIFY_NET_FAILURE://网络验证失败
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_CONNECTING_DEVICE://WIFI连接设备中
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_CONNECT_DEVICE_SUCCESS://WIFI连接设备成功
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_CONNECT_DEVICE_FAILURE://WIFI连接设备失败
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_TALKING_WITH_DEVICE://与设备交互信息
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_GET_SN_SUCCESS://获取设备信息成功
				processListener.process(msg.what, null);
				mDeviceSN = talkWithDeviceProcessor.getDeviceSN();
				// With no name set, DNS (static types only) and the parameters go straight out;
				// otherwise the name goes first and SEND_DEV_NAME_SUCCESS sends them.
				if(deviceName==null){
					if (devNetConfReq.getNetType() == NetType.WIRELINE_STATIC
							|| devNetConfReq.getNetType() == NetType.WIFI_STATIC) {
						talkWithDeviceProcessor.sendDNS(mDns, "202.96.134.133");
					}
					talkWithDeviceProcessor.sendSysNet(devNetConfReq);
				}
				else 
					talkWithDeviceProcessor.sendSysDevName(deviceName);
				break;
				
			case PROCESS_STATE_GET_SN_FAILURE://获取设备信息失败
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_SEND_DEV_NAME_SUCCESS://设备名称下发成功
				processListener.process(msg.what, null);
				if (deviceName != null) {
					if (devNetConfReq.getNetType() == NetType.WIRELINE_STATIC
							|| devNetConfReq.getNetType() == NetType.WIFI_STATIC) {
						talkWithDeviceProcessor.sendDNS(mDns, "202.96.134.133");
					}
					talkWithDeviceProcessor.sendSysNet(devNetConfReq);
				}
				break;
				
			case PROCESS_STATE_SEND_DEV_NAME_FAILURE://设备名称下发失败
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_SEND_SYS_NET_SUCCESS://网络参数下发成功
				// Parameters delivered: stop talking and leave the hotspot, then reconnect by
				// path; on the wired path with phone Wi-Fi, rejoin the saved profile; on the Wi-Fi
				// path, rejoin the chosen network or, if there is none, the saved profile. The
				// listener gets the SSID, which may be null.
				successSendSysNet = true;
				talkWithDeviceProcessor.stop();
				switchWifiProcessor.disconnectDevWifi();
				String ssid = null;
				if (mPhoneNetType == Common.PHONE_TYPE_WIFI) {
					if (netType.equals("line")) {
						if (mUserWifiConfiguration != null) {
							ssid = mUserWifiConfiguration.SSID.replaceAll("\"", "");
							LogUtils.i(TAG, "重新连接到配置前的的wifi网络:" + ssid);
							WifiController.getInstance().addNetWorkHasConfiged(mUserWifiConfiguration);
						}
					} else if (netType.equals("wifi")) {
						if (selectScanResult != null) {
							ssid = selectScanResult.SSID;
							switchWifi(ssid, password);
						} else if (mUserWifiConfiguration != null) {
							ssid = mUserWifiConfiguration.SSID.replaceAll("\"", "");
							LogUtils.i(TAG, "重新连接到配置前的的wifi网络:" + ssid);
							WifiController.getInstance().addNetWork(mUserWifiConfiguration);
						}
					}
					processListener.process(msg.what, ssid);
				} else {
					LogUtils.i(TAG, "已将有线网络参数发给终端设备,等mobile网络恢复连接后会去reportConnection给平台");
					// On mobile data, the receiver waits for mobile connectivity before polling.
					if (mPhoneNetType == Common.PHONE_TYPE_MOBILE) {
						registerMobileNetReceiver();
					}
				}
				break;
				
			case PROCESS_STATE_SEND_SYS_NET_FAILURE://下发网络参数失败
				talkWithDeviceProcessor.stop();
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_BOND_DEVICE_ING://绑定设备中
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_BOND_DEVICE_SUCCESS:
				// Total time counts from the last updateProgressBar call.
				long bounTime = System.currentTimeMillis() - startConfigTime;
				LogUtils.i(TAG, "-------->总配置时间:" + bounTime / 1000 + "秒");
				processListener.process(msg.what, null);
				processSuccess();
				break;
				
			case PROCESS_STATE_BOND_DEVICE_FAILURE:
				long bounTime1 = System.currentTimeMillis() - startConfigTime;
				LogUtils.i(TAG, "-------->总配置时间:" + bounTime1 / 1000 + "秒");
				// Both branches forward msg.obj unchanged.
				if(msg.obj!=null){
					if(msg.obj instanceof String){
						processListener.process(msg.what, msg.obj);
					} else {
						processListener.process(msg.what, msg.obj);
					}
				} else {
					processListener.process(msg.what, null);
				}
				// Failure also tries to move the phone back to its saved network.
				stopWhenFailure();
				break;
				
			case PROCESS_STATE_WIFI_SCAN_RESULT:
				// A copy, so the listener's list is not changed by the next scan.
				List<ScanResult> scanResults = new ArrayList<ScanResult>();
				scanResults.addAll(scanResultList);
				processListener.process(msg.what,scanResults);
				break;
				
			case PROCESS_STATE_UPDATE_PROGRESS:
				// Unboxes the Integer posted by the progress thread.
				int progress = (Integer)msg.obj;
				processListener.process(msg.what, progress);
				break;
				
			case ProcessorManager.PROCESS_STATE_CONFIG_FAILURE:
				String errorMsg = (String)msg.obj;
				processListener.process(msg.what,errorMsg);
				break;
				
			case ProcessorManager.PROCESS_STATE_REPORT_LOG_AFTER_SWITCH_WIFI_ERROR:
				processListener.process(msg.what, null);
				break;
				
			case ProcessorManager.SWITCH_TO_DEV_WIFI_ERROR:
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_GET_SERVER_IP_SUCCESS:
				LogUtils.i(TAG, "获取服务器地址成功.." + deviceAPSSID);
				// Starts the hotspot join timeout; onConnected clears it on arrival.
				switchToDevWifiStartTime = System.currentTimeMillis();
				switchWifiProcessor.switchToDevWifi(deviceAPSSID);
				break;
				
			case PROCESS_STATE_GET_SERVER_IP_FAILED:
				LogUtils.i(TAG, "get server ip fialed");
				// A failed lookup still goes on to the device, but without setting the server
				// address.
				switchToDevWifiStartTime = System.currentTimeMillis();
				switchWifiProcessor.switchToDevWifi(deviceAPSSID);
				break;
				
			case PROCESS_STATE_DOWNLOAD_UPDATE_FILE_SUCCESS:
				processListener.process(msg.what, null);
				// After the download, resolve the server address; that leads to the hotspot, where
				// the file is sent.
				getServerIpAndPort();
				break;
				
			case PROCESS_STATE_SEND_UPDATE_FILE_SUCCESS:
				// The phone is not moved here; the next step waits for a scan in which the hotspot
				// reappears.
				mHaveSendFileToDev = true;
				processListener.process(msg.what, null);
				break;
				
			case PROCESS_STATE_DOWNLOADING_UPDATE_FILE:
			case PROCESS_STATE_DOWNLOAD_UPDATE_FILE_FAILURE:
			case PROCESS_STATE_SENDING_UPDATE_FILE:
			case PROCESS_STATE_SEND_UPDATE_FILE_FAILURE:
			case PROCESS_STATE_UPDATE_DEVICE_SUCCESS:
				processListener.process(msg.what, null);
				break;
				
			default:
				break;
			}
		};
    };
	
	/**
	 * Clears the join timer and starts talking to the device; the logged duration is computed
	 * before the start time is cleared.
	 */
	private void connectedDeviceAP(){
		LogUtils.i(TAG, "成功切换终端网络:" + deviceAPSSID + ",耗时" + (System.currentTimeMillis() - switchToDevWifiStartTime) + "毫秒");
		switchToDevWifiStartTime = 0;
		mProcessHandler.obtainMessage(PROCESS_STATE_CONNECTING_DEVICE).sendToTarget();
		talkWithDeviceProcessor.doProcess();
	}
	
	/**
	 * 刚连上用户选择的网络
	 */
	private void connectedSelectWifi(){
		 // The first join of the chosen network reports success and starts verification 3 s later;
		 // a later join after the parameters were sent starts polling, or fails if the SN was
		 // never read.
		 if(mShouldVerifyWifi){//检测该wifi是否连的上
			 LogUtils.i(TAG, "成功切换到用户选择的网络:" + selectScanResult.SSID + "信号值:"+selectScanResult.level + ",耗时" + (System.currentTimeMillis() - switchToSelectWifiStartTime) + "毫秒");
			 mProcessHandler.obtainMessage(PROCESS_STATE_SWITCH_SELECT_SUCCESS).sendToTarget();
			 switchToSelectWifiStartTime = 0;
			 mProcessHandler.postDelayed(new Runnable() {
				 public void run() {
					 mProcessHandler.obtainMessage(PROCESS_STATE_VERIFY_NET_ING).sendToTarget();
					 verifyNetProcessor.setStartConfigTime(startConfigTime, CONFIG_MAX_TIME);
					 verifyNetProcessor.doProcess();
				 }
			 }, 3000);
			 // Cleared so that later reconnects do not run verification again.
			 mShouldVerifyWifi = false;
		 } else if(successSendSysNet){
			 successSendSysNet = false;
			 if(mDeviceSN==null){
				 LogUtils.e(TAG, "device SN is null");
				 notifyConfigFailure(UIUtils.getString(R.string.getsn_error));
			 } else {
				 if (selectScanResult != null) {
					 LogUtils.i(TAG, "终端参数配置完成,成功切换到网络:" + selectScanResult.SSID);
				 } else if(mUserWifiConfiguration != null) {
					 LogUtils.i(TAG, "终端参数配置完成,成功切换到网络:" + mUserWifiConfiguration.SSID);
				 }
				 Message message = new Message();
				 message.what = PROCESS_STATE_BOND_DEVICE_ING;
				 mProcessHandler.sendMessage(message);
				 startTimerToSeeDevIsConnected();
			 }
		 }
	}
	
	/**
	 * 获取用户原先wifi的SSID
	 */
	public String getUserWifiSSID(){
		// Quotes are stripped; null if no saved profile matched at construction.
		if(mUserWifiConfiguration!=null){
			return mUserWifiConfiguration.SSID.replaceAll("\"", "");
		}
		return null;
	}
	
	/**
	 * 开启定时器,每3秒钟发一个请求给平台,看看该设备是否在线
	 */
	private void startTimerToSeeDevIsConnected() {
		// The first request fires at once, then every 3 s on the Timer thread, until a positive
		// response cancels it or stop runs.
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
	 *  给移动平台做一次轮询:这个设备是在线的吗
	 */
	void requestDevIsOnline() {
		// Sends the device and account ids to the state endpoint, with the reply going to
		// mDevIsOnlineListener; errors are ignored, so polling simply goes on until the overall
		// timeout.
		GetDeviceDetailReq req = new GetDeviceDetailReq();
		req.deviceId = mDeviceId;
		req.accountId = Common.ACCOUNT.accountId;
		ECVolley.request(1, "/app/device/state", req, DeviceOnlineRsp.class, mDevIsOnlineListener, ECApp.getInstance(), null);
	}
	
	/**监听设备是否在线*/
	private IRequestListener<DeviceOnlineRsp> mDevIsOnlineListener = new IRequestListener<DeviceOnlineRsp>() {
		
		@Override
		public void response(DeviceOnlineRsp rsp) {
			// A null timer means polling already ended, so late responses are dropped.
			if (seeDevIsConnTimer == null) {
				return;
			}
			// Only a successful response whose data reports online ends polling.
			if (rsp.isSuccess() && rsp.getData().isOnline()) {
				seeDevIsConnTimer.cancel();
				seeDevIsConnTimer = null;
				LogUtils.i(TAG,"---->收到平台回应:设备[" + mDeviceSN + "]成功登录!");
				mProcessHandler.obtainMessage(PROCESS_STATE_BOND_DEVICE_SUCCESS).sendToTarget();
			}
		}
		
		@Override
		public void error(String error) {
		}
	};
	
	/**
	 * 切换到用户选择的wifi
	 */
	private void switchWifi(String ssid, String password) {
		 // Maps the chosen network's capabilities text to a key type and an encryption type for
		 // the switch processor; security always comes from selectScanResult, even when ssid names
		 // the same network.
		 String capabilities = selectScanResult.capabilities;
		// Exactly "[ESS]" gives key type 17, with no encryption type set.
		if(capabilities.equals("[ESS]")){//无密码
			switchWifiProcessor.setKeyType(17);
		}else{//有密码
			// WEP is checked before WPA; "[WPA2-PSK-CCMP][ESS]" gives key type 19.
			if(capabilities.contains("WEP")){//WEP加密
				switchWifiProcessor.setKeyType(18);
			}else if(capabilities.contains("WPA")||capabilities.contains("WPA2")){//WPA加密
				//这里统一用WPA加密
				switchWifiProcessor.setKeyType(19);
			}else if(capabilities.contains("WPS")){//WPS加密
				switchWifiProcessor.setKeyType(17);
			}
			
			// CCMP with TKIP gives 3, TKIP alone 2, and CCMP alone or neither keeps 1.
			int encryptType = 1;
			if(capabilities.contains("CCMP")&&capabilities.contains("TKIP")){
				encryptType = 3;
			}else if(capabilities.contains("CCMP")){
				encryptType = 1;
			}else if(capabilities.contains("TKIP")){
				encryptType = 2;
			}
			switchWifiProcessor.setEncryptType(encryptType);
		}
		switchWifiProcessor.setPassword(password);
		switchWifiProcessor.setSsid(ssid);
		switchWifiProcessor.doProcess();
	}
	
	/**
	 * Ends the run: clears the static flag, stops switching, detaches the listener, ends the
	 * progress thread and cancels polling; the receivers are unregistered only by their own
	 * methods.
	 */
	public void stop() {
		mIsStart = false;
		switchWifiProcessor.stopSwitchWifi();

		wifiBroadcast.removeWifiListener(mWifiListener);

		configEnded = true;
		if (seeDevIsConnTimer != null) {
			seeDevIsConnTimer.cancel();
		}
		talkWithDeviceProcessor.stop();
	}
	
	/**
	 * 配置失败后:比如配置超时
	 */
	public void stopWhenFailure() {
		// Leaves the hotspot and rejoins the saved network before calling stop; without a saved
		// profile the phone is not moved back.
		mIsStart = false;
		switchWifiProcessor.disconnectDevWifi();
		if (mUserWifiConfiguration != null) {
			LogUtils.i(TAG,
					"重新连接到用户的网络:" + mUserWifiConfiguration.SSID);
			WifiController.getInstance().addNetWork(mUserWifiConfiguration);
			// The log report is posted only after a failed switch, and only when there is a
			// profile to return to.
			if (switchWifiError) {
				mProcessHandler.obtainMessage(
						PROCESS_STATE_REPORT_LOG_AFTER_SWITCH_WIFI_ERROR)
						.sendToTarget();
			}
		}
		stop();
	}
	
	/**
	 * Calls after the first do nothing until the receiver is registered again.
	 */
	public void unRigisterMobileConnReceiver(){
		if(mRegisterMobileReceiver){
			ECApp.getInstance().unregisterReceiver(connReceiver);
			mRegisterMobileReceiver = false;
		}
	}
	
	private ConnectionChangeReceiver connReceiver;//网络监听
	
	/**
	 * Reuses one receiver instance across registrations.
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
	
	/**
	 * 监听无线路由模式下,用户无线网络恢复联网这个消息:
	 * 1.成功收到成功配置QOS的消息
	 * 2.网络恢复连接
	 * 之后开始轮询平台看设备是否在线
	 */
	private class ConnectionChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobNetInfo != null && mobNetInfo.isConnected()) {
				Log.i(TAG,
						"-------->onConnected to:" + mobNetInfo.getTypeName());
				if (successSendSysNet) {
					successSendSysNet = false;
					Message message = new Message();
					message.what = PROCESS_STATE_BOND_DEVICE_ING;
					mProcessHandler.sendMessage(message);
					startTimerToSeeDevIsConnected();
				}
			}
		}

	}
	
	private void getServerIpAndPort(){
		new Thread() {
			public void run() {
				// 平台即应用所连的服务器：设备也要连它(下发给设备的服务器地址 #18 与域名 #19)
				String url = SharedPreUtil.getInstance().getUser().getBaseUrl(ECApp.getInstance(), 1100);
				// Uri.parse needs a scheme before getHost can find the host.
				Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
				String ip = AcousticProcessorManager.GetInetAddress(uri.getHost());
				// An empty result counts as a failed lookup.
				if (StringUtils.isEmpty(ip)) {
					mProcessHandler.obtainMessage(PROCESS_STATE_GET_SERVER_IP_FAILED).sendToTarget();
					return;
				}
				talkWithDeviceProcessor.setIpAndPort(ip, uri.getPort() != -1 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80, uri.getHost());
				mProcessHandler.obtainMessage(PROCESS_STATE_GET_SERVER_IP_SUCCESS).sendToTarget();
			};
		}.start();
	}
}
