/*
 * Hosts the five home tabs, showing one fragment at a time inside main_frame. A checked change on
 * mainRg reads the checked button's tag as an index and passes it to addFragment. addFragment
 * hides the previous tab and adds or shows the chosen one in a single transaction. Fragments are
 * created lazily, kept in fragments, and tagged with their index so the fragment manager can hand
 * them back after recreation.
 */
package ec.mrjtools.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;

/**
 * 主页：门店、区域、发现、消息、我的
 */
public class MainActivity extends EcBaseActivity {

    RadioButton radiotore;
    RadioGroup mainRg;

    /**
     * Slot i holds tab i's fragment. It stays null until that tab is first shown or recovered.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * Index of the visible tab. -1 means no transaction has run yet in this instance.
     */
    int lastIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        addFragment(0);
        radiotore.setChecked(true);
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
                // Each button's tag must parse to an integer from 0 to 4. Anything else throws
                // here or when fragments is indexed.
                int index = Integer.parseInt(viewById.getTag().toString());
                addFragment(index);
            }
        });
    }

    private void addFragment(int index) {
        // Selecting the tab already shown does nothing, for example checking the first button
        // right after addFragment(0).
        if (lastIndex == index) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastIndex > -1) {//进行隐藏
            transaction.hide(fragments[lastIndex]);
        } else {
            // On the first call, fragments restored under tags "0" to "4" are adopted so no second
            // copy gets added. Example: with index 2 and restored tags 0 and 2, fragment 0 is
            // hidden, and fragment 2 is then shown rather than added.
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    fragments[i] = restored;
                    if (i != index) transaction.hide(restored);
                }
            }
        }
        if (fragments[index] == null) {//进行添加
            switch (index) {
                case 0:
                    fragments[index] = new StoreFragment();
                    break;
                case 1:
                    fragments[index] = new AreaFragment();
                    break;
                case 2:
                    fragments[index] = new DiscoverFragment();
                    break;
                case 3:
                    fragments[index] = new MessageFragment();
                    break;
                case 4:
                    fragments[index] = new MineFragment();
                    break;
            }
            // The tag is the index as a string, matching the lookup in the restore loop.
            transaction.add(R.id.main_frame, fragments[index], String.valueOf(index));
        } else {//进行显示
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Set after commit, so the next call hides this fragment.
        lastIndex = index;
    }
}
