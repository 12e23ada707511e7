/*
 * Base activity for the screens that extend it. onCreate draws content under a transparent status
 * bar with dark icons, registers the activity with AppLifeManager, locks it to portrait unless its
 * class is on an exemption list, and stores the SharedPreUtil instance in sp. Subclasses then get
 * helpers for navigation, toasts, click wiring and status-bar recoloring, plus a reusable dialog
 * that sends the user to the app's system settings page. The back key is routed to AppLifeManager,
 * which is told about each instance when it is created.
 */
package ec.mrjtools.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ec.mrjtools.R;
import ec.mrjtools.ui.discover.humanface.RecordFilterActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EvaluationProjectActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.PreviewImageActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.SelectPublicImageActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.StoreVideoPlayActivity;
import ec.mrjtools.ui.login.ConnectServiceActivity;
import ec.mrjtools.ui.login.SimpleRegistActivity;
import ec.mrjtools.ui.main.InstructionDialogActivity;
import ec.mrjtools.ui.main.facejpush.FaceJpushActivity;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ToastUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

public abstract class EcBaseActivity extends BaseActivity {
    /**
     * Set only on Lollipop and later inside onCreate; it stays null on older devices.
     */
    private Window window;


    /**
     * Filled at the end of onCreate, so a subclass can read it only after its call to
     * super.onCreate returns.
     */
    protected SharedPreUtil sp;
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets content draw under the status bar while keeping a stable layout.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop the bar color cannot be set, so the translucent flag is the only way
            // to show content behind the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //设置状态栏文字颜色及图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Registers this instance so that AppLifeManager.finishActivity, called from onKeyDown,
        // has it to act on.
        AppLifeManager.getAppManager().addActivity(this);


        // Each listed class, and any subclass of one because instanceof is used, keeps whatever
        // orientation it declares; every other screen is forced to portrait.
        if ((!(this instanceof RecordFilterActivity)) && (!(this instanceof StoreVideoPlayActivity))
                && (!(this instanceof FaceJpushActivity)) && (!(this instanceof InstructionDialogActivity))
                && (!(this instanceof ConnectServiceActivity))&& (!(this instanceof PreviewImageActivity))
                && (!(this instanceof SelectPublicImageActivity))
        && (!(this instanceof EvaluationProjectActivity)) && (!(this instanceof RecordFilterActivity))
        && (!(this instanceof OrganizationalStructureActivity))
                && (!(this instanceof SimpleRegistActivity))){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        sp = SharedPreUtil.getInstance();
    }

    /**
     * Starts cls from the given context, but always through this activity's startActivity; no
     * extras or flags are set.
     */
    protected void gotoActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }
    /**
     * 设置状态栏颜色，bln 为 true 时状态栏图标为深色
     */
    public void setStatusBar(final int color,final boolean bln) {
        // Any exception from the window calls is printed and swallowed, so this method never
        // throws; below Lollipop it changes nothing.
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is set;
                // the navigation flag is cleared as well, so the navigation bar also stops being
                // translucent.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // When bln is true, the light-status-bar flag gives dark icons; when it is false,
                // only the fullscreen layout flag is kept, giving light icons. Each call replaces
                // the whole visibility value rather than adding to it.
                if(bln){
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }else{
                    window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
                }

                // 添加 Flag 把状态栏设为可绘制模式
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏颜色
                window.setStatusBarColor(color);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags as they
     * are. For example, on=true ORs the bit in, and on=false ANDs with its complement to remove
     * it. Nothing changes until setAttributes writes the params back.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 显示Toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        // A null or empty msg falls back to the base_get_data_err string resource, so a toast is
        // still shown.
        if (msg == null || msg.equals("")) {
            ToastUtils.show(this, getResources().getString(R.string.base_get_data_err));
        } else {
            ToastUtils.show(this, msg);
        }
    }
    /**
     * Same result as the two-argument form, with this activity as the context.
     */
    protected void gotoActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);

    }
    /**
     * Passes this activity as the listener, so clicks land in its onClick. The id must exist in
     * the current layout; otherwise findViewById returns null and the call throws.
     */
    protected void setClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Built on the first showMissPermissionDialog call and kept, together with dialog, for reuse.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    /**
     * 显示权限被禁用后，跳到应用设置界面提示框
     */
    public void showMissPermissionDialog() {


        // The builder serves as the first-use marker and dialog is created alongside it, so later
        // calls re-show the same dialog instead of building another.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("帮助");
            builder.setMessage(Html.fromHtml(
                    "当前应用缺少必要权限。<br>\r"
                            + "请点击\"设置\"-\"权限\"-打开所需权限。<br>\r"
                            + "\r最后点击两次后退按钮，即可返回。"));

            // 跳到应用设置界面
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closes the dialog before leaving for the settings screen.
                    dialog.dismiss();
                    startAppSettings();
                }
            });

            // Only closes the dialog; the activity stays open.
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int id) {
                    dialogInterface.dismiss();
                }
            });

            dialog = builder.create();
            dialog.show();
        } else {
            dialog.show();
        }
    }

    // 启动应用的设置
    public void startAppSettings() {
        // The package: URI points the details screen at this app; if starting it fails, the error
        // is printed and ignored.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers AppLifeManager.finishActivity. super.onKeyDown is never
        // called and false is returned for every key, so Activity's own key handling is skipped.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppLifeManager.getAppManager().finishActivity();
                break;

        }
        return false;
    }
}
