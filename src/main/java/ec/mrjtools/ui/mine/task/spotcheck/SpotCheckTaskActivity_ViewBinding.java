/*
 * Binds SpotCheckTaskActivity to its layout. Image, list, text, input and scroll views are looked
 * up by id and written into the activity's fields, and the clickable views route taps to the
 * activity's single onViewClicked through debouncing listeners. Some views are both a field and a
 * click target: they are found once and then type-checked with castView. Others are click-only or
 * field-only. unbind nulls every field, detaches every listener, and throws if called a second
 * time.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SpotCheckTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private SpotCheckTaskActivity target;

  /**
   * The views kept here are the click targets; unbind needs them to detach listeners, whether or
   * not the activity also has a field for the same view.
   */
  private View qualifiedLlView;

  private View fiedLlView;

  private View noticProcessorIvView;

  private View processorRlView;

  private View editIvView;

  /**
   * base_left_rl, base_right_rl and score_ll are bound only for clicks; the activity gets no field
   * for them.
   */
  private View baseLeftRlView;

  private View baseRightRlView;

  private View scoreLlView;

  @UiThread
  public SpotCheckTaskActivity_ViewBinding(SpotCheckTaskActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotCheckTaskActivity_ViewBinding(final SpotCheckTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name if the id is missing or the view has another type
    // than the one requested.
    target.title_img_iv = Utils.findRequiredViewAsType(source, R.id.title_img_iv, "field 'title_img_iv'", ImageView.class);
    target.img_rv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'img_rv'", RecyclerView.class);
    // The description names both the field and the method, so an error shows everything that
    // needed this view.
    view = Utils.findRequiredView(source, R.id.qualified_ll, "field 'qualified_ll' and method 'onViewClicked'");
    // castView reuses the view just found instead of searching again, and checks that it is a
    // LinearLayout.
    target.qualified_ll = Utils.castView(view, R.id.qualified_ll, "field 'qualified_ll'", LinearLayout.class);
    qualifiedLlView = view;
    // Every listener calls the same onViewClicked, so the activity must dispatch on the view's id;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qualified_iv = Utils.findRequiredViewAsType(source, R.id.qualified_iv, "field 'qualified_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fied_ll, "field 'fied_ll' and method 'onViewClicked'");
    target.fied_ll = Utils.castView(view, R.id.fied_ll, "field 'fied_ll'", LinearLayout.class);
    fiedLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fied_iv = Utils.findRequiredViewAsType(source, R.id.fied_iv, "field 'fied_iv'", ImageView.class);
    target.fraction_tv = Utils.findRequiredViewAsType(source, R.id.fraction_tv, "field 'fraction_tv'", TextView.class);
    // The notice icon is a click target in its own right, separate from the processor row bound
    // next.
    view = Utils.findRequiredView(source, R.id.notic_processor_iv, "field 'notic_processor_iv' and method 'onViewClicked'");
    target.notic_processor_iv = Utils.castView(view, R.id.notic_processor_iv, "field 'notic_processor_iv'", ImageView.class);
    noticProcessorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notic_processor_tv = Utils.findRequiredViewAsType(source, R.id.notic_processor_tv, "field 'notic_processor_tv'", TextView.class);
    // processor_rl is checked as a RelativeLayout; changing its type in the layout makes this cast
    // throw.
    view = Utils.findRequiredView(source, R.id.processor_rl, "field 'processor_rl' and method 'onViewClicked'");
    target.processor_rl = Utils.castView(view, R.id.processor_rl, "field 'processor_rl'", RelativeLayout.class);
    processorRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.processor_tv = Utils.findRequiredViewAsType(source, R.id.processor_tv, "field 'processor_tv'", TextView.class);
    target.processor_list_ll = Utils.findRequiredViewAsType(source, R.id.processor_list_ll, "field 'processor_list_ll'", LinearLayout.class);
    target.scenes_tv = Utils.findRequiredViewAsType(source, R.id.scenes_tv, "field 'scenes_tv'", TextView.class);
    target.evaluation_tv = Utils.findRequiredViewAsType(source, R.id.evaluation_tv, "field 'evaluation_tv'", TextView.class);
    target.store_name_tv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'store_name_tv'", TextView.class);
    // remarks_et is the only text input bound here.
    target.remarks_et = Utils.findRequiredViewAsType(source, R.id.remarks_et, "field 'remarks_et'", EditText.class);
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.base_right_tv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_iv, "field 'edit_iv' and method 'onViewClicked'");
    target.edit_iv = Utils.castView(view, R.id.edit_iv, "field 'edit_iv'", ImageView.class);
    editIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.score_iv = Utils.findRequiredViewAsType(source, R.id.score_iv, "field 'score_iv'", ImageView.class);
    // scroll_view is field-only and gets no listener.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // score_ll gets a listener while score_iv above is field-only; the two are separate views.
    view = Utils.findRequiredView(source, R.id.score_ll, "method 'onViewClicked'");
    scoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotCheckTaskActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to this layout's views.
    target.title_img_iv = null;
    target.img_rv = null;
    target.qualified_ll = null;
    target.qualified_iv = null;
    target.fied_ll = null;
    target.fied_iv = null;
    target.fraction_tv = null;
    target.notic_processor_iv = null;
    target.notic_processor_tv = null;
    target.processor_rl = null;
    target.processor_tv = null;
    target.processor_list_ll = null;
    target.scenes_tv = null;
    target.evaluation_tv = null;
    target.store_name_tv = null;
    target.remarks_et = null;
    target.base_title_tv = null;
    target.base_right_tv = null;
    target.edit_iv = null;
    target.score_iv = null;
    target.scroll_view = null;

    // Each listener is removed before the reference is cleared, so the views no longer hold the
    // anonymous listeners and, through them, the activity.
    qualifiedLlView.setOnClickListener(null);
    qualifiedLlView = null;
    fiedLlView.setOnClickListener(null);
    fiedLlView = null;
    noticProcessorIvView.setOnClickListener(null);
    noticProcessorIvView = null;
    processorRlView.setOnClickListener(null);
    processorRlView = null;
    editIvView.setOnClickListener(null);
    editIvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
    scoreLlView.setOnClickListener(null);
    scoreLlView = null;
  }
}
