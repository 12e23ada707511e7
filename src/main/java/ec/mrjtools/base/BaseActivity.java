/*
 * Base for screens that fixes the setup order: set the content view, bind ButterKnife views, then
 * call initViews, initData and initEvent. Because of this order, bound fields are ready inside
 * every hook. Teardown removes the activity from AppLifeManager and then unbinds the views.
 */
package ec.mrjtools.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ec.mrjtools.utils.AppLifeManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nonzero layout id wins. Returning 0 makes onCreate take its root view from
        // getLayoutView, which must then be overridden to supply one.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(getLayoutView());
        }
        // Binding must come after setContentView, because otherwise the views it looks up do not
        // exist yet.
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initData();
        initEvent();
    }

    protected abstract int getLayoutId();

    /**
     * 不用布局文件时（getLayoutId() 返回 0）由代码创建的根视图
     */
    protected View getLayoutView() {
        return null;
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initEvent() {
    }

    /**
     * Empty, so a subclass can register itself as a click listener and override only the handling
     * it needs.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLifeManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
