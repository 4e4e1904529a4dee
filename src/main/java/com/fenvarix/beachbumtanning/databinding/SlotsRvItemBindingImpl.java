/*
 * Fills one slot row from a Slot and forwards taps on tvBook to the handler. Every view is found
 * through binding tags, since no id-only views are mapped. The constructor ends with
 * invalidateAll, so the first pass both attaches the listener and computes the texts from whatever
 * slot is set by then. After that, setSlot sets bit 0x2, which refreshes all four text and
 * visibility values. setHandler's bit 0x1 changes no view, because the click path reads the
 * handler at tap time.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.generated.callback.OnClickListener;
import com.fenvarix.wacclientlib.BR;

public class SlotsRvItemBindingImpl extends SlotsRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback16;

    public SlotsRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four tagged views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlotsRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes tvBook and slot 3 becomes tvDateTime; slots 1 and 2 stay private as
        // mboundView1 and mboundView2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvBook.setTag(null);
        this.tvDateTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Called after mCallback16 exists, since the 0x4 pass it requests attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the initial -1 and any pending bits; 0x4 alone still
                // passes the 0x6 test, so the texts are recomputed too.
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
        // Only the handler and slot ids are accepted; any other id returns false and changes
        // nothing.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.SlotsRvAdapter.MyViewHolder) variable);
        }
        else if (BR.slot == variableId) {
            setSlot((com.fenvarix.beachbumtanning.pojos.Slot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.SlotsRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings; the handler is only read when tvBook is
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setSlot(@Nullable com.fenvarix.beachbumtanning.pojos.Slot Slot) {
        this.mSlot = Slot;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass rereads all slot values without
            // reattaching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.slot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock so that a setter racing with this pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.adapters.SlotsRvAdapter.MyViewHolder handler = mHandler;
        java.lang.String slotServiceNameAndEmployeeName = null;
        com.fenvarix.beachbumtanning.pojos.Slot slot = mSlot;
        int slotAddOnSectionVisibility = 0;
        java.lang.String slotAddOnAndEmployeeName = null;
        java.lang.String slotFormattedDateTime = null;

        // 0x6 is slot (0x2) or full invalidate (0x4). Example: after setSlot only, flags are 0x2
        // and 0x2 & 0x6 = 0x2, so the values are read; the 0x4 test below fails and the listener
        // is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null slot the strings stay null and the visibility stays 0, which is
                // View.VISIBLE, so mboundView2 shows empty.
                if (slot != null) {
                    // read slot.getServiceNameAndEmployeeName()
                    slotServiceNameAndEmployeeName = slot.getServiceNameAndEmployeeName();
                    // read slot.getAddOnSectionVisibility()
                    slotAddOnSectionVisibility = slot.getAddOnSectionVisibility();
                    // read slot.getAddOnAndEmployeeName()
                    slotAddOnAndEmployeeName = slot.getAddOnAndEmployeeName();
                    // read slot.getFormattedDateTime()
                    slotFormattedDateTime = slot.getFormattedDateTime();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvBook.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, slotServiceNameAndEmployeeName);
            // The slot's int goes straight to setVisibility, so it must be one of View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView2.setVisibility(slotAddOnSectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, slotAddOnAndEmployeeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTime, slotFormattedDateTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.adapters.SlotsRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);



        // if handler != null
        if (handlerJavaLangObjectNull) {
            // handler.onBookNowClick()
            handler.onBookNowClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): slot
        flag 2 (0x4L): null
    flag mapping end*/
}
