/*
 * Shows the staff of one store as a checklist and hands the checked staff back to the caller.
 * initViews reads the store id, the filter flag and the title, and sets up rows that toggle a
 * check when tapped. initData loads the staff list and drops entries without a staff record. When
 * onlyResponsible is set, it also drops anyone not marked responsible. Checked ids and names build
 * up in two parallel lists in tap order, and the commit button returns them with RESULT_OK before
 * finishing.
 */
package ec.mrjtools.ui.ezplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.StaffList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 门店相关人员列表（可多选）
 * 传入：instanceId（门店 id）、title（标题）、onlyResponsible（true 时只列出门店负责人）
 * 返回：staffIds、staffNames（ArrayList<String>）
 */
public class PersonListActivity extends EcBaseActivity {

    TextView baseTitleTv;
    RecyclerView mRecyclerView;
    EmptyView mEmptyView;

    private Context context;
    private RecyclerAdapter<StaffList> adapter;
    private String instanceId;
    private boolean onlyResponsible;
    /**
     * staffIds and staffNames stay in step: both grow together on a check and lose the same index
     * on an uncheck. As a result, position i in one list always matches position i in the other.
     */
    private ArrayList<String> staffIds = new ArrayList<>();
    private ArrayList<String> staffNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        Intent intent = getIntent();
        instanceId = intent.getStringExtra("instanceId");
        onlyResponsible = intent.getBooleanExtra("onlyResponsible", false);
        String title = intent.getStringExtra("title");
        // A missing title falls back to the person_list_title string.
        baseTitleTv.setText(title == null ? getResources().getString(R.string.person_list_title) : title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<StaffList>(context, R.layout.item_employees_list) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, StaffList item) {
                final StaffList.StaffBean staff = item.getStaff();
                helper.setText(R.id.tv_employees_name, staff.getStaffFullname());
                // Responsible staff get a label on the right; everyone else gets an empty string,
                // which also clears a label left over from a recycled row.
                helper.setText(R.id.tv_right_text, item.isRResponsible() ? getResources().getString(R.string.person_responsible) : "");
                helper.setText(R.id.tv_phone, staff.getStaffMobile());
                // The check state is stored on the StaffBean, not on the row, so a recycled row
                // shows the correct box when it is rebound.
                setCheckImage(helper, staff.isIscheck());
                // The listener is set again on every bind so that it acts on the staff member
                // currently bound to this row.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!staff.isIscheck()) {
                            staff.setIscheck(true);
                            staffIds.add(staff.getStaffId());
                            staffNames.add(staff.getStaffFullname());
                        } else {
                            staff.setIscheck(false);
                            // Looked up by id because any checked person can be unchecked, not
                            // only the last one. Example: check A, B and C, then uncheck B; index
                            // 1 is removed from both lists, leaving A and C.
                            int index = staffIds.indexOf(staff.getStaffId());
                            if (index >= 0) {
                                staffIds.remove(index);
                                staffNames.remove(index);
                            }
                        }
                        setCheckImage(helper, staff.isIscheck());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    private void setCheckImage(RecyclerAdapterHelper helper, boolean check) {
        helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context,
                check ? R.mipmap.item_checkbox_select : R.mipmap.item_checkbox_unselect));
    }

    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("instanceId", instanceId);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1105).getStaffList(params);
        new BaseCallback<List<StaffList>>(call).handleResponse(context, new BaseCallback.ResponseListener<List<StaffList>>() {
            @Override
            public void onSuccess(List<StaffList> list, String msg) {
                List<StaffList> persons = new ArrayList<>();
                if (list != null) {
                    for (StaffList person : list) {
                        // Entries without a staff object are dropped because convert reads the
                        // fields of getStaff() directly.
                        if (person.getStaff() == null) continue;
                        if (onlyResponsible && !person.isRResponsible()) continue;
                        persons.add(person);
                    }
                }
                // replaceAll swaps in the filtered list, so a retry does not duplicate rows.
                adapter.replaceAll(persons);
                // A list that is empty after filtering also shows mode 1, even if the server
                // returned some people.
                if (persons.size() < 1) {
                    initEmptyView(1);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The toast shows the callback's message, and mode 2 marks the failed request.
                showToast(msg);
                initEmptyView(2);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    private void initEmptyView(int type) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(type);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Both the back area and the commit button are routed here. Back finishes without setting a
     * result, so the caller receives RESULT_CANCELED. Commit returns both lists under staffIds and
     * staffNames; the lists are empty if nothing was checked.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_commit:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("staffIds", staffIds);
                intent.putStringArrayListExtra("staffNames", staffNames);
                setResult(RESULT_OK, intent);
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }
}
