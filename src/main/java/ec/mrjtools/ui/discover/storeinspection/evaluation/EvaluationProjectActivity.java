/*
 * Shows the store-inspection evaluation terms, grouped by category, one tab per category, and lets
 * the user change scores, pass/fail states and attached images. All of it reads and edits the
 * shared static itemList in place. Tab changes and resumes rebind the adapter to the current
 * category. The adapter calls back into this activity, which adjusts the header totals
 * incrementally. Committing uploads every image that still lacks a URL and re-runs itself once all
 * uploads have returned, then returns the flattened result to the caller and finishes.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ec.mrjtools.R;
import ec.mrjtools.adapter.EvaluationProjectAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.been.evaluation.EvaluationProjectReq;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the adapter's image-pick, score-change and state-toggle callbacks, so the adapter needs
 * no direct access to the header views or to itemList.
 */
public class EvaluationProjectActivity extends EcBaseActivity implements
        EvaluationProjectAdapter.OnSelectPublicImageClickListener,
        EvaluationProjectAdapter.OnSelectScoreClickListener,
        EvaluationProjectAdapter.OnSelectItemStatusClickListener{

    /**
     * Spacer at the top of the layout, sized from the caller's "height" extra in
     * initTransparentView.
     */
    @BindView(R.id.transparent_view)
    View transparent_view;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mTablaout)
    TabLayout mTablaout;

    @BindView(R.id.all_score_tv)
    TextView all_score_tv;
    @BindView(R.id.qualified_tv)
    TextView qualified_tv;
    @BindView(R.id.fail_tv)
    TextView fail_tv;

    @BindView(R.id.commit_tv)
    TextView commit_tv;

    /**
     * Static, so the categories outlive any single instance. Every method here indexes into it,
     * and upload callbacks write URLs back into its image maps. It must hold data before initViews
     * runs, or no tabs or items appear.
     */
    public static List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> itemList;



    private Context mContext;
    private EvaluationProjectAdapter evaluationProjectAdapter;

    /**
     * Index of the selected tab, which is also the index of the category in itemList whose terms
     * the adapter shows.
     */
    private int nowTabSelectPositon;
    private int transparentHeight;
    /**
     * Request code matched in onActivityResult to recognise the public-image picker's result.
     */
    public static final int REQUEST_SELECT_PUBLIC_IMAGE = 1601;
    private ArrayList<String> publicPoolImagePaths;//公共图片库

    public static final int ITEM_STATUS_QUALIFII = 1;//合格
    public static final int ITEM_STATUS_FAIL = 0;//不合格

    /**
     * Uploads started by commit that have not yet called back; when it drops back to 0 the last
     * one re-runs commit.
     */
    private int count = 0;
    /**
     * Cleared when commit meets an image without a URL, which stops setIntentResult for that pass;
     * reset once every pending upload has returned.
     */
    private boolean isAllUrl = true;

    /**
     * Recreated on each commit pass and cleared after the last upload, so a re-run commit starts
     * with a fresh dialog.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_project;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters: the intent extras must be read before the spacer and adapter use them,
        // and the adapter must exist before initAllData fills it.
        initDataT();
        initTransparentView();
        initRecycleerView();
        initAllData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds the current tab's terms from itemList whenever the activity comes back to the
        // front, for example after the image picker closes.
        if(itemList != null && itemList.size() > 0 && evaluationProjectAdapter != null){
            evaluationProjectAdapter.replaceAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());
            evaluationProjectAdapter.notifyDataSetChanged();
        }
    }

    private void initDataT() {
        mContext = this;

        nowTabSelectPositon = 0;
        // Falls back to 540 when the caller passes no "height" extra.
        transparentHeight = getIntent().getIntExtra("height", 540);
        // Public image pool paths, later handed to the adapter and turned into picker entries by
        // getMapList.
        publicPoolImagePaths = (ArrayList<String>) getIntent().getSerializableExtra("imgList");
    }

    @Override
    protected void initEvent() {

        // Expects evaluationProjectAdapter to have been created already by initRecycleerView.
        mTablaout.addOnTabSelectedListener(new OnMyTabSelectChange());
        evaluationProjectAdapter.setOnSelectPublicImageClickListener(this);
        evaluationProjectAdapter.setOnSelectScoreClickListener(this);
        evaluationProjectAdapter.setOnSelectItemStatusClickListener(this);
    }

    @OnClick({R.id.cancle_tv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_tv:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    /**
     * Walks every image of every term in every category. Any image whose map has a null or empty
     * "imageUrl" is uploaded from its "imagePath", and the result is held back until those uploads
     * return. When none are pending, setIntentResult returns the data. An empty itemList runs no
     * loop, so nothing is returned.
     */
    private void commit() {
        progressDialog = new MyProgressDialog(mContext);
        progressDialog.setCancelable(false);
        for (int pos = 0; pos < itemList.size(); pos++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> lists = itemList.get(pos).getPatrolEvaluationTermVos();
            for (int pos2 = 0; pos2 < lists.size(); pos2++) {
                List<HashMap<String, String>> listImg = lists.get(pos2).getImages();
                for (int pos3 = 0; pos3 < listImg.size(); pos3++) {
                    HashMap<String,String> hashMap = listImg.get(pos3);
                    // An image counts as uploaded only when its map holds a non-empty "imageUrl";
                    // a missing key and "" are treated the same.
                    if(hashMap.get("imageUrl")==null||hashMap.get("imageUrl").equals("")){
                        isAllUrl = false;
                        count++;
                        Log.d("TAG", "for: "+count);
                        // The dialog is shown once for the first pending upload and is not
                        // cancelable, which keeps the user on this screen while uploads run.
                        if (!progressDialog.isShowing())
                            progressDialog.showProgress();
                        // The three indices travel with the task, so the callback can find the
                        // exact image map to replace even after the loops have moved on.
                        new UploadImageTask(mContext, listImg.get(pos3).get("imagePath"), pos, pos2, pos3) {
                            @Override
                            public void doTaskSuccess(UpLoadFileResp response, String imagePath, int categoryIndex, int patrolEvaluationTermVoIndex, int imageIndex) {
                                //上传完成后加入要提交的结果集
                                VisitShopDetail.PatrolEvaluationTermCategoryVoListBean categoryVo = itemList.get(categoryIndex);
                                List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> patrolEvaluationTermVos = categoryVo.getPatrolEvaluationTermVos();
                                VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean patrolEvaluationTermVosBean = patrolEvaluationTermVos.get(patrolEvaluationTermVoIndex);
                                List<HashMap<String, String>> images = patrolEvaluationTermVosBean.getImages();

                                // A new map replaces the old entry rather than editing it. If
                                // response is null, getUrl throws and the URL is stored as "", so
                                // a later commit will try that image again.
                                HashMap<String, String> imagesBean = new HashMap<>();
                                try {
                                    imagesBean.put("imagePath", imagePath);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    imagesBean.put("imagePath", "");
                                }
                                try {
                                    imagesBean.put("imageUrl", response.getUrl());
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    imagesBean.put("imageUrl", "");
                                }
                                // The result is written back by index, so the image list must not
                                // be reordered between starting the upload and this callback.
                                images.set(imageIndex, imagesBean);
                                patrolEvaluationTermVosBean.setImages(images);
                                patrolEvaluationTermVos.set(patrolEvaluationTermVoIndex, patrolEvaluationTermVosBean);
                                categoryVo.setPatrolEvaluationTermVos(patrolEvaluationTermVos);
                                unLockBlock();
                                // Example: three missing URLs set count to 3; the third callback
                                // brings it to 0 and triggers the re-run below.
                                count--;
                                Log.d("TAG", "task: "+count);
                                if(count==0){
                                    if(progressDialog!=null&&progressDialog.isShowing()) {
                                        progressDialog.dismissProgress();
                                        progressDialog = null;
                                    }
                                    isAllUrl = true;
                                    // The re-run scans again: if every URL is now filled it
                                    // reaches setIntentResult, otherwise it uploads the remaining
                                    // ones. When the last response is null the loop stops here and
                                    // no result is sent.
                                    if (response != null) commit();
                                }
                            }
                        }.enqueue();
                    }
                }
            }
            // Checked only after the last category has been scanned, so the result is built from
            // the whole list and only when this pass started no upload.
            if (pos == itemList.size()-1&&isAllUrl) {
                setIntentResult();
            }
        }
    }

    /**
     * Builds one request object per category, copying each term's id, title, score, term score and
     * state plus its image URLs. It returns the list as the "itemList" extra with RESULT_OK and
     * finishes this activity.
     */
    private void setIntentResult() {
        List<EvaluationProjectReq> itemListReq = new ArrayList<>();
        for (int pos = 0; pos < itemList.size(); pos++) {
            EvaluationProjectReq evaluationProjectReq = new EvaluationProjectReq();
            evaluationProjectReq.setCategoryId(itemList.get(pos).getCategoryId());
            evaluationProjectReq.setCategoryTitle(itemList.get(pos).getCategoryTitle());
            // Terms are appended to the list returned by the new request object's own getter and
            // then set back on it.
            List<EvaluationProjectReq.PatrolEvaluationTermVosBean> patrolEvaluationTermVosBeanList = evaluationProjectReq.getPatrolEvaluationTermVos();
            for (int pos2 = 0; pos2 < itemList.get(pos).getPatrolEvaluationTermVos().size(); pos2++) {
                EvaluationProjectReq.PatrolEvaluationTermVosBean patrolEvaluationTermVosBean = new EvaluationProjectReq.PatrolEvaluationTermVosBean();
                VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean patrolEvaluationTermVosBeanBefore = itemList.get(pos).getPatrolEvaluationTermVos().get(pos2);
                patrolEvaluationTermVosBean.setTermId(patrolEvaluationTermVosBeanBefore.getTermId());
                patrolEvaluationTermVosBean.setTermTitle(patrolEvaluationTermVosBeanBefore.getTermTitle());
                patrolEvaluationTermVosBean.setScore(patrolEvaluationTermVosBeanBefore.getScore());
                patrolEvaluationTermVosBean.setTermScore(patrolEvaluationTermVosBeanBefore.getTermScore());
                patrolEvaluationTermVosBean.setState(patrolEvaluationTermVosBeanBefore.getState());
                List<String> imgList = getImageUlrList(pos, pos2);
                patrolEvaluationTermVosBean.setImgUrl(imgList);
                patrolEvaluationTermVosBeanList.add(patrolEvaluationTermVosBean);
            }
            evaluationProjectReq.setPatrolEvaluationTermVos(patrolEvaluationTermVosBeanList);
            itemListReq.add(evaluationProjectReq);
        }

        Intent intent = new Intent();
        intent.putExtra("itemList", (Serializable) itemListReq);
        setResult(RESULT_OK,intent);
        AppLifeManager.getAppManager().finishActivity();
    }

    /**
     * Returns the "imageUrl" of each image of one term, in the same order as its image maps. A map
     * without that key adds null.
     */
    private List<String> getImageUlrList(int pos,int pos2) {
        List<HashMap<String, String>> imgMapList = itemList.get(pos).getPatrolEvaluationTermVos().get(pos2).getImages();
        List<String> imgUrlList = new ArrayList<>();
        for(HashMap<String, String> map : imgMapList) {
            imgUrlList.add(map.get("imageUrl"));
        }
        return imgUrlList;
    }


    /**
     * Builds the tabs, fills the adapter with the first selected category's terms, then computes
     * the header totals from the whole list.
     */
    private void initAllData() {
        initTablaout(itemList);
        if(itemList != null && itemList.size() > 0){
            evaluationProjectAdapter.addAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());
        }
        initTitleByList();
    }

    /**
     * Header values are computed once here; after this the score and state callbacks change them
     * by difference instead of recounting.
     */
    private void initTitleByList() {
        int allScore = getAllScoreByList();
        all_score_tv.setText(AppAsMode.getStringByInt(allScore));
        int[] titleNums = getStatusNums();
        qualified_tv.setText(AppAsMode.getStringByInt(titleNums[0]));
        fail_tv.setText(AppAsMode.getStringByInt(titleNums[1]));
    }

    private void initTransparentView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) transparent_view.getLayoutParams();
        // Assumes the spacer's parent is a LinearLayout; the cast fails otherwise.
        layoutParams.height = transparentHeight;
        transparent_view.setLayoutParams(layoutParams);
    }

    private void initRecycleerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        evaluationProjectAdapter = new EvaluationProjectAdapter(mContext,R.layout.item_evaluation_project,publicPoolImagePaths);
        // The adapter is told the current tab so its callbacks can report which category the user
        // is acting on.
        evaluationProjectAdapter.setNowTabSelectPositon(nowTabSelectPositon);
        mRecyclerView.setAdapter(evaluationProjectAdapter);
    }

    /**
     * Adds one scrollable tab per category, in list order, so tab position equals category index.
     * A null list leaves the tab bar empty.
     */
    private void initTablaout(List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> itemList) {
        mTablaout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if(itemList == null){
            return;
        }
        for(VisitShopDetail.PatrolEvaluationTermCategoryVoListBean bean : itemList) {
            // Only the first tab added is selected, matching nowTabSelectPositon = 0.
            if (mTablaout.getTabCount() == 0) {
                mTablaout.addTab(mTablaout.newTab().setText(bean.getCategoryTitle()), true);
            } else {
                mTablaout.addTab(mTablaout.newTab().setText(bean.getCategoryTitle()), false);
            }
        }
    }

    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Keeps the activity and adapter pointing at the same category before swapping in that
            // category's terms.
            nowTabSelectPositon = tab.getPosition();
            evaluationProjectAdapter.setNowTabSelectPositon(nowTabSelectPositon);
            if(itemList != null && itemList.size() > 0){
                evaluationProjectAdapter.replaceAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * 事件监听和回调
     */
    @Override
    public void onSelectPublicImageClick(int categoryIndex, int patrolEvaluationTermVoIndex) {
        // Opens the picker with the public pool and the category and term indices, which the
        // picker returns so the result can be applied to the right term.
        Intent intent = new Intent(mContext, SelectPublicImageActivity.class);
        ArrayList<HashMap<String,String>> mapList = getMapList(publicPoolImagePaths);
        intent.putExtra("imageList", mapList);
        intent.putExtra("tabPosition", categoryIndex);
        intent.putExtra("adapterPosition", patrolEvaluationTermVoIndex);
        startActivityForResult(intent, REQUEST_SELECT_PUBLIC_IMAGE);
    }

    /**
     * Wraps each pool path in the same map shape used for term images, with an empty "imageUrl"
     * marking it as not uploaded.
     */
    private ArrayList<HashMap<String, String>> getMapList(List<String> publicPoolImagePaths) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for(String path : publicPoolImagePaths){
            HashMap<String, String> imageMap = new HashMap<>();
            imageMap.put("imagePath", path);
            imageMap.put("imageUrl", "");
            list.add(imageMap);
        }
        return list;
    }

    /**
     * For a picker result, appends the chosen paths to the term's existing images, refreshes the
     * list, then starts uploading those paths at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(data!=null){
                if(requestCode==REQUEST_SELECT_PUBLIC_IMAGE){
                    //公共图片库返回上传的图
                    List<String> selectPath = (List<String>) data.getSerializableExtra("selectPath");
                    int tabPosition = data.getIntExtra("tabPosition", -1);
                    int adapterPosition = data.getIntExtra("adapterPosition", -1);

                    List<HashMap<String, String>> images = itemList.get(tabPosition).getPatrolEvaluationTermVos().get(adapterPosition).getImages();
                    //不替换，在原来的基础上相加
                    for(String path : selectPath){
                        HashMap<String, String> map = new HashMap<>();
                        map.put("imagePath", path);
                        // Empty URL so that, if the upload below has not finished, commit will
                        // upload this image again.
                        map.put("imageUrl", "");
                        images.add(map);
                    }

                    itemList.get(tabPosition).getPatrolEvaluationTermVos().get(adapterPosition).setImages(images);

                    // Shows the new images right away as local previews, before any upload has
                    // finished.
                    evaluationProjectAdapter.replaceAll(itemList.get(tabPosition).getPatrolEvaluationTermVos());
                    evaluationProjectAdapter.notifyDataSetChanged();


                    uploaePublicImage(selectPath, tabPosition, adapterPosition);
                }
            }
        }
    }

    /**
     * Uploads picked images as soon as they are chosen. The image index passed to each task is
     * always 0 and is not used; the callback finds the entry by its path instead.
     */
    private void uploaePublicImage(List<String> selectPath, int categoryIndex, int patrolEvaluationTermVoIndex) {

        for(int pos = 0;pos < selectPath.size();pos ++){
            new UploadImageTask(mContext,selectPath.get(pos),categoryIndex,patrolEvaluationTermVoIndex,0) {
                @Override
                protected void doTaskSuccess(UpLoadFileResp response, String imagePath, int categoryIndex, int patrolEvaluationTermVoIndex, int imageIndex) {
                    //本地预览和相片列表序号会变，这里存储一个本地地址,默认第一个
                    List<HashMap<String, String>> images = itemList.get(categoryIndex).getPatrolEvaluationTermVos().get(patrolEvaluationTermVoIndex).getImages();
                    // Searches by path because the image list can change while the upload runs.
                    // The first entry with that path gets the URL, so a path picked twice fills
                    // only one entry here; commit uploads the other later.
                    for(int patrolVo=0;patrolVo<images.size();patrolVo++){
                        // With a null response nothing is updated and the URL stays "", leaving
                        // the image for commit to upload.
                        if(response != null && images.get(patrolVo).get("imagePath").equals(imagePath)){
                            HashMap<String, String> pathHashMap = images.get(patrolVo);
                            pathHashMap.put("imagePath",imagePath);
                            pathHashMap.put("imageUrl",response.getUrl());
                            images.set(patrolVo, pathHashMap);
                            break;
                        }
                    }
                    itemList.get(categoryIndex).getPatrolEvaluationTermVos().get(patrolEvaluationTermVoIndex).setImages(images);
                    unLockBlock();
                }
            }.enqueue();
        }
    }

    /**
     * Sums the score of every term in every category. Example: two categories with scores 3 and 5,
     * and 2, give 10. A null list gives 0.
     */
    private int getAllScoreByList() {
        if(itemList==null){
            return 0;
        }
        int allScore = 0;
        for (int pos = 0;pos < itemList.size();pos ++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> lists = itemList.get(pos).getPatrolEvaluationTermVos();
            for (int pos2 = 0;pos2 < lists.size();pos2++) {
                allScore += lists.get(pos2).getScore();
            }
        }
        return allScore;
    }

    /**
     * Returns {qualified, other}. Example: states 1, 0 and 2 give {1, 2}, because every state
     * other than ITEM_STATUS_QUALIFII counts in the second slot.
     */
    private int[] getStatusNums() {
        int[] nums = new int[2];
        if(itemList==null){
            return nums;
        }
        for (int pos = 0;pos < itemList.size();pos ++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> lists = itemList.get(pos).getPatrolEvaluationTermVos();
            for (int pos2 = 0;pos2 < lists.size();pos2++) {
                if(lists.get(pos2).getState()==ITEM_STATUS_QUALIFII){
                    nums[0]++;
                }else{
                    //除了合格，其他都算作不合格
                    nums[1]++;
                }
            }
        }
        return nums;
    }

    @Override
    public void onSelectScoreClick(int oldPoint, int newPoint) {

        // Example: changing a term from 3 to 5 gives an offset of 2, so a header of 40 becomes 42.
        int offset = newPoint - oldPoint;

        try{
            // Reads the running total back from the view. If that text is not a number, the header
            // stays as it was.
            int allScore = Integer.parseInt(all_score_tv.getText().toString());
            allScore = allScore + offset;
            all_score_tv.setText(AppAsMode.getStringByInt(allScore));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectItemStatusClick(int adapterPosition, ImageView iv_select) {
        // The position is taken within the current tab's category, since the adapter only shows
        // that category.
        int nowItemStatus = itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition).getState();
        int  offset = -1;
        switch (nowItemStatus) {
            case ITEM_STATUS_QUALIFII://合格
                offset = 1;
                // Qualified becomes failed with offset 1, which moves one count from the qualified
                // header to the failed header.
                itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition).setState(ITEM_STATUS_FAIL);
                iv_select.setImageResource(R.mipmap.task_fied);
                break;
            case ITEM_STATUS_FAIL://不合格
                offset = -1;
                itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition).setState(ITEM_STATUS_QUALIFII);
                iv_select.setImageResource(R.mipmap.task_qualified);
                break;
        }

        try{
            int qulifiiNum = Integer.parseInt(qualified_tv.getText().toString());
            int failNum = Integer.parseInt(fail_tv.getText().toString());

            // Example: headers 4 qualified and 2 failed with offset 1 become 3 and 3; offset -1
            // gives 5 and 1.
            qulifiiNum = qulifiiNum - offset;
            failNum = failNum + offset;
            qualified_tv.setText(AppAsMode.getStringByInt(qulifiiNum));
            fail_tv.setText(AppAsMode.getStringByInt(failNum));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

    }
}
