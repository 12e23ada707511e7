package ec.mrjtools.ui.mine.task.spotcheck;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.util.ArrayList;

/**
 * 抽查任务
 */
public class SpotCheckActivity extends EcBaseActivity {

    TextView title;
    TabLayout title_tl;

    ViewPager content_vp;

    private static final int POSITION_FRAGMENT_UNPROCESSED = 0;
    private static final int POSITION_FRAGMENT_COMPLETED = 1;
    private static final int POSITION_FRAGMENT_EXPIRED = 2;

    private Context mContext;
    private ArrayList<Fragment> fragments;
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check;
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
        initTableLayoutTitle();
        initFragment();
        initViewPage();
    }

    /**
     * 初始化数据
     */
    private void initDataT() {
        mContext = this;
        state = getIntent().getIntExtra("state",-1);
        title.setText(getResources().getString(R.string.task_spot_check));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            default:

        }
    }


    /**
     * 初始化tablelayout标题
     */
    private void initTableLayoutTitle() {
        String titles[] = new String[]{mContext.getResources().getString(R.string.task_unprocessed),
                mContext.getResources().getString(R.string.task_completed),
                mContext.getResources().getString(R.string.task_expired)
        };
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            if (i == 0) {
                title_tl.setSelected(true);
            }
            title_tl.addTab(title_tl.newTab().setText(title));
        }
    }

    /**
     * 初始化fragment
     */
    public void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("state",state);
        fragments = new ArrayList<>();
        UnprocessedFragment unprocessedFragment = UnprocessedFragment.newInstance(bundle);
        CompletedFragment completedFragment = CompletedFragment.newInstance(bundle);
        ExpiredFragment expiredFragment = ExpiredFragment.newInstance(bundle);

        fragments.add(POSITION_FRAGMENT_UNPROCESSED, unprocessedFragment);
        fragments.add(POSITION_FRAGMENT_COMPLETED, completedFragment);
        fragments.add(POSITION_FRAGMENT_EXPIRED, expiredFragment);
    }

    /**
     * 初始化viewpage
     */
    public void initViewPage() {
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        content_vp.setAdapter(myFragmentPagerAdapter);
        content_vp.setCurrentItem(0);
        MyPageChangeListener myPageChangeListener = new MyPageChangeListener();
        content_vp.addOnPageChangeListener(myPageChangeListener);

    }


    /**
     * 切换pagerfragmnet界面
     *
     * @param position
     */
    private void switchFragment(int position) {
        content_vp.setCurrentItem(position);
        title_tl.setScrollPosition(position, 0, true);
    }

    @Override
    protected void initEvent() {
        //设置模式
        title_tl.setTabMode(TabLayout.MODE_FIXED);
        title_tl.addOnTabSelectedListener(new OnMyTabSelectChange());
    }


    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }


    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            switchFragment(position);
        }


        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         * @param state The new scroll state.
         * @see ViewPager#SCROLL_STATE_IDLE
         * @see ViewPager#SCROLL_STATE_DRAGGING
         * @see ViewPager#SCROLL_STATE_SETTLING
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
