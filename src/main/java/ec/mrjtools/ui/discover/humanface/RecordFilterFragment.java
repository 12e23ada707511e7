/*
 * Shows a filter panel for face records with a single-choice row for sex, a single-choice row for
 * customer type, and a three-column grid of tags loaded from the store. initViews reads the
 * starting choice from the fragment arguments, builds the grid, starts the tag request, then
 * highlights the starting choice. The request result reaches the adapter through MyHandler rather
 * than from the task callback directly. Clicks move the highlight by swapping the remembered
 * last-selected view in each row, and the getters turn those views back into numeric codes and the
 * adapter's selected tag ids.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.adapter.RecordLableAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.face.LableResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.face.GetStoreAllLableListTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecordFilterFragment extends BaseFragment {

    /**
     * Column count of the tag grid; the item decoration is given the literal 3 on its own, so both
     * must change together for the first-column spacing to line up.
     */
    private static final int LABLE_COUNT = 3;

    /**
     * These view fields are filled by RecordFilterFragment_ViewBinding and set back to null by its
     * unbind.
     */
    RecyclerView lable_rl;
    TextView sex_all_tv;
    TextView sex_men_tv;
    TextView sex_women_tv;
    TextView type_all_tv;
    TextView type_new_customer_tv;
    TextView type_old_customer_tv;
    TextView type_staff_tv;
    TextView type_non_customer_tv;
    TextView type_vip_tv;


    private GetStoreAllLableListTask allLableTask;
    private Handler mHandler;
    private RecordLableAdapter lableAdapter;
    /**
     * The highlighted view in each row; the choice is encoded by comparing these references with
     * the row's TextViews, and they stay null until setDefultSelectView runs.
     */
    private TextView sexLastSelectView, typeLastSelectView;
    private Context mContext;


    //默认选择
    private int sexId;
    /**
     * Starting type code read from the arguments; it stays 0, the "all" entry, when there are no
     * arguments.
     */
    private int typeId;
    /**
     * Tag ids to preselect; never null after getBundle, since a missing list is replaced with an
     * empty one.
     */
    private List<String> lableIds;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_filter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View mContentView) {
        mContext = getBaseActivity();
        mHandler = new MyHandler(this);
        lableIds = new ArrayList<>();
        // Order matters: getBundle must set sexId, typeId and lableIds before setDefultSelectView
        // reads them, and initRecyclerView must create lableAdapter before MyHandler or
        // initDefultSelect use it.
        getBundle();
        initRecyclerView();
        requestPost();
        setDefultSelectView();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The bundle may carry "sexId" and "typeId" as ints and "lableIds" as a serializable list of
     * strings, which getBundle reads.
     */
    public static RecordFilterFragment getInstance(Bundle bundle){

        RecordFilterFragment recordFilterFragment = new RecordFilterFragment();
        recordFilterFragment.setArguments(bundle);
        return recordFilterFragment;
    }

    /**
     * Each branch acts only when the clicked view differs from the row's current selection, so
     * tapping the highlighted option again changes nothing. The style is applied before the
     * last-selected field is updated, because the set-status methods use the old field to
     * unhighlight the previous view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.sex_all_tv:
                if(sexLastSelectView != sex_all_tv){
                    setSexSelectStatus(sex_all_tv);
                    sexLastSelectView = sex_all_tv;
                }
                break;
            case R.id.sex_men_tv:
                if(sexLastSelectView != sex_men_tv){
                    setSexSelectStatus(sex_men_tv);
                    sexLastSelectView = sex_men_tv;
                }
                break;
            case R.id.sex_women_tv:
                if(sexLastSelectView != sex_women_tv){
                    setSexSelectStatus(sex_women_tv);
                    sexLastSelectView = sex_women_tv;
                }
                break;

            case R.id.type_all_tv:
                if(typeLastSelectView != type_all_tv){
                    setTypeSelectStatus(type_all_tv);
                    typeLastSelectView = type_all_tv;
                }
                break;
            case R.id.type_new_customer_tv:
                if(typeLastSelectView != type_new_customer_tv){
                    setTypeSelectStatus(type_new_customer_tv);
                    typeLastSelectView = type_new_customer_tv;
                }
                break;
            case R.id.type_non_customer_tv:
                if(typeLastSelectView != type_non_customer_tv){
                    setTypeSelectStatus(type_non_customer_tv);
                    typeLastSelectView = type_non_customer_tv;
                }
                break;
            case R.id.type_old_customer_tv:
                if(typeLastSelectView != type_old_customer_tv){
                    setTypeSelectStatus(type_old_customer_tv);
                    typeLastSelectView = type_old_customer_tv;
                }
                break;
            case R.id.type_staff_tv:
                if(typeLastSelectView != type_staff_tv){
                    setTypeSelectStatus(type_staff_tv);
                    typeLastSelectView = type_staff_tv;
                }
                break;
            case R.id.type_vip_tv:
                if(typeLastSelectView != type_vip_tv){
                    setTypeSelectStatus(type_vip_tv);
                    typeLastSelectView = type_vip_tv;
                }
                break;
        }
    }


    /**
     * 联网请求数据
     */
    private void requestPost() {

        // doSuccess forwards the tag list as message 17 through mHandler instead of touching the
        // adapter itself.
        allLableTask = new GetStoreAllLableListTask(mContext) {
            @Override
            public void doSuccess(List<LableResp> obj, String method) {
                Message msg = new Message();
                msg.what = 17;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }


        };
        allLableTask.onPostExecute();
    }


    /**
     * Holds the fragment through a WeakReference so a pending message does not keep it reachable;
     * a message that arrives after the fragment is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RecordFilterFragment> weak;

        MyHandler(RecordFilterFragment activity) {
            this.weak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RecordFilterFragment recordFilterFragment = weak.get();
            if (recordFilterFragment == null) {
                return;
            }
            // Only message 17 is handled; it replaces the adapter contents with the new list,
            // while a null list leaves the current tags in place.
            List<LableResp> lableResps = (List<LableResp>) msg.obj;
            switch (msg.what) {
                case 17:
                    if (lableResps != null) {
                        recordFilterFragment.lableAdapter.clear();
                        recordFilterFragment.lableAdapter.addAll(lableResps);
                    }
                    break;


            }

        }
    }

    /**
     * 设置默认选择状态
     */
    private void getBundle() {
        // Keys missing from the bundle give 0 from getInt, which the switches below map to the
        // "all" entries.
        Bundle bundle = getArguments();
        if(bundle != null){
            sexId = bundle.getInt("sexId");
            typeId = bundle.getInt("typeId");
            lableIds = (List<String>) bundle.getSerializable("lableIds");
            if(lableIds == null){
                lableIds = new ArrayList<>();
            }
        }
    }

    /**
     * Both last-selected fields must be assigned before initDefultSelect, which highlights them
     * and passes lableIds to the adapter.
     */
    private void setDefultSelectView(){

        setDefultSelectSexView();
        setDefultSelectTypeView();
        initDefultSelect();
    }

    private void setDefultSelectSexView() {
        // Codes outside the listed cases fall back to "all", so sexId 7 selects sex_all_tv.
        switch (sexId){
            //全部
            case 0:
                sexLastSelectView = sex_all_tv;
                break;
            //性别男
            case 1:
                sexLastSelectView = sex_men_tv;
                break;
            //性别女
            case 2:
                sexLastSelectView = sex_women_tv;
                break;
            default:
                sexLastSelectView = sex_all_tv;
                break;
        }
    }

    private void setDefultSelectTypeView() {
        switch (typeId){
            //所有人群
            case 0:
                typeLastSelectView = type_all_tv;
                break;
            //员工
            case 1:
                typeLastSelectView = type_staff_tv;
                break;
            //非顾客
            case 2:
                typeLastSelectView = type_non_customer_tv;
                break;
            //VIP 会员
            case 3:
                typeLastSelectView = type_vip_tv;
                break;
            //老顾客
            case 4:
                typeLastSelectView = type_old_customer_tv;
                break;
            //新顾客
            case 5:
                typeLastSelectView = type_new_customer_tv;
                break;
            default:
                typeLastSelectView = type_all_tv;
                break;
        }
    }


    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager=new GridLayoutManager(mContext, LABLE_COUNT);
        lable_rl.setLayoutManager(layoutManager);
        // A 10 dp gap is converted to pixels and used as the space between grid cells.
        lable_rl.addItemDecoration(new RecyclerItemDecoration(AppAsMode.dip2px(mContext,10.0F), 3));
        lableAdapter = new RecordLableAdapter(mContext, R.layout.item_record_lable) ;
        lable_rl.setAdapter(lableAdapter);
    }

    /**
     * Each set-status call here gets the same view that the matching field already holds, so
     * nothing is unhighlighted; only the starting views are restyled.
     */
    public void initDefultSelect(){
        setSexSelectStatus(sexLastSelectView);
        setTypeSelectStatus(typeLastSelectView);
        lableAdapter.setSelectIds(lableIds);
    }

    /**
     * Each row is restyled before its field is reassigned, so the previously chosen view is
     * returned to the unselected colours. lableIds is cleared in place and the same list is passed
     * to the adapter again.
     */
    public void cleanSelect(){
        setSexSelectStatus(sex_all_tv);
        sexLastSelectView = sex_all_tv;
        setTypeSelectStatus(type_all_tv);
        typeLastSelectView = type_all_tv;
        lableIds.clear();
        lableAdapter.setSelectIds(lableIds);
    }

    /**
     * Highlights selectView and unhighlights sexLastSelectView when it is another view; callers
     * must update sexLastSelectView afterwards, or the next call unhighlights the wrong view. A
     * null selectView only unhighlights the previous one.
     */
    private void setSexSelectStatus(TextView selectView){
        if(selectView != null){
            selectView.setTextColor(ContextCompat.getColor(mContext,R.color.lable_adapter_text_select_tv));
            selectView.setBackgroundResource(R.color.lable_adapter_text_select_bg);
        }
        if(sexLastSelectView != null && sexLastSelectView != selectView){
            sexLastSelectView.setTextColor(ContextCompat.getColor(mContext,R.color.lable_adapter_text_unselect_tv));
            sexLastSelectView.setBackgroundResource(R.color.lable_adapter_text_unselect_bg);
        }
    }

    /**
     * Works the same way as setSexSelectStatus, but for the type row and typeLastSelectView.
     */
    private void setTypeSelectStatus(TextView selectView){
        if(selectView != null){
            selectView.setTextColor(ContextCompat.getColor(mContext,R.color.lable_adapter_text_select_tv));
            selectView.setBackgroundResource(R.color.lable_adapter_text_select_bg);
        }
        if(typeLastSelectView != null && typeLastSelectView != selectView){
            typeLastSelectView.setTextColor(ContextCompat.getColor(mContext,R.color.lable_adapter_text_unselect_tv));
            typeLastSelectView.setBackgroundResource(R.color.lable_adapter_text_unselect_bg);
        }
    }

    public Integer getSelectSexId() {
        return getSelectSex();
    }

    public Integer getSelectTypeId() {
        return getSelectType();
    }

    /**
     * Tag ids come from the adapter's current selection, not from lableIds.
     */
    public List<String> getSelectLableIds() {
        return getSelectLables();
    }

    private Integer getSelectSex() {

        // The codes match setDefultSelectSexView, so a choice survives a round trip through the
        // arguments; a null field yields 0.
        int id = 0;
        if (sexLastSelectView == sex_all_tv) {
            id = 0;
        }else if (sexLastSelectView == sex_men_tv) {
            id = 1;

        }else if (sexLastSelectView == sex_women_tv) {
            id = 2;
        }

        return id;
    }

    /**
     * The codes match setDefultSelectTypeView, for example type_vip_tv gives 3 and 3 selects
     * type_vip_tv again; a null field yields 0.
     */
    private Integer getSelectType() {
        int id = 0;
        if (typeLastSelectView == type_all_tv) {
            id = 0;
        }else if (typeLastSelectView == type_non_customer_tv) {
            id = 2;
        }else if (typeLastSelectView == type_staff_tv) {
            id = 1;
        }else if (typeLastSelectView == type_vip_tv) {
            id = 3;
        }else if (typeLastSelectView == type_old_customer_tv) {
            id = 4;
        }else if (typeLastSelectView == type_new_customer_tv) {
            id = 5;
        }
        return id;
    }

    private List<String> getSelectLables(){

        // A new list is built in the adapter's selection order and is empty when no tag is
        // selected.
        List<String> tags = new ArrayList<>();
        List<LableResp> lableResps = lableAdapter.getSelectItems();
        for (LableResp lableResp :lableResps){
            tags.add(lableResp.getTagId());
        }
        return tags;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        {
            // The tag task is cancelled in both onDestroyView and onDestroy.
            if (allLableTask != null) {
                allLableTask.cancleExecute();
            }
        }

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (allLableTask != null) {
            allLableTask.cancleExecute();
        }
    }

    /**
     * Every cell gets itemSpace below it. Cells whose layout position is a multiple of itemNum get
     * no left gap and the rest get itemSpace; with 3 columns, positions 0, 3 and 6 sit flush left
     * while 1, 2, 4 and 5 are shifted right.
     */
    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpace;
        private int itemNum;

        RecyclerItemDecoration(int itemSpace,int itemNum){
            this.itemSpace = itemSpace;
            this.itemNum = itemNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemSpace;

            int position = parent.getChildLayoutPosition(view);
            if(position % itemNum == 0){
                outRect.left = 0;
            }else{
                outRect.left = itemSpace;
            }

        }
    }

}
