/*
 * Shows services in data-bound sample_rv_item rows. updateItems copies the given services into the
 * adapter's own list and redraws every row. Each bind stores its service in the holder and hands
 * the holder to the binding as its handler. onItemClick reports the stored service to the
 * listener, if one is set.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.SampleRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bookable services; each row reads its service through the holder's getCurrentItem.
 */
public class ServicesRvAdapter extends RecyclerView.Adapter<ServicesRvAdapter.MyViewHolder> {

    ArrayList<Service> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SampleRvItemBinding sampleRvItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.sample_rv_item, parent, false);
        return new MyViewHolder(sampleRvItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binds the service at this position; the holder keeps it, so later clicks need no
        // position lookup.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final SampleRvItemBinding itemBinding;
        /**
         * Null until the first bind; after that, the service last bound to this row.
         */
        private Service currentItem;

        public MyViewHolder(@NonNull SampleRvItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public void bind(Service service) {
            currentItem = service;
            // The texts are read from the handler, so setting it again refreshes them.
            itemBinding.setHandler(this);
            // Applies the new values at once instead of on the next frame, so a reused row never
            // shows the previous service's texts.
            itemBinding.executePendingBindings();
        }

        public Service getCurrentItem() {
            return currentItem;
        }

        /**
         * Reports the row's stored service, so it cannot go out of range even if the list has
         * changed. Without a listener it does nothing.
         */
        public void onItemClick() {
            if (onItemClickListener != null) onItemClickListener.onItemClick(currentItem);
        }
    }

    public void updateItems(List<Service> items) {
        // Copies the entries, so later changes to the caller's list don't reach the adapter until
        // updateItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Service item);
    }
}
