/*
 * Shop-visit task list screen with four tabs: to be processed, processing, finished and overdue.
 * Each tab holds a ShopVisitTaskFragment built from the "state" value in the launching intent and
 * a status number from 1 to 4. The tabs and pager are linked, then each tab gets a custom text
 * view whose size and color follow selection. After layout, setIndicatorWidth uses reflection on
 * the tab strip to fit each tab's width to its text and add side margins.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ec.mrjtools.R;
import ec.mrjtools.adapter.EcPagerAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DisplayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡店任务
 */
public class MyShopVisitTaskActivity extends EcBaseActivity {
    @BindView( R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.mTablaout)
    TabLayout mTablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private Context context;

    private List<String> strings;

    /**
     * Read from the intent with a default of 0 and passed unchanged to every fragment.
     */
    private int state;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop_visit_task;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        state = getIntent().getIntExtra("state",0);
        baseTitleTv.setText(getResources().getString(R.string.vist_shop_task));
        initFragment();
    }

    private void initFragment() {
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.to_be_processed));
        strings.add(getResources().getString(R.string.processying));
        strings.add(getResources().getString(R.string.is_finished));
        strings.add(getResources().getString(R.string.is_overdue));
        // Status numbers matched to the titles by index, so to be processed is 1 and overdue is 4.
        int[] im_s = new int[]{1,2,3,4};
        List<Fragment> fagments = new ArrayList<>();
        for (int a = 0; a < strings.size(); a++) {
            mTablayout.addTab(mTablayout.newTab().setText(strings.get(a)));
            fagments.add(ShopVisitTaskFragment.getInstance(state,im_s[a]));
        }
        EcPagerAdapter adapter = new EcPagerAdapter(getSupportFragmentManager(), strings, fagments);
        mViewPager.setAdapter(adapter);
        // Linking rebuilds the tabs from the adapter's page titles, so custom views can only be
        // attached after this call.
        mTablayout.setupWithViewPager(mViewPager);
        for(int a=0;a<mTablayout.getTabCount();a++) {
            TabLayout.Tab tab = mTablayout.getTabAt(a);
            if(tab!=null)
                tab.setCustomView(getTabView( a));
        }
        // The listener below is added later and is not called for the tab already selected, so the
        // first tab gets its selected style here by hand.
        View view = mTablayout.getTabAt(0).getCustomView();
        if(view!=null && view instanceof TextView){
            TextView textView = (TextView) view;
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_green));
        }

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with a tapped tab; the selected style is 16sp green, the
                // unselected 14sp gray.
                mViewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if(view!=null && view instanceof TextView){
                    TextView textView = (TextView) view;
                    textView.setTextSize(16);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.main_green));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if( view!=null &&  view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(14);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setIndicatorWidth(mTablayout);
    }

    private View getTabView( int position) {
        // Inflated with no parent; the tab sets its own layout for the custom view.
        View tabView = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
        TextView tv = tabView.findViewById(R.id.tab_item_textview);
        tv.setText(strings.get(position));
        return tabView;
    }

    public void setIndicatorWidth(final TabLayout tabLayout) {
        // Posted so it runs after the tab strip has been laid out and widths may be known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的SlidingTabStrip
                    LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int indicatorWidth = DisplayUtil.dip2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                        View child = slidingTabStrip.getChildAt(i);
                        //拿到tabView的mTextView字段
                        Field field = child.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);
                        TextView mTextView = (TextView) field.get(child);
                        child.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet, so it is
                        // measured unbounded and widened by 30%, e.g. a measured 100px gives a
                        // 130px tab.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = (int) (mTextView.getMeasuredWidth() * 1.3);
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        // Both margins are 10dp converted to pixels, giving each tab a fixed gap
                        // on both sides.
                        params.leftMargin = indicatorWidth;
                        params.rightMargin = indicatorWidth;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.base_left_rl)
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }
}
