/*
 * Fills and clears HomePageActivity's ButterKnife-bound fields. The constructor looks up the
 * drawer and the three tab layouts in a root view and stores them in the activity; unbind drops
 * the activity and nulls those fields.
 */
package com.kq.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;

    public HomePageActivity_ViewBinding(HomePageActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        // listFilteringNull drops null entries and keeps the order home, template, mine.
        target.tabViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.v_home, "field 'tabViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.v_template, "field 'tabViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.v_mine, "field 'tabViews'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        HomePageActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.drawerLayout = null;
        target.tabViews = null;
    }
}
