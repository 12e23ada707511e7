/*
 * Feeds a ViewPager from two lists it keeps by reference, pairing fragment i with title i. The
 * page count follows the fragment list alone, so the title list may be shorter, longer or null.
 */
package ec.mrjtools.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment分页适配器（配合 TabLayout.setupWithViewPager 使用）
 */
public class EcPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public EcPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null instead of throwing when titles is null or too short. For example, three
        // fragments with two titles leave page 2 untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
