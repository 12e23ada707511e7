/*
 * Shows one visitor's profile, found by the instanceId and guestId passed in the Intent, and lets
 * the user tag the visitor, add remarks, edit the profile and change or clear the visitor's type.
 * initViews reads the ids, builds the menu texts, the horizontal tag strip and three pager tabs.
 * initData fetches the profile, fills the header and stores guestType, staffId and faceCustomer,
 * which the popup menu and its dialogs read later. The top-right button opens the menu, and most
 * menu rows check a permission string in the stored user's permission list before acting. After a
 * type change, a tag bind or an edit returned with RESULT_OK, initData runs again so the header
 * matches the server.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.adapter.EcPagerAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.CustomerTag;
import ec.mrjtools.been.FaceCustomerInfo;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.CircleImageView;
import ec.mrjtools.widget.UploadPopupwindow;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 潜在客户详情
 */
public class CustomerDetailsActivity extends EcBaseActivity {

    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_right_iv)
    ImageView baseRightIv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.mCircleImageView)
    CircleImageView mCircleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_customer_type)
    TextView tvCustomerType;
    @BindView(R.id.tv_mobie)
    TextView tvMobie;
    /**
     * Receives a SpannableString in which the number is drawn larger than its unit suffix.
     */
    @BindView(R.id.tv_avg_into_store)
    TextView tvAvgIntoStore;
    @BindView(R.id.tv_last_visit_time)
    TextView tvLastVisitTime;
    @BindView(R.id.tv_last_hour)
    TextView tvLastHour;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTablaout)
    TabLayout mTablaout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Overlay that is shown with a top-to-bottom animation while the popup menu is open and hidden
     * again when the popup closes; it is also the parent view for showAtLocation.
     */
    @BindView(R.id.main_ll)
    LinearLayout mainLl;

    /**
     * The activity itself, set first in initViews so the adapters, dialogs and requests built
     * afterwards can use it.
     */
    private Context context;
    /**
     * Last profile returned by initData, passed to EditCustomerActivity; null until the first
     * successful load.
     */
    private FaceCustomerInfo faceCustomer;

    /**
     * Created in initHorRecyclerView; initData's success handler clears and refills it, so it must
     * exist before any profile response arrives.
     */
    private RecyclerAdapter<FaceCustomerInfo.TagsBean> adapter;//水平RecyclerView Adapter

    /**
     * getTabView indexes this list by tab position, so it must hold one title per tab before the
     * custom tab views are built.
     */
    private List<String> strings;//fragment 标题
    /**
     * Row order fixes the positions 0 to 4 that the row click switch in showChoosePopWindow
     * handles, so reordering it changes what each row does.
     */
    private List<String> popList= new ArrayList<>();//弹窗内容
    /**
     * Same rows without the last cancel-mark entry; the menu shows this list when guestType is 4
     * or 5.
     */
    private List<String> popList2= new ArrayList<>();//弹窗内容

    /**
     * The empty defaults are replaced in initViews by the Intent extras.
     */
    private String instanceId="";
    private String guestId="";
    /**
     * Stays "0" until initData stores the server value; sent with both type-update requests.
     */
    private String staffId="0";
    /**
     * Rewritten by every profile response and 0 until the first one. The menu reads it to choose
     * its rows, showSignDialg reads it to preselect a radio button, and the type-update requests
     * send it as sourceType.
     */
    private int guestType;//客户类型（0全部，1员工，2非意向，3VIP，4老客，5新客）
    /**
     * Written only by the radio group listener in showSignDialg; the field keeps its value between
     * dialog openings and starts at 0.
     */
    int newGuestType;//更新客户类型（0全部，1员工，2非意向，3VIP，4老客，5新客）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Assigned before anything below uses context.
        context=this;
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        instanceId=getIntent().getStringExtra("instanceId");
        guestId=getIntent().getStringExtra("guestId");
        baseTitleTv.setText(R.string.customer_detail);
        // The title bar shows the "more" icon on the right and hides the right-hand text.
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.more);
        baseRightTv.setVisibility(View.GONE);

        // Five menu rows in the order the click switch expects: tag, remark, edit, mark type,
        // cancel mark.
        popList.add(getString(R.string.make_taging));
        popList.add(getString(R.string.add_remark));
        popList.add(getString(R.string.edit_customer));
        popList.add(getString(R.string.sign_type));
        popList.add(getString(R.string.cancel_sign));

        popList2.add(getString(R.string.make_taging));
        popList2.add(getString(R.string.add_remark));
        popList2.add(getString(R.string.edit_customer));
        popList2.add(getString(R.string.sign_type));

        // The tag adapter is created before the tabs, so it exists before any profile data is
        // bound.
        initHorRecyclerView();
        initTabFragment();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 水平RecyclerView
     */
    private void initHorRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the tag chips scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RecyclerAdapter<FaceCustomerInfo.TagsBean>(context,R.layout.item_customer_detail_hor_tag) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, FaceCustomerInfo.TagsBean data) {
                // Each chip shows only the tag name.
                holder.setText(R.id.tv_tag_name, data.getTagName());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化TabFragment
     */
    private void initTabFragment() {
        // Titles are filled first because the pager adapter and getTabView both read them.
        strings= new ArrayList<>();
        strings.add(context.getResources().getString(R.string.at_shop_record));
        strings.add(context.getResources().getString(R.string.record));
        strings.add(context.getResources().getString(R.string.remark));
        //添加Tab
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.at_shop_record)),true);
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.record)));
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.remark)));
        // 重点在这里setupWithViewPager里面帮我们去时间了Tab与ViewPager的联动
        List<Fragment> list=new ArrayList<>();
        // Each page fragment receives only guestId; the order matches the titles in strings.
        list.add(ToStoreRecordFragment.getInstance(guestId));
        list.add(IdentificationRecordFragment.getInstance(guestId));
        list.add(RemarkFragment.getInstance(guestId));
        // Titles and fragments are handed over in matching order, index 0 to 2.
        EcPagerAdapter adapter=new EcPagerAdapter(getSupportFragmentManager(),strings, list);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager clears the tabs added above and recreates them from the pager
        // adapter, so the custom tab views are attached in the loop after this call.
        mTablaout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTablaout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablaout.getTabAt(i);
            if (tab != null) {//使用自定义的Tab布局
                // Replaces the default tab content with the inflated layout_tab view carrying the
                // title for position i.
                tab.setCustomView(getTabView(i));
            }
        }
        //初始化Tab字体大小
       View firstTabView= mTablaout.getTabAt(0).getCustomView();
        if (firstTabView != null && firstTabView instanceof TextView) {
            TextView textView = (TextView) firstTabView;
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_green));
        }
        //设置Tab的监听
        mTablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, then styles the selected tab green at 16 sp.
                mViewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(16);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.main_green));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // Unselected tabs return to 14 sp gray, so exactly one tab looks highlighted
                    // at a time.
                    textView.setTextSize(14);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the tabs exist so it has tab views to resize.
        setIndicatorWidth(mTablaout);
    }

    private View getTabView(int position) {
        // With a null parent the root view's layout parameters from the XML are not applied, and
        // the view is not attached anywhere.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab,null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        // position must be below strings.size(); the loop that calls this only goes up to the tab
        // count, which is 3 here.
        textView.setText(strings.get(position));
        return view;
    }


    /**
     * 设置Tab的宽度
     * @param tabBar
     */
    public void setIndicatorWidth(final TabLayout tabBar) {
        // post defers the work until the TabLayout has been attached and laid out, so the tab text
        // widths can already be known.
        tabBar.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the first child of the TabLayout as the strip LinearLayout that holds
                    // one view per tab.
                    LinearLayout tabStrip = (LinearLayout) tabBar.getChildAt(0);
                    // 10 dp converted to pixels, used below as the left and right margin of each
                    // tab.
                    final int dp10 = DisplayUtil.dip2px(tabBar.getContext(), 10);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        //拿到tabView的mTextView字段
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textTextView = (TextView) textViewField.get(tabView);
                        //设置tab的padding为0
                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要的效果是   字多宽线就多宽，所以測量mTextView的宽度
                        int setWidth = textTextView.getWidth();
                        // Before layout the width is 0, so the text is measured with an
                        // unspecified spec (measure(0, 0)) and padded by 30%. For example, a
                        // measured 100 px gives a 130 px tab.
                        if (setWidth == 0) {
                            textTextView.measure(0, 0);
                            setWidth = textTextView.getMeasuredWidth();
                            setWidth = (int) (setWidth * 1.3);
                        }
                        //设置tabView的宽度和左右边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: an 80 px label with dip2px giving 30 px for 10 dp yields an 80
                        // px tab with 30 px on each side, 140 px in all.
                        params.width = setWidth;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        // setLayoutParams requests a new layout so the new width and margins take
                        // effect.
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Builds a wrap-content tag label with 5 dp side margins, 10 dp top margin and 11 sp text on
     * the shape_face_tag background.
     */
    private void addTextView(String tagName) {
        //实例化TextView
        TextView tv = new TextView(context);
        //设置布局参数
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        //布局边界
        marginParams.setMargins(DisplayUtil.dip2px(context,5),DisplayUtil.dip2px(context,10),DisplayUtil.dip2px(context,5), 0);
        //设置TextView到布局参数
        tv.setLayoutParams(marginParams);
        tv.setBackgroundResource(R.drawable.shape_face_tag);
        tv.setText(tagName);
        tv.setTextSize(11);
        tv.setTextColor(context.getResources().getColor(R.color.mine_gradient_end));
    }


    @Override
    protected void initData() {
        // Loads the profile for instanceId and guestId and binds it to the header. onFailure does
        // nothing, so the views and fields keep their previous values.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("instanceId", instanceId);
        ajaxParams.put("guestId",guestId);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1104).getFaceCustomerInfo(params);
        // BaseCallback runs the call and hands the parsed FaceCustomerInfo to onSuccess; a null
        // result leaves everything unchanged.
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<FaceCustomerInfo>() {
            private Date start;

            @Override
            public void onSuccess(FaceCustomerInfo result, String errorMsg) {
                if (result!=null){
                 faceCustomer=result;
                 // Kept so the type-update requests can send the visitor's staffId.
                 staffId=result.getStaffId();

                 //客户头像
                 String faceUrl=result.getFaceUrl();
                 // Glide loads the face image from faceUrl into the round avatar view.
                 Glide.with(context).load(faceUrl).into(mCircleImageView);

                 //客户姓名
                 String name=AppAsMode.getStringByString(result.getName());
                 tvName.setText(name);

                 //客户年龄
                 int age=result.getAge();
                 // The int age is turned into a string by concatenation.
                 tvAge.setText(age+"");

                 //客户性别
                 if (result.getGender()==1){
                     ivSex.setImageResource(R.mipmap.ic_white_man);
                 }else {
                     ivSex.setImageResource(R.mipmap.ic_white_womanman);
                 }

                 //客户类型
                guestType=result.getGuestType();
                switch (guestType){
                 case 0:
                     tvCustomerType.setText(getResources().getString(R.string.device_all));
                     break;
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
                }

                 //客户手机号码
                 String mobile=AppAsMode.getStringByString(result.getMobile());
                 tvMobie.setText(mobile);

                 //客户平均进店天数
                 double avgIntoStore=result.getAvgIntoStore();
                 // At least one integer digit and exactly one decimal. For example, 3.46 formats
                 // as "3.5", and "天" is appended to give "3.5天".
                 DecimalFormat decimalFormat=new DecimalFormat("######0.0");
                 String format = decimalFormat.format(avgIntoStore);
                 format+="天";
                 SpannableString spannableString = new SpannableString(format);
                 // The 45 px size covers every character except the last, so the number is drawn
                 // larger than the one-character unit. In "3.5天" the span covers "3.5", indexes 0
                 // to 3.
                 spannableString.setSpan(new AbsoluteSizeSpan(45),0,format.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                 tvAvgIntoStore.setText(spannableString);

                 //最后一次来店的时间戳
                 String lastVisitTime=result.getLastVisitTime();
                 // Both values are parsed as longs, so lastVisitTime must be a numeric string or
                 // Long.parseLong throws NumberFormatException. The difference is treated as
                 // milliseconds by the division below.
                 long timeStamp=Long.parseLong(DateUtil.timeStamp())-Long.parseLong(lastVisitTime);

                 //转换为分钟
                 long minute=timeStamp/(1000*60);
                 //刚刚：客户的最后一次来店时间在1分钟以内
                 //x分钟：客户的最后一次来店时间超过1分钟，在一小时以内
                 //x小时：客户的最后一次来店时间超过1小时，在24小时以内
                 // x天：客户的最后一次来店时间超过24小时，在3天以内
                 //日期（yyyy年MM月dd日）：客户的最后一次来店时间超过3天
                 if (minute<1){
                     tvLastVisitTime.setText(getResources().getString(R.string.just_now));
                 } else if (minute> 0 && minute<60){
                     tvLastVisitTime.setText(minute+getResources().getString(R.string.minutes));
                 }else if (minute> 59 && minute<24*60){
                     long hous=minute/60;
                     tvLastVisitTime.setText(hous+getResources().getString(R.string.hours));
                 }else if (minute> 24*60-1 && minute<3*24*60){
                     long days=minute/(24*60);
                     tvLastVisitTime.setText(days+getResources().getString(R.string.days));
                 }else {
                     // Beyond three days the visit time is formatted as a date by
                     // DateUtil.timeStamp2Date with the year-month-day pattern.
                     String yMd = DateUtil.timeStamp2Date(lastVisitTime, "yyyy年MM月dd日");
                     tvLastVisitTime.setText(yMd);
                 }

                 //客户标签
                 List<FaceCustomerInfo.TagsBean> tags=result.getTags();
                 // Clearing before adding makes each reload replace the chips instead of appending
                 // to them.
                 adapter.clear();
                 adapter.addAll(tags);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }


    @OnClick({R.id.base_left_rl, R.id.base_right_rl})
    public void onViewClicked(View view) {
        // The left title area closes the screen through AppLifeManager; the right one opens the
        // action menu.
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                showChoosePopWindow();
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void  hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //拿到InputMethodManager
        if (imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示by1选着窗
     */
    private void showChoosePopWindow() {
        // The popup is 120 dp wide and as tall as its content; its other settings come from the
        // UploadPopupwindow constructor arguments.
        final UploadPopupwindow popupwindow = new UploadPopupwindow(mainLl.getContext(),
                R.layout.choose_device_detail, R.id.ll_choose_entity, 1000);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setWidth(DisplayUtil.dip2px(context,120));
        // Read at click time, after layout, so the popup's y offset clears the title bar.
        int titleHeight = findViewById(R.id.title_i).getHeight();
        popupwindow.showAtLocation(mainLl, Gravity.TOP | Gravity.END, 20, titleHeight);
        popupwindow.showAsDropDown(baseRightIv);//相对与指定的view位置展示
        // The overlay slides in with the popup, and the dismiss listener below hides it with the
        // reverse animation.
        mainLl.setAnimation(AnimUtils.getTopToBottomAnim(300));
        mainLl.setVisibility(View.VISIBLE);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mainLl.setAnimation(AnimUtils.getBottomToTopAnim(300));
                mainLl.setVisibility(View.GONE);

            }
        });
        ListView listView = popupwindow.getContentView().findViewById(R.id.mListView);
        // Built on popList, but its contents are replaced at the end of this method according to
        // guestType.
        Adapter<String> adapter=new Adapter<String>(context,R.layout.item_pop_choose_type,popList) {
            @Override
            protected void convert(AdapterHelper helper, String data) {
                // Hides the divider line on the row at index popList.size() - 1 and shows it on
                // the others.
                if (helper.getPosition()==popList.size()-1){
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.GONE);
                }else {
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_name,data);
                // Menu rows show text only; the row icon is hidden.
                helper.setVisible(R.id.item_iv,false);

                //条目点击
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the permission check, so a denied action still
                        // dismisses it.
                        popupwindow.dismiss();
                        int position = helper.getPosition();
                        switch (position) {
                            //标签
                            case 0:
                                // Tagging has no check here; the faceTag permission is checked
                                // when the tag dialog is confirmed.
                                showMakeTagingDialog();
                                break;
                            //备注
                            case 1:
                                // Remarks require "faceRemark", editing "faceEditInfo", and both
                                // type actions "faceSetClient"; without it a toast is shown and
                                // nothing opens.
                                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("faceRemark")) {
                                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                showAddRemarkDialog();
                                break;
                            //编辑客户
                            case 2:
                                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("faceEditInfo")) {
                                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent intent=new Intent(context,EditCustomerActivity.class);
                                // faceCustomer is null if no profile has loaded yet.
                                intent.putExtra("faceCustomer",faceCustomer);
                                intent.putExtra("instanceId",instanceId);
                                intent.putExtra("guestId",guestId);
                                // onActivityResult reloads on RESULT_OK without checking this
                                // request code.
                                startActivityForResult(intent,1103);
                                break;
                            //标记客户类型
                            case 3:
                                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("faceSetClient")) {
                                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                showSignDialg();
                                break;
                            //取消标记
                            case 4:
                                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("faceSetClient")) {
                                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Position 4 exists only when popList is shown, that is, when
                                // guestType is neither 4 nor 5.
                                showCancelSignDialog();
                                break;
                        }



                    }
                });
            }
        };
        listView.setAdapter(adapter);
        adapter.clear();
        // Example: a guestType of 5 gives four rows without cancel mark, and a guestType of 3
        // gives all five.
        if (guestType==4||guestType==5){
            adapter.addAll(popList2);
        }else {
            adapter.addAll(popList);
        }
    }

    /**
     * Selected tag ids shared by the tag dialog's callbacks. It is cleared when the dialog opens,
     * seeded from server flags, toggled by row taps, and sent deduplicated on confirm.
     */
    final List<String> tagIds=new ArrayList<>();

    /**
     * 显示弹窗-打标签
     */
    private void showMakeTagingDialog() {
        // Cleared so selections from an earlier opening are not resent.
        tagIds.clear();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_show_taging, null, false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        LinearLayout llTop=dialogView.findViewById(R.id.ll_top);
        TextView tvTopCancel=dialogView.findViewById(R.id.tv_top_cancel);
        TextView tvTopSure=dialogView.findViewById(R.id.tv_top_sure);
        TextView tvAddTag=dialogView.findViewById(R.id.tv_add_tag);
        TextView tvCancel=dialogView.findViewById(R.id.tv_cancel);
        TextView tvSure=dialogView.findViewById(R.id.tv_sure);
        final EditText etTag=dialogView.findViewById(R.id.et_tag);
        RecyclerView mRecyclerView=dialogView.findViewById(R.id.mRecyclerView);

        // Reveals the inline new-tag input row in place of the add button.
        tvAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              llTop.setVisibility(View.VISIBLE);
              tvAddTag.setVisibility(View.GONE);
            }
        });

        tvTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the input row also clears any typed name.
                llTop.setVisibility(View.GONE);
                tvAddTag.setVisibility(View.VISIBLE);
                etTag.getText().clear();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing alone may leave the keyboard up after typing a tag name, so it is
                // hidden explicitly.
                hintKeyBoard();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without faceTag the user can still change selections, but confirming only shows
                // a toast.
                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("faceTag")) {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }
                AjaxParams ajaxParams = new AjaxParams();
                // removeDuplicate edits tagIds in place and returns the same list.
                List<String> strings = removeDuplicate(tagIds);
                ajaxParams.put("guestId", guestId);
                ajaxParams.put("tagIds",strings);

                ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
                Call call = RetrofitFactory.getInstance(context, 1104).bindCustomerTag(params);
                new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener() {

                    @Override
                    public void onSuccess(Object result, String errorMsg) {
                      // Reloads the profile so the header tag strip shows the new binding; on
                      // failure the dialog stays open.
                      dialog.dismiss();
                      initData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Vertical list of every tag, where flag "0" means unchecked and any other value means
        // checked.
        RecyclerAdapter<CustomerTag>adapter=new RecyclerAdapter<CustomerTag>(context,R.layout.item_tag_list) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, final CustomerTag data) {
                holder.setText(R.id.tv_name,data.getTagName());
                ImageView ivSeleted=holder.getItemView().findViewById(R.id.iv_seleted);
                if (data.getFlag().equals("0")){
                    ivSeleted.setImageResource(R.mipmap.item_checkbox_unselect);
                }else {
                    ivSeleted.setImageResource(R.mipmap.item_checkbox_select);
                }
                holder.setOnClickListener(R.id.ll_seleted, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping flips the flag, redraws the list and adds or removes the tag's
                        // id in tagIds.
                        if (data.getFlag().equals("0")){
                            data.setFlag("1");
                            notifyDataSetChanged();
                            tagIds.add(data.getTagId());
                        }else {
                            data.setFlag("0");
                            notifyDataSetChanged();
                            // Removes entries of tagIds that equal this tag's id.
                            for (int i=0;i<tagIds.size();i++){
                                if(data.getTagId().equals(tagIds.get(i))) {
                                    tagIds.remove(i);
                                }
                            }
                        }
                    }
                });

            }
        };
        mRecyclerView.setAdapter(adapter);
        tvTopSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a whitespace-only name is rejected as empty.
                String tagName=etTag.getText().toString().trim();
                if (TextUtils.isEmpty(tagName)){
                    showToast(getResources().getString(R.string.please_write_tagname_toast));
                    return;
                }
                // Creating a tag requires "tagCreate", separately from faceTag for binding.
                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("tagCreate")) {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("tagName", tagName);
                ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
                Call call = RetrofitFactory.getInstance(context, 1104).addTag(params);
                // After the tag is created, the input row is reset and the full tag list is
                // fetched again.
                new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener() {

                    @Override
                    public void onSuccess(Object result, String errorMsg) {
                        llTop.setVisibility(View.GONE);
                        tvAddTag.setVisibility(View.VISIBLE);
                        etTag.getText().clear();
                        AjaxParams ajaxParams = new AjaxParams();
                        ajaxParams.put("guestId", guestId);
                        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
                        Call call = RetrofitFactory.getInstance(context, 1104).getCustomerTag(params);
                        new BaseCallback<>(call).handleResponse(context,false, new BaseCallback.ResponseListener<List<CustomerTag>>() {
                            @Override
                            public void onSuccess(List<CustomerTag> result, String errorMsg) {
                                // Flags are recomputed from tagIds rather than the server, so
                                // choices made before creating the tag survive the refresh; the
                                // new tag is unchecked unless its id is already in tagIds.
                                for (CustomerTag tag : result) {
                                    tag.setFlag(tagIds.contains(tag.getTagId()) ? "1" : "0");
                                }
                                // Refills the dialog's own list adapter, not the header's tag
                                // strip.
                                adapter.clear();
                                adapter.addAll(result);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                             showToast(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });


            }
        });


        // Initial fetch of all tags with this visitor's current flags.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1104).getCustomerTag(params);
        new BaseCallback<>(call).handleResponse(context,false, new BaseCallback.ResponseListener<List<CustomerTag>>() {
            @Override
            public void onSuccess(List<CustomerTag> result, String errorMsg) {
              for (int i=0;i<result.size();i++){
                  // Tags the server flags as "1" seed tagIds, so tags left unchanged are sent
                  // again on confirm.
                  if (result.get(i).getFlag().equals("1")){
                      tagIds.add(result.get(i).getTagId());
                  }
              }
              adapter.clear();
              adapter.addAll(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });


    }

    /**
     * Keeps the first occurrence of each value, scanning from the end toward i and removing later
     * equal entries in place. Example: [a, b, a, a] loses indexes 3 and then 2 and becomes [a, b].
     * An empty or one-item list is returned unchanged.
     */
    public static List<String> removeDuplicate(List<String> list)  {
        for  ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )  {
            for  ( int  j  =  list.size()  -   1 ; j  >  i; j -- )  {
                if  (list.get(j).equals(list.get(i)))  {
                    list.remove(j);
                }
            }
        }
        return list;
    }



    /**
     * 显示弹窗-添加备注
     */
    private void showAddRemarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Dialog that sends one remark text for guestId.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_show_add_remark, null, false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        dialog.show();
        final EditText etRemark=dialogView.findViewById(R.id.et_remark);
        TextView tvCancel=dialogView.findViewById(R.id.tv_cancel);
        TextView tvSure=dialogView.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, so spaces alone pass the emptiness check.
                String remark=etRemark.getText().toString();
                if (TextUtils.isEmpty(remark)){
                    showToast(getResources().getString(R.string.hint_write_remark));
                    return;
                }
                // faceRemark is checked again here as well as in the menu.
                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("faceRemark")) {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }

                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("remark",remark);
                ajaxParams.put("guestId", guestId);
                ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
                Call call = RetrofitFactory.getInstance(context, 1104).addRemark(params);
                new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener() {

                    @Override
                    public void onSuccess(Object result, String errorMsg) {

                        showToast(getResources().getString(R.string.add_success));
                        dialog.dismiss();
                        // Posts the integer 1104 on the default EventBus; this path does not call
                        // initData, so the header is not reloaded.
                        EventBus.getDefault().post(1104);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }
        });

    }


    /**
     * 弹窗-标记客户类型
     */
    private void showSignDialg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Dialog that offers three types: employee (1), not a customer (2) and VIP (3).
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_show_sign, null, false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        dialog.show();
        final RadioGroup  mRadioGroup=dialogView.findViewById(R.id.mRadioGroup);
        final RadioButton rbtVip=dialogView.findViewById(R.id.rbt_vip);
        final RadioButton rbtEmployees=dialogView.findViewById(R.id.rbt_employess);
        final RadioButton rbtNotCustomer=dialogView.findViewById(R.id.rbt_not_customer);
        // The listener is registered before preselection, so the setChecked call below also writes
        // newGuestType.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbt_employess:
                        newGuestType=1;
                        break;
                    case R.id.rbt_not_customer:
                        newGuestType=2;
                        break;
                    case R.id.rbt_vip:
                        newGuestType=3;
                        break;
                }
            }

        });

        // Example: guestType 4 or 5 checks VIP, so newGuestType becomes 3. For 0 nothing is
        // checked and newGuestType keeps its earlier value.
        switch (guestType){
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


        TextView tvCancel=dialogView.findViewById(R.id.tv_cancel);
        TextView tvSure=dialogView.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends both the current type as sourceType and the chosen type, together with
                // staffId.
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("instanceId", instanceId);
                ajaxParams.put("guestId", guestId);
                ajaxParams.put("sourceType", guestType);
                ajaxParams.put("guestType", newGuestType);
                ajaxParams.put("staffId", staffId);
                ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
                Call call = RetrofitFactory.getInstance(context, 1104).updateType(params);
                new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener() {

                    @Override
                    public void onSuccess(Object result, String errorMsg) {
                        showToast(getResources().getString(R.string.sign_success));
                        dialog.dismiss();
                        // Reloads so the header and the menu rows reflect the new type.
                        initData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * 弹窗-取消标记
     */
    private void showCancelSignDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Confirmation dialog that removes the visitor's mark.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null, false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        TextView tvDeleteMsg=dialogView.findViewById(R.id.tv_delete_msg);
        TextView tvCancel=dialogView.findViewById(R.id.tv_cancel);
        TextView tvSure=dialogView.findViewById(R.id.tv_sure);
        tvDeleteMsg.setText(getResources().getString(R.string.are_you_sure_remove_all_sign));

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("instanceId", instanceId);
                ajaxParams.put("guestId", guestId);
                ajaxParams.put("sourceType", guestType);
                // Always sets type 4, the old-customer code in the guestType list, whatever the
                // current type is.
                ajaxParams.put("guestType", 4);
                ajaxParams.put("staffId", staffId);
                ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
                Call call = RetrofitFactory.getInstance(context, 1104).updateType(params);
                new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener() {

                    @Override
                    public void onSuccess(Object result, String errorMsg) {
                        showToast(getResources().getString(R.string.cancel_success));
                        dialog.dismiss();
                        initData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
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
        // Shown only after every button is wired; on success the profile is reloaded.
        dialog.show();
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with RESULT_OK reloads the profile; other result codes change nothing.
        if (resultCode==RESULT_OK){
           initData();
        }
    }
}
