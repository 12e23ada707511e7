/*
 * Shows a store-traffic funnel of four counts and three percentage rates for one id over a time
 * range chosen by tabs. initViews reads the id arguments, registers with EventBus, builds four
 * period tabs and creates a GetFunnelListTask whose doSuccess feeds initViewData. Tab selections
 * re-run that task with a new range, and posted String events re-run it with another organization
 * id. The one task field is shared by all three paths, and onDestroy cancels it and drops the
 * EventBus registration.
 */
package ec.mrjtools.ui.mainstore;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.area.FunnelResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.area.GetFunnelListTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassengerFlowFunnelFragment extends BaseFragment {

    /**
     * Package-private so the binding class in the same package can assign them; they are null
     * until bound and again after unbind.
     */
    TabLayout title_tl;
    TextView passerby_tv;
    TextView into_tv;
    TextView dressing_tv;
    TextView buy_tv;
    TextView in_store_rate_tv;
    TextView dressing_rate_tv;
    TextView buy_rate_tv;
    private Context mContext;

    /**
     * Created once in initPostRequest and reused by tab changes, refresh events and onDestroy; the
     * tab and refresh paths dereference it without a check, so initViews must have run first.
     */
    private GetFunnelListTask funnelTask;

    /**
     * Chooses which id the task queries: 1601 sends instanceId, any other value sends
     * organizationId.
     */
    private int usedIdType;
    private String instanceId;
    private String organizationId;

    /**
     * EventBus dispatches by event type, so any String posted to the default bus while this
     * fragment is registered arrives here on the main thread and is treated as an organization id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(String organizationId) {
        requestPostById(organizationId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paassenger_flow_funnel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        mContext = getBaseActivity();
        // Without arguments the fragment uses type 1601 and ids of "0"; with arguments, a missing
        // key gives 0 for the int and null for the strings.
        usedIdType = getArguments() == null ? 1601 : getArguments().getInt("usedIdType");
        instanceId = getArguments() == null ? "0" : getArguments().getString("instanceId");
        organizationId = getArguments() != null ? getArguments().getString("organizationId") : "0";
        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTableLayoutTitle();
        initPostRequest();
    }

    public static PassengerFlowFunnelFragment newInstance(Bundle args) {
        PassengerFlowFunnelFragment fragment = new PassengerFlowFunnelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        title_tl.addOnTabSelectedListener(new OnMyTabSelectChange());
    }

    private void initTableLayoutTitle() {
        // The order today, yesterday, week, month fixes tab positions 0 to 3, which onTabSelected
        // maps through AppAsMode.getTimeFilter.
        String[] mDatas = new String[]{mContext.getResources().getString(R.string.today),
                mContext.getResources().getString(R.string.yesterday),
                mContext.getResources().getString(R.string.week),
                mContext.getResources().getString(R.string.month)};

        for (int i = 0; i < mDatas.length; i++) {
            String text = mDatas[i];
            if (i == 0) {
                title_tl.setSelected(true);
            }
            title_tl.addTab(title_tl.newTab().setText(text));
        }
    }

    private void initPostRequest() {
        // The first range comes from getFilterTime(4) rather than a tab position; the first two
        // array entries become the range bounds.
        long[] dateds = AppAsMode.getFilterTime(4);
        String mInstanceId = usedIdType == 1601 ? instanceId : organizationId;
        // The anonymous subclass sends every successful result to initViewData and ignores the
        // organizationId passed to doSuccess.
        funnelTask = new GetFunnelListTask(mContext, usedIdType, mInstanceId, dateds[0], dateds[1]) {
            @Override
            public void doSuccess(FunnelResp t, String organizationId) {
                initViewData(t);
            }
        };
        funnelTask.onPostExecute();
    }

    private void initViewData(FunnelResp funnelResp) {
        // A null response shows "0" for every count and, for each rate, its label, a line break,
        // the formatted 0.0 and a percent sign.
        if (funnelResp == null) {
            passerby_tv.setText(getStringByInt(0));
            into_tv.setText(getStringByInt(0));
            dressing_tv.setText(getStringByInt(0));
            buy_tv.setText(getStringByInt(0));
            in_store_rate_tv.setText(String.format("%s%s%s%s", getResources().getString(R.string.funnel_in_rate),
                    "\n", AppAsMode.formatDoubleToString(0.0) ,"%"));
            dressing_rate_tv.setText(String.format("%s%s%s%s", getResources().getString(R.string.funnel_dressing_rate),
                    "\n", AppAsMode.formatDoubleToString(0.0) ,"%"));
            buy_rate_tv.setText(String.format("%s%s%s%s", getResources().getString(R.string.funnel_buy_rate),
                    "\n", AppAsMode.formatDoubleToString(0.0) ,"%"));
        } else {
            passerby_tv.setText(getStringByInt(funnelResp.getPassing()));
            into_tv.setText(getStringByInt(funnelResp.getIn()));
            dressing_tv.setText(getStringByInt(funnelResp.getFitting()));
            buy_tv.setText(getStringByInt(funnelResp.getTradenum()));
            // Each rate text is label, newline, formatted value and "%"; a rate of 12.5 shows the
            // label with formatDoubleToString(12.5) followed by % on the second line.
            String in_store_rate = String.format("%s%s%s%s", getResources().getString(R.string.funnel_in_rate),
                    "\n", AppAsMode.formatDoubleToString(funnelResp.getInstorerate()) ,"%");
            String dressing_rate = String.format("%s%s%s%s", getResources().getString(R.string.funnel_dressing_rate),
                    "\n", AppAsMode.formatDoubleToString(funnelResp.getDressingrate()) ,"%");
            String buy_rate = String.format("%s%s%s%s", getResources().getString(R.string.funnel_buy_rate),
                    "\n", AppAsMode.formatDoubleToString(funnelResp.getConversionrate()) ,"%");
            in_store_rate_tv.setText(in_store_rate);
            dressing_rate_tv.setText(dressing_rate);
            buy_rate_tv.setText(buy_rate);
        }
    }

    private String getStringByInt(int num) {
        // Both branches give the same decimal text: 0 gives "0" and 37 gives "37".
        return num == 0 ? "0" : String.format("%s", num);
    }

    public void requestPostById(String organizationId) {
        // Reuses the existing task with a new id, so it throws NullPointerException if called
        // before initViews created funnelTask.
        funnelTask.onPostExecuteById(organizationId);
    }

    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Selecting the third tab gives position 2; getTimeFilter turns it into an API
            // parameter, and getFilterTime's range is sent through the shared task.
            int position = tab.getPosition();
            int apiParams = AppAsMode.getTimeFilter(position);
            long[] dateds = AppAsMode.getFilterTime(apiParams);
            funnelTask.onPostExecute(dateds[0], dateds[1]);
        }

        /**
         * Unselect and reselect do nothing, so tapping the current tab does not reload.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared task and unregisters, so no further String events reach the destroyed
        // fragment.
        if (funnelTask != null)
            funnelTask.cancleExecute();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
