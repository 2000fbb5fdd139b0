/*
 * Binds MineFragment's annotated view fields to views found by id under a given root, then clears
 * them again, following the ButterKnife binding pattern. The constructor fills each field, and
 * unbind nulls the same ten fields. unbind may run only once.
 */
package com.kq.main.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kq.main.R;
import com.kq.main.view.main.UnScrollGridView;
import com.kq.main.view.main.VIPTextView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null after unbind, so a second unbind throws.
     */
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view cannot be
        // cast to the requested class. UnScrollGridView and VIPTextView therefore must be the
        // exact class or a subclass.
        target.mineGridView = Utils.findRequiredViewAsType(source, R.id.mineGridView, "field 'mineGridView'", UnScrollGridView.class);
        // OpenMembership is kept as a plain View, so any widget type may carry that id.
        target.OpenMembership = Utils.findRequiredView(source, R.id.OpenMembership, "field 'OpenMembership'");
        target.hyImage = Utils.findRequiredViewAsType(source, R.id.hyImage, "field 'hyImage'", ImageView.class);
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mineName, "field 'mineName'", TextView.class);
        target.autograph = Utils.findRequiredViewAsType(source, R.id.autograph, "field 'autograph'", TextView.class);
        target.RecordMaking = Utils.findRequiredViewAsType(source, R.id.RecordMaking, "field 'RecordMaking'", LinearLayout.class);
        target.ScanRecord = Utils.findRequiredViewAsType(source, R.id.ScanRecord, "field 'ScanRecord'", LinearLayout.class);
        target.logOutbutton = Utils.findRequiredViewAsType(source, R.id.logOutbutton, "field 'logOutbutton'", TextView.class);
        target.vipViewGroup = Utils.findRequiredViewAsType(source, R.id.vipViewGroup, "field 'vipViewGroup'", RelativeLayout.class);
        target.viptext = Utils.findRequiredViewAsType(source, R.id.viptext, "field 'viptext'", VIPTextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // The reference is cleared before the fields are nulled, so a repeated call fails instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineGridView = null;
        target.OpenMembership = null;
        target.hyImage = null;
        target.mineName = null;
        target.autograph = null;
        target.RecordMaking = null;
        target.ScanRecord = null;
        target.logOutbutton = null;
        target.vipViewGroup = null;
        target.viptext = null;
    }
}
