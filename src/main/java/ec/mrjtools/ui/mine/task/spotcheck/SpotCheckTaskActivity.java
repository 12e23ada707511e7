/*
 * Shows one spot-check task, fetched by the "taskId" intent extra, and lets the user judge it when
 * the "isCanEdit" extra is true. initViews reads the extras, builds a horizontal thumbnail strip
 * and requests the task detail. The response goes into the static field result, which setViewData
 * and setEditStatus render. The click handlers, the score picker, image upload and commit all read
 * or change result and the status fields. Commit sends the collected values through
 * CommitSpotTaskTask and finishes the screen on success, and onDestroy cancels the started tasks
 * and clears result.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.adapter.SpotCheckTaskAdapter;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.MLocale;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.been.task.GetSpotTaskDetailResp;
import ec.mrjtools.been.task.PatrolSpotTaskImgReq;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.FileUpLoadTask;
import ec.mrjtools.task.task.CommitSpotTaskTask;
import ec.mrjtools.task.task.GetSpotTaskDetailTask;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EditImageActivity;
import ec.mrjtools.ui.ezplayer.PersonListActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.ButtomDialogView;
import ec.mrjtools.widget.PickerScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpotCheckTaskActivity extends EcBaseActivity implements SpotCheckTaskAdapter.OnRecyclerItemClickListener {

    /**
     * Request codes let onActivityResult tell the image-editor result apart from the
     * processor-selection result.
     */
    private static final int REQUEST_EDIT_IMAGE = 1901;
    private static final int REQUEST_SELECT_NOTIC_PROCESSOR = 1701;
    /**
     * Values of isNoticProcessor; it is sent unchanged as isUrgentNotice in commit, so 1 means
     * processors are to be notified.
     */
    private static final int STATUS_NOTIC_PROCESSOR = 1;
    private static final int STATUS_NOT_NOTIC_PROCESSOR = 0;

    @BindView(R.id.title_img_iv)
    ImageView title_img_iv;
    @BindView(R.id.img_rv)
    RecyclerView img_rv;

    @BindView(R.id.qualified_ll)
    LinearLayout qualified_ll;
    @BindView(R.id.qualified_iv)
    ImageView qualified_iv;
    @BindView(R.id.fied_ll)
    LinearLayout fied_ll;
    @BindView(R.id.fied_iv)
    ImageView fied_iv;

    @BindView(R.id.fraction_tv)
    TextView fraction_tv;

    @BindView(R.id.notic_processor_iv)
    ImageView notic_processor_iv;
    @BindView(R.id.notic_processor_tv)
    TextView notic_processor_tv;
    @BindView(R.id.processor_rl)
    RelativeLayout processor_rl;
    @BindView(R.id.processor_tv)
    TextView processor_tv;

    @BindView(R.id.processor_list_ll)
    LinearLayout processor_list_ll;


    @BindView(R.id.scenes_tv)
    TextView scenes_tv;
    @BindView(R.id.evaluation_tv)
    TextView evaluation_tv;
    @BindView(R.id.store_name_tv)
    TextView store_name_tv;

    @BindView(R.id.remarks_et)
    EditText remarks_et;
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;
    @BindView(R.id.base_right_tv)
    TextView base_right_tv;

    @BindView(R.id.edit_iv)
    ImageView edit_iv;
    @BindView(R.id.score_iv)
    ImageView score_iv;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private ImageView lastSelectImage;
    private Context mContext;
    /**
     * Ids returned by PersonListActivity, kept as strings and parsed to longs only at commit;
     * starts empty, so a commit without a selection sends an empty list.
     */
    private List<String> staffIds;
    private String taskId = "";
    /**
     * 1 = qualified, 2 = failed; defaults to 1, and only read-only mode overwrites it with the
     * server's term state.
     */
    private int taskStatus;
    private int isNoticProcessor;
    private boolean isCanEdit;
    /**
     * Static, so it is shared by every instance of this screen; it stays null until the detail
     * response arrives and is reset to null in onDestroy.
     */
    private static GetSpotTaskDetailResp result;
    private GetSpotTaskDetailTask getSpotTaskDetailTask;
    private FileUpLoadTask fileUpLoadTask;
    /**
     * Index of the image shown in title_img_iv; the edit button opens this image and the upload
     * callback writes the new URL back at this position.
     */
    private int adapterIndex;
    private SpotCheckTaskAdapter spotCheckTaskAdapter;
    private String instanceId;
    private CommitSpotTaskTask commitSpotTaskTask;
    /**
     * Picker index of the chosen score, set each time the dialog opens and updated by the picker's
     * select callback.
     */
    private int selectPosition = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initDataT must run first because it sets mContext, which initRecyclerView and the detail
        // request both use; the request comes last because its callback fills the adapter.
        initDataT();
        initRecyclerView();
        postRequestTaskDetail();
    }

    @Override
    protected void initData() {
    }

    private void initDataT() {
        mContext = this;
        adapterIndex = 0;
        // Every click handler except back checks this flag, and setViewData uses it to choose
        // which score to show.
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);
        taskId = getIntent().getStringExtra("taskId");
        taskStatus = 1;
        isNoticProcessor = STATUS_NOT_NOTIC_PROCESSOR;
        // Placeholder sent to PersonListActivity until the detail response supplies the real
        // instance id.
        instanceId = "-1";
        staffIds = new ArrayList<>();
        base_title_tv.setText(getResources().getString(R.string.task_spot_check_deal_with));
        base_right_tv.setText(getResources().getString(R.string.user_commit));
    }

    @Override
    protected void initEvent() {
        // Dereferences spotCheckTaskAdapter, so it relies on initRecyclerView having already run
        // in initViews.
        spotCheckTaskAdapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check_task;
    }

    @OnClick({
            R.id.base_left_rl,
            R.id.base_right_rl,
            R.id.edit_iv,
            R.id.score_ll,
            R.id.notic_processor_iv,
            R.id.qualified_ll,
            R.id.fied_ll,
            R.id.processor_rl,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                // In read-only mode the commit button is hidden by setEditStatus and this guard
                // also ignores the click.
                if (isCanEdit) {
                    commit();
                }
                break;
            case R.id.processor_rl:
                if (isCanEdit) {
                    Intent intent = new Intent(mContext, PersonListActivity.class);
                    intent.putExtra("instanceId", instanceId);
                    intent.putExtra("title", getResources().getString(R.string.report_detail_related_people_list));
                    intent.putExtra("onlyResponsible", false);
                    startActivityForResult(intent, REQUEST_SELECT_NOTIC_PROCESSOR);
                }
                break;
            case R.id.edit_iv:
                if (isCanEdit) {
                    // With no images there is nothing to edit; otherwise adapterIndex selects
                    // which image URL the editor receives.
                    if (result.getPatrolSpotTaskDetailsImgs() == null || (result.getPatrolSpotTaskDetailsImgs().size() == 0)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, EditImageActivity.class);
                    intent.putExtra("imageUrl", result.getPatrolSpotTaskDetailsImgs().get(adapterIndex).getIImgUrl());
                    startActivityForResult(intent, REQUEST_EDIT_IMAGE);
                }
                break;
            case R.id.score_ll:
                if (isCanEdit) {
                    showLocaleChooseDialog();
                }
                break;
            case R.id.notic_processor_iv:
                if (isCanEdit) {
                    // Passing the current state makes the call a toggle: 0 becomes 1 and shows the
                    // processor row, 1 becomes 0 and hides it.
                    switchNoticStatus(isNoticProcessor);
                }
                break;
            case R.id.qualified_ll:
                if (isCanEdit) {
                    switchFiedStatus(1);
                }
                break;
            case R.id.fied_ll:
                if (isCanEdit) {
                    switchFiedStatus(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so earlier selections and images stay as they
        // were.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_SELECT_NOTIC_PROCESSOR:
                        // Replaces the whole previous selection rather than adding to it.
                        staffIds = data.getStringArrayListExtra("staffIds");
                        List<String> staffNames = data.getStringArrayListExtra("staffNames");
                        // An empty name list leaves the label unchanged, although staffIds has
                        // already been replaced.
                        if (staffNames == null || staffNames.size() <= 0) return;
                        String processor = "";
                        if (staffNames.size() == 1) {
                            processor = staffNames.get(0);
                        } else {
                            // Several names collapse to the first name plus a count, e.g. names
                            // Ann, Bob and Cy give "Ann(3" followed by the person string and ")".
                            processor = String.format("%s%s%s%s%s", staffNames.get(0), "(", staffNames.size(), getResources().getString(R.string.person), ")");
                        }
                        processor_tv.setText(processor);
                        break;
                    case REQUEST_EDIT_IMAGE:
                        String editImageUrl = data.getStringExtra("path");
                        File file = new File(editImageUrl);
                        // The edited file is uploaded for the image currently shown; adapterIndex
                        // is passed by value, so later thumbnail taps do not change which slot the
                        // upload fills.
                        postRequestUploadTask(mContext, file, "image/jpg", this.adapterIndex);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRecyclerItemClick(int adapterIndex, String path, ImageView iv, ImageView ivType) {
        this.adapterIndex = adapterIndex;
        // The placeholder is loaded first so the large view changes at once while the chosen image
        // is still loading.
        Glide.with(mContext).load(R.mipmap.image_select_).apply(ECApp.glideOptions).into(title_img_iv);
        Glide.with(mContext).load(path).apply(ECApp.glideOptions).into(title_img_iv);
        // Lets the adapter mark the tapped thumbnail as selected.
        spotCheckTaskAdapter.setSelectPosition(adapterIndex);
    }

    private void postRequestTaskDetail() {
        getSpotTaskDetailTask = new GetSpotTaskDetailTask(mContext, taskId) {
            @Override
            public void doSuccess(GetSpotTaskDetailResp obj, String msg) {
                if (obj != null) {
                    // Kept for the processor picker, which receives it as "instanceId".
                    instanceId = obj.getTaskInstanceId();
                    // In edit mode taskStatus keeps its default of 1, so qualified is preselected;
                    // read-only mode shows the server's outcome.
                    if (!isCanEdit) {
                        taskStatus = obj.getTaskTermState();
                    }
                    result = obj;

                    // result must be set before these calls, since setViewData reads the static
                    // field and setEditStatus uses taskStatus.
                    setViewData();
                    setEditStatus(isCanEdit, obj.getTaskRemarks());
                }
            }
        };
        getSpotTaskDetailTask.onPostExecute();
    }

    // 1 = qualified, 2 = failed
    private void switchFiedStatus(int status) {
        // The value is stored even when it matches no case, leaving both icons as they were.
        taskStatus = status;
        switch (status) {
            case 1:
                qualified_iv.setImageResource(R.mipmap.task_qualified);
                fied_iv.setImageResource(R.mipmap.task_fied_unselect);
                break;
            case 2:
                qualified_iv.setImageResource(R.mipmap.task_qualified_unselect);
                fied_iv.setImageResource(R.mipmap.task_fied);
                break;
            default:
                break;
        }
    }

    private void switchNoticStatus(int status) {
        switch (status) {
            case STATUS_NOT_NOTIC_PROCESSOR:
                isNoticProcessor = STATUS_NOTIC_PROCESSOR;
                notic_processor_iv.setImageResource(R.mipmap.notice_processor);
                processor_rl.setVisibility(View.VISIBLE);
                // Posting to a Handler delays the scroll until the newly visible processor row has
                // been laid out, so fullScroll reaches the new bottom.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case STATUS_NOTIC_PROCESSOR:
                isNoticProcessor = STATUS_NOT_NOTIC_PROCESSOR;
                notic_processor_iv.setImageResource(R.mipmap.not_notice_processor);
                processor_rl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void postRequestUploadTask(final Context context, final File file, final String type, final int position) {
        fileUpLoadTask = new FileUpLoadTask(context, file, type) {
            @Override
            public void doSuccess(UpLoadFileResp obj, String msg) {
                // Only the URL of the entry at position changes; its id stays, so getImgs later
                // pairs the original id with the uploaded URL.
                result.getPatrolSpotTaskDetailsImgs().get(position).setIImgUrl(obj.getUrl());
                // The adapter gets the whole list again so the thumbnail shows the new URL.
                spotCheckTaskAdapter.replaceAll(result.getPatrolSpotTaskDetailsImgs());
                Glide.with(context).load(obj.getUrl()).apply(ECApp.glideOptions).into(title_img_iv);
            }
        };
        fileUpLoadTask.onPostExecute();
    }

    private void setViewData() {
        if (result == null) return;
        store_name_tv.setText(result.getTaskInstanceTitle());
        scenes_tv.setText(result.getTaskSceneTitle());
        evaluation_tv.setText(result.getTaskTermTitle());
        spotCheckTaskAdapter.replaceAll(result.getPatrolSpotTaskDetailsImgs());
        // Editable mode shows the term's maximum score and read-only mode the given score; commit
        // sends this label's text, so without a picker choice the maximum is submitted.
        fraction_tv.setText(AppAsMode.getStringByInt(isCanEdit ? result.getTaskTermScore() : result.getTaskScore()));
        // The "have" or "not have" text depends only on whether the server returned any
        // processors.
        notic_processor_tv.setText(isHaveFraction(result) ? getResources().getString(R.string.report_have) : getResources().getString(R.string.report_unhave));
        // Processor rows are built only in read-only mode and only when the list is non-empty.
        if (!isCanEdit && isHaveFraction(result)) {
            addProcessorListView(processor_list_ll, result.getPatrolSpotTaskDetailsPersonList());
        }
        if (result.getPatrolSpotTaskDetailsImgs() != null && result.getPatrolSpotTaskDetailsImgs().size() > 0) {
            Glide.with(mContext).load(result.getPatrolSpotTaskDetailsImgs().get(0).getIImgUrl()).apply(ECApp.glideOptions).into(title_img_iv);
        }
        // The thumbnail strip appears only with two or more images; a single image is shown only
        // in the large view.
        if (result.getPatrolSpotTaskDetailsImgs() != null && result.getPatrolSpotTaskDetailsImgs().size() > 1) {
            img_rv.setVisibility(View.VISIBLE);
        } else {
            img_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for both a null list and an empty list.
     */
    private boolean isHaveFraction(GetSpotTaskDetailResp result) {
        List<GetSpotTaskDetailResp.PatrolSpotTaskDetailsPersonBean> list = result.getPatrolSpotTaskDetailsPersonList();
        if (list == null || list.size() == 0) return false;
        return true;
    }

    private void addProcessorListView(LinearLayout linearLayout, List<GetSpotTaskDetailResp.PatrolSpotTaskDetailsPersonBean> data) {
        if (data == null) return;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < data.size(); i++) {
            GetSpotTaskDetailResp.PatrolSpotTaskDetailsPersonBean bean = data.get(i);
            LinearLayout layout = new LinearLayout(mContext);
            // Inflating with a root attaches the item to the new wrapper and returns the wrapper,
            // which is what gets added to the container.
            View view = mInflater.inflate(R.layout.item_spot_processor, layout);

            TextView p_name_tv = view.findViewById(R.id.p_name_tv);
            TextView p_phone_tv = view.findViewById(R.id.p_phone_tv);

            p_name_tv.setText(AppAsMode.getStringByString(bean.getpPersonTitle()));
            p_phone_tv.setText(AppAsMode.getStringByString(bean.getpPersonTelephone()));

            linearLayout.addView(view);
            // Separators go only between rows, e.g. three people give three rows and two lines.
            if (i < (data.size() - 1)) {
                LinearLayout line = new LinearLayout(mContext);
                View line_view = mInflater.inflate(R.layout.item_line, line);
                linearLayout.addView(line_view);
            }
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal layout makes img_rv a sideways thumbnail strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        img_rv.setLayoutManager(layoutManager);

        spotCheckTaskAdapter = new SpotCheckTaskAdapter(mContext, R.layout.item_spot_check_task);
        img_rv.setAdapter(spotCheckTaskAdapter);
    }

    private void showLocaleChooseDialog() {
        // Picker entries run from 0 to maxFraction inclusive, e.g. maxFraction 10 gives eleven
        // entries, "0" to "10"; each entry's id and name are the same text.
        int maxFraction = result.getTaskTermScore();
        int deFraction = result.getTaskScore();

        List<MLocale> mLocales = new ArrayList<>();
        for (int i = 0; i <= maxFraction; i++) {
            MLocale mLocale = new MLocale();
            mLocale.setId(AppAsMode.getStringByInt(i));
            mLocale.setName(AppAsMode.getStringByInt(i));
            mLocales.add(mLocale);
        }

        // Integer division already rounds down, e.g. eleven entries give index 5; this value is
        // kept until the picker reports a selection.
        selectPosition = (int) Math.floor(mLocales.size() / 2);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout rootView = new LinearLayout(mContext);
        View view = inflater.inflate(R.layout.diialog_locale_choose, rootView, false);

        PickerScrollView mPickerScrollView = view.findViewById(R.id.mPickerScrollView);
        mPickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(int position) {
                selectPosition = position;
            }
        });

        mPickerScrollView.setData(mLocales);
        // The wheel starts at the currently given score, which is also that score's index because
        // entries start at 0.
        mPickerScrollView.setSelected(deFraction);

        final ButtomDialogView buttomDialogView = new ButtomDialogView(mContext, view, false, false);
        buttomDialogView.show();

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttomDialogView.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative index skips the update, and the dialog still closes.
                if (selectPosition > -1) {
                    MLocale mLocale = mLocales.get(selectPosition);
                    String value = mLocale.getName();
                    int fraction = AppAsMode.getIntByString(value);
                    // Both the label and result are updated, so commit sends the new score and a
                    // reopened picker starts from it.
                    fraction_tv.setText(value);
                    result.setTaskScore(fraction);
                }
                buttomDialogView.dismiss();
            }
        });
    }

    private void commit() {
        if (result == null) return;
        // The score is taken from the label text, which holds either the initial score or the
        // picked value.
        String fraction = fraction_tv.getText().toString();
        long state = taskStatus;
        String resion = remarks_et.getText().toString();
        // The numeric flag is widened to long to match the request's parameter type.
        long isUrgentNotice = isNoticProcessor;
        List<Long> sIds = getLongStaffByString(this.staffIds);
        List<PatrolSpotTaskImgReq> imgs = getImgs(result.getPatrolSpotTaskDetailsImgs());
        commit(mContext, taskId, fraction, state, resion, isUrgentNotice, sIds, imgs);
    }

    private void commit(Context context,
                        String spotTaskId,
                        String score,
                        long state,
                        String resion,
                        long isUrgentNotice,
                        List<Long> staffIds,
                        List<PatrolSpotTaskImgReq> imgs) {

        commitSpotTaskTask = new CommitSpotTaskTask(context, spotTaskId, score, state, resion, isUrgentNotice, staffIds, imgs) {
            @Override
            public void doSuccess(Object obj, String msg) {
                // The server message is shown only when present; the screen closes after any
                // successful commit.
                if (msg != null) {
                    showToast(msg);
                }
                AppLifeManager.getAppManager().finishActivity();
            }
        };
        commitSpotTaskTask.onPostExecute();
    }

    private List<Long> getLongStaffByString(List<String> staffId) {
        try {
            List<Long> list = new ArrayList<>();
            // One id that fails to parse throws out of the loop, and the catch returns an empty
            // list instead of the ids parsed so far.
            for (String id : staffId) {
                list.add(Long.parseLong(id));
            }
            return list;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private List<PatrolSpotTaskImgReq> getImgs(List<GetSpotTaskDetailResp.PatrolSpotTaskDetailsImgsBean> imgsBeanList) {
        try {
            List<PatrolSpotTaskImgReq> imgs = new ArrayList<>();
            // A null list makes the loop throw; the catch turns this, like any other error, into
            // an empty list.
            for (GetSpotTaskDetailResp.PatrolSpotTaskDetailsImgsBean imgsBean : imgsBeanList) {
                PatrolSpotTaskImgReq req = new PatrolSpotTaskImgReq();
                req.setiId(imgsBean.getIId());
                req.setiImgUrl(imgsBean.getIImgUrl());
                imgs.add(req);
            }
            return imgs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private void setEditStatus(boolean isEdit, String resion) {
        // Icons are set from taskStatus before visibility, so the chosen outcome is highlighted in
        // both modes.
        switchFiedStatus(taskStatus);
        if (isEdit) {
            edit_iv.setVisibility(View.VISIBLE);
            score_iv.setVisibility(View.VISIBLE);
            switchStatusVisibility(taskStatus, true);
            // Editable mode leaves the remarks box empty for input; only read-only mode fills it
            // with the server text and blocks focus.
            remarks_et.setFocusable(true);
            notic_processor_iv.setVisibility(View.VISIBLE);
            // Edit mode shows the notify toggle in place of the yes/no text and the processor
            // list.
            notic_processor_tv.setVisibility(View.GONE);
            processor_list_ll.setVisibility(View.GONE);
            base_right_tv.setVisibility(View.VISIBLE);
        } else {
            edit_iv.setVisibility(View.GONE);
            score_iv.setVisibility(View.GONE);
            switchStatusVisibility(taskStatus, false);
            remarks_et.setFocusable(false);
            remarks_et.setText(resion);
            notic_processor_iv.setVisibility(View.GONE);
            notic_processor_tv.setVisibility(View.VISIBLE);
            processor_list_ll.setVisibility(View.VISIBLE);
            base_right_tv.setVisibility(View.GONE);
        }
    }

    private void switchStatusVisibility(int status, boolean isEdit) {
        if (isEdit) {
            qualified_ll.setVisibility(View.VISIBLE);
            fied_ll.setVisibility(View.VISIBLE);
        } else {
            // Read-only mode shows only the chosen outcome; any other status leaves both rows as
            // the layout set them.
            switch (status) {
                case 1:
                    qualified_ll.setVisibility(View.VISIBLE);
                    fied_ll.setVisibility(View.GONE);
                    break;
                case 2:
                    qualified_ll.setVisibility(View.GONE);
                    fied_ll.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task field is non-null only if its request was started, so only started requests
        // are cancelled.
        if (getSpotTaskDetailTask != null) {
            getSpotTaskDetailTask.cancleExecute();
        }
        if (fileUpLoadTask != null) {
            fileUpLoadTask.cancleExecute();
        }
        if (commitSpotTaskTask != null) {
            commitSpotTaskTask.cancleExecute();
        }

        // Clearing the static field stops the next instance of this screen from seeing this task's
        // detail before its own response arrives.
        result = null;
    }
}
