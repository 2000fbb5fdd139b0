/*
 * Connects LoginActivity's annotated fields to views in a source view and clears them again on
 * unbind. Each lookup goes by resource id and casts to the field's declared type; the quoted field
 * name is used to describe the field when a lookup fails.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no source is given, the activity's decor view is searched, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getCode'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.loginCheckBox, "field 'checkBox'", CheckBox.class);
    target.vxLogin = Utils.findRequiredViewAsType(source, R.id.vxLogin, "field 'vxLogin'", ImageView.class);
    target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qqLogin, "field 'qqLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.verificationCode = null;
    target.login = null;
    target.getCode = null;
    target.checkBox = null;
    target.vxLogin = null;
    target.qqLogin = null;
  }
}
