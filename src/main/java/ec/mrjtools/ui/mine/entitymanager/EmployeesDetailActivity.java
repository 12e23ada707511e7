/*
 * Shows one employee's details, fetched from the server by staff id, and lets the user remove that
 * employee from an instance after confirming in a dialog. initViews reads the staffId and
 * instanceId extras and sets up the title bar. initData requests the details and fills the text
 * views on success. onViewClicked is wired by the view binding and either closes the screen or
 * opens the delete dialog. Confirming calls unBindEmloyees, which checks the stored user's
 * permissions before sending the removal request, and on success returns RESULT_OK to the caller
 * and finishes.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EmployeesDetail;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * @description: 员工详情
 */
public class EmployeesDetailActivity extends EcBaseActivity {
    /**
     * These fields are package-visible so the view binding in the same package can assign them;
     * they are null before binding and again after unbind.
     */
    TextView baseTitleTv;
    TextView baseRightTv;
    TextView tvWorkNmber;
    TextView tvName;
    TextView tvPhone;
    TextView tvGroup;
    TextView tvRole;
    TextView tvEmail;
    ImageView baseRightIv;
    private Context context;
    private String staffId;
    private String instanceId;
    /**
     * Holds the single staffId in a list because the removal request takes a list of staff ids.
     */
    private List<String> staffIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employees_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // The right text is hidden and the right icon shows a delete image; taps on the
        // surrounding base_right_rl area open the delete dialog.
        baseRightTv.setVisibility(View.GONE);
        baseTitleTv.setText(R.string.employees_detail);
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.ic_entity_delete);
        staffId = getIntent().getStringExtra("staffId");
        instanceId = getIntent().getStringExtra("instanceId");
        // If the staffId extra is absent, the list holds one null.
        staffIds = new ArrayList<>();
        staffIds.add(staffId);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // staffId is null here unless initViews has already read it from the intent.
        AjaxParams params = new AjaxParams();
        params.put("staffId", staffId);
        ConcurrentHashMap<String, Object> stringObjectConcurrentHashMap = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEmployeesDetail(stringObjectConcurrentHashMap);
        BaseCallback<EmployeesDetail> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<EmployeesDetail>() {
            @Override
            public void onSuccess(EmployeesDetail employeesDetail, String msg) {
                // A null body leaves the text views as the layout set them; a failure only shows
                // the error message as a toast.
                if (employeesDetail != null) {
                    tvWorkNmber.setText(employeesDetail.getNumber());
                    tvName.setText(employeesDetail.getFullname());
                    tvPhone.setText(employeesDetail.getMobile());
                    tvGroup.setText(employeesDetail.getDeptName());
                    tvRole.setText(employeesDetail.getRoleName());
                    tvEmail.setText(employeesDetail.getEmail());
                }
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }
        });

    }

    /**
     * Any other view id falls through the switch and is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view is inflated with no parent because the dialog supplies its own container once
        // setView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null, false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvDeleteMsg = view.findViewById(R.id.tv_delete_msg);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvDeleteMsg.setText(getResources().getString(R.string.are_you_sure_remove));
        // The sure button starts the removal request; only the cancel button dismisses the dialog
        // itself.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindEmloyees();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void unBindEmloyees() {
        // The removal is sent only when the stored user's permission list contains
        // instanceUnStaff; otherwise a no-permission toast is shown and nothing is requested.
        if (SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceUnStaff")) {
            AjaxParams params = new AjaxParams();
            params.put("instanceId", instanceId);
            // The instance id and the one-element staffIds list together say which employee leaves
            // which instance.
            params.put("staffIds", staffIds);
            ConcurrentHashMap<String, Object> stringObjectConcurrentHashMap = params.getUrlParams();
            Call call = RetrofitFactory.getInstance(context).removeEmployees(stringObjectConcurrentHashMap);
            BaseCallback<Object> baseCallback = new BaseCallback<>(call);
            baseCallback.handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                @Override
                public void onSuccess(Object o, String msg) {
                    // RESULT_OK is set before finishing so that a caller that started this screen
                    // for a result sees that the removal succeeded.
                    setResult(RESULT_OK);
                    AppLifeManager.getAppManager().finishActivity();
                }

                @Override
                public void onFailure(String error) {
                    showToast(error);
                }
            });
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
        }


    }

}
