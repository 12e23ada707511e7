/*
 * Connects AreaActivity's fields to views in its layout and routes clicks on four containers to
 * the activity's onViewClicked through debounced listeners. Every lookup is required and throws if
 * its id is absent, so binding must happen after the activity's content view is set. unbind
 * reverses the work once: it clears the activity's fields, detaches the listeners and drops the
 * held views.
 */
package ec.mrjtools.ui.discover.humanface;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AreaActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields, and set to null once unbinding has
   * happened.
   */
  private AreaActivity target;

  /**
   * These views are kept so unbind can remove their click listeners. Only base_right_rl is also
   * stored on the activity.
   */
  private View baseRightRlView;
  private View baseLeftRlView;
  private View entityRlView;
  private View organizationalRlView;

  public AreaActivity_ViewBinding(AreaActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.content_vp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'content_vp'", ViewPager.class);
    target.entity_tv = Utils.findRequiredViewAsType(source, R.id.entity_tv, "field 'entity_tv'", TextView.class);
    target.entity_view = Utils.findRequiredView(source, R.id.entity_view, "field 'entity_view'");
    target.organizational_tv = Utils.findRequiredViewAsType(source, R.id.organizational_tv, "field 'organizational_tv'", TextView.class);
    target.organizational_view = Utils.findRequiredView(source, R.id.organizational_view, "field 'organizational_view'");
    View view;
    // This container is both assigned to a field and given a click handler. It is looked up once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.base_right_rl, "field 'base_right_rl' and method 'onViewClicked'");
    target.base_right_rl = Utils.castView(view, R.id.base_right_rl, "field 'base_right_rl'", RelativeLayout.class);
    baseRightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers only receive listeners; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.entity_rl, "method 'onViewClicked'");
    entityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organizational_rl, "method 'onViewClicked'");
    organizationalRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the target reference was
    // already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightIv = null;
    target.baseRightTv = null;
    target.content_vp = null;
    target.entity_tv = null;
    target.entity_view = null;
    target.organizational_tv = null;
    target.organizational_view = null;
    target.base_right_rl = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // listeners that call back into the activity.
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    entityRlView.setOnClickListener(null);
    entityRlView = null;
    organizationalRlView.setOnClickListener(null);
    organizationalRlView = null;
  }
}
