/*
 * Wires the views of a QRcodeFragment layout into that fragment's fields, then clears them again,
 * following the ButterKnife binding pattern. The constructor looks up each id under the given root
 * view and assigns the typed result to the matching field. unbind nulls those same fields and may
 * run only once; after it runs, the fragment no longer holds any of these views.
 */
package com.kq.main.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;

public class QRcodeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private QRcodeFragment target;

    public QRcodeFragment_ViewBinding(QRcodeFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or the view
        // is not of the requested class. A layout change therefore fails here instead of leaving a
        // null field to fail later.
        target.tess = Utils.findRequiredViewAsType(source, R.id.tess, "field 'tess'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.qr_edit, "field 'editText'", EditText.class);
        target.san_ok = Utils.findRequiredViewAsType(source, R.id.san_ok, "field 'san_ok'", RelativeLayout.class);
        target.qr_button = Utils.findRequiredViewAsType(source, R.id.qr_button, "field 'qr_button'", TextView.class);
        target.include = Utils.findRequiredViewAsType(source, R.id.san_include, "field 'include'", ViewGroup.class);
        target.Ly1 = Utils.findRequiredViewAsType(source, R.id.Ly1, "field 'Ly1'", LinearLayout.class);
        target.Ly2 = Utils.findRequiredViewAsType(source, R.id.Ly2, "field 'Ly2'", LinearLayout.class);
        target.Ly3 = Utils.findRequiredViewAsType(source, R.id.Ly3, "field 'Ly3'", LinearLayout.class);
        target.Ly4 = Utils.findRequiredViewAsType(source, R.id.Ly4, "field 'Ly4'", LinearLayout.class);
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
        target.e1 = Utils.findRequiredViewAsType(source, R.id.e1, "field 'e1'", TextView.class);
        target.e2 = Utils.findRequiredViewAsType(source, R.id.e2, "field 'e2'", TextView.class);
        target.e3 = Utils.findRequiredViewAsType(source, R.id.e3, "field 'e3'", TextView.class);
        target.e4 = Utils.findRequiredViewAsType(source, R.id.e4, "field 'e4'", TextView.class);
        // wu is looked up as a plain View with no cast, so any widget type under that id is
        // accepted.
        target.wu = Utils.findRequiredView(source, R.id.wu, "field 'wu'");
        target.beCareful = Utils.findRequiredViewAsType(source, R.id.beCareful, "field 'beCareful'", TextView.class);
        target.qrBtTips = Utils.findRequiredViewAsType(source, R.id.qr_bt_tips, "field 'qrBtTips'", TextView.class);
        target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        QRcodeFragment target = this.target;
        // Reading the field and then clearing it before the views are nulled means a second call
        // throws instead of quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tess = null;
        target.editText = null;
        target.san_ok = null;
        target.qr_button = null;
        target.include = null;
        target.Ly1 = null;
        target.Ly2 = null;
        target.Ly3 = null;
        target.Ly4 = null;
        target.t1 = null;
        target.t2 = null;
        target.e1 = null;
        target.e2 = null;
        target.e3 = null;
        target.e4 = null;
        target.wu = null;
        target.beCareful = null;
        target.qrBtTips = null;
        target.mBannerContainer = null;
    }
}
