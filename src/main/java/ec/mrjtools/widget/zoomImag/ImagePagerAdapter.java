/*
 * Supplies a fragment pager with one ImageFragment per URL from the constructor's list; the list's
 * size sets the page count.
 */
package ec.mrjtools.widget.zoomImag;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mDatas;

    public ImagePagerAdapter(FragmentManager fm, List mDatas) {
        super(fm);
        // The list is kept by reference, so later changes to it affect getItem and getCount.
        this.mDatas = mDatas;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
