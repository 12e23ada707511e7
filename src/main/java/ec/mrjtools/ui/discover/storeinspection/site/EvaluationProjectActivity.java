/*
 * Runs an on-site store inspection evaluation: it loads the appraisal templates for one inspection
 * instance, then the evaluation terms of the chosen template, and shows them as one tab per
 * category with a list of terms below. The template request picks the first template and passes
 * its id to the evaluation list request, whose result fills the static itemList, rebuilds the tabs
 * and resets the header totals. Score changes, status toggles and added photos write into
 * itemList, indexed by the selected tab and the term's adapter position, while the header counters
 * are adjusted from their current text. Submitting first uploads every image that has no imageUrl,
 * waits for all uploads to finish, then sends the scores and closes the screen.
 */
package ec.mrjtools.ui.discover.storeinspection.site;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.adapter.SiteEvaluationProjectAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.AppraiseModel;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.been.evaluation.EvaluationProjectReq;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.GetTemplateListTask;
import ec.mrjtools.task.evaluation.GetEvaluationListTask;
import ec.mrjtools.task.site.EvaluationScoreTask;
import ec.mrjtools.ui.discover.storeinspection.evaluation.UploadImageTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.widget.MyProgressDialog;
import ec.mrjtools.widget.UploadPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 现场巡店评价项目
 */
public class EvaluationProjectActivity extends EcBaseActivity implements
        SiteEvaluationProjectAdapter.OnSelectScoreClickListener
        , SiteEvaluationProjectAdapter.OnSelectItemStatusClickListener
        , SiteEvaluationProjectAdapter.OnTakePhotoClickListener {
    /**
     * Request code passed to the image selector; onActivityResult only handles results carrying
     * this code.
     */
    public static final int REQUEST_TAKE_PHOTO = 1701;
    /**
     * State values written to each term; every term starts as qualified after a template loads,
     * and a tap flips between these two.
     */
    public static final int ITEM_STATUS_FAIL = 0;
    public static final int ITEM_STATUS_QUALIFII = 1;

    /**
     * Static list of categories, each holding its terms and their images; it is the single source
     * the adapter, header totals and submission all read, and onDestroy sets it to null.
     */
    public static List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> itemList;
    @BindView(R.id.mTablaout)
    TabLayout mTablaout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;
    @BindView(R.id.all_score_tv)
    TextView all_score_tv;
    @BindView(R.id.qualified_tv)
    TextView qualified_tv;
    @BindView(R.id.fail_tv)
    TextView fail_tv;

    @BindView(R.id.base_right_tv)
    TextView base_right_tv;
    @BindView(R.id.base_right_rl)
    RelativeLayout base_right_rl;
    @BindView(R.id.record_remarks_et)
    EditText record_remarks_et;
    @BindView(R.id.main_ll)
    LinearLayout main_ll;

    /**
     * Index of the selected tab, used with a term's adapter position to find that term in
     * itemList.
     */
    private int nowTabSelectPositon;
    /**
     * Term whose camera button was tapped last, so onActivityResult knows which term receives the
     * chosen pictures.
     */
    private int nowAdapterPosition;
    private SiteEvaluationProjectAdapter projectAdapter;
    private Context mContext;
    private long instanceId;
    private String templateId;
    private String templateName;
    private String recordRemarks;
    /**
     * One map per template with keys "name" and "id"; it stays empty when only one template
     * exists, which keeps the chooser popup from opening.
     */
    private List<HashMap<String, String>> popList;
    private MyProgressDialog progressDialog;
    /**
     * Number of image uploads still in flight; uploadImg raises it once per missing URL and each
     * success callback lowers it.
     */
    private int count = 0;
    /**
     * Stays true only if a full scan of itemList found no image without a URL; uploadImg commits
     * only in that case.
     */
    private boolean isAllUrl = true;
    private GetEvaluationListTask getEvaluationListTask;
    private EvaluationScoreTask evaluationScoreTask;
    private GetTemplateListTask getTemplateListTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_evaluation_project;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters: the adapter must exist before the template request can fill it. The
        // template callback also reads getEvaluationListTask, which is assigned right after that
        // request is started.
        initDataT();
        initRecycleerView();
        postRequestTemplateList();
        initTemplateDataRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the list for the current tab from the shared itemList; it is skipped until a
        // template has loaded and produced at least one category.
        if (itemList != null && itemList.size() > 0 && projectAdapter != null) {
            projectAdapter.replaceAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());
            projectAdapter.notifyDataSetChanged();
        }

    }

    private void initDataT() {
        Intent intent = getIntent();
        mContext = this;
        nowTabSelectPositon = 0;
        nowAdapterPosition = 0;
        // Falls back to 0 when the caller passed no instanceId; templateId stays "0" until the
        // template request answers.
        instanceId = intent.getLongExtra("instanceId", 0);
        templateId = "0";
        templateName = "";
        recordRemarks = "";
        popList = new ArrayList<>();
        // Shows a placeholder when no instanceName extra was passed.
        base_title_tv.setText(intent.getStringExtra("instanceName") == null ? "\t--\t" :
                intent.getStringExtra("instanceName"));

        base_right_tv.setText(getResources().getString(R.string.appraisal_model));
        base_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
        base_right_tv.setVisibility(View.VISIBLE);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mTablaout.addOnTabSelectedListener(new OnMyTabSelectChange());
        // Uses projectAdapter, so initRecycleerView must already have run.
        projectAdapter.setOnSelectScoreClickListener(this);
        projectAdapter.setOnSelectItemStatusClickListener(this);
        projectAdapter.setOnTakePhotoClickListener(this);

    }

    @OnClick({R.id.base_left_rl, R.id.base_right_rl, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // 在这里选择处理关闭时业务
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                showChoosePopWindow();
                break;
            case R.id.commit_tv:
                // Submit starts with the image upload pass; commit runs only once every image has
                // a URL.
                uploadImg();
                break;
        }
    }

    private void postRequestTemplateList() {
        getTemplateListTask = new GetTemplateListTask(mContext, instanceId) {
            @Override
            public void doSuccess(List<AppraiseModel> models, String message) {
                // An empty or null template list shows the no-data toast and never starts the
                // evaluation request.
                if (models != null && models.size() > 0) {
                    templateId = models.get(0).getTemplateId();
                    templateName = models.get(0).getTemplateTitle();
                    base_right_tv.setText(AppAsMode.getStringByString(templateName));
                    // The chooser list is filled only when there is more than one template, so
                    // with a single template the right title button does nothing.
                    if (models.size() > 1) {
                        initPopwindListData(models);
                    }
                    // Loads the terms for the first template; the id is passed here because the
                    // task was built while templateId was still "0".
                    getEvaluationListTask.onPostExecute(templateId);
                } else {
                    showToast(getResources().getString(R.string.base_no_data));
                }
            }
        };
        getTemplateListTask.onPostExecute();
    }

    private void initTemplateDataRequest() {
        getEvaluationListTask = new GetEvaluationListTask(mContext, templateId) {
            @Override
            public void doSuccess(VisitShopDetail result, String message) {
                // A null result leaves the current tabs, list and totals unchanged.
                if (result == null) return;
                projectAdapter.clear();
                itemList = result.getPatrolEvaluationTermCategoryVoList();
                // Removing and re-adding tabs makes the first new tab selected, which fires
                // OnMyTabSelectChange and resets nowTabSelectPositon to 0. This works because
                // itemList already holds the new result at this point.
                mTablaout.removeAllTabs();
                initTablaout(result.getPatrolEvaluationTermCategoryVoList());
                if (itemList != null) {
                    // Every fresh load, including one after switching templates, resets each term
                    // to qualified with its maximum score, so any earlier edits are dropped.
                    setAllStatus();
                    setAllScore();
                }
                initTitle();
                if (itemList != null && itemList.size() > 0)
                    projectAdapter.replaceAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());
            }
        };
    }

    //初始化头部
    private void initTablaout(List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> itemList) {
        mTablaout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (itemList == null) return;
        for (VisitShopDetail.PatrolEvaluationTermCategoryVoListBean item : itemList) {
            // Only the first category's tab is added as selected, so exactly one tab is selected
            // after a rebuild.
            if (mTablaout.getTabCount() == 0)
                mTablaout.addTab(mTablaout.newTab().setText(item.getCategoryTitle()), true);
            else
                mTablaout.addTab(mTablaout.newTab().setText(item.getCategoryTitle()), false);

        }
    }

    private void initPopwindListData(List<AppraiseModel> models) {
        for (AppraiseModel model : models) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", model.getTemplateTitle());
            map.put("id", model.getTemplateId());
            popList.add(map);
        }
    }

    private void uploadImg() {
        // Nothing happens before a template's terms have loaded.
        if (itemList == null) return;
        progressDialog = new MyProgressDialog(mContext);
        progressDialog.setCancelable(false);
        for (int i = 0; i < itemList.size(); i++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>
                    vos = itemList.get(i).getPatrolEvaluationTermVos();
            for (int j = 0; j < vos.size(); j++) {
                List<HashMap<String, String>> images = vos.get(j).getImages();
                for (int k = 0; k < images.size(); k++) {
                    HashMap<String, String> map = images.get(k);
                    //保存图片 回传的Url是否为空
                    if (map.get("imageUrl") == null || map.get("imageUrl").equals("")) {
                        isAllUrl = false;
                        count++;
                        Log.d("TAG", "for: " + count);
                        if (!progressDialog.isShowing())
                            progressDialog.showProgress();

                        // The indices i, j and k travel with the task and come back as position,
                        // position1 and position2, so the result is written to the same image
                        // slot.
                        new UploadImageTask(mContext, images.get(k).get("imagePath"), false, i, j, k) {


                            @Override
                            public void doTaskSuccess(UpLoadFileResp result, String localPath, int position, int position1, int position2) {
                                VisitShopDetail.PatrolEvaluationTermCategoryVoListBean item = itemList.get(position);
                                List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>
                                        vos = item.getPatrolEvaluationTermVos();
                                VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean vo = vos.get(position1);
                                List<HashMap<String, String>> images = vo.getImages();
                                // A new map replaces the old entry at that slot. If localPath or
                                // result is null, the caught NullPointerException stores an empty
                                // string instead.
                                HashMap<String, String> map = new HashMap<>();
                                try {
                                    map.put("imagePath", localPath);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    map.put("imagePath", "");
                                }

                                try {
                                    map.put("imageUrl", result.getUrl());
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    map.put("imageUrl", "");

                                }
                                images.set(position2, map);

                                vo.setImages(images);

                                vos.set(position1, vo);

                                item.setPatrolEvaluationTermVos(vos);

                                unLockBlock();

                                // Only this success callback lowers count. Example: three images
                                // without URLs give count 3; the third success brings it to 0.
                                count--;
                                Log.d("TAG", "task: " + count);

                                // When the last pending upload finishes, the dialog closes,
                                // isAllUrl is reset and the whole scan runs again. That second
                                // pass finds no missing URL and reaches commit.
                                if (count == 0) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismissProgress();
                                        progressDialog = null;
                                    }
                                    isAllUrl = true;
                                    uploadImg();
                                }
                            }
                        }.enqueue();
                    }
                }
            }

            // Submission happens only on the last category of a scan in which no upload was
            // started, so a pass that starts uploads leaves the commit to the rescan triggered by
            // the last callback. An empty itemList never commits.
            if (i == itemList.size() - 1 && isAllUrl)
                commit();

        }
    }

    private void commit() {
        // The remarks are read at submit time, not while the user types.
        recordRemarks = record_remarks_et.getText().toString();
        List<EvaluationProjectReq> voList = getVoList();
        commit(mContext, templateId, templateName, recordRemarks, instanceId, voList);

    }

    private void commit(Context context, String templateId, String templateName, String recordRemarks,
                        long instanceId, List<EvaluationProjectReq> patrolEvaluationTermCategoryList) {
        evaluationScoreTask = new EvaluationScoreTask(context, templateId, templateName, recordRemarks, instanceId, patrolEvaluationTermCategoryList) {
            @Override
            public void doSuccess(Object result, String message) {
                Log.d("TAG", "doSuccess: ");
                if (message != null)
                    showToast(message);
                // The screen closes after a successful submit whether or not a message came back.
                AppLifeManager.getAppManager().finishActivity();
            }
        };
        evaluationScoreTask.onPostExecute();
    }

    /**
     * Converts itemList into request objects category by category, keeping the category and term
     * order. Each term carries its score, maximum score, state and the list of its image URLs.
     */
    private List<EvaluationProjectReq> getVoList() {
        List<EvaluationProjectReq> _itemList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            EvaluationProjectReq item = new EvaluationProjectReq();
            item.setCategoryId(itemList.get(i).getCategoryId());
            item.setCategoryTitle(itemList.get(i).getCategoryTitle());
            // Terms are appended to the list the new request object returns from its getter, and
            // that list is then set back on the same object.
            List<EvaluationProjectReq.PatrolEvaluationTermVosBean> vos = item.
                    getPatrolEvaluationTermVos();
            for (int j = 0; j < itemList.get(i).getPatrolEvaluationTermVos().size(); j++) {
                EvaluationProjectReq.PatrolEvaluationTermVosBean vo =
                        new EvaluationProjectReq.PatrolEvaluationTermVosBean();

                VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean
                        visitVo = itemList.get(i).getPatrolEvaluationTermVos().get(j);
                vo.setTermId(visitVo.getTermId());
                vo.setTermTitle(visitVo.getTermTitle());
                vo.setScore(visitVo.getScore());
                vo.setTermScore(visitVo.getTermScore());
                vo.setState(visitVo.getState());
                vo.setImgUrl(getImageUrlList(i, j));
                vos.add(vo);
            }
            item.setPatrolEvaluationTermVos(vos);
            _itemList.add(item);
        }
        return _itemList;
    }

    /**
     * Returns one URL per image, in the term's image order; after uploadImg's passes each image of
     * the term has one.
     */
    private List<String> getImageUrlList(int i, int j) {
        List<HashMap<String, String>> images = itemList.get(i).getPatrolEvaluationTermVos().get(j).getImages();
        List<String> urls = new ArrayList<>();
        for (HashMap<String, String> map : images) {
            urls.add(map.get("imageUrl"));
        }
        return urls;
    }

    //设置类别初始状态
    private void setAllStatus() {
        for (int i = 0; i < itemList.size(); i++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>
                    vos = itemList.get(i).getPatrolEvaluationTermVos();
            for (int j = 0; j < vos.size(); j++) {
                vos.get(j).setState(ITEM_STATUS_QUALIFII);
            }
        }
    }

    /**
     * 设置初始得分为最高分
     */
    private void setAllScore() {
        for (int i = 0; i < itemList.size(); i++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>
                    vos = itemList.get(i).getPatrolEvaluationTermVos();
            for (int j = 0; j < vos.size(); j++) {
                vos.get(j).setScore(vos.get(j).getTermScore());//初始得分定义为本项的最大值

            }
        }
    }

    /**
     * Header values assume the state set by setAllStatus and setAllScore. Example: categories with
     * 3 and 2 terms whose maximum scores add up to 50 show a total of 50, 5 qualified and 0
     * failed.
     */
    public void initTitle() {
        //设置title
        int allScore = getAllScore();
        all_score_tv.setText(AppAsMode.getStringByInt(allScore));
        int num = getStatusNum();
        qualified_tv.setText(AppAsMode.getStringByInt(num));
        num = 0;//初始认为全是合格的
        fail_tv.setText(AppAsMode.getStringByInt(num));
    }


    private int getAllScore() {
        if (itemList == null) return 0;
        int allScore = 0;
        for (int i = 0; i < itemList.size(); i++) {
            List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>
                    vos = itemList.get(i).getPatrolEvaluationTermVos();
            for (int j = 0; j < vos.size(); j++) {
                // The total is the sum of maximum scores, matching setAllScore, which sets each
                // term's score to its maximum.
                allScore += vos.get(j).getTermScore();//默认初始分数为最大值
            }
        }
        return allScore;
    }

    private int getStatusNum() {
        if (itemList == null) return 0;
        int num = 0;
        for (int i = 0; i < itemList.size(); i++)
            num += itemList.get(i).getPatrolEvaluationTermVos().size(); //默认初始为全合格
        return num;
    }


    private void initRecycleerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        projectAdapter = new SiteEvaluationProjectAdapter(mContext, R.layout.item_evaluation_project);
        projectAdapter.setNowTabSelectPositon(nowTabSelectPositon);
        mRecyclerView.setAdapter(projectAdapter);
    }

    /**
     * 滑动进行滑动总分
     *
     * @param nowpoint
     * @param lastPoint
     */
    @Override
    public void onSelectScoreClick(int nowpoint, int lastPoint) {
        try {
            //总分加上分数变化
            int socre = Integer.parseInt(all_score_tv.getText().toString()) + (lastPoint - nowpoint);
            all_score_tv.setText(AppAsMode.getStringByInt(socre));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击切换合格与不合格状态
     *
     * @param adapterPosition
     * @param view
     */
    @Override
    public void onSelectItemStatusClick(int adapterPosition, ImageView view) {
        // Reads the term from the current tab's category, so adapterPosition must be a term index
        // within that tab.
        VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean
                item = itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition);
        int status = item.getState();
        // num is the change to the failed count and the opposite change to the qualified count: -1
        // for failed to qualified, 1 for qualified to failed.
        int num = -1;//数量

        switch (status) {
            case ITEM_STATUS_FAIL:
                itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition).
                        setState(ITEM_STATUS_QUALIFII);
                view.setImageResource(R.mipmap.task_qualified);
                break;
            case ITEM_STATUS_QUALIFII:
                num = 1;

                itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(adapterPosition).
                        setState(ITEM_STATUS_FAIL);
                view.setImageResource(R.mipmap.task_fied);

                break;

        }
        try {
            int num1 = Integer.parseInt(qualified_tv.getText().toString());
            int num2 = Integer.parseInt(fail_tv.getText().toString());
            // Example: 5 qualified and 0 failed, then tapping a qualified term shows 4 qualified
            // and 1 failed.
            qualified_tv.setText(AppAsMode.getStringByInt(num1 + num * -1));
            fail_tv.setText(AppAsMode.getStringByInt(num2 + num));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTakePhotoClick(int adapterPosition, ImageView view) {
        // The selector result arrives later in onActivityResult, which uses this index to find the
        // term.
        nowAdapterPosition = adapterPosition;
        /**
         * 调用imageselector*/
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .setViewImage(true) //是否点击放大图片查看
                .start((Activity) mContext, REQUEST_TAKE_PHOTO); // 打开相册
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, such as from a cancelled selection, is ignored. resultCode is not
        // checked.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                List<String> images = data.getStringArrayListExtra("select_result");
                HashMap<String, String> imgMap;
                List<HashMap<String, String>> imgList;
                // The images are added to the term at nowAdapterPosition in the tab that is
                // selected when the result arrives.
                imgList = itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos()
                        .get(nowAdapterPosition).getImages();
                for (String image : images) {
                    imgMap = new HashMap<>();
                    imgMap.put("imagePath", image);
                    imgMap.put("imageUrl", "");
                    // Each picture is inserted at the front with an empty imageUrl, which marks it
                    // for upload when the user submits. Because of the front insertion, picking A
                    // then B stores B before A.
                    imgList.add(0, imgMap);
                }
                itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos().get(nowAdapterPosition)
                        .setImages(imgList);
                projectAdapter.replaceAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());
                break;
        }
    }

    private void showChoosePopWindow() {
        // popList is filled only when there are two or more templates, so otherwise no popup
        // appears.
        if (popList == null || popList.size() == 0) return;
        UploadPopupwindow addPopupWindow = new UploadPopupwindow(main_ll.getContext(),
                R.layout.choose_device_detail, R.id.ll_choose_entity, 1000);
        addPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        addPopupWindow.setWidth(AppAsMode.dip2px(mContext, 160));
        int viewHeigh = findViewById(R.id.title_i).getHeight();
        addPopupWindow.showAtLocation(main_ll, Gravity.END | Gravity.TOP, 20, viewHeigh);
        // 显示PopupWindow
        addPopupWindow.showAsDropDown(base_right_rl);
        // main_ll is shown with a top-to-bottom animation while the popup is open, and the dismiss
        // listener hides it again.
        main_ll.setAnimation(AnimUtils.getTopToBottomAnim(300));
        main_ll.setVisibility(View.VISIBLE);
        //监听popipWindow消失
        addPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                main_ll.setAnimation(AnimUtils.getBottomToTopAnim(300));
                main_ll.setVisibility(View.GONE);
            }
        });
        ListView mListView = (ListView) addPopupWindow.getContentView()
                .findViewById(R.id.mListView);
        Adapter<HashMap<String, String>> adapter = new Adapter<HashMap<String, String>>(mContext, R.layout.item_pop_choose_type, popList) {
            @Override
            protected void convert(AdapterHelper helper, HashMap<String, String> item) {
                // The divider line is hidden only on the last row of the template list.
                if (helper.getPosition() == popList.size() - 1) {
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_name, item.get("name"));
                helper.setVisible(R.id.item_iv, false);

                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addPopupWindow.dismiss();
                        templateId = item.get("id");
                        templateName = item.get("name");
                        base_right_tv.setText(AppAsMode.getStringByString(templateName));
                        // Picking a template reloads its terms; the evaluation callback then
                        // replaces itemList and resets all states, scores and header totals.
                        getEvaluationListTask.onPostExecute(item.get("id"));
                    }

                });


            }
        };
        mListView.setAdapter(adapter);
    }

    /**
     * 类别标签切换
     */
    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Keeps the activity and the adapter on the same tab index before the list is swapped,
            // since callbacks from the adapter are resolved against nowTabSelectPositon.
            nowTabSelectPositon = tab.getPosition();
            projectAdapter.setNowTabSelectPositon(nowTabSelectPositon);
            if (itemList != null && itemList.size() > 0)
                projectAdapter.replaceAll(itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos());

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list so another instance of this screen cannot read stale categories,
        // then cancels whichever requests were created.
        itemList = null;
        if (getEvaluationListTask != null) getEvaluationListTask.cancleExecute();
        if (getTemplateListTask != null) getTemplateListTask.cancleExecute();
        if (evaluationScoreTask != null) evaluationScoreTask.cancleExecute();
    }
}
