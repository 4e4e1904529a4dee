/*
 * Binds one service row from its handler alone: the handler's current Service supplies the name
 * shown in tvItem and the description shown in tvDes. A click on the root layout is forwarded to
 * the handler's onItemClick. setHandler and invalidateAll record 0x1 or 0x2 in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits and updates only the covered
 * views.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvarix.wacclientlib.BR;

public class SampleRvItemBindingImpl extends SampleRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback13;

    public SampleRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root LinearLayout, index 2 is tvDes and index 1 is tvItem.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SampleRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDes.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value with 0x2, so the first pass attaches the listener
        // and binds both texts even with no handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.ServicesRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.ServicesRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Both texts come from the handler, so 0x1 matching the 0x3 mask is enough to rebind
            // them, though not the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
            // Taking and zeroing the flags under the lock keeps bits set by a concurrent
            // setHandler for the next pass.
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.pojos.Service handlerCurrentItem = null;
        java.lang.String handlerCurrentItemServiceDescription = null;
        com.fenvarix.beachbumtanning.adapters.ServicesRvAdapter.MyViewHolder handler = mHandler;
        java.lang.String handlerCurrentItemServiceName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler.currentItem
                    handlerCurrentItem = handler.getCurrentItem();
                }


                // A null handler or a null current item leaves both strings null, and both text
                // views receive null.
                if (handlerCurrentItem != null) {
                    // read handler.currentItem.service_description
                    handlerCurrentItemServiceDescription = handlerCurrentItem.getService_description();
                    // read handler.currentItem.serviceName
                    handlerCurrentItemServiceName = handlerCurrentItem.getServiceName();
                }
        }
        // The listener never changes after construction, so only a full refresh attaches it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, handlerCurrentItemServiceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, handlerCurrentItemServiceName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.adapters.ServicesRvAdapter.MyViewHolder handler = mHandler;



        // mHandler is read at click time, so clicks while it is null are ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
