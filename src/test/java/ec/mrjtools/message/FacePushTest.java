/*
 * Tests what a logged-in user sees when a push about an arriving customer comes in. arrival adds a
 * row to the server's reminder list so a reception request can find it, and message wraps rows in
 * the push payload. The tests check the pop-up's texts and that its row opens the reception. They
 * also check that a second push refreshes the open pop-up, and that a refused reception keeps the
 * pop-up with the server's message.
 */
package ec.mrjtools.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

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
import ec.mrjtools.ui.main.facejpush.FaceJpushActivity;
import ec.mrjtools.ui.main.facejpush.FaceReceptionActivity;

/** A push about an arriving customer (JPush custom message) while the user is logged in */
@RunWith(RobolectricTestRunner.class)
public class FacePushTest {

    private final AppDriver driver;
    /**
     * The pop-up from the first push, compared against what later pushes or taps bring to the
     * front.
     */
    private Activity popup;

    public FacePushTest() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** An arrival the server has just recognised (it keeps it in its reminders); returns its row */
    private JsonObject arrival(String arrivalId, String guestId, String name, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("arrivalId", arrivalId);
        row.addProperty("guestId", guestId);
        row.addProperty("name", name);
        row.addProperty("age", 41);
        row.addProperty("url", "");
        row.addProperty("instanceId", "1001");
        row.addProperty("instanceTitle", "南京路旗舰店");
        row.addProperty("detectTimes", 13);
        // The time goes in as millisecond text; the pop-up shows it as hours, minutes and seconds.
        row.addProperty("dateTime", String.valueOf(time));
        row.addProperty("reception", false);
        driver.server.data("member/remind/list").getAsJsonObject().getAsJsonArray("rows").add(row);
        return row;
    }

    private static String message(JsonObject... rows) {
        // Arrays.toString joins the rows' JSON with commas inside brackets, which is a valid JSON
        // array; two rows give total "2" and rows [{...}, {...}].
        return "{\"total\":\"" + rows.length + "\",\"rows\":" + Arrays.toString(rows) + "}";
    }

    @Test
    public void pushOpensArrivalPopupWhoseRowOpensTheReception() throws Exception {
        MessageSteps.login(driver);
        long now = System.currentTimeMillis();
        popup = MessageSteps.push(driver, message(arrival("a2001", "g1003", "王强", now)));

        assertTrue(popup instanceof FaceJpushActivity);
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(now));
        assertEquals(Arrays.asList("到店提醒", "关闭", "王强", "41岁", "南京路旗舰店", "到店次数：", "13", time, "接待"), AppDriver.texts(popup));

        Activity reception = driver.click(R.id.tv_reception);
        assertTrue(driver.server.received.contains("member/remind/reception {\"arrivalId\":\"a2001\"}"));
        assertTrue(reception instanceof FaceReceptionActivity);
        assertEquals(Arrays.asList("接待顾客", "王强", "41", "老顾客"), AppDriver.texts(reception).subList(1, 5));

        // back from the reception: no one else waits, so the pop-up closes
        driver.click(R.id.base_left_rl);
        assertTrue(driver.settle() instanceof MainActivity);
    }

    @Test
    public void pushWhilePopupIsOpenRefreshesIt() throws Exception {
        MessageSteps.login(driver);
        long now = System.currentTimeMillis();
        JsonObject first = arrival("a2001", "g1003", "王强", now);
        popup = MessageSteps.push(driver, message(first));

        // The newer arrival comes first in the payload, and the same pop-up activity must stay in
        // front.
        Activity shown = MessageSteps.push(driver, message(arrival("a2002", "g1001", "张丽", now), first));
        assertSame(popup, shown);
        // Each row gives seven texts, from the name through the 接待 button. After the two header
        // texts, the first name sits at index 2 and the second at 2 + 7 = 9.
        assertEquals(Arrays.asList("张丽", "王强"), Arrays.asList(AppDriver.texts(shown).get(2), AppDriver.texts(shown).get(9)));
    }

    @Test
    public void refusedReceptionStaysOnThePopupWithTheServersMessage() throws Exception {
        MessageSteps.login(driver);
        JsonObject gone = arrival("a2001", "g1003", "王强", System.currentTimeMillis());
        // The row is removed from the server before the push, so the reception request finds no
        // such arrival.
        driver.server.data("member/remind/list").getAsJsonObject().getAsJsonArray("rows").remove(gone);
        popup = MessageSteps.push(driver, message(gone));

        assertSame(popup, driver.click(R.id.tv_reception));
        assertEquals("到店记录不存在", AppDriver.toast());
    }
}
