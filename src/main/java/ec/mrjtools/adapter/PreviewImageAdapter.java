/*
 * Binds a list of maps, each holding an image path under the key "imagePath", to rows that show a
 * main image and a small corner icon. The corner icon is chosen by the mode given at construction:
 * select, delete, or cleared for any other value. Taps on the main image and taps on the corner
 * icon go to two separate optional listeners, which are set later through their setters. Each
 * listener gets the row position recorded when the row was bound, plus the item's image path.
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

import java.util.HashMap;

public class PreviewImageAdapter extends RecyclerAdapter<HashMap<String, String>> {
    public static final int TYPE_SELECT = 1;
    public static final int TYPE_DELETE = 2;

    /**
     * Keys for the view tags set in convert. POSITION holds the bound adapter position and
     * RIGHT_TOP holds the corner ImageView, so a click handler can read both from the view that
     * was clicked.
     */
    private int POSITION = 145242001;
    private int RIGHT_TOP = 145242002;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    private OnRecyclerItemDeleteClickListener onRecyclerItemDeleteClickListener;

    /**
     * Defaults to TYPE_SELECT when the two-argument constructor is used.
     */
    private int rightType = TYPE_SELECT;

    public PreviewImageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public PreviewImageAdapter(Context context, int layoutResId, int type) {
        super(context, layoutResId);
        rightType = type;
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final HashMap<String, String> item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image_view);
        ImageView rightTopImageView = (ImageView) helper.getView(R.id.right_top_iv);

        if (rightType == TYPE_SELECT) {
            rightTopImageView.setImageResource(R.mipmap.task_qualified_unselect);
        } else if (rightType == TYPE_DELETE) {
            rightTopImageView.setImageResource(R.mipmap.close);
        } else {
            rightTopImageView.setImageDrawable(null);
        }

        Glide.with(context).load(item.get("imagePath")).apply(ECApp.glideOptions).into(imageView);

        // The corner view is stored on the main image so the item-click callback receives it along
        // with the tapped image.
        imageView.setTag(RIGHT_TOP, rightTopImageView);
        imageView.setTag(POSITION, helper.getAdapterPosition());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means the tap is ignored. A listener set after binding still
                // applies, because the field is read at click time.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onRecyclerItemClickListener((int) v.getTag(POSITION), v, (ImageView) v.getTag(RIGHT_TOP), item.get("imagePath"));
                }
            }
        });

        rightTopImageView.setTag(POSITION, helper.getAdapterPosition());

        rightTopImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemDeleteClickListener != null) {
                    onRecyclerItemDeleteClickListener.onRecyclerItemDeleteClickListener(item.get("imagePath"), (int) v.getTag(POSITION));
                }
            }
        });
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClickListener(int position, View view, ImageView rightTopIV, String urlPath);
    }

    public void setOnRecyclerItemDeleteClickListener(OnRecyclerItemDeleteClickListener onRecyclerItemDeleteClickListener) {
        this.onRecyclerItemDeleteClickListener = onRecyclerItemDeleteClickListener;
    }

    public interface OnRecyclerItemDeleteClickListener {
        void onRecyclerItemDeleteClickListener(String urlPath, int position);
    }
}
