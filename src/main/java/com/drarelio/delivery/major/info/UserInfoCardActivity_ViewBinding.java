/*
 * Binds UserInfoCardActivity's ID field, three photo image views, their three tap areas and the
 * next button. Clicks on the tap areas, the next button and three look labels all go to the single
 * onViewClicked, which switches on the view id. Each clickable view is also kept in its own field,
 * so unbind can detach listeners after the activity's fields have been cleared. Binding happens
 * once in the constructor, and unbind may run only once.
 */
package com.drarelio.delivery.major.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class UserInfoCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind throws instead of silently clearing nothing.
   */
  private UserInfoCardActivity target;

  private View rlCardFrontView;

  private View rlCardBackView;

  private View rlHealthView;

  private View btnNextView;

  /**
   * The three look labels are bound only for clicks and have no activity field, so these
   * references are the only way unbind reaches them.
   */
  private View tvLookView;

  private View tvLook2View;

  private View tvLook3View;

  public UserInfoCardActivity_ViewBinding(UserInfoCardActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoCardActivity_ViewBinding(final UserInfoCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type makes ButterKnife throw, with the quoted text
    // naming the field.
    target.edCard = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'edCard'", EditText.class);
    target.imgCardFront = Utils.findRequiredViewAsType(source, R.id.img_card_front, "field 'imgCardFront'", ImageView.class);
    // One view serves as both a field and a click target. The description names both uses, so a
    // missing-id error says which bindings failed.
    view = Utils.findRequiredView(source, R.id.rl_card_front, "field 'rlCardFront' and method 'onViewClicked'");
    target.rlCardFront = Utils.castView(view, R.id.rl_card_front, "field 'rlCardFront'", RelativeLayout.class);
    rlCardFrontView = view;
    // Debounced listener: clicks that follow quickly after an earlier one handled by these
    // listeners are dropped, so one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCardBack = Utils.findRequiredViewAsType(source, R.id.img_card_back, "field 'imgCardBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_back, "field 'rlCardBack' and method 'onViewClicked'");
    target.rlCardBack = Utils.castView(view, R.id.rl_card_back, "field 'rlCardBack'", RelativeLayout.class);
    rlCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHealth = Utils.findRequiredViewAsType(source, R.id.img_health, "field 'imgHealth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_health, "field 'rlHealth' and method 'onViewClicked'");
    target.rlHealth = Utils.castView(view, R.id.rl_health, "field 'rlHealth'", RelativeLayout.class);
    rlHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the view is looked up but never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look2, "method 'onViewClicked'");
    tvLook2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look3, "method 'onViewClicked'");
    tvLook3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoCardActivity target = this.target;
    // Fails loudly on a second unbind rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCard = null;
    target.imgCardFront = null;
    target.rlCardFront = null;
    target.imgCardBack = null;
    target.rlCardBack = null;
    target.imgHealth = null;
    target.rlHealth = null;
    target.btnNext = null;

    // Listeners are removed because each one holds the activity; a view outliving the binding
    // would otherwise keep the activity reachable.
    rlCardFrontView.setOnClickListener(null);
    rlCardFrontView = null;
    rlCardBackView.setOnClickListener(null);
    rlCardBackView = null;
    rlHealthView.setOnClickListener(null);
    rlHealthView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvLook2View.setOnClickListener(null);
    tvLook2View = null;
    tvLook3View.setOnClickListener(null);
    tvLook3View = null;
  }
}
