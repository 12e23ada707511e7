/*
 * Shows the user's plug-ins as a vertical list of groups, each with its name and a grid of app
 * tiles. initViews copies at most the first three plug-ins of the stored user into list. initEvent
 * then gives mRecyclerView an adapter over that same list, so list must be filled and
 * mRecyclerView bound before it runs. Tile icons, greying and click targets all come from each
 * app's code string.
 */
package ec.mrjtools.ui.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.PlugIn;
import ec.mrjtools.ui.discover.dataquery.DataQueryActivity;
import ec.mrjtools.ui.discover.humanface.RecordingActivity;
import ec.mrjtools.ui.discover.storeinspection.CruiseShopMainActivity;
import ec.mrjtools.utils.ResourceUtil;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.NetstedGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 探索主页面
 */
public class DiscoverFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    private Context context;
    /**
     * Backing list for the outer adapter. The adapter is built over this same object.
     */
    private List<PlugIn> list = new ArrayList<>();
    private List<PlugIn> plugIns;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        // A null plug-in list skips the copy, so list stays empty and no groups are shown.
        plugIns = SharedPreUtil.getInstance().getUser().getPlugIns();
        if (plugIns != null) {
            // Caps the copy at three entries: five stored plug-ins give the first three, and two
            // give both.
            for (int i = 0; i < Math.min(3, plugIns.size()); i++) {
                list.add(plugIns.get(i));
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // One row per plug-in. Each bind builds a fresh grid adapter over that plug-in's apps.
        RecyclerAdapter adapter = new RecyclerAdapter<PlugIn>(context, R.layout.item_found_plugin, list) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, PlugIn plugIn) {
                helper.setText(R.id.tv_group_name, plugIn.getName());
                List<PlugIn.AppBean> apps = plugIn.getApps();
                NetstedGridView gridView = helper.getItemView().findViewById(R.id.mGridView);
                Adapter adapter = new Adapter<PlugIn.AppBean>(context, R.layout.item_discover, apps) {
                    @Override
                    protected void convert(AdapterHelper helper, PlugIn.AppBean appBean) {
                        // The code picks the icon, decides whether the tile is enabled, and
                        // chooses what a click opens.
                        final String code = appBean.getCode();
                        final ImageView imageView = helper.getItemView().findViewById(R.id.iv_icon);
                        // The drawable is looked up by name, so code "face" looks for
                        // "ic_plugin_face".
                        imageView.setImageResource(ResourceUtil.getDrawableId(context, "ic_plugin_" + code));
                        // These three codes are forced to show even if the stored flag said
                        // otherwise, matching the codes the click switch can open.
                        if (code.equals("face") || code.equals("patrol") || code.equals("query")) {
                            appBean.setShow(true);
                        }
                        // Tiles still hidden get the divider colour as a filter, so they look
                        // disabled while staying clickable.
                        if (!appBean.isShow()) {
                            imageView.setColorFilter(getResources().getColor(R.color.divider_color));
                        }
                        helper.setText(R.id.tv_name, appBean.getTitle());
                        helper.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (code) {
                                    case "face":
                                        gotoActivity(RecordingActivity.class);
                                        break;
                                    case "query":
                                        gotoActivity(DataQueryActivity.class);
                                        break;
                                    case "patrol":
                                        gotoActivity(CruiseShopMainActivity.class);
                                        break;
                                    default:
                                        // Any other code only shows the not-online message.
                                        showToast(getResources().getString(R.string.base_no_online));
                                        break;
                                }

                            }
                        });
                    }
                };
                // Each bind replaces the row's grid adapter with one for the current plug-in.
                gridView.setAdapter(adapter);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

}
