/*
 * Tests arrival reminders and a customer's reception screen against the test server's seeded data.
 * openReminders logs in and opens the message tab's second row, and openReception then opens the
 * first reminder. The tests cover the list rows, and that opening a reminder posts a reception
 * request and marks it received. They also cover the remark, tag, type and edit actions with their
 * requests, the refusal of empty input, and the cancel-mark option. Finally they check the empty
 * state when the list is empty or refused.
 */
package ec.mrjtools.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.humanface.EditCustomerActivity;
import ec.mrjtools.ui.main.facejpush.FaceReceptionActivity;
import server.StandInServer;

/** Arrival reminders (到店提醒, member/remind/*) and the reception of a customer (FaceReceptionActivity) */
@RunWith(RobolectricTestRunner.class)
public class ArrivalReminderTest {

    private final AppDriver driver;

    public ArrivalReminderTest() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** Logs in, opens the message tab and its arrival messages */
    private Activity openReminders() throws Exception {
        MessageSteps.login(driver);
        driver.click(R.id.radio_message);
        // Row 1 of the message list is expected to lead to the arrival reminders.
        return MessageSteps.tapRow(driver, R.id.mRecyclerView, 1);
    }

    /** ... and the reception of the first reminder (张丽, a VIP) */
    private Activity openReception() throws Exception {
        openReminders();
        return MessageSteps.tapRow(driver, R.id.mRecyclerView, 0);
    }

    @Test
    public void reminderOpensTheCustomersReception() throws Exception {
        Activity list = openReminders();
        // The expected time is formatted here in the default time zone rather than written out, so
        // the expectation follows the zone the test runs in.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(1750050000000L));
        assertEquals(Arrays.asList("张丽", "32岁", "南京路旗舰店", time, "未接待"),
                AppDriver.texts(MessageSteps.row(list, R.id.mRecyclerView, 0)));
        // The second reminder shows -- in the name position.
        assertEquals(Arrays.asList("--", "25岁"), AppDriver.texts(MessageSteps.row(list, R.id.mRecyclerView, 1)).subList(0, 2));
        assertEquals("已接待", AppDriver.texts(MessageSteps.row(list, R.id.mRecyclerView, 2)).get(4));
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        Activity reception = MessageSteps.tapRow(driver, R.id.mRecyclerView, 0);
        // Requests are recorded as the path, a space, then the JSON body.
        assertTrue(driver.server.received.contains("member/remind/reception {\"arrivalId\":\"a1001\"}"));
        assertTrue(reception instanceof FaceReceptionActivity);
        List<String> texts = AppDriver.texts(reception);
        assertEquals(Arrays.asList("接待顾客", "张丽", "32", "VIP", "手机号：", "13800001111", "爱买鞋", "6.5天"), texts.subList(1, 9));
        assertTrue(texts.containsAll(Arrays.asList("消费金额：899.0元", "消费门店：南京路旗舰店", "真皮短靴", "699.0元",
                "李娜(13900000001)", "喜欢浅色系，鞋码37")));

        // Back from the reception, the list reloads, and the first reminder must now read as
        // received.
        driver.click(R.id.base_left_rl);
        list = driver.settle();
        assertEquals("已接待", AppDriver.texts(MessageSteps.row(list, R.id.mRecyclerView, 0)).get(4));
    }

    @Test
    public void receptionRecordsRemarkTagTypeAndEdit() throws Exception {
        Activity reception = openReception();

        driver.click(R.id.iv_add);
        Dialog remark = MessageSteps.dialog();
        MessageSteps.type(remark, R.id.et_remark, "想看新款短靴");
        MessageSteps.tap(driver, remark, R.id.tv_sure);
        assertEquals("添加成功", AppDriver.toast());
        // The added remark must appear on the reception together with its author line.
        assertTrue(AppDriver.texts(reception).containsAll(Arrays.asList("李店长(13900000000)", "想看新款短靴")));

        // Pop-up menu indexes follow the order asserted in
        // cancelMarkIsOfferedOnlyForMarkedCustomers: 0 tag, 2 edit, 3 type, 4 cancel mark.
        MessageSteps.choose(driver, 0); // 打标签
        Dialog tags = MessageSteps.dialog();
        MessageSteps.tap(driver, tags, R.id.tv_add_tag);
        MessageSteps.type(tags, R.id.et_tag, "新品尝鲜");
        MessageSteps.tap(driver, tags, R.id.tv_top_sure);
        RecyclerView tagList = tags.findViewById(R.id.mRecyclerView);
        // The new tag is appended as the eighth entry, position 7, which the next line selects.
        assertEquals(Arrays.asList("高消费", "爱试穿", "带小孩", "周末客", "爱买鞋", "价格敏感", "会员日常客", "新品尝鲜"), AppDriver.texts(tagList));
        tagList.findViewHolderForAdapterPosition(7).itemView.performClick();
        MessageSteps.tap(driver, tags, R.id.tv_sure);
        // The bind request carries the tag the guest already had plus the new one, and the
        // reception then lists both.
        assertTrue(driver.server.received.contains("face/tag/guest/bind {\"tagIds\":[\"t5\",\"t8\"],\"guestId\":\"g1001\"}"));
        assertEquals(Arrays.asList("爱买鞋", "新品尝鲜"), AppDriver.texts(reception.findViewById(R.id.mRecyclerView)));

        MessageSteps.choose(driver, 3); // 标记类型
        Dialog sign = MessageSteps.dialog();
        ((RadioButton) sign.findViewById(R.id.rbt_employess)).setChecked(true);
        MessageSteps.tap(driver, sign, R.id.tv_sure);
        assertEquals("标记成功", AppDriver.toast());
        assertEquals("员工", ((TextView) reception.findViewById(R.id.tv_new_customer)).getText().toString());

        MessageSteps.choose(driver, 2); // 编辑客户
        Activity edit = driver.current();
        assertTrue(edit instanceof EditCustomerActivity);
        driver.type(R.id.et_name, "张丽华");
        driver.click(R.id.base_right_rl);
        assertEquals("保存成功", AppDriver.toast());
        // Text 2 of the reception is the customer's name, so the edit must show up there after
        // returning.
        assertEquals("张丽华", AppDriver.texts(driver.settle()).get(2));
    }

    @Test
    public void emptyRemarkAndTagNameAreRefused() throws Exception {
        openReception();

        driver.click(R.id.iv_add);
        MessageSteps.tap(driver, MessageSteps.dialog(), R.id.tv_sure);
        assertEquals("请输入备注内容", AppDriver.toast());

        MessageSteps.choose(driver, 0);
        Dialog tags = MessageSteps.dialog();
        MessageSteps.tap(driver, tags, R.id.tv_add_tag);
        MessageSteps.tap(driver, tags, R.id.tv_top_sure);
        assertEquals("请输入标签名称", AppDriver.toast());
        // Neither refusal may have sent an add request.
        for (String request : driver.server.received) {
            assertFalse(request, request.startsWith("guest/manager/remark/add") || request.startsWith("face/tag/add"));
        }
    }

    @Test
    public void cancelMarkIsOfferedOnlyForMarkedCustomers() throws Exception {
        Activity reception = openReception();
        // The first reminder's customer is already marked, so all five entries are offered.
        assertEquals(Arrays.asList("打标签", "添加备注", "编辑客户", "标记类型", "取消标记"), MessageSteps.popupItems(driver));

        MessageSteps.choose(driver, 4);
        Dialog cancel = MessageSteps.dialog();
        assertTrue(AppDriver.texts(cancel.getWindow().getDecorView()).contains("确定要取消该顾客的标记吗？"));
        MessageSteps.tap(driver, cancel, R.id.tv_sure);
        // Cancelling sends guestType 4; the label falls back to 老顾客 and the cancel entry
        // disappears from the menu.
        assertTrue(driver.server.received.contains("guest/manager/update/type {\"instanceId\":\"1001\",\"sourceType\":3,"
                + "\"guestId\":\"g1001\",\"guestType\":4,\"staffId\":\"2001\"}"));
        assertEquals("老顾客", ((TextView) reception.findViewById(R.id.tv_new_customer)).getText().toString());
        assertEquals(Arrays.asList("打标签", "添加备注", "编辑客户", "标记类型"), MessageSteps.popupItems(driver));
    }

    @Test
    public void emptyOrRefusedReminderListShowsNoData() throws Exception {
        // Rows are cleared in place; the test relies on data handing back the server's own list,
        // so the next list request returns none.
        JsonArray rows = driver.server.data("member/remind/list").getAsJsonObject().getAsJsonArray("rows");
        while (rows.size() > 0) {
            rows.remove(0);
        }
        Activity list = openReminders();
        assertTrue(AppDriver.texts(list).contains("暂无数据"));

        // Replaces the list route with a failure carrying code 1 and a message. The
        // pull-to-refresh reload must show that message and keep the empty state.
        driver.server.route("member/remind/list", request -> StandInServer.fail(1, "到店提醒服务未开通"));
        ((SmartRefreshLayout) list.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        driver.settle();
        assertEquals("到店提醒服务未开通", AppDriver.toast());
        assertTrue(AppDriver.texts(list).contains("暂无数据"));
    }
}
