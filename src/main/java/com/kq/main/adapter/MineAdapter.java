/*
 * Reuses ProvinceAdapter's grid for the mine tab and replaces only what a tap does. 帮助中心 opens the
 * help center. 关于我们 opens PrivacyClauseActivity with an HTML page under the extra key "type".
 * Every other name shows a not-yet-open toast.
 */
package com.kq.main.adapter;

import android.content.Context;

import com.kq.main.model.bean.MineBean;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.csj.TToast;
import com.kq.main.view.activity.HelpCenterActivity;
import com.kq.main.view.activity.PrivacyClauseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 我的 功能入口, shown as the home grid's entries are
 */
public class MineAdapter extends ProvinceAdapter {
    private static final String ABOUT_US = "<html><body><h3>关于我们</h3>"
            + "<p>二维码生成器：把文本、网址、公众号、名片和WiFi做成二维码，可选模板，可扫码，可保存制作记录。</p></body></html>";

    public MineAdapter(Context context, List<MineBean> list) {
        super(context, list);
    }

    @Override
    protected void open(String name) {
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
                // Unlike ProvinceAdapter.open, which ignores unknown names, this shows a message.
                TToast.show(context, "抱歉此功能暂未开放");
                break;
        }
    }
}
