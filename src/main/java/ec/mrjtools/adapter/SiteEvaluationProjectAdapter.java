/*
 * Binds one row per evaluation term, showing its number and title, its score, a pass/fail icon,
 * and the first photo's thumbnail with a photo count. Each clickable view stores the row's adapter
 * position as a view tag when the row is bound, and its click handler reads that tag back. Tapping
 * the score opens a bottom dialog that lists the scores from 0 to the term's maximum. Confirming a
 * score writes it into EvaluationProjectActivity.itemList, at the tab index set by
 * setNowTabSelectPositon and the tapped row, and then reports the old and new scores. Status and
 * camera taps go to optional listeners, and a thumbnail tap opens PreviewImageActivity for that
 * tab and row.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.MLocale;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.ui.discover.storeinspection.site.EvaluationProjectActivity;
import ec.mrjtools.ui.discover.storeinspection.site.PreviewImageActivity;
import ec.mrjtools.widget.ButtomDialogView;
import ec.mrjtools.widget.PickerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiteEvaluationProjectAdapter extends
        RecyclerAdapter<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> {
    /**
     * These are keys for View.setTag(int, Object), which keep several values on one view apart:
     * TAG_POSITION holds the row's adapter position, and TAG_IMAGEVIEW holds the thumbnail
     * ImageView attached to the camera button.
     */
    private int TAG_POSITION = 150234001;
    private int TAG_IMAGEVIEW = 150234002;

    /**
     * Index into the score list of the open dialog. Each showLocaleChooseDialog call resets it,
     * the picker's onSelect updates it, and the confirm button reads it.
     */
    private int selectPosition = 0;

    public SiteEvaluationProjectAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean item) {
        helper.setVisible(R.id.select_tv, false);
        // Numbering is 1-based, so the row at position 0 shows "1: " followed by its title.
        helper.setText(R.id.name_tv, (helper.getAdapterPosition() + 1) + ": " + item.getTermTitle());
        final TextView scoreTv = (TextView) helper.getView(R.id.score_tv);
        RelativeLayout scoreRl = (RelativeLayout) helper.getView(R.id.score_rl);
        scoreTv.setText(AppAsMode.getStringByInt(item.getScore()));
        // The position is captured at bind time, so the click reports the row's position as of its
        // last bind.
        scoreRl.setTag(TAG_POSITION, helper.getAdapterPosition());
        scoreRl.setOnClickListener(new View.OnClickListener() { //选择分数点击事件
            @Override
            public void onClick(View v) {
                // getTermScore is passed as the maximum score, so the dialog offers every value
                // from 0 up to it.
                showLocaleChooseDialog(scoreTv, item.getTermScore(), (int) v.getTag(TAG_POSITION));
            }
        });

        ImageView statusIv = (ImageView) helper.getView(R.id.status_iv);  //选择状态按钮
        // A state of 1 shows the qualified icon; any other value shows the other icon.
        statusIv.setImageResource(item.getState() == 1 ? R.mipmap.task_qualified : R.mipmap.task_fied);
        statusIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        statusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //选择状态及点击事件处理
                if (onSelectItemStatusClickListener != null)
                    onSelectItemStatusClickListener.onSelectItemStatusClick((int) (v.getTag(TAG_POSITION)), (ImageView) v);
            }
        });

        final ImageView takePhotoIv = (ImageView) helper.getView(R.id.take_photo_iv);
        ImageView showIv = (ImageView) helper.getView(R.id.show_iv);
        // Only the first image is loaded. Each image entry is read as a map, and its path comes
        // from the "imagePath" key.
        if (item.getImages().size() > 0) {
            Glide.with(context)
                    .load((String) ((HashMap) item.getImages().get(0)).get("imagePath"))
                    .into(showIv);
            helper.setText(R.id.show_num_tv, item.getImages().size() + "张");
            helper.setVisible(R.id.show_num_tv, true);
        } else {
            // Rows are recycled, so the thumbnail must be cleared here; otherwise a photo from a
            // previously bound row would stay visible.
            showIv.setImageDrawable(null);
            helper.setVisible(R.id.show_num_tv, false);
        }


        // The thumbnail view goes to the listener along with the position, so the listener can
        // update that view directly.
        takePhotoIv.setTag(TAG_IMAGEVIEW, showIv);
        takePhotoIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        takePhotoIv.setOnClickListener(new View.OnClickListener() {  //拍照按钮点击事件
            @Override
            public void onClick(View v) {
                if (onTakePhotoClickListener != null) {
                    int position = (int) v.getTag(TAG_POSITION);
                    ImageView imageView = (ImageView) v.getTag(TAG_IMAGEVIEW);
                    onTakePhotoClickListener.onTakePhotoClick(position, imageView);
                }
            }
        });

        showIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        showIv.setOnClickListener(new View.OnClickListener() {  //查看拍的照片的点击事件
            @Override
            public void onClick(View v) {
                // The preview screen gets only the tab index and row position, not the images
                // themselves, so it has to find the row's data from those two indexes.
                int adapterPosition = (int) v.getTag(TAG_POSITION);
                Intent intent = new Intent(SiteEvaluationProjectAdapter.this.context, PreviewImageActivity.class);
                intent.putExtra("nowTabSelectPositon",
                        SiteEvaluationProjectAdapter.this.nowTabSelectPositon);
                intent.putExtra("adapterPosition", adapterPosition);
                SiteEvaluationProjectAdapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * Index of the current tab in EvaluationProjectActivity.itemList; it defaults to 0 until
     * setNowTabSelectPositon is called.
     */
    private int nowTabSelectPositon;

    public void setNowTabSelectPositon(int nowTabSelectPositon) {
        this.nowTabSelectPositon = nowTabSelectPositon;
    }

    //弹起选择分数item框
    private void showLocaleChooseDialog(TextView textView, int maxScore, final int adapterPosition) {


        // Builds maxScore + 1 entries whose id and name are the same string. For example, maxScore
        // 5 gives the six entries 0 through 5.
        final List<MLocale> mLocales = new ArrayList<>();
        for (int i = 0; i <= maxScore; i++) {
            MLocale mLocale = new MLocale();
            mLocale.setId(AppAsMode.getStringByInt(i));
            mLocale.setName(AppAsMode.getStringByInt(i));
            mLocales.add(mLocale);
        }

        // The starting index is the middle of the list: six entries give 3, and seven give 3.
        int selectindex = (int) Math.floor(mLocales.size() / 2);
        selectPosition = selectindex;

        // Inflating with a throwaway LinearLayout parent and attachToRoot set to false resolves
        // the root's layout params without attaching the view anywhere.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.diialog_locale_choose, new LinearLayout(context), false);
        final PickerScrollView mPickerScrollView = (PickerScrollView) contentView.findViewById(R.id.mPickerScrollView);
        mPickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(int position) {
                selectPosition = position;
            }
        });
        mPickerScrollView.setData(mLocales);
        mPickerScrollView.setSelected(0);
        final ButtomDialogView buttomDialogView = new ButtomDialogView(context, contentView, false, false);
        buttomDialogView.show();

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is applied only if an index has been recorded; the dialog closes
                // either way.
                if (selectPosition > -1) {
                    // The tapped row's text updates at once, without notifying the adapter.
                    textView.setText(mLocales.get(selectPosition).getName());
                    // The score is saved into the static list in EvaluationProjectActivity, at tab
                    // nowTabSelectPositon and row adapterPosition. The chosen name is converted
                    // back to an int with getIntByString.
                    List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> list =
                            EvaluationProjectActivity.itemList.get(nowTabSelectPositon).getPatrolEvaluationTermVos();
                    VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean patrolEvaluationTermVosBean = list.get(adapterPosition);
                    int oldScore = patrolEvaluationTermVosBean.getScore();
                    int newScore = AppAsMode.getIntByString(mLocales.get(selectPosition).getName());
                    patrolEvaluationTermVosBean.setScore(newScore);
                    list.set(adapterPosition, patrolEvaluationTermVosBean);
                    EvaluationProjectActivity.itemList.get(nowTabSelectPositon).setPatrolEvaluationTermVos(list);
                    // The listener receives both values; for example, changing a score from 3 to 5
                    // reports (3, 5). The score is saved even when no listener is set.
                    if (onSelectScoreClickListener != null)
                        onSelectScoreClickListener.onSelectScoreClick(oldScore, newScore);
                }
                buttomDialogView.dismiss();
            }
        });
    }

    /**
     * Each of the three listeners is optional. With none set, status and camera taps do nothing,
     * and score selection still saves the score.
     */
    private OnSelectScoreClickListener onSelectScoreClickListener;

    public void setOnSelectScoreClickListener(OnSelectScoreClickListener onSelectScoreClickListener) {
        this.onSelectScoreClickListener = onSelectScoreClickListener;
    }

    private OnSelectItemStatusClickListener onSelectItemStatusClickListener;

    public void setOnSelectItemStatusClickListener(OnSelectItemStatusClickListener onSelectItemStatusClickListener) {
        this.onSelectItemStatusClickListener = onSelectItemStatusClickListener;
    }

    private OnTakePhotoClickListener onTakePhotoClickListener;

    public void setOnTakePhotoClickListener(OnTakePhotoClickListener onTakePhotoClickListener) {
        this.onTakePhotoClickListener = onTakePhotoClickListener;
    }

    public interface OnSelectScoreClickListener {
        void onSelectScoreClick(int oldScore, int newScore);
    }

    public interface OnSelectItemStatusClickListener {
        void onSelectItemStatusClick(int position, ImageView view);
    }

    public interface OnTakePhotoClickListener {
        void onTakePhotoClick(int adapterPosition, ImageView imageView);
    }
}
