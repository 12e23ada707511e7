/*
 * Builds, in code, a centred vertical column of a 64dp icon above a grey 14sp tip that fills a
 * list's place. setMode switches it between a no-data icon and text, an error icon and text, or
 * blank. Every constructor runs init, which creates both children and ends with setMode(0), so a
 * new view starts blank.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.mrjtools.R;

/**
 * 列表的空白/出错提示：
 * 数据加载中（未设置模式）什么都不显示；模式1 暂无数据；模式2 加载失败，点击重试（点击由调用者 setOnClickListener 重新加载）
 */
public class EmptyView extends LinearLayout {
    /**
     * setMode shows something for only these two values; any other value, such as the 0 used by
     * init, hides both children.
     */
    private static final int MODE_NO_DATA = 1;
    private static final int MODE_ERROR = 2;

    private ImageView mIconIv;
    private TextView mTipTv;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        mIconIv = new ImageView(context);
        addView(mIconIv, new LayoutParams(dp(64), dp(64)));

        mTipTv = new TextView(context);
        mTipTv.setTextSize(14);
        mTipTv.setTextColor(0xFF999999);
        mTipTv.setGravity(Gravity.CENTER);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(10);
        addView(mTipTv, tipParams);

        setMode(0);
    }

    /**
     * @param mode 1 暂无数据，2 加载失败
     */
    public void setMode(int mode) {
        switch (mode) {
            case MODE_NO_DATA:
                mIconIv.setImageResource(android.R.drawable.ic_menu_info_details);
                mTipTv.setText(R.string.widget_empty_no_data);
                mIconIv.setVisibility(View.VISIBLE);
                mTipTv.setVisibility(View.VISIBLE);
                break;
            case MODE_ERROR:
                mIconIv.setImageResource(android.R.drawable.ic_dialog_alert);
                mTipTv.setText(R.string.widget_empty_load_error);
                mIconIv.setVisibility(View.VISIBLE);
                mTipTv.setVisibility(View.VISIBLE);
                break;
            // INVISIBLE rather than GONE keeps both children measured, so the view keeps the same
            // size when it switches between blank and a message.
            default:
                mIconIv.setVisibility(View.INVISIBLE);
                mTipTv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Converts dp to pixels for this screen and truncates toward zero: at density 1.5, dp(16)
     * gives 24 and dp(64) gives 96.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
