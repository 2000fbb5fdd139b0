/*
 * Fills the home grid from ProvinceBean entries and turns a tap into a screen change keyed by the
 * entry's name. getView reuses a recycled cell when given one, binds the icon and label, and sets
 * a listener that calls open with the name. Subclasses such as MineAdapter override open to route
 * their own names. The scan entry starts CaptureActivity for a result with REQUEST_CODE_SCAN.
 */
package com.kq.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kq.main.R;
import com.kq.main.model.bean.ProvinceBean;
import com.kq.main.utils.BaseUtils;
import com.kq.main.view.activity.GenerateActivity;
import com.kq.main.view.activity.MemberActivity;
import com.kq.main.view.edit.TradeActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

/**
 * @description: 首页功能入口, each entry opening its screen
 */
public class ProvinceAdapter extends BaseAdapter {
    //扫码请求码, answered in HomePageActivity.onActivityResult
    private static final int REQUEST_CODE_SCAN = 111;

    /**
     * Protected so that a subclass's open can start screens with it.
     */
    protected final Context context;
    /**
     * The wildcard lets MineAdapter pass a List<MineBean>. The list is kept by reference, so later
     * changes by the caller show once the grid refreshes.
     */
    private final List<? extends ProvinceBean> list;

    public ProvinceAdapter(Context context, List<? extends ProvinceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an entry if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when there is no recycled view to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, viewGroup, false);
        }
        final ProvinceBean bean = list.get(i);
        ((ImageView) view.findViewById(R.id.gridImg)).setImageResource(bean.getImg());
        ((TextView) view.findViewById(R.id.gridText)).setText(bean.getName());
        // The listener is replaced on every bind, so a recycled cell opens its current entry and
        // not the one it showed before.
        view.setOnClickListener(v -> open(bean.getName()));
        return view;
    }

    protected void open(String name) {
        // Names must match exactly; a name with no case does nothing here.
        switch (name) {
            case "生成":
                BaseUtils.start(context, GenerateActivity.class);
                break;
            // The cast needs the adapter to have been built with an Activity context, since only
            // an Activity can start for a result.
            case "扫描":
                ((Activity) context).startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
            case "会员":
                BaseUtils.start(context, MemberActivity.class);
                break;
            case "商家":
                BaseUtils.start(context, TradeActivity.class);
                break;
        }
    }
}
