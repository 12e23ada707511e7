/*
 * Shows the images passed in the "imageList" extra in a three-column grid and lets the user toggle
 * a selection on each one. Selections are kept per adapter position. The tapped item's icon
 * switches between a checked and an unchecked resource. The right title area returns the selected
 * paths as a RESULT_OK result, while the left title area closes without a result.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.adapter.PreviewImageAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择图片 页面
 */
public class SelectPublicImageActivity extends EcBaseActivity implements PreviewImageAdapter.OnRecyclerItemClickListener {


    RecyclerView recycler_view;
    TextView baseTitle;
    TextView base_right_tv;

    private Context mContext;
    private PreviewImageAdapter imageAdapter;
    /**
     * Selected adapter positions mapped to their image paths. ArrayMap keeps keys sorted by hash,
     * and an Integer's hash is its value, so the values come out in ascending position order
     * rather than in tap order.
     */
    private ArrayMap<Integer, String> selects;
    /**
     * Maps the labels "select" and "unselect" to the icon resources used when toggling an item.
     */
    private ArrayMap<String,Integer> selectViewId;
    private static final int SPAN_CONUT = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_img;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
        initRecyclerView();
    }

    private void initDataT() {
        mContext = this;
        selects = new ArrayMap<>();
        selectViewId = new ArrayMap<>();
        selectViewId.put("select", R.mipmap.task_qualified);
        selectViewId.put("unselect", R.mipmap.task_qualified_unselect);
        baseTitle.setText(getResources().getString(R.string.base_selec_image)+"");
        base_right_tv.setText(getResources().getString(R.string.base_commit)+"");
    }

    @Override
    protected void initEvent() {
        imageAdapter.setOnRecyclerItemClickListener(this);
    }

    /**
     * Both title areas finish the screen, but only the right one sets a result first.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.base_left_rl:

                AppLifeManager.getAppManager().finishActivity();
                break;

            case R.id.base_right_rl:

                commit();

                break;
        }
    }

    /**
     * Returns the selected paths plus tabPosition and adapterPosition copied from the launching
     * Intent, each -1 if absent. For example, tapping positions 5 then 2 returns [path at 2, path
     * at 5]. With nothing selected it still finishes with RESULT_OK and an empty list.
     */
    private void commit() {
        List<String> values = new ArrayList<>(selects.values());
        Intent intent = new Intent();
        intent.putExtra("selectPath", (Serializable) values);
        intent.putExtra("tabPosition", getIntent().getIntExtra("tabPosition", -1));
        intent.putExtra("adapterPosition", getIntent().getIntExtra("adapterPosition", -1));
        setResult(RESULT_OK, intent);
        AppLifeManager.getAppManager().finishActivity();
    }

    private void initRecyclerView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_CONUT);
        recycler_view.setLayoutManager(gridLayoutManager);
        imageAdapter = new PreviewImageAdapter(mContext, R.layout.item_preview_image);
        recycler_view.setAdapter(imageAdapter);

        // A missing extra gives an empty grid rather than a null list.
        imageAdapter.addAll(getIntetData());

    }

    /**
     * Unchecked cast of the serializable extra; a null extra becomes a fresh empty list.
     */
    private ArrayList<HashMap<String, String>> getIntetData() {
        ArrayList<HashMap<String, String>> imageList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("imageList");
        if (imageList == null) {
            return new ArrayList<>();
        }
        return imageList;
    }

    @Override
    public void onRecyclerItemClickListener(int position, View itemView, ImageView ivImage,String imgPath) {
        if(selects.get(position)==null){
            selects.put(position,imgPath);
            ivImage.setImageResource(selectViewId.get("select"));
        }else {
            selects.remove(position);
            ivImage.setImageResource(selectViewId.get("unselect"));
        }

    }

}
