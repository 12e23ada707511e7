/*
 * Covers both ways of adding a device from the device list. In one, a QR code is built with ZXing
 * and handed to the capture screen's decoder; in the other, a serial is typed on the manual
 * screen. Each path checks where the app lands, the toast, the ordered/device/add body, and
 * whether a search then finds the device.
 */
package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.Collections;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceAddActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceMangerActivity;
import ec.mrjtools.ui.zxing.activity.CaptureActivity;

/** Adding a device by scanning its QR code (添加 → 扫一扫) or typing its serial (手动输入SN) */
public class DeviceAddTest extends DeviceSteps {

    /** The QR code printed on a device: its serial */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 200×200 matrix and copies it row by row into an ARGB bitmap, with
        // set modules black and the rest white. Pixel (x, y) goes to index y * 200 + x; for
        // example, (3, 1) lands at 203.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void scannedQrCodeAddsTheDevice() throws Exception {
        openDevices();
        Activity capture = driver.click(R.id.iv_new);
        assertTrue("on " + capture, capture instanceof CaptureActivity);

        // The bitmap goes straight to the capture screen's decoder instead of the camera. A true
        // result means a code was read.
        assertTrue(((CaptureActivity) capture).decodeBitmap(qr("M3K0007654321")));

        assertTrue(driver.settle() instanceof DeviceMangerActivity);
        assertEquals("添加成功", AppDriver.toast());
        assertSent("ordered/device/add", "{\"sn\":\"M3K0007654321\"}");
        search("M3K0007654321");
        // The new device is listed under a name ending in its serial's last four digits, 4321.
        assertEquals(Collections.singletonList("新设备4321"), rows());
    }

    @Test
    public void typedSerialIsRefusedWhenEmptyOrUnknown() throws Exception {
        openDevices();
        driver.click(R.id.iv_new);
        assertTrue(tap("手动输入SN") instanceof DeviceAddActivity);

        // An empty serial is refused locally, so no add body is recorded.
        driver.click(R.id.commit_tv);
        assertEquals("请输入设备序列号", AppDriver.toast());
        assertNull(body("ordered/device/add"));

        driver.type(R.id.sn_et, "X1230001");
        // The server refuses the unknown serial, yet the app still returns to the device list.
        // There a search finds nothing and the no-data view is visible.
        assertTrue(driver.click(R.id.commit_tv) instanceof DeviceMangerActivity);
        assertEquals("序列号无效，请核对后重新输入", AppDriver.toast());
        search("X1230001");
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.no_data_rl).getVisibility());
    }
}
