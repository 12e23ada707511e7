/*
 * Shows one expandable group per spot-check plan report: the header row carries the report date
 * and an expand arrow, and the single child row carries that report's detail panel. The child
 * panel fills scene, term and store-count labels, three ring gauges for score, pass rate and
 * completion rate, and a three-tab list of task entries split into qualified, unqualified and
 * unfinished. Selecting a tab refills one inner list adapter from the matching list of the same
 * report, and tapping a task row opens its detail screen with editing off. Info areas on the
 * gauges reuse one shared intent and one shared string list to open an instruction dialog.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.SpotPlanReprot;
import ec.mrjtools.ui.main.InstructionDialogActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckTaskActivity;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.TabLayoutUtil;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.NetstedListView;
import ec.mrjtools.widget.RingProgressView;

import java.util.ArrayList;
import java.util.List;

public class SpotCheckExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<SpotPlanReprot> data;
    /**
     * Built once for the adapter's lifetime and aimed at the instruction dialog; each info click
     * overwrites both of its extras before starting it, so the last click's values are the ones
     * sent.
     */
    private final Intent intent2;
    /**
     * Shared by every child holder, not owned by one row; each info click clears it and adds a
     * single string. Creating it as an ArrayList is what lets the later casts to ArrayList
     * succeed.
     */
    private List<String> instructionStr = new ArrayList<>();

    public SpotCheckExpandableAdapter(Context context, List<SpotPlanReprot> data) {
        this.context = context;
        this.data = data;
        intent2 = new Intent(context, InstructionDialogActivity.class);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every report has exactly one child, its detail panel, so getChild returns the same
        // report object as getGroup.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The constant child id is harmless only because hasStableIds reports false, so the list
        // does not use ids to match rows.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // Recycling pattern: a fresh header view stores its holder as the tag, and a reused one
        // reads it back, so the bound views are looked up once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spot_check_group, null, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow is set on every bind in both branches because a recycled header may still show
        // the image from its previous expansion state.
        if (isExpanded) {
            holder.ivRight.setImageResource(R.mipmap.ic_ex_down);
        } else {
            holder.ivRight.setImageResource(R.mipmap.arrow_right);
        }


        // The report time is turned into a date-only string; any time-of-day part is dropped from
        // the header.
        String date = DateUtil.timeStamp2Date(data.get(groupPosition).getTime(), "yyyy-MM-dd");
        holder.tvTime.setText(date);


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spot_check_item, null, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // The label prefixes come from string resources and the report values are appended, so the
        // displayed text is prefix plus raw value.
        SpotPlanReprot spotPlanReprot = data.get(groupPosition);
        final String sceneTitle = spotPlanReprot.getSceneTitle();
        holder.performanceScenesTv.setText(context.getResources().getString(R.string.scene) + sceneTitle);

        final String termTitle = spotPlanReprot.getTermTitle();
        holder.performanceEvaluationTv.setText(context.getResources().getString(R.string.term) + termTitle);

        final int instanceCount = spotPlanReprot.getInstanceCount();
        holder.performanceStoreNumTv.setText(context.getResources().getString(R.string.report_store_num) + instanceCount);

        // Ratios are scaled to percent and truncated, not rounded, when cast to int: a fraction of
        // 0.857 gives 85, and a pass rate of 0.996 becomes 99.6 here and 99 at the later cast.
        final int fraction = (int) (spotPlanReprot.getFraction() * 100);
        final double passRate = spotPlanReprot.getPassRate() * 100;
        final double completionRate = spotPlanReprot.getCompletionRate() * 100;

        // Only the score gauge gets a sub-label; sub-label colors are reapplied on each bind so a
        // recycled panel keeps the right color per gauge.
        holder.performanceProgressRpv.setTextSub(context.getResources().getString(R.string.mark));
        holder.performanceProgressRpv.setTextColorSub(context.getResources().getColor(R.color.circle_orange));
        holder.passRateProgressRpv.setTextColorSub(context.getResources().getColor(R.color.mine_gradient_end));
        holder.completionRateProgressRpv.setTextColorSub(context.getResources().getColor(R.color.circle_purple));
        holder.performanceProgressRpv.setCurrentProgress(fraction);
        holder.passRateProgressRpv.setCurrentProgress((int) passRate);
        holder.completionRateProgressRpv.setCurrentProgress((int) completionRate);
        // Redraws each gauge so the new progress values show on a recycled view.
        holder.performanceProgressRpv.invalidate();
        holder.passRateProgressRpv.invalidate();
        holder.completionRateProgressRpv.invalidate();


        // These three lists feed both the tab labels and the tab listener; the listener captures
        // them, so it always shows this group's entries.
        final List<SpotPlanReprot.SpotTaskVoListBean> spotListQualified = data.get(groupPosition).getSpotListQualified();
        final List<SpotPlanReprot.SpotTaskVoListBean> spotListUnQualified = data.get(groupPosition).getSpotListUnQualified();
        final List<SpotPlanReprot.SpotTaskVoListBean> spotListUnFinised = data.get(groupPosition).getSpotListUnFinised();

        // A new inner adapter is created on every bind and starts empty; it is filled only when a
        // tab selection fires below.
        final Adapter<SpotPlanReprot.SpotTaskVoListBean> adapter = new Adapter<SpotPlanReprot.SpotTaskVoListBean>(context, R.layout.item_spotplan_reprot) {
            @Override
            protected void convert(AdapterHelper helper, final SpotPlanReprot.SpotTaskVoListBean item) {
                helper.setText(R.id.tv_instance, item.getTaskInstanceTitle());
                helper.setText(R.id.tv_totalScore, item.getTaskScore() + "");
                String taskProcessingTime = item.getTaskProcessingTime();
                // A missing processing time leaves the time cell blank instead of passing null to
                // the date formatter.
                if (taskProcessingTime == null) {
                    helper.setText(R.id.tv_time, "");
                } else {
                    helper.setText(R.id.tv_time, DateUtil.timeStamp2Date(taskProcessingTime, "yyyy/MM/dd HH:mm"));
                }
                helper.setText(R.id.tv_remark, item.getTaskRemarks());
                //条目点击
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到任务单详情
                        Intent intent = new Intent(context, SpotCheckTaskActivity.class);
                        // The task id selects the task on the detail screen, and isCanEdit false
                        // opens it read-only.
                        intent.putExtra("taskId", item.getTaskId());
                        intent.putExtra("isCanEdit", false);
                        context.startActivity(intent);
                    }
                });
            }
        };
        // Attaching the new adapter replaces whatever list a recycled row was showing from another
        // group.
        holder.mNetstedListView.setAdapter(adapter);

        // The tab layout is reused across groups, so old listeners are removed first; otherwise a
        // listener bound to another group's lists and adapter would also fire on selection.
        holder.mTablaout.clearOnTabSelectedListeners();
        // The listener must be registered before the tabs are added, because adding the first tab
        // with selection on fires onTabSelected and loads the qualified list at once.
        holder.mTablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions follow the order of the addTab calls below: 0 qualified, 1
                // unqualified, 2 unfinished.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // Clearing before adding replaces the list instead of appending; when the
                        // chosen list is empty the empty view is shown in mode 1, otherwise
                        // hidden.
                        adapter.clear();
                        adapter.addAll(spotListQualified);
                        if (adapter.getAll().size() > 0) {
                            holder.mEmptyView.setVisibility(View.GONE);
                        } else {
                            holder.mEmptyView.setVisibility(View.VISIBLE);
                            holder.mEmptyView.setMode(1);
                        }
                        break;
                    case 1:
                        adapter.clear();
                        adapter.addAll(spotListUnQualified);
                        if (adapter.getAll().size() > 0) {
                            holder.mEmptyView.setVisibility(View.GONE);
                        } else {
                            holder.mEmptyView.setVisibility(View.VISIBLE);
                            holder.mEmptyView.setMode(1);
                        }
                        break;
                    case 2:
                        adapter.clear();
                        adapter.addAll(spotListUnFinised);
                        if (adapter.getAll().size() > 0) {
                            holder.mEmptyView.setVisibility(View.GONE);
                        } else {
                            holder.mEmptyView.setVisibility(View.VISIBLE);
                            holder.mEmptyView.setMode(1);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tabs are rebuilt on every bind so the counts match this group; a report with 3 qualified
        // tasks gets a first tab labelled with the qualified title followed by "(3)".
        holder.mTablaout.removeAllTabs();
        // The true flag makes the first tab selected as it is added, which triggers the initial
        // fill of the inner list.
        holder.mTablaout.addTab(holder.mTablaout.newTab().setText(context.getResources().getString(R.string.report_title_qualified) + "(" + spotListQualified.size() + ")"), true);
        holder.mTablaout.addTab(holder.mTablaout.newTab().setText(context.getResources().getString(R.string.report_title_failed) + "(" + spotListUnQualified.size() + ")"));
        holder.mTablaout.addTab(holder.mTablaout.newTab().setText(context.getResources().getString(R.string.report_title_undone) + "(" + spotListUnFinised.size() + ")"));

        // Runs after all three tabs exist so the indicator adjustment applies to the final tab
        // set.
        TabLayoutUtil.setIndicatorWidth(holder.mTablaout);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves selectable, so the list may deliver clicks on them.
        return true;
    }

    /**
     * Holds the header row's views, bound once per inflated header by ButterKnife.
     */
    class GroupHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the child panel's views; a single instance stays tagged on each inflated panel and is
     * rebound with new data on every reuse.
     */
    class ItemHolder {
        @BindView(R.id.performance_scenes_tv)
        TextView performanceScenesTv;
        @BindView(R.id.performance_progress_rpv)
        RingProgressView performanceProgressRpv;
        @BindView(R.id.performance_tv)
        TextView performanceTv;
        @BindView(R.id.performance_about_iv)
        ImageView performanceAboutIv;
        @BindView(R.id.performance_evaluation_tv)
        TextView performanceEvaluationTv;
        @BindView(R.id.pass_rate_progress_rpv)
        RingProgressView passRateProgressRpv;
        @BindView(R.id.pass_rate_tv)
        TextView passRateTv;
        @BindView(R.id.pass_rate_about_iv)
        ImageView passRateAboutIv;
        @BindView(R.id.performance_store_num_tv)
        TextView performanceStoreNumTv;
        @BindView(R.id.completion_rate_progress_rpv)
        RingProgressView completionRateProgressRpv;
        @BindView(R.id.completion_rate_tv)
        TextView completionRateTv;
        @BindView(R.id.completion_rate_about_iv)
        ImageView completionRateAboutIv;
        @BindView(R.id.mTablaout)
        TabLayout mTablaout;
        @BindView(R.id.mEmptyView)
        EmptyView mEmptyView;
        @BindView(R.id.mNetstedListView)
        NetstedListView mNetstedListView;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Each of the three info areas opens the same dialog with its own title and one
         * explanatory string; the click handler reads the adapter's shared context, list and
         * intent.
         */
        @OnClick({R.id.ll_performance_about, R.id.ll_pass_rate_about, R.id.ll_completion_rate_about})
        public void onViewClicked(View view) {
            // Every case repeats the same steps in the same order: clear the shared list, add the
            // explanation, set the title, attach the list, then start the dialog.
            switch (view.getId()) {
                case R.id.ll_performance_about:
                    instructionStr.clear();
                    instructionStr.add(context.getResources().getString(R.string.visit_performance));
                    intent2.putExtra("title", context.getResources().getString(R.string.report_performance));
                    // The cast holds because the field was created as an ArrayList; the list is
                    // attached after it is refilled so the extra carries the new string.
                    intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                    context.startActivity(intent2);
                    break;
                case R.id.ll_pass_rate_about:
                    instructionStr.clear();
                    instructionStr.add(context.getResources().getString(R.string.visit_passing));
                    intent2.putExtra("title", context.getResources().getString(R.string.report_pass_rate));
                    intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                    context.startActivity(intent2);
                    break;
                case R.id.ll_completion_rate_about:
                    instructionStr.clear();
                    instructionStr.add(context.getResources().getString(R.string.report_completion));
                    intent2.putExtra("title", context.getResources().getString(R.string.report_completion_rate));
                    intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                    context.startActivity(intent2);
                    break;
            }
        }
    }
}
