/*
 * Shows a form that creates a new entity, or edits the one passed in as the "entity" intent extra,
 * and submits it to the server. initViews fills the views from that extra or from defaults, and
 * initData loads the timezone list that both the timezone label and the picker dialog read. Clicks
 * open a time popup, the timezone picker, an organization screen or a location screen, and their
 * results land in fields that the submit path reads later. Finishing runs requestAddEntity, which
 * checks a non-empty code for uniqueness before request validates the form, builds the parameters
 * and calls add or edit.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EntityDetail;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.MLocale;
import ec.mrjtools.been.login.RegistResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.mine.baidumap.LocationActivity;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.SystemUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.ButtomDialogView;
import ec.mrjtools.widget.PickerScrollView;
import ec.mrjtools.widget.UploadPopupwindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;

public class AddEntityActivity extends EcBaseActivity {

    @BindView(R.id.base_left_iv)
    ImageView baseLeftIv;
    @BindView(R.id.base_left_tv)
    TextView baseLeftTv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.et_entity_code)
    EditText etEntityCode;
    @BindView(R.id.et_entity_name)
    EditText etEntityName;
    @BindView(R.id.tv_entity_group)
    TextView tvEntityGroup;
    @BindView(R.id.tv_entity_open_time)
    TextView tvEntityOpenTime;
    @BindView(R.id.tv_entity_close_time)
    TextView tvEntityCloseTime;
    @BindView(R.id.et_entity_area)
    EditText etEntityArea;
    @BindView(R.id.et_entity_rent)
    EditText etEntityRent;
    @BindView(R.id.tv_entity_address)
    TextView tvEntityAddress;
    @BindView(R.id.et_entity_contact)
    EditText etEntityContact;
    @BindView(R.id.et_entity_phone)
    EditText etEntityPhone;
    @BindView(R.id.et_entity_shop_phone)
    EditText etEntityShopPhone;
    @BindView(R.id.tv_time_place)
    TextView tvTimePlace;

    /**
     * Null means add mode. It picks the title in initViews and decides between addEntity and
     * editEntity in request.
     */
    private EntityDetail entity;
    private int type;
    /**
     * Empty in add mode. The code check then sends "0" in its place, and request leaves it out.
     */
    private String instanceId;
    private String code;
    private String title;
    private String organizationName;
    /**
     * Holds at most one id, because each write clears it first. request refuses to submit while it
     * is empty.
     */
    private List<String> organizationIds;
    /**
     * These defaults are shown only in add mode. In edit mode the entity's values replace them,
     * and an empty value is left out of the request.
     */
    private String openTime = "08:00";
    private String closeTime = "23:00";
    private BigDecimal square;
    private BigDecimal rent;
    private String address;
    private String contact;
    private String mobile;
    private String telphone;
    private boolean include;
    private Context context;
    /**
     * Set by request to the add or edit call before it is handed to BaseCallback.
     */
    private Call<HttpBaseBean<Object>> call;
    /**
     * Window attributes reused to dim the screen while the time popup is open and to restore it on
     * dismiss.
     */
    private WindowManager.LayoutParams params;
    /**
     * 1101 means the open-time field is being picked, and any other value means close time. It is
     * set just before the popup is shown.
     */
    private int timeType;
    /**
     * Two-digit hour and minute strings written by the time popup's OK handler.
     */
    private String hourStart;
    private String minuteStart;
    /**
     * Becomes timezoneId in add mode until the user picks another timezone.
     */
    private final String timeId = "164631099744452608";//实体本时区id
    /**
     * Required by request. It comes from the default above, from the edited entity, or from the
     * picker dialog.
     */
    private String timezoneId;
    /**
     * Both coordinates stay 0 until a location result arrives, and request leaves out any
     * coordinate equal to 0.
     */
    private float longitude;//地址经度
    private float latitude;//地址纬度
    private static final int REQUEST_CODE = 291;
    /**
     * Request code that marks the organization screen's result in onActivityResult.
     */
    private static final int REQUEST_ORGANIZATION_ID = 1910;
    /**
     * Stays null until getLocale succeeds. The picker dialog and its confirm button read it.
     */
    public List<MLocale> mLocales;
    /**
     * Index into mLocales that the picker's confirm button applies.
     */
    private int selectPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_entity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Kept for the dialogs and network callbacks that need a Context after this method
        // returns.
        context = this;
        baseLeftIv.setVisibility(View.GONE);
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftIv.setVisibility(View.GONE);
        entity = (EntityDetail) getIntent().getSerializableExtra("entity");
        // Created before the branch so edit mode can add the entity's organization, and add mode
        // starts with none.
        organizationIds = new ArrayList<>();
        if (entity == null) {
            baseTitleTv.setText(R.string.add_entity);
            tvEntityOpenTime.setText(openTime);
            tvEntityCloseTime.setText(closeTime);
            timezoneId = timeId;
            tvTimePlace.setText(R.string.normal_timezone_name);
        } else {
            baseTitleTv.setText(R.string.edit_entity);

            instanceId = entity.getId();

            code = entity.getCode();
            if (!TextUtils.isEmpty(code)) {
                etEntityCode.setText(code);
                // Puts the cursor after the prefilled code.
                etEntityCode.setSelection(code.length());
            }

            title = entity.getTitle();
            if (!TextUtils.isEmpty(title)) {
                etEntityName.setText(title);
            }

            String id = entity.getOrganizationId();
            organizationIds.clear();
            if (!TextUtils.isEmpty(id)) {
                organizationIds.add(id);
            }

            String organizationName = entity.getOrganizationName();
            if (!TextUtils.isEmpty(organizationName)) {
                tvEntityGroup.setText(organizationName);
            }

            openTime = entity.getOpenTime();
            if (!TextUtils.isEmpty(openTime)) {
                tvEntityOpenTime.setText(openTime);
            }
            closeTime = entity.getCloseTime();
            if (!TextUtils.isEmpty(closeTime)) {
                tvEntityCloseTime.setText(closeTime);
            }

            square = entity.getSquare();
            // Null shows an empty box. Otherwise the BigDecimal's own text is used, so 120.50
            // shows as "120.50".
            etEntityArea.setText(square == null ? "" : square + "");

            rent = entity.getRent();
            etEntityRent.setText(rent == null ? "" : rent + "");

            address = entity.getAddress();
            if (!TextUtils.isEmpty(address)) {
                tvEntityAddress.setText(address);
            }

            contact = entity.getContact();
            if (!TextUtils.isEmpty(contact)) {
                etEntityContact.setText(contact);
            }

            mobile = entity.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                etEntityPhone.setText(mobile);
            }

            telphone = entity.getTelphone();
            if (!TextUtils.isEmpty(telphone)) {
                etEntityShopPhone.setText(telphone);
            }

            // Only the id is stored here. Its display name is filled in by initData once the
            // timezone list loads.
            timezoneId = entity.getTimezoneId();
        }

        // Sets the bar labels for both modes.
        baseLeftTv.setText(R.string.cancel);
        baseRightTv.setText(R.string.finish);
    }

    @Override
    protected void initData() {
        // Loads the timezone list. In both modes it turns timezoneId into a name for the label and
        // supplies the picker's data.
        Call<HttpBaseBean<List<MLocale>>> call2 = RetrofitFactory.getInstance(this).getLocale();
        new BaseCallback(call2).handleResponse(context, new BaseCallback.ResponseListener<List<MLocale>>() {
            @Override
            public void onSuccess(List<MLocale> mLocales, String msg) {
                // Each timezone whose id equals timezoneId writes its name to the label. With no
                // match the label keeps its earlier text, such as the default name in add mode.
                for (int i = 0; i < mLocales.size(); i++) {
                    if (mLocales.get(i).getId().equals(timezoneId)){
                       String mLocaleName = mLocales.get(i).getName();
                       tvTimePlace.setText(mLocaleName);
                    }
                }
                AddEntityActivity.this.mLocales = mLocales;
                // Starts the selection at the middle index. The size is divided as an int first,
                // so 25 entries give 12.
                selectPosition= (int) Math.floor(AddEntityActivity.this.mLocales.size() / 2);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    //点击事件


    @OnClick({R.id.base_left_rl, R.id.base_right_tv, R.id.tv_entity_group, R.id.tv_entity_open_time
            , R.id.tv_entity_close_time, R.id.tv_entity_address,R.id.tv_time_place})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_tv:
                // Ignores taps that come too soon after the last one, so one tap sends only one
                // check or submit.
                if (!SystemUtils.isFastClick()) {
                    requestAddEntity();
                }
                break;
            case R.id.tv_time_place:
                showLocaleChooseDialog();
                break;
            case R.id.tv_entity_group:
                intent = new Intent(context, OrganizationalStructureActivity.class);
                intent.putExtra("type", 1703);
                intent.putExtra("transparent", 1705);
                intent.putExtra("showCommit", 1706);
                startActivityForResult(intent, REQUEST_ORGANIZATION_ID);
                break;
            case R.id.tv_entity_open_time:
                // Set before the popup opens, because both its title and its OK handler read
                // timeType.
                timeType = 1101;
                showTimePopWindow();
                break;
            case R.id.tv_entity_close_time:
                timeType = 1102;
                showTimePopWindow();
                break;
            case R.id.tv_entity_address:
                intent = new Intent(this, LocationActivity.class);
                // 1101 is the request code that onActivityResult reads as a location result.
                startActivityForResult(intent, 1101);
                break;
            default:
                break;
        }
    }

    /**
     * 选择时区
     */
    private void showLocaleChooseDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.diialog_locale_choose, null, false);
        PickerScrollView pickerScrollView = view.findViewById(R.id.mPickerScrollView);
        // Each scroll selection is written to selectPosition, and the confirm button reads it from
        // there.
        pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(int position) {
                AddEntityActivity.this.selectPosition = position;
            }
        });
        pickerScrollView.setData(mLocales);
        pickerScrollView.setSelected(0);
        ButtomDialogView dialogView = new ButtomDialogView(context, view, false, false);
        dialogView.show();

        TextView tvCancel;
        TextView tvSelect;

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView.dismiss();
            }
        });

        tvSelect = view.findViewById(R.id.tv_sure);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a loaded list nothing is applied and the dialog just closes. A chosen
                // timezone changes both the label and the timezoneId that request sends.
                if (mLocales != null && selectPosition > -1) {
                    tvTimePlace.setText(mLocales.get(selectPosition).getName() );
                    timezoneId = mLocales.get(selectPosition).getId();
                }
                dialogView.dismiss();
            }
        });

    }


    //地址和组织的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result Intent leaves the earlier organization and
        // address as they were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ORGANIZATION_ID:
                    String str = data.getStringExtra("organizationalId");
                    // Cleared first so a new pick replaces the old organization and does not add a
                    // second one.
                    organizationIds.clear();
                    organizationIds.add(str);
                    organizationName = data.getStringExtra("organizationalName");
                    tvEntityGroup.setText(organizationName);
                    Log.d("TAG", "onActivityResult: " + organizationIds);
                    break;
                case 1101:
                    address = data.getStringExtra("position");
                    // A missing extra gives 0, which request treats as no coordinate.
                    longitude = (float) data.getDoubleExtra("longitude", 0);
                    latitude = (float) data.getDoubleExtra("latitude", 0);
                    tvEntityAddress.setText(address);
                    break;
            }
        }
    }

    /**
     * @describe 时间选择
     */
    private void showTimePopWindow() {
        final UploadPopupwindow popupWindow = new UploadPopupwindow(context, R.layout.bussiness_time_layout, R.id.ll_bussiness_time, 1000);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dims the activity to 0.7 alpha while the popup is open, and the dismiss listener below
        // restores it to 1.
        params = getWindow().getAttributes();
        params.alpha = 0.7f;//设置透明度
        getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;//设置透明度
                getWindow().setAttributes(params);
            }
        });

        View contentView = popupWindow.getContentView();
        // The same picker serves both open and close time, and timeType decides which field the OK
        // handler updates.
        final TimePicker timePickerStart = (TimePicker) contentView.findViewById(R.id.time_picker_start);//开始的时间
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        if (timeType == 1101) {
            tvTime.setText(getResources().getString(R.string.open_time));
        } else {
            tvTime.setText(getResources().getString(R.string.close_time));
        }
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        timePickerStart.setIs24HourView(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hourOfDay1 = timePickerStart.getCurrentHour();
                int minute1 = timePickerStart.getCurrentMinute();//当前选择的时间
                // Pads values under 10 with a zero, so 9 hours and 5 minutes become "09:05", the
                // same form as the defaults.
                if (hourOfDay1 < 10) {
                    hourStart = "0" + hourOfDay1;
                } else {
                    hourStart = hourOfDay1 + "";
                }
                if (minute1 < 10) {
                    minuteStart = "0" + minute1;
                } else {
                    minuteStart = minute1 + "";
                }


                // Stores the formatted time in the field that request sends and also shows it in
                // the matching view.
                if (timeType == 1101) {
                    openTime = hourStart + ":" + minuteStart;
                    tvEntityOpenTime.setText(openTime);
                } else {
                    closeTime = hourStart + ":" + minuteStart;
                    tvEntityCloseTime.setText(closeTime);
                }

                popupWindow.dismiss();
            }
        });
    }

    //右上角完成
    private void requestAddEntity() {
        // Read here and kept in the field, because request uses this trimmed code and does not
        // read the box again.
        code = etEntityCode.getText().toString().trim();
        // An empty code skips the uniqueness check and goes straight to validation.
        if (TextUtils.isEmpty(code)) {
            request();
        } else {
            AjaxParams p = new AjaxParams();

            if (!TextUtils.isEmpty(instanceId)) {
                p.put("instanceId", instanceId);
            } else {
                // When there is no instance id, as in add mode, "0" is sent to the code check in
                // its place.
                p.put("instanceId", "0");
            }
            p.put("code", code);

            ConcurrentHashMap<String, Object> urlParams = p.getUrlParams();

            Call<RegistResp> call = RetrofitFactory.getInstance(context).checkEntityCode(urlParams);
            call.enqueue(new retrofit2.Callback<RegistResp>() {
                @Override
                public void onResponse(Call<RegistResp> call, Response<RegistResp> response) {
                    if (response.isSuccessful() && response.errorBody() == null && response.body() != null) {
                        RegistResp resp = response.body();
                        // valid true means the code may be used, and only then does submission go
                        // on.
                        if (resp.valid) {
                            request();
                        } else {
                            showToast(getResources().getString(R.string.checkCode));//实体编号已存在
                        }
                    } else {
                        showToast("网络异常，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RegistResp> call, Throwable t) {
                    showToast("网络异常，请稍后再试");
                }
            });
        }
    }

    private void request() {
        // Reads every text field again at submit time, so edits made after prefill are what get
        // sent.
        title = etEntityName.getText().toString().trim();
        String areaStr = etEntityArea.getText().toString().trim();
        String rentStr = etEntityRent.getText().toString().trim();
        contact = etEntityContact.getText().toString().trim();
        mobile = etEntityPhone.getText().toString().trim();
        telphone = etEntityShopPhone.getText().toString().trim();

        // Checks name, then organization, then timezone. The first failure shows its hint and
        // nothing is sent.
        if (TextUtils.isEmpty(title)) {
            showToast(getResources().getString(R.string.entity_name_hint));
        } else if (organizationIds.size() < 1) {
            showToast(getResources().getString(R.string.entity_group_hint));
        } else if (TextUtils.isEmpty(timezoneId)) {
            showToast(getResources().getString(R.string.entity_time_place_hint));
        } else {
            AjaxParams p = new AjaxParams();

            // type 1 and include true are sent with every request. The other values are added only
            // when present.
            p.put("type", 1);
            p.put("include", true);
            p.put("title", title);
            if (!TextUtils.isEmpty(instanceId)) {
                p.put("instanceId", instanceId);
            }
            if (!TextUtils.isEmpty(code)) {
                p.put("code", code);
            }
            if (null != organizationIds && organizationIds.size() > 0) {
                p.put("organizationIds", organizationIds);
            }
            if (!TextUtils.isEmpty(openTime)) {
                p.put("openTime", openTime);
            }
            if (!TextUtils.isEmpty(closeTime)) {
                p.put("closeTime", closeTime);
            }
            // Any area or rent text that BigDecimal cannot parse, such as "12a", shows a toast and
            // sends nothing. "1e3" is accepted.
            try {
                if (!TextUtils.isEmpty(areaStr)) {
                    BigDecimal bigDecimal = new BigDecimal(areaStr);
                    p.put("square", bigDecimal);
                }
                if (!TextUtils.isEmpty(rentStr)) {
                    BigDecimal b = new BigDecimal(rentStr);
                    p.put("rent", b);
                }
            } catch (NumberFormatException e) {
                showToast("请输入正确的数字");
                return;
            }
            // A coordinate of exactly 0 counts as unset, so it is not sent.
            if (longitude != 0) {
                p.put("longitude", longitude);
            }
            if (latitude != 0) {
                p.put("latitude", latitude);
            }
            if (!TextUtils.isEmpty(address)) {
                p.put("address", address);
            }
            if (!TextUtils.isEmpty(contact)) {
                p.put("contact", contact);
            }
            if (!TextUtils.isEmpty(mobile)) {
                p.put("mobile", mobile);
            }
            if (!TextUtils.isEmpty(telphone)) {
                p.put("telphone", telphone);
            }
            if (!TextUtils.isEmpty(timezoneId)) {
                p.put("timezoneId", timezoneId);
            }

            ConcurrentHashMap<String, Object> urlParams = p.getUrlParams();
            // Add mode needs the "instanceCreate" permission and edit mode needs "instanceEdit".
            // Without it a toast is shown and no call is made.
            if (entity == null) {
                if (SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceCreate")) {
                    call = RetrofitFactory.getInstance(context).addEntity(urlParams);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceEdit")) {
                    call = RetrofitFactory.getInstance(context).editEntity(urlParams);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // On success the server's message is shown, RESULT_OK is set for the activity that
            // started this one, and this screen closes. On failure the screen stays open so the
            // user can retry.
            new BaseCallback(call).handleResponse(context, new BaseCallback.ResponseListener() {
                @Override
                public void onSuccess(Object o, String msg) {
                    showToast(msg);
                    setResult(RESULT_OK);
                    AppLifeManager.getAppManager().finishActivity();
                }

                @Override
                public void onFailure(String errorMsg) {
                    showToast(errorMsg);
                }
            });
        }
    }
}
