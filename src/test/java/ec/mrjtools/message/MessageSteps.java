package ec.mrjtools.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** Steps of the message tests: log in, rows of a list, the latest dialog and popup, a push */
final class MessageSteps {

    /**
     * Static steps only; never instantiated.
     */
    private MessageSteps() {
    }

    /** Starts the app and logs in with the seeded account; returns the main screen */
    static Activity login(AppDriver driver) throws Exception {
        driver.grantAll().start();
        return driver.logIn();
    }

    /** Taps the row at position of the list with that id on the current screen */
    static Activity tapRow(AppDriver driver, int listId, int position) throws Exception {
        row(driver.current(), listId, position).performClick();
        return driver.settle();
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Returns null for a row that is not laid out, such as one off screen, so only visible
        // positions can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog dialog() {
        // The most recently shown dialog of the test, not necessarily one that is still open.
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Settles after the click so the dialog's handlers and requests have run before the next step.
     */
    static void tap(AppDriver driver, Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        driver.settle();
    }

    /** Opens the title bar's "more" popup and taps its item at position */
    static void choose(AppDriver driver, int position) throws Exception {
        driver.click(R.id.base_right_rl);
        // The click on the title bar's right button is what shows this popup, so it is the latest
        // one.
        PopupWindow popup = shadowOf(driver.app).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.mListView);
        // A fresh row from the adapter (null convertView); performClick runs the row view's own
        // listener, not the ListView's item listener.
        list.getAdapter().getView(position, null, list).performClick();
        driver.settle();
    }

    /** The popup's items as the user sees them */
    static List<String> popupItems(AppDriver driver) throws Exception {
        driver.click(R.id.base_right_rl);
        PopupWindow popup = shadowOf(driver.app).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.mListView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(AppDriver.texts(list.getAdapter().getView(i, null, list)));
        }
        // Dismissed so it does not stay the topmost window for later steps.
        popup.dismiss();
        return out;
    }

    /** Delivers a JPush custom message to the app, as the push service on a phone does */
    static Activity push(AppDriver driver, String message) throws Exception {
        // Limited to the app's package with its package as category, so the app's receiver for
        // this action gets it.
        driver.app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(driver.app.getPackageName())
                .setPackage(driver.app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // The screen the message led to once the app has settled.
        return driver.settle();
    }
}
