/*
 * Edits a customer's name, mobile, age and gender. initViews reads the customer, instanceId and
 * guestId from the Intent, and initData fills the form from that customer. The right-hand title
 * button calls save, which checks the form, posts it, and on success returns RESULT_OK and closes.
 * The view fields are filled by EditCustomerActivity_ViewBinding.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.FaceCustomerInfo;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 编辑客户信息（姓名、手机号、年龄、性别），保存到 face/info/edit，成功后 RESULT_OK 返回
 * 传入：faceCustomer（FaceCustomerInfo）、instanceId、guestId
 */
public class EditCustomerActivity extends EcBaseActivity {

    /**
     * Set by EditCustomerActivity_ViewBinding and cleared to null by its unbind.
     */
    TextView baseTitleTv;
    TextView baseRightTv;
    EditText etName;
    EditText etMobile;
    EditText etAge;
    RadioGroup rgSex;
    RadioButton rbMan;
    RadioButton rbWoman;

    private Context context;
    private FaceCustomerInfo faceCustomer;
    private String instanceId;
    private String guestId;

    /**
     * 性别：1 男，2 女
     */
    private static final int GENDER_MAN = 1;
    private static final int GENDER_WOMAN = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_customer;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // Any of these extras may be absent: a missing customer leaves the form blank, and missing
        // ids go into the request parameters as they are.
        faceCustomer = (FaceCustomerInfo) getIntent().getSerializableExtra("faceCustomer");
        instanceId = getIntent().getStringExtra("instanceId");
        guestId = getIntent().getStringExtra("guestId");

        baseTitleTv.setText(R.string.edit_customer);
        baseRightTv.setVisibility(View.VISIBLE);
        baseRightTv.setText(R.string.edit_customer_save);
    }

    @Override
    protected void initData() {
        // With no customer the form stays blank.
        if (faceCustomer == null) return;
        etName.setText(faceCustomer.getName() == null ? "" : faceCustomer.getName());
        etMobile.setText(faceCustomer.getMobile() == null ? "" : faceCustomer.getMobile());
        // Age is always written, so a customer with age 0 shows "0".
        etAge.setText(String.valueOf(faceCustomer.getAge()));
        // Any gender other than 1, including 0, checks the woman button.
        if (faceCustomer.getGender() == GENDER_MAN) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No result is set on this path.
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                save();
                break;
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.edit_customer_name_hint));
            return;
        }
        int age;
        try {
            // An empty or non-numeric age throws here and stops the save with a hint toast.
            age = Integer.parseInt(etAge.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast(getResources().getString(R.string.edit_customer_age_hint));
            return;
        }

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("instanceId", instanceId);
        ajaxParams.put("guestId", guestId);
        ajaxParams.put("name", name);
        ajaxParams.put("mobile", etMobile.getText().toString().trim());
        ajaxParams.put("age", age);
        // Gender comes from the checked button: rb_man sends 1, and anything else, including no
        // selection, sends 2.
        ajaxParams.put("gender", rgSex.getCheckedRadioButtonId() == R.id.rb_man ? GENDER_MAN : GENDER_WOMAN);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1104).edidCustomerInfo(params);
        new BaseCallback<Object>(call).handleResponse(context, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object result, String msg) {
                showToast(getResources().getString(R.string.edit_customer_success));
                // The result is set before closing, so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the screen stays open with the form unchanged, so the user can try
                // again.
                showToast(msg);
            }
        });
    }
}
