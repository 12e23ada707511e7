/*
 * Shows a store ranking list in which rows 1 to 3 display medal images and later rows display
 * their rank number, followed by the store name and its value, with an optional percent sign.
 */
package ec.mrjtools.adapter;

import android.content.Context;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.area.StoreRankResp;

public class StoreTopRankAdapter extends RecyclerAdapter<StoreRankResp> {

    private boolean isShowPercent;

    public StoreTopRankAdapter(Context context, int layoutId, boolean isShowPercent) {
        super(context, layoutId);
        this.isShowPercent = isShowPercent;
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, StoreRankResp item) {
        int adapterPosition = helper.getAdapterPosition();
        // Positions 0 to 2 show an image and hide the number text. Later positions do the reverse,
        // so position 3 shows "4". Each branch sets both views' visibility because rows are
        // recycled.
        if (adapterPosition == 0) {
            helper.setVisible(R.id.leave_tv, false);
            helper.setVisible(R.id.leave_iv, true);
            helper.setImageResource(R.id.leave_iv, R.mipmap.store_rank_top_first);
        } else if (adapterPosition == 1) {
            helper.setVisible(R.id.leave_tv, false);
            helper.setVisible(R.id.leave_iv, true);
            helper.setImageResource(R.id.leave_iv, R.mipmap.store_rank_top_second);
        } else if (adapterPosition == 2) {
            helper.setVisible(R.id.leave_tv, false);
            helper.setVisible(R.id.leave_iv, true);
            helper.setImageResource(R.id.leave_iv, R.mipmap.store_rank_top_third);
        } else {
            helper.setVisible(R.id.leave_iv, false);
            helper.setVisible(R.id.leave_tv, true);
            helper.setText(R.id.leave_tv, String.format("%s", adapterPosition + 1));
        }

        helper.setText(R.id.store_name_tv, item.getName());
        // For example, a value of 87.5 shows as "87.5%" when isShowPercent is true and as "87.5"
        // otherwise.
        helper.setText(R.id.rank_tv, String.format("%s%s", item.getValue(), isShowPercent ? "%" : ""));
    }

    /**
     * No notify call is made here, so only rows bound after this call use the new setting.
     */
    public void setShowPercent(boolean showPercent) {
        isShowPercent = showPercent;
    }
}
