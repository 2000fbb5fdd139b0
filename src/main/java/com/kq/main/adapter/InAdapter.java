/*
 * Shows TemplateBean.DatasBean items as a Glide image with a caption cut from the image address. A
 * tap posts a sticky HomeLikeEvenBean on the default EventBus, carrying the caption and the item's
 * EwmX and EwmY, then opens GenerateActivity. Because the event is sticky, a subscriber that
 * registers after the activity starts still receives it. setData replaces the list without
 * notifying the adapter, so the owner refreshes it.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kq.main.R;
import com.kq.main.model.bean.HomeLikeEvenBean;
import com.kq.main.model.bean.TemplateBean;
import com.kq.main.utils.BaseUtils;
import com.kq.main.view.activity.GenerateActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 项目页面适配器
 */
public class InAdapter extends RecyclerView.Adapter<InAdapter.InViewHodel> {

    private Context context;
    private List<TemplateBean.DatasBean> mlist = new ArrayList<>();

    public InAdapter(Context context) {
        this.context = context;
    }

    /*
     *
     * 布局适配器list集合数据
     * */
    public void setData(List<TemplateBean.DatasBean> list) {
        // The list is cleared first, so repeated calls replace the rows instead of appending
        // duplicates.
        mlist.clear();
        mlist.addAll(list);
    }

    @Override
    public InViewHodel onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        return new InViewHodel(LayoutInflater.from(parent.getContext()).inflate(R.layout.in_layout_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InViewHodel hodel, int position) {
        final TemplateBean.DatasBean datasBean = mlist.get(position);
        final String urlImgItem = datasBean.getImageModeAddress();
        // The caption is the last path segment up to its first dot. An address ending in
        // "/tpl/card.jpg" gives "card.jpg", then "card". A segment without a dot stays whole.
        String[] splitIm = urlImgItem.split("/");
        int length = splitIm.length;
        String s = splitIm[length - 1];
        final String[] split = s.split("\\.");
        Glide.with(context).load(urlImgItem).into(hodel.inImage);
        hodel.intext.setText(split[0]);
        hodel.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before the activity starts, so it is already stored as the
                // latest sticky HomeLikeEvenBean when the new screen subscribes.
                EventBus.getDefault().postSticky(new HomeLikeEvenBean(split[0], datasBean.getEwmX(), datasBean.getEwmY()));
                BaseUtils.start(context, GenerateActivity.class);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }


    class InViewHodel extends RecyclerView.ViewHolder {
        ImageView inImage;
        TextView intext;

        public InViewHodel(View itemView) {
            super(itemView);
            inImage = itemView.findViewById(R.id.inImage);
            intext = itemView.findViewById(R.id.intext);

        }
    }
}
