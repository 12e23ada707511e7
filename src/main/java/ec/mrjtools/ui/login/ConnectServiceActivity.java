/*
 * Lets the user enter a private server address, then stores it in preferences as privateUrl
 * together with an isPrivate flag and closes the screen. initViews loads any saved privateUrl into
 * the text field. initData repeats that only when isPrivate is set, using the privateUrl field
 * that initViews read. Submitting an empty box clears both preferences instead.
 */
package ec.mrjtools.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.SPUtils;

public class ConnectServiceActivity extends EcBaseActivity {

    @BindView(R.id.address_and_port_et)
    EditText address_and_port_et;
    private Context context;
    private String privateUrl;
    private boolean isPrivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conn_service;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        privateUrl = SPUtils.getString(this, "privateUrl");
        // The cursor is moved to the end so the user can append to the saved address.
        if (privateUrl != null && !privateUrl.equals("")) {
            address_and_port_et.setText(privateUrl);
            address_and_port_et.setSelection(privateUrl.length());
        }
    }

    @Override
    protected void initData() {
        isPrivate = SPUtils.getBoolean(this, "isPrivate", false);
        if (isPrivate) {
            address_and_port_et.setText(privateUrl);
            address_and_port_et.setSelection(address_and_port_et.getText().length());
        }
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Both ids share one handler and are told apart by view id; cancle_iv closes the screen
     * without saving.
     */
    @OnClick({R.id.commit_tv,R.id.cancle_iv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.commit_tv:
                commit();
                break;
            case R.id.cancle_iv:
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    private void commit() {
        // Whitespace is trimmed first, so a box holding only spaces counts as empty and clears the
        // setting.
        String url = address_and_port_et.getText().toString().trim();
        commit(url);
    }

    private void commit(final String url) {
        final UserInfo userInfo = sp.getUser();
        if (url.equals("")) {
            SPUtils.putString(context, "privateUrl", "");
            SPUtils.putBoolean(context, "isPrivate", false);
        } else {
            String httpDect = url.startsWith("http") ? url : ("http://" + url);
            String finalUrl = httpDect.endsWith("/") ? httpDect : (httpDect + "/");
            SPUtils.putString(context, "privateUrl", finalUrl);
            SPUtils.putBoolean(context, "isPrivate", true);
        }
        // The user object read at the top is written back unchanged after the URL preferences are
        // stored.
        sp.putUser(userInfo);
        AppLifeManager.getAppManager().finishActivity();
    }
}
