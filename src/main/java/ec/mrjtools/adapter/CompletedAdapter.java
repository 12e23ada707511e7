/*
 * Binds each completed-task row to one list item: it formats the deadline, turns pass rate and
 * score into whole percentages, and fills the text fields and a ring progress view. convert stores
 * the row's adapter position and data as tags on the item view and sets the adapter itself as the
 * click listener. onClick reads those tags back and passes them to the registered listener, if one
 * is set.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.task.UnprocessedListResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.widget.RingProgressView;

public class CompletedAdapter extends RecyclerAdapter<UnprocessedListResp.RowsBean> implements View.OnClickListener{
    /**
     * Keys under which convert stores the position and the row on the item view; onClick must read
     * the tags back with the same two keys.
     */
    private int TAG_POSITION = 1918130001;
    private int TAG_DATA = 1918130002;
    private OnRecyclerItemClickListener listener;

    public CompletedAdapter(Context mContext, int layoutResId) {
        super(mContext, layoutResId);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, UnprocessedListResp.RowsBean data) {
        String strTime = AppAsMode.getTimeByTimestamp(data.getTaskDeadlineTime(), "yyyy-MM-dd HH:mm");
        // Fractions become whole percentages by truncation, so a pass rate of 0.857 gives 85, not
        // 86; the score is scaled the same way.
        int rate = (int) (data.getPassRate()*100);
        int pointNum = (int) (data.getFraction()*100);
        RingProgressView iv_background = helper.getView(R.id.progress_rpv);
        helper.setText(R.id.name_tv,  data.getSpotTitle())
                .setText(R.id.time_tv,strTime)
                .setText(R.id.point_tv, AppAsMode.getStringByInt(pointNum))
                .setText(R.id.task_name_tv,  data.getSceneTitle() + ":" + data.getTermTitle())
                .setText(R.id.store_num_tv, AppAsMode.getStringByInt(data.getInstanceCount()));
        iv_background.setCurrentProgress(rate);
        iv_background.setTextColorSub(ContextCompat.getColor(context, R.color.base_blue));
        // Forces a redraw so the new progress and text colour show at once.
        iv_background.invalidate();
        View view =  helper.getItemView();
        // Item views are recycled, so each bind overwrites both tags with the current row's
        // values.
        view.setTag(TAG_POSITION, helper.getAdapterPosition());
        view.setTag(TAG_DATA, data);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is registered are dropped.
        if (listener != null) {
            listener.onRecyclerItemClickListener((int) view.getTag(TAG_POSITION), (UnprocessedListResp.RowsBean) view.getTag(TAG_DATA));
        }
    }

    public interface OnRecyclerItemClickListener{
        void onRecyclerItemClickListener(int position, UnprocessedListResp.RowsBean data);
    }
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }
}
