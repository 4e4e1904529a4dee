/*
 * Lists Optionn items in a RecyclerView through data binding and reports taps to an
 * OnItemClickListener. updateItems replaces the whole list and redraws every row. onBindViewHolder
 * binds the item and hides the description view when the description is empty. Each MyViewHolder
 * sets itself as its binding's handler, and its onItemClick passes the item at the row's current
 * position to the listener.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.OptionsRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Optionn;
import com.fenvarix.wacclientlib.BR;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.MyViewHolder> {
    /**
     * Owned by the adapter: updateItems copies the given options into it rather than keeping the
     * caller's list.
     */
    ArrayList<Optionn> items;
    private OnItemClickListener onItemClickListener;

    public OptionsAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public OptionsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionsRvItemBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.options_rv_item, parent, false);
        return new OptionsAdapter.MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(OptionsAdapter.MyViewHolder holder, int position) {
        holder.bind(items.get(position));
        // TextUtils.isEmpty treats null as empty, so a missing description also hides the view.
        if (TextUtils.isEmpty(items.get(position).getOption_description())) {
            holder.itemBinding.tvDes.setVisibility(View.GONE);
        } else {
            holder.itemBinding.tvDes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<Optionn> options) {
        items.clear();
        items.addAll(options);
        // Redraws every row, since the adapter keeps no finer change information.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final OptionsRvItemBinding itemBinding;

        public MyViewHolder(OptionsRvItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            this.itemBinding.setHandler(this);
        }

        public void bind(Optionn optionn) {
            itemBinding.setVariable(BR.optionn, optionn);

            // Applies the new variable at once, so a recycled row does not show the previous
            // item's values until the next frame.
            itemBinding.executePendingBindings();
        }

        public void onItemClick() {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Reads the position at the moment of the tap, not at bind time, so rows that
                // moved since binding still report the right item; a row without a position
                // (changed or removed, not laid out again yet) is ignored.
                onItemClickListener.onItemClick(items.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Optionn optionn);
    }
}
