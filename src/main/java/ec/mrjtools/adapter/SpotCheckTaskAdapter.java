/*
 * Shows a strip of spot-check task images in which only the row at selectPosition shows a
 * selection marker. Each image view carries its URL, its position, the view itself and its marker
 * view as tags, and a click hands all four to an optional listener. setSelectPosition moves the
 * marker by rebinding every row.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.been.task.GetSpotTaskDetailResp;

public class SpotCheckTaskAdapter
        extends RecyclerAdapter<GetSpotTaskDetailResp.PatrolSpotTaskDetailsImgsBean> {
    /**
     * Four distinct tag keys for the values stored on each image view.
     */
    private int TAG_IMAGE_URL = 923590001;
    private int TAG_POSITION = 923590002;
    private int TAG_IMAGE_VIEW = 923590003;
    private int TAG_IMAGE_SELECT_VIEW = 923590004;

    /**
     * Position of the marked row; it defaults to 0, so the first image starts out marked.
     */
    private int selectPosition = 0;

    public SpotCheckTaskAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper,
                           GetSpotTaskDetailResp.PatrolSpotTaskDetailsImgsBean item) {
        ImageView imageIv = (ImageView) helper.getView(R.id.image_iv);
        ImageView imageSelectIv = (ImageView) helper.getView(R.id.image_select_iv);
        // Rows are recycled, so the marker is hidden explicitly on every row that does not match.
        // If selectPosition is outside the list, no row is marked.
        if (helper.getAdapterPosition() == selectPosition) {
            imageSelectIv.setVisibility(View.VISIBLE);
        } else {
            imageSelectIv.setVisibility(View.GONE);
        }

        // Images load with the shared request options in ECApp.glideOptions.
        Glide.with(context).load(item.getIImgUrl()).apply(ECApp.glideOptions).into(imageIv); // 加载框架图片
        imageIv.setTag(TAG_IMAGE_URL, item.getIImgUrl());
        imageIv.setTag(TAG_POSITION, helper.getAdapterPosition());
        // The view is stored on itself so that the listener receives it together with its marker
        // view, and can change both directly without rebinding the row.
        imageIv.setTag(TAG_IMAGE_VIEW, imageIv);
        imageIv.setTag(TAG_IMAGE_SELECT_VIEW, imageSelectIv);
        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    int adapterPosition = (int) v.getTag(TAG_POSITION);
                    String imageUrl = (String) v.getTag(TAG_IMAGE_URL);
                    ImageView imageView = (ImageView) v.getTag(TAG_IMAGE_VIEW);
                    ImageView imageSelectView = (ImageView) v.getTag(TAG_IMAGE_SELECT_VIEW);
                    onRecyclerItemClickListener.onRecyclerItemClick(
                            adapterPosition, imageUrl, imageView, imageSelectView);
                }
            }
        });
    }


    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(
            OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which hides the old marker and shows the new one.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int adapterPosition, String imageUrl, ImageView imageView, ImageView imageSelectView);
    }
}
