/*
 * Binds a list of Baidu map POI results into rows that show each point's name and address. A check
 * icon is visible only on the row whose position equals the stored selection index. Each recycled
 * row view is inflated once and caches its child views in a holder, so later getView calls only
 * rebind the text and the icon visibility.
 */
package ec.mrjtools.ui.mine.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import ec.mrjtools.R;

import java.util.List;

/**
 * 地图选点的周边地址列表，选中项显示勾选
 */
public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> datas;
    /**
     * Starts at 0, so the first row is checked until a caller sets another index; an index outside
     * the list range leaves no row checked.
     */
    private int selectItemIndex = 0;

    public LocationAdapter(Context context, List<PoiInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only stores the index; rows already on screen change only when getView runs again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.addressTv = (TextView) convertView.findViewById(R.id.tv_poi_address);
            holder.selectIv = (ImageView) convertView.findViewById(R.id.iv_poi_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo poiInfo = datas.get(position);
        holder.nameTv.setText(poiInfo.name);
        holder.addressTv.setText(poiInfo.address);
        // INVISIBLE keeps the icon's space, so checked and unchecked rows lay out the same.
        holder.selectIv.setVisibility(position == selectItemIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        TextView nameTv;
        TextView addressTv;
        ImageView selectIv;
    }
}
