/*
 * Shows HomeLikeBean.DatasBean items in a RecyclerView, each as an image loaded by Glide with a
 * caption cut from the image address. The owner fills the list through setHomeLikeData and
 * registers a LikeOnClick through setLikeOnClick. A tap forwards the caption and the item's EwmX
 * and EwmY values to that listener, so it must be set before any item is tapped.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kq.main.R;
import com.kq.main.model.bean.HomeLikeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 首页猜你喜欢的适配器
 */
public class GuessYouLikeAdapter extends RecyclerView.Adapter<GuessYouLikeAdapter.LikeViewHodel> {

    private List<HomeLikeBean.DatasBean> mlist = new ArrayList<>();
    private Context context;
    public GuessYouLikeAdapter.LikeOnClick likeOnClick;

    public GuessYouLikeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents with the given list's elements but does not call notifyDataSetChanged,
     * so the caller has to refresh the view itself.
     */
    public void setHomeLikeData(List<HomeLikeBean.DatasBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }

    @Override
    public LikeViewHodel onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new LikeViewHodel(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LikeViewHodel hodel, int position) {
        final HomeLikeBean.DatasBean datasBean = mlist.get(position);
        final String urlImgItem = datasBean.getImageModeAddress();
        // The caption is the last path segment up to its first dot. For example, an address ending
        // in "/pics/cat.png" gives the segment "cat.png" and the caption "cat". A segment with no
        // dot is used whole.
        String[] splitIm = urlImgItem.split("/");
        int length = splitIm.length;
        String s = splitIm[length - 1];
        final String[] split = s.split("\\.");

        Glide.with(context).load(urlImgItem).into(hodel.homelikeImage);
        hodel.homeliketext.setText(split[0]);
        hodel.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same caption shown on the item plus the item's two coordinates.
                // likeOnClick is read when the click happens, so a listener set after binding is
                // still used.
                likeOnClick.setLikeType(split[0], datasBean.getEwmX(), datasBean.getEwmY());
            }
        });

    }

    public void setLikeOnClick(GuessYouLikeAdapter.LikeOnClick likeOnClick) {
        this.likeOnClick = likeOnClick;

    }

    public interface LikeOnClick {

        void setLikeType(String likeType, int x, int y);
    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class LikeViewHodel extends RecyclerView.ViewHolder {
        private TextView homeliketext;
        private ImageView homelikeImage;

        public LikeViewHodel(View itemView) {
            super(itemView);

            homelikeImage = itemView.findViewById(R.id.homelikeImage);
            homeliketext = itemView.findViewById(R.id.homeliketext);
        }
    }


}
