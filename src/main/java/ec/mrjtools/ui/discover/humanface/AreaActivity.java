/*
 * Shows two pages in a ViewPager, an entity page and an area page, and styles the matching tab
 * header and the right header button to follow whichever page is selected. Tapping the right
 * button opens OrganizationalStructureActivity for a result. The returned organization id and the
 * ids from its label list are then forwarded to the entity page through onPostRequest.
 * initFragment must run before initViewPage, because the adapter reads the fragments list it
 * builds.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.ui.organizational.AreaFragment;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaActivity extends EcBaseActivity {
    TextView baseTitleTv;
    ImageView baseRightIv;
    TextView baseRightTv;
    RelativeLayout base_right_rl;
    ViewPager content_vp;
    TextView entity_tv;
    View entity_view;
    TextView organizational_tv;
    View organizational_view;

    private Context mContext;
    /**
     * Request code for the organization picker; onActivityResult acts only on results that come
     * back with this code.
     */
    public static final int REQUEST_SELECT_ORGANIZATION = 1301;

    private ArrayList<Fragment> fragments;  //创建fragment的集合
    /**
     * These page indices also index into fragments, so the order of the adds in initFragment must
     * match them.
     */
    private static final int POSITION_FRAGMENT_ENTITY = 0;
    private static final int POSITION_FRAGMENT_AREA = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunmanface_area;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        baseTitleTv.setText(R.string.base_select_area);
        // The header's right side shows an icon instead of text; its container base_right_rl is
        // later visible only while the entity page is selected.
        baseRightTv.setVisibility(View.GONE);
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.ic_choose);

        // Order matters here: the adapter created in initViewPage answers getItem and getCount
        // from the list that initFragment fills.
        initFragment();
        initViewPage();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Click handler for the header and tab rows; ids not listed in the switch are ignored.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.entity_rl:
                switchFragment(POSITION_FRAGMENT_ENTITY);
                break;
            case R.id.organizational_rl:
                switchFragment(POSITION_FRAGMENT_AREA);
                break;
            case R.id.base_right_rl:
                Intent intent = new Intent(mContext, OrganizationalStructureActivity.class);
                // These three extras configure the picker screen, and their numeric values are
                // passed unchanged.
                intent.putExtra("type", 1701);
                intent.putExtra("transparent", 1704);
                intent.putExtra("showCommit", 1707);
                startActivityForResult(intent, REQUEST_SELECT_ORGANIZATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks and results without data are dropped.
        if (data != null && resultCode == -1) {
            switch (requestCode) {
                case REQUEST_SELECT_ORGANIZATION:
                    EntityFragment entityFragment = (EntityFragment) fragments.get(POSITION_FRAGMENT_ENTITY);
                    if (entityFragment != null) {
                        String organizationalId = data.getStringExtra("organizationalId");
                        List<String> entity = new ArrayList<>();
                        // Each map in lableList contributes its id value, so two maps with ids a
                        // and b give [a, b]; a missing or empty list leaves entity empty, and
                        // onPostRequest still receives a non-null list.
                        List<HashMap<String, String>> entityList = (List<HashMap<String, String>>) data.getSerializableExtra("lableList");
                        if (entityList != null && entityList.size() > 0) {
                            for (HashMap<String, String> entityLable : entityList) {
                                entity.add(entityLable.get("id"));
                            }
                        }
                        // organizationalId is null if the picker did not set that extra, and it is
                        // passed on as is.
                        entityFragment.onPostRequest(organizationalId, entity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void initFragment() {
        fragments = new ArrayList<>();  //创建Fragment的集合
        // After recreation, FragmentPagerAdapter finds an existing page by this tag and skips
        // getItem. Reusing the restored instance keeps fragments pointing at the entity page
        // actually on screen, so results from onActivityResult reach it rather than a new,
        // unattached instance.
        Fragment restoredEntity = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + content_vp.getId() + ":" + POSITION_FRAGMENT_ENTITY);
        EntityFragment entityFragment = restoredEntity instanceof EntityFragment
                ? (EntityFragment) restoredEntity : new EntityFragment();
        // The area page is always created fresh, and isShowTitle set to false is passed to it as
        // an argument.
        AreaFragment areaFragment = new AreaFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", false);
        areaFragment.setArguments(bundle);
        fragments.add(POSITION_FRAGMENT_ENTITY, entityFragment);
        fragments.add(POSITION_FRAGMENT_AREA, areaFragment);
    }

    //创建viewpager
    public void initViewPage() {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        content_vp.setAdapter(adapter);
        content_vp.setCurrentItem(0);
        content_vp.addOnPageChangeListener(new MyPageChangeListener());
    }

    public void switchFragment(int i) {
        // When the page actually changes, setCurrentItem also triggers onPageSelected; the direct
        // call below restyles the tabs even when the tapped tab is already current.
        content_vp.setCurrentItem(i);
        setImageSelectStatus(i);
    }

    /**
     * Colours the selected tab's text and underline base_blue and the other tab base_lable, and
     * shows the right button only on the entity page; any index other than the two page constants
     * changes nothing.
     */
    private void setImageSelectStatus(int i) {
        switch (i) {
            case POSITION_FRAGMENT_ENTITY:
                entity_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
                organizational_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_lable));
                entity_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_blue));
                organizational_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_lable));
                base_right_rl.setVisibility(View.VISIBLE);
                break;
            case POSITION_FRAGMENT_AREA:
                entity_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_lable));
                organizational_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
                entity_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_lable));
                organizational_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_blue));
                base_right_rl.setVisibility(View.GONE);
                break;
        }
    }

    //适配器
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
            // The null check means a count requested before initFragment reports zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab styling and the right button in step when the user swipes between
            // pages.
            setImageSelectStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
