/*
 * Binds the eight view fields MembershipActivity uses, looking each up by id in the window's decor
 * view or a given root and checking its type, and clears them all in unbind.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  /**
   * Searches the activity's decor view, so it must run after the content view is set or the
   * required lookups fail.
   */
  public MembershipActivity_ViewBinding(MembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipActivity_ViewBinding(MembershipActivity target, View source) {
    this.target = target;

    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberRecyclerView'", RecyclerView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'includeTitle'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    // The layout id OpenMemberships differs from the field name OpenMembership; each must stay as
    // written for the lookup and the field it fills.
    target.OpenMembership = Utils.findRequiredViewAsType(source, R.id.OpenMemberships, "field 'OpenMembership'", TextView.class);
    target.recharge_b1 = Utils.findRequiredViewAsType(source, R.id.recharge_b1, "field 'recharge_b1'", CheckBox.class);
    target.recharge_b2 = Utils.findRequiredViewAsType(source, R.id.recharge_b2, "field 'recharge_b2'", CheckBox.class);
    target.activateNow = Utils.findRequiredViewAsType(source, R.id.activateNow, "field 'activateNow'", TextView.class);
  }

  @Override
  public void unbind() {
    MembershipActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returns = null;
    target.memberRecyclerView = null;
    target.includeTitle = null;
    target.memberName = null;
    target.OpenMembership = null;
    target.recharge_b1 = null;
    target.recharge_b2 = null;
    target.activateNow = null;
  }
}
