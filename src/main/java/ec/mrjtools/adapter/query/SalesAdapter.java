/*
 * Fills each row of a sales table with one item's time and value. The row at adapter position 0
 * gets header styling: light gray background, black text and a visible top divider. Every other
 * row gets a white background and label-colored text.
 */
package ec.mrjtools.adapter.query;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.query.SalesTableResp;

/**
 * 销售额Adapter
 *
 */

public class SalesAdapter extends RecyclerAdapter<SalesTableResp> {
    public SalesAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, SalesTableResp item) {
        helper.getView(R.id.top_line_v).setVisibility((helper.getAdapterPosition() == 0) ? View.VISIBLE : View.GONE);
        // Time and value are shown as returned by the item, with no AppAsMode conversion.
        helper.setText(R.id.time_tv, item.getTime());
        helper.setText(R.id.value_tv, item.getValue());
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.item_content_ll).setBackgroundColor(ContextCompat.getColor(context, R.color.base_light_gray));
            helper.setTextColor(R.id.time_tv, ContextCompat.getColor(context, R.color.base_black));
            helper.setTextColor(R.id.value_tv, ContextCompat.getColor(context, R.color.base_black));
        } else {
            helper.getView(R.id.item_content_ll).setBackgroundColor(ContextCompat.getColor(context, R.color.base_white));
            helper.setTextColor(R.id.time_tv, ContextCompat.getColor(context, R.color.base_lable));
            helper.setTextColor(R.id.value_tv, ContextCompat.getColor(context, R.color.base_lable));
        }

    }
}
