/*
 * Binds the six views named by RecordMakingActivity's @BindView fields and sets them back to null
 * on unbind. Each view is looked up by id in a root view and cast to the field's type. The
 * one-argument constructor takes the window's decor view as root, so the layout must already be
 * set. unbind may run once, because target is cleared first and a second call throws
 * IllegalStateException.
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

public class RecordMakingActivity_ViewBinding implements Unbinder {
  private RecordMakingActivity target;

  public RecordMakingActivity_ViewBinding(RecordMakingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordMakingActivity_ViewBinding(RecordMakingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that message.
    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'includeTitle'", TextView.class);
    target.makingRecy = Utils.findRequiredViewAsType(source, R.id.makingRecy, "field 'makingRecy'", RecyclerView.class);
    target.notifImage = Utils.findRequiredViewAsType(source, R.id.notifImage, "field 'notifImage'", ImageView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", CheckBox.class);
    target.deleteAll = Utils.findRequiredViewAsType(source, R.id.deleteAll, "field 'deleteAll'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordMakingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any callback that reaches them after
    // unbind finds no view.
    target.returns = null;
    target.includeTitle = null;
    target.makingRecy = null;
    target.notifImage = null;
    target.selectAll = null;
    target.deleteAll = null;
  }
}
