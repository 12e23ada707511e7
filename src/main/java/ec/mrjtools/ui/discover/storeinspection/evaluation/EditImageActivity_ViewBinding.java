/*
 * Connects EditImageActivity's view fields and its onViewClicked handler to the views of a layout,
 * and later detaches them. The constructor looks up each view by id under a source view, casts it
 * and stores it on the activity. Every clickable view gets a DebouncingOnClickListener that
 * forwards the tapped view to onViewClicked, which then switches on its id. Each clickable view is
 * also kept in a field of its own so unbind can remove the listener. unbind clears the activity's
 * fields and listeners, and it may run only once.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.utils.asnew.DrawingView;

public class EditImageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null here means the bindings are already
   * cleared.
   */
  private EditImageActivity target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can detach it
   * even when the activity has no field for that view.
   */
  private View whiteIvView;

  private View blackIvView;

  private View redIvView;

  private View greenIvView;

  private View yellowIvView;

  private View bule_ivView;

  private View purpleIvView;

  private View baseLeftRlView;

  private View baseRightRlView;

  private View returnIvView;

  public EditImageActivity_ViewBinding(EditImageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public EditImageActivity_ViewBinding(final EditImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.base_left_tv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'base_left_tv'", TextView.class);
    target.base_left_iv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'base_left_iv'", ImageView.class);
    target.base_right_tv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'mDrawingView'", DrawingView.class);
    // The view is looked up and cast in two steps because it is both stored on the activity and
    // given a listener. The quoted text therefore names the field and the method.
    view = Utils.findRequiredView(source, R.id.white_iv, "field 'white_iv' and method 'onViewClicked'");
    target.white_iv = Utils.castView(view, R.id.white_iv, "field 'white_iv'", ImageView.class);
    whiteIvView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which adds
    // to the isCommit guard on finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_iv, "field 'black_iv' and method 'onViewClicked'");
    target.black_iv = Utils.castView(view, R.id.black_iv, "field 'black_iv'", ImageView.class);
    blackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_iv, "field 'red_iv' and method 'onViewClicked'");
    target.red_iv = Utils.castView(view, R.id.red_iv, "field 'red_iv'", ImageView.class);
    redIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.green_iv, "field 'green_iv' and method 'onViewClicked'");
    target.green_iv = Utils.castView(view, R.id.green_iv, "field 'green_iv'", ImageView.class);
    greenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow_iv, "field 'yellow_iv' and method 'onViewClicked'");
    target.yellow_iv = Utils.castView(view, R.id.yellow_iv, "field 'yellow_iv'", ImageView.class);
    yellowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bule_iv, "field 'bule_iv' and method 'onViewClicked'");
    target.bule_iv = Utils.castView(view, R.id.bule_iv, "field 'bule_iv'", ImageView.class);
    bule_ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purple_iv, "field 'purple_iv' and method 'onViewClicked'");
    target.purple_iv = Utils.castView(view, R.id.purple_iv, "field 'purple_iv'", ImageView.class);
    purpleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get only a click listener and no field on the activity, so the local field
    // is the only reference to them.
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
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'onViewClicked'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditImageActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of acting on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds its views after unbind.
    target.base_left_tv = null;
    target.base_left_iv = null;
    target.base_right_tv = null;
    target.base_title_tv = null;
    target.mDrawingView = null;
    target.white_iv = null;
    target.black_iv = null;
    target.red_iv = null;
    target.green_iv = null;
    target.yellow_iv = null;
    target.bule_iv = null;
    target.purple_iv = null;

    // Each listener captures the activity through target, so it is removed before the view
    // reference is dropped.
    whiteIvView.setOnClickListener(null);
    whiteIvView = null;
    blackIvView.setOnClickListener(null);
    blackIvView = null;
    redIvView.setOnClickListener(null);
    redIvView = null;
    greenIvView.setOnClickListener(null);
    greenIvView = null;
    yellowIvView.setOnClickListener(null);
    yellowIvView = null;
    bule_ivView.setOnClickListener(null);
    bule_ivView = null;
    purpleIvView.setOnClickListener(null);
    purpleIvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
    returnIvView.setOnClickListener(null);
    returnIvView = null;
  }
}
