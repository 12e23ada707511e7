/*
 * Shows a list of filter options in a popup positioned over a given layout and passes the chosen
 * option to the subclass through onItemClick. The popup, its RecyclerView and adapter are built
 * lazily on the first show. show reveals the attached layout with a top-to-bottom animation, and
 * every dismissal hides it again with the reverse animation. destroy dismisses a visible popup and
 * drops both the popup and the context.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.ui.discover.dataquery.mode.FilterMode;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.widget.UploadPopupwindow;

import java.util.List;

public abstract class QueryPopwindowFilter {

    //绑定的布局视图
    private LinearLayout withLL;

    //弹出筛选选项
    private List<FilterMode> itemList;

    private Context context;

    //自定义的弹窗
    private UploadPopupwindow popupwindow;


    /**
     * The list is stored as given and handed to the adapter when the popup is first built, so it
     * must already hold the options by then.
     */
    QueryPopwindowFilter(Context context, LinearLayout withLL, List<FilterMode> list){
        this.context = context;

        this.withLL = withLL;
        this.itemList = list;
    }

    private void initPopwindow(){

        popupwindow = new UploadPopupwindow(withLL.getContext(), R.layout.query_data_pop_view, R.id.root_ll, 0);
        popupwindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Every dismissal runs this listener, including those from dismiss() and destroy(), so the
        // attached layout is always hidden when the popup closes.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                withLL.setAnimation(AnimUtils.getBottomToTopAnim(300L));
                withLL.setVisibility(View.GONE);
            }
        });

        View view = popupwindow.getContentView();

        RecyclerView rv = view.findViewById(R.id.data_lv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);

        //实例化Adapter
        RecyclerAdapter<FilterMode> adapter = new RecyclerAdapter<FilterMode>(context, R.layout.item_pop_choose_type, itemList) {
            @Override
            protected void convert(RecyclerAdapterHelper recyclerAdapterHelper, final FilterMode item) {
                recyclerAdapterHelper.setText(R.id.tv_name, item.getName());

                // A new listener is set on each bind and captures the current item. A recycled row
                // therefore reports the option it now shows.
                recyclerAdapterHelper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QueryPopwindowFilter.this.onItemClick(item);
                    }
                });
            }
        };
        rv.setAdapter(adapter);

    }

    /**
     * 显示弹框
     */
    public void show(int yOffset) {

        // The popup is built only once. Later calls reuse the same popup and adapter, so replacing
        // the option list afterwards does not rebuild them here.
        if(popupwindow == null){
            initPopwindow();
        }

        withLL.setAnimation(AnimUtils.getTopToBottomAnim(300L));
        withLL.setVisibility(View.VISIBLE);

        // With NO_GRAVITY, x=0 and yOffset are measured from the window's top-left corner, so
        // yOffset alone sets the vertical position.
        popupwindow.showAtLocation(withLL, Gravity.NO_GRAVITY, 0, yOffset);
    }

    /**
     * 取消弹框
     */
    public void dismiss() {

        popupwindow.dismiss();

    }

    /**
     * The popup is null-checked first, so this also works when show was never called.
     */
    public void destroy() {
        if(popupwindow != null && popupwindow.isShowing()){
            popupwindow.dismiss();
        }
        popupwindow = null;
        context = null;
    }

    public abstract void onItemClick(FilterMode item);
}
