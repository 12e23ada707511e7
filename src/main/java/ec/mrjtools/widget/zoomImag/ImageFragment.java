/*
 * Shows one zoomable image per fragment: newInstance stores the image URL in the argument bundle,
 * then initViews reads it back, turns on zooming for the PhotoView from the layout named by
 * getLayoutId, and has Glide load the URL into it.
 */
package ec.mrjtools.widget.zoomImag;

import android.os.Bundle;
import android.view.View;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;

public class ImageFragment extends BaseFragment {
    private static final String URL = "url";

    public static ImageFragment newInstance(String url) {
        ImageFragment fragmentFirst = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    protected void initViews(View view) {
        // Assumes the fragment was built by newInstance; without that, no arguments bundle is set
        // and this call fails.
        String url = getArguments().getString(URL);
        PhotoView mImage=(PhotoView) view.findViewById(R.id.zoom_image);
        mImage.enable();
        Glide.with(mImage.getContext())
                .load(url)
                .into(mImage);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zoomimage;
    }
}
