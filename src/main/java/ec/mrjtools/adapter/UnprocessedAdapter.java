/*
 * Renders a recycler list of spot-check groups, where each row shows a date header, titles and
 * counts, plus a collapsible list of task rows built in code. convert fills a row and inflates one
 * child view per task into the expand container. It tags each child with its task id and state, so
 * the child's click handler can open SpotCheckTaskActivity with an edit flag. The row's content
 * area carries the arrow, the container and an expanded flag as view tags, and onClick flips them,
 * so expand state lives on the views rather than in the adapter. The adapter-wide status passed to
 * the constructor picks the hint text and count color for every row.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.task.UnprocessedListResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckTaskActivity;

import java.util.List;

public class UnprocessedAdapter extends RecyclerAdapter<UnprocessedListResp.RowsBean> implements View.OnClickListener {
    private String lastTime = "";
    public static final int STATUS_UNPROCESSED = 1;
    private static final int STATUS_COMPLED = 2;
    public static final int STATUS_EXPIRED = 3;
    private int status;
    /**
     * Keys for View.setTag(int, Object), so one view can hold several values; convert writes them
     * and onClick and the child listeners read them back.
     */
    private int TAG_EXPAND_VIEW = 161427001;
    private int TAG_CONTENT_VIEW = 161427002;
    private int TAG_EXPAND = 161427003;
    private int TAG_TASK_ID = 161427004;
    private int TAG_STATUS = 161427005;

    public UnprocessedAdapter(Context context, int layoutRes, int status) {
        super(context, layoutRes);
        this.status = status;
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final UnprocessedListResp.RowsBean item) {
        String currTime = AppAsMode.getTimeByTimestamp(item.getTime(), "yyyy-MM-dd");
        helper.setText(R.id.g_time_tv, currTime);
        int position = helper.getAdapterPosition();
        // The date header shows only when this item's formatted day differs from the previous
        // item's. Position 0 compares against "", so the first row always shows it. If positions 3
        // and 4 format to the same day, row 4 hides its header.
        lastTime = position > 0 ? AppAsMode.getTimeByTimestamp(get(position - 1).getTime(), "yyyy-MM-dd") : "";
        if (currTime.equals(lastTime)) {
            helper.setVisible(R.id.g_time_tv, false);
        } else {
            helper.setVisible(R.id.g_time_tv, true);
        }
        helper.setText(R.id.name_tv, item.getSpotTitle());
        helper.setText(R.id.num_tv, AppAsMode.getStringByInt(item.getInstanceCount()));
        // Counts the tasks in the group, using 0 when the list is null.
        helper.setText(R.id.deal_with_num_tv, AppAsMode.getStringByInt(item.getSpotTaskVoList() == null ? 0 : item.getSpotTaskVoList().size()));
        helper.setText(R.id.task_name_tv, item.getSceneTitle());
        RelativeLayout contentRl = ((RelativeLayout) helper.getView(R.id.content_rl));
        ImageView expandIv = (ImageView) helper.getView(R.id.expand_iv);
        // 180 degrees is the collapsed arrow and onClick uses 270 for expanded; each bind starts
        // collapsed.
        expandIv.setRotation(180);
        final LinearLayout expandLl = (LinearLayout) helper.getView(R.id.expand_ll);

        // Hint and count color follow the adapter's status, not each item's, so all rows in one
        // adapter look alike.
        helper.setText(R.id.hint_num_tv, getStringByStatus(status));
        TextView dealWithNumTv = (TextView) helper.getView(R.id.deal_with_num_tv);
        dealWithNumTv.setTextColor(getStatusViewColor(context, status));
        List<UnprocessedListResp.RowsBean.SpotTaskVoListBean> beans = item.getSpotTaskVoList();
        if (beans != null) {
            // Recycled rows still hold the children of their previous item, so clearing first
            // keeps tasks from piling up across binds.
            expandLl.removeAllViews();
            for (int i = 0; i < beans.size(); i++) {
                String name = beans.get(i).getTaskInstanceTitle();
                // This local shadows the status field and holds each task's own state, which
                // drives its label, color and edit flag.
                int status = beans.get(i).getTaskState();
                String taskId = beans.get(i).getTaskId();
                // Every task but the last gets a divider line.
                boolean isAddLine = i != beans.size() - 1;
                View itemView = getItem(context, name, status, isAddLine);
                // Task id and state are stored on the child view, and the listener reads them from
                // the view it is handed rather than from loop variables.
                itemView.setTag(TAG_TASK_ID, taskId);
                itemView.setTag(TAG_STATUS, status);
                expandLl.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String taskId = (String) view.getTag(TAG_TASK_ID);
                        Intent intent = new Intent(context, SpotCheckTaskActivity.class);
                        intent.putExtra("taskId", taskId);
                        // Only expired tasks (state 3) open read-only.
                        intent.putExtra("isCanEdit", getCanEditByStatus((Integer) view.getTag(TAG_STATUS)));
                        context.startActivity(intent);
                    }
                });
            }
            // Every bind resets the row to collapsed, because TAG_EXPAND is written as false here
            // even if the row was expanded before it was recycled.
            expandLl.setVisibility(View.GONE);
            contentRl.setTag(TAG_EXPAND_VIEW, expandIv);
            contentRl.setTag(TAG_EXPAND, false);
            contentRl.setTag(TAG_CONTENT_VIEW, expandLl);
            contentRl.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the content area is registered with this listener, in convert.
        switch (view.getId()) {
            case R.id.content_rl:
                LinearLayout expandLl = (LinearLayout) view.getTag(TAG_CONTENT_VIEW);
                ImageView expandIv = (ImageView) view.getTag(TAG_EXPAND_VIEW);
                // The flag is unboxed from the tag set in convert and inverted below, so each
                // click toggles between the 270-degree visible state and the 180-degree hidden
                // state.
                boolean isExpand = (boolean) view.getTag(TAG_EXPAND);
                if (isExpand) {
                    expandIv.setRotation(180);
                    expandLl.setVisibility(View.GONE);
                } else {
                    expandIv.setRotation(270);
                    expandLl.setVisibility(View.VISIBLE);
                }
                view.setTag(TAG_EXPAND, !isExpand);
                break;
        }
    }


    /**
     * Maps a single task's state to its label. Unknown states get the error-data string.
     */
    private String getStatus(int status) {
        String hint = "";
        switch (status) {
            case STATUS_UNPROCESSED:
                hint = context.getResources().getString(R.string.task_unprocessed);
                break;
            case STATUS_COMPLED:
                hint = context.getResources().getString(R.string.task_completed);
                break;
            case STATUS_EXPIRED:
                hint = context.getResources().getString(R.string.task_expired);
                break;
            default:
                hint = context.getResources().getString(R.string.base_err_data);
                break;
        }
        return hint;
    }

    /**
     * Same mapping as getStatus, applied to the adapter-wide status for the row hint.
     */
    private String getStringByStatus(int status) {
        String str = "";
        switch (status) {
            case STATUS_UNPROCESSED:
                str = context.getResources().getString(R.string.task_unprocessed);
                break;
            case STATUS_COMPLED:
                str = context.getResources().getString(R.string.task_completed);
                break;
            case STATUS_EXPIRED:
                str = context.getResources().getString(R.string.task_expired);
                break;
            default:
                str = context.getResources().getString(R.string.base_err_data);
                break;
        }
        return str;
    }


    /**
     * Unknown states fall back to blue, the same color as completed.
     */
    private int getStatusViewColor(Context context, int status) {
        int mColor = 0;
        switch (status) {
            case STATUS_UNPROCESSED:
                mColor = ContextCompat.getColor(context, R.color.base_lable_vip);
                break;
            case STATUS_COMPLED:
                mColor = ContextCompat.getColor(context, R.color.base_blue);
                break;
            case STATUS_EXPIRED:
                mColor = ContextCompat.getColor(context, R.color.base_light_gray);
                break;
            default:
                mColor = ContextCompat.getColor(context, R.color.base_blue);
                break;
        }
        return mColor;
    }

    private View getItem(Context context, String name, int status, boolean isAddHorizontalLine) {
        // With a non-null root, inflate attaches the layout and returns that new LinearLayout. The
        // returned item is therefore a wrapper, and findViewById searches inside it.
        View item = LayoutInflater.from(context).inflate(R.layout.item_unprocessed_store, new LinearLayout(context));
        TextView nameTv = (TextView) item.findViewById(R.id.name_tv);
        TextView statusTv = (TextView) item.findViewById(R.id.status_tv);
        nameTv.setText(name);
        statusTv.setText(getStatus(status));
        statusTv.setTextColor(getStatusViewColor(context, status));
        if (!isAddHorizontalLine) {
            item.findViewById(R.id.line_i).setVisibility(View.GONE);
        } else {
            item.findViewById(R.id.line_i).setVisibility(View.VISIBLE);
        }
        return item;
    }

    /**
     * 根据状态，获得是否可以编辑
     */
    private boolean getCanEditByStatus(int status) {
        // Returns true for unprocessed, completed and any unknown state; only STATUS_EXPIRED
        // disables editing.
        return status != STATUS_EXPIRED;
    }
}
