/*
 * Shows a region dashboard: four target-versus-actual figures with ring progress views at the top,
 * and a scrolling column of child fragments (sales, passenger flow, area performance) with a tab
 * bar that sticks to the top. initViews reads the user's default organization, builds the tabs,
 * starts the target request and the organization-list request, and adds the child fragments.
 * initEvent then wires the sticky-tab and scroll syncing, the radio group and the text-size
 * watchers. The time-range radio buttons re-run the shared target task with a new start/end pair.
 * Picking an organization in OrganizationalStructureActivity replaces organizationId,
 * organizationName and childList, then refreshes the child fragments and the targets; detail
 * activities receive those three values as extras.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ahao.basetreeview.model.TreeNode;
import com.ahao.basetreeview.util.TreeDataUtils;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.BaseActivity;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.been.TargetData;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.OrganizationListTask;
import ec.mrjtools.task.area.GetToDayTarTask;
import ec.mrjtools.ui.main.area.AreaPerformanceFragment;
import ec.mrjtools.ui.main.area.CustomerGroupFragment;
import ec.mrjtools.ui.main.area.PassengerFlowActivity;
import ec.mrjtools.ui.main.area.PassengerFlowFragment;
import ec.mrjtools.ui.main.area.SalesActivity;
import ec.mrjtools.ui.main.area.SalesFragment;
import ec.mrjtools.ui.organizational.DataSource;
import ec.mrjtools.ui.organizational.File;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.CustomScrollView;
import ec.mrjtools.widget.RingProgressView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 区
 */

public class AreaFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener    {

	/**
	 * v1, v2 and v3 are indicators under the time-range buttons; setRadioGroupCheckVisibility
	 * shows exactly one of them for a known button id.
	 */
	@BindView(R.id.v1)
	View v1;
	@BindView(R.id.v2)
	View v2;
	@BindView(R.id.v3)
	View v3;
	@BindView(R.id.rg_time_choice)
	RadioGroup mRadioGroup;
	@BindView(R.id.ringProgress_total)
	RingProgressView ringProgress_total;
	@BindView(R.id.tv_total_target)
	TextView tv_total_target;
	@BindView(R.id.tv_total_money)
	TextView tv_total_money;
	@BindView(R.id.ringProgress_in)
	RingProgressView ringProgress_in;
	@BindView(R.id.tv_in_target)
	TextView tv_in_target;
	@BindView(R.id.tv_in_money)
	TextView tv_in_money;
	@BindView(R.id.ringProgress_conversion)
	RingProgressView ringProgress_conversion;
	@BindView(R.id.tv_conversion_target)
	TextView tv_conversion_target;
	@BindView(R.id.tv_conversion_rate)
	TextView tv_conversion_rate;
	@BindView(R.id.ringProgress_join)
	RingProgressView ringProgress_join;
	@BindView(R.id.tv_new_money)
	TextView tv_new_money;
	@BindView(R.id.tv_new_taget)
	TextView tv_new_taget;
	/**
	 * Child i of container is the section for tab i: the scroll callback and tab listener use
	 * getChildAt(i) over the tab count, and the layout listener stretches child 2.
	 */
	@BindView(R.id.container)
	LinearLayout container;
	/**
	 * The holder tab bar scrolls with the content and only marks where the bar belongs; the real
	 * tab bar is moved with translationY to stay visible and receives the taps.
	 */
	@BindView(R.id.tablayout_holder)
	TabLayout tablayoutHolder;
	@BindView(R.id.tablayout_real)
	TabLayout tablayoutReal;
	@BindView(R.id.scrollView)
	CustomScrollView scrollView;
	@BindView(R.id.tv_title)
	TextView tv_title;

	private
	FragmentManager fmManger;
	private SalesFragment salesFragment;
	private PassengerFlowFragment passengerFlowFragment;
	private CustomerGroupFragment customerGroupFragment;
	private AreaPerformanceFragment areaPerformanceFragment;
	/**
	 * Tab titles; their count is also the loop bound when matching the scroll offset to a section.
	 */
	private List<String> strings;
	/**
	 * Starts as the user's default organization and is replaced by the selection result; passed to
	 * child fragments, the target task and the detail activities.
	 */
	private String organizationId;
	private String organizationName;

	/**
	 * Set on finger down and cleared on tab tap, so only user scrolling moves the tab indicator
	 * and the smooth scroll started by a tab tap does not feed back into it.
	 */
	private boolean isScroll;
	/**
	 * Kept in a field so the listener can remove itself after its first run.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener listener;
	private int lastPos = 0;
	private BaseActivity mContext;
	/**
	 * One intent reused by every instruction button; its extras are overwritten on each click.
	 */
	private Intent intent2;
	/**
	 * Shared list cleared before each fill; the ArrayList cast on it holds because initViews
	 * creates an ArrayList.
	 */
	private List<String> instructionStr;
	private static final int REQUEST_ORGANIZATION_ID = 610;

	private OrganizationListTask organizationListTask;
	/**
	 * Child organizations of the root node; null until the organization list loads or a selection
	 * returns, and sent as a Serializable extra.
	 */
	private List<OrganizationResp.ChildrenBean> childList;
	/**
	 * Created in initPostRequest and re-run by the time-range buttons and by organization
	 * selection.
	 */
	private GetToDayTarTask toDayTarTask;

	@Override protected int getLayoutId() {
		return R.layout.fragment_area;
	}

	/**
	 * organizationId and organizationName must be read before initPostRequest and
	 * initFragmentList, which both pass them on; initTabLayout fills strings before the scroll
	 * callback reads its size.
	 */
	@Override protected void initViews(View viewRoot) {
		mContext = getBaseActivity();
		intent2 = new Intent(getBaseActivity(), InstructionDialogActivity.class);
		instructionStr = new ArrayList<>();

		mRadioGroup.setFocusable(true);
		mRadioGroup.setFocusableInTouchMode(true);
		mRadioGroup.requestFocus();
		fmManger = getChildFragmentManager();
		strings = new ArrayList<>();
		organizationId = SharedPreUtil.getInstance().getUser().getDefaultOrganizationId();
		organizationName = SharedPreUtil.getInstance().getUser().getDefaultOrganizationName();
		tv_title.setText(organizationName);

		initTabLayout();
		initPostRequest();
		initOrganizationList();
		initFragmentList();
	}


	@Override protected void initEvent() {
		doTabLayoutTopListener();
		mRadioGroup.setOnCheckedChangeListener(this);
		tv_total_money.addTextChangedListener(new CompleteTextWatch(tv_total_money));
		tv_in_money.addTextChangedListener(new CompleteTextWatch(tv_in_money));
		tv_conversion_rate.addTextChangedListener(new CompleteTextWatch(tv_conversion_rate));
		tv_new_money.addTextChangedListener(new CompleteTextWatch(tv_new_money));
	}

	@Override protected void initData() {

	}

	/**
	 * The four instruction ids fill instructionStr and open the same dialog activity; the next-row
	 * ids open detail screens with the current organization; filter_rl opens the organization
	 * picker for a result.
	 */
	@OnClick({
			R.id.iv_tagert_instruction,
			R.id.tv_sales_instruction,
			R.id.tv_pass_customer_instruction,
			R.id.tv_area_instrucion,
			R.id.sales_next_rl,
			R.id.area_passenger_next_rl,
			R.id.filter_rl
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_tagert_instruction:
				instructionStr.clear();
				instructionStr.add(getResources().getString(R.string.target_instuction_1));
				instructionStr.add(getResources().getString(R.string.target_instuction_2));
				instructionStr.add(getResources().getString(R.string.target_instuction_3));
				intent2.putExtra("title", getResources().getString(R.string.today_target));
				// Subtitle is reset to empty because intent2 is reused and would otherwise keep
				// the subtitle set by the area-rank case.
				intent2.putExtra("subtitle", "");
				intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
				startActivity(intent2);
				break;
			case R.id.tv_sales_instruction:
				instructionStr.clear();
				instructionStr.add(getResources().getString(R.string.dupont_instuction_1));
				instructionStr.add(getResources().getString(R.string.dupont_instuction_2));
				instructionStr.add(getResources().getString(R.string.dupont_instuction_3));
				instructionStr.add(getResources().getString(R.string.dupont_instuction_4));
				instructionStr.add(getResources().getString(R.string.dupont_instuction_5));
				instructionStr.add(getResources().getString(R.string.dupont_instuction_6));
				intent2.putExtra("title", getResources().getString(R.string.area_table_sales_item));
				intent2.putExtra("subtitle", "");
				intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
				startActivity(intent2);
				break;
			case R.id.tv_pass_customer_instruction:
				instructionStr.clear();
				instructionStr.add(getResources().getString(R.string.pass_instuction_1));
				instructionStr.add(getResources().getString(R.string.pass_instuction_2));
				instructionStr.add(getResources().getString(R.string.pass_instuction_3));
				intent2.putExtra("title", getResources().getString(R.string.area_table_passenger_flow_item));
				intent2.putExtra("subtitle", "");
				intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
				startActivity(intent2);
				break;
			case R.id.tv_area_instrucion:
				instructionStr.clear();
				instructionStr.add(getResources().getString(R.string.area_rank_instuction_1));
				intent2.putExtra("title", getResources().getString(R.string.area_table_top_rank_item));
				intent2.putExtra("subtitle", getResources().getString(R.string.area_rank_instuction_2));
				intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
				startActivity(intent2);
				break;
			case R.id.sales_next_rl:
				Intent intent = new Intent(mContext, SalesActivity.class);
				intent.putExtra("organizationId", organizationId);
				intent.putExtra("organizationName", organizationName);
				// childList is passed as it stands, so it is null here if neither the organization
				// list nor a selection has set it yet.
				intent.putExtra("childrenList", (Serializable) childList);
				startActivity(intent);
				break;
			case R.id.area_passenger_next_rl:
				Intent intent1 = new Intent(mContext, PassengerFlowActivity.class);
				intent1.putExtra("organizationId", organizationId);
				intent1.putExtra("organizationName", organizationName);
				intent1.putExtra("childrenList", (Serializable) childList);
				startActivity(intent1);
				break;
			case R.id.filter_rl:
				Intent intent3 = new Intent(mContext, OrganizationalStructureActivity.class);
				// These three integer extras are read by OrganizationalStructureActivity; their
				// meaning is defined there.
				intent3.putExtra("type", 1703);
				intent3.putExtra("transparent", 1705);
				intent3.putExtra("showCommit", 1706);
				startActivityForResult(intent3,REQUEST_ORGANIZATION_ID);
				break;
			default:
				break;
		}
	}

	/**
	 * Updates the indicator, then re-runs the target task with the start and end times that
	 * AppAsMode.getFilterTime returns for the button; the today button uses the same argument as
	 * initPostRequest, so it restores the first range.
	 */
	@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
		setRadioGroupCheckVisibility(checkedId);
		switch (checkedId){
			case R.id.rbt_today:
				long[] today = AppAsMode.getFilterTime(4);
				toDayTarTask.onPostExecute(today[0],today[1]);
				break;
			case R.id.rbt_week:
				long[] week = AppAsMode.getFilterTime(6);
				toDayTarTask.onPostExecute(week[0],week[1]);
				break;
			case R.id.rbt_month:
				long[] month = AppAsMode.getFilterTime(7);
				toDayTarTask.onPostExecute(month[0],month[1]);
				break;
			default:
				break;
		}
	}

	/**
	 * No default branch: an unknown id leaves all three indicators as they were.
	 */
	private void setRadioGroupCheckVisibility(int checkedId) {
		switch (checkedId) {
			case R.id.rbt_today:
				v1.setVisibility(View.VISIBLE);
				v2.setVisibility(View.INVISIBLE);
				v3.setVisibility(View.INVISIBLE);
				break;
			case R.id.rbt_week:
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.VISIBLE);
				v3.setVisibility(View.INVISIBLE);
				break;
			case R.id.rbt_month:
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.INVISIBLE);
				v3.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Acts only on an OK result with data for the picker request; the keys read here
	 * ("organizationalId", "organizationalName") differ from the "organizationId" keys this
	 * fragment sends out.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK&&data != null) {
			if (requestCode == REQUEST_ORGANIZATION_ID) {
				organizationId = data.getStringExtra("organizationalId");
				organizationName = data.getStringExtra("organizationalName");
				tv_title.setText(organizationName);
				childList = (List<OrganizationResp.ChildrenBean>)
						data.getSerializableExtra("childrenList");
				// Child fragments are refreshed before the target task is re-run with the new id;
				// both need initViews to have created them.
				requestPosts(organizationId);
				toDayTarTask.onPostExecute(organizationId);
			}
		}
	}

	/**
	 * 获取组织架构列表
	 */
	private void initOrganizationList() {
		// On a null response shows an error toast and sets an empty childList so later extras are
		// not null; otherwise converts the response to tree nodes and takes the children of the
		// first node's File.
		organizationListTask = new OrganizationListTask(getBaseActivity()) {
			@Override
			public void doSuccess(OrganizationResp organizationResp, String message) {
				if (organizationResp == null) {
					AreaFragment.this.showToast(AreaFragment.this.getResources().getString(R.string.base_get_data_err));
					childList = new ArrayList<>();
					return;
				}
				List treeNodeList = TreeDataUtils.convertDataToTreeNode(DataSource.getFiles(organizationResp));
				// The DataSource list is cleared after conversion; treeNodeList is already built
				// and is what the next line reads.
				DataSource.cleanTreeNodeList();
				childList = ((File) ((TreeNode) treeNodeList.get(0)).getData()).getChildrenList();
			}
		};
		// Starts the request; doSuccess above fills childList when it returns.
		organizationListTask.onPostExecute();
	}

	/**
	 * Passes a new organization id to the three child fragments added by initFragmentList; those
	 * fields must be non-null, so this needs initViews to have run.
	 */
	private void requestPosts(String id) {
		salesFragment.requestPost(id);
		passengerFlowFragment.requestPost(id);
		areaPerformanceFragment.requestPost(id);
	}

	/**
	 * The same three titles go to both tab layouts in the same order, so a tab index means the
	 * same section in either bar and in container.
	 */
	private void initTabLayout() {
		strings.add(getResources().getString(R.string.area_table_sales_item));
		strings.add(getResources().getString(R.string.area_table_passenger_flow_item));
		strings.add(getResources().getString(R.string.area_table_top_rank_item));
		for (int i = 0; i < strings.size(); i++) {
			tablayoutHolder.addTab(tablayoutHolder.newTab().setText(strings.get(i)));
			tablayoutReal.addTab(tablayoutReal.newTab().setText(strings.get(i)));
		}
	}

	/**
	 * Builds the target task with the default organization and the initial time range; doSuccess
	 * hands the result to setTopViewData.
	 */
	private void initPostRequest() {
		long[] today = AppAsMode.getFilterTime(4);
		toDayTarTask = new GetToDayTarTask(mContext,organizationId,today[0],today[1]) {
			@Override
			public void doSuccess(TargetData targetData, String message) {
				setTopViewData(targetData);
			}
		};
		toDayTarTask.onPostExecute();
	}

	/**
	 * 格式化目标，五位及以上以万为单位
	 */
	private String formatTarget(String string) {
		// The integer part before the first dot decides: "12345.67" has 5 digits, so 12345.67 /
		// 10000 = 1.234567 rounds half-up to "1.23万"; "9999.99" has 4 and is returned as is. A
		// minus sign counts toward the length.
		if (string.split("\\.")[0].length() >= 5) {
			double temp = 10000.0;
			BigDecimal bigTemp = new BigDecimal(string);
			// Scale 2 is given to divide, so the result always has two decimals, e.g. 20000
			// becomes "2.00".
			bigTemp = bigTemp.divide(new BigDecimal(temp+""), 2, BigDecimal.ROUND_HALF_UP);
			return bigTemp.toString()+"万";
		} else {
			return string;
		}
	}

	/**
	 * Each metric is read in its own try block, so a null part of the response zeroes only that
	 * metric's texts or ring; the texts are filled first, then the four rings.
	 */
	private void setTopViewData(TargetData targetData) {
		if (targetData == null) {
			return;
		}
		try {
			String totalMoney = targetData.getAmount().getCurrent().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString();
			String totalTarget = targetData.getAmount().getTarget().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString();
			tv_total_money.setText(totalMoney);
			tv_total_target.setText(getStringByTraget(formatTarget(totalTarget)));
		} catch (NullPointerException e) {
			e.printStackTrace();
			tv_total_money.setText("0");
			tv_total_target.setText("0");
		}
		try {
			// intValue drops the fraction instead of rounding, so a current value of 12.9 is shown
			// as "12".
			String inMom = targetData.getIn().getCurrent().intValue() +"";
			String inTarget = targetData.getIn().getTarget().intValue() +"";
			tv_in_money.setText(inMom);
			tv_in_target.setText(getStringByTraget(formatTarget(inTarget)));
		} catch (NullPointerException e) {
			e.printStackTrace();
			tv_in_money.setText("0");
			tv_in_target.setText("0");
		}
		try {
			String convertionRate = targetData.getConversionRate().getCurrent().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString() +"%";
			String convertionTarget = targetData.getConversionRate().getTarget().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString() +"%";
			tv_conversion_rate.setText(convertionRate);
			// Unlike amount and in, the conversion target is not passed through formatTarget, so
			// it never gets the 万 form.
			tv_conversion_target.setText(getStringByTraget(convertionTarget));
		} catch (NullPointerException e) {
			e.printStackTrace();
			tv_conversion_rate.setText("0%");
			tv_conversion_target.setText("0%");
		}
		try {
			String joinMem = targetData.getJoinRate().getCurrent().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString();
			String joinTarget = targetData.getJoinRate().getTarget().setScale(2,
					BigDecimal.ROUND_HALF_UP).toString();
			tv_new_money.setText(joinMem);
			tv_new_taget.setText(getStringByTraget(joinTarget));
		} catch (NullPointerException e) {
			e.printStackTrace();
			tv_new_money.setText("0");
			tv_new_taget.setText("0");
		}

		try {
			// The rate is rounded half-up to a whole number, e.g. 87.5 becomes 88, and its digit
			// count then picks the ring's text size.
			int totalAmountRate = targetData.getAmount().getRate().setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			ringProgress_total.setCurrentProgress(totalAmountRate);
			// The length counts a minus sign, so -5 is treated as two characters.
			setProgressTextSize(ringProgress_total, String.format("%s",totalAmountRate).length());
		} catch (NullPointerException e) {
			e.printStackTrace();
			ringProgress_total.setCurrentProgress(0);
		} finally {
			// finally redraws the ring whether the real rate or the fallback 0 was set.
			ringProgress_total.invalidate();
		}
		try {
			int passcustomRate = targetData.getIn().getRate().setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			ringProgress_in.setCurrentProgress(passcustomRate);
			setProgressTextSize(ringProgress_in, String.format("%s",passcustomRate).length());
		} catch (NullPointerException e) {
			e.printStackTrace();
			ringProgress_in.setCurrentProgress(0);
		} finally {
			ringProgress_in.invalidate();
		}
		try {
			int convertRate = targetData.getConversionRate().getRate().setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			ringProgress_conversion.setCurrentProgress(convertRate);
			setProgressTextSize(ringProgress_conversion, String.format("%s",convertRate).length());
		} catch (NullPointerException e) {
			e.printStackTrace();
			ringProgress_conversion.setCurrentProgress(0);
		} finally {
			ringProgress_conversion.invalidate();
		}
		try {
			int newResident = targetData.getJoinRate().getRate().setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			ringProgress_join.setCurrentProgress(newResident);
			setProgressTextSize(ringProgress_join, String.format("%s",newResident).length());
		} catch (NullPointerException e) {
			e.printStackTrace();
			ringProgress_join.setCurrentProgress(0);
		} finally {
			ringProgress_join.invalidate();
		}
	}

	/**
	 * 按数字位数设置进度文字大小
	 */
	private void setProgressTextSize(RingProgressView view, int length) {
		// Fewer digits get larger text: 88 has length 2 and gets 16/12, 100 has length 3 and gets
		// 14/10, and five or more characters fall to 10/6.
		switch (length) {
			case 1:
			case 2:
				view.setTextSize(16);
				view.setSubTextSize(12);
				break;
			case 3:
				view.setTextSize(14);
				view.setSubTextSize(10);
				break;
			case 4:
				view.setTextSize(12);
				view.setSubTextSize(8);
				break;
			default:
				view.setTextSize(10);
				view.setSubTextSize(6);
				break;
		}
	}

	/**
	 * Prefixes the target label string resource to the formatted value.
	 */
	private String getStringByTraget(String string) {
		return String.format("%s%s", getResources().getString(R.string.tv_target_sales), string);
	}

	/**
	 * Adds the three sections that requestPosts later refreshes; addCustomerGroupFragment is not
	 * called here.
	 */
	private void initFragmentList() {
		addSalesFragment();
		addPassengerFlowFragment();
		addAreaPerformanceFragment();
	}

	/**
	 * Runs only while the field is null; a fragment the manager already holds under the tag is
	 * reused so no second copy is added, and in that case the new bundle is not applied.
	 */
	private void addSalesFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("organizationId",organizationId);
		if (salesFragment == null) {
			Fragment fragment = fmManger.findFragmentByTag("AreaSalesFragment");
			if(fragment==null){
				salesFragment = SalesFragment.newInstance(bundle);
			}else{
				salesFragment = (SalesFragment) fragment;
			}

			// A reused fragment that is already added is shown; otherwise it is added with its tag
			// so a later findFragmentByTag can find it.
			FragmentTransaction transaction = fmManger.beginTransaction();
			if (salesFragment.isAdded()) {
				transaction.show(salesFragment);
			} else {
				transaction.add(R.id.area_salse_fl, salesFragment, "AreaSalesFragment");
			}
			transaction.commit();
		}
	}

	/**
	 * Same pattern as addSalesFragment, with the organization name added to the bundle and a
	 * separate tag and container.
	 */
	private void addPassengerFlowFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("organizationId",organizationId);
		bundle.putString("organizationName",organizationName);
		if (passengerFlowFragment == null) {
			Fragment fragment = fmManger.findFragmentByTag("AreaPassengerFlowFragment");
			if(fragment==null){
				passengerFlowFragment = PassengerFlowFragment.newInstance(bundle);
			}else{
				passengerFlowFragment = (PassengerFlowFragment) fragment;
			}

			FragmentTransaction transaction = fmManger.beginTransaction();
			if (passengerFlowFragment.isAdded()) {
				transaction.show(passengerFlowFragment);
			} else {
				transaction.add(R.id.item_area_passenger_fl, passengerFlowFragment,
						"AreaPassengerFlowFragment");
			}
			transaction.commit();
		}
	}

	/**
	 * Same pattern as addPassengerFlowFragment, using the customer tag and container.
	 */
	private void addCustomerGroupFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("organizationId",organizationId);
		bundle.putString("organizationName",organizationName);
		if (customerGroupFragment == null) {
			Fragment fragment = fmManger.findFragmentByTag("AreaCustomerFragment");
			if(fragment==null){
				customerGroupFragment = CustomerGroupFragment.newInstance(bundle);
			}else{
				customerGroupFragment = (CustomerGroupFragment) fragment;
			}

			FragmentTransaction transaction = fmManger.beginTransaction();
			if (customerGroupFragment.isAdded()) {
				transaction.show(customerGroupFragment);
			} else {
				transaction.add(R.id.item_area_customer_fl, customerGroupFragment,
						"AreaCustomerFragment");
			}
			transaction.commit();
		}
	}

	private void addAreaPerformanceFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("organizationId",organizationId);
		bundle.putString("organizationName",organizationName);
		bundle.putInt("type",1);//1:区
		if (areaPerformanceFragment == null) {
			Fragment fragment = fmManger.findFragmentByTag("AreaPerformanceFragment");
			if(fragment==null){
				areaPerformanceFragment = AreaPerformanceFragment.newInstance(bundle);
			}else{
				areaPerformanceFragment = (AreaPerformanceFragment) fragment;
				// The restored instance gets the bundle with the current organization; the sales
				// and passenger-flow variants do not do this.
				areaPerformanceFragment.setArguments(bundle);
			}

			FragmentTransaction transaction = fmManger.beginTransaction();
			if (areaPerformanceFragment.isAdded()) {
				transaction.show(areaPerformanceFragment);
			} else {
				transaction.add(R.id.item_area_area_fl, areaPerformanceFragment,
						"AreaPerformanceFragment");
			}
			transaction.commit();
		}
	}


	/**
	 * Moves only the indicator of the real tab bar, without selecting the tab, so onTabSelected
	 * and its smooth scroll are not triggered; the index is stored even when it is unchanged.
	 */
	private void setScrollPos(int pos) {
		if (lastPos != pos) {
			tablayoutReal.setScrollPosition(pos, 0f, true);
		}
		lastPos = pos;
	}

	private int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	// 状态栏高度
	public int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Sets up a one-shot layout pass that sizes the last section and places the real tab bar, then
	 * keeps the real bar and the scroll position in step.
	 */
	private void doTabLayoutTopListener() {
		listener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int screenHeight = getScreenHeight();
				int statusBarHeight = getStatusBarHeight(getBaseActivity());
				// Height left below the status bar and the tab bar, less another 48 pixels: for
				// example 1920 - 72 - 144 - 48 = 1656.
				int newHeight = screenHeight - statusBarHeight - tablayoutHolder.getHeight() - 48;


				// Child 2 is stretched to at least newHeight, which gives the last section enough
				// height to be scrolled up under the tab bar.
				LinearLayout child = (LinearLayout) container.getChildAt(2);
				int childHeight = child.getHeight();
				if (childHeight< newHeight) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.height = newHeight;
					int dp12 = DisplayUtil.dip2px(getBaseActivity(), 12);
					int dp15 = DisplayUtil.dip2px(getBaseActivity(), 15);
					// The new LayoutParams replace the child's existing ones, so its 12dp side and
					// 15dp vertical margins have to be set again here.
					params.setMargins(dp12, dp15, dp12, dp15);
					child.setLayoutParams(params);
				}
				// The real tab bar is first placed over the holder and only then made visible.
				tablayoutReal.setTranslationY(tablayoutHolder.getTop());
				tablayoutReal.setVisibility(View.VISIBLE);

				// Removed after the first pass so later layouts do not resize the section again.
				container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
			}
		};
		container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

		// Returns false so the scroll view still handles the touch itself.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						isScroll = true;
						break;
				}
				return false;
			}
		});
		scrollView.setCallbacks(new CustomScrollView.Callbacks() {
			@Override
			public void onScrollChanged(int l, int scrollY, int oldl, int oldScrollY) {
				// Pins the bar: with the holder top at 800, scrollY 300 leaves it at 800, while
				// scrollY 1000 moves it to 1000 so it follows the top edge.
				int max = Math.max(scrollY, tablayoutHolder.getTop());
				tablayoutReal.setTranslationY(max);

				// Scans from the last section back and picks the first whose top minus 10 is below
				// scrollY - 600. With section tops 1000, 1800 and 2600 and scrollY 2500, 1900 >
				// 2590 fails and 1900 > 1790 holds, so tab 1; if no section matches, the tab
				// stays.
				if (isScroll) {
					for (int i = strings.size() - 1; i >= 0; i--) {
						int top = container.getChildAt(i).getTop() - 10;
						if ((scrollY - 600) > top) {
							setScrollPos(i);
							break;
						}
					}
				}
			}
		});

		tablayoutReal.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Scrolls to the section top plus 600, the same offset the scroll callback
				// subtracts, so the landing position maps back to this tab. isScroll is cleared so
				// that callback does not move the indicator while scrolling.
				isScroll = false;
				int position = tab.getPosition();
				int top = container.getChildAt(position).getTop();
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

	@Override public void onDestroy() {
		super.onDestroy();
		// Cancels both requests on destroy so their callbacks stop when the fragment is gone.
		if (toDayTarTask != null)
			toDayTarTask.cancleExecute();
		if (organizationListTask != null)
			organizationListTask.cancleExecute();
	}

	/**
	 * Shrinks a number's text size as it gets longer; setText replaces the whole text, so the
	 * inserted count i2 equals the new text length.
	 */
	private class CompleteTextWatch implements TextWatcher {
		private TextView tv;

		CompleteTextWatch(TextView tv) {
			this.tv = tv;
		}


		@Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Up to 7 characters keep 20; each extra character steps down to 17, 15, 13, 11, then
			// 10, and 13 or more use 9. For example "12345678.90" has 11 characters and gets 11.
			if (i2 <= 7) {
				tv.setTextSize(20);
			} else if (i2 == 8) {
				tv.setTextSize(17);
			} else if (i2 == 9) {
				tv.setTextSize(15);
			} else if (i2 == 10) {
				tv.setTextSize(13);
			} else if (i2 == 11) {
				tv.setTextSize(11);
			}else if (i2 == 12) {
				tv.setTextSize(10);
			} else {
				tv.setTextSize(9);
			}
		}

		@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override public void afterTextChanged(Editable editable) {

		}
	}
}
