/*
 * Shows help questions as one flat list in which an open question's answer is its own child row
 * directly below it. The adapter copies the given list into rows, so inserting and removing answer
 * rows leaves the caller's list untouched. Tapping a question runs toggle. Toggle inserts or
 * removes the answer row at position + 1, flips the question's expand flag and rebinds the
 * question. When an answer opens, it also asks the optional OnScrollListener to scroll to it.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kq.main.R;
import com.kq.main.utils.help.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 帮助中心: a tapped question opens its answer below it, and a second tap closes it
 */
public class HelpCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Each expanded question's answer sits at the index right after it; toggle depends on that
     * order to find the row to remove.
     */
    private final List<DataBean> rows;
    private OnScrollListener onScrollListener;

    public HelpCenterAdapter(Context context, List<DataBean> list) {
        this.context = context;
        this.rows = new ArrayList<>(list);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_CHILD gets the question layout.
        int layout = viewType == DataBean.TYPE_CHILD ? R.layout.help_child_item : R.layout.help_parent_item;
        // onBindViewHolder casts itemView to TextView, so both layouts must have a TextView as
        // their root.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        DataBean bean = rows.get(position);
        TextView text = (TextView) holder.itemView;
        if (bean.getType() == DataBean.TYPE_CHILD) {
            text.setText(bean.getContent());
            // Answer rows get no click listener and no selected state.
            return;
        }
        text.setText(bean.getTitle());
        // The selected state mirrors the expand flag, so the question layout can style an open
        // question.
        text.setSelected(bean.isExpand());
        // The position is read at tap time, because rows inserted or removed above can shift this
        // row after it was bound.
        text.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    private void toggle(int position) {
        DataBean bean = rows.get(position);
        if (bean.isExpand()) {
            // Example: the question at 3 is open, so its answer at 4 is removed and the question
            // stays at 3.
            rows.remove(position + 1);
            notifyItemRemoved(position + 1);
        } else {
            DataBean child = bean.getChildBean();
            rows.add(position + 1, new DataBean(null, DataBean.TYPE_CHILD, child.getTitle(), child.getContent()));
            notifyItemInserted(position + 1);
            if (onScrollListener != null) {
                // The scroll comes after the insert notice, so the target row already exists.
                onScrollListener.scrollTo(position + 1);
            }
        }
        // The flag flips only after the branch above has read the old state; the rebind below then
        // updates setSelected.
        bean.setExpand(!bean.isExpand());
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public interface OnScrollListener {
        void scrollTo(int position);
    }
}
