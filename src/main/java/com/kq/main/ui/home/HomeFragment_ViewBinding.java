/*
 * Connects HomeFragment's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id, casts it and stores it on the fragment, and it
 * routes clicks on shore_layout and the three images to myHomeOnClick through debouncing
 * listeners. The four clicked views are kept so that unbind can detach their listeners. unbind
 * clears every bound field and throws if it is called a second time.
 */
package com.kq.main.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kq.main.R;
import com.kq.main.view.main.UnScrollGridView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View shoreLayoutView;

  private View img1View;

  private View img2View;

  private View img3View;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing required view or a view of the wrong type makes these lookups throw, so the layout
    // must contain every id bound here.
    target.saomiao = Utils.findRequiredViewAsType(source, R.id.saomiao, "field 'saomiao'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.home_GridView, "field 'gridView'", UnScrollGridView.class);
    // shore_layout serves both as the layout field and as a click source, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.shore_layout, "field 'layout' and method 'myHomeOnClick'");
    target.layout = Utils.castView(view, R.id.shore_layout, "field 'layout'", RelativeLayout.class);
    shoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myHomeOnClick(p0);
      }
    });
    target.likeRecy = Utils.findRequiredViewAsType(source, R.id.guessYouLikeRecy, "field 'likeRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img1, "method 'myHomeOnClick'");
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myHomeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'myHomeOnClick'");
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myHomeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "method 'myHomeOnClick'");
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myHomeOnClick(p0);
      }
    });
    // img1 to img3 are looked up again here, so imageViewList holds the same views whose clicks
    // were wired above. They are kept in the order img1, img2, img3, which initView's indexes 0 to
    // 2 rely on.
    target.imageViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img1, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img2, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img3, "field 'imageViewList'", ImageView.class));
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saomiao = null;
    target.banner = null;
    target.gridView = null;
    target.layout = null;
    target.likeRecy = null;
    target.imageViewList = null;

    shoreLayoutView.setOnClickListener(null);
    shoreLayoutView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
  }
}
