/*
 * Shows a ranking of up to ten stores for one organization and one KPI. Users filter it by a time
 * tab, an area dropdown and a KPI dropdown. initViews reads the arguments, builds the names for
 * both dropdowns, adds the tabs, sets up a non-scrolling RecyclerView and creates one
 * GetStoreRankListTask. Every later filter change re-runs that same task with a new time range,
 * organization id or KPI. On success the task pads the result to ten rows and posts it to
 * MyHandler, which clears the adapter and refills it. StoreTopRankFragment_ViewBinding fills the
 * view fields and routes clicks on the two filter boxes to onViewClicked.
 */
package ec.mrjtools.ui.main.area;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.adapter.StoreTopRankAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.been.area.StoreRankResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.MrdKpiCons;
import ec.mrjtools.task.area.GetStoreRankListTask;
import ec.mrjtools.widget.UploadPopupwindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreTopRankFragment extends BaseFragment {
    private static final int MIN_TOP_NUM = 10;//请求及展示的门店数量
    private static final int FILTER_TYPE_ORGANIZATION_ID = 0;//门店所属组织区域
    private static final int FILTER_TYPE_KPI = 1;//kpi指标
    public static final int TYPE_CLASS_SALES =2; ///区域经理销售类别(销售额,成交率,客单价,连带率)
    public static final int TYPE_CLASS_PASSENGER_FLOW =3;//区域经理客流类别(过客量,进店量,进店率,试衣人数,试衣率)

    RecyclerView top_rank_rv;
    TabLayout salse_top_kpi_tb;
    LinearLayout root_ll;
    RelativeLayout filter_area_rl;
    TextView filter_area_tv;
    RelativeLayout filter_o_rl;
    TextView filter_o_tv;

    private Context mContext;
    private Handler mHandler;
    /**
     * Set only to 1601 in initViews; that value makes doSuccess post message code 17, the only
     * code the handler acts on.
     */
    private int listDataMode;
    private int topTen;//请求的top 10
    private List<String> popItemLeftNameArr;// 第一个pop的item 名称
    private List<String> popItemRightNameArr;// 第2个pop的item 名称
    /**
     * Children of the current organization. Their order matches popup rows 1..n, because row 0 is
     * the organization's own name.
     */
    private List<OrganizationResp.ChildrenBean> childList;
    private String organizationId;
    private String organizationName;
    private StoreTopRankAdapter adapter;
    private GetStoreRankListTask rankListTask;
    /**
     * Read by the handler when results arrive, so a KPI change made in the popup decides how the
     * next result is shown.
     */
    private boolean isShowPercent;
    /**
     * Popup size in pixels, computed once in initViews from dp values.
     */
    private int popwindowWidth;
    private int popwindowHeight;
    /**
     * KPI code passed only to the task constructor; KPI changes from the popup go straight to the
     * task and do not update this field.
     */
    private int kpi;


    /**
     * Arguments read in initViews are organizationId, organizationName, childrenList (a
     * serializable list) and type. Without a bundle, defaults are used instead.
     */
    public static StoreTopRankFragment newInstance(Bundle bundle){
        StoreTopRankFragment fragment = new StoreTopRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_sotre_top_rank;
    }

    @Override
    protected void initViews(View view) {
        mContext = getBaseActivity();
        mHandler = new MyHandler(this);
        listDataMode = 1601;//进来的数据模式
        organizationId = (getArguments() == null) ? "0": getArguments().getString("organizationId");
        organizationName = (getArguments() == null)? "\t--\t":getArguments().getString("organizationName");
        // The unchecked cast trusts that childrenList holds OrganizationResp.ChildrenBean items.
        // If the bundle lacks the key, childList becomes null, which initPopwindowLeftItemName and
        // getOrganizationIdByName both check for.
        childList = (getArguments() == null)?new ArrayList<>() :(List<OrganizationResp.ChildrenBean>) getArguments().getSerializable("childrenList");;//子区域
        long[] filterTime = AppAsMode.getFilterTime(4);//开始时间,结束时间
        topTen = MIN_TOP_NUM;
        isShowPercent = false;//是否显示百分比.由kpi决定
        int type = getArguments() == null ? TYPE_CLASS_SALES:getArguments().getInt("type");
        popItemRightNameArr = getKpiNameByType(type);///kpi名称 ,就是filter的名称
        // The first name of the chosen KPI list becomes the default KPI, and initTableLayoutTitle
        // shows the same name.
        kpi = MrdKpiCons.getKpiByName(popItemRightNameArr.get(0));
        popwindowWidth = AppAsMode.dip2px(mContext,125);
        // The sales list has four entries and gets 185dp; any other list gets 230dp, which suits
        // the five passenger-flow entries.
        popwindowHeight =  AppAsMode.dip2px(mContext,(popItemRightNameArr.size() ==4)?185: 230);  //销售4项185,客流5项230
        initPopwindowLeftItemName(organizationName);
        initTableLayoutTitle();
        initRecyclerView();
        // Must run after initPopwindowLeftItemName, initTableLayoutTitle and initRecyclerView. The
        // handler writes into the adapter, and the filter labels read the name lists.
        initPostRequest(filterTime);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {
        salse_top_kpi_tb.addOnTabSelectedListener(new OnMyTabSelectChange());
    }

    /**
     * Called by the view binding for both filter boxes. y is the bottom edge of the clicked box in
     * window coordinates, so the popup opens just below it.
     */
    public void onViewClicked(View view) {
        // 获取点击View在窗口中的位置
        int[] position = new int[2];
        view.getLocationInWindow(position);
        int y = position[1] + view.getHeight();//获取y坐标
        switch (view.getId()) {
            case R.id.filter_area_rl:
                showChoosePopWindow(filter_area_rl, filter_area_tv, popItemLeftNameArr, FILTER_TYPE_ORGANIZATION_ID, y);
                break;

            case R.id.filter_o_rl:
                showChoosePopWindow(filter_o_rl, filter_o_tv, popItemRightNameArr, FILTER_TYPE_KPI, y);
                break;
        }
    }
    private void initTableLayoutTitle() {
        // Index 0 of the left list is always the organization's own name, because
        // initPopwindowLeftItemName adds it first.
        filter_area_tv.setText((popItemLeftNameArr.size()> 0) ?popItemLeftNameArr.get(0): "");
        filter_o_tv.setText(popItemRightNameArr.get(0));

        String[] tabItemName = {
                mContext.getResources().getString(R.string.today),
                mContext.getResources().getString(R.string.yesterday),
                mContext.getResources().getString(R.string.week),
                mContext.getResources().getString(R.string.month)
        };
        // Adds four tabs: today, yesterday, week and month. Their positions 0..3 are turned into a
        // time range in OnMyTabSelectChange.
        for (int i = 0; i < tabItemName.length; i++) {
            String s = tabItemName[i];
            if(i==0){//设置默认
                salse_top_kpi_tb.setSelected(true);
            }
            salse_top_kpi_tb.addTab(salse_top_kpi_tb.newTab().setText(s));
        }
    }

    /**
     * 区域名称
     */
    private void initPopwindowLeftItemName(String name) {
        // Rebuilds the list each call: the given name first, then each child's text in childList
        // order. Row index k > 0 therefore maps to childList.get(k - 1).
        popItemLeftNameArr = new ArrayList<>();
        popItemLeftNameArr.add(name);
        if(childList != null && childList.size() >0) {
            for (OrganizationResp.ChildrenBean bean : childList) {
                popItemLeftNameArr.add(bean.getText());
            }
        }
    }
    // 网络请求
    private void initPostRequest(long[] times) {
        // doSuccess turns a null result into an empty list and pads it to ten rows. It then hands
        // the list to mHandler, which was created in initViews and so delivers on that thread's
        // looper.
        rankListTask = new GetStoreRankListTask(mContext,organizationId,kpi,topTen,times[0],times[1]) {
            @Override
            public void doSuccess(List<StoreRankResp> resp, String s) {
                List<StoreRankResp> dataList = (resp == null ) ? new ArrayList<>():resp;
                List<StoreRankResp> list = getFillData(dataList);
                Message msg = new Message();
                msg.obj = list;
                if (listDataMode == 1601) {
                    msg.what = 17;
                } else {
                    msg.what = 18;
                }
                mHandler.sendMessage(msg);
            }
        };
        // Called here with no arguments. Later filter changes call its overloads with a new time
        // range, a new KPI or a new organization id.
        rankListTask.onPostExecute();
    }
    /**
     * 判断后台返回的数据是否为10条,如果不够10条,就补
     */
    private List<StoreRankResp> getFillData(List<StoreRankResp> resp) {
        // The bound 10 - length is fixed before the loop, so the rows added do not change it. For
        // example, 7 results get 3 placeholder rows appended; 10 or more get none. The limit is
        // the literal 10, the same value as MIN_TOP_NUM.
        int length = resp.size();
        for (int i = 0; i < (10 - length) ; i++) {
            StoreRankResp bean = new StoreRankResp();
            bean.setName(AppAsMode.getStringByString(""));
            bean.setValue(AppAsMode.getStringByString(""));
            resp.add(bean);
        }
        return  resp;
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(mContext);//RecyclerView的layoutManager
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);//设置竖直
        top_rank_rv.setLayoutManager(mLayoutManager);
        // Created with isShowPercent false; the handler pushes the current flag into the adapter
        // before each refill.
        adapter = new StoreTopRankAdapter(mContext,R.layout.item_store_top_rank,isShowPercent);
        top_rank_rv.setAdapter(adapter);
        // The list starts empty and is filled by the first response.
        adapter.addAll(new ArrayList<>());
    }


    /**
     * 禁止RecyclerView滑动
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        CustomLinearLayoutManager(Context context) {
            super(context);
        }
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener{

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();//0,1,2,3
            // The tab position is turned by getTimeFilter into the code that getFilterTime
            // expects, and the start and end times are sent to the existing task.
            long[] filterTime = AppAsMode.getFilterTime(AppAsMode.getTimeFilter(position));
            rankListTask.onPostExecute(filterTime[0], filterTime[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Static and holding only a weak reference, so a message still waiting does not keep the
     * fragment alive. If the fragment has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<StoreTopRankFragment> weak;
        MyHandler(StoreTopRankFragment fragment) {
            weak = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StoreTopRankFragment fragment = weak.get();
            if (fragment == null) {
                return;
            }
            List<StoreRankResp> modes = (List<StoreRankResp>) msg.obj;
            switch (msg.what) {
                //重新加载数据
                case 17:
                    // The list is cleared even when modes is null, so a null payload leaves an
                    // empty list rather than the previous rows.
                    fragment.adapter.clear();//清空adapter中的数据
                    if(modes!= null) {
                        // Set before addAll so the new rows are drawn with the percent flag chosen
                        // by the latest KPI selection.
                        fragment.adapter.setShowPercent(fragment.isShowPercent);
                        fragment.adapter.addAll(modes);//添加新数据
                    }
                    break;
            }
        }
    }

    /**
     * Opens a list popup under the clicked filter box and dims the activity window while it is
     * open. Picking a row updates the box text and re-runs the request for that filter. The area
     * box is shifted 80dp left of the horizontal center and the KPI box 30dp right.
     */
    private void showChoosePopWindow(View v, TextView tv,List<String> dataArr, int filterType, int y){
        //下拉框内容设置为PopupWindows，并设置项目设置监听。
        //点击popupwindow显示pop之后，pop点击某个itme后显示tv的文本内容
        int movePx  = 0;//屏幕上x方向左右偏移
        switch (filterType) {
            case FILTER_TYPE_ORGANIZATION_ID:
                movePx = AppAsMode.dip2px(mContext,-80);
                break;
            case FILTER_TYPE_KPI:
                movePx = AppAsMode.dip2px(mContext,30);
                break;
            default:
                break;
        }
		UploadPopupwindow choosePopwindow = new UploadPopupwindow(root_ll.getContext(), R.layout.choose_area,   R.id.ll_choose_entity, 0);
        choosePopwindow.setWidth(popwindowWidth);
        choosePopwindow.setHeight(popwindowHeight);
        // 设置bg变透明
        setWinBackground((Activity)mContext, 0.7f);
        // With clipping off, the popup may extend past the screen edges instead of being pushed
        // back inside them.
        choosePopwindow.setClippingEnabled(false);

        // With TOP | CENTER_HORIZONTAL, movePx is an offset from the horizontal center and y is
        // measured from the top.
        choosePopwindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, movePx, y);
        ListView listView = choosePopwindow.getContentView().findViewById(R.id.mListView);
        choosePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复外部背景的透明度
                setWinBackground((Activity)mContext, 1f);
            }
        });
        listView.setAdapter(new Adapter<String>(mContext, R.layout.item_area_pop_choose_type, dataArr) {
            @Override
            protected void convert(AdapterHelper helper, final String value) {
                // Only the last row hides its divider. The else branch sets it visible again
                // because list rows can be reused for other positions.
                if (helper.getPosition() == dataArr.size() - 1) {//去掉最后一条的分割线。
                    View view = helper.getItemView();
                    View v = view.findViewById(R.id.line);
                    v.setVisibility(View.GONE);
                } else {
                    View view = helper.getItemView();
                    View v = view.findViewById(R.id.line);
                    v.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_name, value);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first fires onDismiss, which restores the window alpha before
                        // the new request starts.
                        choosePopwindow.dismiss();
                        String organizationId ;
                        tv.setText(value);
                        switch (filterType) {
                            case FILTER_TYPE_ORGANIZATION_ID:
                                organizationId = getOrganizationIdByName(value);
                                rankListTask.onPostExecuteByOrganizationId(organizationId);
                                break;
                            case FILTER_TYPE_KPI:
                                int nameByKpi = MrdKpiCons.getKpiByName(value);
                                // Only the three listed KPI codes turn the percent flag on.
                                // Changing the area leaves the flag as it was.
                                isShowPercent = (nameByKpi == 14|| nameByKpi == 17 || nameByKpi == 6)? true:false;//是否传入百分比符号
                                rankListTask.onPostExecute(nameByKpi);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }
    private void setWinBackground(Activity context, float f)
    {
        // Changes the attributes of the whole activity window, so 0.7 dims everything behind the
        // popup and 1 restores it.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();//得到窗口属性
        params.alpha = f;//设置背景透明度
        context.getWindow().setAttributes(params);//设置窗口属性
    }
    /**
     * 根据 pop选中的区域名称获取组织id
     */
    private String getOrganizationIdByName(String name) {
        // Falls back to the parent id. If the name equals organizationName, or no child matches,
        // the parent id is returned. If several children share the name, the first one in the list
        // wins.
        String organizationId = this.organizationId;//父的id
        if (name.equals(organizationName)) {//显示自己,参数默认是父的id
            organizationId = this.organizationId;
        } else {
            if (childList != null) {
                for (OrganizationResp.ChildrenBean bean : childList) {
                    if (bean.getText().equals(name)) {
                        organizationId = bean.getId();
                        break;
                    }
                }
            }
        }
        return organizationId;
    }
    ///得到子区域的下级所有名称
    private void getChildByIndex(int index) {
        //取上级的名称及下级所有item名称
        int i = index - 1;
        String name = this.organizationName;
        if (i > 0) {
            name = childList.get(i).getText();
            if (childList.get(i) != null && childList.get(i).getChildren() != null && childList.get(i).getChildren().size() > 0) {
                childList = childList.get(i).getChildren();
            }
        }
        initPopwindowLeftItemName(name);
    }

    /**
     * Any type other than the two known ones falls back to the sales names.
     */
    private List<String> getKpiNameByType(int type) {
        switch (type) {
            case TYPE_CLASS_SALES:
                return getNamesBySales();
            case TYPE_CLASS_PASSENGER_FLOW:
                return getNamesByPassengerName();
            default:
                return getNamesBySales();
        }
    }

    /**
     * 获取kpi 的name
     */
    private List<String> getNamesBySales() {
        List<String> arr = new ArrayList<>();
        arr.add("销售额");
        arr.add("成交率");
        arr.add("客单价");
        arr.add("连带率");
        return arr;
    }
    private List<String> getNamesByPassengerName() {
        List<String> arr = new ArrayList<>();
        arr.add("过客量");
        arr.add("进店量");
        arr.add("进店率");
        arr.add("试衣人数");
        arr.add("试衣率");
        return arr;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(rankListTask != null) {
            // Stops the task through cancleExecute so that it does not deliver results to a
            // destroyed fragment.
            rankListTask.cancleExecute();
        }

        if(mHandler != null) {
            mHandler.removeMessages(0);
        }
    }
}
