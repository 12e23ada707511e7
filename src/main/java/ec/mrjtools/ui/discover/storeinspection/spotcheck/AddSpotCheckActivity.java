/*
 * Lets the user create a patrol spot-check plan or view and edit an existing one, depending on
 * whether a "spotId" extra arrives in the launching intent. initViews sets up the header for add
 * or detail mode, initEvent builds the two date pickers, and initData loads an existing plan from
 * the server into the fields. Clicks on the rows open date pickers, time and weekday popups, or
 * child picker screens whose results come back through onActivityResult. Every chosen value is
 * kept in fields that requestCommitSpotCheck checks in a fixed order and then sends as an add or
 * update request. The isEdit flag gates every row click, so values can only change while the
 * screen is in edit mode.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.SpotPlanDetail;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.TextUtil;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.CustomDatePicker;
import ec.mrjtools.widget.NetstedListView;
import ec.mrjtools.widget.UploadPopupwindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * Screen for one spot-check plan. The same layout serves both the add flow (no spotId) and the
 * detail/edit flow (spotId present).
 */
public class AddSpotCheckActivity extends EcBaseActivity {

    @BindView(R.id.base_left_iv)
    ImageView baseLeftIv;
    @BindView(R.id.base_left_tv)
    TextView baseLeftTv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_right_iv)
    ImageView baseRightIv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.et_spot_check_name)
    EditText etSpotCheckName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_spot_check_time)
    TextView tvSpotCheckTime;
    @BindView(R.id.tv_repeat_cycle_timer)
    TextView tvRepeatCycleTimer;
    @BindView(R.id.tv_scenes)
    TextView tvScenes;
    @BindView(R.id.tv_entity)
    TextView tvEntity;
    @BindView(R.id.tv_tesk_evaluation)
    TextView tvTeskEvaluation;
    @BindView(R.id.tv_persons)
    TextView tvPersons;
    @BindView(R.id.tv_by_time)
    TextView tvByTime;
    @BindView(R.id.m_netstedListView)
    NetstedListView mNetstedListView;
    @BindView(R.id.base_right_rl)
    RelativeLayout baseRightRl;
    /**
     * Holds this activity so anonymous listeners and adapters can use it as their Context.
     */
    private Context context;
    /**
     * True while the fields accept changes. New plans start in edit mode. Existing plans start
     * read-only and toggle through the header's right button.
     */
    private boolean isEdit ;
    private String spotId;//巡检点编号
    /**
     * Read from the "spotState" intent extra (default 0). Values 2 and 3 hide the right header
     * button in initViews.
     */
    private int spotState;
    private String spotStartTime; //巡检开始时间时间戳
    private String spotEndTime; // 巡检结束时间时间戳
    private String spotTime;//巡检时间
    private String spotTimeInterval = ""; //巡检重复周期
    private String spotSceneId; //巡检点所属场景编号
    private String sceneTitle;  //巡检点场景名称
    private String termId;//巡检指标编号
    private String spotDeadlineTime;//巡检截止时间
    /**
     * Starts empty, so an untouched add flow fails the size check in requestCommitSpotCheck.
     */
    private ArrayList<String> instanceIds = new ArrayList<>();//巡检点实体
    private ArrayList<String> personIds = new ArrayList<>();//人员id
    /**
     * Display names shown in the nested list. The list is replaced together with personIds when
     * data loads or staff are picked.
     */
    private ArrayList<String> personTitles;
    /**
     * Picker for the start date. customDatePicker2 below is the picker for the end date.
     */
    private CustomDatePicker customDatePicker;
    private CustomDatePicker customDatePicker2;
    /**
     * Hour of the spot time (hs) and hour of the deadline (hs2). Both stay 0 until a time is
     * loaded or picked. Together with ms and ms2 they are turned into minutes-of-day when the plan
     * is committed.
     */
    private int hs,hs2;
    private int ms,ms2;
    /**
     * Zero-padded two-digit text forms of hs/ms and hs2/ms2. They are joined as "HH:mm" into
     * spotTime and spotDeadlineTime.
     */
    private String hourStart,hourStart2;//小时
    private String minuteStart,minuteStart2 ;//分钟
    /**
     * Window attributes last read from this activity's window. The popups use them to dim the
     * screen to 0.7 alpha and restore it to 1 on dismiss.
     */
    private WindowManager.LayoutParams params ;
    /**
     * Adapter for the person-name list. Each item is bound into R.id.tv_name of
     * R.layout.item_staff_name.
     */
    private Adapter<String> adapter;

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_add_spot_check;
    }

    /**
     * Configures the header for add or detail mode from the intent extras, then attaches the
     * person-name adapter.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        context=this;
        baseRightTv.setText(getResources().getString(R.string.finish));
        isEdit=false;
        spotId = getIntent().getStringExtra("spotId");
        spotState = getIntent().getIntExtra("spotState", 0);
        // Add mode: shows a text cancel button and a finish button, makes the name editable, and
        // enters edit mode straight away.
        if(TextUtils.isEmpty(spotId)){
            baseLeftIv.setVisibility(View.GONE);
            baseLeftTv.setVisibility(View.VISIBLE);
            baseLeftTv.setText(getResources().getString(R.string.cancel));
            baseTitleTv.setText(getResources().getString(R.string.add_spot_check));
            baseRightTv.setVisibility(View.VISIBLE);
            etSpotCheckName.setCursorVisible(true);
            setEditTextEnable(etSpotCheckName,true);
            isEdit=true;
        }else{
            // Detail mode: shows an edit icon instead of the finish text and locks the name field
            // until the user taps edit.
            baseTitleTv.setText(getResources().getString(R.string.spot_check_detail));
            baseRightIv.setVisibility(View.VISIBLE);
            baseRightIv.setImageResource(R.mipmap.ic_edit_green);
            baseRightTv.setVisibility(View.GONE);
            etSpotCheckName.setCursorVisible(false);
            setEditTextEnable(etSpotCheckName,false);
        }
        // The right header area is the only way to enter edit mode for an existing plan. Hiding it
        // for these state values keeps the screen read-only.
        if(spotState==2||spotState==3){
            baseRightRl.setVisibility(View.GONE);
        }
        adapter = new Adapter<String>(context,R.layout.item_staff_name) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                helper.setText(R.id.tv_name,item);
            }
        };
        mNetstedListView.setAdapter(adapter);
    }

    /**
     * Builds both date pickers with a lower bound of today's midnight, formatted as "yyyy-MM-dd",
     * so earlier dates cannot be chosen.
     */
    @Override
    protected void initEvent() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String now = format.format(date);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm". Only the date part before the space is
                // kept, and the stored timestamp is for midnight of that date.
                String[] split = time.split(" ");
                String date = split[0];
                tvStartTime.setText(date);
                spotStartTime = DateUtil.date2TimeStamp(date + " 00:00", "yyyy-MM-dd HH:mm");

            }
        }, now + " 00:00", "2200-12-30 23:59");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动

        // Same setup as the start picker, but its handler fills tvEndTime and spotEndTime.
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String[] split = time.split(" ");
                String date = split[0];
                tvEndTime.setText(date);
                spotEndTime = DateUtil.date2TimeStamp(date + " 00:00", "yyyy-MM-dd HH:mm");
            }
        }, now + " 00:00", "2200-12-31 23:59");
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动

    }

    /**
     * Only runs for an existing plan. It removes the row arrows for read-only display and fetches
     * the plan detail so every field and the backing state reflect the server values.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(spotId)) {
            Drawable rightImg = getResources().getDrawable(R.mipmap.arrow_right);
            tvStartTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvEndTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvSpotCheckTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvRepeatCycleTimer.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvScenes.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvEntity.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvTeskEvaluation.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvPersons.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            tvByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            AjaxParams params=new AjaxParams();
            params.put("spotId",spotId);
            ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();
            // Sends the "spotId" parameter map as a detail request. The response is delivered to
            // the listener below through BaseCallback.
            Call<HttpBaseBean<SpotPlanDetail>> spotPlanDetail = RetrofitFactory.getInstance(context, 1105)
                    .getSpotPlanDetail(hashMap);
            BaseCallback<SpotPlanDetail> detailBaseCallback = new BaseCallback<>(spotPlanDetail);
            detailBaseCallback.handleResponse(context, new BaseCallback.ResponseListener<SpotPlanDetail>() {

                @Override
                public void onSuccess(SpotPlanDetail data, String info) {
                    if (data!=null){
                        String spotTitle = data.getSpotTitle();
                        etSpotCheckName.setText(spotTitle);
                        // Places the cursor at the end of the loaded title.
                        etSpotCheckName.setSelection(spotTitle.length());
                        spotStartTime = data.getSpotStartTime();
                        spotEndTime = data.getSpotEndTime();
                        // Start and end arrive as timestamps and are shown as dates only. The raw
                        // timestamps are kept so an unchanged plan can be re-submitted as loaded.
                        String start = DateUtil.timeStamp2Date(spotStartTime, "yyyy-MM-dd");
                        String end = DateUtil.timeStamp2Date(spotEndTime, "yyyy-MM-dd");
                        tvStartTime.setText(start);
                        tvEndTime.setText(end);
                        String st = data.getSpotTime();//巡检时间
                        // The spot time is a minute-of-day count. For example, "570" gives hs=9
                        // and ms=30, which displays as "09:30".
                        int spotTimeMinutes=Integer.parseInt(st);
                        hs=spotTimeMinutes/60;
                        ms=spotTimeMinutes%60;
                        if (hs<10) {
                            hourStart = "0" + hs;
                        } else {
                            hourStart = "" + hs;
                        }
                        if (ms<10) {
                            minuteStart = "0" + ms;
                        } else {
                            minuteStart = "" + ms;
                        }
                        spotTime =hourStart+":"+minuteStart;
                        tvSpotCheckTime.setText(spotTime);
                        String sdt = data.getSpotDeadlineTime();//巡检截止时间
                        // Parsed as minutes like the spot time. The adjustment below turns, for
                        // example, 1500 into 60, which is "01:00".
                        int deadlineMinutes=Integer.parseInt(sdt);
                        // 截止时间为次日时服务端存的是加了1440分钟的值
                        int i = deadlineMinutes - 1440;
                        if (i>=0){
                            deadlineMinutes=i;
                        }
                        hs2=deadlineMinutes/60;
                        ms2=deadlineMinutes%60;
                        if (hs2<10) {
                            hourStart2 = "0" + hs2;
                        } else {
                            hourStart2 = "" + hs2;
                        }
                        if (ms2<10) {
                            minuteStart2 = "0" + ms2;
                        } else {
                            minuteStart2 = "" + ms2;
                        }
                        spotDeadlineTime =hourStart2+":"+minuteStart2;
                        // A deadline earlier than the spot time means the next day. With spot 570
                        // and deadline 60, the label becomes the next-day text plus "01:00". Equal
                        // values are shown without the prefix here.
                        if (deadlineMinutes<spotTimeMinutes){
                            tvByTime.setText(getResources().getString(R.string.next_day)+spotDeadlineTime);
                        }else {
                            tvByTime.setText(spotDeadlineTime);
                        }
                        spotTimeInterval = data.getSpotTimeInterval();//巡检间隔
                        // The server value "0" is treated as every weekday. It is expanded to the
                        // full "1,...,7" list so the weekday popup can pre-check all seven boxes.
                        if (spotTimeInterval.equals("0")){
                            spotTimeInterval="1,2,3,4,5,6,7";
                        }
                        String weekDayText = TextUtil.getWeekDayText(context, spotTimeInterval);
                        tvRepeatCycleTimer.setText(weekDayText);
                        spotSceneId = data.getSpotSceneId();
                        String sceneTitle = data.getSceneTitle();
                        tvScenes.setText(sceneTitle);
                        // Cast to ArrayList because the fields are ArrayLists and are later sent
                        // as-is and replaced by picker results.
                        instanceIds = (ArrayList<String>) data.getInstanceIds();
                        int size = instanceIds.size();
                        // The entity row shows a count followed by the R.string.home text, not the
                        // entity names.
                        tvEntity.setText(size+getResources().getString(R.string.home));
                        termId = data.getTermId();
                        String termTitle = data.getTermTitle();
                        tvTeskEvaluation.setText(termTitle);
                        personIds = (ArrayList<String>) data.getPersonIds();
                        int personsize = personIds.size();
                        tvPersons.setText(personsize+getResources().getString(R.string.person));
                        personTitles = (ArrayList<String>)data.getPersonTitles();
                        // Replaces, rather than appends to, the list of person names shown under
                        // the persons row.
                        adapter.clear();
                        adapter.addAll(personTitles);
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                }
            });
        }

    }

    /**
     * Toggles whether the EditText can take focus, long-press and keyboard input. TYPE_NULL stops
     * the soft keyboard from entering text while the field is locked.
     */
    public void setEditTextEnable(EditText editText,boolean enabled) {
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setLongClickable(enabled);
        if (enabled){
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        }else {
            editText.setInputType(EditorInfo.TYPE_NULL);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        // peekDecorView returns null if the window's decor has not been created, so the hide call
        // is skipped in that case.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Single click handler for the header buttons and all field rows. Each row case returns early
     * unless isEdit is true.
     */
    @OnClick({R.id.base_left_rl, R.id.base_right_rl,R.id.tv_start_time, R.id.tv_end_time, R.id.tv_spot_check_time, R.id.tv_repeat_cycle_timer, R.id.tv_scenes, R.id.tv_entity, R.id.tv_tesk_evaluation,
            R.id.tv_persons, R.id.tv_by_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // In add mode the left button is "cancel" and closes the screen without saving.
                if(TextUtils.isEmpty(spotId)){
                    AppLifeManager.getAppManager().finishActivity();
                }else {
                    // Leaving edit mode on an existing plan only restores the read-only look.
                    // Values already changed in the fields and state are not reloaded from the
                    // server.
                    if(isEdit){
                        baseLeftIv.setVisibility(View.VISIBLE);
                        baseLeftTv.setVisibility(View.GONE);
                        isEdit=!isEdit;
                        baseRightIv.setVisibility(View.VISIBLE);
                        baseRightTv.setVisibility(View.GONE);
                        etSpotCheckName.setCursorVisible(false);
                        setEditTextEnable(etSpotCheckName,false);
                        tvStartTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvEndTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvSpotCheckTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvRepeatCycleTimer.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvScenes.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvEntity.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvTeskEvaluation.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvPersons.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                    }else {
                        AppLifeManager.getAppManager().finishActivity();
                    }
                }
                hideInput();
                break;
            // Right button: for an existing plan it alternates between entering edit mode and
            // saving. For a new plan it always saves.
            case R.id.base_right_rl:
                if(!TextUtils.isEmpty(spotId)){
                    // Saving from edit mode: restores the read-only look, then submits. isEdit is
                    // flipped below regardless of whether validation in requestCommitSpotCheck
                    // lets the request go out.
                    if(isEdit){
                        baseRightIv.setVisibility(View.VISIBLE);
                        baseRightTv.setVisibility(View.GONE);
                        etSpotCheckName.setCursorVisible(false);
                        setEditTextEnable(etSpotCheckName,false);
                        tvStartTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvEndTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvSpotCheckTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvRepeatCycleTimer.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvScenes.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvEntity.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvTeskEvaluation.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvPersons.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        tvByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
                        requestCommitSpotCheck();
                    }else {
                        // Entering edit mode: swaps the header to cancel/finish, unlocks the name
                        // and shows right arrows on every selectable row.
                        baseLeftIv.setVisibility(View.GONE);
                        baseLeftTv.setVisibility(View.VISIBLE);
                        baseLeftTv.setText(getResources().getString(R.string.cancel));
                        baseRightIv.setVisibility(View.GONE);
                        baseRightTv.setVisibility(View.VISIBLE);
                        etSpotCheckName.setCursorVisible(true);
                        setEditTextEnable(etSpotCheckName,true);
                        Drawable rightImg = getResources().getDrawable(R.mipmap.arrow_right);
                        tvStartTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvEndTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvSpotCheckTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvRepeatCycleTimer.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvScenes.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvEntity.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvTeskEvaluation.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvPersons.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                        tvByTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,rightImg,null);
                    }
                    isEdit=!isEdit;

                }else {
                    requestCommitSpotCheck();
                }
                hideInput();
                break;
            case R.id.tv_start_time:
                if(!isEdit){
                    return;
                }
                // When the row still shows the "choose" placeholder, the picker opens at the
                // current time. Otherwise it opens at the shown date at midnight, matching the
                // format the picker expects.
                String spotTime1 = tvStartTime.getText().toString().trim();
                if (spotTime1.equals(getResources().getString(R.string.choose))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String now = sdf.format(new Date());
                    customDatePicker.show(now);
                } else {
                    customDatePicker.show(spotTime1 + " 00:00");
                }
                break;
            case R.id.tv_end_time:
                if(!isEdit){
                    return;
                }
                // Same placeholder check as the start date, applied to the end-date picker.
                String spotTime2 = tvEndTime.getText().toString().trim();
                if (spotTime2.equals(getResources().getString(R.string.choose))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String now = sdf.format(new Date());
                    customDatePicker2.show(now);
                } else {
                    customDatePicker2.show(spotTime2 + " 00:00");
                }
                break;
            case R.id.tv_spot_check_time:
                if (!isEdit) {
                    return;
                }
                showTimePopWindow();
                break;
            case R.id.tv_repeat_cycle_timer:
                if (!isEdit) {
                    return;
                }
                showTimePopWindow3();
                break;
            case R.id.tv_scenes:
                if(!isEdit){
                    return;
                }
                // Request code 1101 routes the chosen scene back through onActivityResult.
                Intent intent = new Intent(context, ScenarioActivity.class);
                startActivityForResult(intent,1101);
                break;
            case R.id.tv_entity:
                if(!isEdit){
                    return;
                }
                // Entities belong to a scene, so a scene must be chosen first. Its id is passed to
                // the entity picker.
                if(TextUtils.isEmpty(spotSceneId)){
                    showToast(getResources().getString(R.string.spot_choose_hint));
                    return;
                }
                Intent intent2 = new Intent(context,ScenarioIntanceActivity.class);
                intent2.putExtra("spotSceneId",spotSceneId);
                startActivityForResult(intent2,1102);
                break;
            case R.id.tv_tesk_evaluation:
                if(!isEdit){
                    return;
                }
                // Request code 1104 returns the chosen evaluation term. 1103 below returns staff
                // ids and names.
                Intent intent3 = new Intent(context,EvaluationActivity.class);
                startActivityForResult(intent3,1104);
                break;
            case R.id.tv_persons:
                if(!isEdit){
                    return;
                }
                Intent intent4 = new Intent(context,StaffListActivity.class);
                startActivityForResult(intent4,1103);
                break;
            case R.id.tv_by_time:
                if (!isEdit) {
                    return;
                }
                showTimePopWindow2();
                break;
        }
    }

    /**
     * Shows a 24-hour time picker popup for the spot time, dimming the window until the popup
     * closes. It is prefilled with hs/ms once a spot time exists.
     */
    private void showTimePopWindow(){
        final UploadPopupwindow popupwindow = new UploadPopupwindow(context, R.layout.bussiness_time_layout, R.id.ll_bussiness_time, 1000);
        popupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        View contentView = popupwindow.getContentView();
        final TimePicker time_picker_start =(TimePicker) contentView.findViewById(R.id.time_picker_start);
        if (!TextUtils.isEmpty(spotTime)) {
            time_picker_start.setHour(hs);
            time_picker_start.setMinute(ms);
        }
        TextView tv_time=(TextView) contentView.findViewById(R.id.tv_time);
        tv_time.setText(getResources().getString(R.string.spot_check_time));
        TextView tv_ok=(TextView) contentView.findViewById(R.id.tv_ok);
        time_picker_start.setIs24HourView(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the picked hour and minute in hs/ms. These, not the label text, are what
                // the commit converts to minutes. The deadline label is not recomputed here.
                hs = time_picker_start.getCurrentHour();
                ms = time_picker_start.getCurrentMinute();
                // Zero-pads each part, so 9 and 5 become "09:05".
                if (hs<10) {
                    hourStart = "0" + hs;
                } else {
                    hourStart = "" + hs;
                }
                if (ms<10) {
                    minuteStart = "0" + ms;
                } else {
                    minuteStart = "" + ms;
                }
                spotTime =hourStart+":"+minuteStart;
                tvSpotCheckTime.setText(spotTime);
                popupwindow.dismiss();
            }
        });

    }

    /**
     * Same popup as the spot time, but for the deadline. It writes hs2/ms2 and decides whether the
     * deadline falls on the next day.
     */
    private void showTimePopWindow2(){

        final UploadPopupwindow popupwindow2 = new UploadPopupwindow(context, R.layout.bussiness_time_layout, R.id.ll_bussiness_time, 1000);
        popupwindow2.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow2.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popupwindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        View contentView = popupwindow2.getContentView();
        final TimePicker time_picker_start =(TimePicker) contentView.findViewById(R.id.time_picker_start);
        if (!TextUtils.isEmpty(spotDeadlineTime)) {
            time_picker_start.setHour(hs2);
            time_picker_start.setMinute(ms2);
        }
        TextView tv_time=(TextView) contentView.findViewById(R.id.tv_time);
        tv_time.setText(getResources().getString(R.string.end_time));
        TextView tv_ok=(TextView) contentView.findViewById(R.id.tv_ok);
        time_picker_start.setIs24HourView(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hs2 = time_picker_start.getCurrentHour();
                ms2 = time_picker_start.getCurrentMinute();
                if (hs2<10) {
                    hourStart2 = "0" + hs2;
                } else {
                    hourStart2 = "" + hs2;
                }
                if (ms2<10) {
                    minuteStart2 = "0" + ms2;
                } else {
                    minuteStart2 = "" + ms2;
                }
                spotDeadlineTime = hourStart2 + ":" + minuteStart2;
                // Compares both times in minutes-of-day. For example, start 22:00 (1320) and
                // deadline 06:00 (360) gives the next-day label. Equal times are also labelled
                // next day, which matches the commit's +1440 rule.
                long start=hs*60+ms;
                long end=hs2*60+ms2;
                if (end>start){
                    tvByTime.setText(spotDeadlineTime);
                }else {
                    tvByTime.setText(getResources().getString(R.string.next_day)+spotDeadlineTime);
                }
                popupwindow2.dismiss();
            }
        });

    }

    /**
     * Shows the repeat-cycle popup with an "every day" box and one box per weekday. On confirm it
     * rewrites spotTimeInterval as a comma list of day numbers 1 to 7, Monday first.
     */
    private  void showTimePopWindow3(){
        final UploadPopupwindow popupwindow3 = new UploadPopupwindow(context, R.layout.cycle_time_layout, R.id.ll_bussiness_time, 1000);
        popupwindow3.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow3.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popupwindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        View contentView = popupwindow3.getContentView();
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        final CheckBox check_box_ev = (CheckBox) contentView.findViewById(R.id.checkboxEv);
        final CheckBox check_box_mon = (CheckBox) contentView.findViewById(R.id.checkboxMon);
        final CheckBox check_box_tue = (CheckBox) contentView.findViewById(R.id.checkboxTue);
        final CheckBox check_box_wednes = (CheckBox) contentView.findViewById(R.id.checkboxWednes);
        final CheckBox check_box_thurs = (CheckBox) contentView.findViewById(R.id.checkboxThurs);
        final CheckBox check_box_friday = (CheckBox) contentView.findViewById(R.id.checkboxFriday);
        final CheckBox check_box_satur = (CheckBox) contentView.findViewById(R.id.checkboxSatur);
        final CheckBox check_box_sun = (CheckBox) contentView.findViewById(R.id.checkboxSun);
        // Pre-checks the weekday boxes from the current list. An empty list splits into one empty
        // token, which matches no box. The "every day" box itself is never pre-checked.
        String[] split = spotTimeInterval.split(",");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals("1")){
                check_box_mon.setChecked(true);
            }
            if (split[i].equals("2")){
                check_box_tue.setChecked(true);
            }
            if (split[i].equals("3")){
                check_box_wednes.setChecked(true);
            }
            if (split[i].equals("4")){
                check_box_thurs.setChecked(true);
            }
            if (split[i].equals("5")){
                check_box_friday.setChecked(true);
            }
            if (split[i].equals("6")){
                check_box_satur.setChecked(true);
            }
            if (split[i].equals("7")){
                check_box_sun.setChecked(true);
            }
        }
        // Checking or unchecking "every day" sets all seven weekday boxes to the same state.
        // Changing a single weekday does not update it.
        check_box_ev.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check_box_mon.setChecked(isChecked);
                check_box_tue.setChecked(isChecked);
                check_box_wednes.setChecked(isChecked);
                check_box_thurs.setChecked(isChecked);
                check_box_friday.setChecked(isChecked);
                check_box_satur.setChecked(isChecked);
                check_box_sun.setChecked(isChecked);
            }
        });
        // Cancel closes the popup and leaves spotTimeInterval unchanged.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow3.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt from scratch on each confirm, so weekdays that were unchecked are
                // removed.
                spotTimeInterval="";
                boolean checked1 = check_box_ev.isChecked();
                // "every day" wins over individual boxes. It stores all seven days and shows the
                // every-day text instead of the per-day text.
                if (checked1){
                    spotTimeInterval = "1,2,3,4,5,6,7";
                    popupwindow3.dismiss();
                    tvRepeatCycleTimer.setText(getResources().getString(R.string.every_day));
                    return;
                }
                boolean checked2 = check_box_mon.isChecked();
                if (checked2) {
                    spotTimeInterval = spotTimeInterval + "1,";
                }
                boolean checked3 = check_box_tue.isChecked();
                if (checked3) {
                    spotTimeInterval = spotTimeInterval + "2,";
                }
                boolean checked4 = check_box_wednes.isChecked();
                if (checked4) {
                    spotTimeInterval = spotTimeInterval + "3,";
                }
                boolean checked5 = check_box_thurs.isChecked();
                if (checked5) {
                    spotTimeInterval = spotTimeInterval + "4,";
                }
                boolean checked6 = check_box_friday.isChecked();
                if (checked6) {
                    spotTimeInterval = spotTimeInterval + "5,";
                }
                boolean checked7 = check_box_satur.isChecked();
                if (checked7) {
                    spotTimeInterval = spotTimeInterval + "6,";
                }
                boolean checked8 = check_box_sun.isChecked();
                if (checked8) {
                    spotTimeInterval = spotTimeInterval + "7,";
                }
                // Drops the trailing comma, so Monday and Wednesday go from "1,3," to "1,3". With
                // no box checked the value stays empty, and requestCommitSpotCheck rejects it.
                if (spotTimeInterval.length() > 1) {
                    spotTimeInterval = spotTimeInterval.substring(0, spotTimeInterval.length() - 1);
                }
                String weekDayText = TextUtil.getWeekDayText(context, spotTimeInterval);
                tvRepeatCycleTimer.setText(weekDayText);
                popupwindow3.dismiss();
            }
        });

    }

    /**
     * Applies results from the child picker screens, matched by the request codes used in
     * onViewClicked. Cancelled results and null intents change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    if (data != null) {
                        spotSceneId = data.getStringExtra("sceneId");
                        sceneTitle = data.getStringExtra("sceneTitle");
                        tvScenes.setText(sceneTitle);
                    }
                    break;
                case 1102:
                    if (data != null) {
                        // Replaces the entity list, and the row shows only its count.
                        instanceIds = data.getStringArrayListExtra("instanceIds");
                        int size = instanceIds.size();
                        tvEntity.setText(size+getResources().getString(R.string.home));
                    }
                    break;
                case 1103:
                    if (data != null) {
                        // Staff ids and names come back as two lists. The ids are sent on commit
                        // and the names fill the nested list.
                        personIds = data.getStringArrayListExtra("staffIds");
                        int size = personIds.size();
                        tvPersons.setText(size+getResources().getString(R.string.person));
                        personTitles = data.getStringArrayListExtra("staffNames");
                        adapter.clear();
                        adapter.addAll(personTitles);
                    }
                    break;
                case 1104:
                    if (data != null) {
                        termId = data.getStringExtra("termId");
                        String termTitle = data.getStringExtra("termTitle");
                        tvTeskEvaluation.setText(termTitle);
                    }
                    break;

            }
        }

    }

    /**
     * 提交巡检计划
     */
    private void requestCommitSpotCheck() {
        // Validates fields in a fixed order and stops at the first one missing with its own toast.
        // Then it builds the request and sends it as an add or update depending on spotId.
        String spotTitle =etSpotCheckName.getText().toString().trim();
        if(TextUtils.isEmpty(spotTitle)){
            showToast(getResources().getString(R.string.spot_check_name_hint));
            return;
        }
        if (TextUtils.isEmpty(spotStartTime)){
            showToast(getResources().getString(R.string.spot_check_start_time_hint));
            return;
        }
        if (TextUtils.isEmpty(spotEndTime)){
            showToast(getResources().getString(R.string.spot_check_end_time_hint));
            return;
        }
        if (TextUtils.isEmpty(spotTime)){
            showToast(getResources().getString(R.string.spot_check_time_hint));
            return;
        }
        if (TextUtils.isEmpty(spotTimeInterval)){
            showToast(getResources().getString(R.string.spot_check_recycle_time_hint));
            return;
        }
        if (TextUtils.isEmpty(spotSceneId)){
            showToast(getResources().getString(R.string.spot_check_spot_hint));
            return;
        }
        // The list sizes are checked rather than emptiness of text, because entities and persons
        // are shown only as counts.
        if (instanceIds.size()<1){
            showToast(getResources().getString(R.string.spot_check_instance_hint));
            return;
        }
        if (TextUtils.isEmpty(termId)){
            showToast(getResources().getString(R.string.spot_check_termId_hint));
            return;
        }
        if (personIds.size()<1){
            showToast(getResources().getString(R.string.spot_check_personid_hint));
            return;
        }
        if (TextUtils.isEmpty(spotDeadlineTime)){
            showToast(getResources().getString(R.string.spot_check_spotDeadlineTime_hint));
            return;
        }
        AjaxParams params=new AjaxParams();
        // spotId is included only for an existing plan. Its absence is also what selects the add
        // request further down.
        if(!TextUtils.isEmpty(spotId)){
            params.put("spotId",spotId);
        }
        params.put("spotTitle",spotTitle);
        params.put("spotStartTime", spotStartTime);
        params.put("spotEndTime", spotEndTime);
        // Times are sent as minutes-of-day taken from hs/ms and hs2/ms2. For example, 09:30 gives
        // 570.
        long sTime = hs * 60 + ms;
        long etTime = hs2 * 60 + ms2;
        params.put("spotTime", sTime);
        params.put("spotTimeInterval", spotTimeInterval);
        params.put("spotSceneId", spotSceneId);
        params.put("instanceIds", instanceIds);
        params.put("termId", termId);
        params.put("personIds", personIds);
        // A deadline not later than the spot time is sent with 1440 added to mean the next day.
        // Spot 570 and deadline 60 sends 1500, which initData turns back into 60 with the next-day
        // label.
        if (etTime>sTime) {
            params.put("spotDeadlineTime", etTime);
        }else {
            params.put("spotDeadlineTime", etTime + 24 * 60);
        }
        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();
        // The current user's permission list must contain "patrolAddPlan" for an add. Otherwise a
        // toast is shown and nothing is sent.
        if (TextUtils.isEmpty(spotId)) {// 新增巡查计划
            if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("patrolAddPlan")) {
                Toast.makeText(this.context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                return;
            }
            Call<HttpBaseBean<Object>> call = RetrofitFactory.getInstance(context, 1105).addSpotCheckPan(hashMap);
            BaseCallback<Object> baseCallback = new BaseCallback<>(call);
            baseCallback.handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                @Override
                public void onSuccess(Object o, String info) {
                    showToast(info);
                    // RESULT_OK tells the launching screen that the plan was saved before this
                    // screen closes.
                    setResult(RESULT_OK);
                    AppLifeManager.getAppManager().finishActivity();
                }

                @Override
                public void onFailure(String errMsg) {
                    // The server's error text is shown and the screen stays open with all entered
                    // values, so the user can retry.
                    showToast(errMsg);
                }
            });
        } else { //修改巡查计划
            // Updates require "patrolUpdatePlan" in the user's permission list, checked the same
            // way as for adds.
            if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("patrolUpdatePlan")) {
                Toast.makeText(this.context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                return;
            }
            // The same parameter map, which now includes spotId, is sent as an update. Success and
            // failure are handled as in the add branch.
            Call<HttpBaseBean<Object>> call = RetrofitFactory.getInstance(context, 1105).updateSpotCheckPan(hashMap);
            BaseCallback<Object> baseCallback = new BaseCallback<>(call);
            baseCallback.handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                @Override
                public void onSuccess(Object o, String info) {
                    showToast(info);
                    setResult(RESULT_OK);
                    AppLifeManager.getAppManager().finishActivity();
                }

                @Override
                public void onFailure(String errMsg) {
                    showToast(errMsg);
                }
            });
        }
    }
}
