/*
 * Hosts four store-inspection pages in one frame and switches between them with a radio group,
 * showing the first page only after location and phone-state permissions have been settled.
 * initViews first collects the permissions not yet granted, then checkPermission either requests
 * them or goes straight to add; the permission callback also ends in add, which shows slot 0. The
 * fragments array and lastIndex are shared by addFragment, the radio listener and
 * onAttachFragment, so each slot holds at most one fragment and only the last shown page is hidden
 * on a switch.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡铺主页
 */
public class CruiseShopMainActivity extends EcBaseActivity {

    @BindView(R.id.radio_site)
    RadioButton radioSite;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;

    /**
     * Request code matched in onRequestPermissionsResult so that only this permission request
     * leads to add.
     */
    private static final int REQUEST_LOCA = 1301;
    /**
     * initDataT keeps only the permissions from this list that are not yet granted, and
     * checkPermission asks for just those.
     */
    private final String[] locaPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private List<String> mLocaPermissions;

    /**
     * Slots follow the radio buttons' tags: 0 SiteFragment, 1 RandomFragment, 2 RemoteFragment, 3
     * SpotCheckFragment.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no page has been shown yet, so the first addFragment hides nothing.
     */
    int lastIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cruise_shop_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initDataT();
        checkPermission();
    }

    private void add() {
        addFragment(0);
        // If the group listener is already set and this button's tag is 0, the listener's call to
        // addFragment returns at once because lastIndex is already 0.
        radioSite.setChecked(true);
    }

    private void initDataT() {
        mLocaPermissions = new ArrayList<>();
        for (String p : locaPermissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                mLocaPermissions.add(p);
            }
        }
    }

    public void checkPermission() {
        // Below API 23, permissions are granted at install time, so the page is shown without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mLocaPermissions.size() > 0) {
                ActivityCompat.requestPermissions(this, mLocaPermissions.toArray(new String[0]), REQUEST_LOCA);
            } else {
                add();
            }
        } else {
            add();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCA) {
            // Shows one toast per denied permission, but add still runs afterwards, so a denial
            // does not keep the page from showing.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，部分功能可能无法正常使用 ．．．", Toast.LENGTH_SHORT).show();
                }
            }

            add();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Puts fragments the manager attaches back into their slots; a slot that is already filled
        // keeps its first fragment, as happens when addFragment itself adds a page.
        if (fragments[0] == null && fragment instanceof SiteFragment) {
            fragments[0] = fragment;
        } else if (fragments[1] == null && fragment instanceof RandomFragment) {
            fragments[1] = fragment;
        } else if (fragments[2] == null && fragment instanceof RemoteFragment) {
            fragments[2] = fragment;
        } else if (fragments[3] == null && fragment instanceof SpotCheckFragment) {
            fragments[3] = fragment;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        mainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View viewById = group.findViewById(checkedId);
                // Each radio button's tag must be an integer string from 0 to 3; for example, tag
                // "2" gives index 2 and shows RemoteFragment.
                int index = Integer.parseInt(viewById.getTag().toString());
                addFragment(index);
            }
        });
    }

    private void addFragment(int index) {
        // Selecting the current page again does nothing, so the same fragment is never hidden and
        // shown in one transaction.
        if (lastIndex == index) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastIndex > -1) {//进行隐藏
            transaction.hide(fragments[lastIndex]);
        }
        // The first visit creates the page and adds it to main_frame; later visits only show the
        // hidden instance, so its state is kept.
        if (fragments[index] == null) {//进行添加
            switch (index) {
                case 0:
                    fragments[index] = new SiteFragment();
                    break;
                case 1:
                    fragments[index] = new RandomFragment();
                    break;
                case 2:
                    fragments[index] = new RemoteFragment();
                    break;
                case 3:
                    fragments[index] = new SpotCheckFragment();
                    break;
            }
            transaction.add(R.id.main_frame, fragments[index]);
        } else {//进行显示
            transaction.show(fragments[index]);
        }
        transaction.commit();
        lastIndex = index;
    }


}
