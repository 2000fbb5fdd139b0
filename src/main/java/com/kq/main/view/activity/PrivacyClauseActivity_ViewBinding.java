/*
 * Binds the four views named by PrivacyClauseActivity's @BindView fields and clears them again on
 * unbind. Each view is looked up by id in a given root view and cast to the field's type. The
 * one-argument constructor uses the activity window's decor view as root, so the layout must
 * already be set. unbind may run once; a second call throws IllegalStateException.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class PrivacyClauseActivity_ViewBinding implements Unbinder {
  private PrivacyClauseActivity target;

  public PrivacyClauseActivity_ViewBinding(PrivacyClauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyClauseActivity_ViewBinding(PrivacyClauseActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception whose message names
    // the quoted field.
    target.privacyClauseReturn = Utils.findRequiredViewAsType(source, R.id.returns, "field 'privacyClauseReturn'", ImageView.class);
    target.privacyClauseTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'privacyClauseTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PrivacyClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the check above.
    this.target = null;

    target.privacyClauseReturn = null;
    target.privacyClauseTitle = null;
    target.webView = null;
    target.progressBar = null;
  }
}
