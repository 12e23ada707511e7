/*
 * Builds the store dashboard, a target card over a vertical stack of five analysis sections. The
 * target card has four ring progress views, and they are filled from a remote target request for
 * the range chosen in a radio group. Four sections are child fragments placed in frame layouts,
 * and the DoPondFragment section is refreshed by a GetDoPondListTask whose time range comes from a
 * separate tab strip. Two identical section tab layouts work as a pair: tablayoutHolder stays in
 * the scrolling flow and tablayoutReal floats over it, is pinned while scrolling and follows the
 * visible section. State shared by the listeners is instanceId, startTime/endTime, isScroll and
 * lastPos, and a device chosen in DeviceFilterByEntityActivity replaces instanceId and refetches
 * the target and DoPond data.
 */
package ec.mrjtools.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Unbinder;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseActivity;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.TargetData;
import ec.mrjtools.been.store.DoPondResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.task.area.GetDoPondListTask;
import ec.mrjtools.ui.mainstore.CustomerFragment;
import ec.mrjtools.ui.mainstore.CustomerGroupFragment;
import ec.mrjtools.ui.mainstore.DoPondFragment;
import ec.mrjtools.ui.mainstore.EventFragment;
import ec.mrjtools.ui.mainstore.PassengerFlowFunnelFragment;
import ec.mrjtools.ui.mine.devicemanger.DeviceFilterByEntityActivity;
import ec.mrjtools.utils.DateUtils;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.CustomScrollView;
import ec.mrjtools.widget.RingProgressView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Fills the BaseFragment hooks: getLayoutId supplies the layout, initViews builds content and
 * starts loads, and initEvent wires the listeners.
 */
public class StoreFragment extends BaseFragment {

    CustomScrollView scrollView;
    LinearLayout container;
    Toolbar toolbar;
    TextView tvSeleted;
    RadioGroup mRadioGroup;
    RadioButton rbtToday, rbtWeek, rbtMonth;
    TextView tvTitle;
    RingProgressView ringProgressVip, ringProgressNew, ringProgressTotal, ringProgressIn;
    TextView tvVipTotalTarget, tvVipTotalMoney, tvNewTaget, tvNewMoney, tvTotalMoney, tvTotalTarget, tvInTarget,
            tvInMoney;
    TabLayout mTablaout, tablayoutReal, tablayoutHolder;
    FrameLayout dupondFl, flCustomer, flCustomerGroup, flEvent;
    View v1, v2, v3;
    LinearLayout llTitle;

    Unbinder unbinder, unbinder1, unbinder2, unbinder3, unbinder4;

    private BaseActivity context;
    private DoPondFragment doPondFragment;

    private PassengerFlowFunnelFragment funnelFragment;
    private CustomerGroupFragment customerGroupFragment;
    private CustomerFragment customerFragment;
    private EventFragment eventFragment;

    /**
     * One Intent for InstructionDialogActivity, reused by every help icon; each click overwrites
     * its title, subtitle and instructionStr extras before starting it.
     */
    private Intent intent2;
    /**
     * Shared buffer of help lines, cleared and refilled on each help click; it is created as an
     * ArrayList so the casts in onViewClicked succeed.
     */
    private List<String> instructionStr;
    /**
     * Defaults to "0" so requests still carry an id when the user has no default instance.
     */
    private String instanceId = "0";
    private long startTime;
    private long endTime;
    private String[] titleArr;
    /**
     * Section titles in display order; index i must match container child i, because the scroll
     * and tab-tap code use the same index for both.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Set by a finger press on the scroll view and cleared by a tab tap, so only scrolling the
     * user starts moves the tab indicator.
     */
    private boolean isScroll;
    /**
     * Held in a field so the layout callback can remove itself after its first run.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Index of the section the floating tab indicator last moved to.
     */
    private int lastPos = 0;
    /**
     * Set to 4, 5 or 6 by the today, week and month radio buttons.
     */
    private int dim = 4;
    private GetDoPondListTask doPondListTask;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store2;
    }

    @Override
    protected void initData() {

    }

    /**
     * The tv_seleted id opens the device picker for a result. Every other id loads its own help
     * lines and title into the shared intent2 and opens the instruction dialog.
     */
    @OnClick({R.id.tv_seleted, R.id.iv_target_instruction, R.id.tv_custom_gp_instuction, R.id.tv_funnel_instuction,
            R.id.tv_event_instuction, R.id.tv_customer_instuction, R.id.tv_dp_instuction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seleted:
                //选择设备

                Intent intent = new Intent(context, DeviceFilterByEntityActivity.class);
                intent.putExtra("hasAll", false);
                intent.putExtra("isShowAddress", true);
                // Request code 1101 must match the case handled in onActivityResult.
                startActivityForResult(intent, 1101);
                break;
            case R.id.iv_target_instruction:
                // Clearing is required because the list is shared; without it each tap would add
                // its lines to the previous dialog's lines.
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.target_instuction_1));
                instructionStr.add(getResources().getString(R.string.target_instuction_2));
                instructionStr.add(getResources().getString(R.string.target_instuction_3));
                intent2.putExtra("title", getResources().getString(R.string.today_target));
                intent2.putExtra("subtitle", "");
                // The ArrayList cast holds only because initViews builds instructionStr as an
                // ArrayList.
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_custom_gp_instuction:   //顾客类别分析
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.customer_gp_instuction_1));
                instructionStr.add(getResources().getString(R.string.customer_gp_instuction_2));
                instructionStr.add(getResources().getString(R.string.customer_gp_instuction_3));
                intent2.putExtra("title", getResources().getString(R.string.custom_group_analysis));
                intent2.putExtra("subtitle", getResources().getString(R.string.customer_gp_instuction_4));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_funnel_instuction:
                //客流转化
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.funnel_instuction_1));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_2));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_3));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_4));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_5));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_6));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_7));
                intent2.putExtra("title", getResources().getString(R.string.flow_funnel));
                intent2.putExtra("subtitle", "");
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_event_instuction:
                //活动分析
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.event_instuction_2));
                instructionStr.add(getResources().getString(R.string.event_instuction_3));
                intent2.putExtra("title", getResources().getString(R.string.event_analysis));
                intent2.putExtra("subtitle", getResources().getString(R.string.event_instuction_1));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_customer_instuction:
                //客流分析
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.customer_instuction_1));
                instructionStr.add(getResources().getString(R.string.customer_instuction_2));
                instructionStr.add(getResources().getString(R.string.customer_instuction_3));
                intent2.putExtra("title", getResources().getString(R.string.flow_funnel_analysis));
                intent2.putExtra("subtitle", "");
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_dp_instuction:
                //杜邦分析
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.dupont_instuction_1));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_2));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_3));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_4));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_5));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_6));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_7));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_8));
                intent2.putExtra("title", getResources().getString(R.string.dupont));
                intent2.putExtra("subtitle", "");
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void initViews(View parentView) {
        // The context and intent2 are set first because later steps and every click handler use
        // them.
        context = getBaseActivity();
        intent2 = new Intent(context, InstructionDialogActivity.class);
        instructionStr = new ArrayList<>();
        instanceId = SharedPreUtil.getInstance().getUser().getDefaultInstanceId();
        // A null or empty stored id falls back to "0".
        if (instanceId == null || instanceId.equals("")) {
            instanceId = "0";
        }
        String defaultInstanceName = SharedPreUtil.getInstance().getUser().getDefaultInstanceName();
        tvTitle.setText(defaultInstanceName);
        // Starts with today's range, which matches the rbt_today branch of the radio listener.
        startTime = DateUtils.getStartTime(new Date());
        endTime = DateUtils.getnowEndTime(new Date());
        // These watchers shrink the two amount labels as their text gets longer.
        tvTotalMoney.addTextChangedListener(new MyTextWatch(tvTotalMoney));
        tvInMoney.addTextChangedListener(new MyTextWatch(tvInMoney));
        // titleArr must exist before addTableTitle loops over it.
        initTableLayoutTitleString();
        addTableTitle();
        initToDayTargetView();
        // Section tabs must exist before the scroll and tab listeners in initEvent index into
        // them.
        initTabLayout();
        initFragmentList();
        // Must run after initFragmentList, because the success callback writes into doPondFragment
        // without checking it for null.
        initDoPondData();
    }

    /**
     * Each child follows the same pattern. It reuses the fragment already registered under its tag
     * in the child FragmentManager if there is one, or creates a new one. It then shows it if it
     * is already added, or adds it to its frame under that tag, which is what lets
     * findFragmentByTag find it on the next pass.
     */
    private void initFragmentList() {
        addDoPondFragment();
        addFunnelFragment();
        if (customerGroupFragment == null) {
            FragmentManager fmanager = getChildFragmentManager();
            Fragment cgFragment = fmanager.findFragmentByTag("customerGroupFragment");
            if (cgFragment == null) {
                customerGroupFragment = CustomerGroupFragment.newInstance(null);
            } else {
                customerGroupFragment = (CustomerGroupFragment) cgFragment;
            }
            FragmentTransaction transaction = fmanager.beginTransaction();
            if (customerGroupFragment.isAdded()) {
                transaction.show(customerGroupFragment);
            } else {
                transaction.add(R.id.fl_customer_group, customerGroupFragment, "customerGroupFragment");
            }
            // Passes the current instanceId to the customer-group child through its arguments.
            Bundle bundle = new Bundle();
            bundle.putString("instanceId", instanceId);
            customerGroupFragment.setArguments(bundle);
            transaction.commit();
        }

        if (customerFragment == null) {
            FragmentManager fmanager = getChildFragmentManager();
            Fragment customerFragment2 = fmanager.findFragmentByTag("customerFragment");
            if (customerFragment2 == null) {
                customerFragment = CustomerFragment.newInstance(null);
            } else {
                customerFragment = (CustomerFragment) customerFragment2;
            }
            FragmentTransaction transaction = fmanager.beginTransaction();
            if (customerFragment.isAdded()) {
                transaction.show(customerFragment);
            } else {
                transaction.add(R.id.fl_customer, customerFragment, "customerFragment");
            }
            transaction.commit();
            // The customer and event children get the same instanceId bundle, set after the
            // transaction is queued.
            Bundle bundle = new Bundle();
            bundle.putString("instanceId", instanceId);
            customerFragment.setArguments(bundle);
        }

        if (eventFragment == null) {
            FragmentManager fmanager = getChildFragmentManager();
            Fragment fragment = fmanager.findFragmentByTag("eventFragment");
            if (fragment == null) {
                eventFragment = EventFragment.newInstance(null);
            } else {
                eventFragment = (EventFragment) fragment;
            }
            FragmentTransaction transaction = fmanager.beginTransaction();
            if (eventFragment.isAdded()) {
                transaction.show(eventFragment);
            } else {
                transaction.add(R.id.fl_event, eventFragment, "eventFragment");
            }
            transaction.commit();
            Bundle bundle = new Bundle();
            bundle.putString("instanceId", instanceId);
            eventFragment.setArguments(bundle);
        }
    }

    /**
     * Starts the section with an empty DoPondResp under the "DoPondResp" key; the real data
     * replaces it when initDoPondData's task succeeds.
     */
    private void addDoPondFragment() {
        //添加杜邦分析
        if (doPondFragment == null) {
            Bundle bundle = new Bundle();
            DoPondResp doPondResp = new DoPondResp();
            bundle.putSerializable("DoPondResp", doPondResp);
            FragmentManager manager = getChildFragmentManager();
            Fragment dpFragment = manager.findFragmentByTag("DoPondFragment");
            if (dpFragment == null) {
                doPondFragment = DoPondFragment.newInstance(bundle);
            } else {
                doPondFragment = (DoPondFragment) dpFragment;
                doPondFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = manager.beginTransaction();
            if (doPondFragment.isAdded()) {
                transaction.show(doPondFragment);
            } else {
                transaction.add(R.id.dupond_fl, doPondFragment, "DoPondFragment");
            }
            transaction.commit();
        }
    }

    private void addFunnelFragment() {
        //客流漏斗
        FragmentManager fmanager = getChildFragmentManager();
        // The funnel child receives the instanceId and a usedIdType of 1601, the same code passed
        // to GetDoPondListTask.
        Bundle buundle2 = new Bundle();
        buundle2.putString("instanceId", instanceId);
        buundle2.putInt("usedIdType", 1601);
        if (funnelFragment == null) {
            Fragment funnelFragment1 = fmanager.findFragmentByTag("funnelFragment");
            if (funnelFragment1 == null) {
                funnelFragment = PassengerFlowFunnelFragment.newInstance(buundle2);
            } else {
                funnelFragment = (PassengerFlowFunnelFragment) funnelFragment1;
                funnelFragment.setArguments(buundle2);
            }
            FragmentTransaction transaction = fmanager.beginTransaction();
            if (funnelFragment.isAdded()) {
                transaction.show(funnelFragment);
            } else {
                transaction.add(R.id.funnel_fl, funnelFragment, "funnelFragment");
            }
            transaction.commit();
        }
    }

    /**
     * AppAsMode.getFilterTime returns a two-element array used as the start and end of the first
     * load's range.
     */
    private void initDoPondData() {
        long[] filterTime = AppAsMode.getFilterTime(4);
        // The override of doSuccess wraps the response under the same "DoPondResp" key as the
        // placeholder bundle, then calls setDoPondData so the fragment redraws from its new
        // arguments.
        doPondListTask = new GetDoPondListTask(context, 1601, instanceId, filterTime[0], filterTime[1]) {
            @Override
            public void doSuccess(DoPondResp resp, String instanceName) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DoPondResp", resp);
                doPondFragment.setArguments(bundle);
                doPondFragment.setDoPondData();
            }
        };
        // Starts the first load; the onPostExecute overloads with an instanceId or a time pair
        // reuse this same task later.
        doPondListTask.onPostExecute();

    }

    private void initTableLayoutTitleString() {
        String str1 = context.getResources().getString(R.string.today);
        String str2 = context.getResources().getString(R.string.yesterday);
        String str3 = context.getResources().getString(R.string.week);
        String str4 = context.getResources().getString(R.string.month);
        // The order is today, yesterday, week, month; tab positions 0 to 3 are what
        // OnMyTabeLayoutChange passes to AppAsMode.getTimeFilter.
        titleArr = new String[]{str1, str2, str3, str4};
    }

    private void addTableTitle() {
        for (String s : titleArr) {
            mTablaout.addTab(mTablaout.newTab().setText(s));
        }
    }

    /**
     * Adds the same five titles to both section tab layouts, so the floating copy lines up exactly
     * when drawn over the holder.
     */
    private void initTabLayout() {
        strings.add(getResources().getString(R.string.dupont));
        strings.add(getResources().getString(R.string.flow_funnel));
        strings.add(getResources().getString(R.string.custom_group_analysis));
        strings.add(getResources().getString(R.string.flow_funnel_analysis));
        strings.add(getResources().getString(R.string.event_analysis));
        for (int i = 0; i < strings.size(); i++) {      //每个分析模块一个tab
            tablayoutHolder.addTab(tablayoutHolder.newTab().setText(strings.get(i)));
            tablayoutReal.addTab(tablayoutReal.newTab().setText(strings.get(i)));
        }

    }

    /**
     * Fetches the target data for instanceId and the current startTime/endTime through
     * RetrofitFactory and BaseCallback. On success it fills four blocks: amount, in, conversion
     * rate and join rate. Each block writes the current value, a target label and a rate rounded
     * to an integer, and that rate's digit count picks the ring's font size.
     */
    private void initToDayTargetView() {

        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        Log.d(getClass().getSimpleName(), "获取今日目标: \n" + "instanceId :" + instanceId + "\nstartTime : " +
                startTime + "\nendTime : " + endTime);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call<HttpBaseBean<TargetData>> toDayTarget = RetrofitFactory.getInstance(context, 1103).getToDayTarget(urlParams);

        new BaseCallback<>(toDayTarget).handleResponse(context, new BaseCallback.ResponseListener<TargetData>() {
            @Override
            public void onSuccess(TargetData entity, String instanceName) {
                // A null entity leaves the previous values on screen; a failure only shows the
                // message as a toast.
                if (entity != null) {
                    TargetData.AmountBean amount = entity.getAmount();
                    TargetData.InBean in = entity.getIn();
                    TargetData.ConversionRateBean conversionRate = entity.getConversionRate();
                    TargetData.JoinRateBean joinRate = entity.getJoinRate();

                    BigDecimal amCurrent = amount.getCurrent();
                    BigDecimal amTarget = amount.getTarget();
                    // Rounds half-up to a whole number before setting the progress; for example,
                    // 66.5 becomes 67 and 66.49 becomes 66.
                    BigDecimal amRate = amount.getRate().setScale(0, BigDecimal.ROUND_HALF_UP);

                    tvTotalMoney.setText("" + amCurrent);
                    tvTotalTarget.setText("目标:" + amTarget);

                    // The digit count of the rounded rate picks the ring font; for example, 105
                    // gives "105", length 3, so sizes 15 and 10.
                    String string = "" + amRate.intValue();
                    setProgressTextSize(ringProgressTotal, string.length());
                    ringProgressTotal.setCurrentProgress(amRate.intValue());
                    ringProgressTotal.invalidate();

                    BigDecimal inCurrent = in.getCurrent();
                    BigDecimal inTarget = in.getTarget();
                    BigDecimal inRate = in.getRate().setScale(0, BigDecimal.ROUND_HALF_UP);

                    tvInMoney.setText("" + inCurrent);
                    tvInTarget.setText("目标:" + inTarget);
                    String string2 = "" + inRate.intValue();
                    setProgressTextSize(ringProgressIn, string2.length());
                    ringProgressIn.setCurrentProgress(inRate.intValue());
                    ringProgressIn.invalidate();

                    BigDecimal convCurrent = conversionRate.getCurrent();
                    BigDecimal convTarget = conversionRate.getTarget();
                    BigDecimal convRate = conversionRate.getRate().setScale(0, BigDecimal.ROUND_HALF_UP);

                    String string3 = convRate.intValue() + "";
                    // The conversion current value and target are shown with a % suffix; the other
                    // three blocks show raw numbers.
                    tvVipTotalMoney.setText(convCurrent + "%");
                    tvVipTotalTarget.setText("目标:" + convTarget + "%");
                    setProgressTextSize(ringProgressVip, string3.length());
                    ringProgressVip.setCurrentProgress(convRate.intValue());
                    ringProgressVip.invalidate();

                    BigDecimal joinCurrent = joinRate.getCurrent();
                    BigDecimal joinTarget = joinRate.getTarget();
                    BigDecimal joinRates = joinRate.getRate().setScale(0, BigDecimal.ROUND_HALF_UP);

                    tvNewMoney.setText("" + joinCurrent);
                    tvNewTaget.setText("目标:" + joinTarget);
                    String string4 = "" + joinRates.intValue();
                    setProgressTextSize(ringProgressNew, string4.length());
                    ringProgressNew.setCurrentProgress(joinRates.intValue());
                    ringProgressNew.invalidate();
                }
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Maps the character count of the ring's number to a main and sub text size. Lengths 1–2 give
     * 16/11, 3 gives 15/10, 4 gives 14/9, and any other length, such as "12345" or "-1234", gives
     * 10/6. A minus sign counts as a character.
     */
    private void setProgressTextSize(RingProgressView ringProgress, int length) {
        switch (length) {
            case 1:
            case 2:
                ringProgress.setTextSize(16);
                ringProgress.setSubTextSize(11f);
                break;
            case 3:
                ringProgress.setTextSize(15);
                ringProgress.setSubTextSize(10f);
                break;
            case 4:
                ringProgress.setTextSize(14);
                ringProgress.setSubTextSize(9f);
                break;
            default:
                ringProgress.setTextSize(10);
                ringProgress.setSubTextSize(6f);
                break;
        }
    }

    /**
     * Shrinks a TextView's font as the number of characters set into it grows.
     */
    private class MyTextWatch implements TextWatcher {

        private TextView tv;

        MyTextWatch(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // With setText, the whole old text is replaced, so count equals the new length. For
            // example, "12345678" has 8 characters and gets 18 sp. Twelve or more characters match
            // no branch and keep the current size.
            if (count <= 7) {
                tv.setTextSize(20);
            } else if (count == 8) {
                tv.setTextSize(18);
            } else if (count == 9) {
                tv.setTextSize(16);
            } else if (count == 10) {
                tv.setTextSize(14);
            } else if (count == 11) {
                tv.setTextSize(12);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void initEvent() {
        // Selecting a time tab reloads DoPond data for that range; see OnMyTabeLayoutChange.
        mTablaout.addOnTabSelectedListener(new OnMyTabeLayoutChange());

        // Each radio choice sets a new range and dim value and shows one of the indicator views v1
        // to v3. It then refetches the target card, so the rings always reflect the selected
        // range.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_today:
                        startTime = DateUtils.getStartTime(new Date());
                        endTime = DateUtils.getnowEndTime(new Date());
                        dim = 4;
                        v1.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.INVISIBLE);
                        v3.setVisibility(View.INVISIBLE);
                        initToDayTargetView();
                        break;
                    case R.id.rbt_week:
                        startTime = DateUtils.getWeekStartTime();
                        endTime = DateUtils.getWeekEndTime();
                        dim = 5;
                        v1.setVisibility(View.INVISIBLE);
                        v2.setVisibility(View.VISIBLE);
                        v3.setVisibility(View.INVISIBLE);
                        initToDayTargetView();
                        break;
                    case R.id.rbt_month:
                        startTime = DateUtils.getTimeOfMonthStart();
                        endTime = DateUtils.getMonthEnd();
                        dim = 6;
                        v1.setVisibility(View.INVISIBLE);
                        v2.setVisibility(View.INVISIBLE);
                        v3.setVisibility(View.VISIBLE);
                        initToDayTargetView();
                        break;
                }

            }
        });

        doTabLayoutTopListener();
    }

    /**
     * Wires the sticky tabs in three parts. A one-time layout pass sizes the last section and
     * places the floating tabs. A scroll callback pins the tabs and follows the visible section. A
     * tab-tap handler scrolls to the tapped section.
     */
    private void doTabLayoutTopListener() {

        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //得到屏幕高度
                int screenHeight = getScreenHeight();
                //得到状态栏高度
                int statusBarHeight = getStatusBarHeight(context);

                //tabHolder的高度
                int contentTop = tablayoutHolder.getHeight();
                // Works in pixels. For example, 1920 screen − 72 status bar − 144 holder − 48
                // gives 1656 px of room below the pinned tabs.
                int contentHeight = screenHeight - statusBarHeight - contentTop - 48;
                // Child 4 is the last of the five sections; it is stretched to at least the
                // available height so scrolling can still bring its top up under the tabs.
                LinearLayout childAt = (LinearLayout) container.getChildAt(4);
                //最后一个模块不足可用高度时拉伸，使其能滚动到顶部
                if (childAt.getHeight() < contentHeight) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = contentHeight;
                    // New LayoutParams carry no margins, so the 12 dp side and 15 dp vertical
                    // margins are converted with dip2px and set again.
                    params.setMargins(DisplayUtil.dip2px(context, 12),
                            DisplayUtil.dip2px(context, 15),
                            DisplayUtil.dip2px(context, 12),
                            DisplayUtil.dip2px(context, 15));
                    childAt.setLayoutParams(params);
                }
                // Places the floating tabs exactly over the holder before they become visible.
                tablayoutReal.setTranslationY(tablayoutHolder.getTop());
                tablayoutReal.setVisibility(View.VISIBLE);
                ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
                // Removing the listener makes the stretch and placement run once; left attached,
                // they would repeat on every later layout.
                viewTreeObserver.removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a press marks user scrolling; returning false still lets the scroll view
                // handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int scrollX, int newY, int oldScrollX, int oldScrollY) {
                // The floating tabs sit at max(scrollY, holder top). For example, with the holder
                // at 800, scrollY 300 keeps them at 800 on the holder, and scrollY 1200 moves them
                // to 1200, pinned at the visible top.
                int top = tablayoutHolder.getTop();
                int max = Math.max(newY, top);
                tablayoutReal.setTranslationY(max);
                if (isScroll) {
                    // Walks the sections from last to first and picks the first one for which newY
                    // − 600 > top − 10; for a section whose top is 2000, that happens once newY
                    // passes 2590. The 600 offset matches the +600 in the tab-tap scroll, so a tap
                    // lands just inside its own section.
                    for (int i = strings.size() - 1; i >= 0; i--) {
                        //item的上边距
                        int itemTop = container.getChildAt(i).getTop();
                        if (newY - 600 > itemTop - 10) {
                            setScrollPos(i);
                            return;
                        }
                    }
                }
            }
        });

        tablayoutReal.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the flag stops the animated scroll from moving the indicator through
                // the sections it passes.
                isScroll = false;
                //点击了某个tab
                int position = tab.getPosition();
                //View.getTop() 获取的是View自身的顶边到其父布局顶边的距离
                //获取某个子View的顶边距离所在scrollView顶边的距离
                int top = container.getChildAt(position).getTop();
                //获取该子View的高度
                int height = container.getChildAt(position).getHeight();
                // Scrolls to the section's top plus 600, which the scroll callback's threshold
                // treats as inside that section.
                scrollView.smoothScrollTo(0, top + 600);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Moves the floating tab indicator only when the section changes, so repeated scroll events
     * for the same section do nothing.
     */
    private void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            tablayoutReal.setScrollPosition(newPos, 0, true);
        }
        lastPos = newPos;
    }

    private int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 得到状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1101:
                    // Adopts the picked instance for the title and target card, then reloads the
                    // DoPond task with that id.
                    instanceId = data.getStringExtra("instanceId");
                    String instancename = data.getStringExtra("title");
                    tvTitle.setText(instancename);
                    initToDayTargetView();
                    // Posts the new instanceId as a plain String on the default EventBus, so other
                    // subscribers can pick up the change.
                    EventBus.getDefault().post(instanceId);
                    doPondListTask.onPostExecute(instanceId);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (doPondListTask != null) {
            // Cancels any pending DoPond load so its callback does not touch this fragment after
            // it is destroyed.
            doPondListTask.cancleExecute();
        }
    }

    /**
     * Turns a time-tab position into a filter code with AppAsMode.getTimeFilter, gets the start
     * and end from AppAsMode.getFilterTime, and reruns the DoPond task for that range. It needs
     * doPondListTask, which initViews creates.
     */
    private class OnMyTabeLayoutChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            int timeFilter = AppAsMode.getTimeFilter(position);
            long[] filterTime = AppAsMode.getFilterTime(timeFilter);
            doPondListTask.onPostExecute(filterTime[0], filterTime[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
