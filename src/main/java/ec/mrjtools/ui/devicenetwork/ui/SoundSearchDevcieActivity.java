/*
 * Finds a nearby device by sound and then hands off to the sound networking screen. onCreate
 * raises the music volume to maximum, reads the device details from the intent and starts a voice
 * recognizer that shares a 19-entry frequency table with a voice player. The search button starts
 * or stops an AcousticDiscoverProcess, which is given mHandler; the handler's found and not-found
 * messages switch the visible panel and reset the button. A separate update path uses progress-bar
 * messages and an UpdateProcessor listener, and the static Common settings are written to and read
 * back from the instance-state bundle.
 */
package ec.mrjtools.ui.devicenetwork.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.bean.AccountEntity;
import ec.mrjtools.ui.devicenetwork.bean.device.ReportUpdateReq;
import ec.mrjtools.ui.devicenetwork.business.UpdateProcessor;
import ec.mrjtools.ui.devicenetwork.business.sound.AcousticDiscoverProcess;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.utils.DialogUtil;
import ec.mrjtools.ui.devicenetwork.utils.FileUtils;
import ec.mrjtools.ui.devicenetwork.view.WaveView;
import ec.mrjtools.utils.LogUtils;

import java.util.Timer;

import voice.decoder.VoiceRecognizer;
import voice.encoder.VoicePlayer;

public class SoundSearchDevcieActivity extends Activity {
	static {
		// Runs once when the class is first initialized, so the native library is loaded before
		// onCreate constructs the player and recognizer.
		System.loadLibrary("voiceRecog");
	}

	/**
	 * Message codes that mHandler compares against msg.what; they are not final, so any
	 * reassignment changes which messages are recognized.
	 */
	public static int WHAT_NOT_FOUND_DEVICE = 1;
	public static int WHAT_FRESH_PROGRESSBAR = 3;
	public static int WHAT_FOUND_DEVICE = 4;
	/**
	 * Mirrors the search button's state; the click handler toggles it, and both the found and
	 * not-found messages reset it to false.
	 */
	private boolean isScan = false;
	/**
	 * When true, onDestroy restores the saved volume; it is cleared before opening
	 * SoundDevNetworkAct, which receives that volume as an extra instead.
	 */
	private boolean needAdjust = true;
	private TextView tvSn;
	private TextView tvNotFoundSn;
	private TextView tvName;
	private TextView tvWirelessMac;
	private LinearLayout llFound;
	private RelativeLayout rlFind;
	private LinearLayout llNotFound;
	private TextView tvSearch;
	private String imei;
	private String wifiMac;
	private String deviceName;
	private String ssid;
	private Button btnNext;
	private String deviceId;
	/**
	 * Music stream volume captured before setAndSaveVolume raised it to maximum.
	 */
	private int mCurrentVolume;
	private String modeName;
	private WaveView wv;
    private VoicePlayer player;
    private VoiceRecognizer recognizer;
	private AcousticDiscoverProcess discoverProcess;

	private Dialog mUpdateDialog;
	private Dialog mProgressBarDialog;
	private ProgressBar mProgressBar;
	private TextView tvProgress;
	private UpdateProcessor mUpdateProcessor;
	private String mUpgradeId;
	Timer updateTimer;

	/**
	 * Does nothing while mProgressBar is null; otherwise it assumes mProgressBarDialog and
	 * tvProgress are also set, resets the bar to 0% and cancels any running timer.
	 */
	void setProgressBarDefaultAndDismiss() {
		if (mProgressBar != null) {
			mProgressBarDialog.dismiss();
			mProgressBar.setProgress(0);
			tvProgress.setText("0" + "%");
			if (updateTimer != null) {
				updateTimer.cancel();
				updateTimer = null;
			}
		}
	}

	/**
	 * Codes 50, 56, 57 and 59 each reset the progress UI and stop the processor, and 56 and 57
	 * first persist a success report; any other code is ignored.
	 */
	private UpdateProcessor.UpdateProcessListener listener = new UpdateProcessor.UpdateProcessListener() {
		@Override
		public void onProcesssChanged(int processCode) {
			switch (processCode) {
			case 50:
				setProgressBarDefaultAndDismiss();
				mUpdateProcessor.stop();
				break;
			case 59:
				setProgressBarDefaultAndDismiss();
				int status = mUpdateProcessor.status;
				mUpdateProcessor.stop();
				break;
			case 56:
				setProgressBarDefaultAndDismiss();
				saveReqOrUpdateReq();
				mUpdateProcessor.stop();
				break;
			case 57:
				setProgressBarDefaultAndDismiss();
				saveReqOrUpdateReq();
				mUpdateProcessor.stop();
				break;
			}

		}
	};

	/**
	 * Always records STATE_SUCCESS for mUpgradeId, serialized under the name "update.req" through
	 * FileUtils.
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
		setContentView(R.layout.old_layout_sound_search_device);
		// Must run first so the original volume is captured before it is replaced with the
		// maximum.
		setAndSaveVolume();
		// Must precede soundInit, which reads imei and throws if it is null or shorter than six
		// characters.
		initData();
		wv = (WaveView) findViewById(R.id.layout_search_device_wave_view);
		llNotFound = (LinearLayout) findViewById(R.id.layout_search_device_ll_not_find);
		btnNext = (Button) findViewById(R.id.btn_next);
		// Same navigation as the found-details panel: forward the device data and original volume,
		// skip the volume restore, and close this screen.
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SoundSearchDevcieActivity.this, SoundDevNetworkAct.class);
				intent.putExtra("ssid", ssid);
				intent.putExtra("name", deviceName);
				intent.putExtra("imei", imei);
				intent.putExtra("deviceid", deviceId);
				intent.putExtra("volume", mCurrentVolume);
				intent.putExtra("modename", modeName);
				startActivity(intent);
				needAdjust = false;
				SoundSearchDevcieActivity.this.finish();
			}
		});
		soundInit();
		tvSn = (TextView) findViewById(R.id.layout_search_device_tv_sn);
		tvNotFoundSn = (TextView) findViewById(R.id.layout_search_device_tv_sn_not_found);
		tvWirelessMac = (TextView) findViewById(R.id.layout_search_device_tv_wireless_mac);
		tvName = (TextView) findViewById(R.id.layout_search_device_tv_name);
		tvSearch = (TextView) findViewById(R.id.layout_search_device_tv_search);

		llFound = (LinearLayout) findViewById(R.id.layout_search_device_ll_detail);
		rlFind = (RelativeLayout) findViewById(R.id.layout_search_device_rl_find);

		tvName.setText(deviceName);
		tvWirelessMac.setText(wifiMac);
		tvSn.setText(imei);
		tvNotFoundSn.setText(imei);
		findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stopping halts discovery and restores the idle look; starting hides the
				// not-found panel and begins the wave before discovery starts.
				if (isScan) {
					isScan = false;
					stopScanDevices();
					tvSearch.setText(getResources().getString(R.string.search_device_discover));
					tvSearch.setBackgroundResource(R.drawable.scan_normal);
					tvSearch.setTextColor(getResources().getColor(R.color.title_color));
					wv.stopWave();
				} else {
					isScan = true;
					tvSearch.setText(getResources().getString(R.string.search_device_cancel));
					llNotFound.setVisibility(View.GONE);
					wv.startWave();
					tvSearch.setBackgroundResource(R.drawable.old_scan_on);
					tvSearch.setTextColor(getResources().getColor(R.color.edit_blue));
					startScanDevices();
				}
			}
		});
		llFound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SoundSearchDevcieActivity.this, SoundDevNetworkAct.class);
				intent.putExtra("ssid", ssid);
				intent.putExtra("name", deviceName);
				intent.putExtra("imei", imei);
				intent.putExtra("deviceid", deviceId);
				intent.putExtra("volume", mCurrentVolume);
				intent.putExtra("modename", modeName);
				startActivity(intent);
				needAdjust = false;
				SoundSearchDevcieActivity.this.finish();
			}
		});
	}
	
	private void soundInit() {
		// Builds 19 tones 200 Hz apart: 4000, 4200, ... up to 4000 + 18 * 200 = 7600.
		int[] freqs = new int[19];
		int start = 4000;
		for (int i = 0; i < 19; ++i) {
			freqs[i] = start + i * 200;
		}

		// Player and recognizer get the same rate and table, so tones emitted and tones listened
		// for line up.
		player = new VoicePlayer(44100);
		player.setFreqs(freqs);
		recognizer = new VoiceRecognizer(44100);
		recognizer.setFreqs(freqs);
		// Listening begins here, before the user presses search.
		this.recognizer.start();
		// The discovery process gets the last six characters of imei, e.g. "1234567890123" gives
		// "890123".
		discoverProcess = new AcousticDiscoverProcess(this.player,
				this.imei.substring(this.imei.length()-6, this.imei.length()),
				recognizer, mHandler);
		// Only a 13-character imei yields an ssid; chars 7 to 12 are those same last six, e.g.
		// "meirenji890123". Otherwise ssid stays null and is forwarded as null.
		if(this.imei.length()==13) {
			ssid = "meirenji" + this.imei.substring(7, 13);		
			LogUtils.d(ssid);
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == WHAT_NOT_FOUND_DEVICE) {
				stopScanDevices();
				llFound.setVisibility(View.GONE);
				rlFind.setVisibility(View.VISIBLE);
				llNotFound.setVisibility(View.VISIBLE);
				isScan = false;
				tvSearch.setText(getResources().getString(R.string.search_device_discover));
				tvSearch.setBackgroundResource(R.drawable.scan_normal);
				tvSearch.setTextColor(getResources().getColor(R.color.title_color));
				wv.stopWave();
			} else if(msg.what == WHAT_FRESH_PROGRESSBAR) {
				if (mProgressBar != null) {
					// Each progress message adds 1%; once the bar already shows 92 the next
					// message cancels the timer and takes the code 59 path instead of advancing.
					// From 91, one message shows 92% and the following one ends the update.
					if (mProgressBar.getProgress() == 92) {
						if (updateTimer != null) {
							updateTimer.cancel();
							updateTimer = null;
						}
						listener.onProcesssChanged(59);
						return;
					}
					mProgressBar.setProgress(mProgressBar.getProgress() + 1);
					tvProgress.setText(
							mProgressBar.getProgress() + "%");
				}
			}else if (msg.what == WHAT_FOUND_DEVICE) {
				// A 500 ms vibration signals that the device was found before the details panel
				// replaces the search panel.
				Vibrator vibrator = (Vibrator) SoundSearchDevcieActivity.this.getApplication()
						.getSystemService(Service.VIBRATOR_SERVICE);
				vibrator.vibrate(500);
				llFound.setVisibility(View.VISIBLE);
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
	 * Each extra may be null if the caller did not supply it; nothing here checks.
	 */
	private void initData() {
		imei = getIntent().getStringExtra("imei");
		wifiMac = getIntent().getStringExtra("wifimac");
		deviceName = getIntent().getStringExtra("name");
		deviceId = getIntent().getStringExtra("deviceid");
		modeName = getIntent().getStringExtra("modename");
		LogUtils.d("搜索界面数据:imei" + imei + "wifiMac" + wifiMac + "deviceName" + deviceName + "deviceId" + deviceId
				+ "modeName" + modeName);
	}

	/**
	 * Flag 0 changes the volume without showing the system volume UI.
	 */
	private void setAndSaveVolume() {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		int currentVolume;
		int maxVolume;
		maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = currentVolume;
		am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
	}

	void resetvolume() {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Posting defers discoverProcess.start() until after the current click handling finishes,
	 * still on the main thread.
	 */
	private void startScanDevices() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				discoverProcess.start();
			}
		});
	}

	private void stopScanDevices() {
		discoverProcess.stop();
	}

	/**
	 * Back closes the screen directly and returns false, reporting the key as not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Restores the original volume unless the user went on to SoundDevNetworkAct, which carries
	 * that volume forward.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogUtil.dimissLoadingDialog();
		stopScanDevices();
		if (needAdjust) {
			resetvolume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Copies the static Common settings into the bundle so onRestoreInstanceState can put them
		// back if the statics were lost while the activity was away.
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
		// Writes every saved value back into Common before calling super, mirroring the keys used
		// when saving.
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
