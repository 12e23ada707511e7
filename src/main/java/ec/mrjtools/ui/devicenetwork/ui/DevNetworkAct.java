/*
 * Screen that sends network settings to a device, either over Wi-Fi (pick a scanned network, enter
 * its password, optionally a static IP) or over a wired link (DHCP or static IP). User input is
 * validated, turned into a TcpUpdDevNetConfReq and handed to ProcessorManager, which runs the
 * configuration and reports each stage back as an integer code to processListener. Those codes
 * drive a progress dialog and end in a result dialog. Static IP entries are saved through
 * PrefManager and preloaded next time. A full wake lock is acquired on each resume (replacing any
 * earlier one) and released in onDestroy, and process-wide Common values are copied into and out
 * of the saved instance state.
 */
package ec.mrjtools.ui.devicenetwork.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.adapter.WifiListAdapter;
import ec.mrjtools.ui.devicenetwork.bean.AccountEntity;
import ec.mrjtools.ui.devicenetwork.bean.BaseRsp;
import ec.mrjtools.ui.devicenetwork.bean.device.IPSetting;
import ec.mrjtools.ui.devicenetwork.bean.device.ReportConfigLogReq;
import ec.mrjtools.ui.devicenetwork.business.ProcessorManager;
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

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;


public class DevNetworkAct extends Activity {
	
	private String TAG = "SetDeviceNetWorkAct";
	private String deviceName;
	/**
	 * Device network name from the "ssid" extra; passed to ProcessorManager and used in the code
	 * 21 failure message, unlike mSelectWifi which is the user's chosen network.
	 */
	private String ssid;
	private String imei;
	private String mDeviceId;
	/**
	 * Toggled by the password dialog's IP radio group; picks WIFI_DHCP or WIFI_STATIC and decides
	 * whether the dialog's IP fields are validated and saved.
	 */
	private boolean isDynamicWIFIIP = true;
    /**
     * Replaced as a whole on code 17 and handed to the adapter, so a list row position indexes
     * this same list in the item click handler.
     */
    private CopyOnWriteArrayList<ScanResult> mScanResultList = new CopyOnWriteArrayList<ScanResult>();
	/**
	 * Set only in finishInputWifiPassword, after any static IP fields have passed validation.
	 */
	private String mSelectWifiPassword = "";
	/**
	 * Follows the Wi-Fi/wired tab and picks the wording of the tips for codes 1 and 2.
	 */
	private boolean isWifiSysNet = true;
	private AccountEntity mAccount ;
	private boolean isBondSuccess = false;
	
	private ConnectionChangeReceiver connReceiver;
	private int mPhoneNetType;
	private String mDeviceVersionUrl;
	private String mUpgradeId;
	private long mUpdateFileSize;
	private String mDevUpdateVersion;
	private WakeLock mWakeLock;
	/**
	 * Set by codes 0 and 21; showConfigResultDialog then keeps the ProcessorManager log in
	 * switchWifiLog instead of calling startReportLog, and the report listener clears it again.
	 */
	private boolean switchWifiError;
	private String switchWifiLog;
	/**
	 * Last failure code recorded by processListener (0, 3, 6, 11, 19, 20 or 21).
	 */
	private int erroCode;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dev_network);
		findViews();
		
		// getStringExtra yields null for any extra the caller did not supply; these values go
		// unchanged into ProcessorManager.
		deviceName = getIntent().getStringExtra("name");
		ssid = getIntent().getStringExtra("ssid");
		imei = getIntent().getStringExtra("imei");
		mDeviceId = getIntent().getStringExtra("deviceid");		
		mAccount = Common.ACCOUNT;
		// processListener is a field initialiser, so it is already set here even though it is
		// declared further down; the manager must exist before the scan starts and before onResume
		// registers its receiver.
		processorManager = new ProcessorManager(processListener, ssid, deviceName, imei, mDeviceId);
		processorManager.startScanWifi();
		// Starts the page scrolled to the top.
		mScrollView.smoothScrollTo(0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onStop, so the Wi-Fi broadcast receiver is registered only
		// while the screen is visible.
		processorManager.registerWifiBroadcastReceiver(this);
		// A lock left from an earlier resume is released before a new one is made, so repeated
		// resumes do not leave several locks held.
		if(mWakeLock != null && mWakeLock.isHeld())
			mWakeLock.release();
		PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and CPU on while the configuration runs; the tag is the
        // TAG string.
        mWakeLock = pManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, TAG);
        mWakeLock.acquire();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.i(TAG, "onStop");
		processorManager.unRegisWifiBroadcastReceiver(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(mWakeLock != null)
			mWakeLock.release();
		// Stops the configuration run and dismisses any loading dialog DialogUtil still shows.
		processorManager.stop();
		DialogUtil.dimissLoadingDialog();
		LogUtils.i(TAG, "onDestroy");
	}
	
	private ScrollView mScrollView;
	private ListView mListView;
	private RadioGroup rgWire;
	private RadioButton rbWireDhcp;
	private RadioButton rbWireStatic;
	private EditText mEditIP;
	private EditText mEditSubnetMask;
	private EditText mEditDefaultGateway;
	private EditText mEditDns;
	private TextView mBtnWirelineOK;
	private RadioGroup mWifiIPRadioGroup;
	
	private Dialog mProgressDialog;
	private ProgressBar mProgressBar;
	private TextView mTxtProgressTips;
	private TextView mTxtProgressValue;
	
	private EditText mDialogEditIP;
	private EditText mDialogEditDefaultGateway;
	private EditText mDialogEditSubnetMask;
	private EditText mDialogEditDns;
	private EditText mPasswordEdit;
	private View mIPSetLayout;
	private View mDialogIpSetLayout;
	private View mWirelineLayout;
	private RadioGroup mRadioGroup;
	
	/**
	 * Binds the main layout's views, preloads the saved wired static IP settings and attaches
	 * every listener on the page; the Wi-Fi tab starts selected.
	 */
	private void findViews(){
		mScrollView=(ScrollView)findViewById(R.id.scrollview);
		findViewById(R.id.image_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		mRadioGroup=(RadioGroup)findViewById(R.id.radioGroup);
		RadioButton rbWifi=(RadioButton)findViewById(R.id.radio_wifi);
		RadioButton rbWire=(RadioButton)findViewById(R.id.radio_wireline);
		// The tab group's listener is attached only further down, so this initial check does not
		// run selectWifi.
		rbWifi.setChecked(true);
		mListView=(ListView)findViewById(R.id.wifi_listview);
		rgWire=(RadioGroup)findViewById(R.id.wire_ip_radioGroup);
		rbWireDhcp=(RadioButton)findViewById(R.id.radio_dynamic_ip);
		rbWireStatic=(RadioButton)findViewById(R.id.radio_static_ip);
		mIPSetLayout=findViewById(R.id.set_ip_layout);
		mWirelineLayout=findViewById(R.id.wireline_layout);
		
		mEditIP=(EditText)findViewById(R.id.edit_ip);
		mEditSubnetMask=(EditText)findViewById(R.id.edit_subnet_mask);
		mEditDefaultGateway=(EditText)findViewById(R.id.edit_default_gateway);
		mBtnWirelineOK=(TextView)findViewById(R.id.btn_ok);
		
		mEditDns=(EditText)findViewById(R.id.edit_dns);
		
		// Wired static settings saved by the last confirmed static setup are shown again as the
		// starting values.
		IPSetting temp = PrefManager.getInstance(getApplicationContext()).getImsiIpSetting();
		mEditIP.setText(temp.getIp());
		mEditDefaultGateway.setText(temp.getGateway());
		mEditSubnetMask.setText(temp.getNetmask());
		mEditDns.setText(temp.getDns());
		
		// The visibility of the static field block is what makeWireLineSysNet later reads to
		// choose DHCP or static mode.
		rgWire.setOnCheckedChangeListener(new  RadioGroup.OnCheckedChangeListener() {  
	        @Override  
	        public void onCheckedChanged(RadioGroup group, int checkedId) {  
	            if(checkedId == R.id.radio_dynamic_ip){
	            	mIPSetLayout.setVisibility(View.GONE);
	    			
	            }else if(checkedId == R.id.radio_static_ip){
	            	mIPSetLayout.setVisibility(View.VISIBLE);
	    			
	            }
	        }  
	    });  
		// Called after the listener is attached so that, when it changes the selection, the static
		// fields are hidden and DHCP is the starting mode.
		rgWire.check(R.id.radio_dynamic_ip);
		
		mEditIP.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
				}else{
					String ip = mEditIP.getText().toString();
					if(!StringUtils.isEmpty(ip)){
						if(!isIPAddress(ip)){
							AppUtils.showToast(DevNetworkAct.this, getResources().getString(R.string.ip_erroo));
						}else{
							mEditSubnetMask.setText("255.255.255.0");
							int index = ip.lastIndexOf(".");
							if(index == -1 || index >= ip.length())return;
							String tempStr = ip.substring(0, index);
							mEditDefaultGateway.setText(tempStr + ".1");
						}
					}else{
						mEditSubnetMask.setText("");
						mEditDefaultGateway.setText("");
					}
					
				}
				
			}
		});

		// Switching tabs sets isWifiSysNet, shows the wired OK button only on the wired tab and
		// swaps the Wi-Fi list and the wired panel.
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.radio_wifi){
					isWifiSysNet = true;
	            	mBtnWirelineOK.setVisibility(View.GONE);
					selectWifi();
				}else if(checkedId == R.id.radio_wireline){
					mBtnWirelineOK.setVisibility(View.VISIBLE);
					isWifiSysNet = false;
					selectWireline();
				}
				
			}
		});
		
		// An SSID containing "&" is refused with a toast and nothing is selected; otherwise the
		// row becomes mSelectWifi and the password dialog opens.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				ScanResult scanResult=mScanResultList.get(position);
				if(scanResult.SSID.contains("&")){
					AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.penet_error));
					return;
				}
				mSelectWifi=mScanResultList.get(position);
				showPasswordInputDialog();
			}
		});
		// In static mode IP, mask, gateway and DNS are checked in that order, stopping at the
		// first empty or malformed field, and the values are saved as the wired settings; in DHCP
		// mode no field is checked before the wired run starts.
		mBtnWirelineOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(rbWireStatic.isChecked()){
					String ip = mEditIP.getText().toString();
					if(StringUtils.isEmpty(ip)){
						AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.ip_null));
						return;
					}else{
						if(!isIPAddress(ip)){
							AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.ip_erroo));
							return;
						}
					}
					String subnetMask = mEditSubnetMask.getText().toString();
					if(StringUtils.isEmpty(subnetMask)){
						AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.subnetmask_null));
						return;
					}else{
						if(!isIPAddress(subnetMask)){
							AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.subnetmask_error));
							return;
						}
					}
					String defaultGateway = mEditDefaultGateway.getText().toString();
					if(StringUtils.isEmpty(defaultGateway)){
						AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.gateway_null));
						return;
					}else{
						if(!isIPAddress(defaultGateway)){
							AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.gateway_error));
							return;
						}
					}
					String dns = mEditDns.getText().toString();
					if(StringUtils.isEmpty(dns)){
						AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.dns_null));
						return;
					}else{
						if(!isIPAddress(dns)){
							AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.dns_error));
							return;
						}
					}
					PrefManager preference = PrefManager.getInstance(getApplicationContext());
					IPSetting ipSettings = new IPSetting();
					ipSettings.setIp(mEditIP.getText().toString());
					ipSettings.setDns(mEditDns.getText().toString());
					ipSettings.setNetmask(mEditSubnetMask.getText().toString());
					ipSettings.setGateway(mEditDefaultGateway.getText().toString());
					preference.saveImsiIpSetting(ipSettings);
				}
				startProcess(false);
			}
		});
	}
	
	

	private ProcessorManager processorManager;
	/**
	 * Clears ProcessorManager's config log, shows the progress dialog reset to 0%, builds the
	 * request for the chosen link and starts the matching ProcessorManager run along with the
	 * device version URL, update file size and version.
	 */
	private void startProcess(boolean isWifi) {
		ProcessorManager.clearConfigLogInfo();
		showProgressDialog();
		if(isWifi){
			TcpUpdDevNetConfReq netConf = makeWifiSysNet();
			// The dialog DNS field exists once the password dialog has been built; the empty
			// string covers the case where it has not.
			if(mDialogEditDns != null){
				processorManager.startProcessInWifi(mSelectWifi, mSelectWifiPassword, netConf, mDeviceVersionUrl, mUpdateFileSize, mDevUpdateVersion, mDialogEditDns.getText().toString());
			}else{
				processorManager.startProcessInWifi(mSelectWifi, mSelectWifiPassword, netConf, mDeviceVersionUrl, mUpdateFileSize, mDevUpdateVersion, "");
			}
			LogUtils.i(TAG, "选择的网络:" + mSelectWifi.SSID + ",认证加密方式为:" + mSelectWifi.capabilities +"信号强度:" + mSelectWifi.level);
		}else{
			TcpUpdDevNetConfReq netConf = makeWireLineSysNet();
			// The wired DNS field text is passed in DHCP mode as well as static mode.
			processorManager.startProcessInWireLine(netConf, mDeviceVersionUrl, mUpdateFileSize, mDevUpdateVersion,  mEditDns.getText().toString());
		}
		new Date(System.currentTimeMillis());
	}

	/**
	 * Builds a Wi-Fi request from mSelectWifi, the entered password and, in static mode, the
	 * dialog's IP fields. Authentication and cipher come from the scan's capabilities string. The
	 * serial is random in 1000..5999: Math.random() is in [0,1), so 0.25 gives 1250 + 1000 = 2250
	 * after the int cast.
	 */
	private TcpUpdDevNetConfReq makeWifiSysNet() {
		int temp = (int)(Math.random() * 5000 + 1000);
		TcpUpdDevNetConfReq req = new TcpUpdDevNetConfReq(isDynamicWIFIIP ? NetType.WIFI_DHCP : NetType.WIFI_STATIC);
		req.setSsid(mSelectWifi.SSID);
		req.setPassword(mSelectWifiPassword);
		if(!isDynamicWIFIIP){
			req.setIp(mDialogEditIP.getText().toString());
			req.setNetmask(mDialogEditSubnetMask.getText().toString());
			req.setGateway(mDialogEditDefaultGateway.getText().toString());
		}
		String capabilities=mSelectWifi.capabilities;
		
		// derive authentication and cipher from the scan capabilities, e.g. "[WPA2-PSK-CCMP][ESS]"
		int wpa2Flag = capabilities.indexOf("WPA2-PSK");
		// WPA2-PSK is checked before WPA-PSK, so a network offering both is set up as WPA2;
		// "WPA-PSK" is not a substring of "WPA2-PSK", so the two tests never match the same text.
		if(wpa2Flag != -1){
			req.setAuthentication(Authentication.WPA2_PSK);
			
			// Takes the text from the match up to the next "]": "[WPA2-PSK-CCMP][ESS]" gives
			// "WPA2-PSK-CCMP", which has no TKIP and so maps to AES, while "[WPA2-PSK-TKIP+CCMP]"
			// maps to TKIP.
			String encryptType = capabilities.substring(wpa2Flag, capabilities.indexOf("]", wpa2Flag));
			if(encryptType.contains("TKIP")){
				req.setEncryptionType(EncryptionType.TKIP);
			}else{
				req.setEncryptionType(EncryptionType.AES);
			}
		}else{
			int wpaFlag = capabilities.indexOf("WPA-PSK");
			if(wpaFlag != -1){
				req.setAuthentication(Authentication.WPA_PSK);
				
				String encruptType = capabilities.substring(wpaFlag, capabilities.indexOf("]", wpaFlag));
				if(encruptType.contains("TKIP")){
					req.setEncryptionType(EncryptionType.TKIP);
				}else{
					req.setEncryptionType(EncryptionType.AES);
				}
			}else{
				// Only the exact string "[ESS]" counts as open here; "[ESS][WPS]" matches no
				// branch below (no WEP, and it does not start with "[WPS]") and ends up SHARE with
				// no encryption.
				if(capabilities.equals("[ESS]")){
					req.setAuthentication(Authentication.OPEN);
					req.setEncryptionType(EncryptionType.NONE);
					
				}else if(capabilities.contains("WEP")){
					req.setAuthentication(Authentication.SHARE);
					req.setEncryptionType(EncryptionType.WEP);
					
				}else if(capabilities.indexOf("[WPS]") == 0){
					req.setAuthentication(Authentication.OPEN);
					req.setEncryptionType(EncryptionType.NONE);
					
				}else{
					req.setAuthentication(Authentication.SHARE);
					req.setEncryptionType(EncryptionType.NONE);
				}
			}
		}
		req.setSerial(temp);
		return req;
	}

	/**
	 * Mode follows the static field block: hidden means WIRELINE_DHCP, visible means
	 * WIRELINE_STATIC with the main page's IP, mask and gateway. The serial uses the same
	 * 1000..5999 range as the Wi-Fi request.
	 */
	private TcpUpdDevNetConfReq makeWireLineSysNet() {
		int temp = (int)(Math.random() * 5000 + 1000);
		TcpUpdDevNetConfReq req ;
		if(mIPSetLayout.getVisibility() != View.VISIBLE){
			LogUtils.s("DHCP---" + temp);
			req = new TcpUpdDevNetConfReq(NetType.WIRELINE_DHCP);
		}else{
			req = new TcpUpdDevNetConfReq(NetType.WIRELINE_STATIC);
			req.setIp(mEditIP.getText().toString());
			req.setNetmask(mEditSubnetMask.getText().toString());
			req.setGateway(mEditDefaultGateway.getText().toString());
		}
		req.setSerial(temp);
		return req;
	}

	/**
	 * Null until a Wi-Fi row is tapped; the Wi-Fi progress messages format its SSID, and code 2
	 * and the SEND_SYS_NET_SUCCESS tip test it for null to fall back to other wording.
	 */
	private ScanResult mSelectWifi;
	// progress codes reported by ProcessorManager
	private ProcessorManager.IProcessListener processListener = new ProcessorManager.IProcessListener() {
		@Override
		public void process(int what, Object obj) {
			// Progress codes (-2, -1, 1, 2, 4, 5, 7, 8, 12, 14) only change the progress text;
			// failure codes (0, 3, 6, 9, 13, 16, 19, 21) go through showConfigResultDialog(false,
			// ...), which closes the progress dialog and stops the processor. 15 is success, 17
			// delivers a new scan list, 18 a percentage, 20 triggers startReportLog and 11 only
			// records erroCode. Any other code is ignored.
			switch (what) {
			case -2:
				String switchTip=String.format(getResources().getString(R.string.SWITCH_TO_WIFI), mSelectWifi.SSID);
				updateProgressDialogTip(switchTip);
				break;
			case -1:
				String verifyTip=String.format(getResources().getString(R.string.VERIFY_NET_ING), mSelectWifi.SSID);
				updateProgressDialogTip(verifyTip);
				break;
			case 0:
				switchWifiError = true;
				String switchErrorTip=String.format(getResources().getString(R.string.SWITCH_TO_WIFI_ERROR), mSelectWifi.SSID);
				showConfigResultDialog(false, switchErrorTip);
				erroCode = 0;
				break;
			case 1:
				String tip;
				if(isWifiSysNet){
					tip=String.format(getResources().getString(R.string.VERIFY_NET_ING), mSelectWifi.SSID);
				}else{
					tip=getResources().getString(R.string.ver_net);
				}
				updateProgressDialogTip(tip);
				break;
			case 2:
				// With no Wi-Fi row chosen the tip falls back to the device-connecting message.
				if(mSelectWifi != null){
					tip=null;
					if(isWifiSysNet){
						tip=String.format(getResources().getString(R.string.VERIFY_NET_OK), mSelectWifi.SSID);
					}else{
						tip=getResources().getString(R.string.ver_success);
					}
					updateProgressDialogTip(tip);
				}else{
					updateProgressDialogTip(R.string.CONNECT_DEVICE_ING);
				}
				break;
			case 3:
				showConfigResultDialog(false, R.string.VERIFY_NET_FAILURE);
				erroCode = 3;
				break;
			case 4:
				updateProgressDialogTip(R.string.CONNECT_DEVICE_ING);
				break;
			case 5:
				updateProgressDialogTip(R.string.CONNECT_DEVICE_SUCCESS);
				break;
			case 6:
				erroCode = 6;
				showConfigResultDialog(false, R.string.SYS_NET_FAILURE_CONNECT);
				break;
			case 7:
				updateProgressDialogTip(R.string.TALKING_WITH_DEVICE);
				break;
			case 8:
				updateProgressDialogTip(R.string.GET_SN_SUCCESS);
				break;
			case 9:
				showConfigResultDialog(false, R.string.SYS_NET_FAILURE_SN);
				break;
			case 11:
				erroCode = 11;
				break;
			case 12:
				// obj is the device name to format into the message; without it the int overload
				// formats in the chosen or user Wi-Fi SSID instead.
				if(obj != null){
					String deviceName = (String)obj;
					String str = String.format(getResources().getString(R.string.SEND_SYS_NET_SUCCESS), deviceName);
					updateProgressDialogTip(str);
				}else{
					updateProgressDialogTip(R.string.SEND_SYS_NET_SUCCESS);
				}
				break;
			case 13:
				showConfigResultDialog(false, R.string.SYS_NET_FAILURE_NET);
				break;
			case 14:
				// Clears the version URL, so any later startProcess call in this screen passes
				// null for it.
				if(!StringUtils.isEmpty(mDeviceVersionUrl)){
					mDeviceVersionUrl = null;
				}
				updateProgressDialogTip(R.string.BOND_DEVICE_ING);
				break;
			case 15:
				isBondSuccess = true;
	            showConfigResultDialog(true, getResources().getString(R.string.penet_success));
				break;
				
			case 16:
				isBondSuccess = false;
				if(obj instanceof String){
					showConfigResultDialog(false, (String)obj);
				}else{
					showConfigResultDialog(false, R.string.BOND_DEVICE_FAILURE);
				}
				break;
				
				
			case 17:
				// obj must be a List<ScanResult>; it is copied into a new list, which the adapter
				// then shares.
				mScanResultList = new CopyOnWriteArrayList<ScanResult>((List<ScanResult>)obj);
				updateWifiListView();
				break;

			case 18:
				// obj must be an Integer percentage; it is unboxed for the bar and the text.
				updateProgressBar((Integer) obj);
				break;
				
			case 19:
				erroCode = 19;
				// obj is the failure text shown to the user as is.
				showConfigResultDialog(false, (String)obj);
				break;
				
			case 20:
				erroCode = 20;
				startReportLog();
				break;
				
			case 21:
				switchWifiError = true;
				erroCode = 21;
				// Formats the device network name from the intent, not the user's chosen network.
				String tipStr=String.format(getResources().getString(R.string.SWITCH_TO_DEV_WIFI_ERROR), ssid);
				showConfigResultDialog(false, tipStr);
				break;
				
			default:
				break;
			}
		}
	};
	
	String tempIP="";

	/**
	 * The first call creates the adapter on mScanResultList; later calls give it the new list and
	 * refresh, so rows and click positions stay aligned with mScanResultList.
	 */
	private void updateWifiListView() {
		WifiListAdapter adapter=(WifiListAdapter) mListView.getAdapter();
		if(adapter==null){
			WifiListAdapter adapter2=new WifiListAdapter(this, mScanResultList);
			mListView.setAdapter(adapter2);
		}else{
			adapter.setWifiList(mScanResultList);
			adapter.notifyDataSetChanged();
		}
	}
	
	public static boolean isIPAddress(String str) {
		Pattern pattern=Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
		return pattern.matcher(str).matches();
	}
	
	private Dialog mPasswordInputDialog;
	/**
	 * The dialog is built once and reused, so the saved Wi-Fi IP settings prefill it only on first
	 * build and typed text, including the password, stays between openings. The SSID label is
	 * refreshed on every show.
	 */
	private void showPasswordInputDialog() {
		if(mPasswordInputDialog==null){
			mPasswordInputDialog=new Dialog(this, R.style.RoundRectDialog);
			mPasswordInputDialog.setCancelable(true);
			mPasswordInputDialog.setCanceledOnTouchOutside(false);
			mPasswordInputDialog.setContentView(R.layout.old_wifi_pass_input);
			mPasswordEdit=(EditText) mPasswordInputDialog.findViewById(R.id.edit_pass);
			TextView btnCancel=(TextView) mPasswordInputDialog.findViewById(R.id.btn_cancel);
			TextView btnOK=(TextView) mPasswordInputDialog.findViewById(R.id.btn_ok);
			
			mDialogEditIP = (EditText)mPasswordInputDialog.findViewById(R.id.edit_wifi_ip);
			mDialogEditDefaultGateway = (EditText)mPasswordInputDialog.findViewById(R.id.edit_wifi_default_gateway);
			mDialogEditSubnetMask = (EditText)mPasswordInputDialog.findViewById(R.id.edit_wifi_subnet_mask);
			mDialogEditDns = (EditText)mPasswordInputDialog.findViewById(R.id.edit_wifi_dns);
			
			PrefManager temp = PrefManager.getInstance(getApplicationContext());
			IPSetting wifiTemp = temp.getWifiIpSetting();
			mDialogEditIP.setText(wifiTemp.getIp());
			mDialogEditDefaultGateway.setText(wifiTemp.getGateway());
			mDialogEditSubnetMask.setText(wifiTemp.getNetmask());
			mDialogEditDns.setText(wifiTemp.getDns());
			
			mDialogEditIP.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
					}else{
						final String ip = mDialogEditIP.getText().toString();
						if(!StringUtils.isEmpty(ip)){
							if(!isIPAddress(ip)){
								AppUtils.showToast(DevNetworkAct.this, getResources().getString(R.string.ip_erroo));
							}else{
								mDialogEditIP.postDelayed(new Runnable() {
									@Override
									public void run() {
										mDialogEditSubnetMask.setText("255.255.255.0");
										mDialogEditSubnetMask.setSelection(mDialogEditSubnetMask.getText().toString().length());
										int index = ip.lastIndexOf(".");
										if(index == -1 || index >= ip.length())return;
										String tempStr = ip.substring(0, index);
										mDialogEditDefaultGateway.setText(tempStr + ".1");
										mDialogEditDefaultGateway.setSelection(mDialogEditDefaultGateway.getText().toString().length());
									}
								}, 300);
							}
						}else{
							mDialogEditSubnetMask.setText("");
							mDialogEditDefaultGateway.setText("");
						}
						
					}
					
				}
			});
			// Gateway, mask and DNS fields only warn on blur with a toast; they fill nothing in.
			mDialogEditDefaultGateway.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
					}else{
						String defaultGateway = mDialogEditDefaultGateway.getText().toString();
						if(!StringUtils.isEmpty(defaultGateway)){
							if(!isIPAddress(defaultGateway)){
								AppUtils.showToast(DevNetworkAct.this, getResources().getString(R.string.gateway_error));
							}
						}
					}
					
				}
			});
			mDialogEditSubnetMask.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
					}else{
						String subnetMask = mDialogEditSubnetMask.getText().toString();
						if(!StringUtils.isEmpty(subnetMask)){
							if(!isIPAddress(subnetMask)){
								AppUtils.showToast(DevNetworkAct.this, getResources().getString(R.string.subnetmask_error));
							}
						}
					}
					
				}
			});
			mDialogEditDns.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
					}else{
						String dns = mDialogEditDns.getText().toString();
						if(!StringUtils.isEmpty(dns)){
							if(!isIPAddress(dns)){
								AppUtils.showToast(DevNetworkAct.this, getResources().getString(R.string.dns_error));
							}
						}
					}
					
				}
			});
			
			mWifiIPRadioGroup = (RadioGroup)mPasswordInputDialog.findViewById(R.id.ip_radioGroup);
			// Any checked id other than radio_dynamic_ip counts as static. mDialogIpSetLayout is
			// assigned below, before a user change can fire this listener.
			mWifiIPRadioGroup.setOnCheckedChangeListener(new  RadioGroup.OnCheckedChangeListener() {  
		        @Override  
		        public void onCheckedChanged(RadioGroup group, int checkedId) {  
		            if(checkedId == R.id.radio_dynamic_ip){
		            	isDynamicWIFIIP = true;
		            	mDialogIpSetLayout.setVisibility(View.GONE);
		    			
		            }else{
		            	isDynamicWIFIIP = false;
		            	mDialogIpSetLayout.setVisibility(View.VISIBLE);
		    			
		            }
		        }  
		    });  
			mDialogIpSetLayout = mPasswordInputDialog.findViewById(R.id.set_ip_layout);
			// Starts hidden to match the default DHCP choice of isDynamicWIFIIP.
			mDialogIpSetLayout.setVisibility(View.GONE);
			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPasswordInputDialog.dismiss();
				}
			});
			// An empty password asks for confirmation first, so open networks can still proceed
			// with an empty password.
			btnOK.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					String temp=mPasswordEdit.getText().toString();
					if(StringUtils.isEmpty(temp)){
						showRemindDialog();
					}else{
						finishInputWifiPassword(temp);
					}
				}	
			});
		}
		TextView ssid=(TextView) mPasswordInputDialog.findViewById(R.id.text_ssid);
		ssid.setText(mSelectWifi.SSID);
		mPasswordInputDialog.show();
	}


	

	/**
	 * In static mode the dialog's IP, mask, gateway and DNS are checked in order, stopping with a
	 * toast at the first bad one, and then saved as the Wi-Fi settings. Only then is the password
	 * stored, the dialog closed and the Wi-Fi run started.
	 */
	private void finishInputWifiPassword(String pass){
		if(!isDynamicWIFIIP){
			String ip = mDialogEditIP.getText().toString();
			if(StringUtils.isEmpty(ip)){
				AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.ip_null));
				return;
			}else{
				if(!isIPAddress(ip)){
					AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.ip_erroo));
					return;
				}
			}
			String netmask = mDialogEditSubnetMask.getText().toString();
			if(StringUtils.isEmpty(netmask)){
				AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.subnetmask_null));
				return;
			}else{
				if(!isIPAddress(netmask)){
					AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.subnetmask_error));
					return;
				}
			}
			String gateway = mDialogEditDefaultGateway.getText().toString();
			if(StringUtils.isEmpty(gateway)){
				AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.gateway_null));
				return;
			}else{
				if(!isIPAddress(gateway)){
					AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.gateway_error));
					return;
				}
			}
			String dns = mDialogEditDns.getText().toString();
			if(StringUtils.isEmpty(dns)){
				AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.dns_null));
				return;
			}else{
				if(!isIPAddress(dns)){
					AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.dns_error));
					return;
				}
			}
			
			PrefManager temp = PrefManager.getInstance(getApplicationContext());
			IPSetting ipSettings = new IPSetting();
			ipSettings.setIp(mDialogEditIP.getText().toString());
			ipSettings.setDns(mDialogEditDns.getText().toString());
			ipSettings.setNetmask(mDialogEditSubnetMask.getText().toString());
			ipSettings.setGateway(mDialogEditDefaultGateway.getText().toString());
			temp.saveWifiIpSetting(ipSettings);
		}
		mSelectWifiPassword = pass;
		mPasswordInputDialog.dismiss();
		startProcess(true);
	}
	/**
	 * Does nothing until showProgressDialog has created the tip view.
	 */
	private void updateProgressDialogTip(String tips) {
		if(mTxtProgressTips == null)return;
		LogUtils.i(TAG, tips);
		mTxtProgressTips.setText(tips);
		
	}
	/**
	 * SEND_SYS_NET_SUCCESS is formatted with the chosen SSID, else with ProcessorManager's user
	 * Wi-Fi SSID; if both are null the bond success message is shown instead. Every other id is
	 * shown as its plain string.
	 */
	private void updateProgressDialogTip(int tipsId) {
		if(mTxtProgressTips == null)return;
		String tips = null;
		if(R.string.SEND_SYS_NET_SUCCESS == tipsId){
			if(mSelectWifi != null){
				tips = String.format(getResources().getString(tipsId), mSelectWifi.SSID);
				LogUtils.i(TAG, tips);
				mTxtProgressTips.setText(tips);
			}else{
				String finalSSID = processorManager.getUserWifiSSID();
				if(finalSSID != null){
					tips = String.format(getResources().getString(tipsId), finalSSID);
					LogUtils.i(TAG, tips);
					mTxtProgressTips.setText(tips);
				}else{
					tips = getResources().getString(R.string.BOND_DEVICE_SUCCESS);
					mTxtProgressTips.setText(tips);
				}
			}
		} else {
			tips = getResources().getString(tipsId);
			LogUtils.i(TAG, tips);
			mTxtProgressTips.setText(tips);
		}
		
	}
	/**
	 * Needs the progress dialog views, so it expects showProgressDialog to have run; the same
	 * value sets the bar and the "n%" text.
	 */
	private void updateProgressBar(int progress) {
		mTxtProgressValue.setText(progress+"%");
		mProgressBar.setProgress(progress);
	}
	/**
	 * The dialog is built once, cannot be cancelled by back or an outside touch, and is reset to
	 * 0% each time it is shown.
	 */
	private void showProgressDialog(){
		if(mProgressDialog == null){
			mProgressDialog=new Dialog(this, R.style.RoundRectDialog);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setContentView(R.layout.old_device_network_set_progress);
			mProgressBar=(ProgressBar) mProgressDialog.findViewById(R.id.progressbar_setting);
			mTxtProgressValue=(TextView) mProgressDialog.findViewById(R.id.txt_setting_progress);
			mTxtProgressTips=(TextView) mProgressDialog.findViewById(R.id.txt_setting_info);
		}
		mProgressBar.setProgress(0);
		mTxtProgressValue.setText("0%");
		mProgressDialog.show();
	}
	
	
	/**
	 * A reply clears the switch-Wi-Fi error state, and a successful one also clears
	 * ProcessorManager's config log. On error, a non-null req is serialised to "bond.log" under
	 * the app path, and only if that write succeeds are the same states cleared.
	 */
	private IRequestListener<BaseRsp> mReportConfigLogListener=new IRequestListener<BaseRsp>() {
		@Override
		public void response(BaseRsp response) {
			if(switchWifiError){
				switchWifiError = false;
				switchWifiLog = null;
			}
			if(response.isSuccess()){
				ProcessorManager.clearConfigLogInfo();
			}
			LogUtils.i(TAG, "reportLog:" + response.toJson());
		};
		@Override
		public void error(String message) {
			if(req != null){
				boolean result = FileUtils.serializableObjectOnAppPath(req, getApplicationContext(), "bond.log");
				if(result){
					if(switchWifiError){
						switchWifiError = false;
						switchWifiLog = null;
					}
					ProcessorManager.clearConfigLogInfo();
				}
			}
		}
	};
	
	ReportConfigLogReq req = null;
	private void startReportLog() {
		
	}

	private class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(gprs != null){
				if(gprs.isConnected()){
		        }
			}
	    }
	}
	
	/**
	 * Built anew on each call. Yes closes it and continues with the current (empty) password text;
	 * No closes only this prompt and leaves the password dialog open.
	 */
	private void showRemindDialog() {
		final Dialog dialog=new Dialog(this, R.style.RoundRectDialog);
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_two_tv_cancle:
					dialog.dismiss();
					break;
				case R.id.dialog_two_tv_ok:
					dialog.dismiss();
					String tempPass = mPasswordEdit.getText().toString();
					finishInputWifiPassword(tempPass);
					break;
				}
			}
		};
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_two_button);
		TextView txtTips=(TextView) dialog.findViewById(R.id.dailog_one_tv_tips);
		TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_two_tv_ok);
		TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_two_tv_cancle);
		txtOk.setText(getResources().getString(R.string.yess));
		txtCancel.setText(getResources().getString(R.string.no));
		txtOk.setOnClickListener(listener);
		txtCancel.setOnClickListener(listener);
		txtTips.setText(getResources().getString(R.string.wifi_psd_null));
		dialog.show();
	}
	
	/**
	 * Closes the progress dialog and shows a one-button result. A success dialog cannot be
	 * cancelled and its OK ends the activity; a failure dialog keeps the default cancelable
	 * setting and OK only closes it. It keeps the log or reports it depending on switchWifiError,
	 * stops the processor on failure and always unregisters the mobile connection receiver.
	 */
	private void showConfigResultDialog(final boolean success, String tips) {
		if(mProgressDialog!=null){
			mProgressDialog.dismiss();
		}
		final Dialog dialog=new Dialog(this, R.style.RoundRectDialog);
		if(success){
			dialog.setCancelable(false);
		}
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.old_dialog_one_button);
		TextView txtTips=(TextView) dialog.findViewById(R.id.dailog_one_tv_tips);
		TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_one_tv_ok);
		txtOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (success) {
					finish();
				}
			}
		});
		txtTips.setText(tips);
		if(switchWifiError){
			switchWifiLog = ProcessorManager.getLogInfo();
		}else{
			startReportLog();
		}
		if(!success){
			processorManager.stopWhenFailure();
		}
		processorManager.unRigisterMobileConnReceiver();
		dialog.show();
	}
	
	/**
	 * Resolves the string resource and defers to the text overload.
	 */
	private void showConfigResultDialog(final boolean success, int tipsId) {
		showConfigResultDialog(success, getResources().getString(tipsId));
	}
	
	private void selectWifi() {
		mListView.setVisibility(View.VISIBLE);
		mWirelineLayout.setVisibility(View.GONE);
	}
	private void selectWireline() {
		mWirelineLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}
	private void back() {
		finish();
	}
	/**
	 * The back key goes through back(), which finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	

	private void registerConnReceiver() {
		IntentFilter intent = new IntentFilter();
		intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connReceiver, intent);
	}
	
	private void unrigisterConnReceiver() {
		unregisterReceiver(connReceiver);
	}
	
	
	/**
	 * Common holds process-wide static values; they are copied here so they can be put back if the
	 * process is recreated. Each key must match the one read in onRestoreInstanceState, e.g.
	 * SCREEN_HEIGHT is stored under "height".
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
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
	
	/**
	 * Writes the saved values back into Common before the default view-state restore runs.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		Common.isOpenLog = bundle.getBoolean("isOpenLog");
		Common.BASE_COLOR = bundle.getInt("baseColor");
		Common.SCREEN_WIDTH = bundle.getInt("screenWidth");
		Common.SCREEN_HEIGHT = bundle.getInt("height");
		Common.SCREEN_DENSITY = bundle.getFloat("density");
		Common.LINE_POINT_OUT_R = bundle.getInt("linePointOut");
		Common.LINE_POINT_IN_R = bundle.getInt("linePointIn");
		
		Common.CURR_YEAR = bundle.getString("currentYear");
		Common.WEEK_COLOR = bundle.getInt("weekColor");
		
		Common.LANGUAGE = bundle.getString("language");
		Common.TIMEZONE = bundle.getString("timezone");
		Common.OS = bundle.getString("os");
		Common.VERSION = bundle.getString("version");
		Common.ACCOUNT = (AccountEntity) bundle.getParcelable("account");
		
		Common.MODELS = bundle.getString("model");
		
		super.onRestoreInstanceState(bundle);
	}
	
}
