/*
 * Connects H5Activity's five view fields to its layout and nulls them on unbind, using the
 * window's decor view when no source view is given.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class H5Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a later unbind throws IllegalStateException.
   */
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'title'", TextView.class);
    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.includeLayout = Utils.findRequiredViewAsType(source, R.id.includeLayout, "field 'includeLayout'", ViewGroup.class);
    target.h5WebView = Utils.findRequiredViewAsType(source, R.id.hWebView, "field 'h5WebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.returns = null;
    target.includeLayout = null;
    target.h5WebView = null;
  }
}
