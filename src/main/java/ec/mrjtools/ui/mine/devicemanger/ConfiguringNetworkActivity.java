/*
 * Shows the network-configuration screen, where a radio group switches between a Wi-Fi mode, which
 * shows the name and password inputs, and an online mode, which hides them. The view fields are
 * filled by ConfiguringNetworkActivity_ViewBinding, and initEvent attaches listeners to them, so
 * binding must happen before initEvent runs. Focus changes on the two edit texts recolour the
 * underline view below each one. The back area closes the screen through AppLifeManager.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

public class ConfiguringNetworkActivity extends EcBaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Filled by the binding class from the layout's matching ids, and set back to null by its
     * unbind.
     */
    RelativeLayout base_left_rl;
    AppCompatEditText wifi_name_et;
    View wifi_line_v;
    AppCompatEditText wifi_pwd_et;
    View pwd_line_v;
    LinearLayout wifi_input_ll;
    TextView base_title_tv;
    TextView commit_tv;
    RadioGroup type_rg;
    RadioButton wifi_rb;
    RadioButton online_rb;

    /**
     * Set in initViews and used to resolve colours in onCheckedChanged, so a radio change before
     * initViews would have no context to use.
     */
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuring_network;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext=this;
    }

    @Override
    protected void initEvent() {
        commit_tv.setOnClickListener(this);
        base_left_rl.setOnClickListener(this);
        // One listener class serves both edit texts and tells them apart by view id.
        wifi_pwd_et.setOnFocusChangeListener(new MyOnFocusChangeListener());
        wifi_name_et.setOnFocusChangeListener(new MyOnFocusChangeListener());
        type_rg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        base_title_tv.setText(getResources().getString(R.string.device_config_title));
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Each edit text has its own underline: wifi_name_et uses wifi_line_v and wifi_pwd_et
            // uses pwd_line_v. Gaining focus sets the highlight colour, and losing it restores the
            // grey.
            switch (v.getId()){
                case R.id.wifi_name_et:
                    if(hasFocus){
                        wifi_line_v.setBackgroundColor(Color.rgb(45,204,207));
                    }else{
                        wifi_line_v.setBackgroundColor(Color.rgb(171,171,171));
                    }
                    break;
                case R.id.wifi_pwd_et:
                    if(hasFocus){
                        pwd_line_v.setBackgroundColor(Color.rgb(45,204,207));
                    }else{
                        pwd_line_v.setBackgroundColor(Color.rgb(171,171,171));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button. Ids other than the two known ones fall through
        // and change nothing.
        switch (i){
            case R.id.wifi_rb:
                wifi_rb.setTextColor(ContextCompat.getColor(mContext, R.color.config_text_select));
                online_rb.setTextColor(ContextCompat.getColor(mContext,R.color.config_text_unselect));
                wifi_input_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.online_rb:
                wifi_rb.setTextColor(ContextCompat.getColor(mContext, R.color.config_text_unselect));
                online_rb.setTextColor(ContextCompat.getColor(mContext,R.color.config_text_select));
                // GONE rather than INVISIBLE, so the hidden Wi-Fi inputs also give up their space
                // in the layout.
                wifi_input_ll.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
