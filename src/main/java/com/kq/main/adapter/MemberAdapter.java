/*
 * Backs a grid of member feature tiles (MemberBean) as a BaseAdapter, reusing row views through a
 * ViewHolder stored as the view's tag. Each tile shows its background resource, name and icon. The
 * isvip badge is hidden only when the stored "vip" preference equals 1. A tap reads the preference
 * again: 0 shows a toast and opens MembershipActivity, while any other value maps the tile name to
 * a type code passed to the registered MemberOnClick.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kq.main.R;
import com.kq.main.model.bean.MemberBean;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.csj.TToast;
import com.kq.main.view.activity.MembershipActivity;

import java.util.List;

/**
 * @description: 我的会员
 */
public class MemberAdapter extends BaseAdapter {


    private Context context;
    private List<MemberBean> memberBeans;
    private LayoutInflater layoutInflater;
    public MemberOnClick memberOnClick;

    /**
     * The list is kept by reference, so changes made by the caller show after the grid redraws.
     */
    public MemberAdapter(Context context, List<MemberBean> memberBeans) {
        this.context = context;
        this.memberBeans = memberBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return memberBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return memberBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means no recycled row is available. The new view stores its holder as a tag,
        // so later calls reuse it and skip the findViewById lookups.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.member_grid_view_item_layout, null);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.memberRL);
            holder.isvip = view.findViewById(R.id.isvip);
            holder.text = view.findViewById(R.id.memberText);
            holder.img = view.findViewById(R.id.memberImg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MemberBean memberBean = memberBeans.get(i);
        if (memberBean != null) {
            holder.layout.setBackgroundResource(memberBean.getBgColor());
            holder.text.setText(memberBean.getName());
            holder.img.setImageResource(memberBean.getMimg());
            // The preference is read on every bind with a default of 0. When nothing is stored,
            // the badge is shown.
            int vip = SharedPreUtils.getInt(context, "vip", 0);
            if (vip == 1) {
                holder.isvip.setVisibility(View.GONE);
            } else {
                holder.isvip.setVisibility(View.VISIBLE);
            }
        }
        // A new listener replaces the old one on each bind, so a reused view always acts for the
        // bean at the current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vip = SharedPreUtils.getInt(context, "vip", 0);
                // Only a stored value of 0, or no stored value, blocks the tap. Any other number
                // goes on to the name switch.
                if (vip == 0) {
                    TToast.show(context, "请先充值会员VIP再来使用吧!");
                    BaseUtils.start(context, MembershipActivity.class);
                } else {
                    //按名称回调对应类型
                    switch (memberBean.getName()) {
                        // The names map as 文件→2, 视频→1, 图片→4 and 录音→3. Any other name falls to
                        // default and no callback fires. memberOnClick must be registered through
                        // setMemberOnClick before a member taps a matching tile.
                        case "文件":
                            memberOnClick.setMemberType(2);
                            break;
                        case "视频":
                            memberOnClick.setMemberType(1);
                            break;
                        case "图片":
                            memberOnClick.setMemberType(4);
                            break;
                        case "录音":
                            memberOnClick.setMemberType(3);
                            break;
                        default:
                            break;
                    }

                }
            }
        });

        return view;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView isvip;
        TextView text;
        ImageView img;
    }

    public interface MemberOnClick {
        void setMemberType(int type);
    }


    public void setMemberOnClick(MemberOnClick memberOnClick) {
        this.memberOnClick = memberOnClick;

    }

}
