/*
 * Screen that searches for a device's own Wi-Fi access point and offers a firmware update for it,
 * though onCreate first hands off to DevNetworkAct and finishes. A search runs a one-second Timer
 * toward a timeout while the shared mWifiListener checks scan results, and both report through
 * mHandler so that UI changes happen on the main thread. Tapping the device detail asks the server
 * whether an update exists and stores the returned url, id, version and size, which the update
 * dialog's OK button passes to an UpdateProcessor. The processor's progress callback closes the
 * progress dialog, shows a result message and reconnects the phone to the network saved by
 * getConnectConfiguration.
 */
package ec.mrjtools.ui.devicenetwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.bean.AccountEntity;
import ec.mrjtools.ui.devicenetwork.bean.BaseRsp;
import ec.mrjtools.ui.devicenetwork.bean.device.DevIsNeedUpdateReq;
import ec.mrjtools.ui.devicenetwork.bean.device.DevIsNeedUpdateRsp;
import ec.mrjtools.ui.devicenetwork.bean.device.ReportUpdateReq;
import ec.mrjtools.ui.devicenetwork.business.UpdateProcessor;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.nett.ECVolley;
import ec.mrjtools.ui.devicenetwork.nett.IRequestListener;
import ec.mrjtools.ui.devicenetwork.utils.DialogUtil;
import ec.mrjtools.ui.devicenetwork.utils.FileUtils;
import ec.mrjtools.ui.devicenetwork.utils.NetUtil;
import ec.mrjtools.ui.devicenetwork.view.WaveView;
import ec.mrjtools.ui.devicenetwork.wifi.IWifiListener;
import ec.mrjtools.ui.devicenetwork.wifi.WifiApBroadcast;
import ec.mrjtools.ui.devicenetwork.wifi.WifiController;
import ec.mrjtools.utils.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchDevcieActivity extends AppCompatActivity implements IRequestListener<BaseRsp> {

	private String imei;
	private String wifiMac;
	private String wireMac;
	/**
	 * Name of the device's access point, set in onCreate only when imei has exactly 13 characters;
	 * otherwise it stays null, and devIsNeedUpdate passes that null to DevNetworkAct.
	 */
	private String ssid;
	private String deviceName;
	private String deviceId;
	/**
	 * True while a search is running; onScanResult ignores results when it is false, and the
	 * search button flips it.
	 */
	private boolean isScan = false;

	private TextView tvSearch;
	private TextView tvName;
	private TextView tvWirelessMac;
	private TextView tvWireMac;
	private TextView tvSn;
	private TextView tvSnNotFound;
	private WaveView wv;
	private WifiApBroadcast mWifiBroadcast;
	private LinearLayout llNotFoundTips;
	private RelativeLayout rlFound;
	private RelativeLayout rlFind;

	private Timer mTimer;
    /**
     * Ticks counted by the scan timer. It is nonzero while the timer counts, which makes
     * startScanDevices return early, and the timer resets it to 0 at timeout.
     */
    private int times;
    /**
     * The timer fires at 0 s, 1 s, 2 s and so on, so times first exceeds 8 on the ninth tick,
     * about 8 seconds after the search starts.
     */
    private static int SEARCH_DEVICE_TITME_OUT = 8;
	/**
	 * Set by onResume and cleared by onStop, so the receiver is unregistered at most once per
	 * registration.
	 */
	private boolean haveRegister;



	private Dialog mUpdateDialog;
	private Dialog mProgressBarDialog;
	private TextView tvProgress;
	private ProgressBar mProgressBar;

	/**
	 * Drives the simulated progress bar; it is null whenever no update is running.
	 */
	Timer updateTimer;


	/**
	 * Message codes for mHandler; timer threads post these so that the views are only touched on
	 * the main thread.
	 */
	private static int WHAT_AFTER_REQUEST_NAME = 2;
	private static int WHAT_FRESH_PROGRESSBAR = 3;
	private static int WHAT_FOUND_DEVICE = 4;
	private static int WHAT_NOT_FOUND_DEVICE = 1;
	/**
	 * Saved configuration of the network the phone was on when the screen opened; switchToUserWifi
	 * reconnects to it once an update ends.
	 */
	private WifiConfiguration mWifiConfiguration = null;
	private UpdateProcessor mUpdateProcessor;
	private String mDeviceVersionUrl;
	private long mUpdateFileSize;
	private String mUpgradeId;
	private String mDevUpdateVersion;


	/**
	 * Receives progress codes from UpdateProcessor. Each handled code closes the progress dialog,
	 * shows a message and stops the processor. Codes 57 and 56 also store a success report, and
	 * 57, 56 and 59 switch back to the user's Wi-Fi, while 50 does not. Any other code does
	 * nothing. mHandler also sends 59 when the progress bar reaches 92.
	 */
	private UpdateProcessor.UpdateProcessListener listener = new UpdateProcessor.UpdateProcessListener() {

		@Override
		public void onProcesssChanged(int process) {
			switch (process){
				case 57:
					setProgressBarDefaultAndDismiss();
					showUpdateMsgDialog(getResources().getString(R.string.update_success), true);
					saveReqOrUpdateReq();
					switchToUserWifi();
					mUpdateProcessor.stop();
					break;
				case 59:
					setProgressBarDefaultAndDismiss();
					switchToUserWifi();
					// For code 59 the message comes from the processor's status field; a status
					// other than 1 to 5 shows no message, but the processor is still stopped.
					switch (mUpdateProcessor.status){
						case 3:
							showUpdateMsgDialog(getResources().getString(R.string.conn_error), false);
							break;
						case 1:
							showUpdateMsgDialog(getResources().getString(R.string.download_update_error), false);
							break;
						case 4:
							showUpdateMsgDialog(getResources().getString(R.string.deversion_error), false);
							break;
						case 5:
							showUpdateMsgDialog(getResources().getString(R.string.send_update_error), false);
							break;
						case 2:
							showUpdateMsgDialog(getResources().getString(R.string.switch_wifi_error), false);
							break;
					}
					mUpdateProcessor.stop();
					break;
				case 50:
					setProgressBarDefaultAndDismiss();
					showUpdateMsgDialog(getResources().getString(R.string.update_error), false);
					mUpdateProcessor.stop();
					break;
				case 56:
					setProgressBarDefaultAndDismiss();
					// The one-argument overload shows a dialog with a spinner, not the plain
					// one-button dialog.
					showUpdateMsgDialog(getResources().getString(R.string.update_msg));
					saveReqOrUpdateReq();
					switchToUserWifi();
					mUpdateProcessor.stop();
					break;
			}
		}


	};

	/**
	 * Resets the bar to 0% and cancels updateTimer, so no later tick can call the listener a
	 * second time. Nothing happens once the activity is finishing or the bar was never created.
	 */
	void setProgressBarDefaultAndDismiss(){
		if(!isFinishing() && mProgressBar != null){
			mProgressBarDialog.dismiss();
			mProgressBar.setProgress(0);
			tvProgress.setText("0%");
			if(updateTimer != null){
				updateTimer.cancel();
				updateTimer = null;
			}
		}

	}


	/**
	 * Serializes a success report carrying the upgrade id from the last update check to the app's
	 * storage under the name update.req.
	 */
	void saveReqOrUpdateReq() {
		ReportUpdateReq req = new ReportUpdateReq();
		req.setUpgradeId(mUpgradeId);
		req.setState(ReportUpdateReq.STATE_SUCCESS);
		FileUtils.serializableObjectOnAppPath(req, getApplicationContext(), "update.req");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_layout_search_device);
		imei = getIntent().getStringExtra("imei");
		wifiMac = getIntent().getStringExtra("wifimac");
		wireMac = getIntent().getStringExtra("wiremac");
		deviceName = getIntent().getStringExtra("name");
		deviceId = getIntent().getStringExtra("deviceid");

		/*去掉设备扫描，直接进行网络配置*/
		Intent intent = new Intent(this,  DevNetworkAct.class);
		// The ssid extra here is a fixed value, not the one derived from imei further down.
		intent.putExtra("ssid", "mrj");
		intent.putExtra("name", deviceName);
		intent.putExtra("imei", imei);
		intent.putExtra("deviceid", deviceId);
		// finish() only schedules the close, so the rest of onCreate still runs and builds the
		// views, listeners and dialogs.
		startActivity(intent);
		finish();
		
		wv = (WaveView) findViewById(R.id.layout_search_device_wave_view);

		// imei must be non-null here. For a 13-character imei such as ABCDEFG123456, substring(7,
		// 13) keeps the last six characters, giving the ssid meirenji123456.
		if (imei.length() == 13) {
			ssid = "meirenji" + imei.substring(7, 13);
			LogUtils.d(ssid);
		}
		tvSn = (TextView) findViewById(R.id.layout_search_device_tv_sn);
		tvSnNotFound = (TextView) findViewById(R.id.layout_search_device_tv_sn_not_found);
		tvWirelessMac = (TextView) findViewById(R.id.layout_search_device_tv_wireless_mac);
		tvWireMac = (TextView) findViewById(R.id.layout_search_device_tv_wire_mac);
		tvName = (TextView) findViewById(R.id.layout_search_device_tv_name);
		tvSearch = (TextView) findViewById(R.id.layout_search_device_tv_search);
		rlFound = (RelativeLayout) findViewById(R.id.layout_search_device_rl_detail);
		llNotFoundTips = (LinearLayout) findViewById(R.id.layout_search_device_ll_not_find);
		rlFind = (RelativeLayout) findViewById(R.id.layout_search_device_rl_find);

		// Tapping the found device's detail starts the server update check.
		findViewById(R.id.layout_search_device_ll_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				devIsNeedUpdate();
			}
		});

		tvName.setText(deviceName);
		tvWirelessMac.setText(wifiMac);
		tvWireMac.setText(wireMac);
		tvSn.setText(imei);
		tvSnNotFound.setText(imei);
		findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starting a search also calls startScanDevices, which returns at once if an
				// earlier timer is still counting; cancelling only resets the button, the wave and
				// the tips.
				if (isScan) {
					isScan = false;
					tvSearch.setText(getResources().getString(R.string.search_device_discover));
					tvSearch.setBackgroundResource(R.drawable.scan_normal);
					tvSearch.setTextColor(getResources().getColor(R.color.title_color));
					wv.stopWave();
					llNotFoundTips.setVisibility(View.GONE);
				} else {
					isScan = true;
					tvSearch.setText(getResources().getString(R.string.search_device_cancel));
					wv.startWave();
					tvSearch.setBackgroundResource(R.drawable.old_scan_on);
					tvSearch.setTextColor(getResources().getColor(R.color.edit_blue));
					startScanDevices();
					llNotFoundTips.setVisibility(View.GONE);
				}
			}
		});

		// The listener is added here and again in every onResume.
		mWifiBroadcast = new WifiApBroadcast();
		mWifiBroadcast.addWifiListener(mWifiListener);
		getConnectConfiguration();

		initalUpdateDialog();
		initUpdateProgressDialog();

		/*防止wifi未打开*/
		if(!WifiController.getInstance().isWifiOpen()){
			// Turns Wi-Fi on if it is off, so that scanning and the later reconnect can work.
			WifiController.getInstance().openWifi();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers for scan-result, Wi-Fi state and network state broadcasts; onStop undoes this,
		// so events are only received while the screen is visible.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(mWifiBroadcast, intentFilter);
		haveRegister = true;
		mWifiBroadcast.addWifiListener(mWifiListener);

	}

	@Override
	protected void onStop() {
        super.onStop();
        mWifiBroadcast.removeWifiListener(mWifiListener);
		if(haveRegister){
			unregisterReceiver(mWifiBroadcast);
			haveRegister = false;
		}
	}

	@Override
	public void response(BaseRsp baseRsp) {

	}

	@Override
	public void error(String s) {

	}

	/**
	 * Asks the server whether the device with this imei has an update. On success the result
	 * fields are stored for the OK button of the update dialog, and that dialog is shown. On a
	 * failed result or a request error the screen opens DevNetworkAct with the derived ssid and
	 * closes.
	 */
	private void devIsNeedUpdate(){
		ECVolley.request(1, "", "", new DevIsNeedUpdateReq(imei), DevIsNeedUpdateRsp.class, new IRequestListener<DevIsNeedUpdateRsp>() {
			@Override
			public void response(DevIsNeedUpdateRsp rsp) {
				if(rsp.isSuccess()){
					// Skipped while either update dialog is already open, so a second tap cannot
					// overwrite the stored update details during an update.
					if(!mUpdateDialog.isShowing() && !mProgressBarDialog.isShowing()){
						mDeviceVersionUrl = rsp.getResult().getUrl();
						mUpgradeId = rsp.getResult().getUpgradeId();
						mDevUpdateVersion = rsp.getResult().getVersion();
						mUpdateFileSize = rsp.getResult().getSize();
						if(!isFinishing()){
							mUpdateDialog.show();
						}
					}
				}else{
					if(!isFinishing()){
						Intent intent = new Intent(SearchDevcieActivity.this, DevNetworkAct.class);
						intent.putExtra("ssid", ssid);
						intent.putExtra("name", deviceName);
						intent.putExtra("imei", imei);
						intent.putExtra("deviceid", deviceId);
						startActivity(intent);
						finish();
					}
				}

			}

			@Override
			public void error(String s) {
				// Unlike the failure branch above, this path does not check isFinishing before
				// starting the next screen.
				Intent intent = new Intent(SearchDevcieActivity.this, DevNetworkAct.class);
				intent.putExtra("ssid", ssid);
				intent.putExtra("name", deviceName);
				intent.putExtra("imei", imei);
				intent.putExtra("deviceid", deviceId);
				startActivity(intent);
				finish();
			}
		}, this, null);
	}


	/**
	 * Runs once from onCreate. Only when the phone is on Wi-Fi does it look up the saved
	 * configuration for the current network; otherwise mWifiConfiguration stays null and no
	 * reconnect happens later.
	 */
	private void getConnectConfiguration() {
		if (NetUtil.isWifiNetWork(getApplicationContext())) {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo == null) return;
			List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
			for (WifiConfiguration c : configurations) {
				if (c.SSID != null && wifiInfo.getSSID() != null) {
					// Saved and current SSIDs are usually wrapped in double quotes, so both sides
					// are stripped; "home" in quotes then matches home.
					if (c.SSID.replaceAll("\"", "").equals(wifiInfo.getSSID().replaceAll("\"", ""))) {
						mWifiConfiguration = c;
						return;
					}
				}
			}
		}
	}

	/**
	 * On a background thread it makes up to 4 attempts: each checks whether the phone is already
	 * on the user's network and, if not, calls enableNetwork and sleeps 3 s. The thread gives up
	 * after about 12 seconds.
	 */
	private void switchToUserWifi() {
		if (mWifiConfiguration != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					int netID = mWifiConfiguration.networkId;
					int time = 0;
					while (time != 4) {
						if (isUserWifi()) {
							return;
						}
						wifiManager.enableNetwork(netID, true);
						time++;
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Compares the current SSID with the saved one, with quotes stripped. With no saved
	 * configuration it reports true, so the reconnect loop would stop at once.
	 */
	boolean isUserWifi() {
		if (mWifiConfiguration != null) {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo.getSSID() == null || mWifiConfiguration.SSID == null) {
				return false;
			}
			return mWifiConfiguration.SSID.replaceAll("\"", "").equals(wifiInfo.getSSID().replaceAll("\"", ""));
		}
		return true;
	}

	/**
	 * Starts a timed search. The timer only counts ticks and posts WHAT_NOT_FOUND_DEVICE at
	 * timeout; finding the device is left to onScanResult after startScan.
	 */
	private void startScanDevices() {
		/*防止重复扫描*/
		if (times>0){
			return;
		}
		mWifiBroadcast.removeWifiListener(mWifiListener); 
		mTimer = new Timer();
		times = 0;
		// The TimerTask runs on the Timer's own thread, so it touches no views and only posts to
		// mHandler.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				times++;
				if (times > SEARCH_DEVICE_TITME_OUT) {
					mHandler.obtainMessage(WHAT_NOT_FOUND_DEVICE).sendToTarget();
					if (mTimer != null) {
						mTimer.cancel();
						mTimer = null;
					}
					times = 0;
				}
			}
		}, 0, 1 * 1000);
		mWifiBroadcast.addWifiListener(mWifiListener);
		WifiController.getInstance().startScan();
	}

	/**
	 * Does not reset times; only the timer's own timeout sets it back to 0.
	 */
	private void stopScanDevices() {
		mWifiBroadcast.removeWifiListener(mWifiListener);
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Ticks every 1600 ms from 0 ms. Each tick adds 1%, so from 0 the bar reaches 92 after 92
	 * ticks, about 147 seconds, and mHandler then reports code 59 unless the processor has
	 * finished first.
	 */
	private void startProgressBar() {
		updateTimer = new Timer();
		updateTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.obtainMessage(WHAT_FRESH_PROGRESSBAR).sendToTarget();
			}
		}, 0, 1600);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and returns false, so the key is not passed on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shared by the search and the update. Scan results are matched only while isScan is true, and
	 * connection events are forwarded to the running UpdateProcessor.
	 */
	private IWifiListener mWifiListener = new IWifiListener() {
		@Override
		public void onScanResult() {
			if (isScan) {
				// Every matching entry posts its own WHAT_FOUND_DEVICE message, so a list with
				// duplicates posts more than one.
				for (ScanResult scanResult : WifiController.getInstance().getWifiList()) {
					if (scanResult.SSID.replace("\"", "").equals(ssid)) {
						mHandler.obtainMessage(WHAT_FOUND_DEVICE).sendToTarget();
					}
				}
			}
		}

		@Override
		public void onStateChange() {
		}

		@Override
		public void onConnected() {
			// Before any update has started mUpdateProcessor is null and the event is dropped.
			if(mUpdateProcessor != null ){
				mUpdateProcessor.mWifiListener.onConnected();
			}

		}

		@Override
		public void onDisconnected() {
		}
	};

	/**
	 * Runs on the main thread and applies the timer and scan events to the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_NOT_FOUND_DEVICE) {
				stopScanDevices();
				isScan = false;
				llNotFoundTips.setVisibility(View.VISIBLE);
				tvSearch.setText(getResources().getString(R.string.search_device_discover));
				tvSearch.setBackgroundResource(R.drawable.scan_normal);
				tvSearch.setTextColor(getResources().getColor(R.color.title_color));
				wv.stopWave();
			} else if (msg.what == WHAT_AFTER_REQUEST_NAME) {

			} else if (msg.what == WHAT_FRESH_PROGRESSBAR) {
				if(mProgressBar != null){
					// At 92% the simulated bar stops and the update is treated as code 59; below
					// 92 it only advances by one.
					if (mProgressBar.getProgress() == 92) {
						if (updateTimer != null) {
							updateTimer.cancel();
							updateTimer = null;
						}
						listener.onProcesssChanged(59);
					} else {
						mProgressBar.setProgress(mProgressBar.getProgress() + 1);
						tvProgress.setText(mProgressBar.getProgress() + "%");
					}
				}


			} else if (msg.what == WHAT_FOUND_DEVICE) {
				rlFound.setVisibility(View.VISIBLE);
				rlFind.setVisibility(View.GONE);
				stopScanDevices();
				isScan = false;
				tvSearch.setText(getResources().getString(R.string.search_device_discover));
				tvSearch.setBackgroundResource(R.drawable.scan_normal);
				tvSearch.setTextColor(getResources().getColor(R.color.title_color));
				wv.stopWave();
			}
		}
	};

	/**
	 * The cancel button only closes the dialog. OK starts the update using the details stored by
	 * devIsNeedUpdate, so that check must have succeeded first.
	 */
	public void initalUpdateDialog() {
		mUpdateDialog = new Dialog(this, R.style.RoundRectDialog);
		mUpdateDialog.setContentView(R.layout.old_dlg_device_update);
		mUpdateDialog.setCancelable(true);
		mUpdateDialog.setCanceledOnTouchOutside(false);
		mUpdateDialog.findViewById(R.id.btn_confirm_dlg_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mUpdateDialog.dismiss();
			}
		});

		mUpdateDialog.findViewById(R.id.btn_confirm_dlg_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mUpdateDialog.dismiss();
				mWifiBroadcast.addWifiListener(mWifiListener);
				// A new UpdateProcessor is built for each update; the progress timer and dialog
				// are started right after it.
				mUpdateProcessor = new UpdateProcessor(listener, mDeviceVersionUrl, mUpdateFileSize, mDevUpdateVersion, ssid);
				mUpdateProcessor.start();
				startProgressBar();
				mProgressBarDialog.show();
			}
		});
	}

	/**
	 * The progress dialog cannot be cancelled, so it stays open until
	 * setProgressBarDefaultAndDismiss closes it.
	 */
	public void initUpdateProgressDialog() {
		mProgressBarDialog = new Dialog(this, R.style.RoundRectDialog);
		mProgressBarDialog.setContentView(R.layout.old_dlg_update_progress);
		mProgressBarDialog.setCancelable(false);
		mProgressBarDialog.setCanceledOnTouchOutside(false);
		mProgressBar = (ProgressBar) mProgressBarDialog.findViewById(R.id.progressbar_setting);
		tvProgress = (TextView) mProgressBarDialog.findViewById(R.id.txt_setting_progress);
		mProgressBar.setProgress(0);
		tvProgress.setText("0%");
	}

	/**
	 * A plain message dialog that closes only through its button.
	 */
	private void showUpdateMsgDialog(String msg, boolean onStudy) {
		final Dialog dlg = new Dialog(this, R.style.RoundRectDialog);
		dlg.setContentView(R.layout.old_dialog_one_button);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		TextView tips = (TextView) dlg.findViewById(R.id.dailog_one_tv_tips);
		TextView btnConnect = (TextView) dlg.findViewById(R.id.dialog_one_tv_ok);
		btnConnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});
		tips.setText(msg);
		dlg.show();
	}

	private void showUpdateMsgDialog(String msg) {
		final Dialog dlg = new Dialog(this, R.style.RoundRectDialog);
		dlg.setContentView(R.layout.old_dialog_one_button_with_waiting);
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		TextView tips = (TextView) dlg.findViewById(R.id.dialog_one_button_with_waiting_tv_tips);
		final TextView btnConnect = (TextView) dlg.findViewById(R.id.dialog_one_button_with_waiting_tv_ok);
		btnConnect.setText(getResources().getString(R.string.yess));
		final View divider = (View) dlg.findViewById(R.id.divider);
		final ImageView iv = (ImageView) dlg.findViewById(R.id.dialog_one_button_with_waiting_iv_load);
		iv.setVisibility(View.VISIBLE);
		btnConnect.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_anim);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		iv.startAnimation(rotateAnimation);
		// The button and divider stay hidden for 70000 ms, about 70 seconds; until then the dialog
		// cannot be closed, because it is not cancellable.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				btnConnect.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				iv.clearAnimation();
				iv.setVisibility(View.GONE);
			}
		}, 70000);

		btnConnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});
		tips.setText(msg);
		dlg.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also closes any loading dialog that DialogUtil may still be showing.
		DialogUtil.dimissLoadingDialog();
	}

	/**
	 * Copies the static Common settings into the bundle so that they survive the process being
	 * recreated; the keys must match the ones read in onRestoreInstanceState.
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
	 * Writes the saved values back into the static Common fields before the default restore runs.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

}
