/*
 * Fills LookCodeActivity's showCodeImage from a source view by resource id, and clears the field
 * again on unbind.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class LookCodeActivity_ViewBinding implements Unbinder {
  private LookCodeActivity target;

  public LookCodeActivity_ViewBinding(LookCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookCodeActivity_ViewBinding(LookCodeActivity target, View source) {
    this.target = target;

    target.showCodeImage = Utils.findRequiredViewAsType(source, R.id.showCode, "field 'showCodeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LookCodeActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showCodeImage = null;
  }
}
