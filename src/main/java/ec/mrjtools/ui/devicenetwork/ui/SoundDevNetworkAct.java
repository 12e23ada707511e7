/*
 * Drives a device network-setup screen. The user either picks a scanned Wi-Fi network and enters
 * its password and optional static IP, or chooses wired DHCP or static IP settings. Either choice
 * is passed to an AcousticProcessorManager. That manager reports progress and results back through
 * processListener, using integer codes that update a progress dialog, refresh the Wi-Fi list or
 * open a result dialog. Static IP values are stored in PrefManager and prefilled next time. The
 * activity holds a screen wake lock from onResume until onDestroy and restores the music volume
 * passed in the intent when it closes.
 */
package ec.mrjtools.ui.devicenetwork.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.adapter.WifiListAdapter;
import ec.mrjtools.ui.devicenetwork.bean.AccountEntity;
import ec.mrjtools.ui.devicenetwork.bean.BaseRsp;
import ec.mrjtools.ui.devicenetwork.bean.DeviceMode;
import ec.mrjtools.ui.devicenetwork.bean.device.IPSetting;
import ec.mrjtools.ui.devicenetwork.bean.device.ReportConfigLogReq;
import ec.mrjtools.ui.devicenetwork.business.ProcessorManager;
import ec.mrjtools.ui.devicenetwork.business.sound.AcousticProcessorManager;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.db.PrefManager;
import ec.mrjtools.ui.devicenetwork.nett.IRequestListener;
import ec.mrjtools.ui.devicenetwork.utils.AppUtils;
import ec.mrjtools.ui.devicenetwork.utils.DialogUtil;
import ec.mrjtools.ui.devicenetwork.utils.FileUtils;
import ec.mrjtools.ui.devicenetwork.utils.LogUtils;
import ec.mrjtools.ui.devicenetwork.utils.StringUtils;
import ec.mrjtools.ui.devicenetwork.wifi.message.Authentication;
import ec.mrjtools.ui.devicenetwork.wifi.message.EncryptionType;
import ec.mrjtools.ui.devicenetwork.wifi.message.NetType;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdDevNetConfReq;
import ec.mrjtools.utils.UIUtils;
import ec.mrjtools.utils.asnew.WifiAdmin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 演示如何通过语音配网
 */
public class SoundDevNetworkAct extends Activity {


	private String TAG = "SoundDevNetworkAct";
	/**
	 * Request code kept for a permission request; it is not read in the code below.
	 */
	private static final int PERMISSION_WIFI_CODE =1001; // 权限请求码
	private AccountEntity mAccount;
	private EditText mPasswordEdit;
	private LinearLayout llTitle;
	private Dialog mPasswordInputDialog;
	private String mDevUpdateVersion;
	private Dialog mProgressDialog;
	private ProgressBar mProgressBar;
	private TextView mTxtProgressValue, mTxtProgressTips;
	/**
	 * True means the device should use DHCP on the chosen Wi-Fi; set from the radio group in the
	 * password dialog.
	 */
	private boolean isDynamicWIFIIP = true;
	private ScanResult mSelectWifi;
	/**
	 * Latest scan results shown in the list; the item click handler reads positions from it.
	 * Process code 17 replaces the whole list rather than changing it in place.
	 */
	private CopyOnWriteArrayList<ScanResult> mScanResultList = new CopyOnWriteArrayList<>();
	private EditText mDialogEditIP;
	private EditText mDialogEditDefaultGateway;
	private WifiAdmin mWifiAdmin;
    private EditText mDialogEditDns;
    private EditText mDialogEditSubnetMask;
    private View mIPSetLayout;
    private EditText mEditIP;
    private EditText mEditSubnetMask;
    private EditText mEditDefaultGateway;
    private View mDialogIpSetLayout;
    private TextView mBtnWirelineOK;
    private EditText mEditDns;
    /**
     * Music stream volume from the "volume" intent extra (0 if missing); resetvolume writes it
     * back when the activity is destroyed.
     */
    private int mCurrentVolume;

    private PowerManager.WakeLock mWakeLock;// 电源锁

    /**
     * 是否是设置wifi所需的网络，
     */
    private boolean isWifiSysNet = true;
    private boolean isBondSuccess = false;

    private AcousticProcessorManager processorManager;
    private String deviceName;
    private String ssid;
    private String imei;
    private String mDeviceId;

    /**
     * Password confirmed in the dialog; read by makeWifiSysNet and startProcess when the Wi-Fi
     * setup starts.
     */
    private String mSelectWifiPassword = "";
    private ScrollView mScrollView;
    private ListView mListView;
    private RadioGroup mRadioGroup;
    private RadioGroup rgWire;
    private RadioGroup mWifiIPRadioGroup;
    private RadioButton rbWireDhcp;
    private RadioButton rbWireStatic;
	private ConnectionChangeReceiver connReceiver;
	
	private String mDeviceVersionUrl;// 设备最新版本
	private long mUpdateFileSize;
	private String mUpgradeId ;

    /**
     * Not read anywhere in this class.
     */
    String tempIP= "";

    static {
	       // Loads the native library when the class is initialised; if the library is missing, an
	       // UnsatisfiedLinkError is thrown before any activity code runs.
	       System.loadLibrary("voiceRecog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

        setContentView(R.layout.old_act_sound_dev_network);

        // Device name, SSID, serial (imei) and device id come from intent extras. The imei decides
        // the title row in findViews and, like mDeviceId, is passed to the processor manager.
        deviceName = getIntent().getStringExtra("name");
        ssid = getIntent().getStringExtra("ssid");
	    imei = getIntent().getStringExtra("imei");
        mDeviceId = getIntent().getStringExtra("deviceid");
        mCurrentVolume = getIntent().getIntExtra("volume", 0);

	    mAccount = Common.ACCOUNT;
	    mContext = this;
        // mWifiAdmin must exist before initWifi and the password dialog use it.
        mWifiAdmin = WifiAdmin.getInstance(this);
        initWifi();
        // Views must be bound before the processor manager is created and starts scanning, because
        // its listener (code 17) fills mListView.
        findViews();


        processorManager = new AcousticProcessorManager(processListener, imei, mDeviceId);
        processorManager.startScanWifi();

	    // Scrolls to the top so the layout opens at its first row.
	    mScrollView.smoothScrollTo(0, 0);
    }

    private void initWifi() {
        // Only acts when Wi-Fi is already on: it then asks for a fresh scan. If Wi-Fi is off,
        // nothing happens here.
        if (mWifiAdmin.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            mWifiAdmin.openWifi();
            mWifiAdmin.startWifiScan();
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

    /**
     * Restores STREAM_MUSIC to the volume given at launch, with no UI flags; called from
     * onDestroy.
     */
    void resetvolume()
    {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        //启动应用后锁屏，防止执行的过程中锁屏
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // The wake lock is created once and acquired only if it is not already held. This keeps
        // one hold across repeated onResume calls, which matches the single release in onDestroy.
        if (mWakeLock == null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, TAG);
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }

        // Wi-Fi broadcasts are listened for while the activity is visible; onStop unregisters
        // them.
        processorManager.registerWifiBroadcastReceiver(this);
    }



	@Override
	protected void onStop() {
		super.onStop();
		processorManager.unRegisWifiBroadcastReceiver(this);
	}

    @Override
    protected void onDestroy() {
	    super.onDestroy();
        if(mWakeLock != null){
            mWakeLock.release();// 释放锁
        }
        // Stops the processor, closes any loading dialog and then restores the volume, in that
        // order, as the screen goes away.
        processorManager.stop();
	    DialogUtil.dimissLoadingDialog();
        resetvolume();
    }

    private Context mContext;


    private void findViews() {
	llTitle = (LinearLayout) findViewById(R.id.ll_title);
	// The title row is shown only when the serial maps to DeviceMode M1S or M2S; for every other
	// mode it is hidden.
	DeviceMode deviceMode = StringUtils.getModeBySn(imei);
	if (deviceMode == DeviceMode.M1S || deviceMode == DeviceMode.M2S) {
	    llTitle.setVisibility(View.VISIBLE);
	} else {
	    llTitle.setVisibility(View.GONE);
	}
	RadioButton radioWifi = (RadioButton) findViewById(R.id.radio_wifi);
	RadioButton radioWireLine = (RadioButton) findViewById(R.id.radio_wireline);

	// The Wi-Fi radio is checked before its group listener is attached, so the listener does not
	// fire at startup and isWifiSysNet keeps its default true.
	radioWifi.setChecked(true);
	mScrollView = (ScrollView) findViewById(R.id.scrollview);
	mRadioGroup = (RadioGroup)findViewById(R.id.radioGroup);

	findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		back();
	    }
	});

	mListView = (ListView) findViewById(R.id.wifi_listview);
	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// SSIDs containing "&" are rejected, and so are SSIDs longer than 31 characters: a
		// 31-character name is accepted, a 32-character one gets the ssid_long toast. Only a name
		// that passes both checks becomes mSelectWifi.
		if (mScanResultList.get(position).SSID.contains("&") ) {
			AppUtils.showToast(R.string.config_error_tip);
			return;
		}
		if (mScanResultList.get(position).SSID.length() > 31) {
			AppUtils.showToast(R.string.ssid_long);
			return;
		}
		mSelectWifi = mScanResultList.get(position);
		showPasswordInputDialog();
	    }
	});

	rgWire = (RadioGroup) findViewById(R.id.wire_ip_radioGroup);
	rbWireDhcp = (RadioButton) findViewById(R.id.radio_dynamic_ip);
	rbWireStatic = (RadioButton) findViewById(R.id.radio_static_ip);
	mIPSetLayout = findViewById(R.id.set_ip_layout);
	mEditIP = (EditText) findViewById(R.id.edit_ip);
	mEditSubnetMask = (EditText) findViewById(R.id.edit_subnet_mask);
	mEditDefaultGateway = (EditText) findViewById(R.id.edit_default_gateway);
	mBtnWirelineOK = (TextView) findViewById(R.id.btn_ok);
	mEditDns = (EditText) findViewById(R.id.edit_dns);

	// Wired static fields are prefilled from the last saved wired IP setting.
	IPSetting ipSetting = PrefManager.getInstance(getApplicationContext()).getImsiIpSetting();
	mEditIP.setText(ipSetting.getIp());
	mEditDefaultGateway.setText(ipSetting.getGateway());
	mEditSubnetMask.setText(ipSetting.getNetmask());
	mEditDns.setText(ipSetting.getDns());

	rgWire.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	    @Override
	    public void onCheckedChanged(RadioGroup p1, int id) {
		if (id == R.id.radio_dynamic_ip) {
		    mIPSetLayout.setVisibility(View.GONE);
		} else if (id == R.id.radio_static_ip) {
		    mIPSetLayout.setVisibility(View.VISIBLE);
		}
	    }
	});
	// The listener is attached before this check, so checking DHCP runs it once and hides the
	// static IP fields at startup.
	rgWire.check(R.id.radio_dynamic_ip);

	mEditIP.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	    @Override
	    public void onFocusChange(View v, boolean hasFocus) {
		// When the IP field loses focus: an empty value clears mask and gateway, an invalid value
		// only shows a toast, and a valid one fills the defaults after a 300 ms delay.
		if (!hasFocus) {
		    final String ipStr = mEditIP.getText().toString();
		    if (StringUtils.isEmpty(ipStr)) {
			mEditSubnetMask.setText("");
			mEditDefaultGateway.setText("");
			return;
		    }
		    if (!isIPAddress(ipStr)) {
			AppUtils.showToast(R.string.ip_erroo);
		    } else {
			mEditIP.postDelayed(new Runnable() {
			    @Override
			    public void run() {
				mEditSubnetMask.setFocusable(true);
				mEditSubnetMask.requestFocus();
				mEditSubnetMask.setText("255.255.255.0");
				int index = ipStr.lastIndexOf(".");
				if (index != -1 && index < ipStr.length()) {
				    String ipPre = ipStr.substring(0, index);
				    mEditSubnetMask.setFocusable(true);
				    mEditDefaultGateway.requestFocus();
				    mEditDefaultGateway.setText(ipPre + ".1");
				}
			    }
			}, 300);
		    }
		}
	    }
	});

	mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup p1, int id) {
			// Switching the mode sets isWifiSysNet and shows the Wi-Fi list or the wired OK
			// button. Only the wired path is started from this button; the Wi-Fi path starts from
			// the password dialog.
			if (id == R.id.radio_wifi) {
				isWifiSysNet = true;
				selectWifi();
				mBtnWirelineOK.setVisibility(View.GONE);
			} else if (id == R.id.radio_wireline) {
				isWifiSysNet = false;
				selectWireline();
				mBtnWirelineOK.setVisibility(View.VISIBLE);
			}
		}
    });

	mBtnWirelineOK.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Static mode checks IP, mask, gateway and DNS in that order, stopping at the first
			// empty or invalid field with its own toast. Only when all four pass are they saved as
			// the wired setting. DHCP mode skips all checks and starts straight away.
			if (rbWireStatic.isChecked()) {
				String mEditIpString = mEditIP.getText().toString();
				if (StringUtils.isEmpty(mEditIpString)) {
					AppUtils.showToast(R.string.ip_null);
					return;
				}
				if (!isIPAddress(mEditIpString)) {
					AppUtils.showToast(R.string.ip_erroo);
					return;
				}
				String mEditSubnetMaskString = mEditSubnetMask.getText().toString();
				if (StringUtils.isEmpty(mEditSubnetMaskString)) {
					AppUtils.showToast(R.string.subnetmask_null);
					return;
				}
				if (!isIPAddress(mEditSubnetMaskString)) {
					AppUtils.showToast(R.string.subnetmask_error);
					return;
				}
				String mEditDefaultGatewayString = mEditDefaultGateway.getText().toString();
				if (StringUtils.isEmpty(mEditDefaultGatewayString)) {
					AppUtils.showToast(R.string.gateway_null);
					return;
				}
				if (!isIPAddress(mEditDefaultGatewayString)) {
					AppUtils.showToast(R.string.gateway_error);
					return;
				}
				String mEditDnsString = mEditDns.getText().toString();
				if (StringUtils.isEmpty(mEditDnsString)) {
					AppUtils.showToast(R.string.dns_null);
					return;
				}
				if (!isIPAddress(mEditDnsString)) {
					AppUtils.showToast(R.string.dns_error);
					return;
				}

				PrefManager pf = PrefManager.getInstance(getApplicationContext());
				IPSetting ipSetting = new IPSetting();
				ipSetting.setIp(mEditIP.getText().toString());
				ipSetting.setDns(mEditDns.getText().toString());
				ipSetting.setNetmask(mEditSubnetMask.getText().toString());
				ipSetting.setGateway(mEditDefaultGateway.getText().toString());
				pf.saveImsiIpSetting(ipSetting);
			}
			startProcess(false);
		}
	});
    }

    /**
     * Clears the stored setup log and resets and shows the progress dialog before handing off.
     * Wi-Fi mode builds a request from the selected network and passes the dialog's DNS text, or
     * "" if the dialog has never been built. Wired mode passes the four wired fields as they
     * stand.
     */
    private void startProcess(boolean isWifiSys) {
		ProcessorManager.clearConfigLogInfo();
		showProgressDialog();
		if (isWifiSys) {
			TcpUpdDevNetConfReq tcpUpdDevNetConfReq = makeWifiSysNet();
			if (mDialogEditDns != null) {
				processorManager.startProcessInWifi(mSelectWifi, mSelectWifiPassword, mDialogEditDns.getText().toString(), tcpUpdDevNetConfReq);
			} else {
				processorManager.startProcessInWifi(mSelectWifi, mSelectWifiPassword, "", tcpUpdDevNetConfReq);
			}

			LogUtils.i(TAG, "选择的网络:" + mSelectWifi.SSID + ",认证加密方式为:" + mSelectWifi.capabilities + "信号强度:" + mSelectWifi.level);
		} else { // 用户选择的设置有线网络
			// The net type is WIFI_DHCP when the wired DHCP radio is checked and WIRELINE_STATIC
			// otherwise; the field texts are passed in both cases.
			processorManager.startProcessInWireLine(rbWireDhcp.isChecked() ? NetType.WIFI_DHCP : NetType.WIRELINE_STATIC, mEditIP.getText().toString(), mEditDefaultGateway.getText().toString(), mEditSubnetMask.getText().toString(), mEditDns.getText().toString());
		}
	}

	/**
	 * 制作设置设备wifi的运行环境数据包装
	 */
	private TcpUpdDevNetConfReq makeWifiSysNet() {
		// Math.random() is in [0,1), so after the cast the serial is an integer from 1000 to 5999.
		// For example, 0.5 gives 3500.
		int random = (int) (Math.random() * 5000d + 1000d);
		TcpUpdDevNetConfReq tcpUpdDevNetConfReq = new TcpUpdDevNetConfReq(isDynamicWIFIIP ? NetType.WIFI_DHCP : NetType.WIFI_STATIC);
		tcpUpdDevNetConfReq.setSsid(mSelectWifi.SSID);
		tcpUpdDevNetConfReq.setPassword(mSelectWifiPassword);

		// Static IP, mask and gateway are copied from the dialog only when DHCP is off. DNS is not
		// part of this request; startProcess passes it separately.
		if (!isDynamicWIFIIP) {
			tcpUpdDevNetConfReq.setIp(mDialogEditIP.getText().toString());
			tcpUpdDevNetConfReq.setNetmask(mDialogEditSubnetMask.getText().toString());// 子网掩码
			tcpUpdDevNetConfReq.setGateway(mDialogEditDefaultGateway.getText().toString());
		}

		// The security type is read from the scan result's capabilities text.
		// "[WPA2-PSK-CCMP][ESS]" finds WPA2-PSK at index 1 and the next "]" at 14, so the slice is
		// "WPA2-PSK-CCMP". It has no TKIP, so WPA2_PSK with AES is chosen; "[WPA2-PSK-TKIP]" gives
		// TKIP.
		String encryptionType = mSelectWifi.capabilities;
		int wpa2Index = encryptionType.indexOf("WPA2-PSK");
		if (wpa2Index != -1) {
			tcpUpdDevNetConfReq.setAuthentication(Authentication.WPA2_PSK);
			int nextFlagIndex = encryptionType.indexOf("]", wpa2Index);
			String wpa2Type = encryptionType.substring(wpa2Index, nextFlagIndex);
			if (wpa2Type.contains("TKIP")) {
				tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.TKIP);
			} else {
				tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.AES);
			}
		} else {
			// WPA-PSK is checked only when WPA2-PSK is absent and uses the same slicing. After
			// that, an exact "[ESS]" or text starting with "[WPS]" means OPEN/NONE, any "WEP"
			// means SHARE/WEP, and anything else falls back to SHARE/NONE.
			int wpaIndex = encryptionType.indexOf("WPA-PSK");
			if (wpaIndex != -1) {
				tcpUpdDevNetConfReq.setAuthentication(Authentication.WPA_PSK);
				int nextFlagIndex = encryptionType.indexOf("]", wpaIndex);
				String wpa2Type = encryptionType.substring(wpaIndex, nextFlagIndex);
				if (wpa2Type.contains("TKIP")) {
					tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.TKIP);
				} else {
					tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.AES);
				}
			} else if (encryptionType.equals("[ESS]")) {
				tcpUpdDevNetConfReq.setAuthentication(Authentication.OPEN);
				tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.NONE);
			} else if (encryptionType.contains("WEP")) {
				tcpUpdDevNetConfReq.setAuthentication(Authentication.SHARE);
				tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.WEP);
			} else if (encryptionType.indexOf("[WPS]") == 0) {
				tcpUpdDevNetConfReq.setAuthentication(Authentication.OPEN);
				tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.NONE);
			} else {
				tcpUpdDevNetConfReq.setAuthentication(Authentication.SHARE);
				tcpUpdDevNetConfReq.setEncryptionType(EncryptionType.NONE);
			}
		}
		tcpUpdDevNetConfReq.setSerial(random);
		return tcpUpdDevNetConfReq;
	}

    private void updateWifiListView() {

        // The adapter is created on the first scan result; later results replace its list and
        // notify, so the view and its scroll state are reused.
        WifiListAdapter wifiAdapter = (WifiListAdapter)mListView.getAdapter();
        if(wifiAdapter == null){
            WifiListAdapter newAdapter = new WifiListAdapter(this, mScanResultList);
            mListView.setAdapter(newAdapter);
        }else{
            wifiAdapter.setWifiList(mScanResultList);
            wifiAdapter.notifyDataSetChanged();
        }

    }



    /**
     * IPV4地址的正则表达 validate ipv4 address
     */
    public static boolean isIPAddress(String ipstr) {
        Pattern pattern = Pattern
                .compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!"
                        + "\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!"
                        + "\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!"
                        + "\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
        Matcher m = pattern.matcher(ipstr);
        return m.matches();// 验证属否匹配
    }



    private void showPasswordInputDialog() {
	// The dialog and all its listeners are built only on first use and then reused. Text typed and
	// the DHCP/static choice carry over between networks; only the SSID label below is refreshed
	// on every call.
	if (mPasswordInputDialog == null) {
	    mPasswordInputDialog = new Dialog(this, R.style.RoundRectDialog);
	    mPasswordInputDialog.setCancelable(true);
	    mPasswordInputDialog.setCanceledOnTouchOutside(false);
	    mPasswordInputDialog.setContentView(R.layout.old_wifi_pass_input);

	    mPasswordEdit = (EditText) mPasswordInputDialog.findViewById(R.id.edit_pass);
	    TextView btnCancel = (TextView) mPasswordInputDialog.findViewById(R.id.btn_cancel);
	    TextView btnOk = (TextView) mPasswordInputDialog.findViewById(R.id.btn_ok);
	    mDialogEditIP = (EditText) mPasswordInputDialog.findViewById(R.id.edit_wifi_ip);
	    mDialogEditDefaultGateway = (EditText) mPasswordInputDialog.findViewById(R.id.edit_wifi_default_gateway);
	    mDialogEditSubnetMask = (EditText) mPasswordInputDialog.findViewById(R.id.edit_wifi_subnet_mask);
	    mDialogEditDns = (EditText) mPasswordInputDialog.findViewById(R.id.edit_wifi_dns);
	    // The static IP fields are prefilled from the last saved Wi-Fi IP setting, kept apart from
	    // the wired one.
	    IPSetting ipSetting = PrefManager.getInstance(getApplicationContext()).getWifiIpSetting();
	    mDialogEditIP.setText(ipSetting.getIp());
	    mDialogEditDefaultGateway.setText(ipSetting.getGateway());
	    mDialogEditSubnetMask.setText(ipSetting.getNetmask());
	    mDialogEditDns.setText(ipSetting.getDns());
	    mDialogEditIP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {// 当编辑框失去焦点的时候
					// This works like the wired IP field, but the delayed defaults also move the
					// cursor to the end of each filled field.
					final String ipStr = mDialogEditIP.getText().toString();
					if (StringUtils.isEmpty(ipStr)) {
						mDialogEditSubnetMask.setText("");
						mDialogEditDefaultGateway.setText("");
						return;
					}
					if (!isIPAddress(ipStr)) {
						AppUtils.showToast(R.string.ip_erroo);
					} else {
						mDialogEditIP.postDelayed(new Runnable() {
							@Override
							public void run() {

								mDialogEditSubnetMask.setFocusable(true);
								mDialogEditSubnetMask.requestFocus();
								mDialogEditSubnetMask.setText("255.255.255.0");
								mDialogEditSubnetMask.setSelection(mDialogEditSubnetMask.getText().toString().length());
								int index = ipStr.lastIndexOf(".");
								if (index != -1 && index < ipStr.length()) {
									String ipPre = ipStr.substring(0, index);
									mDialogEditDefaultGateway.setFocusable(true);
									mDialogEditDefaultGateway.requestFocus();
									mDialogEditDefaultGateway.setText(ipPre + ".1");
									mDialogEditDefaultGateway.setSelection(mDialogEditDefaultGateway.getText().toString().length());
								}
							}
						}, 300);
					}
				}
			}
		});
	    // The gateway, mask and DNS fields only warn with a toast when they hold an invalid
	    // address on losing focus; empty fields are left alone. The full check happens in
	    // finishInputWifiPassword.
	    mDialogEditDefaultGateway.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {// 当编辑框失去焦点的时候
					final String ipStr = mDialogEditDefaultGateway.getText().toString();
					if (StringUtils.isEmpty(ipStr)) {
						return;
					}
					if (!isIPAddress(ipStr)) {
						AppUtils.showToast(R.string.gateway_error);
					}
				}
			}
		});
	    mDialogEditSubnetMask.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {// 当编辑框失去焦点的时候
					final String ipStr = mDialogEditSubnetMask.getText().toString();
					if (StringUtils.isEmpty(ipStr)) {
						return;
					}
					if (!isIPAddress(ipStr)) {
						AppUtils.showToast(R.string.subnetmask_error);
					}
				}
			}
		});
	    mDialogEditDns.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {// 当编辑框失去焦点的时候
					final String ipStr = mDialogEditDns.getText().toString();
					if (StringUtils.isEmpty(ipStr)) {
						return;
					}
					if (!isIPAddress(ipStr)) {
						AppUtils.showToast(R.string.dns_error);
					}
				}
			}
		});
	    mWifiIPRadioGroup = (RadioGroup) mPasswordInputDialog.findViewById(R.id.ip_radioGroup);
	    mWifiIPRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup p1, int id) {
				// Any choice other than the dynamic radio counts as static and shows the IP
				// fields. mDialogIpSetLayout is assigned right after this listener is attached but
				// before any check can fire it.
				if (id == R.id.radio_dynamic_ip) {// 动态IP
					isDynamicWIFIIP = true;
					mDialogIpSetLayout.setVisibility(View.GONE);
				} else {
					isDynamicWIFIIP = false;
					mDialogIpSetLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	    mDialogIpSetLayout = mPasswordInputDialog.findViewById(R.id.set_ip_layout);
	    // The static IP area starts hidden, matching isDynamicWIFIIP's default of true.
	    mDialogIpSetLayout.setVisibility(View.GONE);// 先隐藏IP设置区域

	    btnCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    mPasswordInputDialog.dismiss();
		}
	    });
	    btnOk.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    String pass = mPasswordEdit.getText().toString();
		    // An empty password does not proceed directly: showRemindDialog asks for confirmation
		    // first.
		    if (StringUtils.isEmpty(pass)) {
			showRemindDialog();
			return;
		    }
			// WifiInfo reports the SSID wrapped in double quotes, so the selected name is quoted
			// before comparing. Setup continues only if the phone is already on that network.
			// Wi-Fi is then turned off and on again before the password is accepted.
			if (String.format("%s", "\"" + mSelectWifi.SSID + "\"").equals(mWifiAdmin.getConnectInfo().getSSID())) {
				mWifiAdmin.getWifiManger().setWifiEnabled(false);
				mWifiAdmin.getWifiManger().setWifiEnabled(true);
				finishInputWifiPassword(pass);
			} else {
				Toast.makeText(getApplicationContext(), "请将WIFI切换到设备需要连接的WIFI再重新进行操作...", Toast.LENGTH_LONG).show();
				return;
			}
		}
	    });

	}
	// This runs on every call, so a reused dialog always shows the currently selected SSID.
	TextView textSSID = (TextView) mPasswordInputDialog.findViewById(R.id.text_ssid);
	textSSID.setText(mSelectWifi.SSID);
	mPasswordInputDialog.show();
    }


    private void finishInputWifiPassword(String pass){
	// In static mode each of the four dialog fields is checked in turn, stopping at the first
	// empty or invalid one while the dialog stays open. Values are saved only when all pass. In
	// DHCP mode nothing is checked or saved.
	if (!isDynamicWIFIIP) {
	    final String ipStr = mDialogEditIP.getText().toString();
	    if (StringUtils.isEmpty(ipStr)) {
		AppUtils.showToast(R.string.ip_null);
		return;
	    }
	    if (!isIPAddress(ipStr)) {
		AppUtils.showToast(R.string.ip_erroo);
		return;
	    }
	    String subnetMaskIp = mDialogEditSubnetMask.getText().toString();
	    if (StringUtils.isEmpty(subnetMaskIp)) {
		AppUtils.showToast(R.string.subnetmask_null);
		return;
	    }
	    if (!isIPAddress(subnetMaskIp)) {
		AppUtils.showToast(R.string.subnetmask_error);
		return;
	    }
	    String gatewayIp = mDialogEditDefaultGateway.getText().toString();
	    if (StringUtils.isEmpty(gatewayIp)) {
		AppUtils.showToast(R.string.gateway_null);
		return;
	    }
	    if (!isIPAddress(gatewayIp)) {
		AppUtils.showToast(R.string.gateway_error);
		return;
	    }
	    String dnsStr = mDialogEditDns.getText().toString();
	    if (StringUtils.isEmpty(dnsStr)) {
		AppUtils.showToast(R.string.dns_null);
		return;
	    }
	    if (!isIPAddress(dnsStr)) {
		AppUtils.showToast(R.string.dns_error);
		return;
	    }
	    PrefManager pf = PrefManager.getInstance(getApplicationContext());
	    IPSetting ipSetting = new IPSetting();
	    ipSetting.setIp(mDialogEditIP.getText().toString());
	    ipSetting.setDns(mDialogEditDns.getText().toString());
	    ipSetting.setNetmask(mDialogEditSubnetMask.getText().toString());
	    ipSetting.setGateway(mDialogEditDefaultGateway.getText().toString());
	    pf.saveWifiIpSetting(ipSetting);
	}

	// The password is stored before the dialog closes and startProcess(true) reads it through
	// makeWifiSysNet.
	mSelectWifiPassword = pass;
	mPasswordInputDialog.dismiss();
	startProcess(true);
    }

	/**
	 * 备案日志
	 */

    private void startReportLog() {

    }


    private void updateProgressDialogTip(String str) {
		// Tip updates are ignored until showProgressDialog has bound the tip view, so early
		// process events before any setup starts are not shown.
		if (mTxtProgressTips == null) {
			return;
		}

		mTxtProgressTips.setText(str);
	}

	private void updateProgressDialogTip(int msgId) {
		if (mTxtProgressTips == null) {
			return;
		}

		// The success message is formatted with the selected SSID, then with the SSID the
		// processor reports. If neither is available, a generic bond-success text is used instead.
		if (R.string.SEND_SYS_NET_SUCCESS == msgId) {
			String tips = null;
			if (mSelectWifi != null) {
				tips = String.format(getResources().getString(msgId), mSelectWifi.SSID);
				LogUtils.i(TAG, tips);
				mTxtProgressTips.setText(tips);
			}else{
				String ssid = processorManager.getUserWifiSSID();
				if(ssid != null){
					tips = String.format(getResources().getString(msgId), ssid);
					LogUtils.i(TAG, tips);
					mTxtProgressTips.setText(tips);
				}else{
					tips = getResources().getString(R.string.BOND_DEVICE_SUCCESS);
					mTxtProgressTips.setText(tips);
				}
			}

		} else {
			String tips = getResources().getString(msgId);
			LogUtils.i(TAG, tips);
			mTxtProgressTips.setText(tips);

		}

	}

    /**
     * Expects a percentage from 0 to 100; the text and bar views exist only after
     * showProgressDialog has run once.
     */
    private void updateProgressBar(int value) {
        mTxtProgressValue.setText(value + "%");
        mProgressBar.setProgress(value);
    }

    private void showProgressDialog() {

        // The progress dialog is built once and cannot be cancelled by the user. Each show resets
        // it to 0%, so a second attempt does not start from the last value.
        if(mProgressDialog == null) {
            mProgressDialog = new Dialog(SoundDevNetworkAct.this, R.style.RoundRectDialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setContentView(R.layout.old_device_network_set_progress);
            mProgressBar = (ProgressBar) mProgressDialog.findViewById(R.id.progressbar_setting);
            mTxtProgressValue = (TextView) mProgressDialog.findViewById(R.id.txt_setting_progress);
            mTxtProgressTips = (TextView) mProgressDialog.findViewById(R.id.txt_setting_info);
        }

        mProgressBar.setProgress(0);
        mTxtProgressValue.setText("0%");

        mProgressDialog.show();

    }

    /**
     * Closes the progress dialog and opens a new one-button result dialog. On success the dialog
     * cannot be cancelled and OK finishes the activity. On failure it can be dismissed with back,
     * OK only closes it, and the processor is told to stop. In both cases the mobile connection
     * receiver is unregistered.
     */
    private void showConfigResultDialog(final  boolean success, String msg) {
		Dialog dialog = null;
		if (null != mProgressDialog) {
		mProgressDialog.dismiss();
		}
		dialog = new Dialog(this, R.style.RoundRectDialog);
		if(success)
			dialog.setCancelable(false);
	dialog.setCanceledOnTouchOutside(false);
	dialog.setContentView(R.layout.old_dialog_one_button);
	TextView tips = (TextView) dialog.findViewById(R.id.dailog_one_tv_tips);
	TextView ok = (TextView) dialog.findViewById(R.id.dialog_one_tv_ok);
	final Dialog finalDialog = dialog;
	ok.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		finalDialog.dismiss();
		if (success) {
                    finish();
		}
	    }
	});
	tips.setText(msg);
	// After a Wi-Fi switch error, the processor's current log text is kept in switchWifiLog.
	if (switchWifiError) {
	    switchWifiLog = AcousticProcessorManager.getLogInfo();
	}else{
	    startReportLog();
	}
	if (!success) {
	    processorManager.stopWhenFailure();
	}
	processorManager.unRigisterMobileConnReceiver();
	dialog.show();

    }

    /**
     * 输入密码为空
     */
    private void showRemindDialog() {
	// Asks whether an empty password is intended. Choosing yes goes straight to
	// finishInputWifiPassword with the current text, without the SSID match check and Wi-Fi
	// restart that the OK button performs.
	final Dialog dialog = new Dialog(this, R.style.RoundRectDialog);
        dialog.setContentView(R.layout.dialog_two_button);
        View.OnClickListener l1 = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_two_tv_cancle:
		    dialog.dismiss();
		    break;
		case R.id.dialog_two_tv_ok:
		    dialog.dismiss();
		    String pass = mPasswordEdit.getText().toString();
		    finishInputWifiPassword( pass);
		    break;

		default:
		    break;
		}
	    }
	};

	dialog.setCancelable(true);
	dialog.setCanceledOnTouchOutside(false);

	TextView tips = (TextView) dialog.findViewById(R.id.dailog_one_tv_tips);
	TextView yes = (TextView) dialog.findViewById(R.id.dialog_two_tv_ok);
	TextView no = (TextView) dialog.findViewById(R.id.dialog_two_tv_cancle);

	tips.setText(R.string.sure_pwd_null);
	yes.setText(R.string.yess);
	no.setText(R.string.no);
	yes.setOnClickListener(l1);
	no.setOnClickListener(l1);

	dialog.show();
    }


    private void showConfigResultDialog(final boolean success, int msgId) {
	showConfigResultDialog(success, getResources().getString(msgId));
    }

    private void selectWifi() {
		mListView.setVisibility(View.VISIBLE);
	}

	private void selectWireline() {
		mListView.setVisibility(View.GONE);
	}

    private void back() {
	finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// The back key finishes the activity directly and returns false instead of letting the default
	// handling run.
	if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键直接关闭页面
	    back();
	    return false;
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
		// The values held in Common's static fields are written into the saved state;
		// onRestoreInstanceState writes them back under the same keys when the activity is
		// recreated.
		outState.putBoolean("isOpenLog", Common.isOpenLog);
		outState.putInt("baseColor", Common.BASE_COLOR);
		outState.putInt("screenWidth", Common.SCREEN_WIDTH);
		outState.putInt("height", Common.SCREEN_HEIGHT);
		outState.putFloat("density", Common.SCREEN_DENSITY);
		outState.putInt("linePointOut", Common.LINE_POINT_OUT_R);
		outState.putInt("linePointIn", Common.LINE_POINT_IN_R);
		outState.putString("currentYear", Common.CURR_YEAR);
		outState.putInt("weekColor", Common.WEEK_COLOR);
		outState.putString("language", Common.LANGUAGE);
		outState.putString("timezone", Common.TIMEZONE);
		outState.putString("os", Common.OS);
		outState.putString("version", Common.VERSION);
		outState.putParcelable("account", Common.ACCOUNT);
		outState.putString("model", Common.MODELS);

		super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The restore runs before super.onRestoreInstanceState, so Common is filled before the
		// framework restores the views.
		Common.isOpenLog = savedInstanceState.getBoolean("isOpenLog");
		Common.BASE_COLOR = savedInstanceState.getInt("baseColor");
		Common.SCREEN_WIDTH = savedInstanceState.getInt("screenWidth");
		Common.SCREEN_HEIGHT = savedInstanceState.getInt("height");
		Common.SCREEN_DENSITY = savedInstanceState.getFloat("density");
		Common.LINE_POINT_OUT_R = savedInstanceState.getInt("linePointOut");
		Common.LINE_POINT_IN_R = savedInstanceState.getInt("linePointIn");
		Common.CURR_YEAR = savedInstanceState.getString("currentYear");
		Common.WEEK_COLOR = savedInstanceState.getInt("weekColor");
		Common.LANGUAGE = savedInstanceState.getString("language");
		Common.TIMEZONE = savedInstanceState.getString("timezone");
		Common.OS = savedInstanceState.getString("os");
		Common.VERSION = savedInstanceState.getString("version");
		Common.ACCOUNT = (AccountEntity) savedInstanceState.getParcelable("account");
		Common.MODELS = savedInstanceState.getString("model");

		super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 上报配网日志的结果监听
     */
    private IRequestListener<BaseRsp> mReportConfigLogListener = new IRequestListener<BaseRsp>() {

	@Override
	public void response(BaseRsp rsp) {
	    // Any response clears the pending Wi-Fi switch error state. The stored setup log is
	    // cleared only when the server reports success.
	    if (switchWifiError ) {
		switchWifiError = false;
		switchWifiLog = null;
	    }
	    if (rsp.isSuccess()) {
		AcousticProcessorManager.clearConfigLogInfo();
	    }
	    LogUtils.i(TAG, "reportLog:" + rsp.toJson());
	}

	@Override
	public void error(String exceptionMsg) {
        // On a request error, req is written to "bond.log" in the app's storage. Only if that
        // write succeeds are the switch error state and the setup log cleared.
        if (req != null) {
            boolean result = FileUtils.serializableObjectOnAppPath(req, getApplicationContext(),
                    "bond.log");
            if (result) {
                if (switchWifiError ) {
                    switchWifiError = false;
                    switchWifiLog = null;
                }
                AcousticProcessorManager.clearConfigLogInfo();
            }
        }
    }
    };

    private boolean switchWifiError;
    private String switchWifiLog;

    ReportConfigLogReq req = null;

    /**
     * Dispatches processor events by code: 17 refreshes the Wi-Fi list and 18 moves the progress
     * bar. Codes -2, -1, 1, 2 and 167 change the tip text. Code 15 shows the success dialog; codes
     * 0, 3, 4, 19, 21 and 31 show failure dialogs. Code 20 records its code and calls
     * startReportLog.
     */
    private AcousticProcessorManager.IProcessListener processListener = new AcousticProcessorManager.IProcessListener() {

		@Override
		public void process(int what, Object obj) {
			switch (what) {
				case 18:
					updateProgressBar((Integer)obj);
					break;
				case 31:
					showConfigResultDialog(false, getResources().getString(R.string.get_server_ip_failed));
					break;
				case 1:
					// In Wi-Fi mode the tip names the selected SSID; in wired mode a generic
					// checking text is shown.
					String showstr = isWifiSysNet ? String.format(getResources().getString(R.string.VERIFY_NET_ING), mSelectWifi.SSID) : UIUtils.getString(R.string.checking);
					updateProgressDialogTip(showstr);
					break;
				case 167:
					updateProgressDialogTip(UIUtils.getString(R.string.confnetwork_tip));
					break;
				case 2:
					if (isWifiSysNet) {
						if (mSelectWifi != null) {
							String msg = String.format(UIUtils.getString(R.string.conf_network_1), mSelectWifi.SSID);
							updateProgressDialogTip(msg);
						}else{
							updateProgressDialogTip(R.string.CONNECT_DEVICE_ING);
						}
					} else {
						String msg = UIUtils.getString(R.string.conf_network_0);
						updateProgressDialogTip(msg);
					}
					break;
				case 3:
					showConfigResultDialog(false, R.string.VERIFY_NET_FAILURE);
					erroCode = 3;
					break;
				case 17:
					// Takes a copy of the scan results, so later changes to the processor's list
					// do not reach the screen until the next code 17.
					mScanResultList = new CopyOnWriteArrayList<>((List<ScanResult>) obj);
					updateWifiListView();
					break;
				case 4:
					isBondSuccess = false;
					// A String payload is shown as the failure text; any other payload shows the
					// default bond-failure message.
					if (obj instanceof String) {
						showConfigResultDialog(false, (String) obj);
					}else{
						showConfigResultDialog(false, R.string.BOND_DEVICE_FAILURE);
					}
					break;
				case 19:
					String mac = (String) obj;
					erroCode = 19;
					showConfigResultDialog(false, mac);
					break;
				case 0:
					// Codes 0 and 21 set switchWifiError before showing the dialog, so
					// showConfigResultDialog stores the log. Code 0 names the selected network;
					// code 21 names the ssid from the intent.
					switchWifiError = true;
					String msg = String.format(getResources().getString(R.string.SWITCH_TO_WIFI_ERROR), mSelectWifi.SSID);
					showConfigResultDialog(false, msg);
					erroCode = 0;
					break;
				case 21:
					switchWifiError = true;
					erroCode = 21;
					String msg21 = String.format(getResources().getString(R.string.SWITCH_TO_DEV_WIFI_ERROR), ssid);
					showConfigResultDialog(false, msg21);
					break;
				case 15:
					isBondSuccess = true;
					showConfigResultDialog(true, UIUtils.getString(R.string.config_tip));
					break;
				case 20:
					erroCode = 20;
					startReportLog();

					break;
				case -2:
					String switchToWifi = String.format(getResources().getString(R.string.SWITCH_TO_WIFI), mSelectWifi.SSID);
					updateProgressDialogTip(switchToWifi);
					break;
				case -1:
					String mWifiTips = String.format(getResources().getString(R.string.VERIFY_NET_ING), mSelectWifi.SSID);
					updateProgressDialogTip(mWifiTips);
					break;
				default:
					break;
			}
		}

	};

	private int erroCode;

	  private class ConnectionChangeReceiver extends BroadcastReceiver {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        // Reads the mobile network's state when connectivity changes; the result of
		        // isConnected is not used.
		        ConnectivityManager manager = (ConnectivityManager) context
		                .getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		        if (network != null) {
		            network.isConnected();
		        }
		    }
		}
}
