/*
 * Logs in, opens the mine tab and checks that it shows the user's name and default store. Each of
 * the six entries is then tapped in turn, and the test checks that it starts its own screen.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceMangerActivity;
import ec.mrjtools.ui.mine.entitymanager.EntityManagerActivity;
import ec.mrjtools.ui.mine.report.MyReportActivity;
import ec.mrjtools.ui.mine.task.MyTaskActivity;
import ec.mrjtools.ui.mine.usermanger.SettingActivity;
import ec.mrjtools.ui.mine.usermanger.UserInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineSteps {

    public MineTabTest() throws Exception {
    }

    /** The tab shows the user's name and default store; each entry starts its screen */
    @Test
    public void mineTabShowsUserAndOpensEachEntry() throws Exception {
        Activity main = loginToMine();
        assertTrue(main instanceof MainActivity);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("张伟"));
        assertTrue(texts.toString(), texts.contains("默认门店：南京路旗舰店"));

        // entries and screens are parallel arrays: entry i must start screens[i], so both must
        // keep the same order.
        int[] entries = {R.id.mine_user_info_tv, R.id.mine_task_tv, R.id.mine_report_tv, R.id.mine_device_tv,
                R.id.mine_entity_tv, R.id.mine_setting_tv};
        Class<?>[] screens = {UserInfoActivity.class, MyTaskActivity.class, MyReportActivity.class,
                DeviceMangerActivity.class, EntityManagerActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Every click goes to the same main activity, because a started activity is only
            // recorded here and not brought in front.
            main.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity pops the intent, so each pass reads the intent its own click
            // started.
            assertEquals(screens[i].getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
