/*
 * Connects the ten view fields of GenerateQRcodeActivity to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup puts the
 * quoted field description in its error when the id is missing or the view has another type.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class GenerateQRcodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GenerateQRcodeActivity target;

  @UiThread
  public GenerateQRcodeActivity_ViewBinding(GenerateQRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateQRcodeActivity_ViewBinding(GenerateQRcodeActivity target, View source) {
    this.target = target;

    target.returns = Utils.findRequiredViewAsType(source, R.id.returns, "field 'returns'", ImageView.class);
    target.QRTitle = Utils.findRequiredViewAsType(source, R.id.includeTitle, "field 'QRTitle'", TextView.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.codeImg, "field 'codeImg'", ImageView.class);
    target.lookCode = Utils.findRequiredViewAsType(source, R.id.lookCode, "field 'lookCode'", ImageView.class);
    target.codeButton = Utils.findRequiredViewAsType(source, R.id.codeButton, "field 'codeButton'", TextView.class);
    target.codeShare = Utils.findRequiredViewAsType(source, R.id.codeShare, "field 'codeShare'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buyButton, "field 'buyBtn'", TextView.class);
    target.allTs = Utils.findRequiredViewAsType(source, R.id.all_ts, "field 'allTs'", TextView.class);
    target.surTs = Utils.findRequiredViewAsType(source, R.id.sur_ts, "field 'surTs'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateQRcodeActivity target = this.target;
    // A second call throws instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views after unbinding.
    target.returns = null;
    target.QRTitle = null;
    target.codeImg = null;
    target.lookCode = null;
    target.codeButton = null;
    target.codeShare = null;
    target.buyBtn = null;
    target.allTs = null;
    target.surTs = null;
    target.tips = null;
  }
}
