/*
 * Shows a grid of image URLs passed in through the "imgUrl" intent extra. Each cell loads its URL
 * with Glide into a rounded image view. Tapping a cell opens ZoomImageActivity with the whole list
 * and the tapped position. initEvent builds the adapter from imgUrl, so it depends on initViews
 * having filled that list first.
 */
package ec.mrjtools.ui.mine.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.CustomRoundAngleImageView;
import ec.mrjtools.widget.zoomImag.ZoomImageActivity;

import java.util.ArrayList;

/**
 * 查看任务中上传的图片列表
 */
public class ImgListVisitTaskActivity extends EcBaseActivity {

    /**
     * Set by ImgListVisitTaskActivity_ViewBinding, which also wires the back container to
     * onViewClicked.
     */
    TextView baseTitleTv;
    GridView mGridView;

    private Context context;
    private ArrayList<String> imgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_list_visit_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;

        baseTitleTv.setText(getResources().getString(R.string.photo_look));

        // getStringArrayListExtra returns null when the caller put no "imgUrl" extra.
        imgUrl = getIntent().getStringArrayListExtra("imgUrl");
    }

    @Override
    protected void initEvent() {
        Adapter adapter = new Adapter<String>(context, R.layout.item_img, imgUrl) {
            @Override
            protected void convert(final AdapterHelper helper, final String item) {
                CustomRoundAngleImageView customRoundAngleImageView = helper.getItemView().findViewById(R.id.iv_round);
                // Glide loads each URL asynchronously into the recycled item view, so a reused
                // cell shows the latest item it was bound to.
                Glide.with(context).load(item).into(customRoundAngleImageView);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing the full list with helper.getPosition() lets the zoom screen
                        // open on the tapped picture, for example index 2 of a five-URL list.
                        ZoomImageActivity.startAct(context, imgUrl, helper.getPosition(), 0);
                    }
                });
            }
        };
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }


    /**
     * Called through the binding class when the header's left container is tapped.
     */
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }
}
