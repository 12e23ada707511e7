/*
 * Lets the user draw on a photo with a coloured pen, undo strokes and save the result as a JPEG
 * whose path is handed back to the caller. initViews runs a fixed sequence: read the intent extras
 * and defaults, set the title bar, configure the DrawingView pen, load the image, then highlight
 * the default white swatch. Clicks then drive everything else: cancel and finish both end through
 * AppLifeManager, the undo icon delegates to DrawingView, and each swatch sets the pen colour and
 * swaps swatch icons. lastSelectView and lastUnSelectViewIR are shared state that ties the swatch
 * highlighting together.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.DrawingView;

import java.util.concurrent.ExecutionException;

/***
 * 图片编辑界面
 */

public class EditImageActivity extends EcBaseActivity {
    @BindView(R.id.base_left_tv)
    TextView base_left_tv;
    @BindView(R.id.base_left_iv)
    ImageView base_left_iv;
    @BindView(R.id.base_right_tv)
    TextView base_right_tv;
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;
    @BindView(R.id.drawing_view)
    DrawingView mDrawingView;
    @BindView(R.id.white_iv)
    ImageView white_iv;
    @BindView(R.id.black_iv)
    ImageView black_iv;
    @BindView(R.id.red_iv)
    ImageView red_iv;
    @BindView(R.id.green_iv)
    ImageView green_iv;
    @BindView(R.id.yellow_iv)
    ImageView yellow_iv;
    @BindView(R.id.bule_iv)
    ImageView bule_iv;
    @BindView(R.id.purple_iv)
    ImageView purple_iv;

    /**
     * Remember the highlighted swatch and its plain icon, so that the next selection can restore
     * it; both stay null or zero until the first switchSelectColorViewStatus call.
     */
    private ImageView lastSelectView;
    private int lastUnSelectViewIR;
    /**
     * Defaults applied once in initViews; they must match the pen colour set in initDataT (white),
     * or the highlighted swatch would disagree with the actual pen.
     */
    private ImageView defultSelectView;
    private int defultUnSelectViewIR;
    private int defultSelectViewIR;
    private Context mContext;
    /**
     * Set on the first finish tap and never cleared, so repeated taps before the activity closes
     * cannot save twice.
     */
    private boolean isCommit;
    private int paintSize;//笔画大小
    private int paintColor;//笔画颜色
    private String imagePath = "";
    private String imageUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
        initTitle();
        initPaintMode();
        loadImage();
        switchSelectColorViewStatus(defultSelectView, defultUnSelectViewIR, defultSelectViewIR);

    }

    private void initDataT() {
        mContext = this;
        isCommit = false;
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // initialisers; loadImage relies on those nulls to choose a source.
        imagePath = getIntent().getStringExtra("imagePath");
        imageUrl = getIntent().getStringExtra("imageUrl");
        defultSelectView = white_iv;
        defultUnSelectViewIR = R.mipmap.edit_white;
        defultSelectViewIR = R.mipmap.edit_white_select;
        paintColor = ContextCompat.getColor(mContext, R.color.base_white);
        paintSize = 8;
    }

    private void initTitle() {
        base_left_tv.setVisibility(View.VISIBLE);
        base_left_iv.setVisibility(View.GONE);
        base_title_tv.setText(getResources().getString(R.string.img_edit));
        base_left_tv.setText(getResources().getString(R.string.cancel));
        base_right_tv.setText(getResources().getString(R.string.finish));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.base_left_rl, R.id.return_iv, R.id.base_right_rl, R.id.white_iv, R.id.black_iv, R.id.red_iv, R.id.green_iv, R.id.yellow_iv, R.id.bule_iv, R.id.purple_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Leaves without calling setResult, so the caller gets Android's default cancelled
                // result and no path.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.return_iv:
                mDrawingView.undo();
                break;
            case R.id.base_right_rl:
                // Example: a double tap on finish runs saveImage only for the first tap; the
                // second sees isCommit true and does nothing.
                if (!isCommit) {
                    isCommit = true;
                    saveImage();
                }
                break;
            case R.id.white_iv:
                // Each colour case follows the same three steps: resolve the colour resource, push
                // it to the pen, then move the highlight, passing the plain and selected icons of
                // the tapped swatch.
                paintColor = ContextCompat.getColor(mContext, R.color.base_white);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(white_iv, R.mipmap.edit_white, R.mipmap.edit_white_select);
                break;
            case R.id.black_iv:
                paintColor = ContextCompat.getColor(mContext, R.color.base_black);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(black_iv, R.mipmap.edit_black, R.mipmap.edit_black_select);
                break;
            case R.id.red_iv:
                paintColor = ContextCompat.getColor(mContext, R.color.base_lable_vip);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(red_iv, R.mipmap.edit_red, R.mipmap.edit_red_select);
                break;
            case R.id.green_iv:
                paintColor = ContextCompat.getColor(mContext, R.color.store_ringbar_first);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(green_iv, R.mipmap.edit_green, R.mipmap.edit_green_select);
                break;
            case R.id.yellow_iv:
                paintColor = ContextCompat.getColor(mContext, R.color.base_lable_non_customer);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(yellow_iv, R.mipmap.edit_yellow, R.mipmap.edit_yellow_select);
                break;
            case R.id.bule_iv:
                paintColor = ContextCompat.getColor(mContext, R.color.store_ringbar_second);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(bule_iv, R.mipmap.edit_blue, R.mipmap.edit_blue_select);
                break;
            case R.id.purple_iv:
                paintColor = ContextCompat.getColor(mContext, R.color.base_lable_staff);
                mDrawingView.setPenColor(paintColor);
                switchSelectColorViewStatus(purple_iv, R.mipmap.edit_purple, R.mipmap.edit_purple_select);
                break;
            default:
                break;
        }
    }

    private void initPaintMode() {
        mDrawingView.initializePen();
        mDrawingView.setPenSize(paintSize);
        mDrawingView.setPenColor(paintColor);
    }

    //加载图片：优先本地路径，否则通过网络地址加载
    public void loadImage() {
        // A local path takes precedence; the URL is used only when the imagePath extra was not
        // supplied. If both are null, nothing is loaded.
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            mDrawingView.loadImage(bitmap);
        } else if (imageUrl != null) {
            // Glide's submit().get() blocks until the bitmap is ready, so it runs on a separate
            // thread, and the result is posted back because views may only be touched on the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = Glide.with(mContext).asBitmap().load(imageUrl).submit().get();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Guards against the view reference being gone by the time the
                                // download completes.
                                if (mDrawingView != null) {
                                    mDrawingView.loadImage(bitmap);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    //保存图片到 capture 目录，成功时把文件路径作为结果返回
    private void saveImage() {
        // The file name is the current time string, and the returned path is rebuilt as directory
        // + name + ".jpg". For example, with directory D and name N, the caller receives D +
        // "capture/" + N + ".jpg".
        String path = ECApp.getInstance().getMrdPath() + "capture/";
        String name = AppAsMode.getNowTimeStr();
        boolean b = mDrawingView.saveImage(path, name, Bitmap.CompressFormat.JPEG, 100);
        // When saving fails, no result is set, but the activity still finishes, so the caller sees
        // a cancelled result.
        if (b) {
            Intent intent = new Intent();
            intent.putExtra("path", path + name + ".jpg");
            setResult(RESULT_OK, intent);
        }
        AppLifeManager.getAppManager().finishActivity();
    }


    /**
     * Example: with white highlighted, tapping red sets red to edit_red_select and white back to
     * edit_white, then stores red and edit_red for the next switch.
     */
    private void switchSelectColorViewStatus(ImageView imageView, int irUn, int irSe) {
        // Re-tapping the current swatch returns early; otherwise the code would overwrite its icon
        // and then revert it to the plain icon via lastSelectView.
        if (imageView == lastSelectView) {
            return;
        }
        imageView.setImageResource(irSe);
        // On the first call from initViews nothing is highlighted yet, so only the new swatch
        // changes.
        if (lastSelectView != null) {
            lastSelectView.setImageResource(lastUnSelectViewIR);
        }
        lastSelectView = imageView;
        lastUnSelectViewIR = irUn;

    }


}
