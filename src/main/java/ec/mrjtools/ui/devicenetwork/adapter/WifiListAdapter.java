/*
 * Fills a list widget with Wi-Fi scan results, one row per ScanResult. Each row shows the SSID on
 * the left and, on the right, a signal-strength word followed by an open or secured word. Rows are
 * built in code rather than inflated, and a ViewHolder stored in each row's tag lets recycled rows
 * skip that build. setWifiList only swaps the list, so a caller that replaces it must also call
 * notifyDataSetChanged to redraw.
 */
package ec.mrjtools.ui.devicenetwork.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.mrjtools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配网时可选的WIFI列表：名称、信号强弱、是否加密
 */
public class WifiListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ScanResult> mWifiList = new ArrayList<ScanResult>();

    public WifiListAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        setWifiList(wifiList);
    }

    public void setWifiList(List<ScanResult> wifiList) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. The given
        // list is kept by reference, so the caller's later changes appear on the next redraw.
        mWifiList = wifiList != null ? wifiList : new ArrayList<ScanResult>();
    }

    @Override
    public int getCount() {
        return mWifiList.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return mWifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids change whenever the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a row that is not being recycled gets new views; a reused row just takes its holder
        // back from the tag.
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(15);
            layout.setPadding(padding, 0, padding, 0);
            // AbsListView.LayoutParams is used because the row's parent is a list. Every row is a
            // fixed 48dp high.
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            holder = new ViewHolder();
            holder.ssid = new TextView(mContext);
            holder.ssid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.ssid.setSingleLine(true);
            holder.ssid.setTextColor(0xff333333);
            // A width of 0 with weight 1 lets the SSID take all the space the info text leaves.
            // setSingleLine keeps long names on one line.
            layout.addView(holder.ssid, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            holder.info = new TextView(mContext);
            holder.info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.info.setTextColor(0xff999999);
            layout.addView(holder.info, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanResult scanResult = getItem(position);
        holder.ssid.setText(scanResult.SSID);
        holder.info.setText(getSignalText(scanResult.level) + "  " + getSecurityText(scanResult.capabilities));
        return convertView;
    }

    private String getSignalText(int level) {
        // calculateSignalLevel maps the RSSI in dBm into the levels 0 to 2. For example, -50 dBm
        // gives 2 (strong), while -95 dBm gives 0, which falls to the default branch and shows
        // weak.
        switch (WifiManager.calculateSignalLevel(level, 3)) {
            case 2:
                return mContext.getString(R.string.devnet_wifi_signal_strong);
            case 1:
                return mContext.getString(R.string.devnet_wifi_signal_middle);
            default:
                return mContext.getString(R.string.devnet_wifi_signal_weak);
        }
    }

    private String getSecurityText(String capabilities) {
        // A capabilities string such as "[WPA2-PSK-CCMP][ESS]" contains "WPA" and counts as
        // secured. "[ESS]" alone, or null, counts as open.
        if (capabilities != null && (capabilities.contains("WEP") || capabilities.contains("WPA"))) {
            return mContext.getString(R.string.devnet_wifi_secured);
        }
        return mContext.getString(R.string.devnet_wifi_open);
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density; at density 3.0, dp(15) is 45 px, and the
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        TextView ssid;
        TextView info;
    }
}
