/*
 * Shows a title, an optional subtitle and a list of instruction entries, all read from the
 * launching Intent extras "title", "subtitle" and "instructionStr". Each entry is split into a
 * bracketed heading and its body text. The tv_know view, bound by the binding class, calls
 * onViewClicked.
 */
package ec.mrjtools.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.util.ArrayList;

public class InstructionDialogActivity extends EcBaseActivity {

    TextView tvTitle;
    RecyclerView mRecyclerView;
    private String title;
    private ArrayList<String> instructionStr;
    private String subtitle;
    TextView tvSubtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        subtitle = intent.getStringExtra("subtitle");
        instructionStr = intent.getStringArrayListExtra("instructionStr");
        tvTitle.setText(title);
        // The subtitle is made visible only for a non-null, non-empty string; otherwise its
        // visibility stays as the layout sets it.
        if (subtitle != null && !subtitle.equals("")) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter adapter = new RecyclerAdapter<String>(this, R.layout.item_instruction, instructionStr) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, String s) {
                // split removes the "]" characters, so one is added back to the heading. For
                // example, "[A]bc" gives tv_title "[A]" and tv_content "bc".
                String[] str = s.split("]");
                helper.setText(R.id.tv_title, str[0] + "]");
                helper.setText(R.id.tv_content, str[1]);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 关闭
     */
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }
}
