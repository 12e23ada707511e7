/*
 * Binds one row per nearby store, showing its title, its address and a formatted distance, and
 * reports row taps to an optional listener along with the row's position and item.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.site.SiteStoreAddressResp;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SiteStoreAddressAdapter extends RecyclerAdapter<SiteStoreAddressResp> {
    /**
     * Tag key that holds the adapter position on the item view.
     */
    private int ITEM_POSITION = 105108002;

    public SiteStoreAddressAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final SiteStoreAddressResp item) {
        helper.setText(R.id.name_tv, item.getInstanceTitle());
        helper.setText(R.id.address_tv, item.getInstanceAddress());
        // intValue drops the fraction before formatting, so a distance of 999.9 becomes 999 and
        // shows as "999m".
        helper.setText(R.id.distance_tv, getDistanceByInt(item.getDistance().intValue()));
        // The position is captured when the row is bound and read back in the click handler.
        helper.getItemView().setTag(ITEM_POSITION, helper.getAdapterPosition());
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    int position = (int) v.getTag(ITEM_POSITION);
                    onRecyclerItemClickListener.onRecyclerItemClick(position, item);
                }
            }
        });
    }

    /**
     * Formats a distance in three bands: below 500 shows "<500m"; 500 to 999 shows exact metres,
     * such as "750m"; 1000 and above shows kilometres with one decimal rounded half up, so 1250
     * becomes "1.3km" and 1000 becomes "1.0km".
     */
    private String getDistanceByInt(int distance) {
        String distanceStr = "";
        if (distance < 500) {
            distanceStr = "<500m";
        } else if (distance >= 500 && distance < 1000) {
            distanceStr = distance + "m";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            df.setRoundingMode(RoundingMode.HALF_UP);  //四舍五入
            double distanceD = (double) distance;
            distanceStr = df.format(distanceD / 1000) + "km";
        }
        return distanceStr;
    }

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int adapterPosition, SiteStoreAddressResp item);
    }
}
