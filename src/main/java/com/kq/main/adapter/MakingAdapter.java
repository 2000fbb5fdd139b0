/*
 * Lists RecordMakingBean.DatasBean items with a Glide image, content text, an optional row of scan
 * counters and a check box. Checking a box writes booChick back into the item object and posts a
 * RecordCheckEvent, so a subscriber can react to each change. Tapping the row posts a sticky
 * RwmdzBean wrapping that item and opens GenerateQRcodeActivity. The list holds the same item
 * objects passed to setMakingData, so check state survives rebinding and is visible to the list's
 * owner.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kq.main.R;
import com.kq.main.model.bean.RecordCheckEvent;
import com.kq.main.model.bean.RecordMakingBean;
import com.kq.main.model.bean.RwmdzBean;
import com.kq.main.utils.BaseUtils;
import com.kq.main.view.activity.GenerateQRcodeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 记录我的文件适配器
 */
public class MakingAdapter extends RecyclerView.Adapter<MakingAdapter.MakingViewHodel> {
    private Context context;
    private List<RecordMakingBean.DatasBean> mlist = new ArrayList<>();

    public MakingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given items but does not notify the adapter, so the caller must
     * refresh the view.
     */
    public void setMakingData(List<RecordMakingBean.DatasBean> list) {
        mlist.clear();
        mlist.addAll(list);
    }

    @Override
    public MakingViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MakingViewHodel(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_making_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MakingViewHodel holder, int position) {
        final RecordMakingBean.DatasBean datasBean = mlist.get(position);
        String rwmaAddress = datasBean.getRwmaAddress();
        boolean booChick = datasBean.getBooChick();
        Glide.with(context).load(rwmaAddress).into(holder.makingImg);
        holder.makingtext.setText(datasBean.getRwmaContent());
        // Any nonzero RwmxxType shows the counter row. For example, RwmNumber 3 and ScanningNum 7
        // display "扫描次数: 3" and "剩余次数: 7". Type 0 hides the row with GONE, so it takes no space.
        if (datasBean.getRwmxxType() != 0) {
            //次数布局可见
            holder.linLayout.setVisibility(View.VISIBLE);
            //扫描次数
            holder.uts.setText("扫描次数: " + datasBean.getRwmNumber());
            //剩余次数
            holder.sts.setText("剩余次数: " + datasBean.getScanningNum());
        } else {
            //次数布局不可见
            holder.linLayout.setVisibility(View.GONE);
        }
        // Only a checked item switches the box to visible. For an unchecked item, its visibility
        // is left as it was.
        if (booChick) {
            holder.makingCheck.setVisibility(View.VISIBLE);
        }
        //设置选择框
        holder.makingCheck.setOnCheckedChangeListener(null);
        // The old listener is detached just above before setChecked. Otherwise, restoring state on
        // a recycled holder would fire the previous item's listener, overwrite that item's
        // booChick and post an extra RecordCheckEvent.
        holder.makingCheck.setChecked(booChick);
        //选择框选择事件
        holder.makingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written to the bound item object itself, so it persists across
                // scrolling and whoever holds the list sees it.
                datasBean.setBooChick(isChecked);
                //选择每一个刷新一次
                EventBus.getDefault().post(new RecordCheckEvent());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticky event carries the whole item to GenerateQRcodeActivity. It is posted
                // before the start, so the activity can read it after it subscribes.
                EventBus.getDefault().postSticky(new RwmdzBean(datasBean));
                BaseUtils.start(holder.itemView.getContext(), GenerateQRcodeActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    class MakingViewHodel extends RecyclerView.ViewHolder {

        private ImageView makingImg;
        private TextView makingtext;
        private CheckBox makingCheck;
        private TextView uts;
        private TextView sts;
        private LinearLayout linLayout;


        public MakingViewHodel(View itemView) {
            super(itemView);

            makingImg = itemView.findViewById(R.id.makingImg);
            makingtext = itemView.findViewById(R.id.makingtext);
            makingCheck = itemView.findViewById(R.id.makingCheck);
            uts = itemView.findViewById(R.id.useTs);
            // uts and sts come from the ids useTs and surTs and receive the scan count and the
            // remaining count during binding.
            sts = itemView.findViewById(R.id.surTs);
            linLayout = itemView.findViewById(R.id.tsLayout);

        }
    }
}
