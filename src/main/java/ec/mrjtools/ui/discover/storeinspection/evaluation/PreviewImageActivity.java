/*
 * Shows the images of one evaluation term in a three-column grid and lets the user edit or delete
 * them. The image list is read from and written back to the static
 * EvaluationProjectActivity.itemList, using the category and term indices passed in the Intent.
 * Tapping an image opens EditImageActivity. When an edited path comes back, an UploadImageTask
 * uploads it, and on success the tapped entry is swapped for one holding the new path and URL
 * before the grid is reloaded. Deleting removes the entry from both the shared list and the
 * adapter.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.adapter.PreviewImageAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.utils.AppLifeManager;

import java.util.HashMap;
import java.util.List;

/**
 * 预览查看选择的图片 页面
 */
public class PreviewImageActivity extends EcBaseActivity implements PreviewImageAdapter.OnRecyclerItemClickListener, PreviewImageAdapter.OnRecyclerItemDeleteClickListener {

    /**
     * Matched in onActivityResult so that only results from EditImageActivity trigger an upload.
     */
    private static final int REQUEST_EDIT_IMAGE = 1001; //修改图片请求码

    /**
     * Never assigned in this class; it and baseTitleTv must be set before initViews, which reads
     * both.
     */
    RecyclerView recycler_view;
    TextView baseTitleTv;
    private Context mContext;
    private PreviewImageAdapter imageAdapter;
    /**
     * Number of grid columns per row.
     */
    private static final int SPAN_CONUT = 3;
    /**
     * Read from the Intent with a default of 0; together with adapterPosition it picks the term in
     * EvaluationProjectActivity.itemList whose images are shown.
     */
    private int nowTabSelectPositon; // 当前选中的评估类目
    private int adapterPosition; // 当前选中adapter对应的item的position
    /**
     * Saved when an image is tapped so that the upload callback can find which list entry the
     * edited image replaces.
     */
    private String selectImgPath = ""; // 当前选中修改图片的imgPath

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_img;
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates imageAdapter; initEvent dereferences it, so it must run after this method.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
        initRecyclerView();
    }

    private void initDataT() {
        mContext = this;
        // The title text must be set before the grid is built.
        baseTitleTv.setText(getResources().getString(R.string.base_selec_image)+"");
    }

    @Override
    protected void initEvent() {
        imageAdapter.setOnRecyclerItemClickListener(this);
        imageAdapter.setOnRecyclerItemDeleteClickListener(this);
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.base_left_rl:

                AppLifeManager.getAppManager().finishActivity();
                break;

        }
    }

    private void initRecyclerView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_CONUT);
        recycler_view.setLayoutManager(gridLayoutManager);
        imageAdapter = new PreviewImageAdapter(mContext, R.layout.item_preview_image, 2);
        recycler_view.setAdapter(imageAdapter);

        // Fills the grid from the shared term image list.
        imageAdapter.addAll(getIntetData());

    }

    /**
     * Also stores both indices from the Intent as a side effect, and later callbacks reuse them.
     * Returns the list given by getImages on the selected term; an index past the end of either
     * list throws.
     */
    @SuppressWarnings("unchecked")
    private List<HashMap<String, String>> getIntetData() {
        final Intent intent = getIntent();
        nowTabSelectPositon = intent.getIntExtra("nowTabSelectPositon", 0);
        adapterPosition = intent.getIntExtra("adapterPosition", 0);
        List<HashMap<String, String>> images = ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).getImages();
        return images;
    }

    @Override
    public void onRecyclerItemClickListener(int position, View itemView, ImageView ivImage, String selectImgPath) {
        Intent intent = new Intent(mContext, EditImageActivity.class);
        intent.putExtra("imagePath", selectImgPath);
        this.selectImgPath = selectImgPath;
        startActivityForResult(intent, REQUEST_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits, null data, and missing or empty paths do nothing.
        if (resultCode == RESULT_OK && null != data) {

            if (requestCode == REQUEST_EDIT_IMAGE) {
                String editImgPath = data.getStringExtra("path");
                if (editImgPath != null && !editImgPath.equals("")) {
                    // Uploads the edited file with the stored indices and camera number 0;
                    // doTaskSuccess receives those same values back.
                    new UploadImageTask(mContext, editImgPath, nowTabSelectPositon, adapterPosition, 0) {
                        @Override
                        protected void doTaskSuccess(UpLoadFileResp upLoadFileResp, String editImgPath, int nowTabSelectPositon, int adapterPosition, int cameraNo) {
                            // A null response leaves the list unchanged but still releases the
                            // lock below.
                            if (upLoadFileResp != null) {
                                List<HashMap<String, String>> imgList = ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).getImages();
                                // Removes only the first entry whose imagePath equals the tapped
                                // path, then appends the edited entry at the end. For example,
                                // editing b in [a, b, c] gives [a, c, b'], where b' holds the new
                                // path and the uploaded URL. If no entry matches, the new entry is
                                // simply appended.
                                for (int i = 0; i < imgList.size(); i++) {
                                    if (imgList.get(i).get("imagePath").equals(PreviewImageActivity.this.selectImgPath)) {
                                        imgList.remove(i);
                                        break;
                                    }
                                }
                                HashMap<String, String>  imgHashMap = new HashMap<>();
                                imgHashMap.put("imagePath", editImgPath);
                                imgHashMap.put("imageUrl", upLoadFileResp.getUrl());
                                imgList.add(imgHashMap);

                                ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).setImages(imgList);
                                // Re-reads the term list and replaces the adapter contents so the
                                // grid shows the new order.
                                imageAdapter.replaceAll(getIntetData());
                            }

                            // Runs whether or not the response was null, so the lock is released
                            // in both cases.
                            unLockBlock();// 上传结束，释放锁
                        }
                    }.enqueue();
                }
            }
        }
    }

    /**
     * Removes the image at that position from the shared term list and from the adapter, then
     * animates the removal; later positions shift down by one.
     */
    @Override
    public void onRecyclerItemDeleteClickListener(String imgPath, int position) {
        ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).getImages().remove(position);
        imageAdapter.removeAt(position);
        imageAdapter.notifyItemRemoved(position);
    }
}
