/*
 * Lists recharge packages and keeps one of them marked as chosen. selectedPosition holds the
 * chosen row. A tap moves it and rebinds the old and new rows, so only the chosen row gets the
 * openingbg background. The tap also hands the package's price, name and content to the
 * RechargeOnClick listener. setRechargeData replaces the whole list and clears the choice.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kq.main.R;
import com.kq.main.model.bean.RechargePackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 充值套餐, the chosen package marked
 */
public class RechargePackageAdapter extends RecyclerView.Adapter<RechargePackageAdapter.PackageViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter; setRechargeData copies the given items into it.
     */
    private final List<RechargePackageBean.DataBean> mlist = new ArrayList<>();
    private RechargeOnClick rechargeOnClick;
    /**
     * -1 means nothing is chosen, so every row binds with openingbg2.
     */
    private int selectedPosition = -1;

    public RechargePackageAdapter(Context context) {
        this.context = context;
    }

    public void setRechargeData(List<RechargePackageBean.DataBean> list) {
        mlist.clear();
        mlist.addAll(list);
        // Cleared because the old index could point at a different package in the new list.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setRechargeOnClick(RechargeOnClick rechargeOnClick) {
        this.rechargeOnClick = rechargeOnClick;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageViewHolder(LayoutInflater.from(context).inflate(R.layout.opening_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        final RechargePackageBean.DataBean bean = mlist.get(position);
        holder.years.setText(bean.getSetmealName());
        holder.money.setText(bean.getSetmealPrice());
        holder.moneys.setText(bean.getSetmealOriginalPrice());
        // 中划线
        holder.moneys.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Only the first row shows the tui badge, whichever package is there.
        holder.tui.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.layout.setBackgroundResource(position == selectedPosition ? R.drawable.openingbg : R.drawable.openingbg2);
        holder.layout.setOnClickListener(v -> {
            int old = selectedPosition;
            // Example: row 2 is chosen and row 5 is tapped; old becomes 2, selectedPosition
            // becomes 5, and both rows rebind, leaving only 5 with openingbg.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
            if (rechargeOnClick != null) {
                // The name is passed as the subject and the content as the body.
                rechargeOnClick.setRechargeSjPrice(bean.getSetmealPrice(), bean.getSetmealName(), bean.getSetmealContent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public interface RechargeOnClick {
        void setRechargeSjPrice(String price, String subject, String body);
    }

    /**
     * Holds the five views found once, so binding does not look them up again.
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView years;
        TextView money;
        TextView moneys;
        TextView tui;

        PackageViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.openingLyaout);
            years = itemView.findViewById(R.id.openingYears);
            money = itemView.findViewById(R.id.openingMoney);
            moneys = itemView.findViewById(R.id.openingMoneys);
            tui = itemView.findViewById(R.id.tui);
        }
    }
}
