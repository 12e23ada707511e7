/*
 * Lets the user rename a device. The screen is built in code from a vertical root layout, a title
 * bar inflated from a resource, and a single-line text field prefilled with the current name.
 * initViews reads the device id and name from the intent extras "deviceId" and "name", and it
 * needs rootLayout to exist already. Tapping the right title area checks the text and runs a
 * DeviceAliasTask, whose success callback shows the returned message and closes the screen.
 * onDestroy cancels any task still held.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.task.device.DeviceAliasTask;
import ec.mrjtools.utils.AppLifeManager;

/**
 * 类描述  设备名称修改
 */
public class DeviceNameEditActivity extends EcBaseActivity {

    /**
     * Held so that onDestroy can cancel it; each save tap replaces it with a new task.
     */
    private DeviceAliasTask task;
    private EditText inputText;
    private Context mContext;
    private String deviceId;
    /**
     * Starts empty, but initViews overwrites it with the "name" extra.
     */
    private String deviceName = "";
    private LinearLayout rootLayout;

    @Override
    protected int getLayoutId() {
        // No layout resource id is given; the root view is built in code by getLayoutView.
        return 0;
    }

    @Override
    protected View getLayoutView() {
        // Kept in a field because initViews and initInputText add the title bar and the text field
        // to it.
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setFitsSystemWindows(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        return rootLayout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("name");
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // With a non-null root, inflate attaches the title layout to relativeLayout and returns
        // that RelativeLayout, so view is the wrapper and the findViewById calls below search
        // inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_base_titile, relativeLayout);

        rootLayout.addView(view);
        TextView base_title_tv = view.findViewById(R.id.base_title_tv);
        base_title_tv.setText(getResources().getString(R.string.device_name_title));
        TextView base_right_tv = view.findViewById(R.id.base_right_tv);
        base_right_tv.setText(getResources().getString(R.string.device_name_top_right));
        // Both title areas send taps to onClick, which tells them apart by view id.
        view.findViewById(R.id.base_left_rl).setOnClickListener(this);
        view.findViewById(R.id.base_right_rl).setOnClickListener(this);
        // Called after the title bar is added, so the text field sits below it in the vertical
        // layout.
        initInputText();
    }

    private void initInputText() {
        inputText = new EditText(mContext);
        inputText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
        inputText.setHint(getResources().getString(R.string.device_name_edit));
        inputText.setText(deviceName);
        inputText.setMaxLines(1);
        inputText.setSingleLine(true);
        // Puts the cursor after the prefilled name, e.g. at index 6 for a six-character name.
        inputText.setSelection(inputText.getText().toString().length());
        inputText.setHintTextColor(ContextCompat.getColor(mContext, R.color.base_light_gray));
        inputText.setTextColor(ContextCompat.getColor(mContext, R.color.base_lable));
        // The size is a pixel count from dip2px, e.g. 6.45 dp at density 3.0 gives 19, and it is
        // passed to setTextSize.
        inputText.setTextSize(dip2px(mContext, 6.45f));
        inputText.setPadding(dip2px(mContext, 20), 0, dip2px(mContext, 20), 0);
        inputText.setGravity(Gravity.CENTER);
        rootLayout.addView(inputText);
        // Starts from a copy of the root's params, then sets full width, a 44 dp height and a 10
        // dp top margin, so at density 2.0 the field is 88 px tall with a 20 px gap above it.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(rootLayout.getLayoutParams());
        linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearLayoutParams.height = dip2px(mContext, 44);
        linearLayoutParams.topMargin = dip2px(mContext, 10);
        inputText.setLayoutParams(linearLayoutParams);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_left_rl:
                // The back area closes the screen without saving.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                saveName();
                break;
        }
    }

    public int dip2px(Context context, float dpValue) {
        // Converts dp to pixels with the screen density and truncates, e.g. 20 dp at density 1.5
        // gives 30 px, and 6.45 dp at 1.5 gives 9 (9.675 cut).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 保存修改的名称
     */
    private void saveName() {
        String name = inputText.getText().toString();
        // Whitespace-only input such as "   " counts as empty and shows a toast instead of saving.
        if (name.trim().equals("")) {
            showToast("请输入设备别名...");
            return;
        }
        // An empty id from the intent stops the save with an error toast.
        if (deviceId.equals("")) {
            showToast("获取设备Id失败");
            return;
        }
        saveName(name);
    }

    private void saveName(String name) {
        // The anonymous subclass supplies doSuccess; a null message skips the toast, but the
        // screen still closes.
        task = new DeviceAliasTask(mContext, deviceId, name) {
            @Override
            public void doSuccess(String success) {
                if (null != success) {
                    showToast(success);
                }
                AppLifeManager.getAppManager().finishActivity();

            }
        };
        // onPostExecute is the call used here to run the task built above.
        task.onPostExecute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where no save was tried, so no task was ever created.
        if (task != null) {
            task.cancleExecute();
        }
    }
}
