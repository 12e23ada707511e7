/*
 * Drives the device-management list through its function-type filter, its store filter and its
 * search box. After each step it checks the row names shown and the body of the last
 * ordered/device/list request.
 */
package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceFilterByEntityActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceMangerActivity;

/** The device list, filtered by function and by store, searched by name or serial */
public class DeviceListTest extends DeviceSteps {

    @Test
    public void listFilteredByFunctionAndStoreAndSearched() throws Exception {
        openDevices();
        // Each row shows the device name with its store in brackets, its serial after "sn : " and
        // an online or offline state.
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("入口客流(南京路旗舰店)", "sn : M2A0001234567",
                "在线", "二楼客流(淮海路店)", "sn : M1S0003456789", "离线")));

        tap("功能类型");
        tap("人脸识别");
        assertEquals(Collections.singletonList("收银台人脸(南京路旗舰店)"), rows());
        assertTrue(body("ordered/device/list").contains("\"funcValues\":[2]"));
        // Tapping 人脸识别 again and then 全部 drops the function filter before the store filter is
        // tried.
        tap("人脸识别");
        tap("全部");

        assertTrue(driver.click(R.id.base_right_rl) instanceof DeviceFilterByEntityActivity);
        assertTrue(tap("淮海路店") instanceof DeviceMangerActivity);
        assertEquals(Collections.singletonList("二楼客流(淮海路店)"), rows());
        assertTrue(body("ordered/device/list").contains("\"instanceId\":\"1002\""));
        driver.click(R.id.base_right_rl);
        tap("全部");

        // A serial fragment finds a row whose name does not contain it, so the search also matches
        // serials; 客流 then matches three names.
        search("M1D");
        assertEquals(Collections.singletonList("备用客流"), rows());
        search("客流");
        assertEquals(Arrays.asList("入口客流(南京路旗舰店)", "二楼客流(淮海路店)", "备用客流"), rows());
    }
}
