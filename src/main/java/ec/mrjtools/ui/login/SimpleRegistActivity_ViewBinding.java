/*
 * Connects a SimpleRegistActivity's views and clicks, using ButterKnife. The constructor finds
 * each required view under the given root and stores it in the activity's fields. Clicks on the
 * send-code text, the cancel image and the commit text all go to the activity's single
 * onViewClicked. The three clicked views are also kept here so that unbind can remove their
 * listeners. unbind clears every field and listener it set and can run only once per binding.
 */
package ec.mrjtools.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SimpleRegistActivity_ViewBinding implements Unbinder {
  private SimpleRegistActivity target;

  private View view2131297140;

  private View view2131296390;

  private View view2131296421;

  @UiThread
  public SimpleRegistActivity_ViewBinding(SimpleRegistActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleRegistActivity_ViewBinding(final SimpleRegistActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has another type makes this lookup throw, with the quoted field
    // description in the message.
    target.store_number_rg = Utils.findRequiredViewAsType(source, R.id.store_number_rg, "field 'store_number_rg'", RadioGroup.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    // send_code_tv is both a field and a click target, so it is found once as a plain View and
    // then cast. The same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onViewClicked'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    view2131297140 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap does not send the code
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.storeNameEt = Utils.findRequiredViewAsType(source, R.id.store_name_et, "field 'storeNameEt'", EditText.class);
    target.idNameEt = Utils.findRequiredViewAsType(source, R.id.id_name_et, "field 'idNameEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'codeEt'", EditText.class);
    // The cancel image has a click handler only and no field in the activity.
    view = Utils.findRequiredView(source, R.id.cancle_iv, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRegistActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_number_rg = null;
    target.phone_et = null;
    target.send_code_tv = null;
    target.storeNameEt = null;
    target.idNameEt = null;
    target.codeEt = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
