/*
 * Registers a trial account by SMS-verified phone and then signs in with the credentials the
 * server returns. The user fills in company, contact, phone and code; commitRequest verifies the
 * code, commit requests a trial user, toLogin signs in and stores the session id and credentials,
 * and getLoginCheck saves app data, fetches settings and opens MainActivity. A weakly held Handler
 * runs the resend countdown on the send-code button, and a text watcher enables or greys that
 * button from the phone length. The fields mobile, remark, isCanSendCode and lastSendTime carry
 * state between these steps.
 */
package ec.mrjtools.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.SettingInfo;
import ec.mrjtools.been.TryUser;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.task.login.LoginCheckTask;
import ec.mrjtools.task.login.SmsCodeSendTask;
import ec.mrjtools.task.login.SmsCodeVerifyTask;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class SimpleRegistActivity extends EcBaseActivity {
	private Context context;
	RadioGroup store_number_rg;
	EditText phone_et;
	TextView send_code_tv;
	EditText storeNameEt;
	EditText idNameEt;
	EditText codeEt;

	private int lastSendTime;// 重发倒计时剩余秒数
	/**
	 * Countdown length in seconds: the button shows 60s down to 1s, one tick per second, and the
	 * tick after 1s restores the resend text.
	 */
	private static final int DEFULT_SEND_TIME = 60;
	private static final int HANDLER_SEND_CODE = 0x11;
	private static final int HANDLER_RESET_BG_GRAY = 0x21;
	private static final int HANDLER_RESET_BG_BLUE = 0x22;
	/**
	 * Gate for sending a code: false at start, set false on each send and by the grey message, and
	 * set true only when the countdown ends or a blue message arrives while no countdown is
	 * running.
	 */
	private boolean isCanSendCode;
	private Handler mHandler;
	private LoginCheckTask task;
	private String mobile;
	//门店个数
	private String remark= "<50";


	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The handler must exist before the text watcher is added in initEvent, because every text
		// change posts to it.
		mHandler = new MyHandler(this);
		lastSendTime = DEFULT_SEND_TIME;
		isCanSendCode = false;
		context = this;
	}

	@Override
	protected void initEvent() {
		phone_et.addTextChangedListener(new MyTextWatch());
	}

	@Override
	protected void initData() {

		// The listener is attached after this check, so it does not fire here; remark's initial
		// "<50" matches this default option.
		store_number_rg.check(R.id.store_number_one_rb);
		store_number_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Maps the chosen store-count button to the remark text sent with the trial
				// request; an unknown id leaves remark unchanged.
				if (i==R.id.store_number_one_rb){
					remark= "<50";
				}else if (i==R.id.store_number_two_rb){
					remark= "50-200";
				}else if (i==R.id.store_number_three_rb){
					remark= "200-1000";
				}else if (i==R.id.store_number_four_rb){
					remark= ">1000";
				}
			}
		});

	}
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cancle_iv:
				AppLifeManager.getAppManager().finishActivity();
				break;
			case R.id.commit_tv:
				commitRequest();
				break;
			case R.id.send_code_tv:
				mobile = phone_et.getText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					showToast("请输入手机号码");
					return;
				}
				// Clearing the gate before starting the countdown makes extra taps during the
				// countdown do nothing.
				if (isCanSendCode) {
					sendSmsCode(mobile);
					isCanSendCode = false;
					mHandler.sendEmptyMessage(HANDLER_SEND_CODE);
				}
				break;
		}
	}
      //发送验证码
	private void sendSmsCode(String mobile){
		SmsCodeSendTask task = new SmsCodeSendTask(this,mobile) {
			@Override
			protected void doSuccess(String msg, String code) {
				// An empty message from the send task produces no toast.
				if (!msg.equals("")){
					showToast(msg);
				}
			}
		};
		task.onPostexecute();
	}
	//校验验证码
	private void commitRequest() {
		// Fields are checked in order (company, contact, phone, code); the first empty one shows a
		// toast and stops before any request.
		final String name = storeNameEt.getText().toString().trim();
		final String contact = idNameEt.getText().toString().trim();
		mobile = phone_et.getText().toString().trim();
		String code = codeEt.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast("请输入公司名称");
			return;
		}
		if (TextUtils.isEmpty(contact)) {
			showToast("请输入联系人");
			return;
		}
		if (TextUtils.isEmpty(mobile)) {
			showToast("请输入手机号码");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}

		SmsCodeVerifyTask task = new SmsCodeVerifyTask(this,mobile,code) {
			@Override
			protected void doSuccess(boolean result, String mobile) {
				if (result){
					// Uses the activity's mobile field read above, not the callback's mobile
					// argument.
					commit(name,contact,SimpleRegistActivity.this.mobile);
				}else {
					showToast("短信验证码校验失败,请重试...");
				}
			}
		};
		task.onPostExecute();
	}
	/**
	 * Builds the trial-user request from the stored app_id, the entered fields and the selected
	 * remark; a non-null result is passed straight on to toLogin.
	 */
	private void commit(String companyName,String linkName,String phone){
		AjaxParams params = new AjaxParams();
		params.put("appId", SPUtils.getString(context,"app_id"));
		params.put("name", companyName);
		params.put("contact", linkName);
		params.put("mobile", phone);
		params.put("remark", remark);
		ConcurrentHashMap<String, Object> map = params.getUrlParams();
		Call<HttpBaseBean<TryUser>> call = RetrofitFactory.getInstance(this,1108).getTryUser(map);
		BaseCallback callback = new BaseCallback(call);
		callback.handleResponse(this, new BaseCallback.ResponseListener<TryUser>() {
			@Override
			public void onSuccess(TryUser data, String msg) {
				if (data!=null){
					String username = data.getUsername();
					String password = data.getPassword();
					toLogin(username,password);
				}
			}

			@Override
			public void onFailure(String errorEvent) {

			}
		});
	}

	//登录
	private void toLogin(final String username,final String password) {
		// Guards against a trial user returned without a username or password.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			//请输入用户名和密码
			showToast(getResources().getString(R.string.write_phone_password_toast));
			return;
		}
		AjaxParams params = new AjaxParams();
		params.put("username", username);
		params.put("password", password);
		ConcurrentHashMap<String, Object> map = params.getUrlParams();
		Call call = RetrofitFactory.getInstance(this).login(map);
		BaseCallback callback = new BaseCallback(call);
		callback.handleResponse(context, new BaseCallback.ResponseListener<String>() {
			@Override
			public void onSuccess(String data, String msg) {
				// The returned data is kept as the session id under "mSid", together with the
				// trial credentials, before the login check runs.
				SPUtils.putString(ECApp.getContext(), "mSid", data);
				SPUtils.putString(ECApp.getContext(),"tryUserName",username);
				SPUtils.putString(ECApp.getContext(),"tryUserPassword",password);
				getLoginCheck();
			}

			@Override
			public void onFailure(String errorEvent) {
				showToast(errorEvent);
			}
		});
	}

	//登录验证
	private void getLoginCheck() {
		task = new LoginCheckTask(context) {
			@Override
			protected void doSuccess(LoginCheck data, String msg, int code) {
					// Only code 0 continues to saving data and fetching settings; any other code
					// shows the server message.
					if (code== 0){
						savaData(data);
						//获取setting
						Call<HttpBaseBean<SettingInfo>> call = RetrofitFactory.getInstance(SimpleRegistActivity.this.context).getSetting();
						BaseCallback callback = new BaseCallback(call);
						callback.handleResponse(SimpleRegistActivity.this.context, true,new BaseCallback.ResponseListener<SettingInfo>() {
							@Override
							public void onSuccess(SettingInfo setting, String settingMsg) {
								if (setting!=null){
									// Attaches the settings to the stored user and saves the
									// settings' app id under app_id, the key commit reads.
									UserInfo info = SharedPreUtil.getInstance().getUser();
									info.setSettingInfo(setting);
									SharedPreUtil.getInstance().putUser(info);
									SPUtils.putString(SimpleRegistActivity.this.context, "app_id",setting.getSetting().getAppId());
									// Opens the main screen, then closes activities through
									// AppLifeManager, including LoginActivity, so back navigation
									// does not return to registration or login.
									gotoActivity(MainActivity.class);
									AppLifeManager.getAppManager().finishActivity();
									AppLifeManager.getAppManager().finishActivity(LoginActivity.class);
								}
							}

							@Override
							public void onFailure(String errorEvent) {
								showToast(errorEvent);
							}
						});
					}else {
						showToast(msg);
					}
			}
		};
		task.onPostExecute();
	}
	//保存数据
	private void savaData(LoginCheck checkInfo) {
		// Uses the inherited sp preferences: default data first, then each app's URL stored under
		// that app's code.
		AppAsMode.saveDefultData(sp, checkInfo);
		for (LoginCheck.AppsBeanX cites : checkInfo.getApps()) {
			AppAsMode.saveUrlByCode(cites.getUrl(), cites.getCode(), sp);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler!=null){
			// Drops pending countdown ticks so no delayed message updates the button after the
			// activity is gone.
			mHandler.removeMessages(HANDLER_SEND_CODE);
		}
	}

	/**
	 * Static with a weak reference, so delayed countdown messages do not keep a destroyed activity
	 * in memory; each message is ignored once the reference is cleared.
	 */
	private static class MyHandler extends android.os.Handler{
		private WeakReference<SimpleRegistActivity> weak;
		private MyHandler(SimpleRegistActivity activity){
			weak = new WeakReference<SimpleRegistActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			SimpleRegistActivity registActivity = weak.get();
			if (registActivity!=null){
				switch (msg.what){
					case HANDLER_SEND_CODE:
						// Each tick shows the remaining seconds, decrements the count and
						// schedules the next tick; at 0 it restores the text, reopens the gate and
						// resets the count to 60.
						if (registActivity.lastSendTime > 0) {
							registActivity.send_code_tv.setText(String.format("%s", registActivity.lastSendTime + "s"));
							registActivity.lastSendTime--;
							registActivity.mHandler.sendEmptyMessageDelayed(HANDLER_SEND_CODE, 1000);
						} else {
							registActivity.send_code_tv.setText(registActivity.getResources().getString(R.string.reset_send_code));
							registActivity.isCanSendCode = true;
							registActivity.lastSendTime = DEFULT_SEND_TIME;
						}
						break;
					case HANDLER_RESET_BG_GRAY:
						registActivity.isCanSendCode = false;
						// Grey styling matches the closed gate set just above.
						registActivity.send_code_tv.setBackground(ContextCompat.getDrawable(registActivity.getBaseContext(), R.drawable.shape_base_fillet_gray_bg));
						registActivity.send_code_tv.setTextColor(ContextCompat.getColor(registActivity.getBaseContext(), R.color.base_light_gray));
						break;

					case HANDLER_RESET_BG_BLUE:
						// Reopens sending only when the count is at its full 60, meaning no
						// countdown is running; during a countdown the button turns blue but stays
						// disabled until the countdown ends.
						registActivity.isCanSendCode = registActivity.lastSendTime == DEFULT_SEND_TIME;
						registActivity.send_code_tv.setBackground(ContextCompat.getDrawable(registActivity.getBaseContext(), R.drawable.shape_base_fillet_bule_bg));
						registActivity.send_code_tv.setTextColor(ContextCompat.getColor(registActivity.getBaseContext(), R.color.base_blue));
						break;
				}
			}
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_regist;
	}

	private class MyTextWatch implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Length 11 enables (blue); lengths 10 and 0 grey the button; other lengths keep the
			// current state, so going from 11 to 10 digits greys it, but typing a 12th digit
			// leaves it blue.
			if (s.length() == 11) {
				mHandler.sendEmptyMessage(HANDLER_RESET_BG_BLUE);
			} else if (s.length() == 10) {
				mHandler.sendEmptyMessage(HANDLER_RESET_BG_GRAY);
			} else if (s.length() == 0) {
				mHandler.sendEmptyMessage(HANDLER_RESET_BG_GRAY);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
