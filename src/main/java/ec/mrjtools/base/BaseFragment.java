/*
 * Base for fragments. It inflates getLayoutId without attaching it to the container, binds
 * ButterKnife to the inflated view, then calls initViews, initData and initEvent in that order
 * before returning the view. Helper methods give typed access to the host activity, show toasts
 * and start activities.
 */
package ec.mrjtools.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ec.mrjtools.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {

    protected View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        initData();
        initEvent();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void initEvent();

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    protected void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
