/*
 * Connects ApplyActivity's help icon and two sign-up buttons to its fields and sends their clicks
 * to onViewClicked. It keeps each view so unbind can take the listeners off again. Construction
 * looks up each id under the given root and fails if a view is missing or has the wrong type.
 * unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.drarelio.delivery.major.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ApplyActivity target;

  private View imgHelpView;
  private View tvApplyView;
  private View tvYseApplyView;

  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_help, "field 'imgHelp' and method 'onViewClicked'");
    target.imgHelp = Utils.castView(view, R.id.img_help, "field 'imgHelp'", ImageView.class);
    imgHelpView = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All three views share one handler, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yse_apply, "field 'tvYseApply' and method 'onViewClicked'");
    target.tvYseApply = Utils.castView(view, R.id.tv_yse_apply, "field 'tvYseApply'", TextView.class);
    tvYseApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // A second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHelp = null;
    target.tvApply = null;
    target.tvYseApply = null;

    // Removing the listeners drops their references to the activity as well as the field
    // references.
    imgHelpView.setOnClickListener(null);
    imgHelpView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvYseApplyView.setOnClickListener(null);
    tvYseApplyView = null;
  }
}
