/*
 * Builds, entirely in code, a four-row tree of gradient tiles showing labelled sales figures,
 * joined by thin connector lines, and fills it from a serialized DoPondResp held in the fragment
 * arguments. onCreateView sets sizes and colors, then initLayout creates the rows, tiles and
 * connectors, and initView finds the TextViews again by their hand-assigned ids. After that,
 * initViewData writes labels and zero values, initListener attaches font-shrinking watchers, and
 * setDoPondData writes the real values. The order matters because each step reads views or fields
 * that the previous one produced. Every tile and connector position is pixel arithmetic on the
 * screen width, the tile width mWidth and sMargin.
 */
package ec.mrjtools.ui.mainstore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.been.store.DoPondResp;
import ec.mrjtools.constant.AppAsMode;

/**
 * des:指示仪表 数据初始化
 */

public class DoPondFragment extends Fragment {
    /**
     * Vertical container built by getRootView. Every row and connector strip is added to it, and
     * findView searches it, so it must exist before initLayout and initView run.
     */
    private LinearLayout root_rl;
    /**
     * Spacing in raw pixels, not dp, used in the margin formulas for tiles and connectors.
     */
    private static final int sMargin = 12;
    private Context mContext;
    /**
     * Pixel width of every tile, set in initLayout; a 1080 px wide screen gives (1080 − 48 − 60) /
     * 4 = 243.
     */
    private int mWidth;
    /**
     * Pixel height of every row: 60 dp converted to pixels, or 120 when there is no activity.
     */
    private int mHeight;

    /**
     * One drawable instance is the background of every tile and every text view, so changing it
     * would change all of them.
     */
    private GradientDrawable gradientColor;
    /**
     * Height in pixels of each vertical connector segment.
     */
    private int lineHeight = 25;
    private int lineColor; //线颜色
    /**
     * Gradient end color, also used to paint every connector segment.
     */
    private int colorEnd;

    /**
     * Connector ids are reused in each connector RelativeLayout; BELOW rules look them up only
     * among siblings in that same RelativeLayout.
     */
    int LINE_1_ID_01 = 100001;
    int LINE_1_ID_02 = 100002;
    /**
     * Ids for the label and value cells of each tile; they must stay unique inside root_rl,
     * because findView takes whatever view carries the id.
     */
    int LAYOUT_1_TEXT_ID_01 = 1000010;
    int LAYOUT_1_TEXT_ID_02 = 1000020;
    int LAYOUT_2_TEXT_ID_01 = 2000010;
    int LAYOUT_2_TEXT_ID_02 = 2000020;
    int LAYOUT_2_TEXT_ID_03 = 2000030;
    int LAYOUT_2_TEXT_ID_04 = 2000040;
    int LAYOUT_3_TEXT_ID_01 = 3000010;
    int LAYOUT_3_TEXT_ID_02 = 3000020;
    int LAYOUT_3_TEXT_ID_03 = 3000030;
    int LAYOUT_3_TEXT_ID_04 = 3000040;
    int LAYOUT_3_TEXT_ID_05 = 3000050;
    int LAYOUT_3_TEXT_ID_06 = 3000060;
    int LAYOUT_3_TEXT_ID_07 = 3000070;
    int LAYOUT_3_TEXT_ID_08 = 3000080;
    int LAYOUT_4_TEXT_ID_01 = 4000010;
    int LAYOUT_4_TEXT_ID_02 = 4000020;
    int LAYOUT_4_TEXT_ID_03 = 4000030;
    int LAYOUT_4_TEXT_ID_04 = 4000040;


    /**
     * Within a row, index i of the TOP array is the label cell and the same index of the BOTTOM
     * array is the value cell of tile i, counted left to right.
     */
    private final int LAYOUT_2_TOP_IDS[] = {LAYOUT_2_TEXT_ID_01, LAYOUT_2_TEXT_ID_02};
    private final int LAYOUT_2_BOTTOM_IDS[] = {LAYOUT_2_TEXT_ID_03, LAYOUT_2_TEXT_ID_04};
    private final int LAYOUT_3_TOP_IDS[] = {LAYOUT_3_TEXT_ID_01, LAYOUT_3_TEXT_ID_02, LAYOUT_3_TEXT_ID_03, LAYOUT_3_TEXT_ID_04};
    private final int LAYOUT_3_BOTTOM_IDS[] = {LAYOUT_3_TEXT_ID_05, LAYOUT_3_TEXT_ID_06, LAYOUT_3_TEXT_ID_07, LAYOUT_3_TEXT_ID_08};
    private final int LAYOUT_4_TOP_IDS[] = {LAYOUT_4_TEXT_ID_01, LAYOUT_4_TEXT_ID_02};
    private final int LAYOUT_4_BOTTOM_IDS[] = {LAYOUT_4_TEXT_ID_03, LAYOUT_4_TEXT_ID_04};


    /**
     * Sizes and colors are set first because the tile and connector builders read mHeight,
     * gradientColor, lineColor and colorEnd from fields. setDoPondData runs last so real values
     * replace the zero placeholders and pass through the watchers attached just before.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root_rl = getRootView();
        mContext = getActivity();
        // getActivity is null when the fragment is not attached; a fixed 120 px row height then
        // stands in for the 60 dp conversion.
        if (mContext == null) {
            mHeight = 120;
        } else {
            mHeight = AppAsMode.dip2px(mContext, 60);
        }
        lineColor = Color.rgb(0xff, 0xff, 0xff);//线颜色
        int colorStart = Color.rgb(0x1d, 0xc5, 0xe9);
        colorEnd = Color.rgb(0x1d, 0xe9, 0xb6);

        gradientColor = getColor(new int[]{colorStart, colorEnd});

        initLayout();

        initView();

        initViewData();

        initListener();

        setDoPondData();

        return root_rl;
    }

    /**
     * Vertical container with a sMargin margin on all four sides; its children alternate between
     * rows and connector strips.
     */
    private LinearLayout getRootView() {
        LinearLayout lllBase = new LinearLayout(getActivity());
        lllBase.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = sMargin;
        lp.leftMargin = sMargin;
        lp.rightMargin = sMargin;
        lp.bottomMargin = sMargin;
        lllBase.setLayoutParams(lp);
        return lllBase;
    }

    /**
     * Looks up the nine label and nine value cells by id. This only works after initLayout has
     * added them; otherwise every field stays null and the later setText calls fail.
     */
    private void initView() {
        salesTv = findView(LAYOUT_1_TEXT_ID_01);
        dSalesTv = findView(LAYOUT_1_TEXT_ID_02);
        // Rows 2 and 4 hold two tiles and row 3 holds four, so array index matches the tile's
        // left-to-right position.
        customerPriceTv = findView(LAYOUT_2_TOP_IDS[0]);
        dCustomerPriceTv = findView(LAYOUT_2_BOTTOM_IDS[0]);
        transactionNumberTv = findView(LAYOUT_2_TOP_IDS[1]);
        dTransactionNumberTv = findView(LAYOUT_2_BOTTOM_IDS[1]);
        jointRateTv = findView(LAYOUT_3_TOP_IDS[0]);
        dJointRateTv = findView(LAYOUT_3_BOTTOM_IDS[0]);
        priceTv = findView(LAYOUT_3_TOP_IDS[1]);
        dPriceTv = findView(LAYOUT_3_BOTTOM_IDS[1]);
        passengerFlowTv = findView(LAYOUT_3_TOP_IDS[2]);
        dPassengerFlowTv = findView(LAYOUT_3_BOTTOM_IDS[2]);
        turnoverRateTv = findView(LAYOUT_3_TOP_IDS[3]);
        dTurnoverRateTv = findView(LAYOUT_3_BOTTOM_IDS[3]);
        tPassengerFlowTv = findView(LAYOUT_4_TOP_IDS[0]);
        dTPassengerFlowTv = findView(LAYOUT_4_BOTTOM_IDS[0]);
        tTurnoverRateTv = findView(LAYOUT_4_TOP_IDS[1]);
        dTTurnoverRateTv = findView(LAYOUT_4_BOTTOM_IDS[1]);
    }

    /**
     * Label cells, written once by initViewData.
     */
    private TextView salesTv;                  //销售额
    private TextView customerPriceTv;          //客单价
    private TextView jointRateTv;              //连带率
    private TextView passengerFlowTv;          //进店量
    private TextView turnoverRateTv;           //成交率
    private TextView tPassengerFlowTv;         //过客量
    private TextView tTurnoverRateTv;          //进店率
    private TextView transactionNumberTv;      //成交笔数
    private TextView priceTv;                  //件单价

    /**
     * Value cells, written by initViewData and then setDoPondData; each one gets a MyTextWatch.
     */
    private TextView dSalesTv;                 //销售额
    private TextView dCustomerPriceTv;         //客单价
    private TextView dTransactionNumberTv;     //成交笔数
    private TextView dJointRateTv;             //连带率
    private TextView dPriceTv;                 //件单价
    private TextView dPassengerFlowTv;         //进店量
    private TextView dTurnoverRateTv;          //成交率
    private TextView dTPassengerFlowTv;        //过客量
    private TextView dTTurnoverRateTv;         //进店率

    /**
     * Casts without a check; every id passed here belongs to a view created by getTextView.
     */
    private TextView findView(int id) {
        return (TextView) root_rl.findViewById(id);
    }

    /**
     * Only stores the bundle. setDoPondData reads it later and expects a Serializable DoPondResp
     * under the key "DoPondResp".
     */
    public static DoPondFragment newInstance(Bundle args) {
        DoPondFragment doPondFragment = new DoPondFragment();

        /**
         * 最好不要直接在 doPondFragment 下setDoPondData() 可能会报空指针异常
         */
        doPondFragment.setArguments(args);
        return doPondFragment;
    }

    /**
     * Missing arguments or a missing DoPondResp leave initViewData's zero placeholders in place.
     * Amounts and prices go through formatDoubleToString, counts are printed as they are, and the
     * two rates go through fDouble, which appends a percent sign without scaling.
     */
    public void setDoPondData() {
        Bundle args = getArguments();
        if (args == null) return;
        DoPondResp doPondResp = (DoPondResp) args.getSerializable("DoPondResp");
        if (doPondResp == null) return;
        dSalesTv.setText(toString(AppAsMode.formatDoubleToString(doPondResp.getAmount())));                  //销售额
        dCustomerPriceTv.setText(toString(AppAsMode.formatDoubleToString(doPondResp.getPerCustomerTransaction())));       //客单价
        dTransactionNumberTv.setText(toString(doPondResp.getTradeNum()));            //成交笔数
        dJointRateTv.setText(toString(AppAsMode.formatDoubleToString(doPondResp.getJoinRate())));                  //连带率
        dPriceTv.setText(toString(AppAsMode.formatDoubleToString(doPondResp.getUnitPrice())));                    //件单价
        dPassengerFlowTv.setText(toString(doPondResp.getIn()));          //进店量
        dTurnoverRateTv.setText(fDouble(doPondResp.getConversionRate()));           //成交率
        dTPassengerFlowTv.setText(toString(doPondResp.getPassing()));          //过客量
        dTTurnoverRateTv.setText(fDouble(doPondResp.getInStoreRate()));           //进店率
    }

    /**
     * Writes each tile's label and a zero value, so the grid still reads sensibly when
     * setDoPondData returns early; the two rate cells show "0%".
     */
    private void initViewData() {
        salesTv.setText("销售额");                  //销售额
        customerPriceTv.setText("客单价");          //客单价
        transactionNumberTv.setText("成交笔数");      //成交笔数
        jointRateTv.setText("连带率");             //连带率
        priceTv.setText("件单价");                 //件单价
        passengerFlowTv.setText("进店量");         //进店量
        turnoverRateTv.setText("成交率");          //成交率
        tPassengerFlowTv.setText("过客量");        //过客量
        tTurnoverRateTv.setText("进店率");         //进店率

        dSalesTv.setText(toString(AppAsMode.formatDoubleToString(0)));                  //销售额
        dCustomerPriceTv.setText(toString(AppAsMode.formatDoubleToString(0)));          //客单价
        dTransactionNumberTv.setText(toString(0));      //成交笔数
        dJointRateTv.setText(toString(AppAsMode.formatDoubleToString(0)));             //连带率
        dPriceTv.setText(toString(AppAsMode.formatDoubleToString(0)));                 //件单价
        dPassengerFlowTv.setText(toString(0));         //进店量
        dTurnoverRateTv.setText(fDouble(0));          //成交率
        dTPassengerFlowTv.setText(toString(0));        //过客量
        dTTurnoverRateTv.setText(fDouble(0));         //进店率
    }

    /**
     * Formats any object with %s, so a null argument becomes the text "null". A formatting
     * exception is printed and gives an empty string.
     */
    private String toString(Object obj) {
        try {
            return String.format("%s", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An exact zero returns "0%" directly. Otherwise the formatted number gets "%" appended, with
     * no multiplication by 100. A NumberFormatException raised while formatting also falls back to
     * "0%".
     */
    private String fDouble(double d) {
        try {
            if (d == 0)
                return String.format("%s%s", 0, "%");
            else
                return String.format("%s%s", AppAsMode.formatDoubleToString(d), "%");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return String.format("%s%s", 0, "%");
        }
    }

    /*
    View getLineView(int color)
    线
     */
    private View getLineView(int color) {
        View view = new View(mContext);
        view.setBackgroundColor(color);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1 //线
        );
        lineParams.leftMargin = AppAsMode.dip2px(mContext, 5);
        lineParams.rightMargin = AppAsMode.dip2px(mContext, 5);
        view.setLayoutParams(lineParams);
        return view;
    }

    /**
     * getTextView(int id, GradientDrawable gradient)
     * text
     */
    private TextView getTextView(int id, GradientDrawable gradient) {
        final TextView textView1 = new TextView(mContext);
        textView1.setId(id);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.WHITE);
        textView1.setTextSize(15);
        textView1.setMaxLines(1);
        textView1.setBackground(gradient);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        textView1.setLayoutParams(lp);
        return textView1;
    }

    /**
     * 布局　
     */
    private void initLayout() {

        // Without an activity getMetrics returns {0, 0}, so every size below is then derived from
        // a zero width.
        int[] metrics = getMetrics();
        // Subtracts nine sMargin widths before dividing by four: at 1080 px that is (1080 − 108) /
        // 4 = 243.
        mWidth = (metrics[0] - sMargin * 4 - sMargin * 5) / 4;

        //第一排
        LinearLayout layout1 = new LinearLayout(mContext);
        // Each row is as wide as the screen and mHeight tall; the tiles inside fill that height.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(metrics[0], mHeight);
        layout1.setLayoutParams(lp1);
        root_rl.addView(layout1);

        //线1
        View line = getLine1(metrics[0]);
        root_rl.addView(line);

        //第二排
        LinearLayout layout2 = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(metrics[0], mHeight);
        layout2.setLayoutParams(lp2);
        root_rl.addView(layout2);

        //线2
        LinearLayout line2 = getLine2();
        root_rl.addView(line2);

        //第三排
        LinearLayout layout3 = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(metrics[0], mHeight);
        layout3.setLayoutParams(lp3);
        root_rl.addView(layout3);

        //线3
        RelativeLayout line3 = getLine3(metrics[0]);
        root_rl.addView(line3);

        //第四排
        LinearLayout layout4 = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(metrics[0], mHeight);
        layout4.setLayoutParams(lp4);
        root_rl.addView(layout4);


        //布局1
        for (int i = 0; i < 1; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setBackground(gradientColor);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp_linearLayout = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_linearLayout.leftMargin = metrics[0] / 2 - (mWidth) / 2;
            linearLayout.setLayoutParams(lp_linearLayout);
            linearLayout.addView(getTextView(LAYOUT_1_TEXT_ID_01, gradientColor));
            linearLayout.addView(getLineView(lineColor));
            linearLayout.addView(getTextView(LAYOUT_1_TEXT_ID_02, gradientColor));
            layout1.addView(linearLayout);
        }

        //布局 2
        for (int i = 0; i < 2; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setBackground(gradientColor);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp_linearLayout = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // Only the first tile gets margins, and its right margin pushes the second tile over.
            // At 1080 px the tiles span 157–400 and 661–904, centred near 278 and 782, where
            // getLine1's lower verticals drop.
            if (i == 0) {
                lp_linearLayout.leftMargin = (mWidth / 2) + sMargin + sMargin * 2;
                lp_linearLayout.rightMargin = mWidth + sMargin + sMargin / 2;
            }
            linearLayout.setLayoutParams(lp_linearLayout);
            linearLayout.addView(getTextView(LAYOUT_2_TOP_IDS[i], gradientColor));
            linearLayout.addView(getLineView(lineColor));
            linearLayout.addView(getTextView(LAYOUT_2_BOTTOM_IDS[i], gradientColor));
            layout2.addView(linearLayout);
        }

        //布局 3
        for (int i = 0; i < 4; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setBackground(gradientColor);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp_linearLayout = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // The last tile gets a right margin and the first a double left margin. At 1080 px the
            // tiles span 24–267, 279–522, 534–777 and 789–1032, centred near 145, 400, 655 and
            // 910, where getLine2's lower verticals land.
            if (i == 3) {
                lp_linearLayout.rightMargin = sMargin;
            }
            if (i == 0) {
                lp_linearLayout.leftMargin = sMargin * 2;
            } else {
                lp_linearLayout.leftMargin = sMargin;
            }
            linearLayout.setLayoutParams(lp_linearLayout);
            linearLayout.addView(getTextView(LAYOUT_3_TOP_IDS[i], gradientColor));
            linearLayout.addView(getLineView(lineColor));
            linearLayout.addView(getTextView(LAYOUT_3_BOTTOM_IDS[i], gradientColor));
            layout3.addView(linearLayout);
        }

        //布局 4
        for (int i = 0; i < 2; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setBackground(gradientColor);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp_linearLayout = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // At 1080 px this margin is 243 + 12 + 12 + 121 + 6 + 12 = 406, so the tiles span
            // 406–649 and 661–904, under getLine3's verticals at 528 and 781.
            if (i == 0) {
                lp_linearLayout.leftMargin = mWidth + sMargin + sMargin + (mWidth / 2) + sMargin / 2+sMargin;
                lp_linearLayout.rightMargin = sMargin;
            }
            linearLayout.setLayoutParams(lp_linearLayout);
            linearLayout.addView(getTextView(LAYOUT_4_TOP_IDS[i], gradientColor));
            linearLayout.addView(getLineView(lineColor));
            linearLayout.addView(getTextView(LAYOUT_4_BOTTOM_IDS[i], gradientColor));
            layout4.addView(linearLayout);
        }
    }

    /**
     * getLine1
     */
    private RelativeLayout getLine1(int width) {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        View line1_1 = new View(mContext);  //竖线
        line1_1.setId(LINE_1_ID_01);
        relativeLayout.addView(line1_1);
        RelativeLayout.LayoutParams lp_line1_1 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_1.leftMargin = width / 2;
        line1_1.setBackgroundColor(colorEnd);
        line1_1.setLayoutParams(lp_line1_1);

        View line2 = new View(mContext);   //横线
        line2.setId(LINE_1_ID_02);
        relativeLayout.addView(line2);
        RelativeLayout.LayoutParams lp_line1_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
        lp_line1_2.leftMargin = sMargin + mWidth + sMargin + sMargin / 2;
        lp_line1_2.rightMargin = 3 * sMargin + mWidth - sMargin / 2;
        // The ids on the first two segments let later segments stack below them; the last two
        // segments carry no id because nothing refers to them.
        lp_line1_2.addRule(RelativeLayout.BELOW, line1_1.getId());
        line2.setBackgroundColor(colorEnd);
        line2.setLayoutParams(lp_line1_2);

        View line1_2 = new View(mContext);  //竖线
        relativeLayout.addView(line1_2);
        RelativeLayout.LayoutParams lp_line1_3 = new RelativeLayout.LayoutParams(2, lineHeight);
        // At 1080 px this is 36 + 243 − 6 = 273, the bar's left end.
        lp_line1_3.leftMargin = sMargin * 3 + mWidth - sMargin / 2;
        lp_line1_3.addRule(RelativeLayout.BELOW, line2.getId());
        line1_2.setBackgroundColor(colorEnd);
        line1_2.setLayoutParams(lp_line1_3);


        View line1_3 = new View(mContext);  //竖线
        relativeLayout.addView(line1_3);
        RelativeLayout.LayoutParams lp_line1_4 = new RelativeLayout.LayoutParams(2, lineHeight);
        // At 1080 px this is 48 + 729 + 6 − 2 = 781, so the 2 px segment ends just inside the
        // bar's right end.
        lp_line1_4.leftMargin = 4 * sMargin + 3 * mWidth + sMargin / 2 - 2;
        lp_line1_4.addRule(RelativeLayout.BELOW, line2.getId());
        line1_3.setBackgroundColor(colorEnd);
        line1_3.setLayoutParams(lp_line1_4);
        return relativeLayout;
    }

    /**
     * getLine2
     */
    private LinearLayout getLine2() {
        LinearLayout lineLayout3 = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lineLayout3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLayout3.setOrientation(LinearLayout.HORIZONTAL);
        lineLayout3.setLayoutParams(lp_lineLayout3);
        lineLayout3.addView(getLine21());
        lineLayout3.addView(getLine22());
        return lineLayout3;
    }

    /**
     * Joins the left row-2 tile to the first two row-3 tiles. At 1080 px the top vertical is at 24
     * + 243 + 6 = 273, the bar is 255 px wide starting at 145, and the lower verticals are at 145
     * and 36 + 243 + 121 − 1 = 399.
     */
    private RelativeLayout getLine21() {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        View line1_1 = new View(mContext);  //竖线
        line1_1.setId(LINE_1_ID_01);
        relativeLayout.addView(line1_1);
        RelativeLayout.LayoutParams lp_line1_1 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_1.leftMargin = sMargin * 2 + mWidth + sMargin / 2;
        line1_1.setBackgroundColor(colorEnd);
        line1_1.setLayoutParams(lp_line1_1);

        View line1_2 = new View(mContext);   //横线
        line1_2.setId(LINE_1_ID_02);
        relativeLayout.addView(line1_2);
        RelativeLayout.LayoutParams lp_line1_2 = new RelativeLayout.LayoutParams(mWidth + sMargin, 2);
        lp_line1_2.leftMargin = (mWidth / 2) + sMargin * 2;
        // This margin adds no visible line; it widens the wrap-content group to 145 + 255 + 255 =
        // 655 px at 1080 px, which is where getLine22 begins.
        lp_line1_2.rightMargin = mWidth + sMargin;
        lp_line1_2.addRule(RelativeLayout.BELOW, line1_1.getId());
        line1_2.setBackgroundColor(colorEnd);
        line1_2.setLayoutParams(lp_line1_2);

        View line1_3 = new View(mContext);  //竖线
        relativeLayout.addView(line1_3);
        RelativeLayout.LayoutParams lp_line1_3 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_3.leftMargin = (mWidth / 2) + sMargin * 2;
        lp_line1_3.addRule(RelativeLayout.BELOW, line1_2.getId());
        line1_3.setBackgroundColor(colorEnd);
        line1_3.setLayoutParams(lp_line1_3);

        View line1_4 = new View(mContext);  //竖线
        relativeLayout.addView(line1_4);
        RelativeLayout.LayoutParams lp_line1_4 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_4.leftMargin = sMargin * 3 + mWidth + (mWidth / 2) - 1;
        lp_line1_4.addRule(RelativeLayout.BELOW, line1_2.getId());
        line1_4.setBackgroundColor(colorEnd);
        line1_4.setLayoutParams(lp_line1_4);
        return relativeLayout;
    }

    /**
     * Joins the right row-2 tile to row-3 tiles three and four, with all positions offset by
     * getLine21's width. Starting at 655 with a 1080 px screen, the top vertical is at 655 + 127 =
     * 782, the bar runs 655–910, and the lower verticals stand at 655 and 908.
     */
    private RelativeLayout getLine22() {
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        View line1_1 = new View(mContext);  //竖线
        line1_1.setId(LINE_1_ID_01);
        relativeLayout.addView(line1_1);
        RelativeLayout.LayoutParams lp_line1_1 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_1.leftMargin = (mWidth / 2) + sMargin / 2;
        line1_1.setBackgroundColor(colorEnd);
        line1_1.setLayoutParams(lp_line1_1);

        View line1_2 = new View(mContext);   //横线
        line1_2.setId(LINE_1_ID_02);
        relativeLayout.addView(line1_2);
        RelativeLayout.LayoutParams lp_line1_2 = new RelativeLayout.LayoutParams(mWidth + sMargin, 2);
        lp_line1_2.addRule(RelativeLayout.BELOW, line1_1.getId());
        line1_2.setBackgroundColor(colorEnd);
        line1_2.setLayoutParams(lp_line1_2);

        View line1_3 = new View(mContext);  //竖线
        relativeLayout.addView(line1_3);
        RelativeLayout.LayoutParams lp_line1_3 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_3.addRule(RelativeLayout.BELOW, line1_2.getId());
        line1_3.setBackgroundColor(colorEnd);
        line1_3.setLayoutParams(lp_line1_3);

        View line1_4 = new View(mContext);  //竖线
        relativeLayout.addView(line1_4);
        RelativeLayout.LayoutParams lp_line1_4 = new RelativeLayout.LayoutParams(2, lineHeight);
        // The 2 px subtracted keeps this 2 px wide segment inside the bar's right end.
        lp_line1_4.leftMargin = mWidth + sMargin - 2;
        lp_line1_4.addRule(RelativeLayout.BELOW, line1_2.getId());
        line1_4.setBackgroundColor(colorEnd);
        line1_4.setLayoutParams(lp_line1_4);
        return relativeLayout;
    }


    /**
     * getLine3
     */
    private RelativeLayout getLine3(int width) {
        RelativeLayout relativeLayout =  new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        View line1_1 = new View(mContext);  //竖线
        line1_1.setId(LINE_1_ID_01);
        relativeLayout.addView(line1_1);
        RelativeLayout.LayoutParams lp_line1_1 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_1.leftMargin = (width / 2) + sMargin / 2 + (mWidth / 2) - sMargin;
        line1_1.setBackgroundColor(colorEnd);
        line1_1.setLayoutParams(lp_line1_1);

        View line1_2 = new View(mContext);   //横线
        line1_2.setId(LINE_1_ID_02);
        relativeLayout.addView(line1_2);
        RelativeLayout.LayoutParams lp_line1_2 = new RelativeLayout.LayoutParams(mWidth + sMargin, 2);
        lp_line1_2.leftMargin = (width / 2) - sMargin;
        lp_line1_2.addRule(RelativeLayout.BELOW, line1_1.getId());
        line1_2.setBackgroundColor(colorEnd);
        line1_2.setLayoutParams(lp_line1_2);

        View line1_3 = new View(mContext);  //竖线
        relativeLayout.addView(line1_3);
        RelativeLayout.LayoutParams lp_line1_3 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_3.leftMargin = (width / 2) - sMargin;
        lp_line1_3.addRule(RelativeLayout.BELOW, line1_2.getId());
        line1_3.setBackgroundColor(colorEnd);
        line1_3.setLayoutParams(lp_line1_3);

        View line1_4 = new View(mContext);  //竖线
        relativeLayout.addView(line1_4);
        RelativeLayout.LayoutParams lp_line1_4 = new RelativeLayout.LayoutParams(2, lineHeight);
        lp_line1_4.leftMargin = 4 * sMargin + 2 * mWidth + mWidth - 2 + sMargin / 2;
        lp_line1_4.addRule(RelativeLayout.BELOW, line1_2.getId());
        line1_4.setBackgroundColor(colorEnd);
        line1_4.setLayoutParams(lp_line1_4);
        return relativeLayout;
    }

    /**
     * 获取屏幕信息
     *
     * @return int [] {宽, 高}
     */
    private int[] getMetrics() {
        int[] size_metrics;
        if (getActivity() != null) {
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int position = metrics.heightPixels;
            size_metrics = new int[2];
            size_metrics[0] = width;
            size_metrics[1] = position;
            return size_metrics;
        } else {
            return new int[]{0, 0};
        }
    }

    /**
     * Builds a left-to-right gradient from the given colors; onCreateView passes colorStart and
     * then colorEnd.
     */
    private GradientDrawable getColor(int[] colors) {
        GradientDrawable mGradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, //从左侧到右侧
                colors);
        return mGradientDrawable;
    }

    /**
     * Shrinks a value cell's font as its text grows, so a long number still fits on the single
     * line.
     */
    private class MyTextWatch implements TextWatcher {
        private TextView tv;

        MyTextWatch(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int j) {
            if(j<=8) {
                tv.setTextSize(15);
            }else if(j==9){
                tv.setTextSize(13);
            }else if(j==10){
                tv.setTextSize(12);
            }else if(j==11){
                tv.setTextSize(11);
            }else if(j==12){
                tv.setTextSize(10);
            }else{
                tv.setTextSize(9);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Attached after initViewData, so the zero placeholders keep size 15, but before
     * setDoPondData, so every real value passes through a watcher.
     */
    private void initListener(){
        dSalesTv.addTextChangedListener(new MyTextWatch(dSalesTv));                 //销售额
        dCustomerPriceTv.addTextChangedListener(new MyTextWatch(dCustomerPriceTv));      //客单价
        dTransactionNumberTv.addTextChangedListener(new MyTextWatch(dTransactionNumberTv));     //成交笔数
        dJointRateTv.addTextChangedListener(new MyTextWatch(dJointRateTv));             //连带率
        dPriceTv.addTextChangedListener(new MyTextWatch(dPriceTv));                 //件单价
        dPassengerFlowTv.addTextChangedListener(new MyTextWatch(dPassengerFlowTv));       //进店量
        dTurnoverRateTv.addTextChangedListener(new MyTextWatch(dTurnoverRateTv));          //成交率
        dTPassengerFlowTv.addTextChangedListener(new MyTextWatch(dTPassengerFlowTv));      //过客量
        dTTurnoverRateTv.addTextChangedListener(new MyTextWatch(dTTurnoverRateTv));       //进店率
    }
}
