/*
 * Edits a customer from the details screen's top-right popup. It first checks that the edit screen
 * opens filled with the current name, age and sex. It then types a new name, mobile and age and
 * saves with the top-right button. Finally it checks the saved request and that the details screen
 * shows the new values after the edit screen closes.
 */
package ec.mrjtools.ui.discover.humanface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** Job: edit a customer's information from the customer's details */
@RunWith(RobolectricTestRunner.class)
public class EditCustomerTest extends FaceFlow {
    @Test
    public void editNameMobileAndAgeShowsThemInTheDetails() throws Exception {
        openFace();
        tapText("王芳");
        more("编辑客户");
        assertTrue(driver.current() instanceof EditCustomerActivity);
        assertEquals("王芳", ((EditText) driver.current().findViewById(R.id.et_name)).getText().toString());
        assertEquals("22", ((EditText) driver.current().findViewById(R.id.et_age)).getText().toString());
        assertTrue(((RadioButton) driver.current().findViewById(R.id.rb_woman)).isChecked());

        driver.type(R.id.et_name, "王芳芳");
        driver.type(R.id.et_mobile, "13922223333");
        driver.type(R.id.et_age, "31");
        // clickAndReturn fails unless the edit screen is finishing, and then hands back the
        // details screen below it.
        clickAndReturn(R.id.base_right_rl);
        assertEquals("保存成功", AppDriver.toast());
        String saved = lastRequest("face/info/edit");
        // The body names the customer by guestId g01 and sends the age as the number 31, not as a
        // string.
        assertTrue(saved, saved != null && saved.contains("\"guestId\":\"g01\"") && saved.contains("\"age\":31"));
        assertTrue(driver.current() instanceof CustomerDetailsActivity);
        assertTrue(AppDriver.texts(driver.current()).toString(),
                AppDriver.texts(driver.current()).containsAll(Arrays.asList("王芳芳", "13922223333", "31")));
    }
}
