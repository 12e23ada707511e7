/*
 * Lists message categories. initViews builds an adapter that shows one row per MessageType, with
 * an unread dot, the latest content and time, and a name and icon chosen by type. initData then
 * asks the server for the category list, using the stored user's staff id and the app id from the
 * user's settings, and adds the result to that adapter. initViews must run before initData,
 * because initData uses the context and adapter that initViews creates.
 */
package ec.mrjtools.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.MessageType;
import ec.mrjtools.been.SettingInfo;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.main.message.MessageListActivity;
import ec.mrjtools.utils.ConvertUtil;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 消息页面
 */
public class MessageFragment extends BaseFragment {


    RecyclerView mRecyclerView;
    /**
     * The hosting activity, set in initViews. initData and the row click handler both depend on
     * it.
     */
    private Context context;
    private RecyclerAdapter<MessageType> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<MessageType>(context, R.layout.item_message) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, MessageType messageType) {
                // ConvertUtil.convertToInt is given 0 as its second argument, and the dot shows
                // only when the result is positive. For example, "3" shows the dot and "0" hides
                // it.
                int unread = ConvertUtil.convertToInt(messageType.getUnread(), 0);
                if (unread > 0) {
                    helper.setVisible(R.id.tv_circle, true);
                } else {
                    helper.setVisible(R.id.tv_circle, false);
                }
                MessageType.MessageEntity message = messageType.getMessage();
                // When a row has no message, tv_content and tv_time are not set at all in that
                // row.
                if (message != null) {
                    String content = message.getContent();
                    if (content != null) {
                        helper.setText(R.id.tv_content, content);
                    } else {
                        helper.setText(R.id.tv_content, "暂无");
                    }
                    String createAt = message.getCreateAt();
                    if (createAt != null) {
                        // createAt is passed as is to AppAsMode.getTimeByTimestamp with the
                        // pattern shown.
                        String timeByTimestamp = AppAsMode.getTimeByTimestamp(createAt, "yyy/MM/dd HH:mm");
                        helper.setText(R.id.tv_time, timeByTimestamp);
                    } else {
                        helper.setText(R.id.tv_time, "--");
                    }
                }
                final int type = messageType.getType();
                // Only types 0, 1 and 2 set a name and icon. Any other type leaves both as the
                // layout or a recycled row had them.
                switch (type) {
                    case 0:
                        helper.setText(R.id.tv_name, getResources().getString(R.string.system_msg));
                        helper.setImageResource(R.id.iv_icon, R.mipmap.ic_system_msg);
                        break;
                    case 1:
                        helper.setText(R.id.tv_name, getResources().getString(R.string.arrit_shop_msg_msg));
                        helper.setImageResource(R.id.iv_icon, R.mipmap.ic__arrit_shop_msg);
                        break;
                    case 2:
                        helper.setText(R.id.tv_name, getResources().getString(R.string.vist_shop_task));
                        helper.setImageResource(R.id.iv_icon, R.mipmap.ic_visit_shop_msg);
                        break;
                }
                // type is final so the click listener can capture it. Only type 1 reacts to a
                // click; other rows ignore it.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 1) {
                            UserInfo user = SharedPreUtil.getInstance().getUser();
                            // A user whose isHaveArrival is true opens MessageListActivity. Any
                            // other user gets a toast instead.
                            if (user.isHaveArrival()) {
                                Intent intent = new Intent(context, MessageListActivity.class);
                                startActivity(intent);
                            } else {
                                showToast("请订购该应用");
                            }

                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The user and their settings come from SharedPreUtil. appId and uid are put into
        // AjaxParams and sent as its URL parameters.
        UserInfo user = SharedPreUtil.getInstance().getUser();
        SettingInfo settingInfo = user.getSettingInfo();
        String uid = user.getStaffId();
        String appId = settingInfo.getSetting().getAppId();
        AjaxParams params = new AjaxParams();
        params.put("appId", appId);
        params.put("uid", uid);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1106).getMessageTypeList(urlParams);
        new BaseCallback<List<MessageType>>(call).handleResponse(context, new BaseCallback.ResponseListener<List<MessageType>>() {
            @Override
            public void onSuccess(List<MessageType> response, String msg) {
                // The server's list is added to the adapter. On failure nothing happens and the
                // list keeps whatever rows it already had.
                adapter.addAll(response);
            }

            @Override
            public void onFailure(String failureString) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
