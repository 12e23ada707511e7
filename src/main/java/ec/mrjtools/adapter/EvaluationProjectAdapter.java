/*
 * Binds one row per evaluation term of a store-inspection checklist. Each row has a numbered
 * title, a score that can be changed through a bottom picker dialog, a pass/fail status icon, a
 * control for picking from a shared image pool, and a photo thumbnail with a count. Score changes
 * and captured photos are written straight into the static EvaluationProjectActivity.itemList, at
 * the tab set by setNowTabSelectPositon and the row position recorded on the clicked view, so that
 * tab index must match the list this adapter shows. Photos are frames grabbed from the live player
 * in EZRealPlayActivity, saved as JPEGs, shown at once and then uploaded; only a successful upload
 * adds the image to the term's data.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.been.MLocale;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.FileUpLoadTask;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EvaluationProjectActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.PreviewImageActivity;
import ec.mrjtools.ui.ezplayer.common.EZRealPlayActivity;
import ec.mrjtools.utils.asnew.ImageUtils;
import ec.mrjtools.widget.ButtomDialogView;
import ec.mrjtools.widget.PickerScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluationProjectAdapter extends RecyclerAdapter<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> {

    /**
     * Keys for the tags stored on row views; each click handler reads the row position, the
     * thumbnail view or the tab index back from the view it receives rather than from the bound
     * data.
     */
    private int TAG_POSITION = 150234001;
    private int TAG_IMAGEVIEW = 150234002;
    private int TAG_TAB_POSITION = 150234003;

    /**
     * Total upload attempts allowed per captured photo, counting the first one.
     */
    private int maxUploadNum = 3;
    /**
     * Picker index last reported by the score dialog; one field is shared by every dialog this
     * adapter opens and is reset each time one opens.
     */
    private int selectPosition = 0;

    /**
     * Tab index into EvaluationProjectActivity.itemList that score and photo results are written
     * to; it stays 0 until set.
     */
    private int nowTabSelectPositon;
    /**
     * Shared image pool; when it is null or empty the pool selection control is hidden on every
     * row.
     */
    private ArrayList<String> publicPoolImagePaths;
    private OnSelectPublicImageClickListener onSelectPublicImageClickListener;
    private OnSelectScoreClickListener onSelectScoreClickListener;
    private OnSelectItemStatusClickListener onSelectItemStatusClickListener;

    public EvaluationProjectAdapter(Context mContext, int layoutResId,  ArrayList<String> publicPoolImagePaths) {
        super(mContext, layoutResId);
        this.publicPoolImagePaths =  publicPoolImagePaths;
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean data) {
        // Numbering is one-based: the row at position 0 shows "1: " before the title.
        helper.setText(R.id.name_tv,(helper.getAdapterPosition() + 1) + ": " + data.getTermTitle());
        final TextView scoreTv = helper.getView(R.id.score_tv);
        final RelativeLayout scoreRl = helper.getView(R.id.score_rl);
        scoreTv.setText(AppAsMode.getStringByInt(data.getScore()));
        // The position is captured at bind time and read back on click, so a row that shifts
        // without being rebound reports its old position.
        scoreRl.setTag(TAG_POSITION, helper.getAdapterPosition());
        scoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocaleChooseDialog(scoreTv, data.getTermScore(), (int) v.getTag(TAG_POSITION));
            }
        });

        ImageView statusIv = helper.getView(R.id.status_iv);
        // State 1 shows the qualified icon; any other value shows the other icon.
        statusIv.setImageResource(data.getState() == 1 ? R.mipmap.task_qualified : R.mipmap.task_fied);
        statusIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        statusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectItemStatusClickListener != null){
                    onSelectItemStatusClickListener.onSelectItemStatusClick((int)view.getTag(TAG_POSITION), (ImageView) view);
                }
            }
        });
        TextView selectTv = helper.getView(R.id.select_tv);
        if (publicPoolImagePaths == null || publicPoolImagePaths.size() == 0){
            selectTv.setVisibility(View.GONE);
        } else {
            selectTv.setVisibility(View.VISIBLE);
        }
        // The tab index is stored as it stands at bind time, so the listener receives the tab this
        // row was bound under.
        selectTv.setTag(TAG_TAB_POSITION, nowTabSelectPositon);
        selectTv.setTag(TAG_POSITION, (int) helper.getAdapterPosition());
        selectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectPublicImageClickListener != null) {
                    onSelectPublicImageClickListener.onSelectPublicImageClick((int) view.getTag(TAG_TAB_POSITION), (int) view.getTag(TAG_POSITION));
                }
            }
        });
        final ImageView takePhotoIv = helper.getView(R.id.take_photo_iv);
        final ImageView showIv = helper.getView(R.id.show_iv);
        final TextView tvCount = helper.getView(R.id.show_num_tv);
        // Each term is expected to carry a non-null images list; the first entry's local path
        // becomes the thumbnail and the label shows the total count.
        if (data.getImages().size() > 0) {
            Glide.with(context)
                    .load(data.getImages().get(0).get("imagePath"))
                    .into(showIv);
            tvCount.setText(data.getImages().size() + "张");
            tvCount.setVisibility(View.VISIBLE);
        } else {
            // Clearing the thumbnail keeps a recycled row view from still showing a previous
            // term's image.
            showIv.setImageDrawable(null);
            tvCount.setVisibility(View.GONE);
        }
        // The thumbnail view travels as a tag so capturePicture can load the new photo into this
        // row's own view.
        takePhotoIv.setTag(TAG_IMAGEVIEW, showIv);
        takePhotoIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        takePhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePicture(view, tvCount);
            }
        });

        showIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        showIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tab and row indexes go into the intent; no image paths are passed.
                int position = (int) view.getTag(TAG_POSITION);
                Intent intent = new Intent(context, PreviewImageActivity.class);
                intent.putExtra("nowTabSelectPositon", nowTabSelectPositon);
                intent.putExtra("adapterPosition", position);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Offers every whole score from 0 to maxScore inclusive, so a term worth 5 gets six choices
     * and selectPosition starts at the middle index 6 / 2 = 3. Labels come from
     * AppAsMode.getStringByInt and are turned back into ints with getIntByString on confirm.
     */
    private void showLocaleChooseDialog(final TextView scoreView, int maxScore, final int adapterPosition) {
        final List<MLocale> mLocales = new ArrayList<>();
        for (int i = 0; i <= maxScore; i++) {
            MLocale mLocale = new MLocale();
            mLocale.setId(AppAsMode.getStringByInt(i));
            mLocale.setName(AppAsMode.getStringByInt(i));
            mLocales.add(mLocale);
        }
        selectPosition = (int) Math.floor(mLocales.size() / 2);
        View view = LayoutInflater.from(context).inflate(R.layout.diialog_locale_choose, new LinearLayout(context), false);
        PickerScrollView mPickerScrollView = (PickerScrollView) view.findViewById(R.id.mPickerScrollView);
        mPickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(int pos) {
                selectPosition = pos;
            }
        });
        mPickerScrollView.setData(mLocales);
        mPickerScrollView.setSelected(0);
        final ButtomDialogView mBottomDialogView = new ButtomDialogView(context, view, false, false);
        mBottomDialogView.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialogView.dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the chosen label is shown, converted back to an int and stored on
                // the term in the shared itemList. The listener then gets the old and new scores,
                // so changing 2 to 4 reports (2, 4).
                if (selectPosition > -1) {
                    scoreView.setText(mLocales.get(selectPosition).getName());
                    List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> evaluationTermLists = EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos();
                    VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean evaluationTermListsBean = evaluationTermLists.get(adapterPosition);
                    int oldScore = evaluationTermListsBean.getScore();
                    int newScore = AppAsMode.getIntByString(mLocales.get(selectPosition).getName());
                    evaluationTermListsBean.setScore(newScore);
                    evaluationTermLists.set(adapterPosition, evaluationTermListsBean);
                    EvaluationProjectActivity.itemList.get(nowTabSelectPositon).setPatrolEvaluationTermVos(evaluationTermLists);
                    if (onSelectScoreClickListener != null)  onSelectScoreClickListener.onSelectScoreClick(oldScore, newScore);
                }
                // The dialog closes on confirm even when nothing was stored.
                mBottomDialogView.dismiss();
            }
        });
    }

    /**
     * Grabs the current frame from the static player; if the player returns null, a toast is shown
     * and nothing is saved or uploaded.
     */
    private void capturePicture(View view, final TextView tvCount) {
        final int adapterPosition = (int) view.getTag(TAG_POSITION);
        Bitmap bitmap = EZRealPlayActivity.mEZPlayer.capturePicture();
        if (bitmap == null) {
            Toast.makeText(context, context.getResources().getString(R.string.capture_err), Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is built from the current time string under the app's capture folder.
        final String imagePath = ECApp.getInstance().getMrdPath() + "capture/" + AppAsMode.getNowTimeStr() + ".jpg";
        ImageUtils.saveCapturePictrue(imagePath, bitmap);
        ImageView showIv = (ImageView) view.getTag(TAG_IMAGEVIEW);

        // The thumbnail updates right away from the local file, before any upload result arrives.
        Glide.with(context).load(imagePath).apply(ECApp.glideOptions).into(showIv);
        Log.d("TAG", "startRealPlay: " + bitmap);
        File imageFile = new File(imagePath);
        FileUpLoadTask task = new FileUpLoadTask(context, imageFile, "image/jpg") {
            // Counts the results received for this one photo. With maxUploadNum 3, empty results
            // on attempts 1 and 2 each trigger another try and an empty third result stops, so a
            // photo gets at most three attempts.
            private int uploadAttemptNum = 0;

            @Override
            public void doSuccess(UpLoadFileResp result, String flag) {
                uploadAttemptNum++;
                // A null result, a null URL or an empty URL each count as a failed attempt.
                if (result == null || result.getUrl() == null || result.getUrl().equals("")) {
                    // retry the upload until the attempt limit is reached
                    if (uploadAttemptNum < maxUploadNum)
                        onPostExecute();

                } else {
                    // On success, the remote URL is added to imgUrl and a map of the local
                    // imagePath and remote imageUrl is added to images; both lists are changed in
                    // place and then set back on the term.
                    List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> evaluationTermLists = EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos();
                    VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean evaluationTermListsBean = evaluationTermLists.get(adapterPosition);
                    List<String> imgUrls = evaluationTermListsBean.getImgUrl();
                    imgUrls.add(result.getUrl());

                    HashMap<String, String> map = new HashMap<>();
                    map.put("imagePath", imagePath);
                    map.put("imageUrl", result.getUrl());
                    List<HashMap<String, String>> imagePaths = evaluationTermListsBean.getImages();
                    imagePaths.add(map);
                    evaluationTermListsBean.setImages(imagePaths);
                    evaluationTermListsBean.setImgUrl(imgUrls);

                    // The count is refreshed on the captured row's label directly and again
                    // through a full rebind.
                    tvCount.setText(imagePaths.size() + "张");
                    notifyDataSetChanged();
                    evaluationTermLists.set(adapterPosition, evaluationTermListsBean);
                    EvaluationProjectActivity.itemList.get(nowTabSelectPositon).setPatrolEvaluationTermVos(evaluationTermLists);
                }
            }
        };
        // Starts the first attempt; the retry path above calls this same method.
        task.onPostExecute();
    }

    /**
     * Must be set to the tab whose terms this adapter shows before rows are bound or clicked,
     * since every write and preview intent uses it.
     */
    public void setNowTabSelectPositon(int nowTabSelectPositon) {
        this.nowTabSelectPositon = nowTabSelectPositon;
    }

    public void setOnSelectPublicImageClickListener(OnSelectPublicImageClickListener listener){
        this.onSelectPublicImageClickListener = listener;
    }

    /**
     * Receives the tab index stored at bind time and the row position.
     */
    public interface OnSelectPublicImageClickListener{
        void onSelectPublicImageClick(int nowTabSelectPositon, int adapterPosition);
    }

    public void setOnSelectScoreClickListener(OnSelectScoreClickListener listener){
        this.onSelectScoreClickListener = listener;
    }

    /**
     * Receives the score before and after a confirmed change.
     */
    public interface OnSelectScoreClickListener{
        void onSelectScoreClick(int oldScore, int newScore);
    }

    public void setOnSelectItemStatusClickListener(OnSelectItemStatusClickListener listener){
        this.onSelectItemStatusClickListener = listener;
    }

    /**
     * Receives the row position and the tapped icon view; the adapter itself changes no state on a
     * status tap.
     */
    public interface OnSelectItemStatusClickListener{
        void onSelectItemStatusClick(int position, ImageView view);
    }
}
