/*
 * Shows one shop-visit record, looked up by the recordId extra. It fills two score rings, the
 * qualified and unqualified counts, one tab per evaluation category with that category's terms
 * below it, and a chat-like list of replies. initViews reads the intent extras and builds both
 * RecyclerView adapters before initData sends the detail and reply requests, so the network
 * callbacks always find the adapters ready. The type, state and recordState extras decide whether
 * the action button and the reply icons appear, and whether the button finishes the task or opens
 * a reply screen. After each posted reply the chat adapter is cleared and the reply list is
 * fetched again.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.ReplyList;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.main.InstructionDialogActivity;
import ec.mrjtools.ui.mine.task.ImgListVisitTaskActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.CustomRoundAngleImageView;
import ec.mrjtools.widget.MyScrollView;
import ec.mrjtools.widget.NetstedGridView;
import ec.mrjtools.widget.NetstedListView;
import ec.mrjtools.widget.RingProgressView;
import ec.mrjtools.widget.zoomImag.ZoomImageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class ShopVisitTaskDetailActivity extends EcBaseActivity {
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.ring_progress1)
    RingProgressView ringProgress1;
    @BindView(R.id.ring_progress2)
    RingProgressView ringProgress2;
    @BindView(R.id.mTablaout)
    TabLayout mTablaout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_question_info)
    TextView tvQuestionInfo;
    @BindView(R.id.tv_todo)
    TextView tvTodo;
    @BindView(R.id.tv_entity_name)
    TextView tvEntityName;
    @BindView(R.id.mRecyclerViewChat)
    RecyclerView mRecyclerViewChat;
    @BindView(R.id.ll_repley)
    LinearLayout llRepley;
    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;
    @BindView(R.id.tv_qualified_item)
    TextView tvQualifiedItem;
    @BindView(R.id.tv_unqualified_item)
    TextView tvUnqualifiedItem;

    /**
     * Parallel to tabList: index i of each comes from the same category, so a tab's position picks
     * its term list.
     */
    List<String> tabString = new ArrayList<>();
    /**
     * One term list per category, in server order; onTabSelected reads it by tab position.
     */
    List<List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>> tabList = new ArrayList<>();
    private RecyclerAdapter<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> adapterTab;
    private RecyclerAdapter<ReplyList> adapterChat;
    private Context context;
    private String recordId;
    /**
     * 1101 hides the action button and every reply icon, and retitles the screen as a report.
     */
    private int type;//类型，1101：报告查看
    private String staffId;
    /**
     * Chooses the action button's text and what tv_todo does; any other value leaves the layout's
     * default text.
     */
    private int state;//0，进入完成   1，进入回复
    /**
     * Values 3 and 4 hide the action button and the reply icons, whatever type and state say.
     */
    private int recordState;
    /**
     * Reused for both instruction buttons; each click overwrites its title and instructionStr
     * extras before starting it.
     */
    private Intent intent2;
    /**
     * Cleared and refilled with a single line on each instruction click, so it never holds text
     * from an earlier click.
     */
    private List<String> instructionStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_visit_task_detail;
    }

    @Override
    protected void initEvent() {


    }

    /**
     * Extras are read first because the text and visibility rules below depend on them. The checks
     * run in order, so a later one overrides an earlier one: state sets the button text, type 1101
     * then hides the button, and recordState 3 or 4 hides it in any case. Both list adapters are
     * created at the end, before initData sends requests whose callbacks write into them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        baseTitleTv.setText(getResources().getString(R.string.shop_vist_detail));
        recordId = getIntent().getStringExtra("recordId");
        type = getIntent().getIntExtra("type", 0);
        state = getIntent().getIntExtra("state", 0);
        recordState = getIntent().getIntExtra("recordState", 0);
        intent2 = new Intent(context, InstructionDialogActivity.class);
        instructionStr = new ArrayList<>();


        if (state == 0) {
            tvTodo.setText(getResources().getString(R.string.finish));
        } else if (state == 1) {
            tvTodo.setText(getResources().getString(R.string.deal_with));
        }

        if (type == 1101) {
            tvTodo.setVisibility(View.GONE);
            baseTitleTv.setText(getResources().getString(R.string.shop_vist_report));
        }

        if (recordState == 3 || recordState == 4) {
            tvTodo.setVisibility(View.GONE);
        }

        // Read once here and sent as the author of every inline reply posted from the chat list.
        staffId = SharedPreUtil.getInstance().getUser().getStaffId();

        ringProgress1.setTextSub(getResources().getString(R.string.mark));
        ringProgress1.setTextColorSub(getResources().getColor(R.color.circle_orange));
        ringProgress2.setTextColorSub(getResources().getColor(R.color.mine_gradient_end));


        //tab下方列表
        iniitTabRecyclerView();
        //回复聊天列表
        iniitReplyRecyclerView();
    }

    /**
     * Sends two independent requests, one for the record detail and one for its replies. Either
     * may finish first, because each callback fills only its own views.
     */
    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("recordId", recordId);

        ConcurrentHashMap<String, Object> urlparams = ajaxParams.getUrlParams();
        final Call debug = RetrofitFactory.getInstance(context, 1105).getVisitShopDetail(urlparams);
        new BaseCallback<VisitShopDetail>(debug).handleResponse(context, new BaseCallback.ResponseListener<VisitShopDetail>() {
            @Override
            public void onSuccess(VisitShopDetail visitShopDetail, String msg) {
                // A null body leaves all detail views at their layout defaults, and no tabs are
                // built.
                if (visitShopDetail != null) {
                    String instanceTitle = visitShopDetail.getInstanceTitle();
                    tvEntityName.setText(instanceTitle);
                    String qualifiedItem = visitShopDetail.getQualifiedItem();
                    tvQualifiedItem.setText(getResources().getString(R.string.qualified) + qualifiedItem + getResources().getString(R.string.qualified_count));
                    String unqualifiedItem = visitShopDetail.getUnqualifiedItem();
                    tvUnqualifiedItem.setText(getResources().getString(R.string.unqualified) +unqualifiedItem + getResources().getString(R.string.qualified_count));

                    List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> patrolEvaluationTermCategoryVoList =
                            visitShopDetail.getPatrolEvaluationTermCategoryVoList();
                    // Each category adds its term list and its title at the same index, which
                    // keeps tabList and tabString aligned for tab selection.
                    for (int i = 0; i < patrolEvaluationTermCategoryVoList.size(); i++) {
                        List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> patrolEvaluationTermVos
                                = patrolEvaluationTermCategoryVoList.get(i).getPatrolEvaluationTermVos();
                        String categoryTitle = patrolEvaluationTermCategoryVoList.get(i).getCategoryTitle();
                        tabList.add(patrolEvaluationTermVos);
                        tabString.add(categoryTitle);
                    }

                    // Called once the lists are full, because building the tabs selects tab 0 at
                    // once and reads tabList.get(0).
                    initTabLayout(tabString);
                    String recordRemarks = visitShopDetail.getRecordRemarks();
                    tvQuestionInfo.setText(recordRemarks);

                    double fraction = visitShopDetail.getFraction();
                    // Converts the fraction to a whole percent by truncation, not rounding: 0.876
                    // becomes 87.6, and the cast gives 87.
                    double v = fraction * 100.00;
                    int i = (int) v;
                    ringProgress1.setCurrentProgress(i);
                    // Forces the ring to redraw with the new progress value.
                    ringProgress1.invalidate();

                    double passRate = visitShopDetail.getPassRate();
                    double v2 = passRate * 100.00;
                    // Same truncation for the pass rate: 0.5 becomes 50 and 0.999 becomes 99.
                    int i2 = (int) v2;
                    ringProgress2.setCurrentProgress(i2);
                    ringProgress2.invalidate();

                }
            }

            @Override
            public void onFailure(String error_msg) {
                showToast(error_msg);
            }
        });

        getReplyDataList();
    }

    /**
     * Fetches the reply thread for this record and appends it to adapterChat. It never clears the
     * adapter itself, so any reload must call adapterChat.clear() first, as the reply success path
     * and onActivityResult do, or entries would show twice. The first call from initData needs no
     * clear because the adapter starts empty.
     */
    private void getReplyDataList() {

        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("replyRecordId", recordId);

        ConcurrentHashMap<String, Object> urlparams = ajaxParams.getUrlParams();
        final Call debug1 = RetrofitFactory.getInstance(context, 1105).getReplyList(urlparams);
        new BaseCallback<List<ReplyList>>(debug1).handleResponse(context, new BaseCallback.ResponseListener<List<ReplyList>>() {
            @Override
            public void onSuccess(List<ReplyList> replyLists, String msg) {
                // An empty list hides the reply section instead of showing an empty frame.
                if (replyLists.size() > 0) {
                    //回复聊天
                    llRepley.setVisibility(View.VISIBLE);

                } else {
                    llRepley.setVisibility(View.GONE);
                }

                adapterChat.addAll(replyLists);

                // Scrolls the outer scroll view to the bottom once the replies are in place.
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onFailure(String error_msg) {
                showToast(error_msg);
            }
        });
    }

    /**
     * The listener is added before any tab, because addTab with selected=true on tab 0 fires
     * onTabSelected at once, and that fills the term list with the first category. With the order
     * reversed, the list would stay empty until the user taps a tab.
     */
    private void initTabLayout(final List<String> tabString) {

        mTablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Clearing first replaces the old category's terms rather than appending to them.
                adapterTab.clear();
                // The tab position indexes tabList directly, which relies on tabs being added in
                // the same order as the categories.
                List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> s = tabList.get(position);
                adapterTab.addAll(s);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Only the first tab is added selected; the rest are added unselected, so exactly one
        // selection event fires while the tabs are built.
        for (int i = 0; i < tabString.size(); i++) {
            if (i == 0) {
                mTablaout.addTab(mTablaout.newTab().setText(tabString.get(i)), true);
            } else {
                mTablaout.addTab(mTablaout.newTab().setText(tabString.get(i)));
            }
        }

    }

    /**
     * Nested scrolling is turned off so this list scrolls together with the enclosing MyScrollView
     * instead of on its own.
     */
    private void iniitTabRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);

        adapterTab = new RecyclerAdapter<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean>(context, R.layout.item_patrol) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean s) {
                String termTitle = s.getTermTitle();
                // Integer addition runs before the string join: adapter position 0 and title
                // "Lights" give "1.Lights", and position 4 gives "5.…".
                helper.setText(R.id.tv_title, helper.getAdapterPosition() + 1 + "." + termTitle);
                final CustomRoundAngleImageView ivImg = helper.getItemView().findViewById(R.id.iv_img);
                ImageView ivFlag = helper.getItemView().findViewById(R.id.iv_flag);

                //imgUrl//单个显示第一个
                final List<String> imgUrl = s.getImgUrl();
                // Only the first image is loaded as a thumbnail, and tv_num shows the total, for
                // example 3 followed by the count_pic text. Without images the view turns
                // INVISIBLE, not GONE, so the row keeps its layout.
                if (imgUrl != null && imgUrl.size() > 0) {
                    ivImg.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(imgUrl.get(0))
                            .into(ivImg);

                    helper.setText(R.id.tv_num, imgUrl.size() + getResources().getString(R.string.count_pic));
                } else {
                    ivImg.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_num, "");
                }

                helper.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeats the image check, so tapping the blank thumbnail slot of a term
                        // with no images opens nothing.
                        if (imgUrl != null && imgUrl.size() > 0) {
                            Intent intent = new Intent(context, ImgListVisitTaskActivity.class);
                            // Passes the whole URL list, not only the thumbnail, to the image list
                            // screen.
                            intent.putStringArrayListExtra("imgUrl", (ArrayList<String>) imgUrl);
                            startActivity(intent);
                        }
                    }
                });

                helper.setText(R.id.tv_score, s.getScore() + getResources().getString(R.string.mark));

                // This local state belongs to the term and hides the screen's state field: 0 shows
                // the close icon, and any other value shows the ok icon.
                int state = s.getState();
                if (state == 0) {
                    ivFlag.setImageResource(R.mipmap.close);
                } else {
                    ivFlag.setImageResource(R.mipmap.ic_isok);
                }


            }
        };
        mRecyclerView.setAdapter(adapterTab);
    }

    /**
     * Each reply row holds its own image grid and sub-reply list. Both get new adapters every time
     * the row is bound, because RecyclerView reuses row views for other replies.
     */
    private void iniitReplyRecyclerView() {
        mRecyclerViewChat.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewChat.setNestedScrollingEnabled(false);

        adapterChat = new RecyclerAdapter<ReplyList>(context, R.layout.item_reply_layout) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final ReplyList item) {
                final NetstedGridView mGridView = helper.getItemView().findViewById(R.id.mGridView);
                final NetstedListView mListView = helper.getItemView().findViewById(R.id.mListView);
                helper.setText(R.id.tv_replyStaffName, item.getReplyStaffName());
                helper.setText(R.id.tv_message, item.getReplyText());

                // Together with the block below, the reply icon is hidden when type is 1101 or
                // recordState is 3 or 4, and shown otherwise. Both branches set visibility
                // explicitly because a reused row may keep the previous row's state.
                if (type == 1101) {
                    helper.setVisible(R.id.iv_chat, false);
                } else {
                    helper.setVisible(R.id.iv_chat, true);
                }

                if (recordState == 3 || recordState == 4) {
                    helper.setVisible(R.id.iv_chat, false);
                } else if (type != 1101) {
                    helper.setVisible(R.id.iv_chat, true);
                }

                final List<String> imgurlList = item.getImgurlList();
                // Lists every image URL of this reply. Tapping one opens the zoom screen at that
                // image's position within the same list.
                mGridView.setAdapter(new Adapter<String>(context, R.layout.item_img, imgurlList) {
                    @Override
                    protected void convert(AdapterHelper helper, String s) {
                        CustomRoundAngleImageView ivRound = helper.getItemView().findViewById(R.id.iv_round);

                        Glide.with(context)
                                .load(s)
                                .into(ivRound);
                        helper.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ZoomImageActivity.startAct(context, (ArrayList<String>) imgurlList, helper.getPosition(), 0);

                            }
                        });
                    }
                });

                String replyCreateAt = item.getReplyCreateAt();


                // Both values are millisecond timestamps. Dividing their difference by 60000 gives
                // whole elapsed minutes, and integer division drops any remainder.
                long l = Long.parseLong(replyCreateAt);
                long l1 = Long.parseLong(DateUtil.timeStamp());
                long time = (l1 - l) / 60000;//分钟


                // Buckets by elapsed minutes. Under 1 gives just_now, and so does a negative
                // difference from a future timestamp. 1 to 59 shows minutes. 60 to 1439 shows
                // time/60 hours, so 150 becomes 2. 1440 to 4319 shows time/1440 days, so 3000
                // becomes 2. Anything from 4320 on, that is 3 days or more, shows the date as
                // yyyy/MM/dd.
                if (time < 1) {
                    helper.setText(R.id.tv_time, getResources().getString(R.string.just_now));
                } else if (time > 0 && time < 60) {
                    helper.setText(R.id.tv_time, time + getResources().getString(R.string.minutes));
                } else if (time > 59 && time < 60 * 24) {
                    helper.setText(R.id.tv_time, time / 60 + getResources().getString(R.string.hours));
                } else if (time > 60 * 24 - 1 && time < 60 * 24 * 3) {
                    helper.setText(R.id.tv_time, time / (60 * 24) + getResources().getString(R.string.days));
                } else {
                    String s = DateUtil.timeStamp2Date(replyCreateAt, "yyyy/MM/dd");
                    helper.setText(R.id.tv_time, s);
                }

                //回复
                helper.setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Builds a fresh dialog on every tap of the reply icon, so no text typed
                        // earlier carries over.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_reply_layout, null, false);
                        builder.setView(view1);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        ImageView cancleIv = view1.findViewById(R.id.cancle_iv);
                        final EditText etReply = view1.findViewById(R.id.address_and_port_et);
                        TextView tvCommit = view1.findViewById(R.id.commit_tv);

                        cancleIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });

                        tvCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Input is trimmed, so whitespace alone counts as empty. Empty
                                // input only shows a hint and leaves the dialog open.
                                String trim = etReply.getText().toString().trim();
                                if (TextUtils.isEmpty(trim)) {
                                    showToast(getResources().getString(R.string.please_reply_hint));
                                } else {

                                    AjaxParams ajaxParams = new AjaxParams();
                                    // The reply goes under the tapped entry's replyId, with the
                                    // signed-in staffId as its author.
                                    ajaxParams.put("replyId", item.getReplyId());
                                    ajaxParams.put("staffId", staffId);
                                    ajaxParams.put("replyText", trim);

                                    ConcurrentHashMap<String, Object> urlparams = ajaxParams.getUrlParams();
                                    final Call debug2 = RetrofitFactory.getInstance(context, 1105).dosubresponse(urlparams);
                                    new BaseCallback(debug2).handleResponse(context, new BaseCallback.ResponseListener() {
                                        @Override
                                        public void onSuccess(Object o, String msg) {
                                            // On success the dialog closes and the thread is fully
                                            // reloaded. Clearing first keeps the existing entries
                                            // from showing twice.
                                            showToast(msg);
                                            alertDialog.dismiss();

                                            adapterChat.clear();
                                            getReplyDataList();
                                        }

                                        @Override
                                        public void onFailure(String error_msg) {
                                            // On failure the dialog stays open, so the typed text
                                            // is still there to resend.
                                            showToast(error_msg);
                                        }
                                    });


                                }

                            }
                        });


                    }
                });

                //回复列表
                List<ReplyList.ReplySubVoListBean> replySubVoList = item.getReplySubVoList();
                // Nested replies under this entry, each with its author, relative time and text.
                mListView.setAdapter(new Adapter<ReplyList.ReplySubVoListBean>(context, R.layout.item_reply_sub, replySubVoList) {
                    @Override
                    protected void convert(AdapterHelper helper, ReplyList.ReplySubVoListBean replySubVoListBean) {
                        helper.setText(R.id.tv_name, replySubVoListBean.getStaffName());
                        String replyCreateAt = replySubVoListBean.getSubCreateAt();

                        // Same minute-bucket rule as the parent reply: for example 90 elapsed
                        // minutes shows 1 hour, and 5000 shows a date.
                        long l = Long.parseLong(replyCreateAt);
                        long l1 = Long.parseLong(DateUtil.timeStamp());
                        long time = (l1 - l) / 60000;//分钟


                        if (time < 1) {
                            helper.setText(R.id.tv_time, getResources().getString(R.string.just_now));
                        } else if (time > 0 && time < 60) {
                            helper.setText(R.id.tv_time, time + getResources().getString(R.string.minutes));
                        } else if (time > 59 && time < 60 * 24) {
                            helper.setText(R.id.tv_time, time / 60 + getResources().getString(R.string.hours));
                        } else if (time > 60 * 24 - 1 && time < 60 * 24 * 3) {
                            helper.setText(R.id.tv_time, time / (60 * 24) + getResources().getString(R.string.days));
                        } else {
                            String s = DateUtil.timeStamp2Date(replyCreateAt, "yyyy/MM/dd");
                            helper.setText(R.id.tv_time, s);
                        }


                        helper.setText(R.id.tv_reply, replySubVoListBean.getSubText());
                    }


                });


            }
        };
        mRecyclerViewChat.setAdapter(adapterChat);
    }


    /**
     * The back button closes the screen through AppLifeManager. The two instruction buttons reuse
     * intent2 with a one-line explanation and a matching title. tv_todo acts only when state is 0
     * or 1.
     */
    @OnClick({R.id.base_left_rl, R.id.tv_performance, R.id.tv_percent_of_pass, R.id.tv_todo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_performance:
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.visit_performance));
                intent2.putExtra("title", getResources().getString(R.string.report_performance));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_percent_of_pass:
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.visit_passing));
                intent2.putExtra("title", getResources().getString(R.string.report_pass_rate));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_todo:
                // Finishing posts the record id under replyRecordId. Only on success does it set
                // RESULT_OK and close, so the caller learns the task was finished; on failure the
                // screen stays.
                if (state == 0) {
                    AjaxParams ajaxParams = new AjaxParams();
                    ajaxParams.put("replyRecordId", recordId);

                    ConcurrentHashMap<String, Object> urlparams = ajaxParams.getUrlParams();
                    final Call debug = RetrofitFactory.getInstance(context, 1105).finishShopTask(urlparams);
                    new BaseCallback(debug).handleResponse(context, new BaseCallback.ResponseListener() {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            showToast(msg);
                            setResult(RESULT_OK);
                            AppLifeManager.getAppManager().finishActivity();

                        }

                        @Override
                        public void onFailure(String error_msg) {
                            showToast(error_msg);
                        }
                    });

                } else if (state == 1) {
                    // Opens the reply screen for this record. A RESULT_OK answer reloads the
                    // thread in onActivityResult.
                    Intent intent = new Intent(context, AddRePlyActivity.class);
                    intent.putExtra("replyRecordId", recordId);
                    startActivityForResult(intent, 1101);

                }
                break;
        }
    }

    /**
     * Any RESULT_OK reloads the reply thread, whatever the request code. The adapter is cleared
     * first because getReplyDataList only appends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            adapterChat.clear();
            getReplyDataList();
        }
    }
}
