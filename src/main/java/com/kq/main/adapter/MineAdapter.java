package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kq.main.R;
import com.kq.main.model.bean.MineBean;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.csj.TToast;
import com.kq.main.view.activity.HelpCenterActivity;
import com.kq.main.view.activity.PrivacyClauseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 我的 功能入口
 */
public class MineAdapter extends BaseAdapter {
    private static final String ABOUT_US = "<html><body><h3>关于我们</h3>"
            + "<p>二维码生成器：把文本、网址、公众号、名片和WiFi做成二维码，可选模板，可扫码，可保存制作记录。</p></body></html>";

    private final Context context;
    private final List<MineBean> list;

    public MineAdapter(Context context, List<MineBean> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, viewGroup, false);
        }
        final MineBean bean = list.get(i);
        ((ImageView) view.findViewById(R.id.gridImg)).setImageResource(bean.getImg());
        ((TextView) view.findViewById(R.id.gridText)).setText(bean.getName());
        view.setOnClickListener(v -> open(bean.getName()));
        return view;
    }

    private void open(String name) {
        switch (name) {
            case "帮助中心":
                BaseUtils.start(context, HelpCenterActivity.class);
                break;
            case "关于我们":
                Map<String, String> about = new HashMap<>();
                about.put("type", ABOUT_US);
                BaseUtils.startString(context, PrivacyClauseActivity.class, about);
                break;
            default:
                TToast.show(context, "抱歉此功能暂未开放");
                break;
        }
    }
}
