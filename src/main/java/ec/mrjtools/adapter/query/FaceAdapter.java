/*
 * Fills each row of a gender traffic table from one time-bucket item, with its time, total, male
 * and female values passed through AppAsMode.getStringByString before display. The row at adapter
 * position 0 is styled as a header: light gray background, black text and a visible top divider.
 * Every other row gets a white background and label-colored text.
 */
package ec.mrjtools.adapter.query;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.query.FaceQueryDataResp;
import ec.mrjtools.constant.AppAsMode;

/**
 * 人流性别Adapter
 *
 */

public class FaceAdapter extends RecyclerAdapter<FaceQueryDataResp.GenderGroupTimeListBean> {
    /**
     * The row layout given here must contain top_line_v, item_content_ll, time_tv, kpi_tv, male_tv
     * and female_tv, since convert looks each of them up by id.
     */
    public FaceAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, FaceQueryDataResp.GenderGroupTimeListBean item) {
        // Set on every bind, not only for position 0, so a recycled row that once showed the
        // divider hides it again.
        helper.getView(R.id.top_line_v).setVisibility((helper.getAdapterPosition() == 0) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.time_tv, AppAsMode.getStringByString(item.getTime()));
        helper.setText(R.id.kpi_tv, AppAsMode.getStringByString(item.getSum()));
        helper.setText(R.id.male_tv, AppAsMode.getStringByString(item.getMale()));
        helper.setText(R.id.female_tv, AppAsMode.getStringByString(item.getFemale()));
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.item_content_ll).setBackgroundColor(ContextCompat.getColor(context, R.color.base_light_gray));
            helper.setTextColor(R.id.time_tv, ContextCompat.getColor(context, R.color.base_black));
            helper.setTextColor(R.id.kpi_tv, ContextCompat.getColor(context, R.color.base_black));
            helper.setTextColor(R.id.male_tv, ContextCompat.getColor(context, R.color.base_black));
            helper.setTextColor(R.id.female_tv, ContextCompat.getColor(context, R.color.base_black));
        } else {
            helper.getView(R.id.item_content_ll).setBackgroundColor(ContextCompat.getColor(context, R.color.base_white));
            helper.setTextColor(R.id.time_tv, ContextCompat.getColor(context, R.color.base_lable));
            helper.setTextColor(R.id.kpi_tv, ContextCompat.getColor(context, R.color.base_lable));
            helper.setTextColor(R.id.male_tv, ContextCompat.getColor(context, R.color.base_lable));
            helper.setTextColor(R.id.female_tv, ContextCompat.getColor(context, R.color.base_lable));
        }
    }
}
