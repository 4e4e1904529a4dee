/*
 * Binds a list of Employee objects to RecyclerView rows and forwards a tapped row's employee to a
 * listener. The list only changes through updateItems, which clears it, copies the given entries
 * in and redraws every row; onBindViewHolder then feeds each holder the employee at its position.
 */
package com.fenvarix.beachbumtanning.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.EmployeesRvItemBinding;
import com.fenvarix.beachbumtanning.pojos.Employee;
import com.fenvarix.wacclientlib.BR;

import java.util.ArrayList;
import java.util.List;

public class EmployeesRvAdapter extends RecyclerView.Adapter<EmployeesRvAdapter.MyViewHolder> {

    /**
     * Filled only by updateItems; getItemCount reads its size, so an adapter that was never given
     * items shows no rows.
     */
    ArrayList<Employee> items=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        EmployeesRvItemBinding employeesRvItemBinding=DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.employees_rv_item,parent,false);

        return new MyViewHolder(employeesRvItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private final EmployeesRvItemBinding itemBinding;

        public MyViewHolder(@NonNull EmployeesRvItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding=itemBinding;
            // The layout's click binding calls onItemClick on this holder.
            itemBinding.setHandler(this);
        }

        public void bind(Employee employee) {
            itemBinding.setVariable(BR.employee,employee);
            // Applies the new employee at once so a reused holder doesn't keep the last one's text
            // for a frame.
            itemBinding.executePendingBindings();
        }

        public void onItemClick(){
            // The employee is read at the holder's position when tapped; nothing happens if no
            // listener is set.
            if (onItemClickListener!=null)onItemClickListener.onItemClick(items.get(getAdapterPosition()));
        }
    }

    public void updateItems(List<Employee> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(Employee employee);
    }
}
