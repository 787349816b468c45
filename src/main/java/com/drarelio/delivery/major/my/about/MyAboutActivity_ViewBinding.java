/*
 * Fills MyAboutActivity's tvCode field from a root view and clears it on unbind. The one-argument
 * constructor uses the activity window's decor view as that root. findRequiredViewAsType is given
 * the field name to use in its error when tv_code is absent or not a TextView.
 */
package com.drarelio.delivery.major.my.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
  private MyAboutActivity target;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAboutActivity_ViewBinding(MyAboutActivity target, View source) {
    this.target = target;

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAboutActivity target = this.target;
    // Bindings can be cleared once only; target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
  }
}
