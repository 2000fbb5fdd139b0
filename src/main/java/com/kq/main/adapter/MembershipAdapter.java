/*
 * Backs a list of membership plans (MembershipBean) as a BaseAdapter with a single-selection
 * highlight. getView fills the name, the price and a struck-through original price.
 * selectedPosition, which starts at 0, decides which row gets the openingbg background, and every
 * other row gets openingbg2. Tapping a different row moves selectedPosition and calls
 * notifyDataSetChanged, so every visible row rebinds with the new highlight. The tapped plan's
 * name then picks a follow-up action.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kq.main.R;
import com.kq.main.model.bean.MembershipBean;

import java.util.List;

/**
 * @description: 加入会员适配器
 */
public class MembershipAdapter extends BaseAdapter {


    private Context context;
    private List<MembershipBean> membershipBeans;
    private LayoutInflater layoutInflater;
    /**
     * Index of the highlighted plan, shared by all rows. Its starting value of 0 means the first
     * plan begins selected.
     */
    private int selectedPosition = 0;


    public MembershipAdapter(Context context, List<MembershipBean> membershipBeans) {
        this.context = context;
        this.membershipBeans = membershipBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return membershipBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return membershipBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.opening_layout_item, null);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.openingLyaout);
            holder.text = view.findViewById(R.id.openingYears);
            holder.openingMoney = view.findViewById(R.id.openingMoney);
            holder.openingMoneys = view.findViewById(R.id.openingMoneys);
            holder.tui = view.findViewById(R.id.tui);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MembershipBean memberBean = membershipBeans.get(position);
        if (memberBean != null) {
            holder.text.setText(memberBean.getName());
            holder.openingMoney.setText(memberBean.getPrice());
            holder.openingMoneys.setText(memberBean.getOriginalPrice());
            // 中划线
            holder.openingMoneys.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The "连续包月" plan shows the tui label. The openingbg background set here is replaced
            // by the selection check just below, so only selectedPosition decides the background.
            if (memberBean.getName().equals("连续包月")) {
                holder.tui.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundResource(R.drawable.openingbg);
            } else {
                holder.tui.setVisibility(View.GONE);
            }
        }

        // With selectedPosition 0, row 0 gets openingbg and rows 1 and 2 get openingbg2. This runs
        // on every bind, so recycled views never keep an old highlight.
        if (selectedPosition == position) {
            holder.layout.setBackgroundResource(R.drawable.openingbg);
        } else {

            holder.layout.setBackgroundResource(R.drawable.openingbg2);
        }


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-tapping the selected row skips the refresh. Tapping row 2 while row 0 is
                // selected sets selectedPosition to 2 and redraws all rows.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }

                String name = memberBean.getName();
                // Only "连续包月" has an action, a short toast. "包季", "包年" and any other name do
                // nothing after the selection change.
                switch (name) {
                    case "连续包月":
                        Toast.makeText(context, "视频", Toast.LENGTH_SHORT).show();
                        break;
                    case "包季":
                        break;
                    case "包年":
                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView text;
        TextView openingMoney;
        TextView openingMoneys;
        TextView tui;
        ImageView img;
    }


}
