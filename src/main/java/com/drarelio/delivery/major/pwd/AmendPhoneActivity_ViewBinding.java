/*
 * Connects an AmendPhoneActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's matching field and gives four of them a click listener that forwards to the
 * activity's single onViewClicked(View). unbind() later clears all those fields and listeners. The
 * four clickable views are also kept here, because unbind() must still reach them to detach their
 * listeners after the activity's fields are nulled. Construction must come before unbind(), and
 * unbind() may run only once.
 */
package com.drarelio.delivery.major.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class AmendPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which also marks the binding
   * as cleared.
   */
  private AmendPhoneActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the same holds for the next
   * three fields.
   */
  private View imgXClickView;

  private View tvCodeClickView;

  private View btnPhoneClickView;

  private View btnPwdClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set
   * before this runs, or the required lookups below fail.
   */
  public AmendPhoneActivity_ViewBinding(AmendPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AmendPhoneActivity_ViewBinding(final AmendPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout or the view has a
    // different type; the string only names the field in that error message.
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // For clickable views the raw view is fetched first, so one instance can be cast into the
    // field, remembered for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.img_x, "field 'imgX' and method 'onViewClicked'");
    target.imgX = Utils.castView(view, R.id.img_x, "field 'imgX'", ImageView.class);
    imgXClickView = view;
    // The debouncing listener suppresses a quick repeated click, so a double tap runs
    // onViewClicked once. All four clickable views share one onViewClicked, which must tell them
    // apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPwdName = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tvPwdName'", TextView.class);
    target.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    btnPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amendPhone = Utils.findRequiredViewAsType(source, R.id.amend_phone, "field 'amendPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pwd, "field 'btnPwd' and method 'onViewClicked'");
    target.btnPwd = Utils.castView(view, R.id.btn_pwd, "field 'btnPwd'", Button.class);
    btnPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amendPwd = Utils.findRequiredViewAsType(source, R.id.amend_pwd, "field 'amendPwd'", LinearLayout.class);
    target.edPwd1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd1, "field 'edPwd1'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2, "field 'edPwd2'", EditText.class);
    target.edPwd3 = Utils.findRequiredViewAsType(source, R.id.ed_pwd3, "field 'edPwd3'", EditText.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AmendPhoneActivity target = this.target;
    // A second unbind() finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneName = null;
    target.imgPhone = null;
    target.edPhone = null;
    target.imgX = null;
    target.tvPwdName = null;
    target.imgPwd = null;
    target.edPwd = null;
    target.tvCode = null;
    target.btnPhone = null;
    target.amendPhone = null;
    target.btnPwd = null;
    target.amendPwd = null;
    target.edPwd1 = null;
    target.edPwd2 = null;
    target.edPwd3 = null;
    target.llLogout = null;

    // The anonymous listeners capture the activity, so removing them drops the views' hold on it.
    imgXClickView.setOnClickListener(null);
    imgXClickView = null;
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    btnPhoneClickView.setOnClickListener(null);
    btnPhoneClickView = null;
    btnPwdClickView.setOnClickListener(null);
    btnPwdClickView = null;
  }
}
