/*
 * Robolectric tests of the message tab. Each test logs in through MessageSteps on its own
 * AppDriver and switches to the tab. The first test checks the rows built from the server's
 * open/message/dashboard answer, then taps rows to see which ones open a screen. The second test
 * edits the seeded login/check answer before logging in so that the account lacks the arrival app,
 * and checks that the arrival row then stays on the main screen and shows a toast.
 */
package ec.mrjtools.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.ui.main.message.MessageListActivity;

/** The message tab (消息): open/message/dashboard lists the message types; arrival messages open the reminders */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and
     * nothing carries over between tests.
     */
    private final AppDriver driver;

    public MessageTabTest() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void stop() {
        // Runs after every test, whether it passed or failed.
        driver.stop();
    }

    @Test
    public void messageTabListsMessagesWithUnreadMarksAndOpensArrivalReminders() throws Exception {
        MessageSteps.login(driver);
        Activity main = driver.click(R.id.radio_message);

        // The request is matched as the exact path plus JSON body the server recorded, so a change
        // in the order or value of uid and appId fails it.
        assertTrue(driver.server.received.contains("open/message/dashboard {\"uid\":\"2001\",\"appId\":\"mrd-app\"}"));
        // The expected times are formatted here in the JVM's default zone rather than written out
        // as text, so they follow the clock zone of the machine running the test.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        assertEquals(Arrays.asList("系统消息", format.format(new Date(1750000000000L)), "系统将于今晚22:00升级维护"),
                AppDriver.texts(MessageSteps.row(main, R.id.mRecyclerView, 0)));
        assertEquals(Arrays.asList("到店消息", format.format(new Date(1750050000000L)), "VIP顾客 张丽 到达 南京路旗舰店"),
                AppDriver.texts(MessageSteps.row(main, R.id.mRecyclerView, 1)));
        // A type with no message shows -- for its time and 暂无 for its text.
        assertEquals(Arrays.asList("巡店任务", "--", "暂无"), AppDriver.texts(MessageSteps.row(main, R.id.mRecyclerView, 2)));
        // tv_circle is the unread mark: the two rows with messages show it and the empty third row
        // hides it.
        assertEquals(View.VISIBLE, MessageSteps.row(main, R.id.mRecyclerView, 0).findViewById(R.id.tv_circle).getVisibility());
        assertEquals(View.VISIBLE, MessageSteps.row(main, R.id.mRecyclerView, 1).findViewById(R.id.tv_circle).getVisibility());
        assertEquals(View.GONE, MessageSteps.row(main, R.id.mRecyclerView, 2).findViewById(R.id.tv_circle).getVisibility());

        // 系统消息 opens nothing; 到店消息 opens the arrival reminders
        assertTrue(MessageSteps.tapRow(driver, R.id.mRecyclerView, 0) instanceof MainActivity);
        // tapRow returns the activity in front once the driver settles; row 0 left MainActivity
        // there.
        Activity list = MessageSteps.tapRow(driver, R.id.mRecyclerView, 1);
        assertTrue(list instanceof MessageListActivity);
        // Index 1 of the screen's texts is taken as the title, so any text added before it in the
        // layout shifts this index.
        assertEquals("到店提醒", AppDriver.texts(list).get(1));
    }

    @Test
    public void arrivalMessagesNeedTheArrivalApp() throws Exception {
        // The login/check data is changed in place before logging in, so this test's login
        // receives an app list without arrival.
        JsonArray apps = driver.server.data("login/check").getAsJsonObject().getAsJsonArray("apps");
        for (JsonElement app : apps) {
            if (app.getAsJsonObject().get("code").getAsString().equals("arrival")) {
                // The break straight after remove stops the for-each before its iterator moves on
                // past the change.
                apps.remove(app);
                break;
            }
        }
        MessageSteps.login(driver);
        driver.click(R.id.radio_message);

        // Without the app, tapping the arrival row (position 1) opens nothing and leaves the main
        // screen in front.
        assertTrue(MessageSteps.tapRow(driver, R.id.mRecyclerView, 1) instanceof MainActivity);
        assertEquals("请订购该应用", AppDriver.toast());
    }
}
