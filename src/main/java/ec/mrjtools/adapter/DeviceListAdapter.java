/*
 * Shows each device row as a name line, its serial number and a status badge that reads online or
 * offline. The name is the alias followed by the instance title in parentheses, cut to fourteen
 * characters. Each bind attaches a fresh click listener that reports the item view and its adapter
 * position to the registered listener.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.device.DeviceListResp;

public class DeviceListAdapter extends RecyclerAdapter<DeviceListResp.RowsBean> implements View.OnClickListener {
    private OnRecyclerItemClickListener onItemClickListener;

    public DeviceListAdapter(Context mContext, int layoutResId) {
        super(mContext, layoutResId);
    }

    @Override
    protected void convert(final RecyclerAdapterHelper helper, DeviceListResp.RowsBean data) {
        // A null title adds nothing, so the name is just the alias.
        String instanceTitle = getString(data.getInstanceTitle());
        String name = data.getAlias() + instanceTitle;
        // A 20-character name keeps its first 14 characters plus "...", so 17 characters are
        // shown; names of 14 or fewer characters stay whole.
        if (name.length()>14) {
            name = name.substring(0,14) + "...";
        }
        String address = "sn : " + data.getSn();
        helper.setText(R.id.tv_shop_name, name)
                .setText(R.id.tv_entity_address, address)
                .setImageResource(R.id.iv_icon, R.mipmap.ic_device);

        TextView text = helper.getView(R.id.tv_right_text);
        text.setVisibility(View.VISIBLE);
        // Text colour, badge text and badge background all follow isOnline: green for online and
        // grey otherwise.
        text.setTextColor(data.isOnline() ? context.getResources().getColor(R.color.greenPreBtn) : context.getResources().getColor(R.color.base_lable));
        text.setText(data.isOnline() ? "在线" : "离线");
        text.setBackgroundResource(data.isOnline() ? R.drawable.shape_green_circle : R.drawable.shape_gray_circle);

        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // reflects any moves since binding.
                onItemClickListener.onItemClick(helper.getItemView(), helper.getAdapterPosition());
            }
        });
    }

    private String getString(String s) {
        return s == null ? "" : "(" + s + ")";
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view to carry an Integer position as its plain tag.
        if (onItemClickListener != null) onItemClickListener.onItemClick(view, (int) view.getTag());
    }
}
