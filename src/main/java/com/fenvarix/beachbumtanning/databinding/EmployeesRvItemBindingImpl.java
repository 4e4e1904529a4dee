/*
 * Binds one employee row, putting the employee's first name in tvItem and forwarding a click on
 * the root layout to the handler's onItemClick. Setters and invalidateAll record bits in
 * mDirtyFlags, 0x1 for the handler, 0x2 for the employee and 0x4 for a full refresh, and request a
 * rebind. executeBindings later takes and clears the bits and touches only the views they cover.
 * The handler is read only when a click arrives, so setting it by itself changes no view.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvarix.wacclientlib.BR;

public class EmployeesRvItemBindingImpl extends EmployeesRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public EmployeesRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root LinearLayout and index 1 is tvItem.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmployeesRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value with 0x4, so the first pass attaches the click
        // listener and binds the name even with no employee set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unmatched variable id returns false and changes nothing.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.EmployeesRvAdapter.MyViewHolder) variable);
        }
        else if (BR.employee == variableId) {
            setEmployee((com.fenvarix.beachbumtanning.pojos.Employee) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.EmployeesRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setEmployee(@Nullable com.fenvarix.beachbumtanning.pojos.Employee Employee) {
        this.mEmployee = Employee;
        synchronized(this) {
            // Example: 0x2 matches the 0x6 mask but not 0x4, so the next pass rewrites the name
            // and leaves the listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.employee);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps bits set by a concurrent setter
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.adapters.EmployeesRvAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.beachbumtanning.pojos.Employee employee = mEmployee;
        java.lang.String employeeFirstname = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null employee leaves the name null, and that null is what tvItem receives.
                if (employee != null) {
                    // read employee.firstname
                    employeeFirstname = employee.getFirstname();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, employeeFirstname);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.adapters.EmployeesRvAdapter.MyViewHolder handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        // mHandler is read at click time, so clicks before a handler is set are ignored.
        if (handlerJavaLangObjectNull) {


            handler.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
