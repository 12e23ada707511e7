/*
 * Shows one customer's face-recognition reception profile, for the guestId and instanceId passed
 * in the launching Intent, and lets staff act on it. initViews builds the two menu label lists and
 * the tag, purchase-line and remark adapters. initEvent fetches the latest purchase, and initData
 * fetches the profile and then calls loadRemarkData for the remarks. The top-right menu opens
 * dialogs that tag the customer, add a remark, edit the profile, or change or clear its type. Each
 * successful change calls initData or loadRemarkData again so the screen matches the server.
 * guestType, staffId and faceCustomer are filled by the profile response and read later by the
 * menu and the dialogs.
 */
package ec.mrjtools.ui.main.facejpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.CustomerTag;
import ec.mrjtools.been.FaceCustomerInfo;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.LastConSumer;
import ec.mrjtools.been.Remark;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.discover.humanface.EditCustomerActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.widget.CircleImageView;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.UploadPopupwindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 人脸推送接待
 */
public class FaceReceptionActivity extends EcBaseActivity {
    /**
     * None of these view fields is assigned in this class. They must already be bound when
     * initViews runs, because it uses baseTitleTv, baseRightIv and the RecyclerViews at once.
     */
    TextView baseTitleTv;
    ImageView baseRightIv;
    TextView baseRightTv;
    CircleImageView mCircleImageView;
    ImageView ivSex;
    TextView tvName;
    TextView tvAge;
    TextView tvCustomerType;
    RecyclerView mRecyclerView;
    TextView tvMobie;
    TextView tvAvgIntoStore;
    TextView tvLastVisitTime;
    TextView tvLastHour;
    TextView tvConsumerMoney;
    TextView tvConsumerTime;
    TextView tvConsumerShop;
    RecyclerView mRecyclerView2;
    RecyclerView mRecyclerView3;
    LinearLayout mainLl;
    EmptyView mEmptyView;

    /**
     * The click switch in showChoosePopWindow relies on this order: 0 tag, 1 remark, 2 edit, 3
     * type, 4 cancel mark. popList2 holds the first four only, so it has no cancel entry.
     */
    private List<String> popList = new ArrayList<>();
    private List<String> popList2 = new ArrayList<>();
    private RecyclerAdapter<FaceCustomerInfo.TagsBean> adapter;
    /**
     * Type code from the last profile response. Codes 0 to 5 map to the labels in initData, and
     * the field stays 0 until that response arrives. It chooses the menu list, preselects the type
     * dialog and is sent as sourceType.
     */
    private int guestType;
    private FaceCustomerInfo faceCustomer;
    /**
     * Set to this activity in initViews. It serves as the Context for adapters, dialogs, Glide and
     * the network calls.
     */
    private Context context;

    private String guestId = "";
    private String instanceId = "";
    /**
     * Sent with every type change. It is "0" until the profile response replaces it with the
     * server's staffId.
     */
    private String staffId = "0";
    /**
     * Type picked in the type dialog: 1 employee, 2 non-customer, 3 VIP, set only by the radio
     * listener. It keeps its value between openings of the dialog.
     */
    int newGuestType;
    private RecyclerAdapter<LastConSumer.DataEntity> adapter2;
    private RecyclerAdapter<Remark> adapter3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_reception;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This must run before the adapters are built, because every adapter below is created with
        // this context.
        context = this;
        guestId = getIntent().getStringExtra("guestId");
        instanceId = getIntent().getStringExtra("instanceId");
        baseTitleTv.setText(R.string.reception_customer);
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.more);
        baseRightTv.setVisibility(View.GONE);
        //pop数据两种（老客户和新客户不含取消标记）
        popList.add(getString(R.string.make_taging));
        popList.add(getString(R.string.add_remark));
        popList.add(getString(R.string.edit_customer));
        popList.add(getString(R.string.sign_type));
        popList.add(getString(R.string.cancel_sign));

        popList2.add(getString(R.string.make_taging));
        popList2.add(getString(R.string.add_remark));
        popList2.add(getString(R.string.edit_customer));
        popList2.add(getString(R.string.sign_type));


        // The adapters are created here and later filled by initData, initEvent and
        // loadRemarkData, so those methods depend on this call.
        initHorRecyclerView();
        initExpenseReceyClerView();
        initRemarkReceyClerView();

    }

    // 消费记录 RecyclerView
    private void initExpenseReceyClerView() {
        // 设置 layoutManager 为 LinearLayoutManager
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Each purchase line shows goods name, quantity and amount. The amount is a double joined
        // to text, so 12 shows as "12.0元" and 12.5 as "12.5元".
        adapter2 = new RecyclerAdapter<LastConSumer.DataEntity>(context, R.layout.expense_item) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, LastConSumer.DataEntity item) {
                String title = item.getGoodsName();
                int num = item.getQuantity();
                double price = item.getAmount();
                holder.setText(R.id.tv_commit_name, title);
                holder.setText(R.id.tv_num, num + "");
                holder.setText(R.id.tv_price, price + "元");

            }
        };
        mRecyclerView2.setAdapter(adapter2);
    }

    // 备注 RecyclerView
    private void initRemarkReceyClerView() {
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new RecyclerAdapter<Remark>(context, R.layout.item_customer_detail_remark) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, Remark item) {
                // The last remark hides its vertical connector so the timeline stops there. The
                // row position is compared with the current size of adapter3's list.
                if (holder.getAdapterPosition() == (adapter3.getAll().size() - 1)) {
                    holder.setVisible(R.id.tv_vertival_line, false);
                } else {
                    holder.setVisible(R.id.tv_vertival_line, true);
                }
                holder.setText(R.id.tv_name_phone, item.getStaffName() + "(" + item.getStaffMobile() + ")");
                String date = DateUtil.timeStamp2Date(item.getRemarkCreateTime(), "yyyy/MM/dd HH:mm");
                // The pattern gives a date and a time separated by a space. Splitting on
                // whitespace puts the date on the first line and the indented time on the second.
                String[] split = date.split("\\s+");//把 时间和日期 取出来 分别展示
                holder.setText(R.id.tv_time, split[0] + "\n   " + split[1]);
                holder.setText(R.id.tv_remark, item.getRemarkContent());

            }
        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView3.setAdapter(adapter3);
    }

    @Override
    protected void initEvent() {

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
        Call<HttpBaseBean<LastConSumer>> call = RetrofitFactory.getInstance(this, 1107).getLastConSumer(hashMap);
        // Fills the last-purchase block. Each field falls back to "--" when it is missing.
        new BaseCallback<>(call)
                .handleResponse(this, new BaseCallback.ResponseListener<LastConSumer>() {
                    @Override
                    public void onSuccess(LastConSumer lastConSumer, String msg) {

                        if (lastConSumer != null) {
                            double amount = lastConSumer.getAmount();
                            String dateTime = lastConSumer.getDateTime();
                            String instanceTitle = lastConSumer.getInstanceTitle();
                            // An amount of zero or less counts as no purchase and shows "--"
                            // instead of a value.
                            if (amount > 0) {
                                tvConsumerMoney.setText(getResources().getString(R.string.consumer_money) + amount + "元");
                            } else {
                                tvConsumerMoney.setText(getResources().getString(R.string.consumer_money) + "--");

                            }
                            if (!TextUtils.isEmpty(dateTime)) {
                                tvConsumerTime.setText(getResources().getString(R.string.consumer_time) + AppAsMode.getTimeByTimestamp(dateTime, "yyyy/MM/dd HH:mm"));
                            } else {
                                tvConsumerTime.setText(getResources().getString(R.string.consumer_time) + "--");
                            }
                            if (!TextUtils.isEmpty(instanceTitle)) {
                                tvConsumerShop.setText(getResources().getString(R.string.consumer_shop) + instanceTitle);
                            } else {
                                tvConsumerShop.setText(getResources().getString(R.string.consumer_shop) + "--");
                            }
                            // A null or empty line list leaves adapter2 as it is. Otherwise the
                            // lines are appended without clearing first.
                            List<LastConSumer.DataEntity> data = lastConSumer.getData();
                            if (data != null && data.size() > 0) {
                                adapter2.addAll(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });

    }

    // HorizontalRecyclerView
    private void initHorRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RecyclerAdapter<FaceCustomerInfo.TagsBean>(context, R.layout.item_customer_detail_hor_tag) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, FaceCustomerInfo.TagsBean item) {
                holder.setText(R.id.tv_tag_name, item.getTagName());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Profile request keyed by both instanceId and guestId. Every later refresh (tagging, type
        // change, edit result, empty-view tap) comes back through this method.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("instanceId", instanceId);
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
        Call<HttpBaseBean<FaceCustomerInfo>> call = RetrofitFactory.getInstance(this, 1107).getFaceCustomerInfo(hashMap);
        new BaseCallback<>(call)
                .handleResponse(this, new BaseCallback.ResponseListener<FaceCustomerInfo>() {
                    private Date start;

                    @Override
                    public void onSuccess(FaceCustomerInfo object, String msg) {
                        // A null profile leaves every field and view at its previous value,
                        // including guestType and staffId.
                        if (object != null) {
                            faceCustomer = object;
                            staffId = object.getStaffId();
                            String faceUrl = object.getFaceUrl();
                            Glide.with(context).load(faceUrl).into(mCircleImageView);
                            String name = object.getName();
                            name = AppAsMode.getStringByString(name);
                            tvName.setText(name);
                            int age = object.getAge();
                            tvAge.setText(age + "");
                            int gender = object.getGender();
                            // Gender 1 gets the male icon. Any other value, 0 included, gets the
                            // female icon.
                            if (gender == 1) {
                                ivSex.setImageResource(R.mipmap.ic_white_man);
                            } else {
                                ivSex.setImageResource(R.mipmap.ic_white_womanman);
                            }
                            guestType = object.getGuestType();
                            // A code outside 0 to 5 leaves tvCustomerType showing its previous
                            // text.
                            switch (guestType) {
                                case 1:
                                    tvCustomerType.setText(getResources().getString(R.string.entity_employees));
                                    break;
                                case 2:
                                    tvCustomerType.setText(getResources().getString(R.string.not_customer));
                                    break;
                                case 3:
                                    tvCustomerType.setText(getResources().getString(R.string.item_vip));
                                    break;
                                case 4:
                                    tvCustomerType.setText(getResources().getString(R.string.area_title_old_customer));
                                    break;
                                case 5:
                                    tvCustomerType.setText(getResources().getString(R.string.item_new_customer));
                                    break;
                                case 0:
                                    tvCustomerType.setText(getResources().getString(R.string.device_all));
                                    break;
                            }
                            String mobile = object.getMobile();
                            mobile = AppAsMode.getStringByString(mobile);
                            tvMobie.setText(mobile);
                            double avgIntoStore = object.getAvgIntoStore();
                            // The pattern gives at least one integer digit and exactly one
                            // decimal, so 3.46 becomes "3.5天" and 0 becomes "0.0天".
                            DecimalFormat df = new DecimalFormat("######0.0");   //保留一位小数点
                            String s = df.format(avgIntoStore) + "天";
                            SpannableString ss = new SpannableString(s);
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(45);
                            // The span runs from 0 to length-1, so only the number is drawn at 45
                            // pixels. The trailing 天 keeps the TextView's own size.
                            ss.setSpan(sizeSpan, 0, s.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tvAvgIntoStore.setText(ss);
                            String visitTime = object.getVisitTime();

                            // Both timestamps are treated as milliseconds, as the division by
                            // 60,000 shows. A null or non-numeric visitTime makes parseLong throw.
                            long timestamp = Long.parseLong(DateUtil.timeStamp());
                            long longVisitTime = Long.parseLong(visitTime);
                            long diff = timestamp - longVisitTime;//这样得到的差值是毫秒级别
                            long minutes = diff / (1000 * 60);
                            // Buckets by whole minutes. A difference under one minute, or a
                            // negative one, reads as just now. 1 to 59 shows minutes, 60 to 1439
                            // shows whole hours (150 gives 2), 1440 to 4319 shows whole days (3000
                            // gives 2), and anything longer shows the calendar date.
                            if (minutes < 1) {
                                tvLastVisitTime.setText(getResources().getString(R.string.just_now));
                            } else if (minutes > 0 && minutes < 60) {
                                tvLastVisitTime.setText(minutes + getResources().getString(R.string.minutes));
                            } else if (minutes > 59 && minutes < 1440) {
                                long hours = minutes / 60;
                                tvLastVisitTime.setText(hours + getResources().getString(R.string.hours));
                            } else if (minutes > 1439 && minutes < 4320) {
                                long days = minutes / 1440;
                                tvLastVisitTime.setText(days + getResources().getString(R.string.days));
                            } else {
                                String s1 = DateUtil.timeStamp2Date(visitTime, "yyyy年MM月dd日");
                                tvLastVisitTime.setText(s1);
                            }

                            List<FaceCustomerInfo.TagsBean> tags = object.getTags();
                            // The tag list is cleared before adding, so each profile load replaces
                            // the tags instead of appending to them.
                            adapter.clear();
                            adapter.addAll(tags);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
        //加载备注数据
        loadRemarkData();
    }

    /**
     * 加载备注数据
     */
    private void loadRemarkData() {
        // Clearing first means the response replaces the list. Callers that clear beforehand do no
        // harm.
        adapter3.clear();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
        Call<HttpBaseBean<List<Remark>>> remarkCall = RetrofitFactory.getInstance(this, 1107).getRemark(hashMap);
        new BaseCallback<>(remarkCall)
                .handleResponse(this, new BaseCallback.ResponseListener<List<Remark>>() {
                    @Override
                    public void onSuccess(List<Remark> list, String msg) {
                        adapter3.addAll(list);
                        // An empty list shows the empty view in mode 1. A failed request shows the
                        // same view after a toast.
                        if (list.size() < 1) {
                            initEmptyView(1);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        initEmptyView(1);

                    }
                });

    }

    /**
     * 显示空布局，点击重新加载
     */
    private void initEmptyView(int mode) {
        // Tapping the empty view clears the tag adapter and reruns initData. That refetches the
        // profile and the remarks.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                initData();
            }
        });
    }


    /**
     * Dispatches by view id: the menu button opens the popup, back finishes through
     * AppLifeManager, and the add button opens the remark dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_right_rl://三个点
                showChoosePopWindow();
                break;
            case R.id.base_left_rl://返回
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.iv_add://添加备注
                showAddRemarkDialog();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while an input method is active and some view holds focus
        // with a window token. Otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 右上角弹框
     */
    private void showChoosePopWindow() {
        final UploadPopupwindow popupWindow = new UploadPopupwindow(
                mainLl.getContext(), R.layout.choose_device_detail,
                R.id.ll_choose_entity, 1000);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//高度
        popupWindow.setWidth(DisplayUtil.dip2px(context, 120));//宽度
        // The popup is placed at the top-end corner, 20 pixels in from the edge and as far down as
        // the title bar is tall.
        int titleHeight = findViewById(R.id.title_i).getHeight();//标题高度
        popupWindow.showAtLocation(mainLl, Gravity.END | Gravity.TOP, 20, titleHeight);
        popupWindow.showAsDropDown(baseRightIv);
        // mainLl slides in while the popup is open. The dismiss listener slides it back and hides
        // it.
        mainLl.setAnimation(AnimUtils.getTopToBottomAnim(300));
        mainLl.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mainLl.setAnimation(AnimUtils.getBottomToTopAnim(300));
                mainLl.setVisibility(View.GONE);
            }
        });
        ListView listView = (ListView) popupWindow.getContentView().findViewById(
                R.id.mListView);
        Adapter<String> adapter = new Adapter<String>(context, R.layout.item_pop_choose_type, popList) {
            @Override
            protected void convert(AdapterHelper helper, final String item) {

                // The divider is hidden on the row at popList's last index.
                if (helper.getPosition() == (popList.size() - 1)) {
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_name, item);
                helper.setVisible(R.id.item_iv, false);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes before the chosen action runs. The action is picked by
                        // row position, in popList order.
                        popupWindow.dismiss();
                        int position1 = helper.getPosition();
                        switch (position1) {
                            case 4://取消标记
                                showCancelSignDialog();
                                break;
                            case 3://标记类型
                                showSignDialg();
                                break;
                            case 2://编辑
                                // The profile is handed to the edit screen. Its RESULT_OK comes
                                // back to onActivityResult, which reloads the profile.
                                Intent intent = new Intent(context, EditCustomerActivity.class);
                                intent.putExtra("faceCustomer", faceCustomer);
                                intent.putExtra("instanceId", instanceId);
                                intent.putExtra("guestId", guestId);
                                startActivityForResult(intent, 1103);
                                break;
                            case 1://添加备注
                                showAddRemarkDialog();
                                break;
                            case 0://打标
                                showMakeTagingDialog();
                                break;
                        }
                    }
                });

            }
        };
        listView.setAdapter(adapter);
        // The adapter was built over popList. It is cleared and refilled so types 4 and 5 get the
        // list without the cancel-mark entry.
        adapter.clear();
        if (guestType == 4 || guestType == 5) {
            adapter.addAll(popList2);
        } else {
            adapter.addAll(popList);
        }
    }

    /**
     * Tag ids currently ticked in the tagging dialog. The dialog's load, clicks and save all share
     * this list, and it is emptied each time the dialog opens.
     */
    final List<String> tagIds = new ArrayList<>();

    /**
     * 打标弹窗
     */
    private void showMakeTagingDialog() {
        tagIds.clear();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_show_taging, null, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final LinearLayout llTop1 = (LinearLayout) layout.findViewById(R.id.ll_top);
        TextView tvTopCancel = (TextView) layout.findViewById(R.id.tv_top_cancel);
        TextView tvTopSure = (TextView) layout.findViewById(R.id.tv_top_sure);
        final TextView tvAddTag = (TextView) layout.findViewById(R.id.tv_add_tag);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
        final EditText etTag = (EditText) layout.findViewById(R.id.et_tag);
        //List
        RecyclerView tagRecyclerView = (RecyclerView) layout.findViewById(R.id.mRecyclerView);
        //打标
        tvAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTop1.setVisibility(View.VISIBLE);
                tvAddTag.setVisibility(View.GONE);

            }
        });
        //顶部取消
        tvTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTop1.setVisibility(View.GONE);
                tvAddTag.setVisibility(View.VISIBLE);
                etTag.getText().clear();
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //隐藏键盘
                hintKeyBoard();
            }
        });
        //保存打标
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AjaxParams ajaxParams = new AjaxParams();
                // removeDuplicate changes tagIds in place and returns that same list. The request
                // therefore carries each selected id once.
                List<String> strings = removeDuplicate(tagIds);
                ajaxParams.put("guestId", guestId);
                ajaxParams.put("tagIds", strings);
                ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
                Call<HttpBaseBean<Object>> call = RetrofitFactory.getInstance(context, 1107).bindCustomerTag(hashMap);
                new BaseCallback<>(call)
                        .handleResponse(context, new BaseCallback.ResponseListener() {
                            @Override
                            public void onSuccess(Object object, String msg) {
                                dialog.dismiss();
                                // After tags are saved, the dialog closes and initData reloads, so
                                // the new tags appear in the horizontal list.
                                initData();
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
            }
        });
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        final RecyclerAdapter<CustomerTag> adapter = new RecyclerAdapter<CustomerTag>(context, R.layout.item_tag_list) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, final CustomerTag item) {
                holder.setText(R.id.tv_name, item.getTagName());
                ImageView ivSelected = (ImageView) holder.getItemView().findViewById(R.id.iv_seleted);
                // Flag "0" means unticked. Any other value shows the ticked box.
                if (item.getFlag().equals("0")) {
                    ivSelected.setImageResource(R.mipmap.item_checkbox_unselect);
                } else {
                    ivSelected.setImageResource(R.mipmap.item_checkbox_select);
                }
                holder.setOnClickListener(R.id.ll_seleted, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips the flag, redraws, and adds the tag's id to tagIds or
                        // removes it, keeping the list in step with the ticks.
                        if (item.getFlag().equals("0")) {
                            item.setFlag("1");
                            notifyDataSetChanged();
                            tagIds.add(item.getTagId());
                        } else {
                            item.setFlag("0");
                            notifyDataSetChanged();
                            for (int i = 0; i < tagIds.size(); i++) {
                                if (item.getTagId().equals(tagIds.get(i))) {
                                    tagIds.remove(i);
                                }
                            }
                        }

                    }
                });

            }
        };
        tagRecyclerView.setAdapter(adapter);
        tvTopSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a name of only spaces is rejected with a toast.
                String s = etTag.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showToast(getResources().getString(R.string.please_write_tagname_toast));
                } else {
                    AjaxParams ajaxParams = new AjaxParams();
                    ajaxParams.put("tagName", s);
                    ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
                    Call<HttpBaseBean<Object>> tagCall = RetrofitFactory.getInstance(context, 1107).addTag(hashMap);
                    new BaseCallback<>(tagCall)
                            .handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                                @Override
                                public void onSuccess(Object object, String msg) {
                                    // Once the new tag exists, the input row closes and the tag
                                    // list is fetched again. Flags are set from tagIds, so ticks
                                    // made earlier in this dialog survive the reload.
                                    llTop1.setVisibility(View.GONE);
                                    tvAddTag.setVisibility(View.VISIBLE);
                                    etTag.getText().clear();

                                    AjaxParams ajaxParams = new AjaxParams();
                                    ajaxParams.put("guestId", guestId);
                                    ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
                                    Call<HttpBaseBean<List<CustomerTag>>> call = RetrofitFactory.getInstance(context, 1107).getCustomerTag(hashMap);
                                    new BaseCallback<>(call)
                                            .handleResponse(context, false, new BaseCallback.ResponseListener<List<CustomerTag>>() {
                                                @Override
                                                public void onSuccess(List<CustomerTag> tags, String msg) {
                                                    for (int i = 0; i < tags.size(); i++) {
                                                        CustomerTag customerTag = tags.get(i);
                                                        customerTag.setFlag(tagIds.contains(customerTag.getTagId()) ? "1" : "0");
                                                    }
                                                    adapter.clear();
                                                    adapter.addAll(tags);
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                    showToast(msg);
                                                }
                                            });
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                }
            }
        });
        // First load of the dialog. Every tag the server returns with flag "1" is added to tagIds
        // so the saved selection starts from the current tags.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
        Call<HttpBaseBean<List<CustomerTag>>> call = RetrofitFactory.getInstance(context, 1107).getCustomerTag(hashMap);
        new BaseCallback<>(call)
                .handleResponse(context, false, new BaseCallback.ResponseListener<List<CustomerTag>>() {
                    @Override
                    public void onSuccess(List<CustomerTag> tags, String msg) {
                        for (int i = 0; i < tags.size(); i++) {
                            CustomerTag customerTag = tags.get(i);
                            if (customerTag.getFlag().equals("1")) {
                                tagIds.add(customerTag.getTagId());
                            }
                        }
                        adapter.clear();
                        adapter.addAll(tags);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * list集合去重
     */
    public static List<String> removeDuplicate(List<String> list) {
        // Keeps the first occurrence of each value, scanning from the end so removals don't shift
        // indexes still to be checked. Example: ["a","b","a"] gives ["a","b"].
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 添加备注
     */
    private void showAddRemarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_show_add_remark, null, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final EditText etRemark = (EditText) layout.findViewById(R.id.et_remark);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a remark made only of spaces passes this check.
                String s = etRemark.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    showToast(getResources().getString(R.string.hint_write_remark));
                } else {
                    AjaxParams ajaxParams = new AjaxParams();
                    ajaxParams.put("remark", s);
                    ajaxParams.put("guestId", guestId);
                    ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
                    Call<HttpBaseBean<Object>> remarkCall = RetrofitFactory.getInstance(context, 1107).addRemark(hashMap);
                    new BaseCallback<>(remarkCall)
                            .handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                                @Override
                                public void onSuccess(Object object, String msg) {
                                    showToast(getResources().getString(R.string.add_success));
                                    dialog.dismiss();
                                    // On success, the remark timeline is cleared and refetched so
                                    // the new remark shows.
                                    adapter3.clear();
                                    loadRemarkData();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showToast(msg);
                                }
                            });
                }
            }
        });
    }

    /**
     * 标记类型
     */
    private void showSignDialg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_show_sign, null, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.show();
        RadioGroup mRadioGroup = (RadioGroup) layout.findViewById(R.id.mRadioGroup);
        final RadioButton rbtVip = (RadioButton) layout.findViewById(R.id.rbt_vip);
        final RadioButton rbtEmployees = (RadioButton) layout.findViewById(R.id.rbt_employess);
        final RadioButton rbtNotCustomer = (RadioButton) layout.findViewById(R.id.rbt_not_customer);
        // The listener is registered before the preselect below. setChecked therefore fires it,
        // and newGuestType starts at the preselected type.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_employess://员工类型1
                        newGuestType = 1;
                        break;
                    case R.id.rbt_not_customer://非客户2
                        newGuestType = 2;
                        break;
                    case R.id.rbt_vip://VIP3
                        newGuestType = 3;
                        break;
                }
            }
        });
        //默认
        switch (guestType) {
            case 1:
                rbtEmployees.setChecked(true);
                break;
            case 2:
                rbtNotCustomer.setChecked(true);
                break;
            case 3:
                rbtVip.setChecked(true);
                break;
            case 4:
                rbtVip.setChecked(true);
                break;
            case 5:
                rbtVip.setChecked(true);
                break;
        }
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("instanceId", instanceId);
                ajaxParams.put("guestId", guestId);
                // sourceType carries the current type and guestType the new one. Success reloads
                // the profile so guestType is refreshed too.
                ajaxParams.put("sourceType", guestType);
                ajaxParams.put("guestType", newGuestType);
                ajaxParams.put("staffId", staffId);
                ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
                Call<HttpBaseBean<Object>> call = RetrofitFactory.getInstance(context, 1107).updateType(hashMap);
                new BaseCallback<>(call)
                        .handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object object, String msg) {
                                showToast(getResources().getString(R.string.sign_success));
                                dialog.dismiss();
                                initData();
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                            }
                        });
            }
        });

    }

    /**
     * 取消标记
     */
    private void showCancelSignDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        TextView tvDeleteMsg = (TextView) layout.findViewById(R.id.tv_delete_msg);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
        tvDeleteMsg.setText(getResources().getString(R.string.are_you_sure_remove_all_sign));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("instanceId", instanceId);
                ajaxParams.put("guestId", guestId);
                ajaxParams.put("sourceType", guestType);
                // Clearing the mark always sends type 4, the code initData labels with the
                // old-customer string.
                ajaxParams.put("guestType", 4);
                ajaxParams.put("staffId", staffId);
                ConcurrentHashMap<String, Object> hashMap = ajaxParams.getUrlParams();
                Call<HttpBaseBean<Object>> call = RetrofitFactory.getInstance(context, 1107).updateType(hashMap);
                new BaseCallback<>(call)
                        .handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object object, String msg) {
                                showToast(getResources().getString(R.string.cancel_success));
                                dialog.dismiss();
                                initData();
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                            }
                        });
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown only after its buttons are wired.
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so any child screen that returns RESULT_OK triggers a full
        // profile and remark reload.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
