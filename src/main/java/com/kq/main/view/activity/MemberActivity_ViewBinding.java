/*
 * Binds MemberActivity's grid, title and back-button fields to views found by id, either in the
 * window's decor view or in a given root, and clears them again in unbind.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;
import com.kq.main.view.main.UnScrollGridView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.memberGridView = Utils.findRequiredViewAsType(source, R.id.memberGridView, "field 'memberGridView'", UnScrollGridView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'includeTitle'", TextView.class);
    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberGridView = null;
    target.includeTitle = null;
    target.returns = null;
  }
}
