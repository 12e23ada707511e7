/*
 * Shows the images attached to one evaluation term in a three-column grid and lets the user edit
 * or delete them. The term is found through the tab index and adapter position passed in the
 * intent and read from the static EvaluationProjectActivity.itemList. Its image list, made of maps
 * with imagePath and imageUrl keys, is both the adapter's source and where edits are written back.
 * Tapping an image opens EditImageActivity; on an OK result the edited file is uploaded, the old
 * entry is replaced by the new path and URL, and the grid reloads.
 */
package ec.mrjtools.ui.discover.storeinspection.site;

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
import ec.mrjtools.ui.discover.storeinspection.evaluation.EditImageActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.UploadImageTask;
import ec.mrjtools.utils.AppLifeManager;

import java.util.HashMap;
import java.util.List;

public class PreviewImageActivity extends EcBaseActivity implements PreviewImageAdapter.OnRecyclerItemClickListener,
        PreviewImageAdapter.OnRecyclerItemDeleteClickListener {

    private static final int SPAN_CONUT = 3;
    /**
     * Request code that onActivityResult matches to recognise the return from EditImageActivity.
     */
    private static final int REQUEST_EDIT_IMAGE = 1001;
    RecyclerView recycler_view;
    TextView baseTitleTv;
    TextView base_right_tv;
    private Context mContext;
    private PreviewImageAdapter imageAdapter;
    /**
     * Index into EvaluationProjectActivity.itemList; with adapterPosition it picks the term whose
     * images are shown, both read from the intent with a default of 0.
     */
    private int nowTabSelectPositon;
    private int adapterPosition;
    /**
     * Path of the image last tapped; the upload callback compares against it to find the entry
     * being replaced.
     */
    private String selectImgPath = "";
    /**
     * True from the start of an upload until its success callback finishes; while set, the right
     * title button does not close the screen.
     */
    private boolean isUpload;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initDataT must run first so mContext is set before the layout manager and adapter are
        // built with it.
        initDataT();
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_img;
    }

    private void initDataT() {
        this.mContext = this;
        isUpload = false;
        baseTitleTv.setText(getResources().getString(R.string.base_selec_image));
        base_right_tv.setText(getResources().getString(R.string.base_complet)); // 完成

    }

    @Override
    protected void initData() {

    }

    /**
     * Both title buttons close the current activity through AppLifeManager, but the right one does
     * nothing while isUpload is set, so the screen stays open until the edited image is written
     * back.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                if (!isUpload) {
                    AppLifeManager.getAppManager().finishActivity();
                }
                break;
        }
    }

    private void initRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_CONUT);
        recycler_view.setLayoutManager(layoutManager);
        imageAdapter = new PreviewImageAdapter(mContext, R.layout.item_preview_image, 2);
        recycler_view.setAdapter(imageAdapter);

        // The adapter starts from the term's image list, so adapter positions line up with list
        // indices.
        imageAdapter.addAll(getIntetData());
    }

    /**
     * Reads the two indices from the intent and returns the term's image list itself, not a copy
     * made here; the upload callback calls it again to refresh the grid from the same extras.
     */
    private List<HashMap<String, String>> getIntetData() {
        Intent intent = getIntent();
        nowTabSelectPositon = intent.getIntExtra("nowTabSelectPositon", 0);
        adapterPosition = intent.getIntExtra("adapterPosition", 0);
        return ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).getImages();
    }

    @Override
    public void onRecyclerItemClickListener(int position, View view, ImageView imageView, String imagePath) {
        // 编辑图片

        Intent intetn = new Intent(mContext, EditImageActivity.class);
        intetn.putExtra("imagePath", imagePath);
        // Remembered so the upload callback knows which entry the edited image replaces.
        selectImgPath = imagePath;
        startActivityForResult(intetn, REQUEST_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, a null intent or a null or empty path leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_EDIT_IMAGE:
                        final String path = data.getStringExtra("path");
                        if (path != null && !path.equals("")) {
                            // Set before the task is queued so the finish button is blocked for
                            // the whole upload.
                            isUpload = true;

                            // The task is given the two indices and hands them back to
                            // doTaskSuccess, whose parameters shadow the fields of the same names.
                            new UploadImageTask(mContext, path, nowTabSelectPositon, adapterPosition, 0) {
                                @Override
                                protected void doTaskSuccess(UpLoadFileResp upLoadFileResp, String imagePath, int nowTabSelectPositon, int adapterPosition, int type) {

                                    if (upLoadFileResp != null) {
                                        List<HashMap<String, String>> searchImageListBean = ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).getImages();

                                        // Removes only the first entry whose imagePath equals the
                                        // tapped path; the new entry is then appended, so the
                                        // edited image moves to the end. Example: [a, b, c] with b
                                        // edited to b2 becomes [a, c, b2].
                                        for (int i = 0; i < searchImageListBean.size(); i++) {
                                            if (searchImageListBean.get(i).get("imagePath").equals(PreviewImageActivity.this.selectImgPath)) {
                                                searchImageListBean.remove(i);
                                                break;
                                            }
                                        }

                                        HashMap<String, String> imageListBean = new HashMap<>();
                                        imageListBean.put("imagePath", imagePath);
                                        imageListBean.put("imageUrl", upLoadFileResp.getUrl());
                                        searchImageListBean.add(imageListBean);

                                        ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).setImages(searchImageListBean);
                                        // The grid is rebuilt from the term list through
                                        // getIntetData so it shows the new order and URL.
                                        PreviewImageActivity.this.imageAdapter.replaceAll(PreviewImageActivity.this.getIntetData());
                                        PreviewImageActivity.this.isUpload = false;

                                    }

                                    // unLockBlock runs whether or not a response arrived.
                                    unLockBlock();
                                }
                            }.enqueue();

                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onRecyclerItemDeleteClickListener(String imagePath, int position) {
        ((VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean) EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition)).getImages().remove(position);
        imageAdapter.removeAt(position);
        // notifyItemRemoved updates only the removed cell instead of redrawing the whole grid.
        imageAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void initEvent() {
        // imageAdapter is created in initRecyclerView, so this needs initViews to have run first.
        imageAdapter.setOnRecyclerItemClickListener(this);
        imageAdapter.setOnRecyclerItemDeleteClickListener(this);
    }

}
