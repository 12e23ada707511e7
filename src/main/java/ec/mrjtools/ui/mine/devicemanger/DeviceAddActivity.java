/*
 * Lets the user type a serial number and submit it to add a device. onViewClicked handles the back
 * and submit areas. commit trims the input and rejects an empty value with a toast. Otherwise it
 * builds a DeviceAddTask whose success callback shows the returned message and closes the screen.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.task.device.DeviceAddTask;
import ec.mrjtools.utils.AppLifeManager;

/**
 * 添加设备
 */
public class DeviceAddActivity extends EcBaseActivity {
    TextView base_title_tv;
    EditText sn_et;

    private Context context;
    /**
     * Holds the latest task so onDestroy can cancel it. It stays null until a submit gets past the
     * empty check.
     */
    private DeviceAddTask addTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context=this;
        base_title_tv.setText(getResources().getString(R.string.scanner_input_title));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    private void commit(){
        String sn=sn_et.getText().toString().trim();
        // Input made only of spaces trims to an empty string, so it is rejected here as well.
        if(sn.equals("")){
            showToast(getResources().getString(R.string.scanner_input_null));
        }else {
            commit(sn);
        }
    }

    private void commit(String sn){
        addTask=new DeviceAddTask(context,sn) {
            @Override
            public void doSuccess(String code, String msg) {
                // The toast and the finish happen only when the message is non-null. With a null
                // message the screen stays open.
                if (msg!=null){
                    DeviceAddActivity.this.showToast(msg);
                    AppLifeManager.getAppManager().finishActivity();
                }
            }
        };
        addTask.onPostExecute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addTask!=null)addTask.cancleExecute();
    }
}
