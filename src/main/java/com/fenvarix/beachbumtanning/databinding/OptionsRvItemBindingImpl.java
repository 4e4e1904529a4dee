/*
 * Binds one option row, putting the option's name in tvItem and its description in tvDes, and
 * forwarding a click on the root layout to the handler's onItemClick. Setters and invalidateAll
 * record bits in mDirtyFlags, 0x1 for the handler, 0x2 for the option and 0x4 for a full refresh,
 * then request a rebind. executeBindings takes and clears the bits and updates only the views they
 * cover. The handler is read only at click time, so changing it alone rebinds no text.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvarix.wacclientlib.BR;

public class OptionsRvItemBindingImpl extends OptionsRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback31;

    public OptionsRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are found: index 0 is the root LinearLayout, index 2 is tvDes and index 1 is
        // tvItem, in the order the superclass constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OptionsRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback31 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value with 0x4, so the first pass attaches the listener
        // and binds both texts even with no option set.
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
            setHandler((com.fenvarix.beachbumtanning.adapters.OptionsAdapter.MyViewHolder) variable);
        }
        else if (BR.optionn == variableId) {
            setOptionn((com.fenvarix.beachbumtanning.pojos.Optionn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.OptionsAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setOptionn(@Nullable com.fenvarix.beachbumtanning.pojos.Optionn Optionn) {
        this.mOptionn = Optionn;
        synchronized(this) {
            // Example: 0x2 matches the 0x6 mask but not 0x4, so both texts are rewritten and the
            // listener stays as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.optionn);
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
        com.fenvarix.beachbumtanning.adapters.OptionsAdapter.MyViewHolder handler = mHandler;
        java.lang.String optionnOptionName = null;
        com.fenvarix.beachbumtanning.pojos.Optionn optionn = mOptionn;
        java.lang.String optionnOptionDescription = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null optionn leaves both strings null, and both text views receive null.
                if (optionn != null) {
                    // read optionn.option_name
                    optionnOptionName = optionn.getOption_name();
                    // read optionn.option_description
                    optionnOptionDescription = optionn.getOption_description();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback31);
        }
        // The name and the description are always written together, because one bit covers the
        // whole Optionn.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, optionnOptionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, optionnOptionName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.adapters.OptionsAdapter.MyViewHolder handler = mHandler;



        // mHandler is read at click time, so clicks while it is null are ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
