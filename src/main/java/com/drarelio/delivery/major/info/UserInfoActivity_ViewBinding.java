/*
 * Wires the views of a user-info screen onto UserInfoActivity's fields and sends clicks on its
 * time label and next button to the activity's onViewClicked. All binding happens in the
 * constructor. unbind reverses it by clearing each field and listener, and it may run only once
 * per binding object.
 */
package com.drarelio.delivery.major.info;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. It is set to null during unbind, which is how a
   * second unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * Held apart from target.tvTime because unbind clears that field first and still needs this
   * reference to detach the listener.
   */
  private View tvTimeView;

  private View btnNextView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // This is a required lookup: a missing id makes ButterKnife throw, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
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
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroup = null;
    target.tvTime = null;
    target.btnNext = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
