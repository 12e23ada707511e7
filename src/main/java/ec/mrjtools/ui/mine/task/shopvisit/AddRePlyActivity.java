/*
 * Screen for replying to a shop-visit task: the user types a reply, picks up to ten photos into a
 * grid, and taps finish. The list `data` holds the chosen image paths followed by one trailing
 * empty string that the grid shows as the add slot, so its real image count is always `data.size()
 * - 1`. Picked paths come back through onActivityResult and are inserted before that slot. On
 * finish, with no photos the reply goes straight to the server; otherwise every photo is uploaded
 * first and the reply is sent once all returned URLs are collected in `replyImgVoList`.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;

import butterknife.BindView;

import ec.mrjtools.R;
import ec.mrjtools.adapter.PhotoGridviewAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.discover.storeinspection.evaluation.UploadImageTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.NetstedGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 提交回复任务
 */
public class AddRePlyActivity extends EcBaseActivity {
    @BindView(R.id.base_left_tv)
    TextView baseLeftTv;
    @BindView(R.id.base_left_iv)
    ImageView baseLeftIv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.mGridView)
    NetstedGridView mGridView;
    @BindView(R.id.et_reply)
    EditText etReply;
    /**
     * Set to this activity in initViews and passed to the picker, upload tasks and network calls.
     */
    private Context context;

    /**
     * Chosen local image paths plus the trailing empty add-slot entry; initPhotoPick adds that
     * entry only when the list is empty.
     */
    List<String> data = new ArrayList<>();//上传集合

    private PhotoGridviewAdapter photoAdapter;

    /**
     * Lets onActivityResult tell the image picker's result apart from other results.
     */
    private static final int REQUEST_CODE = 1;  //返回值  区别回调


    /**
     * Identifier of the reply record, read from the launching intent and sent with the reply.
     */
    private String replyRecordId;

    private String replyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_re_ply;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        baseTitleTv.setText(getResources().getString(R.string.handle_task));
        baseLeftIv.setVisibility(View.GONE);
        baseRightTv.setText(getResources().getString(R.string.finish));

        // Null when the launcher gave no "replyRecordId" extra; it is then sent as null.
        replyRecordId = getIntent().getStringExtra("replyRecordId");
        initPhotoPick();
    }

    private void initPhotoPick() {
        photoAdapter = new PhotoGridviewAdapter(this);
        mGridView.setAdapter(photoAdapter);
        // Seeds the add slot so the grid shows one tappable cell even with no photos.
        if (data.size() == 0)
            data.add("");
        photoAdapter.SetData(data);
        photoAdapter.SetOnCLickItme(new PhotoGridviewAdapter.SetItmeOnClickListener() {
            @Override
            public void ItmeonClickListener(int position) {
                // The limit of 11 counts the add slot, so ten real images is the maximum.
                if (data.size() < 11) {
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setSingle(false)  //设置是否单选
                            .setViewImage(true) //是否点击放大图片查看
                            .setMaxSelectCount(11 - data.size()) // 图片的最大选择数量
                            .start(AddRePlyActivity.this, REQUEST_CODE); // 打开相册
                } else
                    showToast("最多只能上传10张");
            }

            @Override
            public void ItmeonDelete(int position) {
                // Removes by grid position, which matches the list index because the adapter is
                // given this same list.
                data.remove(position);
                photoAdapter.SetData(data);
                // Resetting the adapter makes the grid redraw with the shortened list.
                mGridView.setAdapter(photoAdapter);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_tv:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                // Cleared on every attempt so URLs from an earlier tap are not sent twice.
                replyImgVoList.clear();
                replyText = etReply.getText().toString().trim();
                if (TextUtils.isEmpty(replyText)) {
                    showToast(getResources().getString(R.string.please_reply_hint));
                } else {
                    // A size below 2 means only the add slot is present, so there is nothing to
                    // upload.
                    if (data.size() < 2) {
                        requestPatrolShopTask();
                    } else {
                        updataPhoto();
                    }
                }
                break;
        }
    }

    //提交回复
    private void requestPatrolShopTask() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("replyRecordId", replyRecordId);
        ajaxParams.put("replyText", replyText);
        // The image list is sent only when photos exist and their URLs have been collected by
        // updataPhoto.
        if (data.size() > 1 && replyImgVoList.size() > 0)
            ajaxParams.put("imgurlList", replyImgVoList);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        // The number 1105 is passed to the factory as given; the request body is the flattened
        // parameter map.
        Call call = RetrofitFactory.getInstance(context, 1105).doPatrolShopTask(params);
        BaseCallback bb = new BaseCallback<>(call);
        bb.handleResponse(context, new BaseCallback.ResponseListener() {
            @Override
            public void onSuccess(Object response, String message) {
                showToast(message);
                // Reports RESULT_OK (-1) to the caller before this screen closes.
                setResult(-1);
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Server URLs of the uploaded photos, filled in the order uploads finish rather than the order
     * picked.
     */
    List<String> replyImgVoList = new ArrayList<>();

    // 逐张上传图片，全部上传完成后再提交
    private void updataPhoto() {
        // Stops before the last entry so the empty add slot is never uploaded.
        for (int i = 0; i < data.size() - 1; i++) {
            new UploadImageTask(context, data.get(i), 0, 0, 0) {
                @Override
                protected void doTaskSuccess(UpLoadFileResp response, String message,
                                             int taskWhat, int arg1, int arg2) {
                    String url = response.getUrl();
                    replyImgVoList.add(url);
                    // Each upload counts itself in on success; the one that brings the count to
                    // the number of photos submits the reply, e.g. with 3 photos the third success
                    // triggers it.
                    if (replyImgVoList.size() == data.size() - 1) {
                        requestPatrolShopTask();
                    }
                    unLockBlock();
                }
            }.enqueue();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // The local `data` here is the result Intent, which hides the field; the field is
                // reached as `this.data`.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < images.size(); i++) {
                    // Inserting at size - 1 puts each new path just before the add slot, keeping
                    // that slot last.
                    this.data.add(this.data.size() - 1, images.get(i));
                }
                photoAdapter.SetData(this.data);
                mGridView.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();

                // 是否是来自于相机拍照的图片
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            }
        }
    }
}
