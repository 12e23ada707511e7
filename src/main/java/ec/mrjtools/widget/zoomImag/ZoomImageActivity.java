/*
 * Shows a list of image URLs as a swipeable pager with an "index/total" title, and can save the
 * current image to external storage. startAct packs the URLs, a starting index and a type flag
 * into the intent. initViews binds the views, then initView reads those extras, builds the
 * ImagePagerAdapter and listens for page changes. The listener updates the title and postionCode,
 * which onClick uses to choose the URL. That URL is fetched with Glide as a bitmap, written as a
 * JPEG and announced to the media scanner.
 */
package ec.mrjtools.widget.zoomImag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZoomImageActivity extends EcBaseActivity implements View.OnClickListener {
    private static final String POSITION = "position";
    private ImagePagerAdapter adapter;
    private List<String> imageArray;
    private TextView ic_title;
    private HackyViewPager zoom_viewpager;
    private int postionCode;
    private int position;
    private TextView image_save;
    private static final String TAG = "ZoomImageActivity";

    /**
     * Type 0 makes the save button visible when the screen opens; any other value hides it but
     * keeps its space, as initView shows.
     */
    public static void startAct(Context context, ArrayList<String> picarray, int position, int type) {
        Intent intent = new Intent(context, ZoomImageActivity.class);
        intent.putStringArrayListExtra("picarray", picarray);
        intent.putExtra(POSITION, position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 透明状态栏
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, so other window flags already in
        // winParams are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initView() {
        Intent intent = getIntent();
        imageArray = intent.getStringArrayListExtra("picarray");
        position = intent.getIntExtra(POSITION, 0);
        int type=intent.getIntExtra("type",0);
        if (type==0){
            image_save.setVisibility(View.VISIBLE);
        } else {
            image_save.setVisibility(View.INVISIBLE);
        }
        // The title starts as "1/N". For a nonzero starting position, the setCurrentItem call
        // below changes the page and fires onPageSelected, which rewrites the title.
        ic_title.setText(1 + "/" + imageArray.size());
        Log.e(TAG, "initView: "+imageArray.size() );
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageArray);
        zoom_viewpager.setAdapter(adapter);
        // The listener is registered before setCurrentItem, so the jump to the starting page is
        // reported to it.
        zoom_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The saved page index is what onClick reads to pick which URL to save.
                postionCode=position;
                ic_title.setText((position+1) + "/" + imageArray.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        zoom_viewpager.setCurrentItem(position);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // These views must be bound before initView runs, because it sets their text and
        // visibility.
        ic_title = (TextView) findViewById(R.id.ic_title);
        zoom_viewpager = (HackyViewPager) findViewById(R.id.zoom_viewpager);
        image_save=(TextView)findViewById(R.id.image_save);
        image_save.setOnClickListener(this);
        initView();
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so the flag is applied only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The path is built once, when the activity instance is created, from the external storage
     * root.
     */
    final String storePath= Environment.getExternalStorageDirectory().getAbsolutePath()
            +File.separator+"cityComSumer";
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_save) {
            String url= imageArray.get(postionCode);
            // The last four characters are taken as the extension, for example "…/a.png" gives
            // ".png".
            String type=url.substring(url.length()-4,url.length());
            // The name joins the stored "mSid" value, "_", the URL's hash code and that extension.
            // The same URL always maps to the same name, so an existing file is reported as saved
            // without downloading again.
            final String fileName1=SPUtils.getString(ECApp.getContext(),"mSid")+"_"+url.hashCode()+type;
            File file=new File(storePath+"/"+fileName1);
            if (!file.exists()){
                // Glide loads the image asynchronously, so the result toast appears only in the
                // callback once the bitmap is ready.
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (saveImageToGallery(ZoomImageActivity.this, resource,fileName1,storePath)) {
                                    showToast("保存成功");
                                } else {
                                    showToast("保存失败");
                                }
                            }
                        });
            } else {
                showToast("保存成功");
            }
        }
    }
    /**
     * Returns true only when compress reports success and no IOException occurs. The bitmap is
     * always encoded as JPEG at quality 100, whatever extension the file name carries.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String fileName, String storePath) {
        boolean result = false;
        // 首先保存图片
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // 通过io流的方式来压缩保存图片
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 更新到图库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent after the stream is closed, so the media scanner reads
            // the finished file.
            context.sendBroadcast(new Intent(Intent.
                    ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (result) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    protected int getLayoutId() {
        // Supplies the layout containing ic_title, zoom_viewpager and image_save, which initViews
        // looks up by id.
        return R.layout.activity_zoom_image;
    }
}
