/*
 * Lets the user set a device's installation height and returns the chosen value. The mode from the
 * intent picks the screen: M6 and C1 get a text box for a number of centimetres. Other modes get a
 * list of height options, taken from the intent or fetched by deviceId when none were passed.
 * heightValue is the shared state: it starts from the intent, list taps overwrite it, and commit
 * parses it from the text box in input mode. After a successful set it goes back to the caller as
 * the heightValue extra.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.device.DeviceGetHeightResp;
import ec.mrjtools.task.device.DeviceGetHeightTask;
import ec.mrjtools.task.device.DeviceSetHeightTask;
import ec.mrjtools.ui.devicenetwork.bean.DeviceMode;
import ec.mrjtools.utils.AppLifeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 设置客流设备安装高度
 * M6、C1 直接输入高度（厘米），其余型号从设备支持的高度档位中选择
 */
public class DeviceHeightActivity extends EcBaseActivity {

    EditText height_et;
    LinearLayout height_ll;
    RecyclerView height_list_rv;
    TextView hint_tv;
    TextView content_hint_tv;
    TextView commit_tv;

    private Context mContext;
    private String deviceId;
    private DeviceMode mode;
    /**
     * Defaults to 0 when no extra is given; in input mode 0 leaves the text box empty, and in list
     * mode it highlights no option unless one has the value 0.
     */
    private int heightValue;
    private List<DeviceGetHeightResp> heightList;
    private RecyclerAdapter<DeviceGetHeightResp> adapter;
    private DeviceGetHeightTask getHeightTask;
    private DeviceSetHeightTask setHeightTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_height;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        deviceId = getIntent().getStringExtra("deviceId");
        mode = (DeviceMode) getIntent().getSerializableExtra("type");
        heightValue = getIntent().getIntExtra("heightValue", 0);
        // The raw cast accepts whatever parcelable list was passed; a missing extra becomes an
        // empty list, so the later size check and addAll never see null.
        heightList = (List) getIntent().getParcelableArrayListExtra("heightList");
        if (heightList == null) {
            heightList = new ArrayList<>();
        }
        if (isInputHeight()) {
            height_ll.setVisibility(View.VISIBLE);
            height_list_rv.setVisibility(View.GONE);
            hint_tv.setText(getResources().getString(R.string.device_height_input_hint));
            content_hint_tv.setText(getResources().getString(R.string.device_height_input_content));
            if (heightValue > 0) {
                height_et.setText(String.valueOf(heightValue));
                // Places the cursor after the prefilled digits, for example after "250", so the
                // user edits from the end.
                height_et.setSelection(height_et.getText().length());
            }
        } else {
            height_ll.setVisibility(View.GONE);
            height_list_rv.setVisibility(View.VISIBLE);
            hint_tv.setText(getResources().getString(R.string.device_height_select_hint));
            content_hint_tv.setText(getResources().getString(R.string.device_height_select_content));
            initRecyclerView();
        }
    }

    /**
     * M6、C1 的高度以厘米输入
     */
    private boolean isInputHeight() {
        return mode == DeviceMode.M6 || mode == DeviceMode.C1;
    }

    private void initRecyclerView() {
        height_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter exists only in list mode; initData checks the same mode before it calls
        // replaceAll on it.
        adapter = new RecyclerAdapter<DeviceGetHeightResp>(mContext, R.layout.item_pop_choose_type) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final DeviceGetHeightResp item) {
                helper.setText(R.id.tv_name, item.getText());
                TextView nameTv = (TextView) helper.getView(R.id.tv_name);
                // The row whose value equals heightValue is drawn in base_blue and every other row
                // in base_lable.
                nameTv.setTextColor(ContextCompat.getColor(mContext,
                        item.getValue() == heightValue ? R.color.base_blue : R.color.base_lable));
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightValue = item.getValue();
                        // Redrawing every row moves the highlight: the previous row turns back to
                        // base_lable and the tapped row to base_blue.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        height_list_rv.setAdapter(adapter);
        adapter.addAll(heightList);
    }

    @Override
    protected void initData() {
        // Fetches options only in list mode, when nothing came with the intent and a deviceId is
        // known; otherwise the passed list stays.
        if (!isInputHeight() && heightList.size() == 0 && deviceId != null) {
            getHeightTask = new DeviceGetHeightTask(mContext, deviceId) {
                @Override
                public void doSuccess(List<DeviceGetHeightResp> list, String info) {
                    // A null result keeps the current list and shows the error toast.
                    if (list != null) {
                        heightList = list;
                        adapter.replaceAll(heightList);
                    } else {
                        showToast(getResources().getString(R.string.device_get_height_err));
                    }
                }
            };
            getHeightTask.onPostExecute();
        }
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    /**
     * 提交设备高度
     */
    private void commit() {
        // In list mode nothing is parsed; the value sent is the last tapped option, or the
        // intent's value if no option was tapped.
        if (isInputHeight()) {
            String str = height_et.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                showToast(getResources().getString(R.string.device_height_input_null));
                return;
            }
            try {
                // Text such as "12a", or a number beyond int range such as "3000000000", throws
                // here and shows the same toast as empty input.
                heightValue = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                showToast(getResources().getString(R.string.device_height_input_null));
                return;
            }
        }
        // Checked after parsing, so a missing deviceId is reported only once the input itself is
        // valid.
        if (deviceId == null) {
            showToast(getResources().getString(R.string.base_get_deviceid_err));
            return;
        }
        setHeightTask = new DeviceSetHeightTask(mContext, deviceId, heightValue) {
            @Override
            public void doSuccess(String result, String msg) {
                showToast(msg);
                Intent intent = new Intent();
                // heightValue still holds the value that was sent to the task, so the caller
                // receives that value.
                intent.putExtra("heightValue", heightValue);
                setResult(RESULT_OK, intent);
                AppLifeManager.getAppManager().finishActivity();
            }
        };
        setHeightTask.onPostExecute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task is cancelled only if it was created; either can be null if the fetch was
        // skipped or commit never ran.
        if (getHeightTask != null) {
            getHeightTask.cancleExecute();
        }
        if (setHeightTask != null) {
            setHeightTask.cancleExecute();
        }
    }
}
