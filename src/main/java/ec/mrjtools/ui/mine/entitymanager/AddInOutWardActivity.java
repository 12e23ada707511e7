/*
 * Screen for creating or editing one of three entity kinds, chosen by the integer extra "type":
 * 1101 for an entrance/exit passageway, 1102 for a fitting room and 1103 for a floor. initViews
 * copies the launch extras into fields and sets the labels and title, treating an empty "id" as
 * create mode and a non-empty one as edit mode. Tapping the right-hand text runs requestCommit,
 * which first asks the server whether the code is acceptable, then checks the user's permission
 * and sends the add or edit request, closing with RESULT_OK on success. When an "rId" is supplied,
 * initEvent also lets the user flip the passageway direction after a confirmation dialog, keeping
 * the radio buttons in step with the positive field.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.login.RegistResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.AlertDialogUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能描述: 进出口、试衣间、楼层的添加与修改
 **/
public class AddInOutWardActivity extends EcBaseActivity {

    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.base_left_iv)
    ImageView baseLeftIv;
    @BindView(R.id.base_left_tv)
    TextView baseLeftTv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.et_inout_code)
    EditText etInoutCode;
    @BindView(R.id.et_Inout_name)
    EditText etInoutName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Starts as the "code" extra, then requestCommit overwrites it with the trimmed input; the
     * success callbacks read it back for the result intent.
     */
    private String code;
    /**
     * Mirrors the "title" extra at start-up and is replaced by the trimmed name input in
     * requestCommit, which also uses it for the empty-name check.
     */
    private String name;
    private String title;
    /**
     * Selects the branch in initViews and requestCommit; with any value other than 1101, 1102 or
     * 1103 the layout's default labels stay, and a non-empty name sends no request.
     */
    private int type;
    /**
     * Parent entity id from the caller: sent under "instanceId" when adding a passageway, and
     * under "parentId" when adding or editing fitting rooms and floors.
     */
    private String instanceId;
    /**
     * Id of the entity being edited; null or empty means create mode, and the code check then
     * sends "0" in its place.
     */
    private String id;
    /**
     * Set in initViews and used inside the anonymous callbacks, which cannot use this to reach the
     * activity.
     */
    private Context context;

    @BindView(R.id.rbt_positive)
    RadioButton rbt_positive;
    @BindView(R.id.rbt_reverse)
    RadioButton rbt_reverse;
    @BindView(R.id.ll_positive)//正反向
    LinearLayout ll_positive;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;


    /**
     * When present, initViews shows the direction row and the direction-change request sends this
     * value as "rId".
     */
    private String rId; //入口ID
    /**
     * True means the reverse button is shown checked, false the positive button; it is flipped
     * only after the server accepts a direction change.
     */
    private boolean positive;//入口正反向

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_in_out_ward;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads every launch extra, fills the two inputs, marks the radio button for the current
     * direction, and sets the title and labels for the entity type.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        baseRightTv.setText(R.string.finish);
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftIv.setVisibility(View.GONE);
        // A missing "type" gives 0, which falls to the default branch below and keeps the
        // passageway labels from the layout.
        type = getIntent().getIntExtra("type", 0);
        instanceId = getIntent().getStringExtra("instanceId");

        id = getIntent().getStringExtra("id");

        rId = getIntent().getStringExtra("rId");
        code = getIntent().getStringExtra("code");

        //用于修改
        title = getIntent().getStringExtra("title");

        // A missing extra gives false, so the positive button is the one marked checked.
        positive = getIntent().getBooleanExtra("positive", false);
        if (!TextUtils.isEmpty(code)) {
            etInoutCode.setText(code);
            // Places the cursor after the pre-filled code so typing appends to it.
            etInoutCode.setSelection(code.length());
        }
        if (!TextUtils.isEmpty(title)) {
            etInoutName.setText(title);
        }

        // The selected icon is drawn only on the checked button. setCompoundDrawables draws a
        // drawable within its current bounds, so the bounds are set to its minimum size first or
        // it would not appear.
        if (!positive) {
            rbt_positive.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.list_rb_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rbt_positive.setCompoundDrawables(drawable, null, null, null);
        } else {
            rbt_reverse.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.list_rb_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rbt_reverse.setCompoundDrawables(drawable, null, null, null);
        }

        // The direction row appears only for an existing passageway id passed as "rId"; otherwise
        // it keeps its layout visibility.
        if (!TextUtils.isEmpty(rId)) {
            ll_positive.setVisibility(View.VISIBLE);
        }

        // Both extras are read again here; name takes the "title" extra, so in edit mode the name
        // field starts with the current title.
        name = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            etInoutCode.setText(code);
            etInoutCode.setSelection(code.length());
        }
        if (!TextUtils.isEmpty(name)) {
            etInoutName.setText(name);
        }
        // The title depends on both type and mode, for example type 1102 with a non-empty id shows
        // the edit-fitting-room title. Fitting rooms and floors also relabel the code and name
        // fields and change the name hint.
        switch (type) {
            //出入口
            case 1101:
                if (TextUtils.isEmpty(id)) {
                    baseTitleTv.setText(R.string.new_inout);
                } else {
                    baseTitleTv.setText(R.string.edit_inout);
                }
                break;

            //试衣间
            case 1102:
                if (TextUtils.isEmpty(id)) {
                    baseTitleTv.setText(R.string.new_fitting_room);
                } else {
                    baseTitleTv.setText(R.string.edit_fitting_room);
                }
                tvCode.setText(R.string.fitting_room_code);
                tvName.setText(R.string.fitting_room_name);
                etInoutName.setHint(R.string.fitting_room_name_hint);
                break;

            //楼层
            case 1103:
                if (TextUtils.isEmpty(id)) {
                    baseTitleTv.setText(R.string.new_floor);
                } else {
                    baseTitleTv.setText(R.string.edit_floor);
                }
                tvCode.setText(R.string.floor_code2);
                tvName.setText(R.string.floor_name2);
                etInoutName.setHint(R.string.floor_name_hint);
                break;
            default:
                break;
        }
    }

    /**
     * Wires the direction radio group: any change by the user is rolled back at once and applied
     * only after a confirmed, successful server call.
     */
    @Override
    protected void initEvent() {


        // Read once here so the anonymous dialog created in the listener can use it.
        final String msg = getResources().getString(R.string.change_positive);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //选中状态与当前方向一致时不处理，否则先恢复，成功后再切换
                if (checkedId == (positive ? R.id.rbt_reverse : R.id.rbt_positive)) {
                    return;
                }
                (positive ? rbt_reverse : rbt_positive).setChecked(true);

                // onCommitClick runs only when the user confirms. Cancelling leaves the
                // rolled-back selection, so nothing changes.
                new AlertDialogUtils(context, msg) {
                    @Override
                    protected void onCommitClick() {

                        // The permission is checked only after the user confirms; without
                        // "passagewayEdit" a toast is shown and no request is sent.
                        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayEdit")) {
                            //不允许编辑
                            Toast.makeText(AddInOutWardActivity.this.context, AddInOutWardActivity.this.context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only "rId" is sent, so the server flips the direction it has stored, and
                        // the client then flips its own flag to match.
                        AjaxParams params = new AjaxParams();
                        params.put("rId", rId);
                        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
                        Call call = RetrofitFactory.getInstance(AddInOutWardActivity.this.context).ChangOutInPositive(urlParams);
                        new BaseCallback(call).handleResponse(AddInOutWardActivity.this.context, new BaseCallback.ResponseListener() {
                            @Override
                            public void onSuccess(Object res, String msg) {
                                showToast(msg);
                                // Flip first, then repaint both buttons from the new value. The
                                // intrinsic-bounds setter sizes the drawable itself, so setBounds
                                // is not needed here.
                                positive = !positive;
                                if (!positive) {
                                    // Checking a button here fires the group listener with the id
                                    // that now matches positive, so the guard returns and no
                                    // dialog loops.
                                    rbt_positive.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.list_rb_select);
                                    rbt_positive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                                    rbt_reverse.setChecked(false);
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.list_rb_default);
                                    rbt_reverse.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

                                } else {
                                    rbt_positive.setChecked(false);
                                    Drawable drawable = getResources().getDrawable(R.drawable.list_rb_default);
                                    rbt_positive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                                    rbt_reverse.setChecked(true);
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.list_rb_select);
                                    rbt_reverse.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                                }

                                // Two events go out: the Integer 1101, which the edit paths in
                                // requestCommit also post, and the new direction as a Boolean.
                                EventBus.getDefault().post(1101);
                                EventBus.getDefault().post(positive);
                            }

                            @Override
                            public void onFailure(String failureMsg) {
                                showToast(failureMsg);
                            }
                        });
                    }
                }.showDialog();
            }
        });

    }

    /**
     * The left area closes the screen with no result; the right text starts validation and
     * submission.
     */
    @OnClick({R.id.base_left_rl, R.id.base_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_tv:
                requestCommit();
                break;
        }
    }

    /**
     * Validates the name, then runs a two-step chain for the current type: an asynchronous code
     * check, then an add or edit request. The chain stops at the first failure, shown as a toast.
     */
    private void requestCommit() {
        code = etInoutCode.getText().toString().trim();
        name = etInoutName.getText().toString().trim();
        // An empty name stops here with the type's hint; for an unknown type it returns with no
        // toast. The code is not checked here and goes to the server as entered, even if empty.
        if (TextUtils.isEmpty(name)) {
            switch (type) {
                case 1102:
                    showToast(getResources().getString(R.string.fitting_room_name_hint));
                    break;
                case 1103:
                    showToast(getResources().getString(R.string.floor_name_hint));
                    break;
                case 1101:
                    showToast(getResources().getString(R.string.inout_name_hint));
                    break;
            }
            return;
        }

        // Declared final because the nested callbacks fill and send it after the code check
        // succeeds.
        final AjaxParams ajaxParams = new AjaxParams();

        switch (type) {
            //进出口地址添加/修改
            case 1101:

                // Passageway codes are checked through their own endpoint, with "0" as the id in
                // create mode.
                AjaxParams params = new AjaxParams();
                if (!TextUtils.isEmpty(id)) {
                    params.put("passagewayId", id);
                } else {
                    params.put("passagewayId", "0");
                }
                params.put("code", code);
                ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
                Call<RegistResp> checkEntityCode = RetrofitFactory.getInstance(context).checkIoCode(urlParams);

                checkEntityCode.enqueue(new retrofit2.Callback<RegistResp>() {
                    @Override
                    public void onResponse(Call<RegistResp> call, Response<RegistResp> response) {
                        // Counts as an answer only if the HTTP call succeeded and has a parsed
                        // body; anything else gives the same fixed network-error toast as a
                        // transport failure.
                        if (response.isSuccessful() && response.errorBody() == null && response.body() != null) {
                            //编码校验通过
                            if (response.body().valid) {
                                if (TextUtils.isEmpty(id)) {//进出口地址添加

                                    // The permission is checked only after the code-check round
                                    // trip, so a user without "passagewayCreate" still sends the
                                    // check request but never the add.
                                    if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayCreate")) {
                                        //不允许新增
                                        Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // A new passageway is sent with the parent under "instanceId"
                                    // and the name under "name", unlike the "parentId" and "title"
                                    // keys used for fitting rooms and floors.
                                    ajaxParams.put("instanceId", instanceId);
                                    ajaxParams.put("code", code);
                                    ajaxParams.put("name", name);

                                    ConcurrentHashMap<String, Object> urlParams1 = ajaxParams.getUrlParams();
                                    Call call1 = RetrofitFactory.getInstance(context).addEntityOutIn(urlParams1);

                                    new BaseCallback(call1).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object res, String msg) {
                                            showToast(msg);
                                            // Create mode returns RESULT_OK with no extras, so the
                                            // caller must reload to see the new entry.
                                            setResult(RESULT_OK);
                                            AppLifeManager.getAppManager().finishActivity();
                                        }

                                        @Override
                                        public void onFailure(String failureMsg) {
                                            showToast(failureMsg);
                                        }
                                    });
                                } else {//进出口地址修改
                                    // Editing requires "passagewayEdit", the same permission the
                                    // direction change checks.
                                    if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayEdit")) {
                                        //不允许编辑
                                        Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    ajaxParams.put("code", code);
                                    ajaxParams.put("name", name);
                                    ajaxParams.put("passagewayId", id);

                                    ConcurrentHashMap<String, Object> urlParams1 = ajaxParams.getUrlParams();
                                    Call call1 = RetrofitFactory.getInstance(context).editEntityOutIn(urlParams1);

                                    new BaseCallback(call1).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object res, String msg) {
                                            showToast(msg);
                                            // The passageway edit returns the new name under
                                            // "title", while fitting rooms and floors return it
                                            // under "name"; callers must read the key for their
                                            // type.
                                            Intent intent = new Intent();
                                            intent.putExtra("code", code);
                                            intent.putExtra("title", name);
                                            setResult(RESULT_OK, intent);
                                            // Posts the same Integer 1101 that the direction
                                            // change posts.
                                            EventBus.getDefault().post(1101);
                                            AppLifeManager.getAppManager().finishActivity();
                                        }

                                        @Override
                                        public void onFailure(String failureMsg) {
                                            showToast(failureMsg);
                                        }
                                    });
                                }
                            } else {
                                showToast(getResources().getString(R.string.checkCode));
                            }
                        } else {
                            // Reached when the check call completed but was unsuccessful, had an
                            // error body or had no parsed body.
                            showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistResp> call, Throwable t) {
                        // Transport-level failure, such as no connection, gives the same message
                        // as a bad response.
                        showToast("网络异常，请稍后再试");
                    }
                });

                break;

            //试衣间添加/修改
            case 1102:

                // For fitting rooms the code check goes through checkEntityCode, the endpoint
                // floors also use, and the key "instanceId" carries the entity's own id, or "0"
                // when creating.
                AjaxParams params1 = new AjaxParams();
                if (!TextUtils.isEmpty(id)) {
                    params1.put("instanceId", id);
                } else {
                    params1.put("instanceId", "0");
                }
                params1.put("code", code);
                ConcurrentHashMap<String, Object> urlParams0 = params1.getUrlParams();
                Call<RegistResp> checkEntityCode1 = RetrofitFactory.getInstance(context).checkEntityCode(urlParams0);

                checkEntityCode1.enqueue(new retrofit2.Callback<RegistResp>() {
                    @Override
                    public void onResponse(Call<RegistResp> call, Response<RegistResp> response) {
                        if (response.isSuccessful() && response.errorBody() == null && response.body() != null) {
                            //编码校验通过
                            if (response.body().valid) {
                                if (TextUtils.isEmpty(id)) {//试衣间添加

                                    // Fitting rooms and floors share the "instanceCreate" and
                                    // "instanceEdit" permissions, unlike the passageway-specific
                                    // ones above.
                                    if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceCreate")) {
                                        //不允许新增
                                        Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The entity is created under the caller's parent: the name
                                    // goes as "title", and type 3 is the value this request uses
                                    // for a fitting room.
                                    ajaxParams.put("parentId", instanceId);
                                    ajaxParams.put("code", code);
                                    ajaxParams.put("title", name);
                                    ajaxParams.put("type", 3);

                                    ConcurrentHashMap<String, Object> urlParams1 = ajaxParams.getUrlParams();
                                    Call call1 = RetrofitFactory.getInstance(context).addEntity(urlParams1);

                                    new BaseCallback(call1).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object res, String msg) {
                                            showToast(msg);
                                            setResult(RESULT_OK);
                                            AppLifeManager.getAppManager().finishActivity();
                                        }

                                        @Override
                                        public void onFailure(String failureMsg) {
                                            showToast(failureMsg);
                                        }
                                    });
                                } else {//试衣间编辑
                                    if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceEdit")) {
                                        //不允许编辑
                                        Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Editing sends both the entity's own id and its parent,
                                    // together with the same type 3 used when creating.
                                    ajaxParams.put("instanceId", id);
                                    ajaxParams.put("parentId", instanceId);
                                    ajaxParams.put("code", code);
                                    ajaxParams.put("title", name);
                                    ajaxParams.put("type", 3);

                                    ConcurrentHashMap<String, Object> urlParams1 = ajaxParams.getUrlParams();
                                    Call call1 = RetrofitFactory.getInstance(context).editEntity(urlParams1);

                                    new BaseCallback(call1).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object res, String msg) {
                                            showToast(msg);
                                            Intent intent = new Intent();
                                            // The updated values go back under "name" and "code"
                                            // for the caller to refresh its row.
                                            intent.putExtra("name", name);
                                            intent.putExtra("code", code);
                                            setResult(RESULT_OK, intent);
                                            // Fitting room edits also post the Integer 1101, so
                                            // any subscriber for that value sees edits of every
                                            // type.
                                            EventBus.getDefault().post(1101);
                                            AppLifeManager.getAppManager().finishActivity();
                                        }

                                        @Override
                                        public void onFailure(String failureMsg) {
                                            showToast(failureMsg);
                                        }
                                    });
                                }
                            } else {
                                showToast(getResources().getString(R.string.checkCode));
                            }
                        } else {
                            // Same fixed network-error toast as in the passageway branch; the
                            // check result is not recorded, so the user can tap again to retry.
                            showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistResp> call, Throwable t) {
                        showToast("网络异常，请稍后再试");
                    }
                });

                break;

            //楼层管理
            case 1103:

                // Floors follow the fitting-room flow step for step; the only difference in the
                // requests is the type value 2.
                AjaxParams params2 = new AjaxParams();
                if (!TextUtils.isEmpty(id)) {
                    params2.put("instanceId", id);
                } else {
                    params2.put("instanceId", "0");
                }
                params2.put("code", code);
                ConcurrentHashMap<String, Object> urlParams2 = params2.getUrlParams();
                Call<RegistResp> checkEntityCode2 = RetrofitFactory.getInstance(context).checkEntityCode(urlParams2);

                checkEntityCode2.enqueue(new retrofit2.Callback<RegistResp>() {
                    @Override
                    public void onResponse(Call<RegistResp> call, Response<RegistResp> response) {
                        if (response.isSuccessful() && response.errorBody() == null && response.body() != null) {
                            //编码校验通过
                            if (response.body().valid) {
                                if (TextUtils.isEmpty(id)) {//楼层添加

                                    if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceCreate")) {
                                        //不允许新增
                                        Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    ajaxParams.put("parentId", instanceId);
                                    ajaxParams.put("code", code);
                                    ajaxParams.put("title", name);
                                    // Type 2 here is what separates a new floor from a fitting
                                    // room, which sends 3 to the same addEntity call.
                                    ajaxParams.put("type", 2);

                                    ConcurrentHashMap<String, Object> urlParams1 = ajaxParams.getUrlParams();
                                    Call call1 = RetrofitFactory.getInstance(context).addEntity(urlParams1);

                                    new BaseCallback(call1).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object res, String msg) {
                                            showToast(msg);
                                            setResult(RESULT_OK);
                                            AppLifeManager.getAppManager().finishActivity();
                                        }

                                        @Override
                                        public void onFailure(String failureMsg) {
                                            showToast(failureMsg);
                                        }
                                    });
                                } else {//楼层编辑
                                    if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceEdit")) {
                                        //不允许编辑
                                        Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    ajaxParams.put("instanceId", id);
                                    ajaxParams.put("parentId", instanceId);
                                    ajaxParams.put("code", code);
                                    ajaxParams.put("title", name);
                                    // The edit must repeat type 2 along with the parent and the
                                    // new code and title.
                                    ajaxParams.put("type", 2);

                                    ConcurrentHashMap<String, Object> urlParams1 = ajaxParams.getUrlParams();
                                    Call call1 = RetrofitFactory.getInstance(context).editEntity(urlParams1);

                                    new BaseCallback(call1).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object res, String msg) {
                                            showToast(msg);
                                            Intent intent = new Intent();
                                            intent.putExtra("name", name);
                                            intent.putExtra("code", code);
                                            setResult(RESULT_OK, intent);
                                            // Floor edits post the same Integer 1101 as the other
                                            // two types, and like them only after the server
                                            // accepts the edit.
                                            EventBus.getDefault().post(1101);
                                            AppLifeManager.getAppManager().finishActivity();
                                        }

                                        @Override
                                        public void onFailure(String failureMsg) {
                                            showToast(failureMsg);
                                        }
                                    });
                                }
                            } else {
                                // The server rejected the floor code; the screen stays open so the
                                // user can change it.
                                showToast(getResources().getString(R.string.checkCode));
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
                break;
            // Any other type sends no request and leaves the screen open.
            default:
                break;
        }

    }

}
