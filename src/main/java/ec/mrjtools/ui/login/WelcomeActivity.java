/*
 * Drives the splash screen. It shows the welcome image, asks for the storage and phone-state
 * permissions one at a time, then chooses the next screen. check reads the stored session id: a
 * missing or short id leads to login, and any other id runs a LoginCheckTask. Result code 0 leads
 * to the main screen and saves the returned data, and any other code leads to login. Both routes
 * first fetch settings, store them in the user record and in the app_id preference, and only then
 * start the next activity.
 */
package ec.mrjtools.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.SettingInfo;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.task.login.LoginCheckTask;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import retrofit2.Call;

public class WelcomeActivity extends EcBaseActivity {
     private Context mContext;
    //需要申请的权限
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
    // 权限请求码
    private static final int REQUEST_PERMISSION = 1701;
    /**
     * Kept so that onDestroy can cancel a login check that is still running.
     */
    private LoginCheckTask task;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        ImageView imageView = (ImageView) findViewById(R.id.bg_iv);
        Glide.with(mContext).load(R.mipmap.welcome).into(imageView);
        // Starts the permission chain; check runs after every permission is granted or after the
        // first refusal.
        getPermission();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    //动态请求权限
    private void getPermission() {
        //判断权限

        for (String permission : PERMISSIONS) {
            //权限没有授权
            if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                //申请授权
                requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
                // Only one missing permission is requested per round, and the result callback
                // calls getPermission again. Example: READ granted and WRITE missing means WRITE
                // is requested; after it is granted the loop rechecks all three and requests
                // READ_PHONE_STATE.
                return;
            }
        }
         check();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request holds a single permission, so only grantResults[0] matters.
        if (requestCode == REQUEST_PERMISSION) {
            //判断是否已经赋予权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果这次有赋予权限的，再次进行判断
                getPermission();
            } else {
                //这次没有权限的获取
                Toast.makeText(getApplicationContext(), "获取权限失败，请允许开启权限 ．．．", Toast.LENGTH_SHORT).show();
                // A refusal does not stop startup; the remaining permissions are not requested and
                // the flow goes on to check.
                check();
            }
        }
    }

    //校验

   private void check(){


       String mSid = SPUtils.getString(ECApp.getContext(),"mSid");
       // Ids of five characters or fewer count as no session. For example, "abc12" goes to login,
       // while "abc123" goes to the server check.
       if (mSid==null||mSid.length()<=5){
           gotoLogin();
       }else {
           loginCheck();
       }

   }
   private void loginCheck(){
     task = new LoginCheckTask(mContext) {
          @Override
          protected void doSuccess(LoginCheck data, String msg, int code) {
              // Code 302 and every other non-zero code take the same login route.
              if (code == 0){
                  gotoMain();
                  // gotoMain only sends the settings request, so savaData runs before the main
                  // screen opens.
                  savaData(data);
              }else if (code == 302){
                  gotoLogin();
              }else {
                  gotoLogin();
              }
          }
      };
     task.onPostExecute();
   }

   //跳转到登录界面
    private void gotoLogin(){
        Call<HttpBaseBean<SettingInfo>> call = RetrofitFactory.getInstance(mContext).getSetting();
        BaseCallback callback = new BaseCallback(call);
        callback.handleResponse(mContext, false, new BaseCallback.ResponseListener<SettingInfo>() {
            @Override
            public void onSuccess(SettingInfo data, String msg) {
                // If settings come back null, nothing happens: no navigation and no toast, so the
                // splash stays.
                if (data!=null){
                    UserInfo info = SharedPreUtil.getInstance().getUser();
                    info.setSettingInfo(data);
                    SharedPreUtil.getInstance().putUser(info);
                    // The app_id preference is overwritten with each settings fetch.
                    SPUtils.putString(mContext, "app_id",data.getSetting().getAppId());
                    startActivity(new Intent(mContext,LoginActivity.class));
                    AppLifeManager.getAppManager().finishActivity();
                }
            }

            @Override
            public void onFailure(String errorEvent) {
                showToast(errorEvent);
            }
        });

    }
     // 获取setting 跳转到主界面
    private void gotoMain(){
        Call<HttpBaseBean<SettingInfo>> call = RetrofitFactory.getInstance(mContext).getSetting();
        BaseCallback callback = new BaseCallback(call);
        callback.handleResponse(mContext, false, new BaseCallback.ResponseListener<SettingInfo>() {
            @Override
            public void onSuccess(SettingInfo data, String msg) {
                if (data!=null){
                    UserInfo info = SharedPreUtil.getInstance().getUser();
                    info.setSettingInfo(data);
                    SharedPreUtil.getInstance().putUser(info);
                    SPUtils.putString(mContext, "app_id",data.getSetting().getAppId());
                    startActivity(new Intent(mContext,MainActivity.class));
                    // Finishing removes the splash, so pressing Back from the main screen does not
                    // return here.
                    finish();
                }
            }

            @Override
            public void onFailure(String errorEvent) {
                showToast(errorEvent);
            }
        });


    }
    private void savaData(LoginCheck checkInfo){
        if (checkInfo==null){
            return;
        }
        // sp is not declared in this class and so comes from the base class. Default data is saved
        // first, then each app's URL is stored under its code.
        AppAsMode.saveDefultData(sp, checkInfo);
        for (LoginCheck.AppsBeanX cites : checkInfo.getApps()) {
            AppAsMode.saveUrlByCode(cites.getUrl(), cites.getCode(), sp);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // task stays null when check went straight to login, so there is nothing to cancel.
        if (task!=null){
            task.cancleExecute();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
